/*
 * Latitude and longitude read from the JSON keys lat and lng, both nullable.
 */
package com.zenvatra.gastro.meals.pojo.googlePlace

import com.google.gson.annotations.SerializedName

data class Location(

	@field:SerializedName("lng")
	val lng: Double? = null,

	@field:SerializedName("lat")
	val lat: Double? = null
)
