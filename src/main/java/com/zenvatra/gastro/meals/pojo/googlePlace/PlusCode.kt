package com.zenvatra.gastro.meals.pojo.googlePlace

import k8.c_2

/**
 * Both codes are optional; either may be null independently of the other.
 */
data class PlusCode(

	@field:c_2("compound_code")
	val compoundCode: String? = null,

	@field:c_2("global_code")
	val globalCode: String? = null
)
