package com.zenvatra.gastro.meals.pojo.googlePlace

import k8.c_2

/**
 * Positional order is southwest then northeast; either corner may be null.
 */
data class Viewport(

	@field:c_2("southwest")
	val southwest: Southwest? = null,

	@field:c_2("northeast")
	val northeast: Northeast? = null
)
