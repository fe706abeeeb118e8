/*
 * Gson-parsed information entry that can also be written to and read from a Parcel.
 */
package com.zenvatra.gastro.meals.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MoreItem(

    @field:SerializedName("information_id")
    val informationId: String? = null,

    @field:SerializedName("image")
    val image: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("title")
    val title: String? = null
):Parcelable{
    /**
     * Reads the four strings in the same order writeToParcel writes them, so reordering either
     * side would swap fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(informationId)
        parcel.writeString(image)
        parcel.writeString(description)
        parcel.writeString(title)
    }

    /**
     * No file descriptors are written, so the content mask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds instances and arrays through the static CREATOR field that this named
     * companion provides.
     */
    companion object CREATOR : Parcelable.Creator<MoreItem> {
        override fun createFromParcel(parcel: Parcel): MoreItem {
            return MoreItem(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<MoreItem?> {
            return arrayOfNulls(size)
        }
    }
}
