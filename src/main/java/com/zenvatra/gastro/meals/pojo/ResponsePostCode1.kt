package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * Nothing ties containerCount to the size of items; both default to null.
 */
data class ResponsePostCode1(@c_2("ContainerCount") val containerCount: Int? = null,
                             @c_2("Items") val items: List<PostCode1>? = null)
