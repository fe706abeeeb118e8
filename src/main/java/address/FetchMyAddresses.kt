/*
 * Loads addresses through getMyAddresses with the given parameters. When any come back, it
 * replaces the fragment's address list and rebuilds the address spinner, then refreshes the add
 * button.
 */
package address

import com.zenvatra.gastro.meals.application.AppApplication
import com.google.gson.JsonObject

private suspend fun AddressFragmentUAE.fetchMyAddresses(params: JsonObject) {
    try {
        val response = AppApplication.getOrCreateApiClient().getMyAddresses(requestBody = params)
        this.dismissProgress()
        // A missing result makes this throw; the catch below swallows it and skips
        // updateAddButtonVisibility.
        val cnt = response?.result?.size!!
        // An empty result leaves the current list and spinner as they are.
        if (cnt > 0) {
            this.getAddresses().clear()
            this.getAddresses().addAll(response?.result!!)
            this.setupAddressSpinner()
        }

        this.updateAddButtonVisibility()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }

    // This also runs when the request itself throws, so the progress is dismissed on both paths.
    this.dismissProgress()
}
