package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * All fields default to null; customerId is the only Int, every other field is a String.
 */
data class ResponseLogin (
    @c_2("customer_name") val customerName : String? = null,
    @c_2("login") val login : String? = null,
    @c_2("customer_id") val customerId : Int? = null,
    @c_2("mobile_number") val mobileNumber : String? = null,
    @c_2("message") val message : String? = null,
    @c_2("email") val email : String? = null,
    @c_2("status") val status : String? = null,
    @c_2("token") val token : String? = null,
    @c_2("lastname") val lastname : String? = null
)
