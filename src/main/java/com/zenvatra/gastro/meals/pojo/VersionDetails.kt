/*
 * Carries app version details read by Gson, each field filled from the JSON key named in its
 * annotation.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable strings defaulting to null, so no value, even an id or date, is parsed
 * further.
 */
data class VersionDetails(

    @field:SerializedName("update_comment")
	val updateComment: String? = null,

    @field:SerializedName("update_type")
	val updateType: String? = null,

    @field:SerializedName("date_modified")
	val dateModified: String? = null,

    @field:SerializedName("update_url")
	val updateUrl: String? = null,

    @field:SerializedName("version_id")
	val versionId: String? = null,

    @field:SerializedName("device")
	val device: String? = null,

    @field:SerializedName("version")
	val version: String? = null
)
