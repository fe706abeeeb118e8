/*
 * One list row: an influencer, one of its plans, or a label row.
 */
package app.adapter

import com.zenvatra.gastro.meals.pojo.Influencers
import com.zenvatra.gastro.meals.pojo.PlansItem

data class HomeAdapterModel(
    val influ: Influencers,
    val planItem: PlansItem? = null,
    val label : Boolean = false
)
