/*
 * Handles a governorate spinner selection: it stores the chosen Gov, shows its name in the current
 * language, clears any chosen area, then launches setupareaOfGov.
 */
package address

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import com.zenvatra.gastro.meals.pojo.Gov
import kotlinx.coroutines.launch

class GovSpinnerListener(private val addressFragment: AddressFragmentUAE) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

        // As with the area spinner, the position is offset by one, and position 0 yields null, so
        // the selection is ignored.
        val aGov: Gov? = addressFragment.getGovernates().getOrNull(position - 1)

        aGov?.let {

            addressFragment.gov = aGov

            addressFragment.binding.governerate.text = aGov.nameInCurrentLanguage

            // The area is cleared before setupareaOfGov runs, so no area from an earlier selection
            // stays chosen.
            addressFragment.areaOfGov = null
            addressFragment.binding.areaOfGov.text = ""

            // The coroutine is tied to the fragment's lifecycle and is cancelled with it.
            addressFragment.lifecycleScope.launch {

                addressFragment.setupareaOfGov()
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
