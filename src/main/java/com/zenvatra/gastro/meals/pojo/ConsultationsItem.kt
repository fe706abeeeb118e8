package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * The price is kept as text, so callers must parse it before doing arithmetic.
 */
data class ConsultationsItem(

	@field:c_2("image")
	val image: String? = null,

	@field:c_2("consultation_id")
	val consultationId: String? = null,

	@field:c_2("fld_description")
	val fldDescription: String? = null,

	@field:c_2("price")
	val price: String? = null,

	@field:c_2("fld_name")
	val fldName: String? = null,

	@field:c_2("fld_bio")
	val fld_bio: String? = null
)
