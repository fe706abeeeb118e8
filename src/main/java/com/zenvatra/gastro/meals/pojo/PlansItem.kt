/*
 * Holds one meal plan read from JSON by Gson, with each property bound to its JSON key through
 * SerializedName. Counts, prices, percentages and flags all arrive as nullable strings, so callers
 * must parse them. The var properties can be changed after parsing, which also changes equality
 * and hashing.
 */
package com.zenvatra.gastro.meals.pojo

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor. An absent key then
 * leaves the default: null, an empty plan_offdays list, or colorIndex 0. colorIndex has no
 * SerializedName, so Gson reads it under its own name.
 */
data class PlansItem(
    @SerializedName("no_of_snacks")
    val noOfSnacks: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("no_of_meals")
    val noOfMeals: String? = null,
    @SerializedName("plan_id")
    val planId: String? = null,
    @SerializedName("restaurant_id")
    val restaurant_id: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("restaurant_name")
    val restaurant_name: String? = null,
    @SerializedName("klarna_status")
    val klarna_status: String? = null,
    @SerializedName("subscription_type")
    val subscription_type: List<SubscriptionTypes>? = null,
    @SerializedName("fav")
    var fav: String? = null,
    @SerializedName("discount_status")
    var discount_status: String? = null,
    @SerializedName("discount_percentage")
    var discount_percentage: String? = null,
    @SerializedName("rate")
    var rate: String? = null,
    @SerializedName("plan_image")
    var plan_image: String? = null,
    @SerializedName("launch_date_status")
    var launch_date_status: String? = null,
    @SerializedName("launch_date")
    var launch_date: String? = null,
    @SerializedName("recurring_payment_available")
    var recurring_payment_available: String? = null,

    @SerializedName("stripe_price_id")
    var stripe_price_id: String? = null,
    @SerializedName("recurring_price")
    var recurring_price: String? = null,

    @SerializedName("plan_offdays")
    var plan_offdays: ArrayList<OffDay> = ArrayList(),
    var colorIndex: Int = 0,
)
