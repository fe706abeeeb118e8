/*
 * Shows a paged list of notifications fetched from the API: page 1 loads when the view opens or on
 * pull-to-refresh, and the next page loads when the last row is fully visible. Every load goes
 * through loadNotifications, whose isLoading check lets just one request run at a time. The
 * scroll, refresh and load paths share page, isLastPage and the notifications list. A page 1
 * result replaces the list and later pages are appended. Tapping a row that has an order id opens
 * PlanDetailsFragment for that order.
 */
package address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.NotificationsAdapter
import app.dialog.showFragmentMessageDialog
import app.store.SessionStore
import app.ui.binding.FragmentNotificationsBinding
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.NotificationsItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class NotificationFragment : BaseFragment() {

    lateinit var binding: FragmentNotificationsBinding
    /**
     * Page numbers start at 1; a scroll load raises it first, and a failed load lowers it again.
     */
    private var page = 1
    /**
     * Set from whether the last response was empty, so scroll loads stop until a later response
     * brings items.
     */
    private var isLastPage = false
    private var isLoading = false
    private var refreshPending = false
    /**
     * The adapter is given this same list, so changes to it only show after notifyDataSetChanged.
     */
    val notifications = ArrayList<NotificationsItem>()

    private fun onRefresh() {
        // A refresh during a page load runs once that load ends, so that load's page is not taken for page 1.
        refreshPending = isLoading
        if (isLoading) return
        page = 1
        loadNotifications()
    }

    // Loads the next page once the last item of the list is fully visible
    private fun onListScrolled(
        mLayoutManager: LinearLayoutManager,
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (!isLastPage && !isLoading) {
            val lastVisiblePosition = mLayoutManager.findLastCompletelyVisibleItemPosition()
            // With 20 items, reaching position 19 asks for page 2.
            if (lastVisiblePosition == notifications.size - 1) {
                // Raised before the call because loadNotifications reads the page through getPage.
                page++
                loadNotifications()
            }
        }
    }

    fun getPage(): Int {
        return page
    }

    fun setLastPage(lastPage: Boolean) {
        isLastPage = lastPage
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentNotificationsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setScreenName("Notifications")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = NotificationsAdapter(notifications) {

            // Rows without an order id do nothing when tapped.
            if (!it.order_id.isNullOrBlank()) {
                val fragment = PlanDetailsFragment()
                val bundle = Bundle()
                bundle.putString("order_id", it.order_id)
                fragment.arguments = bundle
                parentFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack(PlanDetailsFragment::class.java.simpleName)
                    .commit()
            }

        }
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        // The first load uses the refresh path, so it starts at page 1.
        onRefresh()

        val mLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onListScrolled(
                mLayoutManager,
                v,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        }
    }

    fun loadNotifications() {
        if (!isLoading) {
            setLoading(true)
            lifecycleScope.launch {
                try {
                    // During pull-to-refresh the swipe spinner already shows progress, so the
                    // dialog is skipped.
                    if (!binding.swipeRefreshLayout.isRefreshing) {
                        progressDialog?.show()
                    }
                    val response = AppApplication.getOrCreateApiClient().listNotifications(
                        customerId = SessionStore.getUser()?.customerId ?: "",
                        page = getPage().toString()
                    )

                    // A null list leaves the items and the paging flags as they were.
                    response.notifications?.let {
                        setLastPage(it.isEmpty())
                        // After scrolling to page 3, a refresh clears the items from all three
                        // pages before adding the new page 1.
                        if (page == 1) {
                            notifications.clear()
                        }
                        notifications.addAll(it)
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                        // Shows the empty message in place of the list when no items remain.
                        if (notifications.isEmpty()) {
                            binding.emptyMessageLL.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.GONE
                        } else {
                            binding.emptyMessageLL.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The failed page is asked for again by the next scroll.
                    if (page > 1) page--
                    if (e !is CancellationException) showFragmentMessageDialog(R.string.something_went_wrong)
                }
                // Runs after the catch as well, so a failed request still hides the progress and
                // clears the flag, and later loads are not blocked. A refresh asked for meanwhile runs now.
                progressDialog?.dismiss()
                // The spinner stays on while a refresh is pending, because that refresh starts
                // another load at once.
                binding.swipeRefreshLayout.isRefreshing = refreshPending
                setLoading(false)
                // Called after setLoading(false) so that onRefresh's isLoading check passes; that
                // call also clears refreshPending.
                if (refreshPending) onRefresh()
            }
        }
    }
}
