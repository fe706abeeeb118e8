package address

import android.view.View
import android.widget.AdapterView

/**
 * Applies the area picked in the spinner; position 0 is the hint entry.
 */
class AreaSpinnerListener internal constructor(private val fragment: AddressFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val popupPending = fragment.popupPending
        if (popupPending != null) {
            // Position 0 is the hint, so the list index is position minus one; getOrNull ignores 0
            // and out-of-range positions.
            val area = popupPending.getOrNull(position - 1)
            if (area != null) {
                fragment.binding.areaName.setText(area.name)
                fragment.selectArea(area)
                fragment.loadGovernate(area.areaId)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
