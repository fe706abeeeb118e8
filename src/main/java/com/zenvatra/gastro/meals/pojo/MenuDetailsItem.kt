/*
 * Gson model of one menu day: its date, day string and a nullable list of DetailsItem entries.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class MenuDetailsItem(

	@field:SerializedName("details")
	val details: List<DetailsItem?>? = null,

	@field:SerializedName("day")
	val day: String? = null,

	@field:SerializedName("menu_date")
	val menu_date: String? = null
)
