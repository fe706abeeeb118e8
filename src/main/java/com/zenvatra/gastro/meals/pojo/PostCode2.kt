package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so PostCode2() builds with no arguments and any
 * value not supplied stays null; readers must handle null for each field. countryIsoNumber is the
 * only Int, and all others are String. Each property carries a SerializedName string matching its name in
 * PascalCase (countryIso2 has "CountryIso2", pOBoxNumber has "POBoxNumber"), and renaming a
 * property leaves that string unchanged. As a data class, equality, hashCode and copy cover all
 * properties, so copy(city = "X") returns an instance differing only in city.
 */
data class PostCode2(
    @SerializedName("CountryIso2")
    val countryIso2: String? = null,
    @SerializedName("Company")
    val company: String? = null,
    @SerializedName("CountryIso3")
    val countryIso3: String? = null,
    @SerializedName("Label")
    val label: String? = null,
    @SerializedName("SubBuilding")
    val subBuilding: String? = null,
    @SerializedName("Department")
    val department: String? = null,
    @SerializedName("SortingNumber1")
    val sortingNumber1: String? = null,
    @SerializedName("SortingNumber2")
    val sortingNumber2: String? = null,
    @SerializedName("Field11")
    val field11: String? = null,
    @SerializedName("Street")
    val street: String? = null,
    @SerializedName("Field12")
    val field12: String? = null,
    @SerializedName("CountryIsoNumber")
    val countryIsoNumber: Int? = null,
    @SerializedName("Field10")
    val field10: String? = null,
    @SerializedName("Field15")
    val field15: String? = null,
    @SerializedName("Field16")
    val field16: String? = null,
    @SerializedName("Field13")
    val field13: String? = null,
    @SerializedName("AdminAreaName")
    val adminAreaName: String? = null,
    @SerializedName("Field14")
    val field14: String? = null,
    @SerializedName("POBoxNumber")
    val pOBoxNumber: String? = null,
    @SerializedName("City")
    val city: String? = null,
    @SerializedName("Province")
    val province: String? = null,
    @SerializedName("Barcode")
    val barcode: String? = null,
    @SerializedName("Block")
    val block: String? = null,
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("District")
    val district: String? = null,
    @SerializedName("Line4")
    val line4: String? = null,
    @SerializedName("Line5")
    val line5: String? = null,
    @SerializedName("CountryName")
    val countryName: String? = null,
    @SerializedName("BuildingName")
    val buildingName: String? = null,
    @SerializedName("PostalCode")
    val postalCode: String? = null,
    @SerializedName("DomesticId")
    val domesticId: String? = null,
    @SerializedName("ProvinceName")
    val provinceName: String? = null,
    @SerializedName("Language")
    val language: String? = null,
    @SerializedName("Neighbourhood")
    val neighbourhood: String? = null,
    @SerializedName("Field19")
    val field19: String? = null,
    @SerializedName("Field17")
    val field17: String? = null,
    @SerializedName("Field18")
    val field18: String? = null,
    @SerializedName("DataLevel")
    val dataLevel: String? = null,
    @SerializedName("Field4")
    val field4: String? = null,
    @SerializedName("Field5")
    val field5: String? = null,
    @SerializedName("Type")
    val type: String? = null,
    @SerializedName("Field2")
    val field2: String? = null,
    @SerializedName("Field3")
    val field3: String? = null,
    @SerializedName("Field8")
    val field8: String? = null,
    @SerializedName("Field9")
    val field9: String? = null,
    @SerializedName("LanguageAlternatives")
    val languageAlternatives: String? = null,
    @SerializedName("Field6")
    val field6: String? = null,
    @SerializedName("BuildingNumber")
    val buildingNumber: String? = null,
    @SerializedName("Field7")
    val field7: String? = null,
    @SerializedName("AdminAreaCode")
    val adminAreaCode: String? = null,
    @SerializedName("Field20")
    val field20: String? = null,
    @SerializedName("ProvinceCode")
    val provinceCode: String? = null,
    @SerializedName("SecondaryStreet")
    val secondaryStreet: String? = null,
    @SerializedName("Line1")
    val line1: String? = null,
    @SerializedName("Field1")
    val field1: String? = null,
    @SerializedName("Line2")
    val line2: String? = null,
    @SerializedName("Line3")
    val line3: String? = null
)
