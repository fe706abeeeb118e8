/*
 * Wraps a delivery tax reply decoded by Gson. It holds nested TaxData, message and status text, a
 * confirmation description, two availability values kept as Strings rather than Booleans, and the
 * preferred delivery list.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys keep the spelling "preffered". A property can be renamed only if its
 * SerializedName key stays the same.
 */
data class DeliveryTaxResponse(

        @field:SerializedName("data")
        val data: TaxData? = null,

        @field:SerializedName("message")
        val message: String? = null,

        @field:SerializedName("status")
        val status: String? = null,

        @field:SerializedName("confirm_description")
        val confirm_description: String? = null,

        @field:SerializedName("delivery_time_available")
        val delivery_time_available: String? = null,

        @field:SerializedName("delivery_preffered_available")
        val delivery_preffered_available: String? = null,

        @field:SerializedName("preffered_delivery")
        val preffered_delivery: ArrayList<PreferredDelivery>? = null)
