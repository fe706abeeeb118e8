package address

import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.PlansItem
import app.store.SessionStore
import app.store.ViewUtils

/**
 * fav "1" sends removeFavorite, anything else sends updateSubscription. Failures are only printed,
 * and the local fav value is not changed.
 */
suspend fun HomeFragment.favoriteSync(plansItem: PlansItem) {
    try {
        val params = ViewUtils.createRequestParams()
        params.put("token", SessionStore.getUser(this.requireContext())?.token)
        params.put("customer_id", SessionStore.getUser(requireContext())?.customerId)
        params.put("language_id", SessionStore.getLanguage(activity))
        params.put("influancer_id", plansItem.planId)
        if (plansItem.fav == "1") {
            AppApplication.getMealsApi().removeFavorite(null, params)
        } else {
            AppApplication.getMealsApi().updateSubscription(null, params)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
