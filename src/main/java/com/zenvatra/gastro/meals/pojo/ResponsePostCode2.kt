package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * items defaults to null, so a missing list differs from an empty one.
 */
data class ResponsePostCode2(@c_2("Items") val items: List<PostCode2>? = null)
