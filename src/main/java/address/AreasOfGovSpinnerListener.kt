/*
 * Handles a selection in the area spinner: it stores the chosen area on the address fragment and
 * shows that area's name in the area field.
 */
package address

import android.view.View
import android.widget.AdapterView
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.AreasOfGov

class AreasOfGovSpinnerListener(private val addressFragment: AddressFragmentUAE) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

        // The spinner position is offset by one, so position 3 reads list index 2. Position 0
        // gives index -1, where getOrNull returns null and nothing changes.
        val area: AreasOfGov? = addressFragment.getAreasOfGov().getOrNull(position - 1)
        area?.let {

            addressFragment.areaOfGov = area

            // The Arabic name is shown when the app is in Arabic.
            val areaName = if (AppApplication.isSecondLanguage) area.nameAr else area.name
            addressFragment.binding.areaOfGov.text = areaName
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
