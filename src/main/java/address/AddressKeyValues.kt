/*
 * Carries a label and value pair across a Parcel: writeToParcel writes both strings in order, and
 * the CREATOR field, found by Android under that name, rebuilds the object.
 */
package address

import android.os.Parcel
import android.os.Parcelable

data class AddressKeyValues(val label: String, val value: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(value)
    }

    class AddressKeyValuesCreator : Parcelable.Creator<AddressKeyValues> {
        override fun createFromParcel(parcel: Parcel): AddressKeyValues {
            // Reads must follow the write order, label then value; a null string in the parcel
            // makes !! throw.
            return AddressKeyValues(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AddressKeyValues?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressKeyValues> = AddressKeyValuesCreator()
    }
}
