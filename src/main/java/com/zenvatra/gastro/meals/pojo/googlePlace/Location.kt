package com.zenvatra.gastro.meals.pojo.googlePlace

import k8.c_2

/**
 * Constructor order is lng then lat, so positional arguments take longitude first.
 */
data class Location(

	@field:c_2("lng")
	val lng: Double? = null,

	@field:c_2("lat")
	val lat: Double? = null
)
