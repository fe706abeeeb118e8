/*
 * Describes one meal plan as Gson reads it from JSON, each property bound to its key through
 * @field:SerializedName on the backing field. Prices for each duration, counts, rates, discounts
 * and flags all arrive as strings, so callers must parse them before doing arithmetic or
 * comparisons. Nested lists carry SubscriptionTypes and OffDay entries. Every constructor
 * parameter has a default, so Kotlin also generates a no-argument constructor, and Gson can use it
 * to keep those defaults for keys missing from the JSON.
 */
package com.zenvatra.gastro.meals.pojo.bannerPlan

import com.zenvatra.gastro.meals.pojo.OffDay
import com.zenvatra.gastro.meals.pojo.SubscriptionTypes
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

 /**
  * Every property except plan_offdays is nullable and defaults to null. plan_offdays defaults to a
  * new empty ArrayList for each instance, so a response without "plan_offdays" yields an empty
  * list rather than null. Property names mix camelCase and snake_case, but only the SerializedName
  * string decides the JSON key.
  */
 data class PlanDetails(

	@field:SerializedName("price_12_weeks")
	val price12Weeks: String? = null,

	@field:SerializedName("image")
	val image: String? = null,

	@field:SerializedName("no_of_snacks")
	val noOfSnacks: String? = null,

	@field:SerializedName("price_8_weeks")
	val price8Weeks: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("discount_percentage")
	val discountPercentage: String? = null,

	@field:SerializedName("no_of_meals")
	val noOfMeals: String? = null,

	@field:SerializedName("price_5_day")
	val price5Day: String? = null,

	@field:SerializedName("restaurant_name")
	val restaurantName: String? = null,

	@field:SerializedName("price_3_day")
	val price3Day: String? = null,

	@field:SerializedName("price_monthly")
	val priceMonthly: String? = null,

	@field:SerializedName("discount_status")
	val discountStatus: String? = null,

	@field:SerializedName("price_3_weeks")
	val price3Weeks: String? = null,

	@field:SerializedName("rate")
	val rate: String? = null,

	@field:SerializedName("price")
	val price: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("fav")
	val fav: String? = null,

	@field:SerializedName("subscription_type")
	val subscriptionType: List<SubscriptionTypes>? = null,

	@field:SerializedName("price_24_weeks")
	val price24Weeks: String? = null,

	@field:SerializedName("plan_id")
	val planId: String? = null,

	@field:SerializedName("restaurant_id")
	val restaurant_id: String? = null,

	@field:SerializedName("price_2_weeks")
	val price2Weeks: String? = null,

	@field:SerializedName("plan_image")
	val plan_image: String? = null,

	@field:SerializedName("launch_date_status")
	val launch_date_status: String? = null,


	@field:SerializedName("launch_date")
	val launch_date: String? = null,

	@field:SerializedName("klarna_status")
	val klarna_status: String? = null,

	@field:SerializedName("recurring_payment_available")
	val recurring_payment_available: String? = null,

	@field:SerializedName("recurring_price")
	val recurring_price: String? = null,

	@field:SerializedName("plan_offdays")
	val plan_offdays: ArrayList<OffDay> = ArrayList()
)
