/*
 * Holds a user record read by Gson, with each field filled from the snake_case JSON key named in
 * its annotation.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a missing key stays null; only token is var and
 * can be reassigned after parsing.
 */
data class User(

    @field:SerializedName("customer_name")
	val customerName: String? = null,

    @field:SerializedName("lastname")
	val lastname: String? = null,

    @field:SerializedName("customer_id")
	val customerId: String? = null,

    @field:SerializedName("message")
	val message: String? = null,

    @field:SerializedName("status")
	val status: String? = null,

    @field:SerializedName("token")
	var token: String? = null,

    @field:SerializedName("mobile_number")
	val mobile_number: String? = null,

    @field:SerializedName("email")
	val email: String? = null,


    @field:SerializedName("phonecode")
	val phonecode: String? = null
)
