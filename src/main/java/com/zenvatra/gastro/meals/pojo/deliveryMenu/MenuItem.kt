/*
 * Describes one menu entry: fields decoded by Gson from the keys named in SerializedName, plus
 * mutable fields such as isSelected, quantityInView and pending_a_scroll_down that carry no
 * annotation and default to false or 0. writeToParcel flattens every field in constructor order.
 * CREATOR rebuilds the object by passing the reads positionally to the constructor, so both lists
 * must keep the same order and types.
 */
package com.zenvatra.gastro.meals.pojo.deliveryMenu

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.google.gson.annotations.SerializedName

data class MenuItem(

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("paid_status")
    val paid_status: String? = null,

    @SerializedName("thumbnail")
    val thumbnail: String? = null,

    @SerializedName("recipe_type_id")
    val recipeTypeId: String? = null,

    @SerializedName("type_name")
    val typeName: String? = null,

    @SerializedName("default_menu")
    var defaultMenu: String? = null,

    var isSelected: Boolean =false,

    var isSelectedInView: Boolean =false,

    @SerializedName("quantity")
    var quantity: String? = null,

    var quantityInView: Int = 0,

    @SerializedName("recipe_name")
    val recipeName: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("calories")
    val calories: String? = null,

    @SerializedName("side_name")
    val side_name: String? = null,

    @SerializedName("_DISCRIPTION_VISIBILITY")
    var discriptionVisibility: Int = View.GONE,

    var pending_a_scroll_down:Boolean =false,

    @SerializedName("hide_recipe_type")
    var hide_recipe_type: String? = null,

    @SerializedName("hide_side_name")
    var hide_side_name: String? = null
    ): Parcelable {


    /**
     * This is an exact string comparison, so a null recipeTypeId or any other spelling of the
     * value gives false.
     */
    fun isSnack() : Boolean {
        return recipeTypeId == "7"
    }

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * The order here is the wire format: adding or moving a field means changing the read sequence
     * in CREATOR the same way, or later values shift into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(image)
        out.writeString(paid_status)
        out.writeString(thumbnail)
        out.writeString(recipeTypeId)
        out.writeString(typeName)
        out.writeString(defaultMenu)
        // Booleans travel as 1 or 0 and are read back with != 0, so any non-zero int would also
        // decode as true.
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(if (isSelectedInView) 1 else 0)
        out.writeString(quantity)
        out.writeInt(quantityInView)
        out.writeString(recipeName)
        out.writeString(description)
        out.writeString(id)
        out.writeString(calories)
        out.writeString(side_name)
        // Written as a raw int, so whatever View visibility constant was set, GONE by default,
        // survives the round trip unchanged.
        out.writeInt(discriptionVisibility)
        out.writeInt(if (pending_a_scroll_down) 1 else 0)
        out.writeString(hide_recipe_type)
        out.writeString(hide_side_name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MenuItem> = object : Parcelable.Creator<MenuItem> {
            override fun createFromParcel(`in`: Parcel) : MenuItem {

                // Arguments are positional and mostly String, so reordering the constructor
                // parameters would still compile while silently assigning values to the wrong
                // fields.
                return MenuItem(
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readInt() != 0,
                    `in`.readInt() != 0,
                    `in`.readString(),
                    `in`.readInt(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readInt(),
                    `in`.readInt() != 0,
                    `in`.readString(),
                    `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<MenuItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
