/*
 * Lets the user edit the meals of an existing delivery plan, one delivery date per page. The menu
 * is fetched from the server, or reused from an activity-scoped view model. Each page is shown in
 * a RecyclerView with previous, next and done buttons, and tapping an item opens
 * MealSelectionFragment for that sub item. On done, each item's selection is written into its
 * defaultMenu and quantity fields, and the ids added or removed since the menu loaded are worked
 * out per date. Both are posted to editMissingOrder, and on success the screen closes or opens
 * PaymentActivity. currentPosition picks the page, and svm.deliveryMenu holds the state every step
 * reads and mutates.
 */
package address

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DeliveryMenuAdapter
import config.ApiConfig
import app.dialog.DeliveryMenuViewModel
import app.dialog.showFragmentDialog
import app.dialog.showFragmentMessageDialog
import app.dialog.showFragmentResolvedMessageDialog
import app.store.SessionStore
import app.store.ViewUtils
import app.ui.binding.FragmentDeliveryMenuOldBinding
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.activities.LoginActivity
import com.zenvatra.gastro.meals.activities.PaymentActivity
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.Plan
import com.zenvatra.gastro.meals.pojo.deliveryMenu.DeliveryDatesItem
import com.zenvatra.gastro.meals.pojo.deliveryMenu.ResponseDeliveryMenu
import com.zenvatra.gastro.meals.pojo.deliveryMenu.SingleListItem
import com.zenvatra.gastro.meals.pojo.deliveryMenu.SubDatesArrayItem
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DeliveryMenuEditFragment2 : BaseFragment() {

    /**
     * Taken from the activity's ViewModelProvider, so the fetched menu outlives this fragment's
     * view; when the view is rebuilt, the menu is bound again instead of being fetched.
     */
    lateinit var svm: DeliveryMenuViewModel
    lateinit var binding: FragmentDeliveryMenuOldBinding

    /**
     * Kept so paging can move the adapter's dateIndex and the back button can read its expanded
     * flag; it is replaced on every bindMenu.
     */
    private var adapter: DeliveryMenuAdapter? = null

    /**
     * Read from the "DATA" argument; its ids and dates go into both requests and its order ids
     * into the payment intent, and a null plan sends null values.
     */
    var plan: Plan? = null
        private set
    /**
     * Index into deliveryDates of the page on screen; paging moves it and it is handed to each
     * newly built adapter.
     */
    private var currentPosition = 0

    /**
     * Becomes true inside findInitialPosition, so the starting page is chosen once per fragment
     * instance and a later bindMenu keeps the page the user was on.
     */
    private var positionComputed = false
    /**
     * Set when the user agrees to save on back; after a successful save it makes the screen close
     * instead of opening payment, and any failure clears it.
     */
    var saveConfirmed = false

    /**
     * Request code for the login screen; onActivityResult only acts on results carrying this code.
     */
    val loginRequestCode = 100

    /** =======================
     *  LIFECYCLE
     *  ======================= */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        svm = ViewModelProvider(requireActivity())
            .get(DeliveryMenuViewModel::class.java)

        // May be null when the argument is missing, in which case every plan-based request field
        // is sent as null.
        plan = arguments?.getParcelable("DATA")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here, since the fragment manager adds the returned root
        // itself.
        binding = FragmentDeliveryMenuOldBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setScreenName("Delivery Menu edit")
        // Back goes through onBackClicked, which may ask to save before leaving.
        binding.backButtonLayout.backButton.setOnClickListener(::onBackClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skip starts hidden, though its click handler is still installed below.
        binding.skip.visibility = View.GONE
        updateBottomBarVisibility()

        // A menu already in the view model is bound as it stands, keeping any selections made on
        // other screens.
        if (svm.deliveryMenu == null) {
            fetchDeliveryMenu()
        } else {
            bindMenu(svm.deliveryMenu!!)
        }

        binding.skip.setOnClickListener(::onSkipClicked)
    }

    /** =======================
     *  API CALL
     *  ======================= */
    fun fetchDeliveryMenu() {
        lifecycleScope.launch {
            try {
                showProgress()

                val api = AppApplication.getOrCreateApiClient()
                val params = ViewUtils.createRequestParams()
                val user = SessionStore.getUser(activity)

                // user_id and customer_id both carry the customer id; an empty string is sent when
                // no user is stored.
                params.addProperty(
                    "user_id",
                    user?.customerId ?: ""
                )
                params.addProperty(
                    "token",
                    user?.token ?: ""
                )
                params.addProperty(
                    "customer_id",
                    user?.customerId ?: ""
                )
                params.addProperty("customer_menu_id", plan?.customerMenuId)
                params.addProperty("start_date", plan?.startDate)
                params.addProperty("end_date", plan?.endDate)
                params.addProperty("language_id", SessionStore.getLanguage(activity))

                // Suspends until the server answers; any thrown error lands in the catch below.
                val menu = api.getMissingCustomerMenu(requestBody = params)

                // Stored before the loops below because resetMenuSelections reads
                // svm.deliveryMenu, so it must see this response.
                svm.deliveryMenu = menu

                // Copies each single item's delivery_status onto every one of its sub items'
                // delivery_status_COPY.
                menu.deliveryDates?.forEach { dateItem ->
                    dateItem?.singleList?.forEach { singleItem ->
                        singleItem?.subDatesArray?.forEach { subItem ->
                            subItem?.delivery_status_COPY = singleItem.delivery_status
                        }
                    }
                }

                // STEP 1: RESET STATE
                resetMenuSelections()

                // STEP 2: SNAPSHOT OLD SELECTIONS
                menu.deliveryDates?.forEach { dateItem ->
                    dateItem?.singleList?.forEach { singleItem ->
                        singleItem?.subDatesArray?.forEach { subItem ->
                            subItem?.selectedIDsOldCopy =
                                subItem?.menu
                                    ?.filter { it?.isSelected == true }
                                    ?.map { it?.id ?: "" }
                        }
                    }
                }

                // Bound only after the reset and the snapshot, so the pages start from the default
                // selections and selectedIDsOldCopy holds exactly those ids for onDoneClicked to
                // diff against.
                bindMenu(menu)
                dismissProgress()

            } catch (e: Exception) {
                e.printStackTrace()
                // Cancellation from the lifecycle scope ends quietly; any other error shows the
                // generic message.
                if (e !is CancellationException) showFragmentMessageDialog(R.string.something_went_wrong)
            }
            // Runs after success and failure alike, so the progress indicator is closed on both
            // paths.
            dismissProgress()
        }
    }


    /** =======================
     *  BIND UI
     *  ======================= */
    fun bindMenu(response: ResponseDeliveryMenu) {

        if (!response.itemDescription.isNullOrBlank()) {
            // Trailing newlines are dropped first, then surrounding whitespace, before the HTML is
            // rendered.
            binding.itemDescription.text =
                ViewUtils.fromHtml(response.itemDescription.trimEnd('\n').trim())
            binding.itemDescription.visibility = View.VISIBLE
        } else {
            binding.itemDescription.visibility = View.GONE
        }

        val deliveryDates = response.deliveryDates

        // On the first bind this jumps to the first editable date; later binds keep the current
        // page.
        if (!positionComputed) {
            currentPosition = findInitialPosition(deliveryDates)
        }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)

            // A new adapter is built each time, starting on currentPosition; the third argument is
            // false here.
            adapter = DeliveryMenuAdapter(
                deliveryDates,
                currentPosition,
                false,
                object : DeliveryMenuFragment.DeliveryItemListener {

                    override fun onItemSelected(
                        singleListItem: SingleListItem?,
                        subItem: SubDatesArrayItem?
                    ) {
                        // Resets every item's in-view flag and quantity to its committed selection
                        // before the meal screen opens.
                        syncQuantitiesInView()

                        replaceFragment(
                            MealSelectionFragment().apply {
                                // A copy of this fragment's arguments is extended and handed on,
                                // so its "DATA" entry becomes the sub item while this fragment
                                // keeps its plan; the plan also travels under "PLAN".
                                arguments = Bundle(this@DeliveryMenuEditFragment2.arguments ?: Bundle()).apply {
                                    putParcelable("DATA", subItem)
                                    putString("main_date", singleListItem?.mainDate)
                                    putString("noOfMeals", plan?.noOfMeals)
                                    putString("noOfSnacks", plan?.noOfSnacks)
                                    putBoolean("isEdit", true)
                                    putString("editStatus", singleListItem?.editStatus)
                                    putString("cutoff", response.cutoff)
                                    putParcelable("PLAN", plan)
                                }
                            }
                        )
                    }

                    // Clearing an item needs no action on this screen.
                    override fun onItemCleared(item: SingleListItem?) {}
                }
            ).also { this@DeliveryMenuEditFragment2.adapter = it }
        }

        // Pagination runs after the adapter is attached, so the buttons match the page just shown.
        updatePagination(deliveryDates)
    }

    /** =======================
     *  PAGINATION & ACTIONS
     *  ======================= */
    fun updatePagination(deliveryDates: List<DeliveryDatesItem?>?) {

        // Done is made visible first; with a non-null list it is recomputed below, so this value
        // only stands when deliveryDates is null.
        binding.done.visibility = View.VISIBLE
        updateBottomBarVisibility()
        binding.done.setOnClickListener(::onDoneClicked)

        // The page counter is shown for two or more dates and is not hidden again by this method.
        if ((deliveryDates?.size ?: 0) > 1)
            binding.pageNumber.visibility = View.VISIBLE

        deliveryDates?.let {
            binding.prev.visibility = View.VISIBLE
            // Done appears only on the last page and next is its opposite; with 3 dates, page
            // index 2 shows done, while index 0 shows next.
            binding.done.visibility =
                if (it.size - 1 == currentPosition) View.VISIBLE else View.GONE
            binding.next.visibility =
                if (binding.done.visibility == View.VISIBLE) View.GONE else View.VISIBLE

            if (currentPosition == 0)
                // On the first page prev stays visible but is dimmed with a translucent overlay;
                // other pages clear the overlay.
                binding.prev.foreground = ColorDrawable(Color.parseColor("#aaFFFFFF"))
            else
                binding.prev.foreground = null
        }

        // One-based, so index 1 of 3 dates reads "2/3".
        binding.pageNumber.text =
            "${currentPosition + 1}/${deliveryDates?.size}"

        // Posted so the counter's height is measured after layout before it is used as padding.
        binding.pageNumber.post { updatePageNumberPadding() }

        // A next listener is installed only when a later page exists; either branch refreshes the
        // bottom bar.
        deliveryDates?.getOrNull(currentPosition + 1)?.let {
            updateBottomBarVisibility()
            binding.next.setOnClickListener { view -> onNextPageClicked(deliveryDates, view) }
        } ?: updateBottomBarVisibility()

        // A prev listener is installed only when an earlier page exists, so index 0 gets none
        // here.
        deliveryDates?.getOrNull(currentPosition - 1)?.let {
            updateBottomBarVisibility()
            binding.prev.setOnClickListener { view -> onPrevPageClicked(deliveryDates, view) }
        } ?: updateBottomBarVisibility()
    }

    /** =======================
     *  HELPERS
     *  ======================= */
    private fun updatePageNumberPadding() {
        // Bottom padding equal to the counter's height keeps the last row from sitting under it.
        if (binding.pageNumber.visibility == View.VISIBLE)
            binding.recyclerView.setPadding(0, 0, 0, binding.pageNumber.height)
        else
            binding.recyclerView.setPadding(0, 0, 0, 0)
    }

    fun updateBottomBarVisibility() {
        // The bar is shown while any of done, prev or next is visible.
        binding.bottomButtonLL.visibility =
            if (binding.done.visibility == View.VISIBLE ||
                binding.prev.visibility == View.VISIBLE ||
                binding.next.visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE
    }

    /** =======================
     *  CLICK HANDLERS
     *  ======================= */
    private fun onBackClicked(view: View) {
        // With the adapter expanded, leaving asks first; yes sets saveConfirmed and runs the done
        // path, which closes the screen once the save succeeds.
        if (adapter?.expanded == true) {
            showFragmentDialog(
                message = getString(R.string.saveMenuQn),
                positiveText = getString(R.string.yes),
                onPositive = {
                    saveConfirmed = true
                    binding.done.performClick()
                },
                negativeText = getString(R.string.no),
                onNegative = { activity?.onBackPressed() }
            )
        } else activity?.onBackPressed()
    }

    /**
     * Puts every item back to its server default, then submits through the done path.
     */
    private fun onSkipClicked(view: View) {
        resetMenuSelections()
        binding.done.performClick()
    }

    private fun onDoneClicked(view: View) {

        // Without a stored user, the user is asked to log in and nothing is sent; a successful
        // login clicks done again from onActivityResult.
        if (SessionStore.getUser(activity) == null) {
            showFragmentDialog(
                title = getString(R.string.login),
                message = getString(R.string.plsLoginToUseTheFeture),
                positiveText = getString(R.string.login),
                onPositive = {
                    startActivityForResult(
                        Intent(activity!!, LoginActivity::class.java).apply {
                            putExtra("Redirected", 1)
                        },
                        loginRequestCode
                    )
                },
                negativeText = getString(R.string.cancel)
            )
            return
        }

        // UPDATE DEFAULT FLAG + QTY
        svm.deliveryMenu?.deliveryDates?.forEach { dateItem ->
            dateItem?.singleList?.forEach { singleItem ->
                singleItem?.subDatesArray?.forEach { subItem ->
                    subItem?.menu?.forEach { menuItem ->
                        menuItem?.defaultMenu = if (menuItem?.isSelected == true) "1" else "0"
                        // Selected items commit their on-screen count and others commit "0"; an
                        // item selected with quantityInView 2 becomes defaultMenu "1" and quantity
                        // "2".
                        menuItem?.quantity =
                            if (menuItem?.defaultMenu == "1")
                                menuItem.quantityInView.toString()
                            else "0"
                    }
                }
            }
        }

        lifecycleScope.launch {
            try {
                showProgress()

                val api = AppApplication.getOrCreateApiClient()
                val params = ViewUtils.createRequestParams()
                val user = SessionStore.getUser(activity)
                params.addProperty("user_id", user?.customerId ?: "")
                params.addProperty("token", user?.token ?: "")
                params.addProperty("customer_id", user?.customerId ?: "")
                params.addProperty("customer_menu_id", plan?.customerMenuId)
                params.addProperty("start_date", plan?.startDate)
                params.addProperty("end_date", plan?.endDate)
                params.addProperty("language_id", SessionStore.getLanguage(activity))

                // The whole date tree is serialised after the loop above, so it carries the
                // updated defaultMenu and quantity values.
                val serializer = Gson()
                params.add(
                    "deliveryDates",
                    serializer.toJsonTree(svm.deliveryMenu?.deliveryDates)
                )

                // Holds one object per sub item that gained recipes since the menu was loaded.
                val editedDates = JsonArray()

                svm.deliveryMenu?.deliveryDates?.forEach { dateItem ->
                    dateItem?.singleList?.forEach { singleItem ->
                        singleItem?.subDatesArray?.forEach { subItem ->

                            val newIds = subItem?.selectedIDsNew
                            // Snapshot taken in fetchDeliveryMenu right after the reset to
                            // defaults.
                            val oldIds = subItem?.selectedIDsOldCopy

                            // New ids missing from the snapshot; old [a, b] and new [b, c] give
                            // added [c].
                            val added =
                                newIds?.minus(oldIds!!)

                            // Snapshot ids no longer picked, e.g. old [a, b] and new [b, c] give
                            // removed [a].
                            val removed =
                                oldIds?.filterNot { newIds?.contains(it) == true }

                            // A sub item is reported only when something was added, so a date with
                            // removals alone gets no entry.
                            if (!added.isNullOrEmpty()) {
                                editedDates.add(
                                    JsonObject().apply {
                                        addProperty("edited_date", subItem?.date)
                                        addProperty("recipes", added.joinToString(","))
                                        // Removed ids are joined with commas, and the field is
                                        // null when there is no snapshot.
                                        addProperty("unselected_recipes", removed?.let { it.joinToString(",") })
                                    }
                                )
                            }
                        }
                    }
                }

                params.add("editedDates", editedDates)

                // The edit, the full date tree and the per-date changes are sent in one request.
                val response = api.editMissingOrder(requestBody = params)
                dismissProgress()
                // A rejected edit shows the server's message and stays here instead of going on.
                if (!ViewUtils.isSuccess(response)) { saveConfirmed = false; showFragmentResolvedMessageDialog(response); return@launch }

                // After a save confirmed from back the screen closes; otherwise the order goes to
                // payment.
                if (saveConfirmed) {
                    activity?.onBackPressed()
                } else {
                    // The unpaid order is then paid on the payment page, as a new order is.
                    startActivity(Intent(activity, PaymentActivity::class.java).apply {
                            putExtra("order_id", plan?.orderId)
                            putExtra("random_order_id", plan?.random_order_id)
                            // The payment page URL is the lounge base URL plus the order id as a
                            // query parameter.
                            putExtra("url", ApiConfig.loungeBaseUrl + "influancer/payment_menu?order_id=" + plan?.orderId)
                    })
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // Cleared so a later done press opens payment again unless back confirms anew.
                saveConfirmed = false
                if (e !is CancellationException) showFragmentMessageDialog(R.string.something_went_wrong)
            }
            dismissProgress()
        }
    }

    /** =======================
     *  NAVIGATION
     *  ======================= */
    private fun onNextPageClicked(list: List<DeliveryDatesItem?>?, view: View) {
        // Not bounded here, since the next listener is only installed while a later page exists.
        currentPosition++
        adapter?.dateIndex = currentPosition
        // The adapter shows one page chosen by dateIndex, so the whole list is redrawn.
        binding.recyclerView.adapter?.notifyDataSetChanged()

        // Posted so the scroll runs after the refreshed page is laid out.
        binding.recyclerView.post { scrollRecyclerToTopAfterNext() }

        updatePagination(list)
    }

    private fun scrollRecyclerToTopAfterNext() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    private fun onPrevPageClicked(list: List<DeliveryDatesItem?>?, view: View) {
        // Kept from going below the first page.
        if (currentPosition > 0) currentPosition--
        adapter?.dateIndex = currentPosition
        binding.recyclerView.adapter?.notifyDataSetChanged()

        binding.recyclerView.post { scrollRecyclerToTopAfterPrev() }

        updatePagination(list)
    }

    private fun scrollRecyclerToTopAfterPrev() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Returns the index of the first date holding a single item with editStatus "1" whose mainDate
     * is today or later, or 0 if none; for dates [yesterday editable, tomorrow editable] it gives
     * 1.
     */
    fun findInitialPosition(deliveryDates: List<DeliveryDatesItem?>?): Int {
        positionComputed = true
        // Cut to midnight so a mainDate of today, parsed as midnight, still counts as not past.
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        deliveryDates?.forEachIndexed { index, dateItem ->
            dateItem?.singleList?.forEach { singleItem ->
                val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val date = formatter.parse(singleItem?.mainDate)

                val target = Calendar.getInstance().apply {
                    timeInMillis = date.time
                }

                if (singleItem?.editStatus == "1" &&
                    target.timeInMillis >= today.timeInMillis
                ) {
                    // Returns from findInitialPosition itself, leaving both loops on the first
                    // match.
                    return index
                }
            }
        }
        return 0
    }

    /** =======================
     *  ACTIVITY RESULT
     *  ======================= */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login started from the done path continues.
        if (requestCode == loginRequestCode && resultCode == Activity.RESULT_OK) {
            // Calls onPanelClosed on the inherited listener, if one is set.
            listener?.onPanelClosed()
            // Retries the done path now that a user is stored.
            binding.done.performClick()
        }
    }



    /** =======================
     *  RESET STATE
     *  ======================= */
    fun resetMenuSelections() {
        // Restores every item to its server default: defaultMenu "1" means selected, and the
        // in-view fields follow.
        svm.deliveryMenu?.deliveryDates?.forEach { dateItem ->
            dateItem?.singleList?.forEach { singleItem ->
                singleItem?.subDatesArray?.forEach { subItem ->
                    subItem?.menu?.forEach { menuItem ->

                        val isDefault = menuItem?.defaultMenu == "1"

                        menuItem?.isSelected = isDefault

                        // VIEW STATE
                        menuItem?.isSelectedInView = menuItem?.isSelected == true

                        menuItem?.quantity =
                            if (menuItem?.isSelected == true)
                                // A numeric quantity is normalised and anything else becomes "1";
                                // "03" gives "3" and "abc" gives "1".
                                menuItem.quantity?.toIntOrNull()?.toString() ?: "1"
                            else
                                "0"

                        // The on-screen count is the committed quantity as a number, or 0 when it
                        // is not numeric.
                        menuItem?.quantityInView =
                            menuItem?.quantity?.toIntOrNull() ?: 0
                    }
                }
            }
        }
    }

    /**
     * Copies each item's committed selection into its view fields, leaving isSelected and quantity
     * untouched.
     */
    fun syncQuantitiesInView() {
        svm.deliveryMenu?.deliveryDates?.forEach { dateItem ->
            dateItem?.singleList?.forEach { singleItem ->
                singleItem?.subDatesArray?.forEach { subItem ->
                    subItem?.menu?.forEach { menuItem ->

                        // Step 1: Sync selectedInView with actual selected
                        menuItem?.isSelectedInView = menuItem?.isSelected ?: false

                        // Step 2: Update quantityInView based on selection
                        if (menuItem?.isSelectedInView == true) {
                            // A selected item with a non-numeric quantity shows 0.
                            menuItem.quantityInView = menuItem.quantity?.toIntOrNull() ?: 0
                        } else {
                            menuItem?.quantityInView = 0
                        }

                    }
                }
            }
        }
    }
}
