/*
 * Collects a US delivery address and either passes it on toward checkout or rewrites the address
 * of an existing order. A bottom sheet over the form lists the saved addresses, offers a search
 * whose results go through UsaResultAdapter and PostCodeItemCallback, and, with a plan, shows the
 * order's current address; backAction closes the sheet before leaving the screen. Start-up loads
 * the country and its areas, the states and the saved addresses, prefills from a preset or the
 * plan address, and may open the sheet once. Saving validates the form, then reuses a matching
 * saved address or saves a new one after addTempBooking. goToSummaryFragment saves a copy of the
 * menu before navigating, and with a plan a confirmation leads to one of four order-address calls.
 * gov, selectedAreaId, the coordinates and the cached lists are shared with the listener and
 * action objects that receive this fragment.
 */
package address

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.adapter.AddressAdapter
import app.adapter.HintSpinnerAdapter
import app.adapter.SimpleSpinnerAdapter
import app.adapter.SpinnerHintAdapter
import app.adapter.UsaResultAdapter
import app.dialog.AddPhoneFragment
import app.dialog.DeliveryMenuViewModel
import app.dialog.showFragmentDialog
import app.dialog.showFragmentInfoDialog
import app.dialog.showFragmentMessageDialog
import app.store.KeyboardUtils
import app.store.SessionStore
import app.store.TextSpans
import app.store.ViewUtils
import app.ui.binding.FragmentAddressUsaBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.activities.LoginActivity
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.Address
import com.zenvatra.gastro.meals.pojo.CountryCode
import com.zenvatra.gastro.meals.pojo.Gov
import com.zenvatra.gastro.meals.pojo.Plan
import com.zenvatra.gastro.meals.pojo.SavedMenu
import com.zenvatra.gastro.meals.pojo.SimpleArea
import com.zenvatra.gastro.meals.pojo.deliveryMenu.ResponseDeliveryMenu
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * US address form (ui_code "4"): name, address lines, town, ZIP code, state and area. Its bottom
 * sheet offers the saved addresses or a ZIP/address search (craftyclicks findAddress, then
 * retrieveAddress for the picked result). Like AddressFragment it saves or reuses an address before
 * the order summary, or, with a plan, changes the address of an existing order.
 */
class AddressFragmentUSA : BaseFragment() {
    /**
     * Set in onCreateView; every method reads its views through this, so none of them may run
     * before the view exists.
     */
    lateinit var binding: FragmentAddressUsaBinding
    /**
     * Scoped to the activity, so the delivery menu picked on earlier screens is readable in
     * saveSubscription.
     */
    lateinit var svm: DeliveryMenuViewModel
    /**
     * Filled by loadCountry. setTextsSuspend only reselects the area spinner once this is
     * non-null.
     */
    var areaList: List<SimpleArea>? = null
    var selectedArea: SimpleArea? = null
    /**
     * Sent as area_id in the address, booking and menu requests; setTextsSuspend takes it from any
     * address that has an area.
     */
    var selectedAreaId: String? = null
    /**
     * Null means the states are not fetched yet; loadStates and setTextsSuspend both use that as
     * their trigger.
     */
    var governates: List<Gov>? = null
    /** The chosen state. */
    var gov: Gov? = null
    /**
     * setTexts and setTextsSuspend do not assign this, so each caller sets it explicitly. It takes
     * priority in setupAreaSpinner and supplies the id that deleteAddress removes.
     */
    var selectedAddress: Address? = null
    /** The id of the address the order goes to, once it is known. */
    var addressIdArgument: String? = null
    /**
     * Kept in picker order after the hint row, so picker row n maps to index n - 1.
     */
    val addressList = ArrayList<Address>()
    /**
     * While null, goToSummaryFragment saves the menu instead of navigating.
     */
    private var savedMenu: SavedMenu? = null
    private var temporaryOrderId: String? = null
    /**
     * True while saveSubscription's request runs; goToSummaryFragment checks it with savedMenu.
     */
    private var saving = false
    /**
     * Set whenever the sheet opens, so the automatic opening at start-up happens at most once per
     * fragment instance.
     */
    private var searchPerformed = false
    /**
     * From the map-pick arguments. Coordinates from an address fill in only while this is still
     * null.
     */
    private var latitude: String? = null
    private var longitude: String? = null
    /**
     * Bound in onViewCreated; before that the ?. calls on it do nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Built in onViewCreated, so the getter returns null before the view exists.
     */
    private var backAction: (() -> Unit)? = null

    /** What the back key does on this screen (MainActivity asks for it). */
    fun getBackAction(): (() -> Unit)? = backAction

    /**
     * Re-read from the arguments on every access. Non-null means an existing order is being
     * edited.
     */
    private val plan: Plan?
        get() = arguments?.getParcelable("plan")

