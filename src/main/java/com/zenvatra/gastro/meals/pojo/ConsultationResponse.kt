package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * All fields default to null; callers must check each one, the list included.
 */
data class ConsultationResponse(

	@field:c_2("message")
	val message: String? = null,

	@field:c_2("consultations")
	val consultations: ArrayList<ConsultationsItem>? = null,

	@field:c_2("status")
	val status: String? = null,

	@field:c_2("consultation_description")
	val consultation_description: String? = null
)
