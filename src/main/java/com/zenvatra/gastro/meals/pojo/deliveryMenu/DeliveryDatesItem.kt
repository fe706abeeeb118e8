/*
 * Carries a list of SingleListItem entries, read by Gson from the "singleList" key, and makes it
 * Parcelable. writeToParcel writes a presence flag, a count, and a per-entry flag before each
 * entry's own bytes. CREATOR reads them back in the same order, so both sides must stay in step.
 */
package com.zenvatra.gastro.meals.pojo.deliveryMenu

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryDatesItem(
    @SerializedName("singleList")
    val singleList: List<SingleListItem?>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: the list [A, null] writes 1, 2, 1, A's fields, 0, while a null list writes only
        // 0.
        if (singleList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(singleList.size)
            for (item in singleList) {
                if (item == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    item.writeToParcel(out, flags)
                }
            }
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryDatesItem> {
        override fun createFromParcel(parcel: Parcel): DeliveryDatesItem {

            // deserialize singleList
            val singleList: List<SingleListItem?>? = when {
                parcel.readInt() == 0 -> null
                else -> {
                    val items = parcel.readInt()
                    val list = ArrayList<SingleListItem?>(items)
                    for (i in 0 until items) {
                        list.add(if (parcel.readInt() == 0) null else SingleListItem.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            }

            return DeliveryDatesItem(singleList)
        }

        override fun newArray(size: Int): Array<DeliveryDatesItem?> {
            return arrayOfNulls(size)
        }
    }
}
