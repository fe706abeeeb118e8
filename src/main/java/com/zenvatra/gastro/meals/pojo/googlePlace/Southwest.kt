package com.zenvatra.gastro.meals.pojo.googlePlace

import k8.c_2

/**
 * Same lng-then-lat order as Location; positional calls take longitude first.
 */
data class Southwest(

	@field:c_2("lng")
	val lng: Double? = null,

	@field:c_2("lat")
	val lat: Double? = null
)
