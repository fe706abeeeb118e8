/*
 * Holds tax and delivery charge settings parsed by Gson. The availability values and the amounts
 * are all nullable Strings, so callers decide how to interpret the flags and convert the amounts.
 */
package com.zenvatra.gastro.meals.pojo

import com.google.gson.annotations.SerializedName

data class TaxData(@SerializedName("delivery_charge_type")
                   val deliveryChargeType: String? = null,
                   @SerializedName("tax_available")
                   val taxAvailable: String? = null,
                   @SerializedName("delivery_charge")
                   val deliveryCharge: String? = null,
                   @SerializedName("delivery_charge_available")
                   val deliveryChargeAvailable: String? = null,
                   @SerializedName("tax")
                   val tax: String? = null)
