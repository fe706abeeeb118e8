/*
 * Holds one address record decoded from JSON by Gson, with every part of the address as an
 * optional string field. Gson matches each JSON key to the field named in its SerializedName
 * annotation and writes the value there. Keys absent from the JSON leave their field null. The
 * class only carries data: it shares no state and needs no particular order of calls. Callers read
 * the decoded fields directly or compare records through the generated equals.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class ResultResponseUSA2(

	@field:SerializedName("alternative_province")
	val alternativeProvince: String? = null,

	@field:SerializedName("post_office_box_number")
	val postOfficeBoxNumber: String? = null,

	@field:SerializedName("administrative_area")
	val administrativeArea: String? = null,

	@field:SerializedName("dependent_street_suffix")
	val dependentStreetSuffix: String? = null,

	@field:SerializedName("province_latin")
	val provinceLatin: String? = null,

	@field:SerializedName("province_code")
	val provinceCode: String? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("double_dependent_street_name")
	val doubleDependentStreetName: String? = null,

	@field:SerializedName("street_name")
	val streetName: String? = null,

	@field:SerializedName("street_suffix")
	val streetSuffix: String? = null,

	@field:SerializedName("post_office_reference_4")
	val postOfficeReference4: String? = null,

	@field:SerializedName("post_office_reference_5")
	val postOfficeReference5: String? = null,

	@field:SerializedName("dependent_locality")
	val dependentLocality: String? = null,

	@field:SerializedName("post_office_reference_6")
	val postOfficeReference6: String? = null,

	@field:SerializedName("province")
	val province: String? = null,

	@field:SerializedName("post_office_reference_1")
	val postOfficeReference1: String? = null,

	@field:SerializedName("post_office_reference_2")
	val postOfficeReference2: String? = null,

	@field:SerializedName("double_dependent_street_prefix")
	val doubleDependentStreetPrefix: String? = null,

	@field:SerializedName("post_office_reference_3")
	val postOfficeReference3: String? = null,

	@field:SerializedName("country_name")
	val countryName: String? = null,

	@field:SerializedName("dependent_street_name")
	val dependentStreetName: String? = null,

	@field:SerializedName("alternative_locality")
	val alternativeLocality: String? = null,

	@field:SerializedName("double_dependent_street_suffix")
	val doubleDependentStreetSuffix: String? = null,

	@field:SerializedName("administrative_area_latin")
	val administrativeAreaLatin: String? = null,

	@field:SerializedName("line_1")
	val line1: String? = null,

	@field:SerializedName("building_name")
	val buildingName: String? = null,

	@field:SerializedName("line_2")
	val line2: String? = null,

	@field:SerializedName("alternative_administrative_area")
	val alternativeAdministrativeArea: String? = null,

	@field:SerializedName("double_dependent_locality")
	val doubleDependentLocality: String? = null,

	@field:SerializedName("department_name")
	val departmentName: String? = null,

	@field:SerializedName("locality")
	val locality: String? = null,

	@field:SerializedName("sub_building_name")
	val subBuildingName: String? = null,

	@field:SerializedName("line_5")
	val line5: String? = null,

	@field:SerializedName("line_3")
	val line3: String? = null,

	@field:SerializedName("line_4")
	val line4: String? = null,

	@field:SerializedName("province_name")
	val provinceName: String? = null,

	@field:SerializedName("dependent_street_prefix")
	val dependentStreetPrefix: String? = null,

	@field:SerializedName("unit_name")
	val unitName: String? = null,

	@field:SerializedName("level_name")
	val levelName: String? = null,

	@field:SerializedName("street_prefix")
	val streetPrefix: String? = null,

	@field:SerializedName("company_name")
	val companyName: String? = null,

	@field:SerializedName("postal_code")
	val postalCode: String? = null,

	@field:SerializedName("building_number")
	val buildingNumber: String? = null
)
