/*
 * Models a named group of filters read from JSON by Gson and made Parcelable so it can travel in a
 * Parcel. writeToParcel and CREATOR must stay in lockstep. Fields are written and read in the same
 * order. An int flag comes before the list and before each element to mark null. Each non-null
 * FiltersItem uses its own parcel code.
 */
package com.zenvatra.gastro.meals.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FilterGroupsItem(

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("language_id")
    val languageId: String? = null,

    @field:SerializedName("filters")
    val filters: List<FiltersItem?>? = null,

    @field:SerializedName("sort_order")
    val sortOrder: String? = null,

    @field:SerializedName("filter_group_id")
    val filterGroupId: String? = null

) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
        writeString(languageId)
        // A 0 flag means a null list. An empty list writes 1 and then size 0, so null and empty
        // stay distinct after reading.
        if (filters == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(filters.size)
            for (filtersItem in filters) {
                if (filtersItem == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    filtersItem.writeToParcel(this, flags)
                }
            }
        }
        writeString(sortOrder)
        writeString(filterGroupId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterGroupsItem> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                FilterGroupsItem(
                    readString(),
                    readString(),
                    if (readInt() == 0) null else arrayListOf<FiltersItem?>().apply {
                        // Reads the count, then a flag per element. For example, [a, null] is read
                        // back from 1, 2, 1, a's fields, 0.
                        repeat(readInt()) { add(if (readInt() == 0) null else FiltersItem.CREATOR.createFromParcel(this@with)) }
                    },
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<FilterGroupsItem>(size)
        }
    }
}
