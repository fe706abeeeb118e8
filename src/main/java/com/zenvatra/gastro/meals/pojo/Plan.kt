package com.zenvatra.gastro.meals.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A customer's subscription order as the plan lists and details return it; Gson matches each key
 * by the property's own name. Stored whole by SessionStore.savePlan.
 */
@Parcelize
data class Plan(
    val random_order_id: String? = null,
    val orderId: String? = null,
    val planId: String? = null,
    val customerMenuId: String? = null,
    val influancerName: String? = null,
    val cplanName: String? = null,
    val planImage: String? = null,
    val noOfMeals: String? = null,
    val noOfSnacks: String? = null,
    val calorie: String? = null,
    var button_visibilty: Boolean? = null,
    val pause_status: String? = null,
    val edit_status: String? = null,
    val tracking_url: String? = null,
    val rate: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val nextdeliveryDate: String? = null,
    val nextdeliveryDates: List<String>? = null,
    val symbol_left: String? = null,
    val symbol_right: String? = null,
    val ui_code: String? = null,
    val country_id: String? = null,
    val area_id: String? = null,
    var addressData: Address? = null,
    val order_address_data: Address? = null,
    val subscription_type_name: String? = null,
    val no_of_weeks: String? = null,
    val price: String? = null,
    val plan_cost: String? = null,
    val recurring_payment: String? = null,
    val recurring_price: String? = null,
    val coupon_id: String? = null,
    val coupon_discount_amount: String? = null,
    val tax: String? = null,
    val taxAvailable: String? = null,
    val delivery_charge: String? = null,
    val deliveryChargeAvailable: String? = null,
    val deliveryChargeType: String? = null,
    val delivery_FN_AN: String? = null,
    val preffered_delivery_name: String? = null,
    val fldSnacksId: String? = null,
    val snack_name: String? = null,
    val snack_image: String? = null,
    val snack_price: String? = null,
    val textAllergic: String? = null,
    var textLikes: String? = null
) : Parcelable {
    /** The address being edited: the one chosen for a date, else the order's own. */
    fun addressForEdit(): Address? = addressData ?: order_address_data
}
