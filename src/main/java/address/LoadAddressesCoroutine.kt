/*
 * Fetches saved addresses with the given request body and, when any come back, replaces the
 * fragment's address list and refreshes it and the bottom sheet adapter before updating the order
 * buttons. Failures are logged rather than rethrown, and progress is dismissed on every path.
 */
package address

import com.zenvatra.gastro.meals.application.AppApplication
import com.google.gson.JsonObject

/**
 * Loads the user's saved addresses and refreshes the list.
 */
internal class LoadAddressesCoroutine(
    private val params: JsonObject,
    private val fragment: AddressFragmentUSA
) {
    suspend operator fun invoke() {
        try {
            val apiResponse =
                AppApplication.getOrCreateApiClient().getMyAddresses(requestBody = params)

            try {
                fragment.dismissProgress()
                // An empty result keeps the current list; a null response or result throws from
                // !!, and the catch then skips updateOrderButtons.
                if (apiResponse?.result?.size!! > 0) {
                    fragment.addressList.clear()
                    fragment.addressList.addAll(apiResponse?.result!!)
                    fragment.refreshAddressList()
                    try {
                        fragment.binding.bottomSheet.recyclerAddressListINBS.adapter?.notifyDataSetChanged()
                    } catch (e: Exception) {
                    }
                }
                fragment.updateOrderButtons()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        fragment.dismissProgress()
    }
}
