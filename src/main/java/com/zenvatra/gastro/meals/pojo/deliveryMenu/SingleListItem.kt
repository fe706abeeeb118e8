/*
 * Models one delivery-menu entry mapped from JSON by Gson, holding a main date, a list of sub-date
 * items and two status strings, and passes it between components as a Parcelable. writeToParcel
 * and Creator.createFromParcel must handle the fields in the same order: mainDate, the sub-date
 * list, editStatus, then delivery_status. Each nested SubDatesArrayItem writes and reads its own
 * fields in place, inside this entry's data.
 */
package com.zenvatra.gastro.meals.pojo.deliveryMenu

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SingleListItem(

    @SerializedName("mainDate")
    val mainDate: String? = null,

    @SerializedName("subDatesArray")
    val subDatesArray: List<SubDatesArrayItem?>? = null,
    @SerializedName("edit_status")
    val editStatus: String? = null,

    @SerializedName("delivery_status")
    val delivery_status: String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mainDate)
        // presence flag, then size and each item with its own presence flag
        val dates = subDatesArray
        // A null list writes only 0, while an empty list writes 1 and then size 0, so the reader
        // can tell the two apart.
        if (dates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dates.size)
            for (item in dates) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(editStatus)
        parcel.writeString(delivery_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SingleListItem> {
        override fun createFromParcel(parcel: Parcel): SingleListItem {
            val mainDate = parcel.readString()
            var subDatesArray: ArrayList<SubDatesArrayItem?>? = null
            // For a list [item, null], the reader sees the ints 1 and 2, then 1 followed by the
            // item's fields, then 0.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<SubDatesArrayItem?>(size)
                for (i in 0 until size) {
                    list.add(if (parcel.readInt() == 0) null else SubDatesArrayItem.CREATOR.createFromParcel(parcel))
                }
                subDatesArray = list
            }
            val editStatus = parcel.readString()
            val deliveryStatus = parcel.readString()
            return SingleListItem(mainDate, subDatesArray, editStatus, deliveryStatus)
        }

        override fun newArray(size: Int): Array<SingleListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleListItem> = Creator()
    }
}
