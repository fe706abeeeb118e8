/*
 * Binds a Gson-parsed object; the preffered_delivery key must match the JSON spelling exactly.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class PreferredDelivery(
    @SerializedName("preffered_delivery")
    val prefferedDelivery: String? = null,
    @SerializedName("name")
    val name: String? = null,
)
