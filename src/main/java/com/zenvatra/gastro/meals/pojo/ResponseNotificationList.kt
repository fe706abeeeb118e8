package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * notifications defaults to null rather than an empty list, so check it before iterating.
 */
data class ResponseNotificationList (
    @c_2("message") val message : String? = null,
    @c_2("notifications") val notifications : List<NotificationsItem>? = null,
    @c_2("status") val status : String? = null
)
