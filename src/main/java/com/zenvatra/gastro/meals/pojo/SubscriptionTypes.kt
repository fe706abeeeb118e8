package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * Numeric-looking fields such as price, old_price and no_of_weeks are kept as nullable strings, so
 * any arithmetic needs parsing first.
 */
data class SubscriptionTypes(@c_2("subscription_type_name")
                             val subscriptionTypeName: String? = null,
                             @c_2("subscription_type_id")
                             val subscriptionTypeId: String? = null,
                             @c_2("price")
                             val price: String? = null,
                             @c_2("old_price")
                             val old_price: String? = null,
                             @c_2("no_of_weeks")
                             val no_of_weeks: String? = null,
                             @c_2("recurring_subscription")
                             val recurring_subscription: String? = null)
