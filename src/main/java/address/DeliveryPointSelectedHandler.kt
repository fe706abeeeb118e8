package address

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenvatra.gastro.meals.pojo.DeliveryPointsItem
import com.zenvatra.gastro.meals.pojo.ResponseFetchifyPostCode
import kotlinx.coroutines.launch

/**
 * Fills the address form from the chosen delivery point of a postcode lookup.
 */
internal class DeliveryPointSelectedHandler(private val fragment: AddressFragment, private val code: ResponseFetchifyPostCode) : (DeliveryPointsItem) -> Unit {
    override fun invoke(apiSubItem: DeliveryPointsItem) {
        handleSelection(apiSubItem)
    }

    fun handleSelection(apiSubItem: DeliveryPointsItem) {
        fragment.lifecycleScope.launch {
            // Earlier address state and the saved address id are cleared before the form is
            // filled from the lookup.
            fragment.address = null
            fragment.addressId = null
            fragment.fillAddressFields(null)
            fragment.binding.postCode.setText(code.postcode)
            fragment.binding.address1.setText(apiSubItem.line1)
            fragment.binding.address2.setText(apiSubItem.line2)
            fragment.binding.town.setText(code.town)
            fragment.binding.deleteAddress.visibility = View.GONE
        }
        // Called outside the launched block, directly in the caller.
        fragment.showSearchPanel()
    }
}
