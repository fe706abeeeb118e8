/*
 * Saves the address form by sending the fragment's request parameters to the add-address endpoint
 * in the fragment's lifecycle scope. A status of "200" (case ignored) stores the returned address
 * id and moves to the summary; any other status shows the server message, and an exception
 * dismisses progress and shows a generic error.
 */
package address

import androidx.lifecycle.lifecycleScope
import app.dialog.showFragmentInfoDialog
import app.dialog.showFragmentMessageDialog
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import kotlinx.coroutines.launch

internal class SaveAddressLambda(private val fragment: AddressFragmentUSA) : () -> Unit {
    override fun invoke() {
        launchSave()
    }

    fun launchSave() = fragment.lifecycleScope.launch {
        try {
            val apiClient = AppApplication.getOrCreateApiClient()
            val jsonObject = fragment.buildRequestParams()
            val response = apiClient.addAddress(requestBody = jsonObject)
            fragment.dismissProgress()

            // A null response leaves status null, and the null-aware equals then yields false, so
            // the message branch runs.
            val status = response?.get("status")?.asString
            if (status.equals("200", true)) {
                fragment.addressIdArgument = response?.get("address_id")?.asString
                // A missing address_id throws here, which the catch below reports, so no
                // navigation happens.
                fragment.goToSummaryFragment(fragment.addressIdArgument!!)
                return@launch
            }
            val message = response?.get("message")?.asString
            fragment.showFragmentInfoDialog(message = message)
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.dismissProgress()
            fragment.showFragmentMessageDialog(R.string.something_went_wrong)
        }
    }
}
