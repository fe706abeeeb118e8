package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * Both fields default to null when no value is given.
 */
data class PreferredDelivery(
    @c_2("preffered_delivery")
    val prefferedDelivery: String? = null,
    @c_2("name")
    val name: String? = null,
)
