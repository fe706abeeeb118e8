/*
 * Holds one home-screen banner parsed by Gson; title is the only var, so it alone can be
 * reassigned after parsing.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class HomeBanner(

	@SerializedName("image")
	val image: String? = null,

	@SerializedName("banner_image_id")
	val bannerImageId: String? = null,

	@SerializedName("link")
	val link: String? = null,

	@SerializedName("title")
	var title: String? = null,

	@SerializedName("plan_id")
	val plan_id: String? = null
)