    /** The plan address's country wins over the saved one. */
    private val country: CountryCode?
        get() = plan?.addressForEdit()?.countryObjectFetchedManually ?: SessionStore.getSavedCountry(activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        svm = ViewModelProvider(requireActivity())[DeliveryMenuViewModel::class.java]
        // Not cancelable, so back or a tap outside cannot dismiss the loader mid-request.
        progressDialog?.setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddressUsaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setScreenName("Address")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Not hideable, so the sheet moves only between expanded and collapsed.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.bottomSheetContainer)
        bottomSheetBehavior?.isHideable = false
        ViewUtils.getAllChildren(binding.root).filterIsInstance<TextView>().forEach { ViewUtils.setDefaultFont(it) }
        // The extra-directions field is labelled as a door code here, both as its hint and in the
        // summary pairs.
        binding.extraDirections.setHint(R.string.doorCode)
        binding.extraDirections.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the typed length against 40; for example, 12 characters read "12/40".
                binding.counter.text = s.toString().length.toString() + "/40"
            }
        })
        // The name fields start from the signed-in user, and an address with its own names
        // overwrites them later.
        val user = SessionStore.getUser(activity)
        binding.firstName.setText(user?.customerName)
        binding.lastName.setText(user?.lastname)
        binding.countryInput.setText(country?.name)
        // A map pick fills the ZIP code and first line unless an address was passed.
        val geoData = arguments?.getParcelable<GeoCoderResponse>("marker_geo_data")
        if (geoData != null && arguments?.get("selected_address") == null) {
            // The map's postal code goes into the ZIP field and its formatted address into the
            // first line.
            binding.postCode.setText(geoData.postal_code)
            binding.address1.setText(geoData.formattedAddress)
        }
        // Read before any prefill, so a map pick's coordinates win over those of a saved address.
        latitude = arguments?.getString("marker_latitude")
        longitude = arguments?.getString("marker_longitude")
        if (plan != null) binding.saveButton.setText(R.string.update)

        // Back first collapses an expanded sheet; only a back press with the sheet collapsed
        // leaves the screen.
        backAction = {
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) hideSearchSheet()
            else parentFragmentManager.popBackStack()
        }
        binding.backSpecial.setOnClickListener { backAction?.invoke() }
        binding.selectAreaLayout.setOnClickListener { binding.selectAreaSpinner.performClick() }
        binding.governorate.setOnClickListener { binding.governorateSpinner.performClick() }
        binding.selectAddressLayout.setOnClickListener { binding.selectAddressSpinner.performClick() }
        // Tapping the ZIP row opens the search only while the ZIP is empty. The lens always
        // searches the typed text, trimmed, so " 10001 " becomes "10001".
        binding.postCodeLayout.setOnClickListener { if (ViewUtils.isEmpty(binding.postCode)) showSearchSheet(1) }
        binding.searchPostCodeLens.setOnClickListener { showSearchSheet(1, binding.postCode.text.toString().trim()) }
        // Deletion needs a selected address with a non-empty id; otherwise the click does nothing.
        binding.deleteAddress.setOnClickListener {
            if (!selectedAddress?.addressId.isNullOrEmpty()) {
                showFragmentInfoDialog(
                    getString(R.string.are_you_sure_to_delete_this_address),
                    positiveText = getString(R.string.yes)
                ) { deleteAddress() }
            }
        }
        binding.saveButton.setOnClickListener { onSaveClick() }
        // The sheet's listeners are wired before any data loads, so the sheet responds even if
        // loading fails.
        setupSearchSheet()

        // loadCountry runs in its own coroutine, so the areas may arrive before or after the
        // preset. Either order selects the same area, because setTextsSuspend skips the spinner
        // while areaList is null and loadCountry's setupAreaSpinner then reads selectedAddress.
        loadCountry()
        lifecycleScope.launch {
            try {
                // A failure is only logged, so the saved addresses still load.
                loadStates()
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
            // The list is consumed once, so a rebuilt view does not bring back a deleted address.
            val fromArgs = arguments?.getParcelableArrayList<Address>("address_list")
            arguments?.remove("address_list")
            if (!fromArgs.isNullOrEmpty()) {
                addressList.clear()
                addressList.addAll(fromArgs)
            }
            // Three sources in order: selected_address, then selected_addressSpecialUSA, then an
            // address already chosen in this instance.
            val preset = arguments?.getParcelable<Address>("selected_address")
                ?: arguments?.getParcelable<Address>("selected_addressSpecialUSA") ?: selectedAddress
            // The fetch runs only for a signed-in user whose list is still empty; otherwise the
            // picker is built from what is at hand.
            if (addressList.isEmpty() && SessionStore.getUser(activity) != null) {
                progressDialog?.show()
                LoadAddressesCoroutine(addressParams(), this@AddressFragmentUSA)()
            } else {
                refreshAddressList()
                updateOrderButtons()
            }
            if (preset != null) {
                // setTextsSuspend does not set the selection, so it is assigned first; that lets
                // setupAreaSpinner prefer the preset's area.
                selectedAddress = preset
                // Awaited in this coroutine; setTextsSuspend fetches the states itself if they are
                // missing, so the state can be matched.
                setTextsSuspend(preset)
                binding.deleteAddress.visibility = View.VISIBLE
            } else if (plan != null) {
                selectedAddress = arguments?.getParcelable("planAddress")
                setTextsSuspend(selectedAddress)
            }
            // Opens the sheet once: on the saved addresses when there are some, else on the search.
            if (arguments?.getBoolean("show_post_popup_if_any") == true && !searchPerformed) {
                // With two saved addresses the sheet opens on the saved tab (0); with none it
                // opens on the search (1).
                showSearchSheet(if (addressList.isEmpty()) 1 else 0)
            }
        }
    }

    /**
     * Request body for LoadAddressesCoroutine: the country and the current area, which may still
     * be null.
     */
    private fun addressParams(): JsonObject {
        val params = ViewUtils.createRequestParams()
        params.addProperty("country_id", country?.countryId)
        params.addProperty("area_id", selectedAreaId)
        return params
    }

    /**
     * Finds the stored country in the localized list (lag_id) to show its name, then loads that
     * country's areas. If the id is not found, neither the name nor the areas change.
     */
    private fun loadCountry() {
        lifecycleScope.launch {
            progressDialog?.show()
            try {
                val api = AppApplication.getOrCreateApiClient()
                val params = ViewUtils.createRequestParams()
                params.addProperty("lag_id", SessionStore.getLanguage(activity))
                val found = api.getCountryList(requestBody = params).data?.find { it?.countryId == country?.countryId }
                if (found != null) {
                    binding.countryInput.setText(found.name)
                    val body = ViewUtils.createRequestParams()
                    body.addProperty("country_id", found.countryId)
                    areaList = api.getAreaList(requestBody = body).data?.filterNotNull()
                    setupAreaSpinner()
                }
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
            // Reached after both success and failure, because exceptions are caught above.
            progressDialog?.dismiss()
        }
    }

    /** Row 0 is the prompt. The form's address area wins over the area saved in the session. */
    private fun setupAreaSpinner() {
        binding.selectAreaSpinner.adapter = SpinnerHintAdapter(
            SimpleSpinnerAdapter(requireContext(), areaList?.map { it.name.orEmpty() }),
            R.layout.spinner_item_1,
            activity,
            getString(R.string.select_area)
        )
        binding.selectAreaSpinner.onItemSelectedListener = AreaSelectedListener(this)
        // Order of preference: the form's address, then the area id set on this screen, then the
        // session's area.
        val wanted = selectedAddress?.area_id ?: selectedAreaId ?: SessionStore.getSavedArea(activity)?.areaId
        // Spinner row = list index + 1 because row 0 is the prompt; index 2 selects row 3. An
        // unknown id (-1) leaves the selection alone.
        val index = areaList?.indexOfFirst { it.areaId == wanted } ?: -1
        if (index >= 0) binding.selectAreaSpinner.setSelection(index + 1)
    }

    /** The states (getDeliveryGovernate) are fetched once per screen; row 0 of the spinner is its hint. */
    private suspend fun loadStates() {
        // After the first success this skips the network and only rebuilds the adapter and
        // listener.
        if (governates == null) {
            governates = AppApplication.getOrCreateApiClient()
                .getDeliveryGovernate(countryId = country?.countryId.orEmpty()).governates
        }
        // The hint row shows the state label rather than the adapter's default hint.
        binding.governorateSpinner.adapter = HintSpinnerAdapter(
            requireContext(), governates?.map { it.nameInCurrentLanguage }, R.layout.spinner_item_1, null, R.string.state
        )
        binding.governorateSpinner.onItemSelectedListener = UsaGovSelectListener(this)
    }

    /** The saved-address picker (row 0 is its hint) and the saved list in the sheet. */
    fun refreshAddressList() {
        // A null addressName becomes an empty label, so the rows stay aligned with addressList.
        binding.selectAddressSpinner.adapter = HintSpinnerAdapter(requireContext(), addressList.map { it.addressName.orEmpty() })
        binding.selectAddressSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position - 1 skips the hint. The hint row gives -1, getOrNull returns null, and
                // nothing changes.
                addressList.getOrNull(position - 1)?.let {
                    selectedAddress = it
                    setTexts(it)
                    binding.deleteAddress.visibility = View.VISIBLE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // A sheet row fills the form through FillFormFromAddress, launched in this fragment's
        // lifecycleScope, so the work is cancelled if the fragment is destroyed.
        binding.bottomSheet.recyclerAddressListINBS.adapter = AddressAdapter(addressList) { address ->
            lifecycleScope.launch { FillFormFromAddress(this@AddressFragmentUSA, address).run() }
        }
    }

    /** The picker shows for a signed-in user with saved addresses when "addressSelection" is set. */
    fun updateOrderButtons() {
        // Guests never see the picker, even when the list is non-empty.
        val hasAddresses = SessionStore.getUser(activity) != null && addressList.isNotEmpty()
        binding.selectAddressLayout.visibility =
            if (hasAddresses && arguments?.getBoolean("addressSelection") == true) View.VISIBLE else View.GONE
        // This only hides the delete button; selection and preset handling show it.
        if (!hasAddresses) binding.deleteAddress.visibility = View.GONE
    }

    /**
     * Non-suspending entry point for click and item listeners. Failures inside setTextsSuspend,
     * such as the states request, are logged instead of thrown.
     */
    fun setTexts(address: Address?) {
        lifecycleScope.launch {
            try {
                setTextsSuspend(address)
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
        }
    }

    /** Fills the form from an address (or clears it for null), with its state and area. */
    suspend fun setTextsSuspend(address: Address?) {
        // An address's coordinates are used only when no map pick supplied any.
        if (address?.latitude != null && latitude == null) {
            latitude = address.latitude
            longitude = address.longitude
        }
        binding.selectAddress.text = address?.addressName
        binding.addressNameInput.setText(address?.addressName)
        binding.address1.setText(address?.addressLine1)
        binding.address2.setText(address?.addressLine2)
        binding.townInput.setText(address?.town)
        binding.postCode.setText(address?.postcode)
        binding.flatOrHouseNumber.setText(address?.flatOrHouseNumber)
        binding.extraDirections.setText(address?.extraDirection)
        binding.whatsappNumber.setText(address?.whatsapp)
        // A null address stops here after the text fields are cleared; the names, state and area
        // keep their previous values.
        if (address == null) return
        address.fullname?.let { binding.firstName.setText(it) }
        address.lastname?.let { binding.lastName.setText(it) }
        // May fetch the states over the network, which is why this function suspends.
        if (governates == null) loadStates()
        // An address whose state id is not in the list leaves gov null and the state label empty.
        gov = governates?.find { it.deliveryGovernateId == address.delivery_governate_id }
        binding.governorate.text = gov?.nameInCurrentLanguage
        // Before loadCountry finishes, areaList is null; its own setupAreaSpinner later picks this
        // area through selectedAddress.
        if (address.area_id != null && areaList != null) {
            selectedAreaId = address.area_id
            setupAreaSpinner()
        }
    }

    private fun setupSearchSheet() {
        val sheet = binding.bottomSheet
        // The two headers switch the sheet between the saved list and the search.
        sheet.savedAddress.setOnClickListener { showTab(0) }
        sheet.searchPostCode.setOnClickListener { showTab(1) }
        sheet.backButton.setOnClickListener { hideSearchSheet() }
        // Choosing manual entry only closes the sheet and leaves the form as it is.
        sheet.enterAddressManually.setOnClickListener { hideSearchSheet() }
        sheet.searchIcon.setOnClickListener { searchAddress(sheet.editTextSearch.text.toString().trim()) }
        // The keyboard's done action runs the same search as the lens icon.
        ViewUtils.setOnDoneAction(sheet.editTextSearch) { searchAddress(sheet.editTextSearch.text.toString().trim()) }
        sheet.deleteSearch.setOnClickListener {
            sheet.editTextSearch.setText("")
            // Dropping the adapter clears the old results together with the text.
            sheet.recyclerViewPostCode.adapter = null
        }
        // With a plan, the sheet offers the order's current address too.
        val plan = plan ?: return
        sheet.deliveryAddress.visibility = View.VISIBLE
        sheet.deliveryAddressLabel.visibility = View.VISIBLE
        sheet.deliveryAddress.text = ""
        // Each row becomes a title span followed by a value span, with line breaks between rows,
        // so three rows produce two breaks.
        val rows = plan.buildAddressFields(plan.addressForEdit())
        rows.forEachIndexed { index, row ->
            sheet.deliveryAddress.append(TextSpans.build(BookFontTitleLambda(Color.parseColor("#222222"), this, row)))
            sheet.deliveryAddress.append(TextSpans.build(MediumFontValueLambda(Color.parseColor("#3D4246"), row, this)))
            if (index != rows.size - 1) sheet.deliveryAddress.append("\n")
        }
        // The label forwards its click to the address text, so both pick the same address.
        sheet.deliveryAddressLabel.setOnClickListener { sheet.deliveryAddress.performClick() }
        sheet.deliveryAddress.setOnClickListener {
            // The plan's address is read again at click time rather than cached when the sheet is
            // built.
            selectedAddress = plan.addressForEdit()
            setTexts(selectedAddress)
            binding.deleteAddress.visibility = View.VISIBLE
            hideSearchSheet()
        }
    }

    /** Opens the sheet on the saved addresses (mode 0) or the search (mode 1), searching query when given. */
    private fun showSearchSheet(mode: Int, query: String = "") {
        // Marks the sheet as shown, which blocks the automatic opening in onViewCreated.
        searchPerformed = true
        showTab(mode)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        binding.mainContentOverlay.visibility = View.VISIBLE
        // An empty listener makes the overlay consume taps, so the form underneath cannot be
        // touched while the sheet is open.
        binding.mainContentOverlay.setOnClickListener { }
        // The form's back button is hidden while the sheet is up; the sheet has its own.
        binding.backSpecial.visibility = View.GONE
        if (query.isNotEmpty()) {
            binding.bottomSheet.editTextSearch.setText(query)
            searchAddress(query)
        }
    }

    /**
     * A bold font marks the active tab. Switching to the saved tab hides the manual-entry link,
     * while switching to the search leaves it as the last search set it.
     */
    private fun showTab(mode: Int) {
        val sheet = binding.bottomSheet
        val saved = mode == 0
        ViewUtils.setFont(sheet.savedAddress, if (saved) R.font.fontName_gotham_bold else R.font.fontName_gotham_book)
        ViewUtils.setFont(sheet.searchPostCode, if (saved) R.font.fontName_gotham_book else R.font.fontName_gotham_bold)
        sheet.recyclerAddressListINBS.visibility = if (saved) View.VISIBLE else View.GONE
        sheet.LLSearch.visibility = if (saved) View.GONE else View.VISIBLE
        sheet.recyclerViewPostCode.visibility = if (saved) View.GONE else View.VISIBLE
        if (saved) sheet.enterAddressManually.visibility = View.GONE
    }

    fun hideSearchSheet() {
        KeyboardUtils.hideKeyboard(activity)
        // Collapsed rather than hidden, because the behavior is not hideable.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        // Removing the listener lets the overlay stop consuming taps once it is gone.
        binding.mainContentOverlay.setOnClickListener(null)
        binding.mainContentOverlay.visibility = View.GONE
        binding.backSpecial.visibility = View.VISIBLE
    }

    /** Looks up a ZIP code or address; a picked result is fetched in full by PostCodeItemCallback. */
    private fun searchAddress(query: String) {
        val sheet = binding.bottomSheet
        // Blank input shows a prompt and sends no request.
        if (query.isEmpty()) {
            showFragmentMessageDialog(R.string.plsPostCode)
            return
        }
        KeyboardUtils.hideKeyboard(activity)
        lifecycleScope.launch {
            progressDialog?.show()
            try {
                // Built as a plain JsonObject rather than through ViewUtils.createRequestParams,
                // and the search is fixed to the usa country.
                val params = JsonObject()
                params.addProperty("key", "YOUR_API_KEY")
                params.addProperty("query", query)
                params.addProperty("country", "usa")
                val response = AppApplication.getOrCreateApiClient().findAddress(requestBody = params)
                // The callback also gets the query, alongside each picked result.
                sheet.recyclerViewPostCode.adapter = UsaResultAdapter(response, PostCodeItemCallback(this@AddressFragmentUSA, query))
                // Without results the address can still be typed in by hand.
                sheet.enterAddressManually.visibility = if (response.results.isNullOrEmpty()) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                ViewUtils.logException(e)
                // A failed search offers manual entry, just as an empty result does.
                sheet.enterAddressManually.visibility = View.VISIBLE
            }
            progressDialog?.dismiss()
        }
    }

    /**
     * Every visible required field must be filled, and an area must be chosen in the spinner or
     * saved in the session.
     */
    private fun validateFields(): Boolean {
        val required = arrayOf<TextView>(
            binding.addressNameInput, binding.countryInput, binding.postCode, binding.firstName,
            binding.lastName, binding.address1, binding.townInput, binding.governorate
        )
        // Unlike the Kuwait form there is no house-or-building rule; only the visible required
        // fields count.
        val missing = required.any { it.visibility == View.VISIBLE && ViewUtils.isEmpty(it) }
        // Position 0 is the prompt, so 1 or more means an area was picked; the session's saved
        // area is the fallback.
        val areaKnown = binding.selectAreaSpinner.selectedItemPosition >= 1 ||
            !SessionStore.getSavedArea(activity)?.areaId.isNullOrEmpty()
        if (!missing && areaKnown) return true
        showFragmentMessageDialog(R.string.please_fill_mandatory_fields)
        return false
    }

    private fun findMatchingAddressId(): String? = addressList.firstOrNull { isSameAsForm(it) }?.addressId

    /**
     * Compares each form view with the address field, including ZIP and town. The state is matched
     * by delivery_governate_id, and an address without one matches any state.
     */
    private fun isSameAsForm(a: Address?): Boolean = arrayOf(
        binding.addressNameInput to a?.addressName, binding.firstName to a?.fullname, binding.lastName to a?.lastname,
        binding.postCode to a?.postcode, binding.address1 to a?.addressLine1, binding.address2 to a?.addressLine2,
        binding.townInput to a?.town, binding.flatOrHouseNumber to a?.flatOrHouseNumber,
        binding.extraDirections to a?.extraDirection, binding.whatsappNumber to a?.whatsapp
    ).all { (view, value) -> TextViewHelper.isTextEqual(view, value) } &&
        (a?.delivery_governate_id == null || a.delivery_governate_id == gov?.deliveryGovernateId)

    private fun onSaveClick() {
        if (!validateFields()) return
        // Without a plan the address goes on to checkout. With a plan, an unchanged form just
        // leaves the screen, and any change asks for confirmation first.
        if (plan == null) {
            submitAddress()
        } else if (isSameAsForm(arguments?.getParcelable("planAddress"))) {
            parentFragmentManager.popBackStack()
        } else {
            // The chosen action object holds this fragment and runs as the dialog's positive
            // action.
            showUpdateDialog(if (arguments?.getBoolean("editForDate") == true) UsaUpdateAddressForDateAction(this) else UsaUpdateOrderAddressAction(this))
        }
    }

    /** A matching saved address is reused; a new one needs a signed-in user and is saved first. */
    private fun submitAddress() {
        // A match avoids a duplicate save: the existing id goes straight through the booking to
        // the summary.
        val matchingId = findMatchingAddressId()
        if (matchingId != null) {
            progressDialog?.show()
            // The loader stays up across the booking and is dismissed by goToSummaryFragment or by
            // an error path.
            addTempBooking(UsaGoToSummaryAction(this, matchingId))
        } else if (SessionStore.getUser(activity) == null) {
            showFragmentDialog(
                message = getString(R.string.plsLoginToUseTheFeture),
                positiveText = getString(R.string.login),
                onPositive = {
                    startActivityForResult(Intent(requireActivity(), LoginActivity::class.java).putExtra("Redirected", 3), 100)
                },
                negativeText = getString(R.string.cancel)
            )
        } else {
            progressDialog?.show()
            // The new address is saved only after the temporary booking completes.
            addTempBooking(SaveAddressLambda(this))
        }
    }

    /** Starts the temporary booking and keeps its temporary_order_id; proceed runs after it either way. */
    private fun addTempBooking(proceed: () -> Unit) {
        // An unsuccessful response shows the server message and returns without calling proceed.
        // An exception is only logged, and proceed still runs with temporaryOrderId unchanged.
        lifecycleScope.launch {
            try {
                val params = ViewUtils.createRequestParams()
                params.addProperty("main_plan_id", arguments?.getString("main_plan"))
                params.addProperty("sub_plan_id", arguments?.getString("sub_plan"))
                params.addProperty("subscription_type", arguments?.getString("type"))
                params.addProperty("start_date", arguments?.getString("start_date"))
                params.addProperty("area_id", selectedAreaId)
                params.addProperty("country_id", country?.countryId)
                params.addProperty("device_ip", "")
                val response = AppApplication.getOrCreateApiClient().addTempBooking(params = params)
                if (!ViewUtils.isSuccess(response)) {
                    progressDialog?.dismiss()
                    showFragmentInfoDialog(ViewUtils.getMessage(response))
                    return@launch
                }
                temporaryOrderId = response.get("temporary_order_id")?.asString
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
            proceed()
        }
    }

    /** The address fields sent to addAddress and the order-address calls (only ids when includeDetails is false). */
    fun buildRequestParams(includeDetails: Boolean = true): JsonObject {
        val params = ViewUtils.createRequestParams()
        // Country and area are always present, so even the id-only body says where the address is.
        params.addProperty("country_id", country?.countryId)
        params.addProperty("area_id", selectedAreaId)
        if (includeDetails) {
            ViewUtils.putText(params, "address_name", binding.addressNameInput)
            ViewUtils.putText(params, "name", binding.firstName)
            ViewUtils.putText(params, "lastname", binding.lastName)
            ViewUtils.putText(params, "country", binding.countryInput)
            // Here the ZIP field is sent as postcode, and the town comes from its own input rather
            // than from a delivery area.
            ViewUtils.putText(params, "postcode", binding.postCode)
            ViewUtils.putText(params, "address_line_1", binding.address1)
            ViewUtils.putText(params, "address_line_2", binding.address2)
            ViewUtils.putText(params, "town", binding.townInput)
            ViewUtils.putText(params, "flat", binding.flatOrHouseNumber)
            // The governorate keys carry the chosen state.
            params.addProperty("governate", gov?.name)
            params.addProperty("delivery_governate_id", gov?.deliveryGovernateId)
            ViewUtils.putText(params, "extra_direction", binding.extraDirections)
            ViewUtils.putText(params, "whatsapp", binding.whatsappNumber)
            params.addProperty("latitude", latitude)
            params.addProperty("longitude", longitude)
        }
        return params
    }

    /** Opens the summary (or the phone screen first) once the menu is saved; saves it first otherwise. */
    fun goToSummaryFragment(addressId: String) {
        // Stored before the possible detour through saveSubscription, which calls back here with
        // the same id.
        addressIdArgument = addressId
        // The first call normally finds savedMenu null and saves the menu. saveSubscription then
        // calls back with savedMenu set and saving false, so that second pass navigates.
        if (saving || savedMenu == null) {
            saveSubscription(addressId)
            return
        }
        progressDialog?.dismiss()
        val bundle = Bundle()
        // Starts from all incoming arguments, so the plan, type and dates reach the next screen.
        bundle.putAll(arguments)
        bundle.putParcelable("SavedMenu", savedMenu)
        bundle.putString("address_id", addressId)
        bundle.putString("temporary_order_id", temporaryOrderId)
        // Only the state ids go into the bundle; this form has no delivery area or town ids.
        bundle.putString("delivery_governate_id", gov?.deliveryGovernateId)
        bundle.putString("governate", gov?.name)
        // Labelled pairs for display. Asterisks are removed from the labels, and hidden views are
        // left out.
        val pairs = ArrayList<AddressKeyValues>()
        listOf(
            R.string.first_name to binding.firstName, R.string.last_name to binding.lastName,
            R.string.address_line_1 to binding.address1, R.string.address_line_2 to binding.address2,
            R.string.town to binding.townInput, R.string.zip_code to binding.postCode,
            R.string.state to binding.governorate, R.string.country to binding.countryInput,
            R.string.doorCode to binding.extraDirections, R.string.whatsapp_number to binding.whatsappNumber
        ).forEach { (label, view) ->
            if (view.visibility == View.VISIBLE) pairs.add(AddressKeyValues(getString(label).replace("*", ""), view.text.toString()))
        }
        bundle.putParcelableArrayList("deliveryAddressPairList", pairs)
        // A user without a mobile number is sent to add one first; both screens get the same
        // bundle.
        val next = if (SessionStore.getUser()?.mobile_number.isNullOrBlank()) AddPhoneFragment() else SummaryFragment2()
        next.arguments = bundle
        replaceFragment(next)
    }

    /** Sends the chosen menu (saveSubscription) and then continues to the summary with addressId. */
    private fun saveSubscription(addressId: String) {
        val menu = svm.deliveryMenu
        // With no menu in the shared view model there is nothing to send, so the flow stops with
        // an error.
        if (menu == null) {
            progressDialog?.dismiss()
            showFragmentMessageDialog(R.string.something_went_wrong)
            return
        }
        saving = true
        progressDialog?.show()
        // A copy, so the quantities set here do not change the menu held by the view model.
        val copy = Gson().fromJson(Gson().toJson(menu), ResponseDeliveryMenu::class.java)
        // Walks every item of every date. In a selected sub-date, selected items become default
        // "1" and send their shown quantity, while the others drop to "0"; in an unselected
        // sub-date, default items get "1". For example, quantityInView 3 on a selected item sends
        // "3".
        copy.deliveryDates?.forEach { date ->
            date?.singleList?.forEach { single ->
                single?.subDatesArray?.forEach { sub ->
                    sub?.menu?.forEach { item ->
                        if (item == null) return@forEach
                        if (sub.isSeleted == "Y") {
                            item.defaultMenu = if (item.isSelected) "1" else "0"
                            item.quantity = if (item.isSelected) item.quantityInView.toString() else "0"
                        } else if (item.defaultMenu == "1") {
                            item.quantity = "1"
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            try {
                val params = ViewUtils.createRequestParams()
                params.addProperty("main_plan", arguments?.getString("main_plan"))
                params.addProperty("sub_plan", arguments?.getString("sub_plan"))
                params.addProperty("type", arguments?.getString("type"))
                params.add("deliveryDates", Gson().toJsonTree(copy.deliveryDates))
                params.addProperty("country_id", country?.countryId)
                params.addProperty("area_id", selectedAreaId)
                // Stored before the call back into goToSummaryFragment, so that call takes the
                // navigation path.
                savedMenu = AppApplication.getOrCreateApiClient().saveSubscription(requestBody = params)
                saving = false
                goToSummaryFragment(addressId)
            } catch (e: Exception) {
                ViewUtils.logException(e)
                // Resetting the flag and closing the loader lets the user tap save again.
                saving = false
                progressDialog?.dismiss()
                showFragmentMessageDialog(R.string.something_went_wrong)
            }
        }
    }

    /**
     * With editForDate, the yyyy-MM-dd delivery date is rewritten as dd-MM-yyyy after the order
     * number; if parsing fails, the date is left out and the dialog still shows.
     */
    private fun showUpdateDialog(action: () -> Unit) {
        var message = getString(R.string.updateAddressOrderNumber) + " " + plan?.random_order_id
        if (arguments?.getBoolean("editForDate") == true) {
            try {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(arguments?.getString("delivery_date").orEmpty())
                message += " " + getString(R.string.on) + " " + SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(date!!)
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
        }
        // The negative button does nothing beyond closing the dialog.
        showFragmentDialog(getString(R.string.updatesAddress), message, getString(R.string.yes), action, getString(R.string.no), {})
    }

    /** The update of a plan's delivery date (editForDate): the same call without address_change. */
    fun updateAddressForDate() = updateEditOrderAddress(null)

    /**
     * Changes the address of an existing order: for one delivery date (editForDate) or for all
     * deliveries (addressChange is sent as address_change), to a new address or a matching saved one.
     */
    fun updateEditOrderAddress(addressChange: String?) {
        lifecycleScope.launch {
            // Checked again because the action runs from the dialog, after onSaveClick's own
            // check. An unchanged form just leaves the screen.
            if (isSameAsForm(arguments?.getParcelable("planAddress"))) {
                parentFragmentManager.popBackStack()
                return@launch
            }
            progressDialog?.show()
            try {
                val api = AppApplication.getOrCreateApiClient()
                // A matching saved address is sent by address_id with an id-only body; otherwise
                // the full fields are sent.
                val savedId = findMatchingAddressId()
                val params = buildRequestParams(savedId == null)
                params.addProperty("order_id", arguments?.getString("order_id"))
                if (savedId != null) params.addProperty("address_id", savedId)
                val response: JsonObject
                val onOk: () -> Unit
                // Four endpoints: per delivery date or for the whole order, each with a new
                // address (the change calls) or a saved one (the edit calls).
                if (arguments?.getBoolean("editForDate") == true) {
                    params.addProperty("delivery_date", arguments?.getString("delivery_date"))
                    if (savedId == null) {
                        response = api.changeDeliveryAddressBasedOnDate(requestBody = params)
                        onOk = UsaPopIfAddressUpdated(response, this@AddressFragmentUSA)
                    } else {
                        response = api.editDeliveryAddressBasedOnDate(requestBody = params)
                        onOk = UsaPopIfAddressUpdated(response, this@AddressFragmentUSA)
                    }
                } else {
                    params.addProperty("address_change", addressChange)
                    if (savedId == null) {
                        response = api.changeDeliveryAddress(requestBody = params)
                        onOk = UsaPopIfAddressUpdated(response, this@AddressFragmentUSA)
                    } else {
                        response = api.editAllOrderAddresses(requestBody = params)
                        onOk = UsaPopIfAddressUpdated(response, this@AddressFragmentUSA)
                    }
                }
                // The server message is shown whatever the outcome; UsaPopIfAddressUpdated
                // receives the response and runs when the dialog's positive button is pressed.
                showFragmentInfoDialog(ViewUtils.getMessage(response), onPositive = onOk)
            } catch (e: Exception) {
                // Errors are only logged; the loader is still dismissed below.
                ViewUtils.logException(e)
            }
            progressDialog?.dismiss()
        }
    }

    /**
     * After the server delete, the argument copies are removed, the selection and order address id
     * are cleared, and the form is emptied. The list is then fetched again and the search sheet
     * opened so a replacement can be found.
     */
    private fun deleteAddress() {
        lifecycleScope.launch {
            progressDialog?.show()
            try {
                // An exception here skips all the clearing below and leaves the form and selection
                // as they were.
                AppApplication.getOrCreateApiClient().deleteAddress(addressId = selectedAddress?.addressId.orEmpty())
                arguments?.remove("planAddress")
                arguments?.remove("selected_address")
                addressList.clear()
                selectedAddress = null
                addressIdArgument = null
                setTextsSuspend(null)
                binding.deleteAddress.visibility = View.GONE
                LoadAddressesCoroutine(addressParams(), this@AddressFragmentUSA)()
                showSearchSheet(1)
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
            progressDialog?.dismiss()
        }
    }
}
