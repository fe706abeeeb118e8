/*
 * Lets a user ask for a password reset by choosing a country dialing code and entering a mobile
 * number. onCreate wires the buttons, adjusts the inputs and then calls getCountryList.
 * getCountryList fetches the codes, fills the spinner and installs the listener that stores the
 * picked code in selectedPhoneCode. onSubmitClick checks both fields and posts the number, that
 * code and the session language. A success reply shows the server message and closes the screen
 * once the dialog is dismissed.
 */
package com.zenvatra.gastro.meals.activities

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import app.adapter.SpinnerHintAdapter
import app.adapter.SimpleSpinnerAdapter
import app.dialog.showInfoDialog
import app.dialog.showMessageDialog
import app.store.KeyboardUtils
import app.store.SessionStore
import app.store.ViewUtils
import app.ui.binding.ActivityForgotPasswordBinding
import androidx.lifecycle.lifecycleScope
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.CountryCode
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class ForgotPasswordActivity: BaseActivity() {
    /**
     * Set in onCreate before any listener or getCountryList reads it; because it is lateinit,
     * reading it earlier throws.
     */
    lateinit var biding: ActivityForgotPasswordBinding
    /**
     * Country list from the last fetch; it is null until the fetch finishes or when the response
     * carries no data.
     */
    var countryCodes: ArrayList<CountryCode>? = null
    /**
     * Only the spinner listener writes this, so submit sends the last picked row's code; picking
     * the hint row sets it back to null.
     */
    var selectedPhoneCode:String?=null
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onSubmitClick(view: View) {
        // Checks run in order, so an empty code is reported before an empty number and each tap
        // shows at most one dialog.
        if(ViewUtils.isEmpty(biding.codeInput)){
            showMessageDialog(R.string.Please_enter_country_code)
        }else if(biding.mobileInput.text.toString().isEmpty()){
            showMessageDialog(R.string.plsEnterPhoneNumber)
        }else{
            lifecycleScope.launch {
                try {
                    showProgress()
                    val params = ViewUtils.createRequestParams()
                    params.addProperty("mobile_number", biding.mobileInput.text.toString())
                    params.addProperty("phonecode", selectedPhoneCode)
                    params.addProperty("language_id", SessionStore.getLanguage(this@ForgotPasswordActivity))
                    val gsonObject =
                        AppApplication.getOrCreateApiClient().forgotPassword(requestBody = params)
                    dismissProgress()
                    // A null response or a missing field leaves these values null.
                    val status: String? = gsonObject?.get("status")?.getAsString()
                    val msg: String? = gsonObject?.get("message")?.getAsString()
                    // The comparison is null-safe: a null status does not equal "200", so it takes
                    // the error branch and shows msg as is.
                    if (status.equals("200", ignoreCase = true)) {
                        // On success the activity finishes only after the user closes the dialog.
                        this@ForgotPasswordActivity.showInfoDialog(msg) {
                            finish()
                        }
                    } else {
                        this@ForgotPasswordActivity.showInfoDialog(msg)
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                    // Cancellation of lifecycleScope, as when the activity is destroyed during the
                    // request, shows nothing; any other failure shows a generic error.
                    if (ex !is CancellationException) showMessageDialog(R.string.something_went_wrong)
                }
                // Reached after both success and a caught failure, so the progress indicator is
                // hidden either way.
                dismissProgress()
            }
        }
    }

    fun getCountryList() {
        progressDialog?.show()
        lifecycleScope.launch {
            try {
                val params = ViewUtils.createRequestParams()
                params.addProperty(
                    "lag_id",
                    SessionStore.getLanguage(this@ForgotPasswordActivity)
                )
                params.addProperty(
                    "language_id",
                    SessionStore.getLanguage(this@ForgotPasswordActivity)
                )
                val countryCodesResponse =
                    AppApplication.getOrCreateApiClient().getCountryList(requestBody = params)
                try {
                    // filterNotNull drops null entries; a null data field leaves both countryCodes
                    // and list null.
                    countryCodes = countryCodesResponse.data?.filterNotNull()?.let { ArrayList(it) }
                    // Each label is the code, a space, then the name; code 44 with name X gives
                    // "44 X".
                    val list = countryCodes?.map {
                        "${it.phonecode} ${it.name}"
                    }

                    val simpleSpinnerAdapter = SimpleSpinnerAdapter(
                        this@ForgotPasswordActivity,
                        list
                    )
                    biding.codeSpinner.adapter = simpleSpinnerAdapter
                    biding.codeSpinner.setPrompt(this@ForgotPasswordActivity.getString(R.string.country))
                    // Wraps the plain adapter so a hint row comes first, and replaces it on the
                    // spinner.
                    val adapter = SpinnerHintAdapter(
                        simpleSpinnerAdapter,
                        R.layout.spinner_item_1,
                        this@ForgotPasswordActivity,
                        this@ForgotPasswordActivity.getString(R.string.country)
                    )
                    biding.codeSpinner.adapter = adapter;
                    biding.codeSpinner.setOnItemSelectedListener(object :
                        AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>,
                            view: View?,
                            position: Int,
                            l: Long
                        ) {
                            // The first row is the hint, so list positions are shifted by one
                            selectedPhoneCode = countryCodes?.let { it.getOrNull(position-1)?.phonecode }
                            // For example, position 3 reads countryCodes[2], while position 0 (the
                            // hint) gives getOrNull(-1) = null, which empties codeInput.
                            biding.codeInput.setText(selectedPhoneCode)
                            biding.mobileInput.requestFocus()
                        }

                        override fun onNothingSelected(parent: AdapterView<*>) {
                        }
                    })
                    val width = biding.codeSpinner.getWidth()
                    biding.codeSpinner.setDropDownWidth(width)
                    KeyboardUtils.hideKeyboard(this@ForgotPasswordActivity)
                    // Tapping the code field or its layout opens the spinner dropdown, so the code
                    // is picked from the fetched list.
                    biding.codeInput.setOnClickListener {

                        biding.codeSpinner.performClick()
                    }
                    biding.codeLayout.setOnClickListener {
                        biding.codeSpinner.performClick()
                    }
                    progressDialog?.dismiss()
                } catch (ex: Exception) {
                    // Spinner setup errors are logged here, and request errors go to the outer
                    // catch; neither shows a dialog.
                    ViewUtils.logException(ex)
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
            dismissProgress()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before any listener below touches its
        // views.
        biding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(biding.root)

        biding.backLayout.backButton.setOnClickListener { view ->
            onBackClick(
                view
            )
        }
        biding.sendButton.setOnClickListener { view ->
            onSubmitClick(
                view
            )
        }
        // Sets an app-wide flag that is true when the stored language id equals the second
        // language id turned into a string.
        AppApplication.isSecondLanguage = SessionStore.getLanguage(this) == SessionStore.getSecondLanguageId().toString()
        // Inputs are right-aligned for the second language
        if (AppApplication.isSecondLanguage) {
            biding.mobileInput.gravity = Gravity.RIGHT
            biding.codeInput.gravity = Gravity.RIGHT
        }
        try {
            val face2= biding.mobileInput.typeface

            biding.mobileInput.typeface = face2

            // Treats mobileInput's grandparent as its TextInputLayout; if the cast fails, the
            // error is only logged and the layout typeface is left unchanged.
            try {
                (biding.mobileInput.parent.parent as TextInputLayout)
                    .typeface = biding.codeInput.typeface
            } catch (ex: java.lang.Exception) {
                ViewUtils.logException(ex)
            }
        } catch (ignored: java.lang.Exception) {
            ViewUtils.logException(ignored)
        }
        ViewUtils.setClearAction(biding.mobileInput) {
            ViewUtils.clearText(
                biding.mobileInput
            )
        }
        // Called last so the binding and click handlers are in place before the spinner is filled.
        getCountryList()
    }
    override fun onStart() {
        super.onStart()
        trackScreenView("Forgot Password")
    }
}
