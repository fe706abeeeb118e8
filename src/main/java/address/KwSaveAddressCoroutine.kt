package address

import app.dialog.showFragmentInfoDialog
import com.zenvatra.gastro.meals.application.AppApplication

internal class KwSaveAddressCoroutine(private val fragment: AddressFragment2) {
    suspend fun execute() {
        try {
            val response = AppApplication.apiService.addTempBooking(body = fragment.buildAddressParams())
            fragment.hideLoading()
            // Case-insensitive text compare; a null response goes to the else branch.
            if ("200".equals(response?.u("status")?.g(), true)) {
                fragment.selectedAddressId = response?.u("address_id")?.g()
                // A missing id throws here and is caught below.
                fragment.calculateDelivery_b(fragment.selectedAddressId!!)
            } else {
                showFragmentInfoDialog(fragment, if (response != null) response.u("message")?.g() else null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
