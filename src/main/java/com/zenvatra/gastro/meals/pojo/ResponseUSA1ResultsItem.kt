/*
 * Gson model for one entry in ResponseUSA1.results: an id, a count and string labels.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class ResponseUSA1ResultsItem(@SerializedName("count") val count: Int? = null,
                                   @SerializedName("id") val id: String? = null,
                                   @SerializedName("labels") val labels: List<String>? = null)
