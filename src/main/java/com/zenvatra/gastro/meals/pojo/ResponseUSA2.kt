/*
 * Gson model whose single result field holds a ResultResponseUSA2, null when absent.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class ResponseUSA2(@SerializedName("result") val result: ResultResponseUSA2? = null)
