package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * All six fields are nullable strings, and none of them is guaranteed to be present.
 */
data class DeliveryPointsItem(

	@field:c_2("line_1")
	val line1: String? = null,

	@field:c_2("line_2")
	val line2: String? = null,

	@field:c_2("udprn")
	val udprn: String? = null,

	@field:c_2("dps")
	val dps: String? = null,

	@field:c_2("department_name")
	val departmentName: String? = null,

	@field:c_2("organisation_name")
	val organisationName: String? = null
)
