package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * count, id and labels are independent; count is not derived from labels.
 */
data class ResponseUSA1ResultsItem(@c_2("count") val count: Int? = null,
                                   @c_2("id") val id: String? = null,
                                   @c_2("labels") val labels: List<String>? = null)
