package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * The availability fields are strings rather than Booleans, so callers must compare their text;
 * every field may be null.
 */
data class DeliveryTaxResponse(

        @field:c_2("data")
        val data: TaxData? = null,

        @field:c_2("message")
        val message: String? = null,

        @field:c_2("status")
        val status: String? = null,

        @field:c_2("confirm_description")
        val confirm_description: String? = null,

        @field:c_2("delivery_time_available")
        val delivery_time_available: String? = null,

        @field:c_2("delivery_preffered_available")
        val delivery_preffered_available: String? = null,

        @field:c_2("preffered_delivery")
        val preffered_delivery: ArrayList<PreferredDelivery>? = null)
