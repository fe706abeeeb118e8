/*
 * Turns a spinner selection into an area from the fragment's area list, writing its name into the
 * area input and storing the area and its id on the fragment.
 */
package address

import android.view.View
import android.widget.AdapterView
import com.zenvatra.gastro.meals.pojo.SimpleArea

class AreaSelectedListener(private val fragment: AddressFragmentUSA) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Position 0 is the spinner's hint entry, so areas start at index 1.
        val selectedArea: SimpleArea? =
            fragment.areaList?.getOrNull(position - 1)
        // The hint row or a null list yields null, leaving earlier values untouched.
        selectedArea?.let {
            fragment.binding.selectAreaInput.setText(it.name)
            fragment.selectedArea = it
            fragment.selectedAreaId = it.areaId
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) = Unit
}
