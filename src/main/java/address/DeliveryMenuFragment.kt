/*
 * Shows a menu response one delivery date page at a time and opens meal selection when an entry is
 * picked. When the view is created, it binds the menu that svm already holds or, if none, the
 * result of getDeliveryMenu. Binding builds the adapter from pageIndex and wires the prev, next
 * and done buttons through updatePagination, which each page change calls again. Skip goes
 * straight to done when a sub-date is already selected, or asks first. needsRefresh delays default
 * selection until reloadMenu when no user is logged in.
 */
package address

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DeliveryMenuAdapter
import app.dialog.showFragmentDialog
import app.dialog.showFragmentMessageDialog
import app.store.SessionStore
import app.store.ViewUtils
import app.ui.binding.FragmentDeliveryMenuBinding
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.pojo.deliveryMenu.DeliveryDatesItem
import com.zenvatra.gastro.meals.pojo.deliveryMenu.ResponseDeliveryMenu
import com.zenvatra.gastro.meals.pojo.deliveryMenu.SingleListItem
import com.zenvatra.gastro.meals.pojo.deliveryMenu.SubDatesArrayItem
import kotlinx.coroutines.launch

class DeliveryMenuFragment : DeliveryMenuMealSelectionBase()  {

    lateinit var binding: FragmentDeliveryMenuBinding
    /**
     * Zero-based page shown, passed to the adapter as dateIndex; only the next and prev handlers
     * change it, and never below 0.
     */
    private  var pageIndex =0
    /**
     * Set when skip is confirmed with no logged-in user, so reloadMenu selects default meals
     * later; reloadMenu clears it after use.
     */
    private  var needsRefresh = false

    private var adapter: DeliveryMenuAdapter? = null
    /**
     * Fills the screen from one response and then dismisses the progress dialog that onCreate
     * showed.
     */
    fun bindDeliveryMenu(response: ResponseDeliveryMenu) {
        //set description
        when {
            response.itemDescription.isNullOrBlank() -> {
                binding.itemDescription.visibility = View.GONE
            }
            else -> {
                // Strips outer newlines first, then whitespace, before the text is rendered as
                // HTML.
                val desc = response.itemDescription.trim('\n').trim()
                binding.itemDescription.text = ViewUtils.fromHtml(desc)
                binding.itemDescription.visibility = View.VISIBLE
            }
        }

        //set menu

        val deliveryDates: List<DeliveryDatesItem?>? = response.deliveryDates

        when {
            // With no dates, a message dialog goes back on dismissal, while the code below still
            // binds the null or empty list.
            deliveryDates.isNullOrEmpty() -> {
                showFragmentMessageDialog(R.string.no_menu) {
                    activity?.onBackPressed()
                }
            }
        }

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager =
                LinearLayoutManager(activity)

        adapter = DeliveryMenuAdapter(deliveryDates, dateIndex = pageIndex, compact = false, object : DeliveryItemListener {
            override fun onItemSelected(singleListItem : SingleListItem?, subDatesArrayItem: SubDatesArrayItem?) {

                // Resets each menu item's view fields from its saved state before the next screen
                // opens.
                syncSelectedQuantities()

                val mealSelectionFragment = MealSelectionFragment()
                // Reuses this fragment's own arguments when present, so the new fragment gets
                // those keys plus the ones put here.
                val bundle = arguments ?: Bundle()
                bundle.putParcelable("DATA", subDatesArrayItem)
                bundle.putString("main_date", singleListItem?.mainDate)
                bundle.putString("cutoff", response.cutoff)
                bundle.putString("noOfMeals", arguments?.getString("noOfMeals"))
                mealSelectionFragment.arguments = bundle
                replaceFragment(mealSelectionFragment)
            }

            override fun onItemCleared(singleListItem : SingleListItem?){
            }
        })
        binding.recyclerView.adapter = adapter

        //pagination and done
        updatePagination(deliveryDates)

        progressDialog?.dismiss()

    }

    interface DeliveryItemListener {
        fun onItemSelected(singleListItem: SingleListItem?, subDatesArrayItem: SubDatesArrayItem?)
        fun onItemCleared(singleListItem: SingleListItem?) {}
        fun onClickEditAddressDate(singleListItem: SingleListItem?) {}
    }

