package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * Every field is a nullable String defaulting to null, including price and available, so callers
 * must handle missing or non-numeric text.
 */
data class Snack(@c_2("date")
                     val date: String? = null,
                     @c_2("image")
                     val image: String? = null,
                     @c_2("price")
                     val price: String? = null,
                     @c_2("name")
                     val name: String? = null,
                     @c_2("available")
                     val available: String? = null,
                     @c_2("details")
                     val details: String? = null,
                     @c_2("id")
                     val id: String? = null,
                     @c_2("status")
                     val status: String? = null,
                     @c_2("stripe_extras_price_id")
                     val stripe_extras_price_id: String? = null)
