/*
 * Gson model for a result's position, made of a Location point, a Viewport box and a location type
 * string.
 */
package com.zenvatra.gastro.meals.pojo.googlePlace

import com.google.gson.annotations.SerializedName

data class Geometry(

	@field:SerializedName("viewport")
	val viewport: Viewport? = null,

	@field:SerializedName("location")
	val location: Location? = null,

	@field:SerializedName("location_type")
	val locationType: String? = null
)
