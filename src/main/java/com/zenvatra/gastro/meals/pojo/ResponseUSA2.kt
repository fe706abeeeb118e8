package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * Wraps a single result object rather than a list, null by default.
 */
data class ResponseUSA2(@c_2("result") val result: ResultResponseUSA2? = null)
