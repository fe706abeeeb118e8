package com.zenvatra.gastro.meals.pojo.googlePlace

import k8.c_2

/**
 * Viewport and location both default to null; check each before reading coordinates.
 */
data class Geometry(

	@field:c_2("viewport")
	val viewport: Viewport? = null,

	@field:c_2("location")
	val location: Location? = null,

	@field:c_2("location_type")
	val locationType: String? = null
)
