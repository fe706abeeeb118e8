/*
 * Carries a saved menu record parsed from JSON, with Gson matching each @SerializedName key to a
 * nullable property, and lets it cross Android component boundaries as a Parcelable. The Parcel
 * constructor and writeToParcel must keep the six fields in one shared order.
 */
package com.zenvatra.gastro.meals.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SavedMenu(@SerializedName("customer_menu_id")
                     val customerMenuId: Int? = null,
                     @SerializedName("price")
                     val price: String? = null,
                     @SerializedName("calorie")
                     val calorie: String? = null,
                     @SerializedName("message")
                     val message: String? = null,
                     @SerializedName("status")
                     val status: String? = null,
                     @SerializedName("total_delivery_days")
                     val totalDeliveryDays: String? = null) : Parcelable  {

    /**
     * Reads the fields in the same order that writeToParcel writes them. Using readValue keeps a
     * null id as null rather than turning it into zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(customerMenuId)
        parcel.writeString(price)
        parcel.writeString(calorie)
        parcel.writeString(message)
        parcel.writeString(status)
        parcel.writeString(totalDeliveryDays)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable factory through a static field named CREATOR, and this named
     * companion object supplies it.
     */
    companion object CREATOR : Parcelable.Creator<SavedMenu> {
        override fun createFromParcel(parcel: Parcel): SavedMenu {
            return SavedMenu(parcel)
        }

        override fun newArray(size: Int): Array<SavedMenu?> {
            return arrayOfNulls(size)
        }
    }

}
