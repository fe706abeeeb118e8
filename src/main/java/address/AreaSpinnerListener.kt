/*
 * Listeners for two address fragments that copy the area picked in a spinner into the fragment:
 * the area's name fills the selectArea field, and the area and its id are stored on the fragment.
 */
package address

import android.view.View
import android.widget.AdapterView
import com.zenvatra.gastro.meals.pojo.SimpleArea

/**
 * Applies the area picked in the spinner; position 0 is the hint entry.
 */
class AreaSpinnerListener internal constructor(private val fragment: AddressFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val areaList = fragment.areaList
        if (areaList != null) {
            // Position 0 gives index -1, so getOrNull yields null and nothing changes; position 3
            // picks areaList[2], and positions past the list end are ignored.
            val area = areaList.getOrNull(position - 1)
            if (area != null) {
                fragment.binding.selectArea.setText(area.name)
                fragment.selectedArea = area
                fragment.selectedAreaId = area.areaId
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}

class UaeAreaSpinnerListener(private val addressFragment: AddressFragmentUAE) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

        // A null areaList also leaves the form unchanged.
        val area: SimpleArea? = addressFragment.areaList?.getOrNull(position - 1)
        area?.let {

            addressFragment.binding.selectArea.setText(area.name)
            addressFragment.selectedArea = area
            addressFragment.areaId = area.areaId
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
