package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * [Model class for [AppUpdateResponse]]
 */
data class AppUpdateResponse(
    /**version details*/
    @SerializedName("version_details")
    val versionDetails: VersionDetails? = null,

    /**maintenance details*/
    @SerializedName("maintenance")
    val maintenance: MaintenanceResponse? = null,

    /**status of API response*/
    @SerializedName("status")
    val status: String? = null
)
