/*
 * Sends the fragment's address parameters to addAddress. On status "200" it keeps the returned
 * address id and opens the summary fragment; otherwise it shows the server message in a dialog.
 */
package address

import com.zenvatra.gastro.meals.application.AppApplication
import app.dialog.showFragmentInfoDialog

private suspend fun AddressFragmentUAE.saveAddress() {
    try {
        val response = AppApplication.getOrCreateApiClient().addAddress(requestBody = this.getAddressParams())
        this.dismissProgress()
        // The status is compared as a string, ignoring case, and a null response or missing status
        // falls to the else branch.
        if (response?.get("status")?.asString.equals("200", true)) {
            this.addressId = response?.get("address_id")?.asString
            val addressId = this.addressId
            this.goToSummeryFragment(addressId!!)
        } else {
            val msg = response?.get("message")?.asString
            this.showFragmentInfoDialog(msg)
        }

    } catch (ex: Exception) {
        ex.printStackTrace()
    }

}
