package address

import com.zenvatra.gastro.meals.application.AppApplication
import com.google.gson.JsonObject

/**
 * Loads the saved addresses and refreshes the list.
 */
internal suspend fun loadMyAddresses(fragment: AddressFragment, requestParams: JsonObject) {
    try {

        val response = AppApplication.getOrCreateApiClient().getMyAddresses(
            requestBody = requestParams
        )

        try {

            fragment.dismissProgress()

            val list = response?.result
            if (list != null) {

                // The list is cleared before adding, so entries are replaced, not duplicated, and
                // an empty reply empties it.
                fragment.addressList.clear()
                fragment.addressList.addAll(list!!)

                fragment.setupSavedAddressSpinner()

                try {
                    fragment.binding.bottmSheet1.recyclerAddressListINBS.adapter?.notifyDataSetChanged()
                } catch (ex: Exception) {}

            }

            fragment.updateAddButtonVisibility()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    } catch (ex: Exception) {
        ex.printStackTrace()
    }

    // Reached even when a request throws, so progress is always dismissed at the end.
    fragment.dismissProgress()
}
