package address

import android.view.View
import android.widget.AdapterView
import com.zenvatra.gastro.meals.pojo.SimpleArea

class AreaSpinnerListener(private val addressFragment: AddressFragmentUAE) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

        // The list is offset by one row. Position 0 yields null and is ignored, and position 1
        // selects element 0.
        val area: SimpleArea? = addressFragment.areaList?.getOrNull(position - 1)
        area?.let {

            addressFragment.binding.areaText.text = area.name
            addressFragment.selectedArea = area
            // The area id is updated together with selectedArea so the two stay in step.
            addressFragment.setAreaId(area.areaId)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
