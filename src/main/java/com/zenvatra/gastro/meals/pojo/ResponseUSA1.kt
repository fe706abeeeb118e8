/*
 * Gson model wrapping a results list of ResponseUSA1ResultsItem.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class ResponseUSA1(@SerializedName("results") val results: List<ResponseUSA1ResultsItem>? = null)
