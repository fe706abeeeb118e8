/*
 * Lets a name value, an icon value and an Int array travel through a Parcel, written and read back
 * in the same fixed order.
 */
package address

import android.os.Parcel
import android.os.Parcelable

data class UGData(
    val name: Int,
    val icon: Int,
    val images: Array<Int>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(name)
        out.writeInt(icon)

        // The array length is written first so createFromParcel knows how many ints to read; an
        // empty array writes just 0.
        out.writeInt(images.size)
        images.forEach { out.writeInt(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UGData> = UGDataCreator()
    }

    class UGDataCreator : Parcelable.Creator<UGData> {
        override fun createFromParcel(parcel: Parcel): UGData {

            val name = parcel.readInt()
            val icon = parcel.readInt()

            val size = parcel.readInt()
            // Reads must follow writeToParcel's order exactly, or values shift into the wrong
            // fields.
            val images = Array<Int>(size) {
                parcel.readInt()
            }
            return UGData(name, icon, images)
        }

        override fun newArray(size: Int): Array<UGData?> {
            return arrayOfNulls(size)
        }
    }
}
