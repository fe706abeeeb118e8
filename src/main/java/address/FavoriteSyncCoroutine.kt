package address

import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.PlansItem
import app.store.SessionStore
import app.store.ViewUtils

/**
 * fav "1" (just liked) sends favInfluencer, anything else sends unfavInfluencer. Failures are only printed,
 * and the local fav value is not changed.
 */
suspend fun HomeFragment.favoriteSync(plansItem: PlansItem) {
    try {
        val params = ViewUtils.createRequestParams()
        params.addProperty("token", SessionStore.getUser(this.requireContext())?.token)
        params.addProperty("customer_id", SessionStore.getUser(requireContext())?.customerId)
        params.addProperty("language_id", SessionStore.getLanguage(activity))
        params.addProperty("influancer_id", plansItem.planId)
        if (plansItem.fav == "1") {
            AppApplication.getOrCreateApiClient().favInfluencer(params = params)
        } else {
            AppApplication.getOrCreateApiClient().unfavInfluencer(params = params)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
