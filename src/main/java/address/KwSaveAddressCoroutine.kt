/*
 * Sends the fragment's address params to the add-address endpoint. On status 200 it records the
 * returned address id and navigates to the summary fragment; otherwise it shows the server's
 * message.
 */
package address

import app.dialog.showFragmentInfoDialog
import app.dialog.showFragmentMessageDialog
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication

internal class KwSaveAddressCoroutine(private val fragment: AddressFragment2) {
    suspend fun execute() {
        try {
            val response = AppApplication.getOrCreateApiClient().addAddress(requestBody = fragment.buildAddressParams())
            fragment.hideLoading()
            // The status is compared case-insensitively as a string, so a null response or a
            // missing status takes the else branch.
            if ("200".equals(response?.get("status")?.asString, true)) {
                fragment.selectedAddressId = response?.get("address_id")?.asString
                fragment.goToSummaryFragment(fragment.selectedAddressId!!)
            } else {
                fragment.showFragmentInfoDialog(if (response != null) response.get("message")?.asString else null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.hideLoading()
            fragment.showFragmentMessageDialog(R.string.something_went_wrong)
        }
    }
}
