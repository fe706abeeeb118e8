/*
 * Gson model for a postcode reply with only a list of PostCode2 items.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class ResponsePostCode2(@SerializedName("Items") val items: List<PostCode2>? = null)
