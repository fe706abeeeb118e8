package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * Reply envelope whose payload comes under "result"; missingDescription comes with missing plans.
 */
data class Response<T>(
    @field:SerializedName("result") val result: T? = null,
    @field:SerializedName("missingDescription") val missingDescription: String? = null,
    @field:SerializedName("message") val message: String? = null,
    @field:SerializedName("status") val status: String? = null
)
