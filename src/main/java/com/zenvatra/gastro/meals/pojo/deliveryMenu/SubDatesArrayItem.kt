/*
 * Models one day of a delivery menu, with its date, calorie and status strings and its menu items,
 * all mapped from JSON by Gson. It also carries ID lists, a status copy and old and new
 * selected-item lists that have no Gson name. All fields cross Android process and component
 * boundaries as a Parcelable. writeToParcel and Creator.createFromParcel read and write the same
 * fields in the same order: the six strings, the menu list, the two ID lists, the status copy,
 * then the old and new selected items. SingleListItem embeds this layout inside its own, so any
 * change here changes the format of every enclosing SingleListItem.
 */
package com.zenvatra.gastro.meals.pojo.deliveryMenu

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubDatesArrayItem(

    @SerializedName("date")
    val date: String? = null,

    @SerializedName("total_calories_count")
    val total_calories_count: String? = null,

    @SerializedName("week")
    val week: String? = null,

    @SerializedName("dayName")
    var dayName: String? = null,

    @SerializedName("dayCount")
    var dayCount: String? = null,

    @SerializedName("isSeleted")
    var isSeleted: String? = null,

    @SerializedName("menu")
    val menu: List<MenuItem?>? = null,

    var selectedIDsOldCopy : List<String>? = null,
    var selectedIDsNew : List<String>? = null,
    var delivery_status_COPY: String? = null,
    var oldSelectedItem : ArrayList<MenuItem> = arrayListOf(),
    var newSelectedItems : ArrayList<MenuItem> = arrayListOf()

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(total_calories_count)
        parcel.writeString(week)
        parcel.writeString(dayName)
        parcel.writeString(dayCount)
        parcel.writeString(isSeleted)
        // presence flag, then size and each item with its own presence flag
        val menuItems = menu
        if (menuItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(menuItems.size)
            for (item in menuItems) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        // writeStringList accepts null, and createStringArrayList returns null for a list written
        // as null, so a missing ID list comes back as null, not as an empty list.
        parcel.writeStringList(selectedIDsOldCopy)
        parcel.writeStringList(selectedIDsNew)
        parcel.writeString(delivery_status_COPY)
        // These two lists have a non-null type with non-null elements, so they are written as a
        // bare size followed by the items, with no presence flags. The reader must not expect any
        // flags here.
        parcel.writeInt(oldSelectedItem.size)
        for (item in oldSelectedItem) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(newSelectedItems.size)
        for (item in newSelectedItems) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SubDatesArrayItem> {
        override fun createFromParcel(parcel: Parcel): SubDatesArrayItem {
            val date = parcel.readString()
            val totalCaloriesCount = parcel.readString()
            val week = parcel.readString()
            val dayName = parcel.readString()
            val dayCount = parcel.readString()
            val isSeleted = parcel.readString()
            var menu: ArrayList<MenuItem?>? = null
            // The menu list is rebuilt as it was written: a presence flag, then the size, then
            // each MenuItem behind its own flag.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<MenuItem?>(size)
                for (i in 0 until size) {
                    list.add(if (parcel.readInt() == 0) null else MenuItem.CREATOR.createFromParcel(parcel))
                }
                menu = list
            }
            val selectedIDsOldCopy = parcel.createStringArrayList()
            val selectedIDsNew = parcel.createStringArrayList()
            val deliveryStatusCopy = parcel.readString()
            // With 2 old items and no new ones, this reads 2 and the two MenuItems, then reads 0
            // at newSize and builds an empty list.
            val oldSize = parcel.readInt()
            val oldSelectedItem = ArrayList<MenuItem>(oldSize)
            for (i in 0 until oldSize) {
                oldSelectedItem.add(MenuItem.CREATOR.createFromParcel(parcel))
            }
            val newSize = parcel.readInt()
            val newSelectedItems = ArrayList<MenuItem>(newSize)
            for (i in 0 until newSize) {
                newSelectedItems.add(MenuItem.CREATOR.createFromParcel(parcel))
            }
            // The arguments are positional and follow the constructor's parameter order. A new
            // field must be added to writeToParcel, to this reader and to this call at the same
            // position.
            return SubDatesArrayItem(
                date,
                totalCaloriesCount,
                week,
                dayName,
                dayCount,
                isSeleted,
                menu,
                selectedIDsOldCopy,
                selectedIDsNew,
                deliveryStatusCopy,
                oldSelectedItem,
                newSelectedItems
            )
        }

        override fun newArray(size: Int): Array<SubDatesArrayItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubDatesArrayItem> = Creator()
    }
}
