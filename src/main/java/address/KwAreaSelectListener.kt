/*
 * Handles area spinner selections by copying the chosen SimpleArea from the fragment's areaList
 * into its text field, selectedArea and area id.
 */
package address

import android.view.View
import android.widget.AdapterView
import com.zenvatra.gastro.meals.pojo.SimpleArea

internal class KwAreaSelectListener(private val fragment: AddressFragment2) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val list = fragment.areaList
        if (list != null) {
            // Position 1 maps to index 0, and position 0 gives index -1, so getOrNull returns null
            // and nothing changes.
            val area: SimpleArea? = list.getOrNull(position - 1)
            if (area != null) {
                fragment.binding.selectArea.setText(area.name)
                fragment.selectedArea = area
                fragment.area = area.areaId
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
