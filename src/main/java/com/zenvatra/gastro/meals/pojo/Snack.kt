/*
 * Describes one snack item parsed by Gson. Every field, including price, date and availability, is
 * a nullable String, so callers must convert and null-check the values themselves.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class Snack(@SerializedName("date")
                     val date: String? = null,
                     @SerializedName("image")
                     val image: String? = null,
                     @SerializedName("price")
                     val price: String? = null,
                     @SerializedName("name")
                     val name: String? = null,
                     @SerializedName("available")
                     val available: String? = null,
                     @SerializedName("details")
                     val details: String? = null,
                     @SerializedName("id")
                     val id: String? = null,
                     @SerializedName("status")
                     val status: String? = null,
                     @SerializedName("stripe_extras_price_id")
                     val stripe_extras_price_id: String? = null)
