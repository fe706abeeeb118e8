/*
 * Fetches the user's saved addresses with the given JSON params. When the result is non-empty, it
 * replaces the fragment's addresses list and rebuilds the view before showing data.
 */
package address

import com.zenvatra.gastro.meals.application.AppApplication
import com.google.gson.JsonObject

internal class KwLoadAddressesCoroutine(
    private val params: JsonObject,
    private val fragment: AddressFragment2
) {
    suspend fun execute() {
        try {
            val response = AppApplication.getOrCreateApiClient().getMyAddresses(requestBody = params)
            try {
                fragment.hideLoading()
                val size = response?.result?.size
                // A null result makes size!! throw, and the inner catch logs it, so showData is
                // skipped; an empty result still reaches showData.
                if (size!! > 0) {
                    fragment.addresses.clear()
                    fragment.addresses.addAll(response?.result!!)
                    fragment.setupAddresses()
                }
                fragment.showData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs after both catches, so loading is hidden even when the request fails.
        fragment.hideLoading()
    }
}
