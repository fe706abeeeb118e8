/*
 * Gson model for a login reply carrying the customer's identity, contact fields and a token.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so a reply holding only status and message still parses; customer_id
 * alone is numeric.
 */
data class ResponseLogin (
    @SerializedName("customer_name") val customerName : String? = null,
    @SerializedName("login") val login : String? = null,
    @SerializedName("customer_id") val customerId : Int? = null,
    @SerializedName("mobile_number") val mobileNumber : String? = null,
    @SerializedName("message") val message : String? = null,
    @SerializedName("email") val email : String? = null,
    @SerializedName("status") val status : String? = null,
    @SerializedName("token") val token : String? = null,
    @SerializedName("lastname") val lastname : String? = null
)
