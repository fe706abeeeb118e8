package address

import androidx.lifecycle.lifecycleScope
import app.dialog.DialogHelper
import com.zenvatra.gastro.meals.application.AppApplication
import kotlinx.coroutines.launch

internal class SaveAddressLambda(private val fragment: AddressFragmentUSA) : () -> Unit {
    override fun invoke() {
        launchSave()
    }

    fun launchSave() = fragment.lifecycleScope.launch {
        try {
            val apiClient = AppApplication.apiClient
            val jsonObject = fragment.buildRequestParams()
            val response = apiClient.addTempBooking(jsonObject = jsonObject)
            fragment.dismissProgress3()

            val status = response?.get("status")?.asString
            // Case-insensitive; a null response or status fails this check and falls through to
            // the message dialog.
            if (status.equals("200", true)) {
                fragment.addressIdArgument = response?.get("address_id")?.asString
                // A missing address_id throws here, which the catch below only logs, so no
                // navigation happens.
                fragment.goToSummaryFragment(fragment.addressIdArgument!!)
                return@launch
            }
            val message = response?.get("message")?.asString
            DialogHelper.showFragmentInfoDialogWithDefaults(context = fragment, message = message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
