/*
 * Gson model for a notification list reply.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * notifications is null, not empty, when the key is missing.
 */
data class ResponseNotificationList (
    @SerializedName("message") val message : String? = null,
    @SerializedName("notifications") val notifications : List<NotificationsItem>? = null,
    @SerializedName("status") val status : String? = null
)
