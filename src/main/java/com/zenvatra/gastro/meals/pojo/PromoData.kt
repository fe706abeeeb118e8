package com.zenvatra.gastro.meals.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An accepted promo code; type "F" is a fixed discount, any other a percentage.
 */
@Parcelize
data class PromoData(
    @SerializedName("coupon_id") val couponId: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("discount") val discount: String? = null,
    @SerializedName("type") val type: String? = null
) : Parcelable
