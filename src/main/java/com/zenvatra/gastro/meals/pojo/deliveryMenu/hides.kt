/*
 * Holds two strings mapped by Gson, a recipe type and a side name, and parcels them as two strings
 * written and read in the same order.
 */
package com.zenvatra.gastro.meals.pojo.deliveryMenu

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class hides(
    @SerializedName("hide_recipe_type")
    val hide_recipe_type: String? = null,

    @SerializedName("hide_side_name")
    val hide_side_name: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hide_recipe_type)
        parcel.writeString(hide_side_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<hides> {
        override fun createFromParcel(parcel: Parcel): hides {
            // Kotlin evaluates arguments left to right, so the first readString fills
            // hide_recipe_type and the second fills hide_side_name, matching the order in
            // writeToParcel.
            return hides(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<hides?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<hides> = Creator()
    }
}
