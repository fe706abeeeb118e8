package address

import androidx.lifecycle.lifecycleScope
import app.dialog.DialogHelper
import com.zenvatra.gastro.meals.application.AppApplication
import kotlinx.coroutines.launch

/**
 * Saves the address and continues with the returned address id, or shows
 * the server's message.
 */
internal class SaveAddressAction(private val fragment: AddressFragment) : () -> Unit {
    override fun invoke() {
        run()
    }

    fun run() {
        fragment.lifecycleScope.launch {
            try {
                val params = AppApplication.api.addTempBooking(body = fragment.buildAddressRequest())
                fragment.dismissProgress3()
                // The status is compared as text, ignoring case; a missing response or status
                // takes the message branch.
                if (params?.get("status")?.asString.equals("200", ignoreCase = true)) {
                    fragment.tempOrderId = params?.get("address_id")?.asString
                    fragment.goToSummaryFragment(fragment.tempOrderId!!)
                } else {
                    val message = params?.get("message")?.asString
                    DialogHelper.showFragmentInfoDialog(fragment, message)
                }
            } catch (ex: Exception) {
                // Failures are only logged; no message is shown here.
                ex.printStackTrace()
            }
        }
    }
}
