package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * Every property is nullable and defaults to null, so PostCode2() builds with no arguments and any
 * value not supplied stays null; readers must handle null for each field. countryIsoNumber is the
 * only Int, and all others are String. Each property carries a c_2 string matching its name in
 * PascalCase (countryIso2 has "CountryIso2", pOBoxNumber has "POBoxNumber"), and renaming a
 * property leaves that string unchanged. As a data class, equality, hashCode and copy cover all
 * properties, so copy(city = "X") returns an instance differing only in city.
 */
data class PostCode2(
    @c_2("CountryIso2")
    val countryIso2: String? = null,
    @c_2("Company")
    val company: String? = null,
    @c_2("CountryIso3")
    val countryIso3: String? = null,
    @c_2("Label")
    val label: String? = null,
    @c_2("SubBuilding")
    val subBuilding: String? = null,
    @c_2("Department")
    val department: String? = null,
    @c_2("SortingNumber1")
    val sortingNumber1: String? = null,
    @c_2("SortingNumber2")
    val sortingNumber2: String? = null,
    @c_2("Field11")
    val field11: String? = null,
    @c_2("Street")
    val street: String? = null,
    @c_2("Field12")
    val field12: String? = null,
    @c_2("CountryIsoNumber")
    val countryIsoNumber: Int? = null,
    @c_2("Field10")
    val field10: String? = null,
    @c_2("Field15")
    val field15: String? = null,
    @c_2("Field16")
    val field16: String? = null,
    @c_2("Field13")
    val field13: String? = null,
    @c_2("AdminAreaName")
    val adminAreaName: String? = null,
    @c_2("Field14")
    val field14: String? = null,
    @c_2("POBoxNumber")
    val pOBoxNumber: String? = null,
    @c_2("City")
    val city: String? = null,
    @c_2("Province")
    val province: String? = null,
    @c_2("Barcode")
    val barcode: String? = null,
    @c_2("Block")
    val block: String? = null,
    @c_2("Id")
    val id: String? = null,
    @c_2("District")
    val district: String? = null,
    @c_2("Line4")
    val line4: String? = null,
    @c_2("Line5")
    val line5: String? = null,
    @c_2("CountryName")
    val countryName: String? = null,
    @c_2("BuildingName")
    val buildingName: String? = null,
    @c_2("PostalCode")
    val postalCode: String? = null,
    @c_2("DomesticId")
    val domesticId: String? = null,
    @c_2("ProvinceName")
    val provinceName: String? = null,
    @c_2("Language")
    val language: String? = null,
    @c_2("Neighbourhood")
    val neighbourhood: String? = null,
    @c_2("Field19")
    val field19: String? = null,
    @c_2("Field17")
    val field17: String? = null,
    @c_2("Field18")
    val field18: String? = null,
    @c_2("DataLevel")
    val dataLevel: String? = null,
    @c_2("Field4")
    val field4: String? = null,
    @c_2("Field5")
    val field5: String? = null,
    @c_2("Type")
    val type: String? = null,
    @c_2("Field2")
    val field2: String? = null,
    @c_2("Field3")
    val field3: String? = null,
    @c_2("Field8")
    val field8: String? = null,
    @c_2("Field9")
    val field9: String? = null,
    @c_2("LanguageAlternatives")
    val languageAlternatives: String? = null,
    @c_2("Field6")
    val field6: String? = null,
    @c_2("BuildingNumber")
    val buildingNumber: String? = null,
    @c_2("Field7")
    val field7: String? = null,
    @c_2("AdminAreaCode")
    val adminAreaCode: String? = null,
    @c_2("Field20")
    val field20: String? = null,
    @c_2("ProvinceCode")
    val provinceCode: String? = null,
    @c_2("SecondaryStreet")
    val secondaryStreet: String? = null,
    @c_2("Line1")
    val line1: String? = null,
    @c_2("Field1")
    val field1: String? = null,
    @c_2("Line2")
    val line2: String? = null,
    @c_2("Line3")
    val line3: String? = null
)
