/*
 * Gson model of a maintenance reply: a text and a status that stays mutable after parsing.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class MaintenanceResponse(

    @field:SerializedName("status")
    var status: String? = null,

    @field:SerializedName("text")
    val text: String? = null
)
