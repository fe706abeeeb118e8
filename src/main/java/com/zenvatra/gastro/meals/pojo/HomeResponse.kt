/*
 * Holds the parsed home payload: a status, a message, and lists of influencers and banners, each
 * null when its JSON key is missing.
 */
package com.zenvatra.gastro.meals.pojo

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class HomeResponse(

	@SerializedName("influancers")
	val influancers: ArrayList<Influencers>? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("banners")
	val banners: ArrayList<HomeBanner>? = null,

	@SerializedName("status")
	val status: String? = null
)
