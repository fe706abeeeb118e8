/*
 * Gson fills one address part from JSON: its type tags and its short and long names, any of which
 * may be null.
 */
package com.zenvatra.gastro.meals.pojo.googlePlace

import com.google.gson.annotations.SerializedName

data class AddressComponentsItem(

	@field:SerializedName("types")
	val types: List<String?>? = null,

	@field:SerializedName("short_name")
	val shortName: String? = null,

	@field:SerializedName("long_name")
	val longName: String? = null
)
