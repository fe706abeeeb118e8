/*
 * Gson model of one country record, with names, ISO and phone codes and a nested list of
 * GovernateItem entries; every field defaults to null, so absent JSON keys stay null.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * Numeric-looking values and flags such as postcodeRequired and status are kept as strings, so
 * callers compare text.
 */
data class Area(

    @SerializedName("address_format")
    val addressFormat: String? = null,

    @SerializedName("governate")
    val governate: List<GovernateItem>? = null,

    @SerializedName("flag")
    val flag: String? = null,

    @SerializedName("name_ar")
    val nameAr: String? = null,

    @SerializedName("postcode_required")
    val postcodeRequired: String? = null,

    @SerializedName("nicename")
    val nicename: String? = null,

    @SerializedName("phonecode")
    val phonecode: String? = null,

    @SerializedName("iso_code_2")
    val isoCode2: String? = null,

    @SerializedName("numcode")
    val numcode: String? = null,

    @SerializedName("iso_code_3")
    val isoCode3: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("country_id")
    val countryId: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("iso3")
    val iso3: String? = null
)
