/*
 * Gson model for a governorate list reply with status and message.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * Every field stays null when its key is absent.
 */
data class ResponseGov (
    @SerializedName("governates") val governates : List<Gov>? = null,
    @SerializedName("message") val message : String? = null,
    @SerializedName("status") val status : String? = null
)
