/*
 * Shows two modal, non-cancelable country dialogs from a BaseFragment, each run in its
 * lifecycleScope with the shared progressDialog covering network calls. showAlertCountry loads the
 * delivery countries into a hint spinner and, on every pick, requests that country's areas and
 * keeps the first. Its positive button saves both to SessionStore and runs the callback only when
 * a country and an area are set. showSavedCountryAlert shows the already saved country and, on
 * confirm, fetches and saves its first area before dismissing and calling back.
 */
package app.dialog

import address.BaseFragment
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import app.adapter.HintSpinnerAdapter
import app.store.SessionStore
import app.store.ViewUtils
import app.ui.binding.Alert6Binding
import app.ui.binding.CountryDialogBinding
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.CountryCode
import com.zenvatra.gastro.meals.pojo.SimpleArea
import kotlinx.coroutines.launch

fun BaseFragment.showAlertCountry(selectedOrder: (() -> Unit)?) {

    lifecycleScope.launch {
        try {
            // Captured by the listeners below for this dialog only; both start null, so confirming
            // before any pick saves nothing.
            var selectedCountry:CountryCode? = null
            var selectedArea:SimpleArea? = null
            progressDialog?.show()
            val mealsApiClient = AppApplication.getOrCreateApiClient()
            // The session language is sent under both lag_id and language_id, and the dialog is
            // built only after this suspending call returns.
            val apiResponse = mealsApiClient.getDeliveryCountryList(
                requestBody = ViewUtils.createRequestParams().apply {
                    addProperty("lag_id", SessionStore.getLanguage(context))
                    addProperty("language_id", SessionStore.getLanguage(context))
                }
            )

            val data = apiResponse.data

            val dialogBinding =
                CountryDialogBinding.inflate(LayoutInflater.from(context), null, false)
            val spinner = dialogBinding.countrySpinner
            spinner.prompt = getString(R.string.country)
            // A null list throws here and lands in the outer catch, so no dialog appears and the
            // generic message is shown instead.
            spinner.adapter =
                HintSpinnerAdapter(context!!, data!!.map { it?.name })
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                        // The first spinner entry is the hint, so positions are shifted by one
                        data?.getOrNull(position - 1)?.let {
                            // For data [A, B], position 2 gives index 1 and stores B, while
                            // position 0 gives index -1, so getOrNull returns null and nothing
                            // changes.
                            dialogBinding.countryTextView.text = it.name
                            selectedCountry = it
                            // The previous country's area no longer applies.
                            selectedArea = null
                            // Each pick launches its own request, and selectedArea stays null
                            // until that request completes.
                            lifecycleScope.launch {
                                try {
                                    progressDialog?.show()
                                    val mealsApiClient = AppApplication.getOrCreateApiClient()
                                    val apiResponse = mealsApiClient.getAreaList(
                                        requestBody = ViewUtils.createRequestParams().apply {
                                            addProperty("country_id", selectedCountry?.countryId)
                                        }
                                    )
                                    // Only the first area is kept, and a null or empty list leaves
                                    // selectedArea null, which blocks saving on confirm.
                                    selectedArea = apiResponse.data?.getOrNull(0)
                                    progressDialog?.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    progressDialog?.dismiss()
                                    showFragmentMessageDialog(R.string.something_went_wrong)
                                }
                            }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }

            // Lets a tap anywhere on the frame open the spinner's dropdown.
            dialogBinding.countryFrame.setOnClickListener {
                dialogBinding.countrySpinner.performClick()
            }

            // Wait until the layout is ready to match parent width
            spinner.post {
                spinner.dropDownWidth = spinner.width
            }


            val alertDialog = AlertDialog.Builder(context, com.zenvatra.gastro.meals.R.style.MyDialogTheme1)
                .setView(dialogBinding.root)
                .show()
            // With cancel disabled, back presses and outside taps do nothing, so only the positive
            // or close button ends the dialog.
            alertDialog.setCancelable(false)
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogBinding.positiveButton.setOnClickListener {
                alertDialog.dismiss()
                // The dialog is already dismissed, so with either selection missing the tap simply
                // closes it without saving or calling back.
                if(selectedCountry != null && selectedArea != null) {
                    SessionStore.saveCountry(context!!, selectedCountry)
                    SessionStore.saveArea(context!!, selectedArea)
                    selectedOrder?.invoke()
                }
            }
            // Closing discards both selections and never invokes the callback.
            dialogBinding.closeImage.setOnClickListener {
                alertDialog?.dismiss()

            }
            alertDialog.setOnDismissListener {

            }
            progressDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
            progressDialog?.dismiss()
            showFragmentMessageDialog(R.string.something_went_wrong)
        }
    }
}


fun BaseFragment.showSavedCountryAlert(selectedOrder: (() -> Unit)?) {

    lifecycleScope.launch {
        try {
            progressDialog?.show()
            val dialogBinding =
                Alert6Binding.inflate(LayoutInflater.from(context),null, false)

            // A string template turns a missing saved country into the text null inside the
            // quotes.
            dialogBinding.countryText.text = """
                "${SessionStore.getSavedCountry(context)?.name}"
            """.trimIndent()


            val alertDialog = AlertDialog.Builder(context, com.zenvatra.gastro.meals.R.style.MyDialogTheme1)
                .setView(dialogBinding.root)
                .show()
            alertDialog.setCancelable(false)
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogBinding.positiveButton.setOnClickListener {
                lifecycleScope.launch {
                    try {
                        progressDialog?.show()
                        val mealsApiClient = AppApplication.getOrCreateApiClient()
                        val apiResponse = mealsApiClient.getAreaList(
                            requestBody = ViewUtils.createRequestParams().apply {
                                // The saved country is read again at click time, not at the moment
                                // the dialog opened.
                                addProperty("country_id", SessionStore.getSavedCountry(context)?.countryId)
                            }
                        )
                        val area = apiResponse.data?.getOrNull(0)
                        // A null or empty area list passes null to saveArea.
                        SessionStore.saveArea(context!!, area)

                        // Dismissal and the callback happen only after the request succeeds; on an
                        // exception the dialog stays open and the failure is shown.
                        alertDialog?.dismiss()
                        progressDialog?.dismiss()
                        selectedOrder?.invoke()

                    } catch (e: Exception) {
                        e.printStackTrace()
                        progressDialog?.dismiss()
                        showFragmentMessageDialog(R.string.something_went_wrong)
                    }
                }
            }
            // Closing here skips the area request and the callback.
            dialogBinding.closeButton.setOnClickListener {
                alertDialog?.dismiss()

            }
            alertDialog.setOnDismissListener {

            }
            progressDialog?.dismiss()
        } catch (e: Exception) {
            // This failure is only printed, and no message dialog is shown.
            e.printStackTrace()
        }
    }
}
