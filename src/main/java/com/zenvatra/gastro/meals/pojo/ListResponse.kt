/*
 * Gson envelope for list replies: a nullable list of nullable items, plus message and status
 * strings.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class ListResponse<T>(

	@field:SerializedName("data")
	val data: ArrayList<T?>? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
