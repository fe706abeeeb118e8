package com.zenvatra.gastro.meals.pojo

import k8.c_2

/**
 * Flags such as taxAvailable are strings rather than Booleans, and all default to null.
 */
data class TaxData(@c_2("delivery_charge_type")
                   val deliveryChargeType: String? = null,
                   @c_2("tax_available")
                   val taxAvailable: String? = null,
                   @c_2("delivery_charge")
                   val deliveryCharge: String? = null,
                   @c_2("delivery_charge_available")
                   val deliveryChargeAvailable: String? = null,
                   @c_2("tax")
                   val tax: String? = null)
