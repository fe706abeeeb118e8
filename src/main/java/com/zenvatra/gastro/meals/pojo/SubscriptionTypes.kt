/*
 * Represents one subscription option read from JSON by Gson. It holds a name, an id, current and
 * old prices, a number of weeks and a recurring_subscription value, all as nullable Strings.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * Missing JSON keys leave the matching property null, so no_of_weeks and the prices need parsing
 * and null checks.
 */
data class SubscriptionTypes(@SerializedName("subscription_type_name")
                             val subscriptionTypeName: String? = null,
                             @SerializedName("subscription_type_id")
                             val subscriptionTypeId: String? = null,
                             @SerializedName("price")
                             val price: String? = null,
                             @SerializedName("old_price")
                             val old_price: String? = null,
                             @SerializedName("no_of_weeks")
                             val no_of_weeks: String? = null,
                             @SerializedName("recurring_subscription")
                             val recurring_subscription: String? = null)
