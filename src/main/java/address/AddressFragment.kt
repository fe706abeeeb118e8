/*
 * Drives a delivery-address screen: a form with name, address and area fields, a spinner of saved
 * addresses, an area spinner, and a bottom sheet that switches between a saved-address list and a
 * postcode lookup. onViewCreated seeds the form from arguments, then chains getCountryList,
 * loadAreaList and setupAreaSpinner, and loads the saved addresses. A new address goes through
 * addTempBooking, then validatePostCodeOnSaveClick, then an action, and the path ends in
 * goToSummaryFragment. goToSummaryFragment and saveSubscription call each other until savedMenu is
 * set and saving is false. When a plan is being edited, updateEditOrderAddress picks one of four
 * server calls, based on editForDate and on whether the form matches a saved address. Shared
 * mutable state (addressList, address, addressId, selectedAreaId, savedMenu, tempOrderId,
 * searchMode) ties these paths together.
 */
package address

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.activities.LoginActivity
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.Address
import com.zenvatra.gastro.meals.pojo.CountryCode
import com.zenvatra.gastro.meals.pojo.Plan
import com.zenvatra.gastro.meals.pojo.SavedMenu
import com.zenvatra.gastro.meals.pojo.SimpleArea
import com.zenvatra.gastro.meals.pojo.deliveryMenu.ResponseDeliveryMenu
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.adapter.AddressAdapter
import app.adapter.DeliveryPointAdapter
import app.adapter.HintSpinnerAdapter
import app.adapter.SimpleSpinnerAdapter
import app.adapter.SpinnerHintAdapter
import app.dialog.AddPhoneFragment
import app.dialog.DeliveryMenuViewModel
import app.dialog.showFragmentDialog
import app.dialog.showFragmentInfoDialog
import app.dialog.showFragmentMessageDialog
import app.net.service.MealsApi
import app.store.SessionStore
import app.store.TextSpans
import app.store.KeyboardUtils
import app.store.ViewUtils
import app.ui.binding.AddressBinding
import app.ui.binding.AlertDialogTwoBinding
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * The fragment instance outlives its view while it sits on the back stack, so fields such as
 * addressList, address and searchPerformed keep their values when onCreateView and onViewCreated
 * run again.
 */
class AddressFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier, or from a coroutine that resumes while no view
     * exists, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AddressBinding
    /**
     * Scoped to the activity rather than to this fragment, so it holds the same instance other
     * fragments of the activity see; saveSubscription reads its deliveryMenu and gives up when
     * that is null.
     */
    lateinit var sharedViewModel: DeliveryMenuViewModel

    /**
     * The address whose values are in the form. It is set by the saved-address spinner, the
     * selected_address argument, the plan address and the refresh in goToSummaryFragment.
     * deleteAddress uses its addressId before falling back to the addressId field.
     */
    var address: Address? = null
    /**
     * Written by goToSummaryFragment. setupSavedAddressSpinner uses it to fill the form from the
     * matching list entry, and deleteAddress uses it when address has no id.
     */
    var addressId: String? = null
    /**
     * Mutated in place, never reassigned. It is filled from the address_list argument or the
     * getMyAddresses refresh, and cleared by deleteAddress. Its emptiness decides whether
     * loadSavedAddresses fetches, and whether back reopens the sheet.
     */
    val addressList = ArrayList<Address>()
    var selectedArea: SimpleArea? = null
    /**
     * Stays null until loadAreaList returns. The area spinner shows a hint at position 0, so area
     * i sits at spinner position i + 1.
     */
    var areaList: List<SimpleArea>? = null
    /**
     * The response of saveSubscription. For non-retail flows, goToSummaryFragment navigates only
     * when this is non-null, and passes it to the summary as "SavedMenu".
     */
    var savedMenu: SavedMenu? = null
    /**
     * Filled from temporary_order_id when addTempBooking succeeds; it stays at its previous value
     * if that key is missing, and is passed on as temporary_order_id.
     */
    var tempOrderId: String? = null
    /**
     * Sent as area_id in every request built here; it is set only by restoreAreaSelection, so it
     * stays null until an area list has loaded and matched.
     */
    var selectedAreaId: String? = null
    /**
     * Used only together with summaryPending: the address id that onResume passes back to
     * goToSummaryFragment.
     */
    var pendingAddressId: String? = null
    private var pendingPostCode: String? = null
    private var selectedPosition = -1

    // --- FLAGS ---
    private val LOGIN_REQUEST_CODE = 100
    /**
     * Passed to startActivityForResult when the user is sent to LoginActivity from
     * handleSaveAddress.
     */
    var requestCode = 100
        private set
    /**
     * Set to true by searchPostCode and never cleared, so onViewCreated opens the popup
     * automatically only the first time it runs for this instance.
     */
    private var searchPerformed = false
    /**
     * Kept so the next searchPostCode call can remove this callback before adding a new one;
     * otherwise callbacks would pile up on the same behavior.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Kept for the same reason as sheetCallback: searchPostCode removes the previous watcher from
     * editTextSearch before it adds another.
     */
    private var searchWatcher: TextWatcher? = null
    /**
     * Set when navigation to the summary fails after saveSubscription; onResume then retries it
     * with pendingAddressId.
     */
    var summaryPending = false
    /**
     * True while the saveSubscription request is in flight. goToSummaryFragment refuses to
     * navigate while it is true and calls saveSubscription again instead.
     */
    var saving = false

    /**
     * Created in onViewCreated from bottmSheet1.bottomSheetContainer. STATE_EXPANDED means the
     * option sheet covers the form; showSearchPanel collapses it again.
     */
    var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
        private set
    /**
     * Built in onViewCreated and fired by backSpecial; the public getter lets a host run the same
     * back logic.
     */
    var onBackAction: (() -> Unit)? = null
        private set
    /**
     * 0 shows the saved-address tab and 1 shows the postcode-search tab; updateBottomSheetTabs
     * reads it each time it draws the sheet.
     */
    var searchMode = 0

    /**
     * Taken from the marker_latitude and marker_longitude arguments; fillAddressFields copies them
     * from an address only while latitude is still null, and buildAddressRequest sends both.
     */
    private var latitude: String? = null
    private var longitude: String? = null
    /**
     * Recomputed on each read. It prefers the country of the plan argument's address, then the
     * saved country; the !! throws a NullPointerException when both are null, so every caller can
     * fail at this point.
     */
    val countryObject: CountryCode
        get() {
            val args = arguments
            val plan: Plan? = args?.getParcelable("plan")

            val planCountry = plan?.addressForEdit()?.countryObjectFetchedManually
            val savedCountry = SessionStore.getSavedCountry(activity)

            return planCountry ?: savedCountry!!
        }

    var isEnterManuallyVisible: Boolean = false

    /**
     * Chooses the hint for extraDirections: ui_code "2" or "3" gives additional_instructions, any
     * other code gives doorCode. goToSummaryFragment reuses the same resource as that field's
     * label.
     */
    val extrasHint: Int
        get() = when (this.countryObject.ui_code) {
            "2", "3" -> R.string.additional_instructions
            else -> R.string.doorCode
        }

    val planArgument: Plan?
        get() = arguments?.getParcelable("plan")

    val editAddressArgument: Address?
        get() = arguments?.getParcelable("planAddress")

    // --- LIFECYCLE ---
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created with the activity as owner, so this fragment and any other fragment that asks
        // the same way share one DeliveryMenuViewModel.
        sharedViewModel = ViewModelProvider(requireActivity())[DeliveryMenuViewModel::class.java]
        this.progressDialog?.setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = AddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs after every return to the foreground: it retries a pending postcode load and finishes a
     * summary navigation that failed inside saveSubscription.
     */
    override fun onResume() {
        super.onResume()
        if (this.pendingPostCode != null) {
            loadSavedAddresses(this.pendingPostCode)
        }
        if (summaryPending) {
            this.progressDialog?.dismiss()
            summaryPending = false

            // pendingAddressId is written in the same catch block that sets summaryPending, so it
            // is normally non-null here.
            goToSummaryFragment(pendingAddressId!!)
            summaryPending = false

        }
    }

    override fun onStart() {
        super.onStart()
        setScreenName("Address")
    }

    /**
     * Setup runs in this order: popup trigger, fonts and listeners, form data and the country/area
     * chain, then save and back handlers, then the search lens. The popup runs first, so its sheet
     * is open before the form is filled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The postcode field stays locked until the user picks manual entry in the sheet;
        // searchPostCode locks it again after a successful lookup.
        setFieldsEnabled(false)
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottmSheet1.bottomSheetContainer)

        // ---------------------------------------------------------
        // 1. CHECK FOR AUTOMATIC POPUP TRIGGER
        // ---------------------------------------------------------
        val isVerifyPopupTrigger = arguments?.getBoolean("show_post_popup_if_any") == true

        // Only open popup if trigger is set AND we haven't searched from tabs yet
        if (isVerifyPopupTrigger && !searchPerformed) {
            // Copies the argument list only when it has entries, so an empty argument keeps
            // whatever addressList already holds.
            val listFromArgs =
                arguments?.getParcelableArrayList<Address>("address_list")
            if (listFromArgs != null && listFromArgs.isNotEmpty()) {
                addressList.clear()
                addressList.addAll(listFromArgs)
            }

            // If list is empty, search; otherwise show list
            searchMode = if (addressList.isEmpty()) {
                1
            } else {
                0
            }
            // Called with empty text, searchPostCode only opens and draws the sheet; its lookup
            // runs only for non-blank text. searchMode is 1 when the list is empty and 0
            // otherwise.
            searchPostCode("")
        }

        // ---------------------------------------------------------
        // 2. SETUP STANDARD UI
        // ---------------------------------------------------------
        val allChildren = ViewUtils.getAllChildren(binding.parentCL)
        // Applies the default font to every TextView found under parentCL; a null child list skips
        // this step.
        allChildren?.filterIsInstance<TextView>()
            ?.forEach { ViewUtils.setDefaultFont(it) }

        // A tap on the postcode area opens the search sheet only while the field is blank; with
        // text in it, the tap does nothing here.
        binding.postCodeLayout.setOnClickListener {
            val postCodeText = binding.postCode.text.toString()
            if (postCodeText.isBlank()) {
                searchMode = 1
                searchPostCode("")
            }
        }

        binding.extraDirections.setHint(extrasHint)
        binding.extraDirections.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 40, for example 12 characters gives "12/40";
                // the watcher only reports the count and does not stop longer input.
                binding.counter?.text = s.toString().length.toString() + "/40"
            }
        })

        // ---------------------------------------------------------
        // 3. LOAD ADDRESS FORM DATA
        // ---------------------------------------------------------
        val user = SessionStore.getUser(activity)
        // Reading countryObject here is where a missing plan country and saved country first
        // throws.
        val countryObj: CountryCode = countryObject
        binding.firstName.setText(user?.customerName)
        binding.lastName.setText(user?.lastname)

        // --- CONFIGURE COUNTRY FIELD ---
        binding.countryEt.setText(countryObj?.name)

        if (arguments?.get("selected_address") == null) {
            val geoData = arguments?.getParcelable<GeoCoderResponse>("marker_geo_data")
            if (geoData != null) {
                binding.postCode.setText(geoData.postal_code)
                binding.address1.setText(geoData.formattedAddress)
            }
        }

        latitude = arguments?.getString("marker_latitude")
        longitude = arguments?.getString("marker_longitude")

        // Starts the chain getCountryList, then loadAreaList, then scheduleAreaSelection, which
        // ends with the area spinner built and an area restored.
        getCountryList(countryObj)

        var isDataLoaded = false
        if (arguments?.get("address_list") != null) {
            val listFromArgs =
                arguments?.getParcelableArrayList<Address>("address_list")
            // Clears the argument after reading it, so a later onViewCreated for this instance
            // does not load the list again; addressList keeps the copy.
            arguments?.putParcelableArrayList("address_list", null)

            if (listFromArgs != null && listFromArgs.isNotEmpty()) {
                addressList.clear()
                addressList.addAll(listFromArgs)
                setupSavedAddressSpinner()
                // Applies selected_address only when address is still null, so an address picked
                // earlier in this instance survives a view rebuild.
                if (arguments?.get("selected_address") != null && this.address == null) {
                    address =
                        arguments?.getParcelable<Address>("selected_address")
                    setTexts(address)
                    binding.deleteAddress.visibility = View.VISIBLE
                    isDataLoaded = true
                }
            }
        }

        // Without a selected address from arguments the form is filled from address, which may be
        // null; fillAddressFields then clears the fields and falls back to the stored user's
        // names.
        if (!isDataLoaded) {
            setTexts(address)
        }

        // Fetches only when addressList is still empty and a user is stored; otherwise it rebuilds
        // the spinner from the list in memory.
        loadSavedAddresses()

        if (planArgument != null) {
            binding.save.setText(R.string.update)
        }
        updateAddButtonVisibility()

        // Save click: with no plan argument, it runs the new-address path. With a plan whose
        // address fields are unchanged, it just pops. A changed plan address asks for confirmation
        // first, with a different action depending on editForDate.
        binding.save.setOnClickListener {
            if (validateRequiredFields()) {
                if (planArgument == null) {
                    handleSaveAddress()
                } else {
                    val planFields =
                        arguments?.getParcelable<Address>("planAddress")
                    if (isAddressMatchingFields(planFields)) {
                        parentFragmentManager.popBackStack()
                    } else {
                        if (arguments?.getBoolean("editForDate") == true) {
                            showUpdateConfirmation(UpdateAddressForDateAction(this))
                        } else {
                            showUpdateConfirmation(UpdateOrderAddressAction(this))
                        }
                    }
                }
            }
        }

        // ---------------------------------------------------------
        // 4. NAVIGATION & BACK BUTTON LOGIC
        // ---------------------------------------------------------
        onBackAction = backClick@{
            // With the sheet expanded, back leaves the screen at once instead of collapsing the
            // sheet.
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                requireActivity().supportFragmentManager.popBackStack()
                return@backClick
            }

            // --- KEY LOGIC FOR REOPENING POPUP ---
            val isVerifyPopupTrigger =
                arguments?.getBoolean("show_post_popup_if_any") == true
            val hasAddresses = addressList.isNotEmpty()

            // When editing a plan from a popup scenario with saved addresses,
            // re-open the popup instead of closing the screen.
            if (isVerifyPopupTrigger && hasAddresses) {
                // Popup flow with addresses and a plan: the sheet reopens with searchMode
                // unchanged. Popup flow otherwise: it reopens on the search tab. With no popup
                // trigger, back pops the fragment.
                val isEditingExistingPlan = arguments?.get("plan") != null
                if (isEditingExistingPlan) {
                    searchPostCode("")
                    return@backClick
                }
            }

            if (arguments?.getBoolean("show_post_popup_if_any") == true) {
                searchMode = 1
                searchPostCode("")
            } else {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }

        // The ?. call means a layout without backSpecial simply has no back button handler.
        binding.backSpecial?.setOnClickListener { onBackAction?.invoke() }

        // The whole area row opens the spinner; setupAreaSpinner sets this listener again after it
        // rebuilds the adapter.
        binding.selectAreaLayout.setOnClickListener { binding.selectAreaSpinner.performClick() }

        binding.deleteAddress.setOnClickListener {
            // The click is ignored when neither the shown address nor addressId has an id, because
            // deleteAddress needs one of them.
            if (address?.addressId.isNullOrEmpty() && addressId.isNullOrEmpty()) {
                // Nothing to delete without an address id
                return@setOnClickListener
            }
            showDeleteConfirmation()
        }

        // If the drawable cannot be set, the error is swallowed and the layout's own image stays.
        try {
            binding.deleteAddress.setImageResource(R.drawable.ic_delete_red_24dp)
        } catch (_: Exception) {
        }

        // In the second language, WhatsApp input is right-aligned to match the text direction.
        if (AppApplication.isSecondLanguage) {
            binding.whatsappNumber.gravity = Gravity.RIGHT
        }

        try {
            binding.whatsappNumber.typeface = binding.extraDirections.getTypeface()

            try {
                // TextInputLayout wraps its EditText in an inner frame, so the grandparent is the
                // layout; the check makes this a no-op when the hierarchy differs.
                val parent = binding.whatsappNumber.parent.parent
                if (parent is TextInputLayout) {
                    parent.typeface = binding.extraDirections.typeface
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Use Click Listener for Search Button
        binding.searchPostCodeLens.setOnClickListener {
            // The text is trimmed, uppercased and stripped of spaces before the match. For example
            // "sw1a 1aa" becomes "SW1A1AA": "SW" for the letters, "1" for [0-9R], "A" for the
            // optional character, "1" for the digit and "AA" for the last two letters, so it
            // matches.
            val postcodeRegex =
                "^[A-Z]{1,2}[0-9R][0-9A-Z]?[0-9][ABD-HJLNP-UW-Z]{2}$"

            val pattern = Pattern.compile(
                postcodeRegex
            )
            val postalcode = binding.postCode.text.toString().trim()
                .uppercase()
            val matcher =
                pattern.matcher(postalcode.replace(" ", ""))

            // The raw field text, spaces included, goes to searchPostCode; only the validity check
            // uses the normalized form.
            if (!ViewUtils.isEmpty(binding.postCode) && matcher.matches()) {
                searchMode = 1
                searchPostCode(binding.postCode.text.toString())
            } else {
                showFragmentInfoDialog(
                    getString(R.string.pleaseEnterValidPostCode)
                )
            }
        }

        // Set once here; showAddressOptions and showSearchPanel change this visibility afterwards
        // as the sheet opens and closes.
        binding.backSpecial.visibility =
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) View.GONE else View.VISIBLE
    }

    // --- HELPER METHODS ---
    //- region Area
    private fun setupAreaSpinner() {
        // Wraps the name adapter in SpinnerHintAdapter so that position 0 shows the select_area
        // hint; each call replaces the adapter and the listener.
        try {
            val baseAdapter: SimpleSpinnerAdapter =
                SimpleSpinnerAdapter(
                    requireActivity(),
                    areaList?.map { it.name.orEmpty() }
                )
            binding.selectAreaSpinner.setPrompt(
                getString(R.string.select_area)
            )
            binding.selectAreaSpinner.setAdapter(
                SpinnerHintAdapter(
                    baseAdapter,
                    R.layout.spinner_item_1,
                    activity,
                    getString(R.string.select_area)
                )
            )
            binding.selectAreaSpinner.onItemSelectedListener = AreaSpinnerListener(this)
            // Copies the spinner's current width; before layout this is 0, which is why
            // scheduleAreaSelection runs this from a posted callback.
            binding.selectAreaSpinner.dropDownWidth = binding.selectAreaSpinner.width

            // Restoring is posted so that the spinner has its new adapter before setSelection is
            // called.
            binding.selectAreaSpinner.post { restoreAreaSelection() }
            KeyboardUtils.hideKeyboard(activity)

            binding.selectAreaLayout.setOnClickListener { binding.selectAreaSpinner.performClick() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * First pass: selects the area whose id equals the shown address's area_id. For example, with
     * areas [A1, A2, A3] and area_id A2, it calls setSelection(2). A second pass runs only if
     * nothing has set selectedAreaId yet; it uses the area saved in SessionStore.
     */
    private fun restoreAreaSelection() {
        if (areaList != null) {
            areaList!!.forEachIndexed { index, area ->
                if (area?.areaId == address?.area_id) {
                    binding.selectAreaSpinner.setSelection(index + 1)
                    selectedArea = area
                    selectedAreaId = area?.areaId
                }
            }
        }
        // selectedAreaId is never cleared, so once any area has matched, the saved-area fallback
        // is skipped on all later calls.
        if (selectedAreaId == null && areaList != null) {
            areaList!!.forEachIndexed { index, area ->
                if (SessionStore.getSavedArea(activity)?.areaId == area?.areaId) {
                    binding.selectAreaSpinner.setSelection(index + 1)
                    selectedArea = area
                    selectedAreaId = area?.areaId
                }
            }
        }
    }

    /**
     * Delays the spinner rebuild by 0 ms when the data is already loaded, and by 1000 ms
     * otherwise; even the 0 ms case runs after the current message, once layout has had a chance
     * to happen.
     */
    fun scheduleAreaSelection(isLoaded: Boolean) {
        binding.selectAreaSpinner.postDelayed(
            {
                setupAreaSpinner()
            },
            (if (isLoaded) 0 else 1000).toLong()
        )
    }
    //- endregion
    private fun loadSavedAddresses(postCode: String? = null) {
        // The postCode argument is not read. A fetch happens only for an empty list and a stored
        // user; returning straight after the launch means the spinner below is built only on the
        // no-fetch path.
        if (addressList.isEmpty() && SessionStore.getUser(requireContext()) != null) {

            showProgress()

            val params = ViewUtils.createRequestParams()
            params.addProperty(
                "token",
                SessionStore.getUser(requireContext())?.token
            )
            params.addProperty(
                "customer_id",
                SessionStore.getUser(requireContext())?.customerId
            )
            params.addProperty(
                "language_id",
                SessionStore.getLanguage(activity)
            )
            params.addProperty("area_id", this.selectedAreaId)
            params.addProperty("country_id", countryObject?.countryId)


            // loadMyAddresses receives this fragment and the parameters and runs in
            // lifecycleScope, so it is cancelled if the fragment's lifecycle is destroyed.
            lifecycleScope.launch { loadMyAddresses(this@AddressFragment, params) }
            return
        }
        setupSavedAddressSpinner()
        updateAddButtonVisibility()
    }

    /**
     * Opens the sheet over the form and locks the postcode field. Sheet height is screen height
     * divided by 1.1 when editing a plan and by 1.7 otherwise; for example 2000 px gives 1818 px
     * or 1176 px. Without a context it falls back to 1000 px.
     */
    fun showAddressOptions() {
        setFieldsEnabled(false)

        val divideBy = if (arguments?.get("plan") != null) 1.1 else 1.7

        var heightVal = if (context != null) {
            (context!!.resources.displayMetrics.heightPixels / divideBy).toInt()
        } else {
            1000
        }
        // The height is written before and after the state change, with the same value both times.
        binding.bottmSheet1.bottomSheetFrame.layoutParams.height =
            heightVal
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        heightVal = if (context != null) {
            (context!!.resources.displayMetrics.heightPixels / divideBy).toInt()
        } else {
            1000
        }

        binding.bottmSheet1.bottomSheetFrame.layoutParams.height =
            heightVal
        binding.mainContentOverlay.alpha = 1.0f
        // An empty click listener makes the overlay consume taps, so the form underneath cannot be
        // touched while the sheet is open.
        binding.mainContentOverlay.setOnClickListener { }
        binding.mainContentOverlay.visibility = View.VISIBLE
        binding.backSpecial.visibility = View.GONE
    }

    /**
     * Enables or disables only the postcode field; every other input stays editable.
     */
    fun setFieldsEnabled(enabled: Boolean) {
        binding.postCode.isEnabled = enabled
        binding.postCode.isClickable = enabled
        binding.postCode.isFocusable = enabled
        binding.postCode.isFocusableInTouchMode = enabled
    }

    /**
     * Sends the chosen menu as a subscription and stores the reply in savedMenu. With redirect
     * true it shows a non-cancelable progress dialog and then navigates through
     * goToSummaryFragment. It returns at once; the request runs in a coroutine.
     */
    fun saveSubscription(redirect: Boolean?, addressId: String?) {
        this.saving = true

        if (redirect == true) {
            this.showProgress()
            this.progressDialog?.setCancelable(false)
        }
        val noMeal = requireArguments().getString("noOfMeals")?.toIntOrNull()
        // Without a delivery menu in the shared view model nothing is sent: the save is given up
        // and the user is told.
        val responsedata = this.sharedViewModel.deliveryMenu ?: run {
            this.saving = false
            this.progressDialog?.dismiss()
            showFragmentMessageDialog(R.string.something_went_wrong)
            return
        }
        // The Gson round trip builds new objects, so the quantity edits below change menuCopy and
        // leave the view model's menu as it was.
        val menuJson = Gson().toJson(responsedata, ResponseDeliveryMenu::class.java)
        val menuCopy = Gson().fromJson<ResponseDeliveryMenu>(
            menuJson,
            ResponseDeliveryMenu::class.java
        )

        // For a sub date marked "Y", every item gets defaultMenu "1" or "0" from isSelected;
        // selected items take quantityInView as quantity and the rest get "0". For other sub
        // dates, items already at defaultMenu "1" get quantity "1" and the others are left as they
        // are.
        menuCopy.deliveryDates?.forEach { deliveryDate ->
            deliveryDate?.singleList?.forEach { mealType ->
                mealType?.subDatesArray?.forEach { subDate ->

                    if (subDate?.isSeleted == "Y") {
                        subDate.menu?.forEach { menuItem ->
                            menuItem?.defaultMenu =
                                if (menuItem?.isSelected == true) "1" else "0"
                            if (menuItem?.defaultMenu == "1") {
                                menuItem.quantity = menuItem.quantityInView.toString()
                            } else {
                                menuItem?.quantity = "0"
                            }
                        }
                    } else {
                        subDate?.menu?.forEach { menuItem ->
                            if (menuItem?.defaultMenu == "1") {
                                menuItem.quantity = "1"
                            }
                        }
                    }
                }
            }
        }

        // GlobalScope is not tied to this fragment's lifecycle, so the request finishes even after
        // the screen is gone; the activity?. calls below then do nothing once the fragment is
        // detached.
        GlobalScope.launch {
            try {
                val mealsApi = AppApplication.getOrCreateApiClient()
                val params = ViewUtils.createRequestParams()
                params.addProperty(
                    "token",
                    SessionStore.getUser(activity)?.token.orEmpty()
                )
                params.addProperty(
                    "main_plan",
                    arguments?.getString("main_plan")
                )
                params.addProperty(
                    "sub_plan",
                    arguments?.getString("sub_plan")
                )
                params.addProperty("type", arguments?.getString("type"))
                params.addProperty(
                    "customer_id",
                    SessionStore.getUser(activity)?.customerId.orEmpty()
                )
                // Only the edited delivery dates go into the request; the rest of the menu copy is
                // not sent.
                params.add(
                    "deliveryDates",
                    Gson().toJsonTree(menuCopy?.deliveryDates)
                )
                params.addProperty(
                    "language_id",
                    SessionStore.getLanguage(activity)
                )
                params.addProperty("area_id", this@AddressFragment.selectedAreaId)
                params.addProperty("country_id", this@AddressFragment.countryObject?.countryId)


                val response = mealsApi.saveSubscription(requestBody = params)
                // The saved menu is stored before saving is cleared, so goToSummaryFragment
                // sees both set when called below.
                this@AddressFragment.savedMenu = response
                // No code clears saving when redirect is false apart from this line and the
                // failure path below.
                saving = false

                this@AddressFragment.activity?.runOnUiThread {
                    try {
                        // With redirect true this calls back into goToSummaryFragment, which now
                        // passes its savedMenu check and navigates.
                        if (redirect == true) {
                            goToSummaryFragment(addressId!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If navigation throws, the address id is kept and onResume retries it.
                        summaryPending = true
                        // The id kept here is what onResume reads back from pendingAddressId.
                        pendingAddressId = addressId
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure savedMenu is left unchanged, the progress dialog is closed and the
                // failure is shown.
                this@AddressFragment.saving = false
                this@AddressFragment.activity?.runOnUiThread {
                    this@AddressFragment.progressDialog?.dismiss()
                    showFragmentMessageDialog(R.string.something_went_wrong)
                }
            }
        }
    }

    /**
     * Creates a temporary booking and then runs onReady. For retail, onReady runs right away and
     * no booking is made.
     */
    fun addTempBooking(onReady: () -> Unit) {
        // Parameters come from arguments (main_plan, sub_plan, type, start_date) plus language,
        // area and country. onReady runs on success and also when the request throws, but not when
        // the server answers without success; then only the progress dialog closes.
        if (arguments?.getBoolean("isRetail") == true) {
            onReady()
            return
        }

        try {
            GlobalScope.launch {
                try {
                    val mealsApi = AppApplication.getOrCreateApiClient()
                    val params = ViewUtils.createRequestParams()
                    val token = SessionStore.getUser(activity)?.token.orEmpty()

                    params.addProperty("token", token)
                    params.addProperty(
                        "main_plan_id",
                        arguments?.getString("main_plan")
                    )
                    params.addProperty(
                        "sub_plan_id",
                        arguments?.getString("sub_plan")
                    )
                    params.addProperty(
                        "subscription_type",
                        arguments?.getString("type")
                    )
                    params.addProperty(
                        "start_date", arguments?.getString("start_date")
                    )
                    params.addProperty(
                        "language_id",
                        SessionStore.getLanguage(activity)
                    )
                    params.addProperty("area_id", this@AddressFragment.selectedAreaId)
                    params.addProperty("country_id", this@AddressFragment.countryObject?.countryId)
                    params.addProperty("device_ip", "")

                    // The response must be a JSON object, because its temporary_order_id field is
                    // read directly below.
                    val response = mealsApi.addTempBooking(params = params)
                    if (ViewUtils.isSuccess(response)) {
                        try {
                            // If temporary_order_id is missing or not a string, the error is
                            // swallowed and tempOrderId keeps its previous value.
                            tempOrderId = response.get("temporary_order_id").asString
                        } catch (_: Exception) {
                        }
                        activity?.runOnUiThread {
                            try {
                                onReady()
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }
                    } else {
                        // For an unsuccessful answer only the dialog is closed; onReady does not
                        // run, so the save chain stops here with no message.
                        activity?.runOnUiThread { this@AddressFragment.progressDialog?.dismiss() }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity?.runOnUiThread { this@AddressFragment.progressDialog?.dismiss() }
                    // When the request throws, the flow still continues through onReady, just
                    // without a temporary order id.
                    activity?.runOnUiThread {
                        try {
                            onReady()
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // This outer catch only covers a failure to launch the coroutine itself; errors inside
            // the request are handled above.
            activity?.runOnUiThread {
                try {
                    onReady()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }
    }

    /**
     * Filling runs in a new lifecycleScope coroutine, so the fields change after this call
     * returns, not during it; any error is printed and the form stays as it was.
     */
    fun setTexts(address: Address?) {
        lifecycleScope.launch {
            try {
                this@AddressFragment.fillAddressFields(address)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The message is the updateAddressOrderNumber text, a space and the plan's random_order_id.
     * For date edits, delivery_date is read as yyyy-MM-dd and shown as dd-MM-yyyy after the word
     * from R.string.on; if parsing fails, the date is left out.
     */
    fun showUpdateConfirmation(action: () -> Unit) {
        val orderText =
            getString(R.string.updateAddressOrderNumber) + " " + this.planArgument?.random_order_id
        var message = orderText
        if (arguments?.getBoolean("editForDate") == true) {
            try {
                val df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val deliveryDate = df.parse(arguments?.getString("delivery_date"))
                val dtFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                val result = dtFormat.format(deliveryDate)
                message = "$message ${getString(R.string.on)} $result"
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // Yes runs the action; No has an empty handler, so it only closes the dialog.
        showFragmentDialog(
            getString(R.string.updatesAddress),
            message,
            getString(R.string.yes),
            { action() }, getString(R.string.no), {}
        )
    }

    /**
     * A null address clears every field except the names, which fall back to the stored user's
     * name and last name.
     */
    suspend fun fillAddressFields(plan_address: Address?) {
        if (this.latitude == null) {
            latitude = plan_address?.latitude
            longitude = plan_address?.longitude
        }
        binding.selectAddress.setText(plan_address?.addressName)
        binding.addressnameET.setText(plan_address?.addressName)
        binding.postCode.setText(plan_address?.postcode)
        binding.firstName.setText(plan_address?.fullname ?: SessionStore.getUser(activity)?.customerName)
        binding.lastName.setText(plan_address?.lastname ?: SessionStore.getUser(activity)?.lastname)
        binding.address1.setText(plan_address?.addressLine1)
        binding.address2.setText(plan_address?.addressLine2)
        binding.town.setText(plan_address?.town)
        binding.flatOrHouseNumber.setText(plan_address?.flatOrHouseNumber)
        binding.extraDirections.setText(plan_address?.extraDirection)
        binding.whatsappNumber.setText(plan_address?.whatsapp)

        // Rebuilds the area spinner after the current message; the loop below selects the matching
        // area on the current adapter right away, and the rebuilt spinner then applies
        // restoreAreaSelection.
        scheduleAreaSelection(true)
        if (areaList != null) {
            areaList!!.forEachIndexed { index, area ->
                if (plan_address?.area_id == area.areaId) {
                    binding.selectAreaSpinner.setSelection(index + 1)
                }
            }
        }
    }

    /**
     * Undoes showAddressOptions: the overlay becomes invisible and stops consuming taps, the sheet
     * collapses and the back button returns.
     */
    fun showSearchPanel() {
        binding.mainContentOverlay.alpha = 0f
        binding.mainContentOverlay.setOnClickListener(null)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.mainContentOverlay.visibility = View.GONE
        binding.backSpecial.visibility = View.VISIBLE
    }

    /**
     * Deletes the shown address, or the one in addressId when the shown address has no id. The !!
     * throws if both are null, but the delete button's click handler returns early in that case.
     * The response is not checked; any thrown error skips the reset and only closes the progress
     * dialog.
     */
    fun deleteAddress() {
        lifecycleScope.launch {
            try {
                this@AddressFragment.showProgress()
                val mealsApi = AppApplication.getOrCreateApiClient()
                mealsApi.deleteAddress(
                    addressId = address?.addressId ?: addressId!!
                )

                // Removing these arguments keeps onViewCreated from restoring the deleted address
                // when the view is built again.
                arguments?.remove("planAddress")
                arguments?.remove("address_list")
                arguments?.remove("selected_address")

                addressList.clear()

                // The list was just cleared, so this starts a fetch of the saved addresses when a
                // user is stored.
                loadSavedAddresses()
                address = null
                addressId = null
                binding.deleteAddress.visibility = View.GONE
                setTexts(address)
                this@AddressFragment.dismissProgress()

                // After a delete, the sheet reopens on the search tab so that a new address can be
                // found.
                searchMode = 1
                searchPostCode("")

            } catch (e: Exception) {
                e.printStackTrace()
            }
            this@AddressFragment.dismissProgress()
        }
    }

    /**
     * Three gates run in order: the same local pattern as the search lens, then the server's
     * postcode_status, which must be "1", then the lookup through searchPostCode. A failed gate
     * shows a dialog and stops.
     */
    fun searchPostCodeOnDone() {
        lifecycleScope.launch {
            try {
                val postcodeRegex =
                    "^[A-Z]{1,2}[0-9R][0-9A-Z]?[0-9][ABD-HJLNP-UW-Z]{2}$"

                val pattern = Pattern.compile(
                    postcodeRegex
                )
                val text =
                    this@AddressFragment.binding.bottmSheet1.editTextSearch.text.toString()
                        .trim().uppercase()
                val matcher =
                    pattern.matcher(text.replace(" ", ""))

                if (ViewUtils.isEmpty(this@AddressFragment.binding.bottmSheet1.editTextSearch) || !matcher.matches()) {
                    this@AddressFragment.showFragmentInfoDialog(
                        this@AddressFragment.getString(R.string.plsPostCode)
                    )
                    return@launch
                }
                try {
                    val mealsApi =
                        AppApplication.getOrCreateApiClient()
                    val postcode = this@AddressFragment.binding.bottmSheet1.editTextSearch.text.toString()
                    // The raw text is sent, with spaces and the original case, not the normalized
                    // form used for the local check.
                    val jsonObject = mealsApi.validatePostcode(postcode = postcode)
                    if (jsonObject.get("postcode_status").asString != "1") {
                        this@AddressFragment.showPostcodeRejectedDialog(
                            ViewUtils.getMessage(jsonObject)
                        )

                        return@launch
                    }
                    searchMode = 1
                    this@AddressFragment.searchPostCode(
                        this@AddressFragment.binding.bottmSheet1.editTextSearch.text.toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
        }
    }

    /**
     * Shows progress, fetches the areas of one country and schedules the area spinner rebuild; on
     * failure the old areaList stays.
     */
    fun loadAreaList(countryId: String?) {
        showProgress()
        lifecycleScope.launch {
            try {
                val mealsApi = AppApplication.getOrCreateApiClient()
                val params = ViewUtils.createRequestParams()
                params.addProperty("country_id", countryId)


                val response = mealsApi.getAreaList(requestBody = params)
                this@AddressFragment.dismissProgress()
                try {
                    // Null entries are dropped; a null data field makes areaList null, and
                    // restoreAreaSelection then selects nothing.
                    this@AddressFragment.areaList = response.data?.filterNotNull()
                    scheduleAreaSelection(true)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            this@AddressFragment.dismissProgress()
        }
    }


    /**
     * The plan_url_selected_address parameter is not read. Spinner position p maps to
     * addressList[p - 1], because position 0 is the hint; position 0 gives index -1, getOrNull
     * returns null and nothing changes.
     */
    fun setupSavedAddressSpinner(plan_url_selected_address: String? = null) {
        val adapter = HintSpinnerAdapter(
            requireActivity(),
            addressList.map { it.addressName.orEmpty() }
        )
        // Retail screens get their own font and text color for the spinner items.
        if (arguments?.getBoolean("isRetail") == true) {
            adapter.setFontRes(R.font.fontNameFolksNormal)
            adapter.setTextColor(Color.parseColor("#9E2525"))
        }

        binding.selectAddressSpinner.adapter = adapter
        binding.selectAddressSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    addressList.getOrNull(position - 1)?.let {
                        address = it
                        setTexts(address)
                        binding.deleteAddress.visibility = View.VISIBLE
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        KeyboardUtils.hideKeyboard(activity)
        binding.selectAddressLayout.setOnClickListener { binding.selectAddressSpinner.performClick() }

        // When a plan is being edited, the plan's address replaces any selection once the spinner
        // has been laid out.
        if (planArgument != null) {
            binding.selectAddressSpinner.post {
                address = editAddressArgument
                setTexts(address)
            }
        }

        // Handle Selection from Popup
        if (addressId != null) {
            // A match fills the form but does not change address, so a later delete still goes
            // through the addressId fallback.
            val selectedAddr = addressList.firstOrNull { it.addressId == addressId }

            if (selectedAddr != null) {
                setTexts(selectedAddr)
                binding.deleteAddress.visibility = View.VISIBLE
            }
            return
        }
    }

    /**
     * Sends the language under both lag_id and language_id. It looks up the country by id, shows
     * its name, writes that name back into the passed object and loads that country's areas; if no
     * country matches, no area list is loaded.
     */
    fun getCountryList(countryToSet: CountryCode?) {
        this.showProgress()
        lifecycleScope.launch {
            try {
                val mealsApi = AppApplication.getOrCreateApiClient()
                val params = ViewUtils.createRequestParams()
                params.addProperty(
                    "lag_id",
                    SessionStore.getLanguage(activity)
                )
                params.addProperty(
                    "language_id",
                    SessionStore.getLanguage(activity)
                )


                val response = mealsApi.getCountryList(requestBody = params)
                try {
                    if (response.data != null) {
                        val foundCountry = response.data?.find { it?.countryId == countryToSet?.countryId }
                        if (foundCountry != null) {
                            binding.countryEt.setText(foundCountry.name)
                            // This writes into the CountryCode object that was passed in, so later
                            // reads of the same object see the server's name.
                            countryToSet?.name = foundCountry.name
                            this@AddressFragment.loadAreaList(foundCountry.countryId)
                        }

                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            this@AddressFragment.dismissProgress()
        }
    }

    /**
     * If the form equals a saved address, the flow continues with that id. Otherwise a stored user
     * is needed: without one, a login dialog is shown. With one, the flow runs temp booking, then
     * postcode validation, then SaveAddressAction.
     */
    fun handleSaveAddress() {
        val addressId = findMatchingAddressId()

        if (addressId == null) {
            if (SessionStore.getUser(this.requireContext()) == null) {
                val desc = getString(R.string.plsLoginToUseTheFeture)
                val positive = getString(R.string.login)
                val negative = getString(R.string.cancel)
                // Positive starts LoginActivity with Redirected set to 3, and waits for a result
                // under requestCode.
                showFragmentDialog(
                    message = desc,
                    positiveText = positive, onPositive = {
                        val loginIntent =
                            Intent(requireActivity(), LoginActivity::class.java)
                        loginIntent.putExtra("Redirected", 3)
                        startActivityForResult(loginIntent, requestCode)

                    }, negativeText = negative)
            } else if (validateRequiredFields()) {
                this.showProgress()
                // The action is built inside onReady, so postcode validation happens only after
                // the temporary booking attempt has finished.
                addTempBooking {
                    validatePostCodeOnSaveClick(SaveAddressAction(this))
                }
            }
        } else {
            if (validateRequiredFields()) {
                this.showProgress()
                addTempBooking {
                    validatePostCodeOnSaveClick(
                        GoToSummaryAction(
                            this,
                            addressId
                        )
                    )
                }
            }
        }
    }

    /**
     * Fire-and-forget wrapper; the Boolean result of the suspend version is dropped, and the
     * outcome shows only through function running.
     */
    fun validatePostCodeOnSaveClick(function: () -> Unit) {
        this.lifecycleScope.launch { validatePostCodeOnSaveClickSuspend(function) }
    }

    /**
     * Returns true and runs function only when the server answers postcode_status "1". Every other
     * path, including a thrown error (which is also shown), closes the progress dialog and returns
     * false.
     */
    suspend fun validatePostCodeOnSaveClickSuspend(function: (() -> Unit)? = null): Boolean {
        try {
            val mealsApi = AppApplication.getOrCreateApiClient()
            val postcode = binding.postCode.text.toString()
            val jsonObject = mealsApi.validatePostcode(postcode = postcode)
            // Any status other than "1", and a missing field, counts as rejected; a missing field
            // throws, which the catch reports as a general error.
            if (jsonObject.get("postcode_status").asString == "1") {
                function?.invoke()
                return true
            }
            // On rejection the dialog is closed before the server's message is shown, so the
            // message is not hidden behind progress.
            this.progressDialog?.dismiss()
            showPostcodeRejectedDialog(
                ViewUtils.getMessage(jsonObject)
            )

        } catch (e: Exception) {
            e.printStackTrace()
            showFragmentMessageDialog(R.string.something_went_wrong)
        }
        // Reached on rejection and on error; calling dismiss again after the earlier call is
        // harmless.
        this.progressDialog?.dismiss()
        return false
    }

    /**
     * Required fields are checked first, then four branches. An unchanged address just pops. For a
     * date edit, no matching saved address means changeDeliveryAddressBasedOnDate with full
     * details; a match means editDeliveryAddressBasedOnDate with address_id. Outside date edits,
     * the same split picks changeDeliveryAddress or editAllOrderAddresses, both with
     * address_change.
     */
    fun updateEditOrderAddress(valueOfAddressChangeButton: String?) {
        this.lifecycleScope.launch {
            if (!validateRequiredFields()) {
                return@launch
            }
            // Every branch below reaches the dismiss call at the end of the coroutine, even when
            // validation fails or a request throws.
            this@AddressFragment.progressDialog?.show()
            if (isAddressMatchingFields(editAddressArgument)) {
                parentFragmentManager.popBackStack()
            } else if (arguments?.getBoolean("editForDate") == true) {
                if (findMatchingAddressId().isNullOrBlank()) {
                    try {
                        // Validation is called without a function, so only its Boolean decides
                        // whether the request is sent.
                        if (this@AddressFragment.validatePostCodeOnSaveClickSuspend()) {
                            val api: MealsApi =
                                AppApplication.getOrCreateApiClient()
                            // buildAddressRequest already adds country_id and area_id; adding them
                            // again replaces the same keys in the JsonObject.
                            val editAddressRequestParams: JsonObject =
                                buildAddressRequest()
                            editAddressRequestParams.addProperty(
                                "order_id", arguments?.getString(
                                    "order_id"
                                )
                            )
                            editAddressRequestParams.addProperty("country_id", this@AddressFragment.countryObject.countryId)
                            editAddressRequestParams.addProperty("area_id", selectedAreaId)
                            editAddressRequestParams.addProperty(
                                "delivery_date", arguments?.getString(
                                    "delivery_date"
                                )
                            )
                            val editAddressResponse =
                                api.changeDeliveryAddressBasedOnDate(
                                    requestBody = editAddressRequestParams
                                )
                            val msg = ViewUtils.getMessage(editAddressResponse)
                            // The server's message is shown either way; what happens on confirm is
                            // decided by the PopIfAddressUpdated handler with the response.
                            this@AddressFragment.showFragmentInfoDialog(
                                msg,
                                onPositive = PopIfAddressUpdated(
                                    editAddressResponse,
                                    this@AddressFragment
                                )
                            )
                            this@AddressFragment.dismissProgress()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        if (this@AddressFragment.validatePostCodeOnSaveClickSuspend()) {
                            val api: MealsApi =
                                AppApplication.getOrCreateApiClient()
                            // With includeDetails false, only identity, language, country and area
                            // go out; the address itself is named by address_id.
                            val editAddressRequestParams: JsonObject =
                                buildAddressRequest(false)
                            editAddressRequestParams.addProperty(
                                "order_id", arguments?.getString(
                                    "order_id"
                                )
                            )
                            editAddressRequestParams.addProperty("country_id", this@AddressFragment.countryObject.countryId)
                            editAddressRequestParams.addProperty("area_id", this@AddressFragment.selectedAreaId)
                            // findMatchingAddressId is evaluated again here; it gives the same id
                            // as the check above as long as the form has not changed.
                            editAddressRequestParams.addProperty(
                                "address_id",
                                findMatchingAddressId()
                            )
                            editAddressRequestParams.addProperty(
                                "delivery_date", arguments?.getString(
                                    "delivery_date"
                                )
                            )
                            val editAddressResponse =
                                api.editDeliveryAddressBasedOnDate(requestBody = editAddressRequestParams)
                            val msg = ViewUtils.getMessage(editAddressResponse)
                            this@AddressFragment.showFragmentInfoDialog(
                                msg,
                                onPositive = PopIfAddressUpdated(
                                    editAddressResponse,
                                    this@AddressFragment
                                )
                            )
                            this@AddressFragment.dismissProgress()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (isAddressMatchingFields(editAddressArgument)) {
                parentFragmentManager.popBackStack()
            } else if (findMatchingAddressId().isNullOrBlank()) {
                try {
                    if (this@AddressFragment.validatePostCodeOnSaveClickSuspend()) {
                        val api: MealsApi =
                            AppApplication.getOrCreateApiClient()
                        val editAddressRequestParams: JsonObject =
                            buildAddressRequest()
                        editAddressRequestParams.addProperty(
                            "order_id", arguments?.getString(
                                "order_id"
                            )
                        )
                        editAddressRequestParams.addProperty("country_id", this@AddressFragment.countryObject.countryId)
                        editAddressRequestParams.addProperty("area_id", this@AddressFragment.selectedAreaId)
                        editAddressRequestParams.addProperty(
                            "address_change",
                            valueOfAddressChangeButton
                        )
                        // The address_change value is passed through as given by the caller; no
                        // meaning is given to it here.
                        val editAddressResponse = api.changeDeliveryAddress(
                            requestBody = editAddressRequestParams
                        )
                        val msg = ViewUtils.getMessage(editAddressResponse)
                        this@AddressFragment.showFragmentInfoDialog(
                            msg,
                            onPositive = PopIfAddressUpdated(
                                editAddressResponse,
                                this@AddressFragment
                            )
                        )
                        this@AddressFragment.dismissProgress()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    if (this@AddressFragment.validatePostCodeOnSaveClickSuspend()) {
                        val api: MealsApi =
                            AppApplication.getOrCreateApiClient()
                        val editAddressRequestParams: JsonObject =
                            buildAddressRequest(false)
                        editAddressRequestParams.addProperty(
                            "order_id", arguments?.getString(
                                "order_id"
                            )
                        )
                        editAddressRequestParams.addProperty("country_id", this@AddressFragment.countryObject.countryId)
                        editAddressRequestParams.addProperty("area_id", this@AddressFragment.selectedAreaId)
                        // Like the date branch, this one sends identity fields plus the matched
                        // saved address id, not the form's contents.
                        editAddressRequestParams.addProperty(
                            "address_id",
                            findMatchingAddressId()
                        )
                        editAddressRequestParams.addProperty(
                            "address_change",
                            valueOfAddressChangeButton
                        )
                        val editAddressResponse =
                            api.editAllOrderAddresses(requestBody = editAddressRequestParams)
                        val msg = ViewUtils.getMessage(editAddressResponse)
                        this@AddressFragment.showFragmentInfoDialog(
                            msg,
                            onPositive = PopIfAddressUpdated(
                                editAddressResponse,
                                this@AddressFragment
                            )
                        )
                        this@AddressFragment.dismissProgress()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Runs after every branch, so a progress dialog shown for a failed validation or a
            // thrown request is always closed.
            progressDialog?.dismiss()
        }
    }

    /**
     * addressId is stored as this.addressId and passed on as "address_id".
     */
    fun goToSummaryFragment(addressId: String) {
        // Retail flows go straight to the summary with the form's visible fields and the shown
        // address; no saved menu or temp order is needed.
        if (arguments?.getBoolean("isRetail") == true) {
            try {
                this.addressId = addressId
                this.dismissProgress()

                val bundle = Bundle()
                // The new bundle starts with every argument of this screen, so the summary sees
                // the plan, dates and flags that this screen was given.
                bundle.putAll(arguments)
                bundle.putString("address_id", addressId)

                // Each pair is a label resource and its view. Only visible views are included, and
                // "*" is removed from the label, so a label such as "Town*" is shown as "Town".
                val fieldsToSave = listOf(
                    R.string.first_name to binding.firstName,
                    R.string.last_name to binding.lastName,
                    R.string.address_line_1 to binding.address1,
                    R.string.address_line_2 to binding.address2,
                    R.string.town to binding.town,
                    R.string.post_code to binding.postCode,
                    R.string.country to binding.countryEt,
                    this.extrasHint to binding.extraDirections,
                    R.string.whatsapp_number to binding.whatsappNumber
                )

                val arrAddressDetails = ArrayList<AddressKeyValues>()
                for ((first, second) in fieldsToSave) {
                    if (second.visibility == View.VISIBLE) {
                        val name: String = getString(first).replace("*", "")
                        val value = second.text.toString()
                        arrAddressDetails.add(AddressKeyValues(name, value))
                    }
                }
                bundle.putParcelableArrayList("deliveryAddressPairList", arrAddressDetails)
                bundle.putParcelable("selectedAddress", this.address)
                bundle.putString("address_id", addressId)
                replaceFragment(SummaryFragment2().also { it.arguments = bundle })

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                // Navigation needs a finished save; otherwise saveSubscription(true, id) runs and
                // calls back here once savedMenu is set and saving is false.
                if (!this.saving && this.savedMenu != null) {
                    this.addressId = addressId
                    this.dismissProgress()

                    val summaryFragment = SummaryFragment2()
                    val bundle = Bundle()
                    bundle.putAll(arguments)
                    bundle.putParcelable("SavedMenu", this.savedMenu!!)
                    bundle.putString("address_id", addressId)
                    bundle.putString("temporary_order_id", this.tempOrderId)

                    val fieldsToSave = listOf(
                        R.string.first_name to binding.firstName,
                        R.string.last_name to binding.lastName,
                        R.string.address_line_1 to binding.address1,
                        R.string.address_line_2 to binding.address2,
                        R.string.town to binding.town,
                        R.string.post_code to binding.postCode,
                        R.string.country to binding.countryEt,
                        this.extrasHint to binding.extraDirections,
                        R.string.whatsapp_number to binding.whatsappNumber
                    )

                    val arrAddressDetails = ArrayList<AddressKeyValues>()
                    for ((key, value) in fieldsToSave) {
                        if (value.visibility == View.VISIBLE) {
                            val title: String = getString(key).replace("*", "")
                            val text = value.text.toString()
                            arrAddressDetails.add(AddressKeyValues(title, text))
                        }
                    }
                    bundle.putParcelableArrayList("deliveryAddressPairList", arrAddressDetails)

                    // An id that is not in the list, such as one for a newly saved address,
                    // triggers a refresh of the saved addresses.
                    val selectedAddress = addressList.firstOrNull { it.addressId == addressId }
                    if (selectedAddress == null) {
                        // The refresh runs alongside the navigation below. When it returns it
                        // replaces addressList and address on this instance, which is what a
                        // return to this screen shows.
                        lifecycleScope.launch {
                            try {
                                val params = ViewUtils.createRequestParams()
                                params.addProperty(
                                    "token",
                                    SessionStore.getUser(this@AddressFragment.requireContext())?.token
                                )
                                params.addProperty(
                                    "customer_id",
                                    SessionStore.getUser(this@AddressFragment.requireContext())?.customerId
                                )
                                params.addProperty(
                                    "language_id",
                                    SessionStore.getLanguage(this@AddressFragment.activity)
                                )
                                params.addProperty(
                                    "country_id",
                                    this@AddressFragment.countryObject.countryId
                                )

                                params.addProperty("area_id", this@AddressFragment.selectedAreaId)
                                val mealsApi =
                                    AppApplication.getOrCreateApiClient()
                                val myAddresses = mealsApi.getMyAddresses(requestBody = params)
                                val result = myAddresses.result
                                // A null result leaves the list and address unchanged, but
                                // setTexts still runs with whatever address holds.
                                if (result != null) {
                                    this@AddressFragment.addressList.clear()
                                    this@AddressFragment.addressList.addAll(result)
                                    this@AddressFragment.address = result.firstOrNull { it.addressId == addressId }
                                }
                                this@AddressFragment.setTexts(this@AddressFragment.address)

                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                        }
                    }


                    summaryFragment.arguments = bundle
                    val user = SessionStore.getUser()
                    // A stored user without a mobile number is sent to AddPhoneFragment with the
                    // same bundle instead of the summary.
                    if (!user?.mobile_number.isNullOrBlank()) {
                        replaceFragment(summaryFragment)
                    } else {
                        val addPhone = AddPhoneFragment()
                        addPhone.arguments = bundle
                        replaceFragment(addPhone)
                    }
                } else {
                    this.saveSubscription(true, addressId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * All ten pairs must match. Area is not compared.
     */
    fun isAddressMatchingFields(address: Address?): Boolean {
        // A null address compares every view against null; the outcome then depends on how
        // FragmentFactory.matchesText treats null.
        val pairs = arrayOf(
            binding.addressnameET to address?.addressName,
            binding.firstName to address?.fullname,
            binding.lastName to address?.lastname,
            binding.postCode to address?.postcode,
            binding.address1 to address?.addressLine1,
            binding.address2 to address?.addressLine2,
            binding.town to address?.town,
            binding.flatOrHouseNumber to address?.flatOrHouseNumber,
            binding.extraDirections to address?.extraDirection,
            binding.whatsappNumber to address?.whatsapp
        )
        // Stops at the first pair that differs, so findMatchingAddressId compares as few fields as
        // possible for each entry.
        for ((view, value) in pairs) {
            if (!FragmentFactory.matchesText(
                    view,
                    value
                )
            ) return false
        }
        return true
    }

    /**
     * Passes when every visible one of these seven views has text and an area is known: either the
     * spinner is past its hint (position 1 or higher) or SessionStore holds an area id. A hidden,
     * empty view does not block. On failure the mandatory-fields dialog is shown.
     */
    fun validateRequiredFields(): Boolean {
        val baseData = arrayOf(
            binding.addressnameET,
            binding.countryEt,
            binding.postCode,
            binding.firstName,
            binding.lastName,
            binding.address1,
            binding.town
        )
        val savedArea = SessionStore.getSavedArea(activity)
        if (!baseData.map {
            (ViewUtils.isEmpty(it) &&
                    it.visibility == View.VISIBLE)
        }.contains(true) &&
            ((this.binding.selectAreaSpinner.selectedItemPosition >= 1) || (!savedArea?.areaId.isNullOrEmpty()))
        ) return true

        showFragmentMessageDialog(
            R.string.please_fill_mandatory_fields
        )
        return false
    }

    /**
     * Opens the sheet for both tabs: it redraws the tabs, rebinds tab and back clicks, replaces
     * the slide callback and text watcher, expands the sheet and puts postCode in the search box.
     * A lookup runs only when postCode is not blank.
     */
    fun searchPostCode(postCode: String) {
        searchPerformed = true
        updateBottomSheetTabs()
        binding.bottmSheet1.savedAddress.setOnClickListener {
            searchMode = 0
            updateBottomSheetTabs()

        }

        binding.bottmSheet1.searchPostCode.setOnClickListener {
            searchMode = 1
            updateBottomSheetTabs()
        }

        // The sheet's back button leaves the whole screen, not just the sheet.
        binding.bottmSheet1.backButton.setOnClickListener {
            KeyboardUtils.hideKeyboard(activity)
            requireActivity().supportFragmentManager.popBackStack()
        }

        // Not hideable, so the sheet can be dragged no lower than collapsed.
        bottomSheetBehavior?.setHideable(false)
        // The callback and the text watcher of an earlier call are removed before new ones are added.
        sheetCallback?.let { bottomSheetBehavior?.removeBottomSheetCallback(it) }
        searchWatcher?.let { binding.bottmSheet1.editTextSearch.removeTextChangedListener(it) }
        bottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Offsets below 0 only occur between collapsed and hidden, so only 0 to 1 is used
                // as overlay alpha; for example 0.5 makes the overlay half transparent.
                if (slideOffset >= 0 && slideOffset <= 1) {
                    try {
                        binding.mainContentOverlay.alpha = slideOffset
                    } catch (_: Exception) {
                    }
                }
            }
        }.also { sheetCallback = it })
        showAddressOptions()


        // Old lookup results are cleared before the new postcode is shown, so stale addresses are
        // not listed for it.
        binding.bottmSheet1.recyclerViewPostCode.adapter = null
        binding.bottmSheet1.editTextSearch.setText(postCode)
        binding.bottmSheet1.editTextSearch.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.bottmSheet1.deleteSearch.visibility =
                    if (binding.bottmSheet1.editTextSearch.text.toString().length > 0) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        }.also { searchWatcher = it })

        binding.bottmSheet1.searchIcon.setOnClickListener { searchPostCodeOnDone() }
        ViewUtils.setOnDoneAction(binding.bottmSheet1.editTextSearch) {
            searchPostCodeOnDone()
        }

        binding.bottmSheet1.deleteSearch.setOnClickListener {
            binding.bottmSheet1.editTextSearch.setText("")
            binding.bottmSheet1.recyclerViewPostCode.adapter = null
        }

        // The keyboard is hidden whether or not a lookup follows, so the sheet is fully visible.
        KeyboardUtils.hideKeyboard(activity)
        if (!postCode.isBlank()) {

            lifecycleScope.launch {
                try {
                    progressDialog?.show()

                    val key = "YOUR_FETCHIFY_KEY"
                    // The request carries the service key, the postcode as given and the
                    // data_formatted response option.
                    val requestBody = JsonObject()
                    requestBody.addProperty("key", key)
                    requestBody.addProperty("postcode", postCode)
                    requestBody.addProperty("response", "data_formatted")
                    val response = AppApplication.getOrCreateApiClient()
                        .fetchPostcodeAddress(requestBody)

                    // Error code "0001" shows the service's message and then offers manual entry
                    // (the catch below), instead of listing the empty result.
                    if (response.error_code == "0001") {
                        this@AddressFragment.showFragmentInfoDialog(
                            response.error_msg
                        )
                        throw IllegalStateException(response.error_msg)
                    }
                    progressDialog?.dismiss()
                    // Results are listed with a DeliveryPointSelectedHandler that receives this
                    // fragment and the whole response; after a successful lookup the manual-entry
                    // button is hidden and the postcode field locked.
                    binding.bottmSheet1.recyclerViewPostCode.adapter = DeliveryPointAdapter(
                        response, DeliveryPointSelectedHandler(this@AddressFragment, response)
                    )
                    isEnterManuallyVisible = false
                    binding.bottmSheet1.enterAddressManually
                        .setVisibility(if (isEnterManuallyVisible == false) View.GONE else View.VISIBLE)
                    setFieldsEnabled(false)

                } catch (e: Exception) {
                    // Any failure, including the thrown "0001" case, offers manual entry; tapping
                    // it unlocks the postcode field and collapses the sheet so the form can be
                    // typed in.
                    e.printStackTrace()
                    progressDialog?.dismiss()
                    isEnterManuallyVisible = true
                    binding.bottmSheet1.enterAddressManually
                        .setVisibility(if (isEnterManuallyVisible == false) View.GONE else View.VISIBLE)
                    binding.bottmSheet1.enterAddressManually.setOnClickListener {
                        setFieldsEnabled(true)
                        showSearchPanel()
                    }
                }
            }
        }
    }

    /**
     * Besides switching tabs, it shows the plan's delivery address at the top of the sheet
     * whenever a plan argument is present.
     */
    fun updateBottomSheetTabs() {
        // Show the plan's delivery address when a plan is being edited
        if (arguments?.get("plan") != null) {
            binding.bottmSheet1.deliveryAddress.visibility = View.VISIBLE
            binding.bottmSheet1.deliveryAddressLabel.visibility = View.VISIBLE

            val plan = planArgument
            // A null plan leaves addressFields null, so the loop below adds nothing and the box
            // stays empty.
            val addressFields = plan?.let { it.buildAddressFields(planArgument?.addressForEdit()) }

            val label = Color.parseColor("#222222")
            val value = Color.parseColor("#3D4246")

            binding.bottmSheet1.deliveryAddress.text = ""
            // Each row becomes a label span followed by a medium-font value span, with a newline
            // between rows only; for example three rows get two newlines.
            addressFields?.forEachIndexed { index, row ->
                binding.bottmSheet1.deliveryAddress.append(
                    TextSpans.build(LabelSpannableSupplier(label, this, row))
                )
                binding.bottmSheet1.deliveryAddress.append(
                    TextSpans.build(
                        MediumFontSpannableSupplier(
                            value,
                            row,
                            this
                        )
                    )
                )
                if (index != addressFields.size - 1) binding.bottmSheet1.deliveryAddress.append("\n")
            }

            binding.bottmSheet1.deliveryAddressLabel.setOnClickListener {
                binding.bottmSheet1.deliveryAddress.performClick()
            }
            // Tapping the plan's address puts it in the form, shows the delete button and
            // collapses the sheet.
            binding.bottmSheet1.deliveryAddress.setOnClickListener {
                address = planArgument?.addressForEdit()
                setTexts(address)
                binding.deleteAddress.visibility = View.VISIBLE
                showSearchPanel()
            }
        }

        // Mode 0 makes the saved tab bold with the background drawable, shows the saved list,
        // hides the search box and the manual-entry button, and binds a new AddressAdapter over
        // addressList.
        if (searchMode == 0) {
            KeyboardUtils.hideKeyboard(activity)
            ViewUtils.setFont(
                this@AddressFragment.binding.bottmSheet1.savedAddress,
                R.font.fontName_gotham_bold
            )
            ViewUtils.setFont(
                this@AddressFragment.binding.bottmSheet1.searchPostCode,
                R.font.fontName_gotham_book
            )

            binding.bottmSheet1.savedAddress.setBackgroundResource(R.drawable.bg34234342342)
            binding.bottmSheet1.searchPostCode.background = null

            binding.bottmSheet1.recyclerAddressListINBS.visibility = View.VISIBLE
            binding.bottmSheet1.recyclerViewPostCode.visibility = View.GONE
            // Choosing a saved address runs fillFormIfPostcodeValid in lifecycleScope.
            binding.bottmSheet1.recyclerAddressListINBS.adapter =
                AddressAdapter(addressList) { selectedAddress ->
                    lifecycleScope.launch(
                        block = { fillFormIfPostcodeValid(
                            this@AddressFragment,
                            selectedAddress
                        ) }
                    )
                }

            binding.bottmSheet1.LLSearch.visibility = View.GONE
            binding.bottmSheet1.savedAddress.setTextColor(Color.WHITE)
            binding.bottmSheet1.searchPostCode.setTextColor(-8816263)
            binding.bottmSheet1.enterAddressManually.visibility = View.GONE

        } else {
            // Mode 1 reverses the styling, shows the search box and result list, and restores the
            // manual-entry button from isEnterManuallyVisible.
            ViewUtils.setFont(
                this@AddressFragment.binding.bottmSheet1.savedAddress,
                R.font.fontName_gotham_book
            )
            ViewUtils.setFont(
                this@AddressFragment.binding.bottmSheet1.searchPostCode,
                R.font.fontName_gotham_bold
            )

            binding.bottmSheet1.savedAddress.background = null
            binding.bottmSheet1.searchPostCode.setBackgroundResource(R.drawable.bg34234342342)

            binding.bottmSheet1.recyclerAddressListINBS.visibility = View.GONE
            binding.bottmSheet1.recyclerViewPostCode.visibility = View.VISIBLE
            binding.bottmSheet1.LLSearch.visibility = View.VISIBLE
            binding.bottmSheet1.searchPostCode.setTextColor(Color.WHITE)
            binding.bottmSheet1.savedAddress.setTextColor(-8816263)
            binding.bottmSheet1.enterAddressManually
                .setVisibility(if (isEnterManuallyVisible == false) View.GONE else View.VISIBLE)
        }
    }

    /**
     * Shows a non-cancelable dialog with the server's message; close and OK only dismiss it, while
     * the negative button dismisses it and opens a fixed chat link through ACTION_VIEW.
     */
    fun showPostcodeRejectedDialog(apiResponseMessage: String?) {
        KeyboardUtils.hideKeyboard(requireActivity())
        val dialogBinding =
            AlertDialogTwoBinding.inflate(layoutInflater, null, false)
        dialogBinding.title.setText(getString(R.string.gastroMealPrep))
        dialogBinding.message.setText(apiResponseMessage)
        dialogBinding.positive.setText(getString(R.string.ok))
        val dialog =
            AlertDialog.Builder(requireContext(), R.style.MyDialogTheme1)
                .setView(dialogBinding.getRoot())
                .setCancelable(false)
                .show()
        val window = dialog.window
        // ColorDrawable(0) is transparent, so only the inflated layout's own background is seen.
        if (window != null) window.setBackgroundDrawable(ColorDrawable(0))

        dialogBinding.close.setOnClickListener { dialog.dismiss() }
        dialogBinding.positive.setOnClickListener { dialog.dismiss() }
        dialogBinding.negative.setOnClickListener {
            dialog.dismiss()
            // startActivity throws ActivityNotFoundException if no app on the device can open the
            // link.
            val whatsAppIntent = Intent(Intent.ACTION_VIEW)
            val uri = Uri.parse("https://wa.me/447700900000?text=Messaging via Sample app")
            whatsAppIntent.setData(uri)
            startActivity(whatsAppIntent)
        }
    }

    /**
     * Always includes token, customer, language, country and area. With includeDetails true it
     * adds every form field plus latitude and longitude as they are stored now, so a null
     * coordinate is added as JSON null.
     */
    fun buildAddressRequest(includeDetails: Boolean = true): JsonObject {
        val params = ViewUtils.createRequestParams()
        params.addProperty("token", SessionStore.getUser(this.requireContext())?.token)
        params.addProperty(
            "customer_id",
            SessionStore.getUser(this.requireContext())?.customerId
        )
        params.addProperty(
            "language_id",
            SessionStore.getLanguage(activity)
        )
        params.addProperty("country_id", this.countryObject.countryId)
        params.addProperty("area_id", this.selectedAreaId)

        if (includeDetails) {
            params.addProperty("address_name", binding.addressnameET.text.toString())
            params.addProperty("name", binding.firstName.text.toString())
            params.addProperty("lastname", binding.lastName.text.toString())
            params.addProperty("country", binding.countryEt.text.toString())
            params.addProperty("postcode", binding.postCode.text.toString())
            params.addProperty("address_line_1", binding.address1.text.toString())
            params.addProperty("address_line_2", binding.address2.text.toString())
            params.addProperty("town", binding.town.text.toString())
            params.addProperty("flat", binding.flatOrHouseNumber.text.toString())
            params.addProperty("extra_direction", binding.extraDirections.text.toString())
            params.addProperty("whatsapp", binding.whatsappNumber.text.toString())
            params.addProperty("latitude", this.latitude)
            params.addProperty("longitude", this.longitude)
            params.addProperty("governate", "")
        }

        return params
    }

    /**
     * Returns the id of the first saved address, in list order, whose ten fields equal the form;
     * an empty list or no match gives null, which the save and update paths treat as a new
     * address.
     */
    fun findMatchingAddressId(): String? {
        for (addr in addressList) {
            if (isAddressMatchingFields(addr)) {
                return addr.addressId
            }
        }
        return null
    }

    /**
     * Both branches of the first test hide the select-address layout; only the branch with no
     * stored user or no saved address also hides the delete button.
     */
    fun updateAddButtonVisibility() {
        try {
            if (SessionStore.getUser(activity) != null &&
                this.addressList.getOrNull(0) != null
            ) {
                if (arguments?.getBoolean("addressSelection", false) == true) {
                    binding.selectAddressLayout.visibility = View.GONE
                } else {
                    binding.selectAddressLayout.visibility = View.GONE
                }
            } else {
                // If no user or no addresses, hide selection and delete
                binding.selectAddressLayout.visibility = View.GONE
                binding.deleteAddress.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Yes runs deleteAddress; the dialog itself does not check for an address id.
     */
    fun showDeleteConfirmation() {
        showFragmentInfoDialog(
            getString(R.string.are_you_sure_to_delete_this_address),
            positiveText = getString(R.string.yes),
            onPositive = { deleteAddress() }
        )
    }
}
