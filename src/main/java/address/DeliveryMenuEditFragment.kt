/*
 * Shows a subscription plan's delivery menu for editing, pages through it one delivery-date group
 * at a time, and submits the changed meal selections. The menu is fetched once into the
 * activity-scoped view model and reused when the view is recreated. On load, each item's selection
 * is set from its default flag, and that state is snapshotted per sub-date as the old selection.
 * The done button's click listener, attached in bindPagerControls, is the single submit path:
 * done-and-exit, skip, the back prompt and a successful login all reach it through performClick.
 * The submit sends the whole dates tree plus a per-date diff of added and unselected recipe ids
 * against the snapshot.
 */
package address

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import address.DeliveryMenuFragment.DeliveryItemListener
import app.adapter.DeliveryDatesAdapter
import app.net.service.MealsApi
import app.dialog.DeliveryMenuViewModel
import app.dialog.showFragmentDialog
import app.dialog.showFragmentInfoDialog
import app.dialog.showFragmentMessageDialog
import app.dialog.showFragmentResolvedMessageDialog
import app.store.SessionStore
import app.store.ViewUtils
import app.ui.binding.FragmentDeliveryMenuEditPlanBinding
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.activities.LoginActivity
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.Address
import com.zenvatra.gastro.meals.pojo.Plan
import com.zenvatra.gastro.meals.pojo.Response
import com.zenvatra.gastro.meals.pojo.User
import com.zenvatra.gastro.meals.pojo.deliveryMenu.DeliveryDatesItem
import com.zenvatra.gastro.meals.pojo.deliveryMenu.MenuItem
import com.zenvatra.gastro.meals.pojo.deliveryMenu.ResponseDeliveryMenu
import com.zenvatra.gastro.meals.pojo.deliveryMenu.SingleListItem
import com.zenvatra.gastro.meals.pojo.deliveryMenu.SubDatesArrayItem
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Expects a Plan parcelable under "DATA" in its arguments. The plan's ids and dates are echoed
 * into every request, and pageIndex picks which delivery-date group the adapter renders.
 */
