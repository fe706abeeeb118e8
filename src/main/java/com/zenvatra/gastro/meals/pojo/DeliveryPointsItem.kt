/*
 * Models one delivery point from an address reply: two address lines, udprn, dps, and department
 * and organisation names. Gson fills these from snake_case keys and leaves any missing key null.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class DeliveryPointsItem(

	@field:SerializedName("line_1")
	val line1: String? = null,

	@field:SerializedName("line_2")
	val line2: String? = null,

	@field:SerializedName("udprn")
	val udprn: String? = null,

	@field:SerializedName("dps")
	val dps: String? = null,

	@field:SerializedName("department_name")
	val departmentName: String? = null,

	@field:SerializedName("organisation_name")
	val organisationName: String? = null
)
