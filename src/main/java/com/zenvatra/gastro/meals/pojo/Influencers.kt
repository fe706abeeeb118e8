/*
 * Holds one influencer parsed by Gson, with contact details, images, links and a nested plan list,
 * all nullable and null when missing.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * Because all parameters have defaults, isclicked starts as false; with no annotation, Gson
 * matches it only by its own field name.
 */
data class Influencers(

	@SerializedName("image")
	val image: String? = null,

	@SerializedName("phone")
	val phone: String? = null,

	@SerializedName("plans")
	val plans: List<PlansItem>? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("influancer_id")
	val influancerId: String? = null,

	@SerializedName("logo")
	val logo: String? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("email")
	val email: String? = null,

	@SerializedName("banner_plan")
	val banner_plan: String? = null,

	@SerializedName("external_link")
	val external_link: String? = null,

	@SerializedName("hide_name")
	val hide_name: String? = null,
	var isclicked: Boolean = false
)
