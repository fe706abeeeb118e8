/*
 * Describes a country record that Gson decodes and Android components pass to one another as a
 * Parcelable. writeToParcel writes the nine String properties in constructor order. The nested
 * Creator reads them back by position into the same constructor, so the two sequences must stay
 * aligned. CREATOR exposes that Creator to the platform when it unparcels.
 */
package com.zenvatra.gastro.meals.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CountryCode(@field:SerializedName("name")
                             var name: String? = null,

                       @field:SerializedName("phonecode")
                             val phonecode: String? = null,

                       @field:SerializedName("country_id")
                             val countryId: String? = null,

                       @field:SerializedName("currency_code")
                             val currency_code: String? = null,

                       @field:SerializedName("symbol_left")
                             val symbol_left: String? = null,

                       @field:SerializedName("symbol_right")
                             val symbol_right: String? = null,

                       @field:SerializedName("iso_code")
                             val iso_code: String? = null,

                       @field:SerializedName("map_available")
                           val map_available:String? = null,

                       @field:SerializedName("ui_code")
                           var ui_code: String? = null) : Parcelable {

    /**
     * Each property is written as a nullable string, so a null value comes back as null when
     * createFromParcel calls readString for that slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phonecode)
        parcel.writeString(countryId)
        parcel.writeString(currency_code)
        parcel.writeString(symbol_left)
        parcel.writeString(symbol_right)
        parcel.writeString(iso_code)
        parcel.writeString(map_available)
        parcel.writeString(ui_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CountryCode> {
        /**
         * Rebuilds the object by position: the first read becomes name and the ninth becomes
         * ui_code. A new property needs a write and a read at the same index.
         */
        override fun createFromParcel(parcel: Parcel): CountryCode {
            return CountryCode(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<CountryCode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryCode> = Creator()
    }
}
