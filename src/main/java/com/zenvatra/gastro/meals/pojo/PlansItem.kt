package com.zenvatra.gastro.meals.pojo

import java.util.ArrayList

import k8.c_2

/**
 * Every field has a default, so an absent value stays null, except plan_offdays, which starts
 * empty. Counts, flags and prices are strings that callers must parse. colorIndex has no key
 * annotation and starts at 0. The var fields count in equals and hashCode, so changing fav changes
 * equality.
 */
data class PlansItem(
    @c_2("no_of_snacks")
    val noOfSnacks: String? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("description")
    val description: String? = null,
    @c_2("no_of_meals")
    val noOfMeals: String? = null,
    @c_2("plan_id")
    val planId: String? = null,
    @c_2("restaurant_id")
    val restaurant_id: String? = null,
    @c_2("image")
    val image: String? = null,
    @c_2("restaurant_name")
    val restaurant_name: String? = null,
    @c_2("klarna_status")
    val klarna_status: String? = null,
    @c_2("subscription_type")
    val subscription_type: List<SubscriptionTypes>? = null,
    @c_2("fav")
    var fav: String? = null,
    @c_2("discount_status")
    var discount_status: String? = null,
    @c_2("discount_percentage")
    var discount_percentage: String? = null,
    @c_2("rate")
    var rate: String? = null,
    @c_2("plan_image")
    var plan_image: String? = null,
    @c_2("launch_date_status")
    var launch_date_status: String? = null,
    @c_2("launch_date")
    var launch_date: String? = null,
    @c_2("recurring_payment_available")
    var recurring_payment_available: String? = null,

    @c_2("stripe_price_id")
    var stripe_price_id: String? = null,
    @c_2("recurring_price")
    var recurring_price: String? = null,

    @c_2("plan_offdays")
    var plan_offdays: ArrayList<OffDay> = ArrayList(),
    var colorIndex: Int = 0,
)
