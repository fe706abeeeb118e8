/*
 * Top-level Gson model holding an optional plus code and a nullable list of ResultsItem entries.
 */
package com.zenvatra.gastro.meals.pojo.googlePlace

import com.google.gson.annotations.SerializedName

data class GPGCR(

	@field:SerializedName("plus_code")
	val plusCode: PlusCode? = null,

	@field:SerializedName("results")
	val results: List<ResultsItem?>? = null,
)