class DeliveryMenuEditFragment : BaseFragment() {
    lateinit var binding: FragmentDeliveryMenuEditPlanBinding
    lateinit var viewModel: DeliveryMenuViewModel
    /**
     * Null when the arguments lack "DATA"; the requests then carry JSON null for the plan fields.
     */
    var plan: Plan? = null
        private set
    /**
     * Request code for the login activity; onActivityResult only reacts to a result carrying this
     * same value.
     */
    val requestCode = 100
    /**
     * Recreated by each showDeliveryMenu call. Its hasChanges drives the back prompt, and its
     * selectedIndex is kept equal to pageIndex.
     */
    private var adapter: DeliveryDatesAdapter? = null
    /**
     * Zero-based index into the delivery dates list. The pager label shows it plus one, so index 2
     * of 5 pages reads "3/5".
     */
    private var pageIndex = 0
    /**
     * Once true, later showDeliveryMenu calls keep the page the user moved to instead of
     * recomputing it from today's date.
     */
    private var initialIndexSet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the fetched menu and its selections outlive this fragment's
        // view when it is replaced by another screen.
        viewModel = ViewModelProvider(requireActivity()).get(DeliveryMenuViewModel::class.java)
        plan = arguments?.getParcelable("DATA")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDeliveryMenuEditPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setScreenName("Delivery Menu edit")
        // Attached in onStart, so the listener is set again on every start.
        binding.backButtonLayout.backButton.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view: View) {
        // Prompts only when the adapter reports changes: yes runs the same submit as done, and no
        // leaves without saving. A null adapter, meaning the menu is not shown yet, leaves
        // directly.
        if (adapter?.hasChanges() == true) {
            val message = getString(R.string.saveMenuQn)
            val yes = getString(R.string.yes)
            val no = getString(R.string.no)
            showFragmentDialog(
                    null, message, yes, {
                // This reaches onDoneClicked only after bindPagerControls has set done's listener;
                // before that, the click does nothing.
                binding.done.performClick()
            }, no, { activity?.onBackPressed() })
        } else {
            activity?.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.doneAndExit.setOnClickListener {
            onPrimaryButtonClicked(it)
        }
        // Both stay hidden until bindPagerControls decides the pager state; skip is never made
        // visible in this class.
        binding.skip.visibility = View.GONE
        binding.done.visibility = View.GONE

        // Set initial visibility after buttons are initialized
        updateBottomButtonsVisibility()

        // Reuses a menu already held by the view model, so in-progress selections are not
        // refetched and reset by the defaults applied during loading.
        if (viewModel.deliveryMenu == null) {
            loadDeliveryMenu()
        } else {
            showDeliveryMenu(viewModel.deliveryMenu!!)
        }

        binding.skip.setOnClickListener {
            onSaveAndSubmitClicked(it)
        }
    }

    private fun onPrimaryButtonClicked(view: View) {
        binding.done.performClick()
    }

    /**
     * Discards all edits by resetting every item to its server default, then submits that state.
     */
    private fun onSaveAndSubmitClicked(view: View) {
        applyDefaultSelections()
        binding.done.performClick()
    }

    /**
     * Resets each menu item from its defaultMenu flag. "1" selects it with quantity "1"; anything
     * else, including null, deselects it with quantity "0". The InView fields mirror these as
     * Boolean and Int, and null levels of the tree are skipped.
     */
    fun applyDefaultSelections() {
        viewModel.deliveryMenu?.deliveryDates?.forEach { datesItem ->
            datesItem?.singleList?.forEach { singleListItem ->
                singleListItem?.subDatesArray?.forEach { subDatesArrayItem ->
                    subDatesArrayItem?.menu?.forEach { menuItem ->
                        menuItem?.isSelected = menuItem?.defaultMenu == "1"
                        menuItem?.isSelectedInView = menuItem?.isSelected ?: false
                        menuItem?.quantity = if (menuItem?.isSelected == true) "1" else "0"
                        menuItem?.quantityInView = menuItem?.quantity?.toIntOrNull() ?: 0
                    }
                }
            }
        }
    }

    /**
     * Copies each item's committed selection into its view state. The view quantity is the stored
     * quantity parsed as Int, or 0 when it is unparsable or the item is unselected. For example, a
     * selected item with "3" gives 3, and an unselected one with "3" gives 0.
     */
    fun syncViewSelections() {
        viewModel.deliveryMenu?.deliveryDates?.forEach { datesItem ->
            datesItem?.singleList?.forEach { singleListItem ->
                singleListItem?.subDatesArray?.forEach { subDatesArrayItem ->
                    subDatesArrayItem?.menu?.forEach { menuItem ->
                        menuItem?.isSelectedInView = menuItem?.isSelected ?: false
                        menuItem?.quantityInView = if (menuItem?.isSelectedInView == true) menuItem.quantity?.toIntOrNull() ?: 0 else 0
                    }
                }
            }
        }
    }

    /**
     * Without a logged-in user, this offers login, and a successful login returns through
     * onActivityResult, which clicks done again. With a user, it first writes each item's
     * selection back into defaultMenu and quantity, so a later applyDefaultSelections reproduces
     * what was submitted.
     */
    private fun onDoneClicked(view: View) {
        if (SessionStore.getUser(activity) != null) {
            viewModel.deliveryMenu?.deliveryDates?.forEach { datesItem ->
                datesItem?.singleList?.forEach { singleListItem ->
                    singleListItem?.subDatesArray?.forEach { subDatesArrayItem ->
                        subDatesArrayItem?.menu?.forEach { menuItem ->
                            menuItem?.defaultMenu = if (menuItem?.isSelected == true) "1" else "0"
                            // The quantity comes from the view quantity: a selected item showing 2
                            // is sent as "2", and unselected items send "0".
                            menuItem?.quantity = if (menuItem?.defaultMenu == "1") menuItem.quantityInView.toString() else "0"
                        }
                    }
                }
            }

            // Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle;
            // cancellation is then not reported as an error below.
            lifecycleScope.launch {
                try {
                    showProgress()
                    val api: MealsApi = AppApplication.getOrCreateApiClient()
                    val params: JsonObject = ViewUtils.createRequestParams()
                    val user: User? = SessionStore.getUser(activity)
                    params.addProperty("user_id", user?.customerId ?: "")
                    params.addProperty("token", user?.token ?: "")
                    params.addProperty("customer_id", user?.customerId ?: "")
                    params.addProperty("customer_menu_id", plan?.customerMenuId)
                    params.addProperty("start_date", plan?.startDate)
                    params.addProperty("end_date", plan?.endDate)
                    params.addProperty("language_id", SessionStore.getLanguage(activity))
                    // The full tree is sent, including the defaultMenu and quantity values just
                    // rewritten above.
                    params.add("deliveryDates", Gson().toJsonTree(viewModel.deliveryMenu?.deliveryDates))
                    val editedDates = JsonArray()
                    viewModel.deliveryMenu?.deliveryDates?.forEach { datesItem ->
                        datesItem?.singleList?.forEach { singleListItem ->
                            singleListItem?.subDatesArray?.forEach { subDatesArrayItem ->
                                val newSelection: List<MenuItem> = subDatesArrayItem?.menu?.filter { it?.isSelected == true }?.filterNotNull() ?: emptyList()
                                val oldSelection: List<MenuItem> = subDatesArrayItem?.oldSelectedItem ?: emptyList()
                                val added: List<MenuItem> = newSelection.minus(oldSelection)
                                // A null snapshot list yields no unselected items here, while the
                                // line above treats every current selection as added.
                                val unselected: List<MenuItem> = subDatesArrayItem?.oldSelectedItem?.minus(newSelection) ?: emptyList()
                                if (added.isNotEmpty() || unselected.isNotEmpty()) {
                                    val editedDate = JsonObject()
                                    editedDate.addProperty("edited_date", subDatesArrayItem?.date)
                                    // Ids are joined with commas, and a null id contributes an
                                    // empty entry.
                                    editedDate.addProperty("recipes", added.map { it.id ?: "" }.joinToString(","))
                                    editedDate.addProperty("unselected_recipes", unselected.map { it.id ?: "" }.joinToString(","))
                                    editedDates.add(editedDate)
                                }
                            }
                        }
                    }
                    params.add("editedDates", editedDates)
                    val response: JsonObject = api.updateSubscription(requestBody = params)
                    dismissProgress()
                    // The dialog is built from the response. The callback passed here goes back
                    // only when ViewUtils.isSuccess accepts that response.
                    this@DeliveryMenuEditFragment.showFragmentResolvedMessageDialog(
                        response,
                        null,
                        { if (ViewUtils.isSuccess(response)) activity?.onBackPressed() }
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Cancellation from the lifecycle scope is swallowed silently; every other
                    // failure shows a generic error dialog.
                    if (e !is CancellationException) showFragmentMessageDialog(R.string.something_went_wrong)
                }
                // Runs after both the success and the failure paths, so the progress indicator is
                // dismissed either way.
                dismissProgress()
            }
        } else {
            showFragmentDialog(
                getString(R.string.login),
                getString(R.string.plsLoginToUseTheFeture),
                getString(R.string.login),
                {
                    // The login activity receives "Redirected" = 1 and returns to onActivityResult
                    // under requestCode.
                    startActivityForResult(Intent(requireContext(), LoginActivity::class.java).apply { putExtra("Redirected", 1) }, requestCode)
                },
                getString(R.string.cancel),
                null
            )
        }
    }

    /**
     * Fetches the plan's menu and prepares it for editing: it copies statuses, resets selections
     * to the defaults, and snapshots the old selection for the submit diff. It then renders the
     * menu.
     */
    fun loadDeliveryMenu() {
        lifecycleScope.launch {
            try {
                showProgress()
                val api: MealsApi = AppApplication.getOrCreateApiClient()
                val params: JsonObject = ViewUtils.createRequestParams()
                val user: User? = SessionStore.getUser(activity)
                params.addProperty("user_id", user?.customerId ?: "")
                params.addProperty("token", user?.token ?: "")
                params.addProperty("customer_id", user?.customerId ?: "")
                params.addProperty("customer_menu_id", plan?.customerMenuId)
                params.addProperty("start_date", plan?.startDate)
                params.addProperty("end_date", plan?.endDate)
                params.addProperty("language_id", SessionStore.getLanguage(activity))

                val response: ResponseDeliveryMenu = api.getCustomerMenu(requestBody = params)
                // This must be assigned before applyDefaultSelections, which reads the menu from
                // the view model rather than from response.
                viewModel.deliveryMenu = response

                response.deliveryDates?.forEach { datesItem ->
                    datesItem?.singleList?.forEach { singleListItem ->
                        singleListItem?.subDatesArray?.forEach { subDatesArrayItem ->
                            subDatesArrayItem?.delivery_status_COPY = singleListItem.delivery_status
                            // Clears any earlier snapshot so a reload does not accumulate stale
                            // entries.
                            subDatesArrayItem?.oldSelectedItem?.clear()
                        }
                    }
                }

                // Defaults are applied before the snapshot, so the snapshot equals the server's
                // default selection.
                applyDefaultSelections()

                response.deliveryDates?.forEach { datesItem ->
                    datesItem?.singleList?.forEach { singleListItem ->
                        singleListItem?.subDatesArray?.forEach { subDatesArrayItem ->
                            subDatesArrayItem?.selectedIDsOldCopy = subDatesArrayItem.menu?.filter { menuItem -> menuItem?.isSelected ?: false }?.map { it?.id ?: "" }
                            // Adds the selected item objects themselves. If oldSelectedItem is
                            // null, nothing is recorded, and the submit diff later treats every
                            // selection as added.
                            subDatesArrayItem?.oldSelectedItem?.addAll(subDatesArrayItem.menu?.filter { m -> m?.isSelected ?: false }?.filterNotNull() ?: emptyList())
                        }
                    }
                }

                showDeliveryMenu(response)
                dismissProgress()
            } catch (e: Exception) {
                e.printStackTrace()
                if (e !is CancellationException) showFragmentMessageDialog(R.string.something_went_wrong)
            }
            dismissProgress()
        }
    }

    /**
     * Binds the description and a fresh adapter at the current page, then sets up the pager. It is
     * used both after a fetch and when the view is recreated with the cached menu.
     */
    fun showDeliveryMenu(response: ResponseDeliveryMenu) {
        val datesArray: List<DeliveryDatesItem?>? = response.deliveryDates
        val itemDescription = response.itemDescription

        if (!itemDescription.isNullOrBlank()) {
            // Trailing newlines and surrounding whitespace are removed before the text is rendered
            // as HTML.
            binding.itemDescription.text = ViewUtils.fromHtml(itemDescription.trimEnd('\n').trim())
            binding.itemDescription.visibility = View.VISIBLE
        } else {
            binding.itemDescription.visibility = View.GONE
        }

        // Determine initial page only once based on current date
        if (!initialIndexSet) {
            pageIndex = findInitialPageIndex(datesArray)
        }
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = DeliveryDatesAdapter(
            datesArray,
            pageIndex,
            true,
            object : DeliveryItemListener {
                // View state is first reset from the committed selections. The meal screen then
                // receives this fragment's own arguments plus the chosen sub-date and plan
                // details.
                override fun onItemSelected(mainItem: SingleListItem?, item: SubDatesArrayItem?) {
                    syncViewSelections()

                    val mealSelectionFragment: Fragment = MealSelectionFragment()
                    val mealArgs = Bundle()
                    arguments?.let { bundle ->
                        mealArgs.putAll(bundle)
                    }
                    // This overwrites the "DATA" entry copied from this fragment's arguments, so
                    // the next screen gets the sub-date item there instead of the plan.
                    mealArgs.putParcelable("DATA", item)
                    mealArgs.putString("main_date", mainItem?.mainDate)
                    mealArgs.putString("noOfMeals", plan?.noOfMeals)
                    mealArgs.putString("noOfSnacks", plan?.noOfSnacks)
                    mealArgs.putBoolean("isEdit", true)
                    mealArgs.putString("editStatus", mainItem?.editStatus)
                    mealArgs.putString("cutoff", response.cutoff)
                    mealArgs.putParcelable("PLAN", plan)
                    mealSelectionFragment.arguments = mealArgs
                    replaceFragment(mealSelectionFragment)
                }

                override fun onClickEditAddressDate(item: SingleListItem?) {
                    // The address can only be edited when editStatus is "1". Otherwise the info
                    // dialog is formatted with the cutoff parsed as Int, or 0 when it is missing
                    // or not numeric.
                    if ("1" == item?.editStatus) {
                        lifecycleScope.launch {
                            try {
                                progressDialog?.show()
                                // A failed lookup only logs; addressData stays null and the
                                // address screen still opens with no selected address.
                                var addressData: Address? = null
                                try {
                                    val api: MealsApi = AppApplication.getOrCreateApiClient()
                                    val params: JsonObject = ViewUtils.createRequestParams()
                                    params.addProperty("delivery_date", item.mainDate)
                                    params.addProperty("order_id", plan?.orderId)
                                    addressData = api.getDeliveryAddressBasedOnDate(requestBody = params).addressDetails?.addressData
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // Yields null when the address list request throws.
                                val addresses: Response<ArrayList<Address>>? = try {
                                    AppApplication.getOrCreateApiClient().getMyAddresses(requestBody = ViewUtils.createRequestParams())
                                } catch (e: Exception) {
                                    null
                                }
                                // The screen to open is chosen by FragmentFactory from the plan's
                                // ui_code.
                                val fragment = FragmentFactory.createFragment(plan?.ui_code!!)
                                val bundle = Bundle()
                                // A Gson round-trip builds a separate Plan, so setting addressData
                                // below leaves this fragment's plan untouched.
                                val planCopy: Plan = Gson().fromJson(Gson().toJson(plan), Plan::class.java)
                                planCopy.addressData = addressData
                                bundle.putParcelable("plan", planCopy)
                                bundle.putParcelable("planAddress", planCopy.addressForEdit())
                                bundle.putParcelable("selected_address", addressData)
                                bundle.putBoolean("editForDate", true)
                                bundle.putBoolean("addressSelection", true)
                                bundle.putString("order_id", plan?.orderId)
                                bundle.putString("delivery_date", item.mainDate)
                                bundle.putBoolean("addressSelection", true)
                                bundle.putBoolean("show_post_popup_if_any", true)
                                bundle.putParcelableArrayList("address_list", addresses?.result!!)
                                fragment.arguments = bundle
                                // Progress is dismissed before navigating. The catch below also
                                // dismisses it, so any failure leaves this screen in place without
                                // a spinner.
                                progressDialog?.dismiss()
                                replaceFragment(fragment)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                progressDialog?.dismiss()
                            }
                        }
                    } else {
                        this@DeliveryMenuEditFragment.showFragmentInfoDialog(
                            getString(
                                R.string.you_can_only_update_the_address_before_48_hours,
                                response.cutoff?.toIntOrNull() ?: 0
                            ),
                            null, null, null)
                    }
                }
            })
        // Pager controls are bound after the adapter is attached, using the same pageIndex.
        binding.recyclerView.adapter = adapter
        bindPagerControls(datesArray)
    }

    // Index of the first page holding an editable day from today on, else 0.
    fun findInitialPageIndex(datesArray: List<DeliveryDatesItem?>?): Int {
        // Set before scanning, so even a result of 0 counts as computed, and the index is computed
        // at most once.
        initialIndexSet = true
        // Today with hours, minutes, seconds and milliseconds set to zero, for comparison with each
        // day's parsed date.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE,0); set(Calendar.SECOND,0); set(Calendar.MILLISECOND,0) }
        // Scans pages in order, and each page's days in order. For example, with page 0 all in the
        // past and page 1 holding an editable day tomorrow, the result is 1.
        datesArray?.forEachIndexed { index, datesItem ->
            datesItem?.singleList?.forEach { singleList ->
                val day = Calendar.getInstance().apply { timeInMillis = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(singleList?.mainDate).time }
                if ("1" == singleList?.editStatus && day.timeInMillis >= today.timeInMillis) {
                    // future or today
                    return index
                }
            }
        }
        // No editable day from today on was found, so the first page is used.
        return 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login started by onDoneClicked retries the submit.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            listener?.onPanelClosed()
            binding.done.performClick()
        }
    }

    private fun scrollListToTop() {
        try {
            binding.recyclerView.scrollToPosition(0)
        } catch (ignored: Exception) {}
    }
    private fun scrollListToTopAgain() { scrollListToTop() }

    /**
     * Rebuilds the pager for the current pageIndex and is rerun after every page change. Done
     * appears only on the last page and next on every other page. For example, on page 2 of 3,
     * done is visible, next is gone, and the label reads "3/3".
     */
    fun bindPagerControls(datesArray: List<DeliveryDatesItem?>?) {
        try {
            // Done is made visible first; when datesArray is non-null, its visibility is decided
            // again below from the page position.
            binding.done.visibility = View.VISIBLE
            updateBottomButtonsVisibility()
            binding.done.setOnClickListener {
                onDoneClicked(binding.done)
            }
            // The page label is shown only when there is more than one page; nothing here hides it
            // again.
            if ((datesArray?.size ?: 0) > 1) {
                binding.pageNumber.visibility = View.VISIBLE
            }
            if (datesArray != null) {
                binding.prev.visibility = View.VISIBLE
                binding.done.visibility = if (datesArray.size - 1 == pageIndex) View.VISIBLE else View.GONE
                binding.next.visibility = if (binding.done.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                if (pageIndex == 0) {
                    // On the first page, prev gets a foreground drawable; on any other page, the
                    // foreground is cleared.
                    binding.prev.foreground = ColorDrawable(Color.parseColor("#aaFFFFFF"))
                } else {
                    binding.prev.foreground = null
                }
            }
            binding.pageNumber.text = (pageIndex + 1).toString() + "/" + datesArray?.size
            // Posted so the label's height is measured before it is used as the list padding.
            binding.pageNumber.post { updatePagePadding() }
            // The next listener is attached only when a following page exists.
            if (datesArray?.getOrNull(pageIndex + 1) != null) {
                updateBottomButtonsVisibility()
                binding.next.setOnClickListener {
                    onNextPageClicked(datesArray, binding.next)
                }
            } else {
                updateBottomButtonsVisibility()
            }
            // The prev listener is attached only when an earlier page exists; onPrevPageClicked
            // also refuses to go below 0.
            if (datesArray?.getOrNull(pageIndex - 1) != null) {
                updateBottomButtonsVisibility()
                binding.prev.setOnClickListener {
                    onPrevPageClicked(datesArray, binding.prev)
                }
            } else {
                updateBottomButtonsVisibility()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * There is no bound check here. Next is only visible when bindPagerControls found a following
     * page.
     */
    private fun onNextPageClicked(datesArray: List<DeliveryDatesItem?>?, view: View) {
        pageIndex++
        adapter?.selectedIndex = pageIndex
        // A full rebind is needed because the adapter renders the page at its selectedIndex.
        binding.recyclerView.adapter?.notifyDataSetChanged()
        // Posted so the scroll runs after the rebind has been laid out.
        binding.recyclerView.post { scrollListToTopAgain() }
        bindPagerControls(datesArray)
    }

    private fun onPrevPageClicked(datesArray: List<DeliveryDatesItem?>?, view: View) {
        if (pageIndex > 0) pageIndex--
        adapter?.selectedIndex = pageIndex
        binding.recyclerView.adapter?.notifyDataSetChanged()
        binding.recyclerView.post { scrollListToTopAgain() }
        bindPagerControls(datesArray)
    }

    /**
     * Bottom padding equals the label's measured height while the label is visible, and 0
     * otherwise.
     */
    private fun updatePagePadding() {
        try {
            if (binding.pageNumber.visibility == View.VISIBLE) {
                binding.recyclerView.setPadding(0, 0, 0, binding.pageNumber.height)
            } else {
                binding.recyclerView.setPadding(0, 0, 0, 0)
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * The bottom bar is visible when any of done, prev or next is visible, and gone when all three
     * are hidden.
     */
    fun updateBottomButtonsVisibility() {
        binding.bottomButtonLL.visibility = if (
            binding.done.visibility == View.VISIBLE || binding.prev.visibility == View.VISIBLE || binding.next.visibility == View.VISIBLE ) View.VISIBLE else View.GONE
    }

}
