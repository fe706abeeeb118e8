/*
 * Address is a delivery or customer address record that Gson fills from JSON and that Android
 * passes between components as a Parcelable. Each field is a nullable String mapped to its JSON
 * key by SerializedName, except countryObjectFetchedManually, which holds a CountryCode object.
 */
package com.zenvatra.gastro.meals.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so CountryCode must also be a type Parcelize can write.
 * Every parameter defaults to null, so Kotlin emits a no-argument constructor; Gson uses it, and
 * keys missing from the JSON stay null. countryObjectFetchedManually has no SerializedName
 * annotation, so Gson reads and writes it under its own property name.
 */
@Parcelize
data class Address(
    @SerializedName("date") val date: String? = null,

    @SerializedName("country") val country: String? = null,
    @SerializedName("town") val town: String? = null,
    @SerializedName("address_id") val addressId: String? = null,
    @SerializedName("postcode") var postcode: String? = null,
    @SerializedName("address_line_1") var addressLine1: String? = null,
    @SerializedName("extra_direction") val extraDirection: String? = null,
    @SerializedName("address_name") val addressName: String? = null,
    @SerializedName("fullname") val fullname: String? = null,
    @SerializedName("lastname") val lastname: String? = null,
    @SerializedName("address_line_2") var addressLine2: String? = null,
    @SerializedName("customer_id") val customerId: String? = null,
    @SerializedName("flat") val flatOrHouseNumber: String? =null,
    @SerializedName("area_id") val area_id: String? = null,
    @SerializedName("whatsapp") val whatsapp: String? = null,
    @SerializedName("latitude") var latitude: String? = null,
    @SerializedName("longitude") var longitude: String? = null,
    @SerializedName("country_id") var country_id: String?  = null,
    @SerializedName("house") var house: String? = null,
    @SerializedName("building") var building: String? = null,
    @SerializedName("avenue") var avenue: String? = null,
    @SerializedName("floor") var floor: String? = null,
    @SerializedName("delivery_governate_id") var delivery_governate_id: String? = null,
    @SerializedName("delivery_area_id") var delivery_area_id: String? = null,
    @SerializedName("governate") var governate: String? = null,
    @SerializedName("delivery_date") var delivery_date: String? = null,
    var countryObjectFetchedManually: CountryCode? = null

) : Parcelable
