/*
 * Reply carrying the areas list with message and status; a field missing from the reply reads as
 * null.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class ResponseAreaOfGov(
    @SerializedName("areas") val areas: List<AreasOfGov>? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: String? = null
)
