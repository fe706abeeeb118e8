/*
 * Day-off entry parsed by Gson that can also be written to and read from a Parcel, carrying a
 * short and a full day name.
 */
package com.zenvatra.gastro.meals.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OffDay(

    @field:SerializedName("dayname")
    var dayname: String? = null,
    @field:SerializedName("day_fullname")
    var day_fullname: String? = null

) : Parcelable {

    /**
     * No file descriptors are written, so the content mask is 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dayname)
        out.writeString(day_fullname)
    }

    companion object CREATOR : Parcelable.Creator<OffDay> {
        /**
         * Reads dayname and then day_fullname, matching the write order; a null that was written
         * reads back as null.
         */
        override fun createFromParcel(inParcel: Parcel) = OffDay(
            dayname = inParcel.readString(),
            day_fullname = inParcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<OffDay?>(size)
    }

}
