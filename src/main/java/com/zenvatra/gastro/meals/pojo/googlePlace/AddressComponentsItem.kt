package com.zenvatra.gastro.meals.pojo.googlePlace

import k8.c_2

/**
 * Every field defaults to null, so callers must null-check each value.
 */
data class AddressComponentsItem(

	@field:c_2("types")
	val types: List<String?>? = null,

	@field:c_2("short_name")
	val shortName: String? = null,

	@field:c_2("long_name")
	val longName: String? = null
)
