/*
 * Pairs a week value with its nullable list of menu detail entries, read through Gson.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class WeekArray(

	@field:SerializedName("week")
	val week: String? = null,

	@field:SerializedName("menu_details")
	val menuDetails: List<MenuDetailsItem?>? = null
)
