/*
 * Collects a delivery address in a form of text fields and three spinners (governorate, area of
 * governorate, area), then uses it either to start a subscription booking or to change the address
 * of an existing order. On view creation the arguments and the session seed the form.
 * getCountryList leads to getAreaList and setupAreaSpinner, and getmyaddress runs setupGov,
 * setupareaOfGov and, when needed, the saved-address fetch before setupAddressSpinner. The save
 * button validates first; submitAddress then drives addTempBooking, addAddress,
 * goToSummeryFragment and saveSubscription, which calls goToSummeryFragment again once savedMenu
 * is set, while a plan argument routes saving through updateEditOrderAddress instead. These steps
 * share the addresses, governatesList and areasOfGovList caches, the chosen gov, areaOfGov and
 * areaId, selectedAddress and the coordinates, which getAddressParams turns into request bodies.
 */
package address

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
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
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.adapter.HintSpinnerAdapter
import app.adapter.SimpleSpinnerAdapter
import app.adapter.SpinnerHintAdapter
import app.ui.binding.UaeAddressBinding
import app.dialog.DeliveryMenuViewModel
import app.dialog.AddPhoneFragment
import app.dialog.showFragmentDialog
import app.dialog.showFragmentInfoDialog
import app.dialog.showFragmentMessageDialog
import address.TextViewHelper.isTextEqual
import app.store.KeyboardUtils
import app.store.SessionStore
import app.store.ViewUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class AddressFragmentUAE : BaseFragment() {
    /**
     * Area matched by setupAreaSpinner against the shown address's area_id or the session's saved
     * area.
     */
    var selectedArea: SimpleArea? = null
    /**
     * Coordinates come from the marker_latitude and marker_longitude arguments. setTextsSuspend
     * fills them from an address only while latitude is null, and getAddressParams sends both.
     */
    private var latitude: String? = null
    private var longitude: String? = null
    /**
     * Passed to startActivityForResult when submitAddress sends a guest to LoginActivity.
     */
    private var requestCode = 100
    /**
     * Governorate currently chosen, set by the governorate spinner listener and by
     * setTextsSuspend. setupareaOfGov does nothing while it is null, and its id and name go into
     * getAddressParams.
     */
    var gov: Gov? = null
    /**
     * Areas of the country, loaded by getAreaList. The area spinner shows them behind a hint row,
     * so spinner position p maps to list index p - 1.
     */
    var areaList: ArrayList<SimpleArea>? = null
    /**
     * Area of the governorate, chosen in areaOfGovSpinner or matched by setTextsSuspend. Its name
     * is sent as town and its id as delivery_area_id.
     */
    var areaOfGov: AreasOfGov? = null
    /**
     * Address the form was last filled from, through the address spinner, the arguments or a
     * post-save refresh. Deletion, the area preselection and the retail summary bundle all read
     * it.
     */
    private var selectedAddress: Address? = null
    lateinit var binding: UaeAddressBinding
    lateinit var svm: DeliveryMenuViewModel
    /**
     * True from the start of saveSubscription until its request ends. While it is true,
     * goToSummeryFragment does not navigate and calls saveSubscription instead.
     */
    var saving: Boolean = false
    /**
     * Set together with pendingAddressId when navigating after a save throws, so onResume can run
     * goToSummeryFragment again with that id.
     */
    var summaryPending: Boolean = false
    private var pendingMyAddress: String? = null
    var pendingAddressId: String? = null
    /**
     * temporary_order_id from a successful addTempBooking response, passed on in the summary
     * bundle.
     */
    var temporaryOrderId: String? = null
    /**
     * Result of saveSubscription. Non-retail navigation to the summary happens only once this is
     * non-null.
     */
    var savedMenu: SavedMenu? = null
    private val limit = 100
    /**
     * Id of the area picked by setupAreaSpinner's preselection. It is sent as area_id in the
     * address, booking, subscription and address-list requests.
     */
    var areaId: String? = null
    /**
     * The user's saved addresses. The address spinner lists them behind a hint row, and
     * getSelectedAddressId scans them in order.
     */
    private var addresses = ArrayList<Address>()
    private val governatesList = ArrayList<Gov>()
    private val areasOfGovList = ArrayList<AreasOfGov>()
    /**
     * Id last passed to goToSummeryFragment. Delete falls back to it when selectedAddress has no
     * id, and setupAddressSpinner refills the form from the saved address with this id.
     */
    var addressId:String? = null
    private  var defaultIndex = -1
    /**
     * A non-null plan means an existing order is being edited. The save button then reads update,
     * and saving goes through updateEditOrderAddress instead of submitAddress.
     */
    fun getPlan(): Plan? {
        return arguments?.getParcelable<Plan>("plan")
    }
    /**
     * The plan address's country takes precedence. The session country must exist when the plan
     * supplies none, because the `!!` throws otherwise.
     */
    fun getCountry(): CountryCode {
        val planCountry = arguments?.getParcelable<Plan>("plan")?.addressForEdit()?.countryObjectFetchedManually
        val savedCountry = SessionStore.getSavedCountry(activity)
        val country:CountryCode= planCountry ?: savedCountry!!
        return country
    }
    fun getRequestCode(): Int {
        return requestCode
    }
    fun getAddresses(): ArrayList<Address> {
        return addresses
    }
    fun getGovernates(): ArrayList<Gov> {
        return governatesList
    }
    /**
     * Returns the id of the first saved address for which isSameAsForm holds, so a saved address
     * counts as chosen only while the form still shows its exact values. Picking a saved address
     * and then editing its floor gives null, which submitAddress treats as a new address to add.
     */
    fun getSelectedAddressId(): String? {
        for (address in addresses) {
            if (isSameAsForm(address))
                return address.addressId
        }
        return null
    }
    fun getAreasOfGov(): ArrayList<AreasOfGov> {
        return areasOfGovList
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from the activity's ViewModelProvider, so this is the
        // activity-scoped instance whose deliveryMenu saveSubscription later reads.
        svm = ViewModelProvider(requireActivity()).get(DeliveryMenuViewModel::class.java)
        progressDialog?.setCancelable(false)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =  UaeAddressBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.governerate.setHint(R.string.emirates)
        // Applies the default font to every TextView found under parentCL.
        ViewUtils.getAllChildren(binding.parentCL)
            ?.filter { it is TextView }
            ?.forEach { ViewUtils.setDefaultFont(it as TextView) }
        binding.extraDirections.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Shows the current length against 40, for example 12/40 after twelve characters.
                // The watcher only displays the count and does not cut the text.
                binding.counter?.text = editable.toString().length.toString() + "/40"
            }
        })
        val user = SessionStore.getUser(activity)
        binding.firstName.setText(user?.customerName)
        binding.lastName.setText(user?.lastname)
        // getCountry throws here when neither the plan nor the session supplies a country.
        binding.country.setText(getCountry().name)
        latitude = arguments?.getString("marker_latitude")
        longitude = arguments?.getString("marker_longitude")
        // Starts the chain that loads the country list and, for the matching country, the areas
        // behind areaSpinner.
        getCountryList(getCountry())
        var setSelectedAddress = false
        if (arguments?.get("address_list") != null) {
            val addressList =
                arguments?.getParcelableArrayList<Address>("address_list")
            // Storing null under the key makes the check above false on later onViewCreated calls,
            // so the passed list seeds addresses only once.
            arguments?.putParcelableArrayList("address_list", null)
            if (!addressList.isNullOrEmpty()) {
                addresses.clear()
                addresses.addAll((addressList)!!)
                setupAddressSpinner()
                // selected_address is applied only while selectedAddress is still null, so a
                // selection already made in this instance is kept when the view is created again.
                if (arguments?.get("selected_address") != null && selectedAddress == null) {
                    selectedAddress = arguments?.getParcelable<Address>("selected_address")
                    setTexts(selectedAddress)
                    binding.deleteAddress.setVisibility(View.VISIBLE)
                    setSelectedAddress = true
                }
            }
        }

        // Without an address from the arguments, the form is filled from selectedAddress. When
        // that is null, the form is blanked and the names fall back to the user's.
        if (!setSelectedAddress) {
            setTexts(selectedAddress)
        }
        getmyaddress()
        if (getPlan() != null) {
            binding.save.setText(R.string.update)
        }
        updateAddButtonVisibility()
        // Each branch runs only after validateFields passes, and submitAddress and
        // updateEditOrderAddress validate again themselves. With a plan, an unchanged form just
        // goes back. Otherwise the update dialog runs updateEditOrderAddress, passing "1" as the
        // address change unless editForDate is true.
        binding.save.setOnClickListener { v ->
            if (validateFields()) {
                if (getPlan() == null) {
                    submitAddress()
                } else if (isSameAsForm(arguments?.getParcelable("planAddress"))) {
                    // nothing changed compared to the plan's address
                    parentFragmentManager.popBackStack()
                } else if (arguments?.getBoolean("editForDate") != true) {
                    showUpdateDialog { updateEditOrderAddress("1") }
                } else {
                    showUpdateDialog { updateEditOrderAddress() }
                }
            }
        }
        binding.backLayout.backButton.setOnClickListener { v -> activity!!.onBackPressed()}
        binding.areaLayout.setOnClickListener {  v ->
            binding.areaSpinner.performClick()
        }
        // Deletion needs an id from either the shown address or addressId. Without one the click
        // does nothing.
        binding.deleteAddress.setOnClickListener {  v ->
            if (selectedAddress?.addressId.isNullOrEmpty() && addressId.isNullOrEmpty())
                return@setOnClickListener
            confirmDeleteAddress()
        }
        try {
            binding.deleteAddress.setImageResource(R.drawable.ic_mycart_delet_icon)
        } catch (e: Exception) {
        }
        // In the second language the WhatsApp number is aligned to the right.
        if (AppApplication.isSecondLanguage)
            binding.whatsappNumber.gravity = Gravity.RIGHT

        // Copies the typeface of extraDirections onto the WhatsApp field and onto the
        // TextInputLayout two parents up. The cast depends on that layout nesting, and any failure
        // is only logged.
        try {
            binding.whatsappNumber.setTypeface(binding.extraDirections.getTypeface())
            try {
                (binding.whatsappNumber.getParent().getParent() as TextInputLayout).setTypeface(binding.extraDirections.typeface)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }


    /**
     * The saved-address picker shows only when a user is logged in, at least one saved address
     * exists and the addressSelection argument is true. With no user or no addresses, the delete
     * button is hidden as well.
     */
    fun updateAddButtonVisibility() {
        try {
            val user = SessionStore.getUser(activity)
            if (user != null && addresses.getOrNull(0) != null) {
                if (arguments?.getBoolean("addressSelection", false) ?: false) {
                    binding.addressLayout.visibility = View.VISIBLE
                } else {
                    binding.addressLayout.visibility = View.GONE
                }
            } else {
                binding.addressLayout.visibility = View.GONE
                binding.deleteAddress.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingMyAddress != null) {
            getmyaddress(pendingMyAddress)
        }
        // A navigation that failed after saveSubscription is retried here with the stored
        // pendingAddressId, once the fragment is resumed.
        if (summaryPending) {
            progressDialog?.dismiss()
            summaryPending = false
            goToSummeryFragment(pendingAddressId!!)
            summaryPending = false
        }
    }
    override fun onStart() {
        super.onStart()
        setScreenName("Address")
    }
    /**
     * Loads the governorates and, for the current gov, its areas before touching saved addresses.
     * Errors from setupareaOfGov are caught, so the address part still runs.
     */
    private fun getmyaddress(phone: String? = null) {
        lifecycleScope.launch{
            setupGov()
            try {
                setupareaOfGov()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Saved addresses are fetched only when none are cached and a user is logged in;
            // otherwise the spinner is rebuilt from the cache. Both paths end in dismissProgress,
            // which also ends the progress that setupGov left showing.
            if (getAddresses().isEmpty() && SessionStore.getUser(
                    activity!!
                ) != null
            ) {
                showProgress()
                var params = ViewUtils.createRequestParams()
                params.addProperty("token", SessionStore.getUser(activity!!)?.token)
                params.addProperty("customer_id", SessionStore.getUser(activity!!)?.customerId)
                params.addProperty("language_id", SessionStore.getLanguage(activity))
                params.addProperty("country_id", getCountry().countryId)
                params.addProperty("area_id", areaId)
                lifecycleScope.launch {
                    try {
                        val response = AppApplication.getOrCreateApiClient().getMyAddresses(requestBody = params)
                        val result = response.result
                        // A null or empty result, or a failed call, leaves the cached addresses as
                        // they were.
                        if (!result.isNullOrEmpty()) {
                            addresses.clear()
                            addresses.addAll(result)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    setupAddressSpinner()
                    updateAddButtonVisibility()
                    dismissProgress()
                }
            } else {
                setupAddressSpinner()
                updateAddButtonVisibility()
                dismissProgress()
            }
        }
    }

    /**
     * The form passes when no visible field in the list is empty, at least one of house and
     * building is filled, and an area is known. The area can come from areaSpinner (position 1 or
     * more, since 0 is the hint) or from the session. For example, an empty house, building 12,
     * the spinner on the hint and a saved session area with an id give true. Hidden fields never
     * block.
     */
    fun validateFields(): Boolean {
        val views = arrayOf<TextView>(binding.addressnameET, binding.country, binding.firstName, binding.lastName, binding.governerate, binding.areaOfGov, binding.address2 )
        val area = SessionStore.getSavedArea(activity)
        val results = views.map { ViewUtils.isEmpty(it) && it.visibility == View.VISIBLE }

        if (!results.contains(true)
            && (!ViewUtils.isEmpty(binding.house)
                    || !ViewUtils.isEmpty(binding.building))) {
            if (binding.areaSpinner.selectedItemPosition >= 1 || area?.areaId.isNullOrEmpty() == false)
                return true
        }
        showFragmentMessageDialog(R.string.please_fill_mandatory_fields)
        return false
    }
    /**
     * A form matching a saved address books and goes to the summary with that id. A new address
     * needs a login first: guests get a dialog that opens LoginActivity with Redirected set to 3.
     * A logged-in user gets the temporary booking, then addAddress, then the summary with the
     * returned address_id.
     */
    fun submitAddress() {
        val selectedAddressId = getSelectedAddressId()
        if (selectedAddressId == null) {
            if (SessionStore.getUser(activity!!) == null) {
                showFragmentDialog(
                    message = getString(R.string.plsLoginToUseTheFeture),
                    positiveText = getString(R.string.login),
                    onPositive = {
                        val intent = Intent(activity!!, LoginActivity::class.java)
                        intent.putExtra("Redirected", 3)
                        startActivityForResult(intent, getRequestCode())
                    },
                    negativeText = getString(R.string.cancel)
                )
            } else if (validateFields()) {
                showProgress()
                addTempBooking {
                    lifecycleScope.launch {
                        try {
                            val response = AppApplication.getOrCreateApiClient().addAddress(requestBody = getAddressParams())
                            if (ViewUtils.isSuccess(response)) {
                                // A success response without address_id makes asString throw,
                                // which ends in the something-went-wrong message.
                                goToSummeryFragment(response.get("address_id").asString)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showFragmentMessageDialog(R.string.something_went_wrong)
                        }
                        dismissProgress()
                    }
                }
            }
        } else if (validateFields()) {
            addTempBooking { goToSummeryFragment(selectedAddressId) }
        }
    }

    /**
     * Deletes the shown address, or the one with addressId, then resets the screen. The
     * planAddress, address_list and selected_address arguments are removed so that neither a new
     * view nor setupAddressSpinner restores it, and clearing addresses makes getmyaddress fetch
     * the list again. The form is then blanked through setTexts(null). On failure only the
     * progress is dismissed.
     */
    fun deleteAddress() {
        lifecycleScope.launch {
            try {
                showProgress()
                AppApplication.getOrCreateApiClient().deleteAddress(
                    addressId = selectedAddress?.addressId ?: this@AddressFragmentUAE.addressId!!
                )
                arguments?.remove("planAddress")
                arguments?.remove("address_list")
                arguments?.remove("selected_address")
                dismissProgress()
                addresses.clear()
                getmyaddress()
                selectedAddress = null
                addressId=null
                binding.deleteAddress.visibility = View.GONE
                setTexts(selectedAddress)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dismissProgress()
        }
    }

    fun confirmDeleteAddress() {
        showFragmentInfoDialog(
            getString(R.string.are_you_sure_to_delete_this_address),
            positiveText = getString(R.string.yes)
        ) { deleteAddress() }
    }

    /**
     * Compares eleven form fields with the address's fields through isTextEqual. The governorate
     * text, the country and the area spinner are not part of the comparison, so an address that
     * differs only there counts as the same.
     */
    fun isSameAsForm(a: Address?): Boolean {
        return isTextEqual(binding.addressnameET, a?.addressName)
                && isTextEqual(binding.firstName, a?.fullname)
                && isTextEqual(binding.lastName, a?.lastname)
                && isTextEqual(binding.areaOfGov, a?.town)
                && isTextEqual(binding.address2, a?.addressLine2)
                && isTextEqual(binding.flatOrHouseNumber, a?.flatOrHouseNumber)
                && isTextEqual(binding.extraDirections, a?.extraDirection)
                && isTextEqual(binding.whatsappNumber, a?.whatsapp)
                && isTextEqual(binding.house, a?.house)
                && isTextEqual(binding.building, a?.building)
                && isTextEqual(binding.floor, a?.floor)
    }

    /**
     * Builds the confirmation text from updateAddressOrderNumber and the plan's random_order_id.
     * With editForDate it appends the word on and delivery_date, reordered from year-month-day to
     * day-month-year. A missing or unparsable date is logged, and the message goes out without it.
     * Only the positive button runs function.
     */
    fun showUpdateDialog(function: () -> Unit) {
        var  msg =  getString(R.string.updateAddressOrderNumber)+ " " + getPlan()?.random_order_id
        if (arguments?.getBoolean("editForDate",false) == true) {
            try {
                val inFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val date = inFormat.parse(arguments?.getString("delivery_date"))
                val outFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                msg +=  " " + getString(R.string.on) + " " + outFormat.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        showFragmentDialog(
            getString(R.string.updatesAddress),
            msg,
            getString(R.string.yes),
            { function() },
            getString(R.string.no),
            {}
        )
    }
    /**
     * Without editForDate the whole order's address changes: new form text goes to
     * updateOrderAddress, and a matching saved address goes by id. With editForDate the change is
     * scoped to delivery_date and carries country_id and area_id. In both cases an unchanged form
     * just pops back. addressChange is sent as address_change.
     */
    fun updateEditOrderAddress(addressChange: String? = null) {
        lifecycleScope.launch {
            // An invalid form ends the coroutine before any progress is shown.
            if (!validateFields()) {
                return@launch
            }
            // Shown directly on progressDialog and dismissed once at the end, whichever branch
            // ran.
            progressDialog?.show()
            if (arguments?.getBoolean("editForDate") != true) {
                if (isSameAsForm(arguments?.getParcelable("planAddress"))) {
                    parentFragmentManager.popBackStack()
                } else if (getSelectedAddressId().isNullOrBlank()) {
                    try {
                        val params = getAddressParams()
                        params.addProperty("order_id", arguments?.getString("order_id"))
                        params.addProperty("address_change", addressChange)
                        val response = AppApplication.getOrCreateApiClient().changeDeliveryAddress(requestBody = params)
                        // The server's message is shown in every case. The screen closes only when
                        // the response is a success.
                        showFragmentInfoDialog(ViewUtils.getMessage(response)) {
                            if (ViewUtils.isSuccess(response)) parentFragmentManager.popBackStack()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // The form matches a saved address, so that address's id goes to
                    // editAllOrderAddresses along with the form values.
                    try {
                        val params = getAddressParams()
                        params.addProperty("order_id", arguments?.getString("order_id"))
                        params.addProperty("address_id", getSelectedAddressId())
                        params.addProperty("address_change", addressChange)
                        val response = AppApplication.getOrCreateApiClient().editAllOrderAddresses(requestBody = params)
                        showFragmentInfoDialog(ViewUtils.getMessage(response)) {
                            if (ViewUtils.isSuccess(response)) parentFragmentManager.popBackStack()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (isSameAsForm(arguments?.getParcelable("planAddress"))) {
                parentFragmentManager.popBackStack()
            } else if (!getSelectedAddressId().isNullOrBlank()) {
                // Date-scoped change to a saved address: address_id and delivery_date are added
                // and sent to editDeliveryAddressBasedOnDate.
                try {
                    val params = getAddressParams(false)
                    params.addProperty("order_id", arguments?.getString("order_id"))
                    params.addProperty("country_id", getCountry().countryId)
                    params.addProperty("area_id", areaId)
                    params.addProperty("address_id", getSelectedAddressId())
                    params.addProperty("delivery_date", arguments?.getString("delivery_date"))
                    val response = AppApplication.getOrCreateApiClient().editDeliveryAddressBasedOnDate(requestBody = params)
                    showFragmentInfoDialog(ViewUtils.getMessage(response)) {
                        if (ViewUtils.isSuccess(response)) parentFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Date-scoped change to a new address: the typed values and delivery_date go to
                // changeDeliveryAddressBasedOnDate.
                try {
                    val params = getAddressParams()
                    params.addProperty("order_id", arguments?.getString("order_id"))
                    params.addProperty("country_id", getCountry().countryId)
                    params.addProperty("area_id", areaId)
                    params.addProperty("delivery_date", arguments?.getString("delivery_date"))
                    val response = AppApplication.getOrCreateApiClient().changeDeliveryAddressBasedOnDate(requestBody = params)
                    showFragmentInfoDialog(ViewUtils.getMessage(response)) {
                        if (ViewUtils.isSuccess(response)) parentFragmentManager.popBackStack()
                    }
                } catch (e: Exception) {
                    // Failures in any branch are only logged. The user sees no dialog, and the
                    // progress is dismissed below.
                    e.printStackTrace()
                }
            }
            progressDialog?.dismiss()
        }
    }

    /**
     * Loads the areas of the given country into areaList and builds the area spinner at once. The
     * progress is dismissed whether the call succeeds or fails.
     */
    fun getAreaList(countryId: String?) {
        showProgress()
        lifecycleScope.launch {
            try {
                val params = ViewUtils.createRequestParams()
                params.addProperty("country_id", countryId)
                val responseLite = AppApplication.getOrCreateApiClient().getAreaList(requestBody = params)
                dismissProgress()
                try {
                    // The data is cast to ArrayList. Any other list type makes the cast throw,
                    // which is logged and leaves the spinner unbuilt.
                    areaList = responseLite.data as ArrayList<SimpleArea>?
                    setupAreaSpinner(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
            dismissProgress()
        }
    }
    /**
     * Fetches the countries and looks for the one with the same countryId as country. On a match,
     * its name goes into the country field and into the country object itself, and getAreaList
     * loads its areas. With no match or no data, the areas are not loaded from here.
     */
    fun getCountryList(country: CountryCode?) {
        lifecycleScope.launch {
            try {
                showProgress()
                val params = ViewUtils.createRequestParams()
                params.addProperty("lag_id", SessionStore.getLanguage(activity!!))
                params.addProperty("language_id", SessionStore.getLanguage(activity))
                val response = AppApplication.getOrCreateApiClient().getCountryList(requestBody = params)

                try {
                    val data = response.data
                    if (data != null) {
                        val preselectedCountry = data.find { it?.countryId == country?.countryId}
                        if (preselectedCountry != null) {
                            binding.country.setText(preselectedCountry.name)
                            country?.name = preselectedCountry.name
                            getAreaList(preselectedCountry.countryId)
                        }
                    }
                } catch (e: Exception) {

                    e.printStackTrace()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            dismissProgress()
        }
    }
    /**
     * Does nothing until a governorate is chosen. Otherwise it fetches that governorate's delivery
     * areas for the current country, replaces areasOfGovList and rebuilds areaOfGovSpinner, using
     * nameAr in the second language and name otherwise. Failures, including a null id, country id
     * or area list hitting !!, propagate to the caller.
     */
    suspend fun setupareaOfGov() {
        if (gov == null) return
        showProgress()

        val areas  = AppApplication.getOrCreateApiClient().getDeliveryArea(deliveryGovernateId = gov!!.deliveryGovernateId!!, countryId = getCountry().countryId!!).areas!!
        areasOfGovList.clear()
        areasOfGovList.addAll(areas)
        val adapter = SimpleSpinnerAdapter(
            activity!!,
            areasOfGovList.map{ (if (AppApplication.isSecondLanguage) it.nameAr else it.name).orEmpty() }
        )
        // Retail screens use their own font and text color in this spinner.
        if (getArguments()?.getBoolean("isRetail", false) ?: false == (true)) {
            adapter.setFontRes(R.font.fontNameFolksNormal)
            adapter.setTextColor(Color.parseColor("#9E2525"))
        }
        binding.areaOfGovSpinner.adapter = adapter
        binding.areaOfGovSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The adapter has no hint row, so position 0 is the first area of the list.
                areaOfGov = areasOfGovList.getOrNull(position)
                binding.areaOfGov.setText(areaOfGov?.getNameInCurrentLanguage())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }
        binding.areaOfGov.setOnClickListener { v ->
            binding.areaOfGovSpinner.performClick()
        }
        dismissProgress()
    }
    /**
     * Rebuilds the saved-address spinner from addresses, behind a hint row. Afterwards it refills
     * the form from planAddress when a plan is set, and from the saved address matching addressId
     * when one exists.
     */
    fun setupAddressSpinner(s: String? = null) {
        val adapter = HintSpinnerAdapter(
            activity!!,
            addresses.map{it.addressName.orEmpty()}
        )
        if (getArguments()?.getBoolean("isRetail", false) ?: false == (true)) {
            adapter.setFontRes(R.font.fontNameFolksNormal)
            adapter.setTextColor(Color.parseColor("#9E2525"))
        }
        binding.addressSpinner.adapter = adapter
        binding.addressSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                         // position 0 is the hint row
                         val newSelected = getAddresses().getOrNull(position - 1)
                         // For example, position 2 selects addresses[1]. The hint row gives
                         // getOrNull(-1), which is null and leaves the form unchanged.
                         if (newSelected != null ){
                             this@AddressFragmentUAE .selectedAddress = newSelected
                             setTexts( this@AddressFragmentUAE .selectedAddress)
                             binding.deleteAddress.visibility = View.VISIBLE
                         }
                     }
                  override fun onNothingSelected(parent: AdapterView<*>) {}
                }
        KeyboardUtils.hideKeyboard(activity)
        binding.addressLayout.setOnClickListener { v ->
            binding.addressSpinner.performClick()
        }
        if(getPlan() != null) {
            // Posted to the spinner's message queue, so the plan's address is loaded into
            // selectedAddress and the form after the work already queued there.
            binding.addressSpinner.post {
                selectedAddress = arguments?.getParcelable<Address>("planAddress")
                setTexts(selectedAddress)
            }
        }
        if (addressId != null )  {
            // The match is held in a local value. The selectedAddress field is not changed here;
            // only the form and the delete button are.
            val selectedAddress =  addresses.find { it.addressId == addressId}
            if (selectedAddress != null){
                setTexts( selectedAddress)
                binding.deleteAddress.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Builds the area spinner after 0 or 1000 ms, depending on immediate. The adapter is wrapped
     * in SpinnerHintAdapter with a select-area hint, so spinner positions are list index plus one.
     * Preselection looks for the area of selectedAddress and then, while areaId is still null, for
     * the session's saved area. Every entry is checked, so with repeated ids the last match wins.
     * For example, with areas A, B, C and an area_id equal to B's id, position 2 is selected and
     * areaId becomes B's id.
     */
    fun setupAreaSpinner(immediate: Boolean) {
        binding.areaSpinner.postDelayed({
            try {
                val areaAdapter = SimpleSpinnerAdapter(activity!!, areaList?.map { it.name.orEmpty() })
                binding.areaSpinner.prompt = getString(R.string.select_area)
                binding.areaSpinner.adapter = SpinnerHintAdapter(
                    areaAdapter,
                    R.layout.spinner_item_1,
                    activity,
                    getString(R.string.select_area)
                )
                binding.areaSpinner.onItemSelectedListener = UaeAreaSpinnerListener(this)
                // Sets the drop-down to the width the spinner has when the runnable runs.
                binding.areaSpinner.dropDownWidth = binding.areaSpinner.width
                binding.areaSpinner.post {
                    areaList?.forEachIndexed { index, area ->
                        if (area?.areaId == selectedAddress?.area_id) {
                            binding.areaSpinner.setSelection(index + 1)
                            selectedArea = area
                            areaId = area?.areaId
                        }
                    }
                    // fall back to the area saved in the session
                    if (areaId == null) {
                        areaList?.forEachIndexed { index, area ->
                            val savedArea = SessionStore.getSavedArea(activity)
                            if (savedArea?.areaId == area?.areaId) {
                                binding.areaSpinner.setSelection(index + 1)
                                selectedArea = area
                                areaId = area?.areaId
                            }
                        }
                    }
                }
                KeyboardUtils.hideKeyboard(activity)
                binding.areaLayout.setOnClickListener { v ->
                    binding.areaSpinner.performClick()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, if (immediate) 0L else 1000L)
    }
    /**
     * Governorates are fetched only while the cached list is empty, so at most once per fragment
     * instance. Errors are logged here and not rethrown. Progress is dismissed only when dismissProgressAfter is
     * true, and spinner positions map straight onto governatesList.
     */
    suspend fun setupGov(dismissProgressAfter: Boolean = false) {
        try {
            showProgress()
            if (governatesList.isEmpty() ) {
                // A null countryId makes !! throw. It is caught below like any other failure.
                val countryId = getCountry().countryId!!

                val governates = AppApplication.getOrCreateApiClient().getDeliveryGovernate(countryId = countryId).governates!!
                governatesList.clear()
                governatesList.addAll(governates)
            }
            val adapter = SimpleSpinnerAdapter(   activity!!,
                governatesList.map { it.nameInCurrentLanguage })
            if (arguments?.getBoolean("isRetail", false) ?: false == (true)) {
                adapter.setFontRes(R.font.fontNameFolksNormal)
                adapter.setTextColor(Color.parseColor("#9E2525"))
            }
            binding.governerateSpinner.adapter = adapter

            binding.governerateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Choosing a governorate stores it, shows its name and reloads its areas in a
                    // new coroutine, so areasOfGovList follows the governorate spinner.
                    gov = governatesList.getOrNull(position)
                    binding.governerate.setText(gov?.nameInCurrentLanguage)
                    lifecycleScope.launch {
                        try {
                            setupareaOfGov()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            binding.governerate.setOnClickListener { v ->
                binding.governerateSpinner.performClick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if(dismissProgressAfter)
            dismissProgress()
    }
    /**
     * Fills the form from an address, or blanks it when address is null (the names then fall back to the
     * logged-in user's). Coordinates from the marker
     * arguments take precedence; the address's coordinates are used only when latitude is still
     * null. Any exception from the governorate or area loading ends the remaining steps and is
     * caught by setTexts.
     */
    suspend fun setTextsSuspend(address: Address?) {
            if (latitude == null) {
                latitude = address?.latitude
                longitude = address?.longitude
            }
          binding.selectAddress.setText(address?.addressName)
          binding.addressnameET.setText(address?.addressName)
            binding.firstName.setText(address?.fullname ?: SessionStore.getUser(activity)?.customerName)
            binding.lastName.setText(address?.lastname ?: SessionStore.getUser(activity)?.lastname)
             binding.address2.setText(address?.addressLine2)
                binding.flatOrHouseNumber.setText(address?.flatOrHouseNumber)
              binding.extraDirections.setText(address?.extraDirection)
               binding.whatsappNumber.setText(address?.whatsapp)
                 binding.house.setText(address?.house)
                binding.building.setText(address?.building)
                binding.floor.setText(address?.floor)
               // The governorate is looked up in the cached list. If it is absent for a real
               // address, setupGov(true) loads the list and the lookup runs again. setupGov
               // fetches only when the list is empty, so an id missing from a non-empty list
               // leaves gov null.
               gov = governatesList.firstOrNull({ g -> g.deliveryGovernateId == address?.delivery_governate_id })
               if (gov == null && address != null) {
                   setupGov(true)
               }
               gov = governatesList.firstOrNull({ g -> g.deliveryGovernateId == address?.delivery_governate_id })

            binding.governerate.setText(gov?.nameInCurrentLanguage)
            // Loads the areas of the gov just chosen, so the delivery_area_id lookup below
            // searches that governorate's areas.
            setupareaOfGov()
            areaOfGov = areasOfGovList.firstOrNull({ g -> g.deliveryAreaId == address?.delivery_area_id })
            binding.areaOfGov.setText(areaOfGov?.getNameInCurrentLanguage())
            // The area spinner is rebuilt by a posted runnable. The loop below selects the
            // address's area_id in the current areaList right away, at index plus one for the hint
            // row.
            setupAreaSpinner(true)
            areaList?.forEachIndexed {index, area -> if ( address?.area_id == area.areaId)binding.areaSpinner.setSelection(index +1) }
        // The governorate and area texts are written once more at the end, so they hold the values
        // matched from address.
        binding.governerate.setText(gov?.nameInCurrentLanguage)
        binding.areaOfGov.setText(areaOfGov?.getNameInCurrentLanguage())
    }

    /**
     * Fills the form asynchronously, so the caller continues before the fields are set. Any
     * exception from setTextsSuspend is logged.
     */
    fun setTexts(address: Address?) {
        lifecycleScope.launch(){
            try {
                setTextsSuspend(address)
            }catch(ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    /**
     * Runs proceed after the temporary booking call, on the UI thread, and stores
     * temporary_order_id from a successful response. A response that is not a success only
     * dismisses the dialog and does not call proceed. An exception dismisses the dialog and still
     * calls proceed. Because the call runs on GlobalScope, a missing activity at completion means
     * neither happens. For retail, proceed runs right away and no booking is made.
     */
    fun addTempBooking(proceed: () -> Unit) {
        if (arguments?.getBoolean("isRetail") == true) {
            proceed()
            return
        }
        try {
            GlobalScope.launch {
                try {
                    val params = ViewUtils.createRequestParams()
                    // Without a logged-in user, the token is sent as an empty string.
                    params.addProperty("token", SessionStore.getUser(activity)?.token ?: "")
                    params.addProperty("main_plan_id", arguments?.getString("main_plan"))
                    params.addProperty("sub_plan_id", arguments?.getString("sub_plan"))
                    params.addProperty("subscription_type", arguments?.getString("type"))
                    params.addProperty("start_date", arguments?.getString("start_date"))
                    params.addProperty("language_id", SessionStore.getLanguage(activity))
                    params.addProperty("area_id", areaId)
                    params.addProperty("country_id", getCountry().countryId)
                    params.addProperty("device_ip", "")
                    val response = AppApplication.getOrCreateApiClient().addTempBooking(params = params)
                    if (ViewUtils.isSuccess(response)) {
                        try {
                            // A response without a readable temporary_order_id keeps the previous
                            // value and still proceeds.
                            temporaryOrderId = response.get("temporary_order_id").asString
                        } catch (e: Exception) {
                        }
                        activity?.runOnUiThread {
                            try {
                                proceed()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        activity?.runOnUiThread { progressDialog?.dismiss() }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity?.runOnUiThread { progressDialog?.dismiss() }
                    activity?.runOnUiThread {
                        try {
                            proceed()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            activity?.runOnUiThread {
                try {
                    proceed()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Retail goes straight to SummaryFragment2 with the arguments, the address id, the shown
     * address and a label/value list of the visible fields. Non-retail navigates only when no save
     * is running and savedMenu exists. Otherwise saveSubscription(true, id) runs and calls this
     * again with the same id once savedMenu is set. For example, the first call after addAddress
     * saves the subscription, and the second one opens the summary.
     */
    fun goToSummeryFragment(address_id: String) {
        if (arguments?.getBoolean("isRetail") == true) {
            try {
                addressId = address_id
                dismissProgress()
                val bundle = Bundle()
                bundle.putAll(arguments)
                bundle.putString("address_id", address_id)
                val deliveryAddressPairList = ArrayList<AddressKeyValues>()
                listOf(
                    R.string.first_name to binding.firstName,
                    R.string.last_name to binding.lastName,
                    R.string.emirates to binding.governerate,
                    R.string.area to binding.areaOfGov,
                    R.string.street to binding.address2,
                    R.string.house to binding.house,
                    R.string.building to binding.building,
                    R.string.building to binding.building,
                    R.string.floor to binding.floor,
                    R.string.flat to binding.flatOrHouseNumber,
                    R.string.country to binding.country,
                    R.string.additional_instructions to binding.extraDirections,
                    R.string.whatsapp_number to binding.whatsappNumber
                ).forEach {
                    // Only visible fields become label/value pairs, and asterisks are removed from
                    // the label, so a label of Floor* becomes Floor.
                    if (it.second.visibility == View.VISIBLE) {
                        deliveryAddressPairList.add(
                            AddressKeyValues(getString(it.first).replace("*", ""), it.second.text.toString())
                        )
                    }
                }
                bundle.putParcelableArrayList("deliveryAddressPairList", deliveryAddressPairList)
                bundle.putParcelable("selectedAddress", selectedAddress)
                bundle.putString("address_id", address_id)
                replaceFragment(SummaryFragment2().also { it.arguments = bundle })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                if (!saving && savedMenu != null) {
                    addressId = address_id
                    dismissProgress()
                    val fragment: Fragment = SummaryFragment2()
                    val bundle = Bundle()
                    bundle.putAll(arguments)
                    bundle.putParcelable("SavedMenu", savedMenu!!)
                    // The non-retail bundle also carries the governorate and area ids and names,
                    // the address id and temporaryOrderId.
                    bundle.putString("delivery_governate_id", gov?.deliveryGovernateId)
                    bundle.putString("governate", gov?.name)
                    bundle.putString("delivery_area_id", areaOfGov?.deliveryAreaId)
                    bundle.putString("town", areaOfGov?.name)
                    bundle.putString("address_id", address_id)
                    bundle.putString("temporary_order_id", temporaryOrderId)
                    val deliveryAddressPairList = ArrayList<AddressKeyValues>()
                    listOf(
                        R.string.first_name to binding.firstName,
                        R.string.last_name to binding.lastName,
                        R.string.emirates to binding.governerate,
                        R.string.area to binding.areaOfGov,
                        R.string.street to binding.address2,
                        R.string.house to binding.house,
                        R.string.buildingNumber to binding.building,
                        R.string.floor to binding.floor,
                        R.string.flat to binding.flatOrHouseNumber,
                        R.string.country to binding.country,
                        R.string.additional_instructions to binding.extraDirections,
                        R.string.whatsapp_number to binding.whatsappNumber
                    ).forEach {
                        if (it.second.visibility == View.VISIBLE) {
                            deliveryAddressPairList.add(
                                AddressKeyValues(getString(it.first).replace("*", ""), it.second.text.toString())
                            )
                        }
                    }
                    bundle.putParcelableArrayList("deliveryAddressPairList", deliveryAddressPairList)
                    // refresh the address list when the new address is not known yet
                    if (addresses.find { it.addressId == address_id } == null) {
                        // The refresh runs in its own coroutine, and the navigation below goes on
                        // without waiting. It replaces the cached addresses and refills the form
                        // with the new address.
                        lifecycleScope.launch {
                            try {
                                val params = ViewUtils.createRequestParams()
                                params.addProperty("token", SessionStore.getUser(activity!!)?.token)
                                params.addProperty("customer_id", SessionStore.getUser(activity!!)?.customerId)
                                params.addProperty("language_id", SessionStore.getLanguage(activity))
                                params.addProperty("country_id", getCountry().countryId)
                                params.addProperty("area_id", areaId)
                                val response = AppApplication.getOrCreateApiClient().getMyAddresses(requestBody = params)
                                val result = response.result
                                if (result != null) {
                                    getAddresses().clear()
                                    getAddresses().addAll(result)
                                    selectedAddress = result.find { it.addressId == address_id }
                                }
                                setTexts(selectedAddress)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    fragment.arguments = bundle
                    // A user without a mobile number is sent to AddPhoneFragment first, with
                    // the same bundle the summary would have received.
                    val mobileNumber = SessionStore.getUser()?.mobile_number
                    if (mobileNumber.isNullOrBlank()) {
                        val mobileFragment: Fragment = AddPhoneFragment()
                        mobileFragment.arguments = bundle
                        replaceFragment(mobileFragment)
                        return
                    }
                    replaceFragment(fragment)
                    return
                }
                saveSubscription(true, address_id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Marks a save as running, then sends the plan, the type and a copy of the delivery menu with
     * its quantities prepared. On success, savedMenu holds the response and, when redirect is
     * true, goToSummeryFragment runs on the UI thread. Failure clears saving, dismisses the
     * progress and shows a message.
     */
    fun saveSubscription(redirect: Boolean?, address_id: String?) {
        saving = true
        if (redirect == true) {
            showProgress()
            progressDialog?.setCancelable(false)
        }
        val noOfMeals = arguments!!.getString("noOfMeals")?.toIntOrNull()
        // Without a delivery menu nothing is sent: the save is given up and the user is told.
        val menu = svm.deliveryMenu ?: run {
            saving = false
            progressDialog?.dismiss()
            showFragmentMessageDialog(R.string.something_went_wrong)
            return
        }
        // deep copy of the menu held by the view model
        val deliveryMenu = Gson().fromJson(
            Gson().toJson(menu, ResponseDeliveryMenu::class.java),
            ResponseDeliveryMenu::class.java
        )
        // In sub-dates marked Y, each item's defaultMenu becomes 1 or 0 from isSelected. Its
        // quantity becomes quantityInView for selected items and 0 for the others, so a selected
        // item with quantityInView 2 is sent with defaultMenu 1 and quantity 2. In other
        // sub-dates, items already marked default get quantity 1. Only the copy is changed.
        deliveryMenu.deliveryDates?.forEach { date ->
            date?.singleList?.forEach { single ->
                single?.subDatesArray?.forEach { sub ->
                    if (sub?.isSeleted == "Y") {
                        sub?.menu?.forEach { item ->
                            if (item != null) {
                                item.defaultMenu = if (item.isSelected) "1" else "0"
                                item.quantity = if (item.defaultMenu == "1") item.quantityInView.toString() else "0"
                            }
                        }
                    } else {
                        sub?.menu?.forEach { if (it?.defaultMenu == "1") it?.quantity = "1" }
                    }
                }
            }
        }
        GlobalScope.launch {
            try {
                val params = ViewUtils.createRequestParams()
                params.addProperty("token", SessionStore.getUser(activity)?.token ?: "")
                params.addProperty("main_plan", arguments?.getString("main_plan"))
                params.addProperty("sub_plan", arguments?.getString("sub_plan"))
                params.addProperty("type", arguments?.getString("type"))
                params.addProperty("customer_id", SessionStore.getUser(activity)?.customerId ?: "")
                params.add("deliveryDates", Gson().toJsonTree(deliveryMenu?.deliveryDates))
                params.addProperty("language_id", SessionStore.getLanguage(activity))
                params.addProperty("country_id", getCountry().countryId)
                params.addProperty("area_id", areaId)
                // savedMenu is set and saving is cleared before navigating, so the
                // goToSummeryFragment call below can take its navigation branch.
                savedMenu = AppApplication.getOrCreateApiClient().saveSubscription(requestBody = params)
                saving = false
                activity?.runOnUiThread {
                    try {
                        if (redirect == true) {
                            goToSummeryFragment(address_id!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any exception while navigating, including a null address_id, leaves the
                        // navigation pending for onResume.
                        summaryPending = true
                        pendingAddressId = address_id
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                saving = false
                activity?.runOnUiThread {
                    progressDialog?.dismiss()
                    showFragmentMessageDialog(R.string.something_went_wrong)
                }
            }
        }
    }

    /**
     * Builds the shared address body from the current form text, gov, areaOfGov, areaId and the
     * coordinates. postcode, address_line_1 and avenue are always empty strings. town and
     * governate use the name field, not the language-specific name shown in the form.
     */
    fun getAddressParams(flag: Boolean = true): JsonObject {
        val params = ViewUtils.createRequestParams()
        params.addProperty("token", SessionStore.getUser(activity!!)?.token)
        params.addProperty("customer_id", SessionStore.getUser(activity!!)?.customerId)
        params.addProperty("address_name", binding.addressnameET.text.toString())
        params.addProperty("name", binding.firstName.text.toString())
        params.addProperty("lastname", binding.lastName.text.toString())
        params.addProperty("country", binding.country.text.toString())
        params.addProperty("postcode", "")
        params.addProperty("address_line_1", "")
        params.addProperty("address_line_2", binding.address2.text.toString())
        params.addProperty("town", areaOfGov?.name)
        params.addProperty("delivery_area_id", areaOfGov?.deliveryAreaId)
        params.addProperty("governate", gov?.name)
        params.addProperty("delivery_governate_id", gov?.deliveryGovernateId)
        params.addProperty("flat", binding.flatOrHouseNumber.text.toString())
        params.addProperty("extra_direction", binding.extraDirections.text.toString())
        params.addProperty("language_id", SessionStore.getLanguage(activity))
        params.addProperty("whatsapp", binding.whatsappNumber.text.toString())
        params.addProperty("latitude", latitude)
        params.addProperty("longitude", longitude)
        ViewUtils.putText(params, "house", binding.house)
        ViewUtils.putText(params, "building", binding.building)
        params.addProperty("avenue", "")
        ViewUtils.putText(params, "floor", binding.floor)
        params.addProperty("country_id", getCountry().countryId)
        params.addProperty("area_id", areaId)
        return params
    }
}
