package com.zenvatra.gastro.meals.pojo.googlePlace

import k8.c_2

/**
 * Declared lng before lat; use named arguments to avoid swapping coordinates.
 */
data class Northeast(

	@field:c_2("lng")
	val lng: Double? = null,

	@field:c_2("lat")
	val lat: Double? = null
)
