package address

import com.zenvatra.gastro.meals.application.AppApplication
import app.dialog.DialogHelper

private suspend fun AddressFragmentUAE.saveAddress() {
    try {
        var r = AppApplication.mealsApi.addAddress(params = this.buildRequestParams())
        this.dismissProgress3()
        // Only the status string "200", compared ignoring case, counts as success.
        if (r?.u("status")?.g().equals("200", true)) {
            this.setAddressId(r?.u("address_id")?.g() ?: null)
            val addressId = this.getAddressId2()
            // A null id makes this throw, and the catch only prints it, so no summary opens.
            this.goToSummary(addressId!!)
        } else {
            val msg = r?.u("message")?.g() ?: null
            DialogHelper.showFragmentInfoDialog(this, msg)
        }

    } catch (ex: Exception) {
        ex.printStackTrace()
    }

}
