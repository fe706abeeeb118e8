/*
 * Checks a saved address's postcode with the server before the address fills the form. The single
 * suspend function shows the progress dialog and awaits validatePostcode. An accepted reply hands
 * the address to the fragment and shows the search panel; a rejected one opens a dialog with the
 * server's message.
 */
package address

import android.view.View
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.Address
import app.store.ViewUtils
import app.dialog.showFragmentMessageDialog
import com.zenvatra.gastro.meals.R
import kotlinx.coroutines.CancellationException

/**
 * Checks the postcode of a saved address; if it is accepted the address is
 * applied to the form, otherwise the server's message is shown.
 */
internal suspend fun fillFormIfPostcodeValid(fragment: AddressFragment, address: Address) {
    try {
        fragment.progressDialog?.show()

        // A null postcode is sent as an empty string rather than skipping the request.
        val response = AppApplication.getOrCreateApiClient().validatePostcode(postcode = address.postcode.orEmpty())

        // Only the exact string "1" counts as accepted; any other status shows the server's
        // message.
        val status = response["postcode_status"].asString

        if (status == "1") {
            fragment.address = address
            fragment.setTexts(address)

            // Show DELETE button
            fragment.binding.deleteAddress.visibility = View.VISIBLE

            fragment.showSearchPanel()
        } else {
            val message = ViewUtils.getMessage(response)
            fragment.showPostcodeRejectedDialog(message)
        }

    } catch (e: CancellationException) {
        fragment.progressDialog?.dismiss()
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        fragment.showFragmentMessageDialog(R.string.something_went_wrong)
    }
    // Sits after the try/catch, so the dialog is dismissed whether the request succeeds or throws.
    fragment.progressDialog?.dismiss()
}
