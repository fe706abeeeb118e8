/*
 * Holds one geocoded address, as text parts plus coordinates, and makes it Parcelable by hand so
 * it can be passed between Android components.
 */
package address

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class GeoCoderResponse (
    val formattedAddress: String,
    val title: String,
    val premise: String,
    val sublocality: String,
    val street_number: String,
    val postal_code: String,
    val latLng: LatLng
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the six strings and then the LatLng. createFromParcel reads them back in exactly this
     * order, so adding or reordering a field means changing both methods together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(formattedAddress)
        out.writeString(title)
        out.writeString(premise)
        out.writeString(sublocality)
        out.writeString(street_number)
        out.writeString(postal_code)
        out.writeParcelable(latLng, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoCoderResponse> = object : Parcelable.Creator<GeoCoderResponse> {

            override fun createFromParcel(parcel: Parcel): GeoCoderResponse {
                // Each readString!! would throw on a null string, but the non-null constructor
                // types keep null from being written.
                return GeoCoderResponse(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<LatLng>(GeoCoderResponse::class.java.classLoader)!!)
            }

            // The framework calls this to build typed arrays when unparceling.
            override fun newArray(size: Int): Array<GeoCoderResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
