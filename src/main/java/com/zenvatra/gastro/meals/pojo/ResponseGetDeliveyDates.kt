/*
 * Gson model for a delivery-dates reply, with the dates and the counter kept as raw strings.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * counterFetchedTimeInMilli takes its default unless the JSON has that exact key, so it marks when
 * this object was created.
 */
data class ResponseGetDeliveyDates (

    @SerializedName("message_ar") val messageAr : String? = null,
    @SerializedName("Counter") val counter : String? = null,
    val counterFetchedTimeInMilli: Long = System.currentTimeMillis(),
    @SerializedName("message") val message : String? = null,
    @SerializedName("status") val status : String? = null,
    @SerializedName("deliveryDates") val deliveryDates : List<String>? = null
)
