/*
 * Gson model of an area tied to a zone and country by string ids, with English and Arabic names.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class AreaItem(

    @SerializedName("zone_id")
    val zoneId: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("area_id")
    val areaId: String? = null,

    @SerializedName("name_arabic")
    val nameArabic: String? = null,

    @SerializedName("country_id")
    val countryId: String? = null,

    @SerializedName("status")
    val status: String? = null
)
