/*
 * Top-level Gson response that wraps status, message and the filter groups. A missing key leaves
 * its field null.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class FilterListResponse(

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("filter_groups")
    val filterGroups: ArrayList<FilterGroupsItem>? = null,

    @field:SerializedName("status")
    val status: String? = null
)
