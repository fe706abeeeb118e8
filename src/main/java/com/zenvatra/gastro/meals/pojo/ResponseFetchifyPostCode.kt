package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * A postcode lookup reply; error_code "0001" means the postcode was not found.
 */
data class ResponseFetchifyPostCode(
    @SerializedName("error_code") val error_code: String? = null,
    @SerializedName("error_msg") val error_msg: String? = null,
    @SerializedName("delivery_points") val deliveryPoints: List<DeliveryPointsItem?>? = null,
    @SerializedName("town") val town: String? = null,
    @SerializedName("postcode") val postcode: String? = null
)
