/*
 * Handles governorate spinner selections by storing the chosen Gov, showing its name and clearing
 * any chosen area of governorate. It then launches a delivery-area check in the fragment's
 * lifecycle scope.
 */
package address

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import com.zenvatra.gastro.meals.pojo.Gov
import kotlinx.coroutines.launch

internal class KwGovSelectListener(private val fragment: AddressFragment2) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val list = fragment.governates
        if (list != null) {
            // Position 0 is the spinner's hint entry
            val gov: Gov? = list.getOrNull(position - 1)
            if (gov != null) {
                try {
                    fragment.gov = gov
                    fragment.binding.governorate.setText(gov.nameInCurrentLanguage)
                    // Clearing this keeps an area picked under an earlier governorate from staying
                    // selected.
                    fragment.areasOfGov = null
                    fragment.binding.areaOfGov.setText("")
                    // The check runs asynchronously, so the catch below covers only exceptions
                    // thrown while launching, not those inside the coroutine.
                    fragment.lifecycleScope.launch { fragment.checkDeliveryArea() }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
