/*
 * Wraps the address_data JSON object in one nullable field for Gson.
 */
package com.zenvatra.gastro.meals.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class zAddressDetails(
    @field:SerializedName("address_data")
    val addressData: Address? = null
)
