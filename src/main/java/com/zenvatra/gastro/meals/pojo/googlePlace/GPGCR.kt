package com.zenvatra.gastro.meals.pojo.googlePlace

import k8.c_2

/**
 * Both results and its entries may be null; filter before indexing.
 */
data class GPGCR(

	@field:c_2("plus_code")
	val plusCode: PlusCode? = null,

	@field:c_2("results")
	val results: List<ResultsItem?>? = null,
)
