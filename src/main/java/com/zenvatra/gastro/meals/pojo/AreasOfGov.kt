/*
 * Gson model of an area within a governate that picks its English or Arabic name from the app-wide
 * language flag.
 */
package com.zenvatra.gastro.meals.pojo

import com.zenvatra.gastro.meals.application.AppApplication

import com.google.gson.annotations.SerializedName

data class AreasOfGov(
    @SerializedName("governate_id")
    val governateId: String? = null,

    @SerializedName("name_ar")
    val nameAr: String? = null,

    @SerializedName("delivery_area_id")
    val deliveryAreaId: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("area_id")
    val areaId: String? = null,

    @SerializedName("sort_order")
    val sortOrder: String? = null,

    @SerializedName("country_id")
    val countryId: String? = null,

    @SerializedName("status")
    val status: String? = null
) {
    /**
     * Reads AppApplication.isSecondLanguage on each call, so it follows the current setting.
     */
    fun getNameInCurrentLanguage(): String? {
        // A null name is returned as is, with no fallback.
        return if (AppApplication.isSecondLanguage) nameAr else name
    }
}
