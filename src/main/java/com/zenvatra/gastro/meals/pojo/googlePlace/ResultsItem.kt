package com.zenvatra.gastro.meals.pojo.googlePlace

import k8.c_2

/**
 * Every field may be null; types and addressComponents also hold nullable elements, so filter
 * before use.
 */
data class ResultsItem(

	@field:c_2("formatted_address")
	val formattedAddress: String? = null,

	@field:c_2("types")
	val types: List<String?>? = null,

	@field:c_2("geometry")
	val geometry: Geometry? = null,

	@field:c_2("address_components")
	val addressComponents: List<AddressComponentsItem?>? = null,

	@field:c_2("plus_code")
	val plusCode: PlusCode? = null,

	@field:c_2("place_id")
	val placeId: String? = null
)
