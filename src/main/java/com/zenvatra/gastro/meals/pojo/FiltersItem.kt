/*
 * Models one selectable filter parsed by Gson and passed around as a Parcelable. writeToParcel and
 * CREATOR share a fixed order: five strings, then isChecked as an int.
 */
package com.zenvatra.gastro.meals.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * isChecked has no SerializedName, so Gson fills it only from a JSON key named isChecked.
 * Otherwise it stays false. It is var, so it can change after parsing.
 */
data class FiltersItem(

    @field:SerializedName("filter_id")
    val filterId: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("language_id")
    val languageId: String? = null,

    @field:SerializedName("sort_order")
    val sortOrder: String? = null,

    @field:SerializedName("filter_group_id")
    val filterGroupId: String? = null,

    var isChecked: Boolean = false

) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(filterId)
        writeString(name)
        writeString(languageId)
        writeString(sortOrder)
        writeString(filterGroupId)
        // Written as 1 or 0. On reading, any non-zero int becomes true, so the flag survives the
        // round trip.
        writeInt(if (isChecked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FiltersItem> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                FiltersItem(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<FiltersItem>(size)
        }
    }
}
