/*
 * Handles governorate spinner selections for AddressFragmentUSA by storing the chosen Gov and
 * showing its current-language name. Unlike KwGovSelectListener, it clears no area and starts no
 * delivery check.
 */
package address

import android.view.View
import android.widget.AdapterView
import com.zenvatra.gastro.meals.pojo.Gov

internal class UsaGovSelectListener(private val fragment: AddressFragmentUSA) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val list = fragment.governates
        if (list != null) {
            // Position 0 is the spinner's hint entry
            val gov: Gov? = list.getOrNull(position - 1)
            if (gov != null) {
                fragment.gov = gov
                fragment.binding.governorate.text = gov.nameInCurrentLanguage
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
