package com.zenvatra.gastro.meals.pojo

import androidx.annotation.Keep
import k8.c_2

@Keep
data class zAddressDetails(
    @field:c_2("address_data")
    val addressData: Address? = null
)
