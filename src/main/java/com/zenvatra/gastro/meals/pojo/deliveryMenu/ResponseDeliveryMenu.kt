/*
 * Holds a delivery menu response decoded by Gson from the keys named in SerializedName, plus a
 * time field stamped from the local clock as HH:mm:ss when the default argument is used.
 * writeToParcel writes the leading strings, then deliveryDates as a flagged, counted list whose
 * entries write themselves, then the last two strings and a flagged hides object. CREATOR reads
 * the same sequence and passes it to the constructor, so the two methods must change together.
 */
package com.zenvatra.gastro.meals.pojo.deliveryMenu

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.google.gson.annotations.SerializedName

data class ResponseDeliveryMenu(

    val time: String = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(Date()),

    @SerializedName("message_ar")
    val messageAr: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("deliveryDates")
    val deliveryDates: List<DeliveryDatesItem?>? = null,

    @SerializedName("itemDescription")
    val itemDescription: String? = null,

    @SerializedName("cutoff")
    val cutoff: String? = null,

    @SerializedName("plandetails")
    val hides: hides? = null
): Parcelable {

    protected fun finalize() {
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(time)
        out.writeString(messageAr)
        out.writeString(message)
        out.writeString(status)

        // serialize deliveryDates
        if (deliveryDates == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(deliveryDates.size)
            for (item in deliveryDates) {
                if (item == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    item.writeToParcel(out, flags)
                }
            }
        }

        out.writeString(itemDescription)
        out.writeString(cutoff)

        // serialize hides
        if (hides == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            hides.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResponseDeliveryMenu> = object : Parcelable.Creator<ResponseDeliveryMenu> {
            override fun createFromParcel(`in`: Parcel) : ResponseDeliveryMenu {

                // time is never null when written, so the read string is asserted non-null. The
                // rebuilt object keeps the original timestamp instead of taking a fresh one from
                // the default.
                val time = `in`.readString()!!
                val messageAr = `in`.readString()
                val message = `in`.readString()
                val status = `in`.readString()

                // deserialize deliveryDates
                val deliveryDates = if (`in`.readInt() == 0) {
                    null
                } else {
                    val items = `in`.readInt()
                    val list = ArrayList<DeliveryDatesItem?>(items)
                    // With items = 0 the range 0..-1 is empty, so an empty list comes back as an
                    // empty list, not null.
                    for (i in 0..(items - 1)) {
                        list.add(if (`in`.readInt() == 0) null else DeliveryDatesItem.CREATOR.createFromParcel(`in`))
                    }
                    list
                }

                val itemDescription = `in`.readString()
                val cutoff = `in`.readString()

                // deserialize planDetails
                val planDetails = if (`in`.readInt() == 0) {
                    null
                } else {
                    // The "plandetails" JSON key lands in the hides property, and its body is read
                    // by hides.CREATOR, which must consume exactly what hides.writeToParcel wrote.
                    hides.CREATOR.createFromParcel(`in`)
                }

                return ResponseDeliveryMenu(
                    time,
                    messageAr,
                    message,
                    status,
                    deliveryDates,
                    itemDescription,
                    cutoff,
                    planDetails
                )
            }

            override fun newArray(size: Int): Array<ResponseDeliveryMenu?> {
                return arrayOfNulls(size)
            }
        }
    }
}
