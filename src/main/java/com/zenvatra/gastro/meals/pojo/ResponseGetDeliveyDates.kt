package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * counterFetchedTimeInMilli takes the clock time each time an instance is constructed, not a
 * supplied value.
 */
data class ResponseGetDeliveyDates (

    @c_2("message_ar") val messageAr : String? = null,
    @c_2("Counter") val counter : String? = null,
    val counterFetchedTimeInMilli: Long = System.currentTimeMillis(),
    @c_2("message") val message : String? = null,
    @c_2("status") val status : String? = null,
    @c_2("deliveryDates") val deliveryDates : List<String>? = null
)
