/*
 * Applies a chosen address to the USA address form: it stores the address as the fragment's
 * selection, fills the fields, shows the delete button and hides the search sheet, logging any
 * failure.
 */
package address

import android.view.View
import com.zenvatra.gastro.meals.pojo.Address

internal class FillFormFromAddress(
    private val fragment: AddressFragmentUSA,
    private val address: Address?
) {
    suspend fun run() {
        try {
            fragment.selectedAddress = address
            fragment.setTexts(fragment.selectedAddress)
            fragment.binding.deleteAddress.visibility = View.VISIBLE
            fragment.hideSearchSheet()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Outside the try so the progress dialog is dismissed even when updating the form throws.
        fragment.progressDialog?.dismiss()
    }
}
