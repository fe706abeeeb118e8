/*
 * Gson model of one notification: its message, added date, and notification and order ids, each a
 * nullable string.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class NotificationsItem(

	@field:SerializedName("date_added")
	val dateAdded: String? = null,

	@field:SerializedName("notification_id")
	val notificationId: String? = null,

	@field:SerializedName("order_id")
	val order_id: String? = null,

	@field:SerializedName("message")
	val message: String? = null
)
