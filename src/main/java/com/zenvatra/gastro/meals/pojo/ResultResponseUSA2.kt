package com.zenvatra.gastro.meals.pojo

import k8.c_2

data class ResultResponseUSA2(

	@field:c_2("alternative_province")
	val alternativeProvince: String? = null,

	@field:c_2("post_office_box_number")
	val postOfficeBoxNumber: String? = null,

	@field:c_2("administrative_area")
	val administrativeArea: String? = null,

	@field:c_2("dependent_street_suffix")
	val dependentStreetSuffix: String? = null,

	@field:c_2("province_latin")
	val provinceLatin: String? = null,

	@field:c_2("province_code")
	val provinceCode: String? = null,

	@field:c_2("type")
	val type: String? = null,

	@field:c_2("double_dependent_street_name")
	val doubleDependentStreetName: String? = null,

	@field:c_2("street_name")
	val streetName: String? = null,

	@field:c_2("street_suffix")
	val streetSuffix: String? = null,

	@field:c_2("post_office_reference_4")
	val postOfficeReference4: String? = null,

	@field:c_2("post_office_reference_5")
	val postOfficeReference5: String? = null,

	@field:c_2("dependent_locality")
	val dependentLocality: String? = null,

	@field:c_2("post_office_reference_6")
	val postOfficeReference6: String? = null,

	@field:c_2("province")
	val province: String? = null,

	@field:c_2("post_office_reference_1")
	val postOfficeReference1: String? = null,

	@field:c_2("post_office_reference_2")
	val postOfficeReference2: String? = null,

	@field:c_2("double_dependent_street_prefix")
	val doubleDependentStreetPrefix: String? = null,

	@field:c_2("post_office_reference_3")
	val postOfficeReference3: String? = null,

	@field:c_2("country_name")
	val countryName: String? = null,

	@field:c_2("dependent_street_name")
	val dependentStreetName: String? = null,

	@field:c_2("alternative_locality")
	val alternativeLocality: String? = null,

	@field:c_2("double_dependent_street_suffix")
	val doubleDependentStreetSuffix: String? = null,

	@field:c_2("administrative_area_latin")
	val administrativeAreaLatin: String? = null,

	@field:c_2("line_1")
	val line1: String? = null,

	@field:c_2("building_name")
	val buildingName: String? = null,

	@field:c_2("line_2")
	val line2: String? = null,

	@field:c_2("alternative_administrative_area")
	val alternativeAdministrativeArea: String? = null,

	@field:c_2("double_dependent_locality")
	val doubleDependentLocality: String? = null,

	@field:c_2("department_name")
	val departmentName: String? = null,

	@field:c_2("locality")
	val locality: String? = null,

	@field:c_2("sub_building_name")
	val subBuildingName: String? = null,

	@field:c_2("line_5")
	val line5: String? = null,

	@field:c_2("line_3")
	val line3: String? = null,

	@field:c_2("line_4")
	val line4: String? = null,

	@field:c_2("province_name")
	val provinceName: String? = null,

	@field:c_2("dependent_street_prefix")
	val dependentStreetPrefix: String? = null,

	@field:c_2("unit_name")
	val unitName: String? = null,

	@field:c_2("level_name")
	val levelName: String? = null,

	@field:c_2("street_prefix")
	val streetPrefix: String? = null,

	@field:c_2("company_name")
	val companyName: String? = null,

	@field:c_2("postal_code")
	val postalCode: String? = null,

	@field:c_2("building_number")
	val buildingNumber: String? = null
)
