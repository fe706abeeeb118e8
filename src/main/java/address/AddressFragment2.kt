/*
 * Collects a Kuwait-style delivery address and either passes it on toward checkout or rewrites the
 * address of an existing order. When the view is created it loads the country and its areas, the
 * governorates, and the user's saved addresses (taken from the arguments or fetched through
 * KwLoadAddressesCoroutine), then prefills the form. Picking a governorate leads to
 * checkDeliveryArea, which loads that governorate's delivery areas. Saving first validates the
 * form. Without a plan it reuses a matching saved address or saves a new one after addTempBooking,
 * and goToSummaryFragment saves a copy of the menu before navigating; with a plan, a confirmation
 * leads to one of four order-address calls. The fields gov, areasOfGov, area, the coordinates and
 * the cached lists are shared with the Kw* listener and action objects that receive this fragment.
 */
package address

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.adapter.HintSpinnerAdapter
import app.adapter.SimpleSpinnerAdapter
import app.adapter.SpinnerHintAdapter
import app.dialog.AddPhoneFragment
import app.dialog.DeliveryMenuViewModel
import app.dialog.showFragmentDialog
import app.dialog.showFragmentInfoDialog
import app.dialog.showFragmentMessageDialog
import app.store.SessionStore
import app.store.ViewUtils
import app.ui.binding.AddressKwBinding
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.activities.LoginActivity
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.Address
import com.zenvatra.gastro.meals.pojo.AreasOfGov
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
 * Kuwait address form (ui_code "2"): governorate, area of the governorate, block, street, avenue,
 * house, building, floor and flat. Like AddressFragmentUAE it saves or reuses an address before the
 * order summary, or, with a plan, changes the address of an existing order. The Kw* files are its
 * spinner listeners, loaders and actions.
 */
class AddressFragment2 : BaseFragment() {
    /**
     * Set in onCreateView; every method reads its views through this, so none of them may run
     * before the view exists.
     */
    lateinit var binding: AddressKwBinding
    /**
     * Scoped to the activity, not the fragment, so the delivery menu chosen on earlier screens is
     * still available here when saveSubscription reads it.
     */
    lateinit var svm: DeliveryMenuViewModel
    /**
     * Filled by loadCountry from getAreaList. setTexts only reselects the area spinner once this
     * is non-null.
     */
    var areaList: List<SimpleArea>? = null
    var selectedArea: SimpleArea? = null
    /** The chosen delivery area id. */
    var area: String? = null
    /**
     * Null means not fetched yet; loadGovernates uses that as its only trigger for the network
     * call.
     */
    var governates: List<Gov>? = null
    /**
     * Its deliveryGovernateId drives checkDeliveryArea, the governorate test in isSameAsForm, the
     * request bodies and the summary bundle.
     */
    var gov: Gov? = null
    /**
     * Replaced on each successful checkDeliveryArea call, so it holds the areas of the governorate
     * loaded last.
     */
    var areasOfGovList: List<AreasOfGov>? = null
    /**
     * Its name and deliveryAreaId are sent as town and delivery_area_id and passed to the summary.
     */
    var areasOfGov: AreasOfGov? = null
    /**
     * Kept in the same order as the picker rows after the hint, so picker row n maps to index n -
     * 1.
     */
    val addresses = ArrayList<Address>()
    /**
     * Written by setTexts (null clears it). Its area_id comes first in setupAreaSpinner, and its
     * addressId is what deleteAddress removes.
     */
    var selectedAddress: Address? = null
    /**
     * Recorded on every goToSummaryFragment call, including the one that detours through
     * saveSubscription.
     */
    var selectedAddressId: String? = null
    /**
     * The saveSubscription result. While it is null, goToSummaryFragment saves the menu instead of
     * navigating.
     */
    private var savedMenu: SavedMenu? = null
    /**
     * Set by addTempBooking; an exception there leaves it unchanged, and it is then passed on as
     * it stands.
     */
    private var temporaryOrderId: String? = null
    /**
     * True while saveSubscription's request runs; goToSummaryFragment checks it together with
     * savedMenu.
     */
    private var saving = false
    /**
     * Taken from the map-pick arguments. setTexts copies an address's coordinates only when none
     * are set yet, so a map pick wins over a saved address.
     */
    private var latitude: String? = null
    private var longitude: String? = null

    /**
     * Re-read from the arguments on every access. A non-null plan switches the save button to
     * Update and sends onSaveClick down the confirm-and-update path.
     */
    private val plan: Plan?
        get() = arguments?.getParcelable("plan")

