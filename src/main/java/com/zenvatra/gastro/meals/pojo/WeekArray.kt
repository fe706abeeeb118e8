package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * Both the list and each of its items may be null, so check each.
 */
data class WeekArray(

	@field:c_2("week")
	val week: String? = null,

	@field:c_2("menu_details")
	val menuDetails: List<MenuDetailsItem?>? = null
)
