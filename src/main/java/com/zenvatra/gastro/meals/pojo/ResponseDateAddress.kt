package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * The delivery address that applies on one date of an order.
 */
data class ResponseDateAddress(
    @SerializedName("address_details") val addressDetails: zAddressDetails? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: String? = null
)
