/*
 * Handles area-of-governorate spinner selections by storing the chosen AreasOfGov on the fragment
 * and showing either nameAr or name, depending on AppApplication.isSecondLanguage.
 */
package address

import android.view.View
import android.widget.AdapterView
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.AreasOfGov

internal class KwAreasOfGovSelectListener(private val fragment: AddressFragment2) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val list = fragment.areasOfGovList
        // Returns early when the list is null or the position has no entry; for example, position
        // 0 gives index -1.
        val areasOfGov: AreasOfGov = list?.getOrNull(position - 1) ?: return
        fragment.areasOfGov = areasOfGov
        fragment.binding.areaOfGov.setText(
            if (AppApplication.isSecondLanguage) areasOfGov.nameAr else areasOfGov.name
        )
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
