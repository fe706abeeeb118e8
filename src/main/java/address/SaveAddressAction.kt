package address

import androidx.lifecycle.lifecycleScope
import app.dialog.showFragmentInfoDialog
import app.dialog.showFragmentMessageDialog
import com.zenvatra.gastro.meals.R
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
                val params = AppApplication.getOrCreateApiClient().addAddress(requestBody = fragment.buildAddressRequest())
                fragment.dismissProgress()
                // The status is compared as text, ignoring case; a missing response or status
                // takes the message branch.
                if (params?.get("status")?.asString.equals("200", ignoreCase = true)) {
                    fragment.addressId = params?.get("address_id")?.asString
                    fragment.goToSummaryFragment(fragment.addressId!!)
                } else {
                    val message = params?.get("message")?.asString
                    fragment.showFragmentInfoDialog(message)
                }
            } catch (ex: Exception) {
                // Failures are logged, the progress is closed and the failure is shown.
                ex.printStackTrace()
                fragment.dismissProgress()
                fragment.showFragmentMessageDialog(R.string.something_went_wrong)
            }
        }
    }
}
