/*
 * Gson model for a postcode lookup reply holding a container count and PostCode1 items.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class ResponsePostCode1(@SerializedName("ContainerCount") val containerCount: Int? = null,
                             @SerializedName("Items") val items: List<PostCode1>? = null)
