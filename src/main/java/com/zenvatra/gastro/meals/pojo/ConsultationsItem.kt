/*
 * Models one consultation entry decoded by Gson, mapping snake_case keys such as consultation_id
 * and fld_name onto properties. Every field, including price, is a nullable String that stays null
 * when its key is absent.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class ConsultationsItem(

	@field:SerializedName("image")
	val image: String? = null,

	@field:SerializedName("consultation_id")
	val consultationId: String? = null,

	@field:SerializedName("fld_description")
	val fldDescription: String? = null,

	@field:SerializedName("price")
	val price: String? = null,

	@field:SerializedName("fld_name")
	val fldName: String? = null,

	@field:SerializedName("fld_bio")
	val fld_bio: String? = null
)
