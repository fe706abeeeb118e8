/*
 * Pairs an area name with its id, both nullable strings taken from the JSON keys name and area_id.
 * The pair is Parcelable, so it can travel in Intents or Bundles.
 */
package com.zenvatra.gastro.meals.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SimpleArea(@SerializedName("name")
                      val name: String? = null,
                      @SerializedName("area_id")
                      val areaId: String? = null) : Parcelable {
    /**
     * Reads name before areaId, which matches the write order in writeToParcel; swapping either
     * side would swap the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(areaId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleArea> {
        override fun createFromParcel(parcel: Parcel): SimpleArea {
            return SimpleArea(parcel)
        }

        override fun newArray(size: Int): Array<SimpleArea?> {
            return arrayOfNulls(size)
        }
    }

}
