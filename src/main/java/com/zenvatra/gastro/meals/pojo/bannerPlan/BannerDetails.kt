/*
 * Holds a Gson-parsed banner response: its status and message strings, an influancer id, and the
 * nested PlanDetails, each null when absent.
 */
package com.zenvatra.gastro.meals.pojo.bannerPlan

import com.google.gson.annotations.SerializedName

 data class BannerDetails(

	@field:SerializedName("influancer_id")
	val influancerId: String? = null,

	@field:SerializedName("plan_details")
	val planDetails: PlanDetails? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
