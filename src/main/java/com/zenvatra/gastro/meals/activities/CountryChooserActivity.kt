/*
 * Lets the user pick a country, then one of that country's areas, then a language, each through a
 * spinner whose row 0 is a hint, so list index i sits at row i + 1. Countries load from the API on
 * creation. Choosing a country clears the area state and loads its areas, and a country with areas
 * requires one to be chosen. The lists, selections and binding are shared by the spinner
 * listeners, the two loads and onNextClick, which checks the choices before saving them.
 */
package com.zenvatra.gastro.meals.activities

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.lifecycle.lifecycleScope
import app.adapter.HintSpinnerAdapter
import app.dialog.showMessageDialog
import app.store.SessionStore
import app.store.ViewUtils
import app.ui.binding.CountryLoginChooserBinding
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.CountryCode
import com.zenvatra.gastro.meals.pojo.SimpleArea
import kotlinx.coroutines.launch

/**
 * Picks the delivery country, its area and the app language. Next saves them and goes on along the
 * start chain; opened from Settings (for result) it only closes.
 */
class CountryChooserActivity : BaseActivity() {
    lateinit var binding: CountryLoginChooserBinding
    private var countries: List<CountryCode> = emptyList()
    private var areas: List<SimpleArea> = emptyList()
    private var selectedCountry: CountryCode? = null
    private var selectedArea: SimpleArea? = null

    /** Language names are shown in their own language; the ids are SessionStore's. */
    private val languages = listOf(
        "English" to SessionStore.getEnglishLanguageId(),
        "العربية" to SessionStore.getSecondLanguageId()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CountryLoginChooserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.backButton.setOnClickListener { onBackPressed() }
        // The area row stays hidden until an area list for a chosen country arrives.
        binding.areaLayout.visibility = View.GONE
        // Taps on the surrounding frames open the matching spinner's dropdown.
        binding.countryFrame.setOnClickListener { binding.countrySpinner.performClick() }
        binding.areaFrame.setOnClickListener { binding.areaSpinner.performClick() }
        binding.languageFrame.setOnClickListener { binding.languageSpinner.performClick() }
        binding.languageSpinner.adapter = HintSpinnerAdapter(this, languages.map { it.first }, hintRes = R.string.empty)
        // indexOfFirst gives -1 when the stored language id is in neither pair, so +1 lands on the
        // hint row 0. The second language maps to row 2.
        binding.languageSpinner.setSelection(
            languages.indexOfFirst { it.second == SessionStore.getLanguageId(this) } + 1
        )
        // position - 1 maps rows back to list indexes. The hint row gives index -1, getOrNull
        // returns null and the label is left alone.
        binding.languageSpinner.onItemSelectedListener = onSelected { position ->
            languages.getOrNull(position - 1)?.let { binding.languageText.text = it.first }
        }
        binding.nextButton.setOnClickListener { onNextClick() }
        loadCountries()
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("Country Chooser")
    }

    /**
     * Wraps a row handler into a listener that ignores the nothing-selected callback.
     */
    private fun onSelected(action: (Int) -> Unit) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = action(position)
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    private fun loadCountries() {
        // lifecycleScope ends the request with the activity. dismissProgress runs after both
        // success and a caught failure.
        lifecycleScope.launch {
            showProgress()
            try {
                val params = ViewUtils.createRequestParams()
                params.addProperty("lag_id", SessionStore.getLanguage(this@CountryChooserActivity))
                val response = AppApplication.getOrCreateApiClient().getCountryList(requestBody = params)
                // A null data list gives no countries and null entries are dropped, so the spinner
                // then holds just the hint.
                countries = response.data?.filterNotNull().orEmpty()
                binding.countrySpinner.adapter =
                    HintSpinnerAdapter(this@CountryChooserActivity, countries.map { it.name.orEmpty() }, hintRes = R.string.country)
                binding.countrySpinner.onItemSelectedListener = onSelected { position ->
                    countries.getOrNull(position - 1)?.let { onCountrySelected(it) }
                }
                // A country saved earlier (opened from Settings) is shown as the current choice.
                val saved = SessionStore.getSavedCountry(this@CountryChooserActivity)?.countryId
                // With no saved country, or one missing from this list, indexOfFirst gives -1 and
                // the hint stays selected.
                select(binding.countrySpinner, countries.indexOfFirst { it.countryId == saved })
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
            dismissProgress()
        }
    }

    private fun onCountrySelected(country: CountryCode) {
        binding.countryText.text = country.name
        // Reselecting the same country id keeps the chosen area and skips another area request.
        if (selectedCountry?.countryId == country.countryId) return
        selectedCountry = country
        // Old areas are cleared before the request so onNextClick cannot accept an area of the
        // previous country.
        selectedArea = null
        areas = emptyList()
        binding.areaLayout.visibility = View.GONE
        lifecycleScope.launch {
            showProgress()
            try {
                val params = ViewUtils.createRequestParams()
                params.addProperty("country_id", country.countryId)
                val response = AppApplication.getOrCreateApiClient().getAreaList(requestBody = params)
                // The reply may belong to a country picked before the current one.
                if (selectedCountry === country) showAreas(response.data?.filterNotNull().orEmpty())
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
            dismissProgress()
        }
    }

    /** A country without areas hides the area row; otherwise the saved or the first area is picked. */
    private fun showAreas(list: List<SimpleArea>) {
        areas = list
        binding.areaLayout.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        binding.areaSpinner.adapter = HintSpinnerAdapter(this, list.map { it.name.orEmpty() }, hintRes = R.string.select_area)
        binding.areaSpinner.onItemSelectedListener = onSelected { position ->
            areas.getOrNull(position - 1)?.let {
                selectedArea = it
                binding.areaText.text = it.name
            }
        }
        val saved = SessionStore.getSavedArea(this)?.areaId
        // A saved area missing from the list falls back to index 0, the first area. For example, a
        // saved area at index 2 selects row 3.
        select(binding.areaSpinner, list.indexOfFirst { it.areaId == saved }.takeIf { it >= 0 } ?: 0)
    }

    /** Selects list index [index] (the spinner's row index + 1); a negative index keeps the hint. */
    private fun select(spinner: Spinner, index: Int) {
        if (index >= 0) spinner.setSelection(index + 1)
    }

    private fun onNextClick() {
        val country = selectedCountry
        // An area is mandatory only when the chosen country has areas. With none, selectedArea
        // stays null and is saved as null.
        if (country == null || (areas.isNotEmpty() && selectedArea == null)) {
            showMessageDialog(R.string.please_fill_mandatory_fields)
            return
        }
        SessionStore.saveCountry(this, country)
        SessionStore.saveArea(this, selectedArea)
        // The hint row gives no language, leaving the stored language unchanged.
        languages.getOrNull(binding.languageSpinner.selectedItemPosition - 1)?.let {
            SessionStore.setLanguage(this, it.second)
        }
        if (isForResult) {
            // RESULT_OK tells the caller the new choices were saved.
            setResult(RESULT_OK)
            finish()
        } else {
            SplashActivity.routeActivity(this)
        }
    }
}