    /**
     * Sets visibility and handlers for done, next and prev from pageIndex. Example: with 3 dates
     * and pageIndex 2, next hides because index 3 is missing, done shows because 2 + 1 equals 3,
     * and the label reads 3/3.
     */
    fun updatePagination(deliveryDates: List<DeliveryDatesItem?>?) {
        try {

            binding.done.setOnClickListener {
                // ready and ready = false let only one click proceed until the flag is set
                // again.
                if (ready) {
                    ready = false
                    // Inside this lambda, this is the fragment, which is passed to the base class
                    // login check.
                    checkLoginAndProceed(this)
                }
            }

            // Done shows only on the last page. A null list counts as size 0, which a non-negative
            // pageIndex + 1 never equals.
            binding.done.visibility =
                    if ( pageIndex + 1 != (deliveryDates?.size ?: 0))
                        View.GONE
                    else
                        View.VISIBLE

            binding.prev.visibility = View.VISIBLE

            if (deliveryDates?.getOrNull(pageIndex+1) != null) {
                binding.next.visibility = View.VISIBLE
                binding.next.setOnClickListener {
                    // The adapter reads dateIndex, so it is set before notifyDataSetChanged. The
                    // scroll is posted so it runs after the new layout.
                    pageIndex++
                    adapter?.dateIndex = pageIndex
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    binding.recyclerView.post {
                        binding.recyclerView.scrollToPosition(0)
                    }
                    updatePagination(deliveryDates)
                }
            } else {
                binding.next.visibility = View.GONE
            }

            if (deliveryDates?.getOrNull( pageIndex-1) != null) {
                binding.prev.visibility = View.VISIBLE
                // Removes the overlay the first page put on this same button.
                binding.prev.foreground = null
                binding.prev.setOnClickListener {
                    if (pageIndex > 0) {
                        pageIndex--
                    }
                    adapter?.dateIndex = pageIndex
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    binding.recyclerView.post { binding.recyclerView.scrollToPosition(0) }
                    updatePagination(deliveryDates)
                }
            } else {
                // On the first page, prev stays visible but gets a translucent white overlay, a
                // grey background and a click handler that does nothing.
                binding.prev.foreground = ColorDrawable(Color.parseColor("#aaFFFFFF"));
                binding.prev.setOnClickListener { }
                binding.prev.visibility = View.VISIBLE
                binding.prev.setBackgroundResource(R.drawable.bg_button_grey_d_d)
            }

            binding.pageNumber.visibility = View.VISIBLE
            // Shows a one-based position; pageIndex 0 of 4 dates reads 1/4.
            val curPage = "${pageIndex + 1}/${deliveryDates?.size}"
            binding.pageNumber.text = curPage
        } catch (e: Exception) {
            // Any failure here is printed, and the buttons keep whatever state they had.
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shown before any view exists; bindDeliveryMenu dismisses it once binding is done.
        progressDialog?.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeliveryMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // The pagination handlers reach the adapter only through a safe call, so after detach they
        // skip it.
        adapter = null
    }

    override fun onStart() {
        super.onStart()
        setScreenName("Delivery Menu")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            try {
                // getDeliveryMenu is called only when svm holds no menu, and its result is bound
                // only if it is not null.
                svm.deliveryMenu?.let {
                    bindDeliveryMenu(it)
                }?: getDeliveryMenu()?.let(::bindDeliveryMenu)



                // Scans every date, single list entry and sub-date of the stored menu for
                // isSeleted equal to "Y"; one match is enough to skip the dialog.
                binding.skip.setOnClickListener {
                    val response = svm.deliveryMenu
                    var isDefaultValueSet = false
                  response?.deliveryDates?.forEach { deliveryDates ->
                         deliveryDates?.singleList?.forEach { single ->
                             single?.subDatesArray?.forEach { subDateArray ->
                                 if(subDateArray?.isSeleted=="Y"){
                                     isDefaultValueSet=true
                                 }
                             }
                         }
                  }
                    if (isDefaultValueSet) {
                        binding.done.performClick()
                    } else {
                        showFragmentDialog(
                            message = getString(R.string.skipInfo),
                            positiveText = getString(R.string.yes),
                            onPositive = {
                                if (SessionStore.getUser() == null) {
                                    // Default selection waits for reloadMenu, but done is clicked
                                    // in both branches.
                                    needsRefresh = true
                                } else {
                                    selectDefaultMeals()
                                }
                                binding.done.performClick()
                            },
                            negativeText = getString(R.string.no),
                            onNegative = {

                            }
                        )
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Applies deferred default meals at most once, then clicks done. Any exception is dropped
     * without a trace.
     */
    override fun reloadMenu() {
        try {
            if (needsRefresh) {
                selectDefaultMeals()
                needsRefresh = false
            }
            binding.done.performClick()
        } catch (_: Exception) { }
    }

     /**
      * Walks the stored menu down to each menu item. isSelectedInView takes isSelected, and
      * quantityInView takes the parsed quantity when selected, else 0. Example: selected with "2"
      * gives 2, while selected with "x" or null gives 0.
      */
     fun syncSelectedQuantities() {
        val deliveryMenu = svm.deliveryMenu

        deliveryMenu?.deliveryDates?.forEach { deliveryDatesItem ->

            deliveryDatesItem?.singleList?.forEach { singleListItem ->

                singleListItem?.subDatesArray?.forEach { subDatesArrayItem ->

                    subDatesArrayItem?.menu?.forEach { menuItem ->

                          if(menuItem==null){
                              // Only this null item is skipped; the loop goes on with the next
                              // menu item.
                              return@forEach
                          }
                        menuItem.isSelectedInView = menuItem.isSelected

                        menuItem.quantityInView = if (menuItem.isSelectedInView) {
                            menuItem.quantity?.toIntOrNull() ?: 0
                        } else {
                            0
                        }
                    }
                }
            }
        }
    }
}
