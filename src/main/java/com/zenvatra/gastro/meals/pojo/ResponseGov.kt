package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * Every field defaults to null, so callers must check governates before use.
 */
data class ResponseGov (
    @c_2("governates") val governates : List<Gov>? = null,
    @c_2("message") val message : String? = null,
    @c_2("status") val status : String? = null
)
