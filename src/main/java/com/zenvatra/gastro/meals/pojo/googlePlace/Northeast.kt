/*
 * Viewport corner read from lat and lng, with the same shape as Southwest and Location.
 */
package com.zenvatra.gastro.meals.pojo.googlePlace

import com.google.gson.annotations.SerializedName

data class Northeast(

	@field:SerializedName("lng")
	val lng: Double? = null,

	@field:SerializedName("lat")
	val lat: Double? = null
)
