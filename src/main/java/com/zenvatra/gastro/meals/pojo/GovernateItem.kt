/*
 * Holds one zone record parsed by Gson, with its areas as a nested list; every field, the list
 * included, stays null when its JSON key is missing.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class GovernateItem(

	@SerializedName("area")
	val area: List<AreaItem>? = null,

	@SerializedName("zone_id")
	val zoneId: String? = null,

	@SerializedName("code")
	val code: String? = null,

	@SerializedName("name_ar")
	val nameAr: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("sort_order")
	val sortOrder: String? = null,

	@SerializedName("country_id")
	val countryId: String? = null,

	@SerializedName("status")
	val status: String? = null
)
