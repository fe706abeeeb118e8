package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * All fields may be null. Cursor is the only numeric field.
 */
data class PostCode1(
    @c_2("Highlight")
    val highlight: String? = null,
    @c_2("Description")
    val description: String? = null,
    @c_2("Next")
    val next: String? = null,
    @c_2("Text")
    val text: String? = null,
    @c_2("Id")
    val id: String? = null,
    @c_2("Cursor")
    val cursor: Int? = null,
)
