/*
 * Handles a chosen post code suggestion by looking up the full address for its id and filling the
 * fragment's form with it. The lookup runs in the fragment's lifecycle scope with the progress
 * dialog shown; on success the postal code, address lines and town come from the response, and on
 * failure the constructor's post code is kept and the other fields are cleared. Both paths first
 * clear the selected saved address and address id argument and hide the delete button, then the
 * dialog is dismissed and the search sheet hidden.
 */
package address

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.ResponseUSA1ResultsItem
import com.google.gson.JsonParser
import kotlinx.coroutines.launch

/**
 * Fetches the full address for a selected post code suggestion and fills the form.
 */
class PostCodeItemCallback(
    private val fragment: AddressFragmentUSA,
    private val postCode: String?
) : (ResponseUSA1ResultsItem) -> Unit {
    override fun invoke(apiSubItem: ResponseUSA1ResultsItem) {
        onPostCodeSelected(item = apiSubItem)
    }

    fun onPostCodeSelected(item: ResponseUSA1ResultsItem) {
        fragment.lifecycleScope.launch {
            try {
                fragment.progressDialog?.show()
                val apiClient = AppApplication.getOrCreateApiClient()
                val params = """
                            {
                                "key": "YOUR_API_KEY",
                                "id": "${item.id}",
                                "country": "usa"
                            }
                        """.trimIndent()
                val jsonObject = JsonParser.parseString(params).asJsonObject
                val response = apiClient.retrieveAddress(jsonObject)
                fragment.selectedAddress = null
                fragment.addressIdArgument = null
                fragment.setTextsSuspend(null)
                fragment.binding.postCode.setText(response.result?.postalCode)
                fragment.binding.address1.setText(response.result?.line1)
                fragment.binding.address2.setText(response.result?.line2)
                fragment.binding.townInput.setText(response.result?.locality)
                fragment.binding.deleteAddress.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
                fragment.selectedAddress = null
                fragment.addressIdArgument = null
                fragment.setTextsSuspend(null)
                // Falls back to the post code passed to the constructor, which may be null.
                fragment.binding.postCode.setText(postCode)
                fragment.binding.address1.setText("")
                fragment.binding.address2.setText("")
                fragment.binding.townInput.setText("")
                fragment.binding.deleteAddress.visibility = View.GONE
            }
            // Kept outside the first try so the dialog closes and the sheet hides whether the
            // lookup succeeded or failed.
            try {
                fragment.progressDialog?.dismiss()
                fragment.hideSearchSheet()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
