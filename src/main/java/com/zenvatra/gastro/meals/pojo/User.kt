package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * All fields default to null, so callers must null-check each one; only token is var, so it can be
 * reassigned after creation.
 */
data class User(

    @field:c_2("customer_name")
	val customerName: String? = null,

    @field:c_2("lastname")
	val lastname: String? = null,

    @field:c_2("customer_id")
	val customerId: String? = null,

    @field:c_2("message")
	val message: String? = null,

    @field:c_2("status")
	val status: String? = null,

    @field:c_2("token")
	var token: String? = null,

    @field:c_2("mobile_number")
	val mobile_number: String? = null,

    @field:c_2("email")
	val email: String? = null,


    @field:c_2("phonecode")
	val phonecode: String? = null
)
