package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * Model class for calorie plans
 */
data class CaloriePlans(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("cplan_id")

    val cplanId: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("calories")
    val calorie: String? = null,
    @SerializedName("price_monthly")
    val price_monthly: String? = null
)