    /** The plan address's country wins over the saved one. */
    private val country: CountryCode?
        get() = plan?.addressForEdit()?.countryObjectFetchedManually ?: SessionStore.getSavedCountry(activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        svm = ViewModelProvider(requireActivity())[DeliveryMenuViewModel::class.java]
        // Not cancelable, so back or a tap outside cannot dismiss the loader while a request is
        // still running.
        progressDialog?.setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddressKwBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setScreenName("Address")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the default font to every TextView in the layout before any text is filled in.
        ViewUtils.getAllChildren(binding.root).filterIsInstance<TextView>().forEach { ViewUtils.setDefaultFont(it) }
        binding.extraDirections.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the typed length against 40; for example, 12 characters read "12/40".
                binding.counter.text = s.toString().length.toString() + "/40"
            }
        })
        // The name fields start from the signed-in user, and setTexts overwrites them only when an
        // address carries its own names.
        val user = SessionStore.getUser(activity)
        binding.firstName.setText(user?.customerName)
        binding.lastName.setText(user?.lastname)
        binding.countryEt.setText(country?.name)
        // A map pick fills the address lines (the whole address, then its street) unless an address was passed.
        val geoData = arguments?.getParcelable<GeoCoderResponse>("marker_geo_data")
        if (geoData != null && arguments?.get("selected_address") == null) {
            binding.address1.setText(geoData.formattedAddress)
            binding.address2.setText(geoData.title)
        }
        // Read before any setTexts call, which is why a map pick's coordinates take precedence
        // over those of a saved address.
        latitude = arguments?.getString("marker_latitude")
        longitude = arguments?.getString("marker_longitude")
        if (plan != null) binding.save.setText(R.string.update)

        binding.backLayout.backButton.setOnClickListener { activity?.onBackPressed() }
        // Each visible row forwards its click to the matching spinner's performClick, which opens
        // that spinner's dropdown.
        binding.selectAreaLayout.setOnClickListener { binding.selectAreaSpinner.performClick() }
        binding.governorate.setOnClickListener { binding.governorateSpinner.performClick() }
        binding.areaOfGov.setOnClickListener { binding.areaOfGovSpinner.performClick() }
        binding.selectAddressLayout.setOnClickListener { binding.selectAddressSpinner.performClick() }
        // Deletion needs a selected address with a non-empty id; otherwise the click does nothing.
        binding.deleteAddress.setOnClickListener {
            if (!selectedAddress?.addressId.isNullOrEmpty()) {
                showFragmentInfoDialog(
                    getString(R.string.are_you_sure_to_delete_this_address),
                    positiveText = getString(R.string.yes)
                ) { deleteAddress() }
            }
        }
        binding.save.setOnClickListener { onSaveClick() }

        // loadCountry runs in its own coroutine, so the areas may arrive before or after the
        // preset is applied. Both orders end on the same area, because setTexts skips the spinner
        // while areaList is null and loadCountry's setupAreaSpinner then reads selectedAddress.
        loadCountry()
        lifecycleScope.launch {
            // A governorate failure is only logged, so the saved addresses still load; in that
            // case the governorate spinner gets no new adapter.
            try {
                loadGovernates()
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
            // The list is consumed once, so a rebuilt view does not bring back a deleted address.
            val fromArgs = arguments?.getParcelableArrayList<Address>("address_list")
            arguments?.remove("address_list")
            if (!fromArgs.isNullOrEmpty()) {
                addresses.clear()
                addresses.addAll(fromArgs)
            }
            // An explicit argument wins over an address chosen earlier in this fragment's life. It
            // is read here, before the asynchronous load below starts.
            val preset = arguments?.getParcelable<Address>("selected_address") ?: selectedAddress
            // The fetch runs only for a signed-in user whose list is still empty; a guest or an
            // already-filled list goes straight to the picker setup.
            if (addresses.isEmpty() && SessionStore.getUser(activity) != null) {
                progressDialog?.show()
                KwLoadAddressesCoroutine(addressParams(), this@AddressFragment2).execute()
            } else {
                setupAddresses()
                showData()
            }
            // Fills the form even while the addresses are still loading, so the preset does not
            // wait for the network.
            if (preset != null) {
                setTexts(preset)
                binding.deleteAddress.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Request body for KwLoadAddressesCoroutine: the country and the current area, which can still
     * be null on the first load.
     */
    private fun addressParams(): JsonObject {
        val params = ViewUtils.createRequestParams()
        params.addProperty("country_id", country?.countryId)
        params.addProperty("area_id", area)
        return params
    }

    /**
     * Public so that objects outside the fragment can close the loader this fragment opened.
     */
    fun hideLoading() {
        progressDialog?.dismiss()
    }

    /** The saved-address picker; row 0 is its hint. With a plan, the plan's address fills the form. */
    fun setupAddresses() {
        // A null addressName becomes an empty row label, so the rows stay aligned with addresses.
        binding.selectAddressSpinner.adapter = HintSpinnerAdapter(requireContext(), addresses.map { it.addressName.orEmpty() })
        binding.selectAddressSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position - 1 skips the hint row. Selecting the hint (position 0) gives index -1,
                // for which getOrNull returns null, so nothing changes.
                addresses.getOrNull(position - 1)?.let {
                    setTexts(it)
                    binding.deleteAddress.visibility = View.VISIBLE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Runs only when nothing is selected yet, so the plan address does not replace a preset or
        // an earlier pick.
        if (plan != null && selectedAddress == null) {
            setTexts(arguments?.getParcelable("planAddress"))
        }
    }

    /** The picker shows for a signed-in user with saved addresses when "addressSelection" is set. */
    fun showData() {
        // Guests never see the picker, even when the list is non-empty.
        val hasAddresses = SessionStore.getUser(activity) != null && addresses.isNotEmpty()
        binding.selectAddressLayout.visibility =
            if (hasAddresses && arguments?.getBoolean("addressSelection") == true) View.VISIBLE else View.GONE
        // This only hides the delete button; it is shown again by selection and preset handling.
        if (!hasAddresses) binding.deleteAddress.visibility = View.GONE
    }

    /**
     * Finds the stored country in the localized list (lag_id) to show its name, then loads that
     * country's areas. If the id is not in the list, neither the name nor the areas change.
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
                    binding.countryEt.setText(found.name)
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
        binding.selectAreaSpinner.onItemSelectedListener = KwAreaSelectListener(this)
        // Order of preference: the form's address, then the area id set on this screen, then the
        // session's area. For example, an address with area_id "7" selects area 7 even when the
        // session holds another.
        val wanted = selectedAddress?.area_id ?: area ?: SessionStore.getSavedArea(activity)?.areaId
        // Spinner row = list index + 1 because row 0 is the prompt; index 2 selects row 3. An
        // unknown id (-1) leaves the selection as it is.
        val index = areaList?.indexOfFirst { it.areaId == wanted } ?: -1
        if (index >= 0) binding.selectAreaSpinner.setSelection(index + 1)
    }

    /** Governorates are fetched once per screen; row 0 of the spinner is its hint. */
    private suspend fun loadGovernates() {
        // After the first success this skips the network; later calls only rebuild the adapter and
        // listener.
        if (governates == null) {
            governates = AppApplication.getOrCreateApiClient()
                .getDeliveryGovernate(countryId = country?.countryId.orEmpty()).governates
        }
        binding.governorateSpinner.adapter = HintSpinnerAdapter(requireContext(), governates?.map { it.nameInCurrentLanguage })
        binding.governorateSpinner.onItemSelectedListener = KwGovSelectListener(this)
    }

    /** Loads the delivery areas of the chosen governorate into the area-of-governorate spinner. */
    suspend fun checkDeliveryArea() {
        // Without a governorate id nothing is loaded, and the area spinner keeps its previous
        // contents.
        val govId = gov?.deliveryGovernateId ?: return
        progressDialog?.show()
        try {
            areasOfGovList = AppApplication.getOrCreateApiClient()
                .getDeliveryArea(deliveryGovernateId = govId, countryId = country?.countryId.orEmpty()).areas
            binding.areaOfGovSpinner.adapter = HintSpinnerAdapter(
                requireContext(), areasOfGovList?.map { if (AppApplication.isSecondLanguage) it.nameAr.orEmpty() else it.name.orEmpty() }
            )
            binding.areaOfGovSpinner.onItemSelectedListener = KwAreasOfGovSelectListener(this)
        } catch (e: Exception) {
            ViewUtils.logException(e)
        }
        progressDialog?.dismiss()
    }

    /** Fills the form from an address (or clears it for null), with its governorate and area. */
    fun setTexts(address: Address?) {
        // Assigned first, so the setupAreaSpinner call below prefers this address's area.
        selectedAddress = address
        if (address?.latitude != null && latitude == null) {
            latitude = address.latitude
            longitude = address.longitude
        }
        binding.selectAddress.text = address?.addressName
        binding.addressNameEt.setText(address?.addressName)
        binding.address1.setText(address?.addressLine1)
        binding.address2.setText(address?.addressLine2)
        binding.avenue.setText(address?.avenue)
        binding.house.setText(address?.house)
        binding.building.setText(address?.building)
        binding.floor.setText(address?.floor)
        binding.flatOrHouseNumber.setText(address?.flatOrHouseNumber)
        binding.extraDirections.setText(address?.extraDirection)
        binding.whatsappNumber.setText(address?.whatsapp)
        // A null address stops here after the text fields are cleared; the names, governorate and
        // area keep their previous values.
        if (address == null) return
        address.fullname?.let { binding.firstName.setText(it) }
        address.lastname?.let { binding.lastName.setText(it) }
        // Before loadCountry finishes, areaList is null; loadCountry's own setupAreaSpinner later
        // picks this area through selectedAddress.
        if (address.area_id != null && areaList != null) {
            area = address.area_id
            setupAreaSpinner()
        }
        // The steps run in order inside one coroutine. The governorate is chosen,
        // checkDeliveryArea fetches its areas, and only then is the saved delivery area looked up
        // in the new list.
        lifecycleScope.launch {
            // If the governorates are not loaded yet, gov becomes null, checkDeliveryArea returns
            // at once, and the area-of-governorate label is cleared.
            gov = governates?.find { it.deliveryGovernateId == address.delivery_governate_id }
            binding.governorate.text = gov?.nameInCurrentLanguage
            checkDeliveryArea()
            areasOfGov = areasOfGovList?.find { it.deliveryAreaId == address.delivery_area_id }
            binding.areaOfGov.text = areasOfGov?.getNameInCurrentLanguage()
        }
    }

    /**
     * Every visible required field must be filled, with a house or a building, and an area must be
     * chosen in the spinner or saved in the session.
     */
    private fun validateFields(): Boolean {
        // Only visible views count, so a field hidden in the layout is never required.
        val required = arrayOf<TextView>(
            binding.addressNameEt, binding.countryEt, binding.firstName, binding.lastName,
            binding.governorate, binding.areaOfGov, binding.address1, binding.address2
        )
        // House and building are alternatives. House "12" with an empty building passes; both
        // empty fails.
        val missing = required.any { it.visibility == View.VISIBLE && ViewUtils.isEmpty(it) } ||
            (ViewUtils.isEmpty(binding.house) && ViewUtils.isEmpty(binding.building))
        // Position 0 is the prompt, so 1 or more means an area was picked; otherwise the session's
        // saved area is accepted instead.
        val areaKnown = binding.selectAreaSpinner.selectedItemPosition >= 1 ||
            !SessionStore.getSavedArea(activity)?.areaId.isNullOrEmpty()
        if (!missing && areaKnown) return true
        showFragmentMessageDialog(R.string.please_fill_mandatory_fields)
        return false
    }

    /** The id of the saved address whose fields all equal the form, or null for a new address. */
    private fun findMatchingAddressId(): String? = addresses.firstOrNull { isSameAsForm(it) }?.addressId

    /**
     * Compares each form view with the address field through TextViewHelper. A governorate id on
     * the address must also equal gov's, while an address without one matches any governorate. A
     * null address compares every view with null.
     */
    private fun isSameAsForm(a: Address?): Boolean = arrayOf(
        binding.addressNameEt to a?.addressName, binding.firstName to a?.fullname, binding.lastName to a?.lastname,
        binding.areaOfGov to a?.town, binding.address1 to a?.addressLine1, binding.address2 to a?.addressLine2,
        binding.avenue to a?.avenue, binding.house to a?.house, binding.building to a?.building,
        binding.floor to a?.floor, binding.flatOrHouseNumber to a?.flatOrHouseNumber,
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
            // The chosen action object holds this fragment and is passed as the dialog's positive
            // action.
            showUpdateDialog(if (arguments?.getBoolean("editForDate") == true) KwUpdateAddressForDateAction(this) else KwUpdateOrderAddressAction(this))
        }
    }

    /** A matching saved address is reused; a new one needs a signed-in user and is saved first. */
    private fun submitAddress() {
        // A match avoids saving a duplicate: the existing id goes straight through the booking to
        // the summary.
        val matchingId = findMatchingAddressId()
        if (matchingId != null) {
            progressDialog?.show()
            // The loader stays up across addTempBooking and is dismissed by goToSummaryFragment or
            // by an error path.
            addTempBooking { goToSummaryFragment(matchingId) }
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
            // The save coroutine starts only inside proceed, after the temporary booking has
            // completed.
            addTempBooking { lifecycleScope.launch { KwSaveAddressCoroutine(this@AddressFragment2).execute() } }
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
                // The area picked on this screen, which may be null.
                params.addProperty("area_id", area)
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
    fun buildAddressParams(includeDetails: Boolean = true): JsonObject {
        // Country and area are always present, so even the id-only body says where the address is.
        val params = ViewUtils.createRequestParams()
        params.addProperty("country_id", country?.countryId)
        params.addProperty("area_id", area)
        if (includeDetails) {
            ViewUtils.putText(params, "address_name", binding.addressNameEt)
            ViewUtils.putText(params, "name", binding.firstName)
            ViewUtils.putText(params, "lastname", binding.lastName)
            ViewUtils.putText(params, "country", binding.countryEt)
            // Sent empty because this form has no postcode field.
            params.addProperty("postcode", "")
            ViewUtils.putText(params, "address_line_1", binding.address1)
            ViewUtils.putText(params, "address_line_2", binding.address2)
            ViewUtils.putText(params, "avenue", binding.avenue)
            ViewUtils.putText(params, "house", binding.house)
            ViewUtils.putText(params, "building", binding.building)
            ViewUtils.putText(params, "floor", binding.floor)
            ViewUtils.putText(params, "flat", binding.flatOrHouseNumber)
            // Town and governate are taken from the name fields, not the localized labels the
            // spinners show.
            params.addProperty("town", areasOfGov?.name)
            params.addProperty("delivery_area_id", areasOfGov?.deliveryAreaId)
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
        selectedAddressId = addressId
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
        bundle.putString("delivery_governate_id", gov?.deliveryGovernateId)
        bundle.putString("governate", gov?.name)
        bundle.putString("delivery_area_id", areasOfGov?.deliveryAreaId)
        bundle.putString("town", areasOfGov?.name)
        // Labelled pairs for display. Asterisks that mark required fields are removed from the
        // labels, and hidden views are left out.
        val pairs = ArrayList<AddressKeyValues>()
        listOf(
            R.string.first_name to binding.firstName, R.string.last_name to binding.lastName,
            R.string.governerate to binding.governorate, R.string.area to binding.areaOfGov,
            R.string.block to binding.address1, R.string.street to binding.address2,
            R.string.avenue to binding.avenue, R.string.house to binding.house,
            R.string.building to binding.building, R.string.floor to binding.floor,
            R.string.flat to binding.flatOrHouseNumber, R.string.country to binding.countryEt,
            R.string.additional_instructions to binding.extraDirections, R.string.whatsapp_number to binding.whatsappNumber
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
        // sub-date, default items get quantity "1". For example, a selected item with
        // quantityInView 2 sends "2".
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
                params.addProperty("area_id", area)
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
     * With editForDate, the yyyy-MM-dd delivery date is rewritten as dd-MM-yyyy and appended after
     * the order number; if parsing fails, the date is left out and the dialog still shows.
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
                val params = buildAddressParams(savedId == null)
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
                        onOk = KwPopIfAddressUpdated(response, this@AddressFragment2)
                    } else {
                        response = api.editDeliveryAddressBasedOnDate(requestBody = params)
                        onOk = KwPopIfAddressUpdated(response, this@AddressFragment2)
                    }
                } else {
                    params.addProperty("address_change", addressChange)
                    if (savedId == null) {
                        response = api.changeDeliveryAddress(requestBody = params)
                        onOk = KwPopIfAddressUpdated(response, this@AddressFragment2)
                    } else {
                        response = api.editAllOrderAddresses(requestBody = params)
                        onOk = KwPopIfAddressUpdated(response, this@AddressFragment2)
                    }
                }
                // The server message is shown whatever the outcome; the response goes to
                // KwPopIfAddressUpdated, which runs when the dialog's positive button is pressed.
                showFragmentInfoDialog(ViewUtils.getMessage(response), onPositive = onOk)
            } catch (e: Exception) {
                // Errors are only logged; the loader is still dismissed below.
                ViewUtils.logException(e)
            }
            progressDialog?.dismiss()
        }
    }

    /**
     * After the server delete, the argument copies of the address are removed so that a rebuilt
     * view or setupAddresses cannot restore it. The form is then cleared and the list fetched
     * again.
     */
    private fun deleteAddress() {
        lifecycleScope.launch {
            progressDialog?.show()
            try {
                // An exception here skips all the clearing below and leaves the form as it was.
                AppApplication.getOrCreateApiClient().deleteAddress(addressId = selectedAddress?.addressId.orEmpty())
                arguments?.remove("planAddress")
                arguments?.remove("selected_address")
                addresses.clear()
                setTexts(null)
                binding.deleteAddress.visibility = View.GONE
                KwLoadAddressesCoroutine(addressParams(), this@AddressFragment2).execute()
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
            progressDialog?.dismiss()
        }
    }
}
