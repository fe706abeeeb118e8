/*
 * Holds active order plans, the influencer list and home banners together under one cache name.
 */
package address

import com.zenvatra.gastro.meals.pojo.HomeBanner
import com.zenvatra.gastro.meals.pojo.Influencers
import com.zenvatra.gastro.meals.pojo.Plan

data class HomeCache(
    val activeOrders: ArrayList<Plan>,
    val homeListFull: ArrayList<Influencers>,
    val bannersList: ArrayList<HomeBanner>,
    val cacheName: String
)
