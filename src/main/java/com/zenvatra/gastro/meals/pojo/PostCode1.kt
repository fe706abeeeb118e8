/*
 * Maps one Gson-parsed JSON object with capitalised keys onto nullable properties that stay null
 * when a key is absent; only cursor is numeric.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class PostCode1(
    @SerializedName("Highlight")
    val highlight: String? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("Next")
    val next: String? = null,
    @SerializedName("Text")
    val text: String? = null,
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("Cursor")
    val cursor: Int? = null,
)
