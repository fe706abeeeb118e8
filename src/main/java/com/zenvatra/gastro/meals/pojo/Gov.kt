/*
 * Holds one governate record that Gson parses from JSON keys such as governate_id and name_ar,
 * with every field an optional string, and gives a display name based on the app-wide language
 * flag.
 */
package com.zenvatra.gastro.meals.pojo

import com.zenvatra.gastro.meals.application.AppApplication
import com.google.gson.annotations.SerializedName

data class Gov(

	@SerializedName("governate_id")
	val governateId: String? = null,

	@SerializedName("code")
	val code: String? = null,

	@SerializedName("name_ar")
	val nameAr: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("delivery_governate_id")
	val deliveryGovernateId: String? = null,

	@SerializedName("sort_order")
	val sortOrder: String? = null,

	@SerializedName("country_id")
	val countryId: String? = null,

	@SerializedName("status")
	val status: String? = null
) {
	val nameInCurrentLanguage : String
		get() {
			// The flag is read on each access, so the result follows a language switch; a null
			// name in the chosen language gives an empty string rather than the other language's
			// name.
			val isArabic = AppApplication.isSecondLanguage
			return if (isArabic) {
				if (nameAr != null) nameAr else ""
			} else {
				if (name != null) name else ""
			}
		}
}
