/*
 * Holds a consultation list reply decoded by Gson: message and status text, an optional
 * description, and a nullable list of ConsultationsItem entries.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class ConsultationResponse(

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("consultations")
	val consultations: ArrayList<ConsultationsItem>? = null,

	@field:SerializedName("status")
	val status: String? = null,

	@field:SerializedName("consultation_description")
	val consultation_description: String? = null
)
