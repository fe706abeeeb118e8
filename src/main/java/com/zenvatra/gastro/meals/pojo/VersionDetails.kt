package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * All fields are nullable Strings; version and dateModified must be parsed before any ordering
 * comparison.
 */
data class VersionDetails(

    @field:c_2("update_comment")
	val updateComment: String? = null,

    @field:c_2("update_type")
	val updateType: String? = null,

    @field:c_2("date_modified")
	val dateModified: String? = null,

    @field:c_2("update_url")
	val updateUrl: String? = null,

    @field:c_2("version_id")
	val versionId: String? = null,

    @field:c_2("device")
	val device: String? = null,

    @field:c_2("version")
	val version: String? = null
)
