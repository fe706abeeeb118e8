package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * Wraps the results list, which stays null unless one is supplied.
 */
data class ResponseUSA1(@c_2("results") val results: List<ResponseUSA1ResultsItem>? = null)
