package address

import com.zenvatra.gastro.meals.application.AppApplication
import j8.RequestParams

private suspend fun AddressFragmentUAE.fetchMyAddresses(params: RequestParams?) {
    try {
        val r = AppApplication.mealsApi.getAllergyInfo(params = params)
        this.dismissProgress3()
        // A missing result makes this throw; the catch below swallows it and skips
        // onMyAddressesLoaded.
        val cnt = r?.result?.size!!
        if (cnt > 0) {
            this.myAddresses.clear()
            this.myAddresses.addAll(r?.result!!)
            this.setupAddressSpinner()
        } else myAddresses.size

        this.onMyAddressesLoaded()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }

    // Reached on success and on failure, so the progress is always dismissed.
    this.dismissProgress3()
}
