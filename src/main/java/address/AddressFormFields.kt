/*
 * Turns an optional saved address into the ordered rows of the address form, each row pairing a
 * string resource id for the label with the matching address value. The plan's ui_code picks one
 * of four layouts, which differ in which fields appear, their order and the label a field gets.
 * The same field can be labelled differently per layout; for example, governate shows as
 * governerate, emirates or state, or is left out. A null address still yields every label, each
 * paired with a null value, so the form can be drawn empty.
 */
package address

import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.pojo.Address
import com.zenvatra.gastro.meals.pojo.Plan

// Label and value pairs of the address form, chosen by the plan's UI code
fun Plan.buildAddressFields(address: Address?): ArrayList<Pair<Int, String?>> =
    when {
        // Layout "2" has fourteen rows and is the only one with block, avenue and governerate
        // labels; addressLine1 fills block and addressLine2 fills street.
        ui_code == "2" ->
            arrayListOf(
                R.string.first_name to address?.fullname,
                R.string.last_name to address?.lastname,
                R.string.governerate to address?.governate,
                R.string.area to address?.town,
                R.string.block to address?.addressLine1,
                R.string.street to address?.addressLine2,
                R.string.avenue to address?.avenue,
                R.string.house to address?.house,
                R.string.building to address?.building,
                R.string.floor to address?.floor,
                R.string.flat to address?.flatOrHouseNumber,
                R.string.country to address?.country,
                R.string.additional_instructions to address?.extraDirection,
                R.string.whatsapp_number to address?.whatsapp,
            )
        // Layout "3" has twelve rows: it drops block and avenue from layout "2" and shows
        // governate under the emirates label.
        ui_code == "3" ->
            arrayListOf(
                R.string.first_name to address?.fullname,
                R.string.last_name to address?.lastname,
                R.string.emirates to address?.governate,
                R.string.area to address?.town,
                R.string.street to address?.addressLine2,
                R.string.house to address?.house,
                R.string.building to address?.building,
                R.string.floor to address?.floor,
                R.string.flat to address?.flatOrHouseNumber,
                R.string.country to address?.country,
                R.string.additional_instructions to address?.extraDirection,
                R.string.whatsapp_number to address?.whatsapp,
            )
        // Layout "4" has ten rows, using zip_code for postcode and state for governate. Any other
        // ui_code, including null, falls to the nine-row layout below, which has post_code and no
        // state row.
        ui_code == "4" ->
            arrayListOf(
                R.string.first_name to address?.fullname,
                R.string.last_name to address?.lastname,
                R.string.address_line_1 to address?.addressLine1,
                R.string.address_line_2 to address?.addressLine2,
                R.string.town to address?.town,
                R.string.zip_code to address?.postcode,
                R.string.state to address?.governate,
                R.string.country to address?.country,
                getDoorCodeResId() to address?.extraDirection,
                R.string.whatsapp_number to address?.whatsapp,
            )
        else ->
            arrayListOf(
                R.string.first_name to address?.fullname,
                R.string.last_name to address?.lastname,
                R.string.address_line_1 to address?.addressLine1,
                R.string.address_line_2 to address?.addressLine2,
                R.string.town to address?.town,
                R.string.post_code to address?.postcode,
                R.string.country to address?.country,
                getDoorCodeResId() to address?.extraDirection,
                R.string.whatsapp_number to address?.whatsapp,
            )
    }

/**
 * Chooses the label for the extraDirection value: ui_code "2" or "3" get additional_instructions,
 * and every other code gets doorCode.
 */
private fun Plan.getDoorCodeResId(): Int =
    if (ui_code == "2" ||
        ui_code == "3"
    ) {
        R.string.additional_instructions
    } else {
        R.string.doorCode
    }
