/*
 * Base fragment for choosing delivery meals, sharing its delivery menu with other screens through
 * an activity-scoped DeliveryMenuViewModel. getDeliveryMenu fetches the menu and caches it in svm,
 * selectDefaultMeals marks default items in that cache, and checkLoginAndProceed reads its last
 * date when moving on to address entry. That method refreshes the saved country and opens either a
 * map screen or an address screen chosen by the country's ui_code. If no user is stored, it offers
 * a login instead. A successful login returns through onActivityResult, which calls the subclass's
 * reloadMenu. svm is assigned in onCreate, so these methods must run only after that.
 */
package address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.activities.LoginActivity
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.Address
import com.zenvatra.gastro.meals.pojo.deliveryMenu.ResponseDeliveryMenu
import kotlinx.coroutines.launch
import app.dialog.DeliveryMenuViewModel
import app.dialog.showFragmentDialog
import app.dialog.showFragmentMessageDialog
import app.store.SessionStore
import app.store.ViewUtils

abstract class DeliveryMenuMealSelectionBase : BaseFragment() {
    /**
     * checkLoginAndProceed sets this back to true 500 ms after either of its branches runs,
     * whether the request succeeded or failed.
     */
    var ready: Boolean = true
    lateinit var svm: DeliveryMenuViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        // Scoped to the activity rather than the fragment, so other fragments in the same activity
        // see the same deliveryMenu. It is assigned before super.onCreate so that it is ready for
        // every later callback.
        svm = ViewModelProvider(requireActivity()).get(
            DeliveryMenuViewModel::class.java,
        )
        super.onCreate(savedInstanceState)
    }

    /**
     * Request code for the LoginActivity launch; onActivityResult matches against it.
     */
    val requestCode = 100

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK answer to the login request counts, so a cancelled login leaves the
        // panel and menu untouched.
        if (this.requestCode == requestCode && resultCode == Activity.RESULT_OK) {
            listener?.onPanelClosed()
            reloadMenu()
        }
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The query comes from the fragment arguments, the stored user and the session language. On
     * success the menu is cached in svm and returned straight from the try block. On any exception
     * it prints the trace, dismisses the progress dialog and returns null.
     */
    suspend fun getDeliveryMenu(): ResponseDeliveryMenu? {
        try {
            progressDialog?.show()
            val webServices = AppApplication.getOrCreateApiClient()
            val params = ViewUtils.createRequestParams()
            val user = SessionStore.getUser(activity)
            // A guest, or a user without a customerId, is sent as an empty user_id.
            var id = ""
            if (user != null) {
                id = user.customerId ?: ""
            }
            params.addProperty("user_id", id)
            params.addProperty("type", arguments?.getString("type"))
            params.addProperty("start_date", arguments?.getString("start_date"))
            params.addProperty("main_plan", arguments?.getString("main_plan"))
            params.addProperty("sub_plan", arguments?.getString("sub_plan"))
            params.addProperty("device_id", ViewUtils.getDeviceId(this@DeliveryMenuMealSelectionBase))
            params.addProperty("start_date", arguments?.getString("start_date"))
            params.addProperty(
                "language_id",
                SessionStore.getLanguage(activity),
            )
            val deliveryMenu =
                webServices.getDeliveryDateDay(
                    requestBody = params,
                )
            // The cache that selectDefaultMeals and the end_date argument in checkLoginAndProceed
            // both read.
            svm.deliveryMenu = deliveryMenu
            return deliveryMenu
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        progressDialog?.dismiss()
        return null
    }

    fun selectDefaultMeals() {
        // Each menu item at any depth becomes selected only when defaultMenu is "1", and every
        // item's quantity is reset to "1". For example, an item with defaultMenu "0" ends up
        // unselected with quantity "1". A null or missing level skips that branch.
        svm.deliveryMenu?.deliveryDates?.forEach { deliveryDate ->
            deliveryDate?.singleList?.forEach { singleList ->
                singleList?.subDatesArray?.forEach { subDatesArray ->
                    subDatesArray?.menu?.forEach { menuItem ->
                        menuItem?.isSelected = menuItem?.defaultMenu == "1"
                        menuItem?.quantity = "1"
                    }
                }
            }
        }
    }

    /**
     * A logged-in user goes to address entry after the country list is refreshed. Otherwise a
     * login dialog is shown. Navigation and dialogs act on currentFragment, while svm, ready and
     * requestCode belong to this instance.
     */
    fun checkLoginAndProceed(currentFragment: BaseFragment) {
        if (SessionStore.getUser(currentFragment.activity) != null) {
            currentFragment.lifecycleScope.launch {
                try {
                    currentFragment.progressDialog?.show()
                    val webServices = AppApplication.getOrCreateApiClient()
                    var params = ViewUtils.createRequestParams()
                    // The same language is sent under both lag_id and language_id.
                    params.addProperty(
                        "lag_id",
                        SessionStore.getLanguage(currentFragment.activity!!),
                    )
                    params.addProperty(
                        "language_id",
                        SessionStore.getLanguage(
                            currentFragment.activity,
                        ),
                    )
                    val serializableListResponse =
                        webServices.getCountryList(
                            requestBody = params,
                        )
                    // Replaces the saved country with the server's entry that has the same
                    // countryId, so map_available and ui_code are current. If no entry matches,
                    // the saved country stays as it was.
                    serializableListResponse.data?.find {
                        it?.countryId == SessionStore.getSavedCountry(currentFragment.activity)?.countryId
                    }?.let {
                        SessionStore.saveCountry(currentFragment.activity!!, it)
                    }
                    val savedCountry = SessionStore.getSavedCountry(currentFragment.activity)
                    // Any value other than "1", including a missing saved country, takes the
                    // non-map branch.
                    if (savedCountry?.map_available == "1") {
                        val mapFragment = AddressMapFragment()

                        val bundle = Bundle()
                        // Forwards all current arguments, such as plan and dates, to the next
                        // screen, and adds the name of the screen to return to.
                        bundle.putAll(currentFragment.arguments)
                        bundle.putString(
                            "comeBackToBackStackOnPressBackInPaymentPage",
                            AddressMapFragment::class.java.simpleName,
                        )
                        // The date of the last sub-date of the last list of the last delivery
                        // date. It is null if any level is missing or empty.
                        bundle.putString(
                            "end_date",
                            svm.deliveryMenu
                                ?.deliveryDates
                                ?.lastOrNull()
                                ?.singleList
                                ?.lastOrNull()
                                ?.subDatesArray
                                ?.lastOrNull()
                                ?.date,
                        )
                        mapFragment.arguments = bundle
                        currentFragment
                            .replaceFragment(
                                mapFragment,
                            )
                    } else {
                        // A failed address request is treated as no addresses
                        val response =
                            try {
                                webServices.getMyAddresses(
                                    requestBody = ViewUtils.createRequestParams(),
                                )
                            } catch (ex: java.lang.Exception) {
                                null
                            }
                        // If there is no saved country or it has no ui_code, the !! throws, and
                        // the outer catch shows the generic error dialog.
                        val fragment =
                            FragmentFactory.createFragment(
                                SessionStore.getSavedCountry()?.ui_code!!,
                            )

                        val bundle = Bundle()
                        bundle.putAll(currentFragment.arguments)
                        bundle.putString(
                            "comeBackToBackStackOnPressBackInPaymentPage",
                            fragment.javaClass.simpleName,
                        )
                        bundle.putString(
                            "end_date",
                            svm.deliveryMenu
                                ?.deliveryDates
                                ?.lastOrNull()
                                ?.singleList
                                ?.lastOrNull()
                                ?.subDatesArray
                                ?.lastOrNull()
                                ?.date,
                        )
                        bundle.putBoolean("addressSelection", true)
                        // This is true when the request failed, when result is null, or when
                        // result is empty.
                        bundle.putBoolean(
                            "isAddressEmpty",
                            (
                                response?.result
                            )?.isNullOrEmpty() ?: true,
                        )
                        bundle.putBoolean(
                            "show_post_popup_if_any",
                            true,
                        )
                        bundle.putParcelableArrayList(
                            "address_list",
                            response?.result ?: ArrayList<Address>(),
                        )
                        fragment.arguments = bundle
                        currentFragment
                            .replaceFragment(
                                fragment,
                            )
                    }
                    // The progress dialog is dismissed one second after navigation, and any
                    // exception from dismiss is ignored.
                    Handler().postDelayed(
                        {
                            try {
                                currentFragment.progressDialog?.dismiss()
                            } catch (e: java.lang.Exception) {
                            }
                        },
                        1000,
                    )
                } catch (e: Exception) {
                    // A failure anywhere in the logged-in flow is logged, ends the progress dialog
                    // and shows a generic error message.
                    ViewUtils.logException(e)
                    currentFragment.progressDialog?.dismiss()
                    currentFragment.showFragmentMessageDialog(R.string.something_went_wrong)
                }
                // Handler() binds to the current thread's Looper; lifecycleScope runs this block
                // on the main thread.
                Handler().postDelayed({ ready = true }, 500)
            }
        } else {
            Handler().postDelayed({ ready = true }, 500)
            currentFragment.showFragmentDialog(
                currentFragment.getString(R.string.login),
                currentFragment.getString(R.string.plsLoginToUseTheFeture),
                currentFragment.getString(R.string.login),
                {
                    // The login result is delivered to currentFragment's onActivityResult, and the
                    // override above handles it only for requestCode 100 and RESULT_OK.
                    currentFragment.startActivityForResult(
                        Intent(
                            currentFragment.activity!!,
                            LoginActivity::class.java,
                        ).apply {
                            putExtra("Redirected", 1)
                        },
                        requestCode,
                    )
                },
                currentFragment.getString(R.string.cancel),
            )
        }
    }

    /**
     * Called after a successful login, so the subclass can load its menu again for the newly
     * logged-in user.
     */
    abstract fun reloadMenu()
}
