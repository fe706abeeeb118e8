/*
 * Collects the sign-up fields and hands them to the OTP step. The country code spinner is filled
 * from the list the caller passed or, when that list is null or empty, from the server.
 * countryCodes keeps the list so that a spinner position can be mapped back to a phone code.
 * register runs validateInputs first, then posts the fields, and on success passes the same JSON
 * to OTPRegActivity under otpRequestCode. Only a RESULT_OK from that screen makes this one return
 * RESULT_OK and finish, so the caller gets one result for the whole chain.
 */
package com.zenvatra.gastro.meals.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import app.adapter.HintSpinnerAdapter
import app.dialog.showMessageDialog
import app.dialog.showResolvedMessageDialog
import app.store.KeyboardUtils
import app.store.SessionStore
import app.store.ViewUtils
import app.ui.binding.ActivitySignupBinding
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.CountryCode
import kotlinx.coroutines.launch

/**
 * Sign-up form, opened by LoginActivity for result with the country list ("DATA") and its
 * "Redirected" value. Register checks the form and asks the server to validate the user and send
 * an OTP; OTPRegActivity then completes the registration with the code.
 */
class RegisterActivity : BaseActivity() {
    /**
     * Links the launch in openOtpScreen to the check in onActivityResult; results for any other
     * request code are ignored.
     */
    private val otpRequestCode = 101
    lateinit var binding: ActivitySignupBinding
    /**
     * Set by showCountryCodes. Spinner position p maps to index p - 1 here because row 0 is the
     * hint.
     */
    var countryCodes: ArrayList<CountryCode>? = null
    /**
     * Phone code of the chosen row; null while the hint row is selected.
     */
    var selectedPhoneCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.register.setOnClickListener { register() }
        binding.login.setOnClickListener { finish() }
        binding.skip.setOnClickListener { onSkipClick() }
        binding.textViewSkip.setOnClickListener { onSkipClick() }
        binding.imageViewSkip.setOnClickListener { onSkipClick() }
        binding.chat.setOnClickListener { onWhatsAppClick() }
        binding.textViewChat.setOnClickListener { onWhatsAppClick() }
        binding.imageViewchat.setOnClickListener { onWhatsAppClick() }
        binding.termsConditions.setOnClickListener { openPage(R.string.terms_and_policy) }
        binding.privacyAndCookieConditions.setOnClickListener { openPage(R.string.privacy_policy) }
        binding.allergyText.setOnClickListener { openPage(R.string.allergies_food_intolerance) }
        // Tapping the code field or its layout clicks the spinner, which opens its list of rows.
        binding.code.setOnClickListener { binding.codeSpinner.performClick() }
        binding.layoutCode.setOnClickListener { binding.codeSpinner.performClick() }
        ViewUtils.setOnDoneAction(binding.password) { KeyboardUtils.hideKeyboard(this) }
        // A null or empty extra falls back to the server fetch. A filled one is shown as it is,
        // with no request.
        val codes = intent.getParcelableArrayListExtra<CountryCode>("DATA")
        if (codes.isNullOrEmpty()) getCountryList() else showCountryCodes(codes)
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("Register")
    }

    /**
     * Fetches the countries on lifecycleScope, sending the session language as lag_id. A failure
     * is only logged and the spinner gets no rows. Progress is dismissed after either outcome.
     */
    private fun getCountryList() {
        lifecycleScope.launch {
            showProgress()
            try {
                val params = ViewUtils.createRequestParams()
                params.addProperty("lag_id", SessionStore.getLanguage(this@RegisterActivity))
                val res = AppApplication.getOrCreateApiClient().getCountryList(requestBody = params)
                // Null entries are dropped and a null data list becomes empty, so a bad reply
                // gives the spinner no country rows.
                showCountryCodes(ArrayList(res.data?.filterNotNull().orEmpty()))
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
            dismissProgress()
        }
    }

    /** Rows read "code name" after a hint row, as on the login screen. */
    private fun showCountryCodes(codes: ArrayList<CountryCode>) {
        countryCodes = codes
        binding.codeSpinner.adapter = HintSpinnerAdapter(
            this, codes.map { "${it.phonecode} ${it.name}" }, R.layout.spinner_item_1, null, R.string.country
        )
        binding.codeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0, the hint, gives getOrNull(-1) = null and clears the code. Position 3
                // gives the phonecode of countryCodes[2].
                selectedPhoneCode = countryCodes?.getOrNull(position - 1)?.phonecode
                binding.code.setText(selectedPhoneCode)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Checks run top to bottom, and the first failure picks the one message shown. On success the
     * function returns from inside the when, so no dialog appears. For example, with every field
     * valid but a policy box unticked, only the terms message is shown. The last name is never
     * checked.
     */
    private fun validateInputs(): Boolean {
        val message = when {
            ViewUtils.isEmpty(binding.firstName) -> R.string.Please_enter_your_name
            // The email is trimmed before matching, so surrounding spaces alone do not fail it.
            !Patterns.EMAIL_ADDRESS.matcher(binding.email.text.toString().trim()).matches() -> R.string.please_enter_a_valid_email
            binding.code.text.toString().isBlank() -> R.string.pleaseEnterCountryCode
            !ViewUtils.isValidPhone(binding.mobile) -> R.string.plsEnterValidPhoneNumber
            ViewUtils.isEmpty(binding.password) -> R.string.please_enter_a_password
            // Either of the two boxes left unticked gives the same message; the allergy box has
            // its own.
            !binding.checkBoxTermsConditions.isChecked || !binding.checkBoxPrivacyAndCookieConditions.isChecked ->
                R.string.Please_agree_Gastro_terms_and_conditions
            !binding.allergyCheckBox.isChecked -> R.string.please_agree_Gastro_food_allergies_policy
            else -> return true
        }
        showMessageDialog(message)
        return false
    }

    private fun register() {
        if (!validateInputs()) return
        KeyboardUtils.hideKeyboard(this)
        // The same trimmed code goes into the request and into the OTP screen's extras.
        val phoneCode = binding.code.text.toString().trim()
        // Spaces are stripped, so "7700 900555" is sent as "7700900555". The phone check above ran
        // on the field as typed.
        val mobile = binding.mobile.text.toString().replace(" ", "")
        val params = ViewUtils.createRequestParams()
        ViewUtils.putText(params, "customer_name", binding.firstName)
        ViewUtils.putText(params, "lastname", binding.secondName)
        ViewUtils.putText(params, "email", binding.email)
        params.addProperty("phonecode", phoneCode)
        params.addProperty("mobile_number", mobile)
        // The password is sent exactly as typed, without trimming.
        params.addProperty("password", binding.password.text.toString())
        // Runs on lifecycleScope, so the request is cancelled if the screen is destroyed. An
        // exception is only logged, with no dialog. Progress is dismissed after a success, a
        // refusal or a caught exception.
        lifecycleScope.launch {
            showProgress()
            try {
                // Validates the new user and sends the OTP to the number.
                val response = AppApplication.getOrCreateApiClient().validateGastroUser(requestBody = params)
                if (ViewUtils.isSuccess(response)) {
                    openOtpScreen(params, phoneCode, mobile)
                } else {
                    showResolvedMessageDialog(response)
                }
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
            dismissProgress()
        }
    }

    private fun openOtpScreen(params: JsonObject, phoneCode: String, mobile: String) {
        val intent = Intent(this, OTPRegActivity::class.java)
        // The request JSON is passed whole as text, so the OTP screen receives exactly the fields
        // sent here.
        intent.putExtra("regsiterData", Gson().toJson(params))
        intent.putExtra("phonecode", phoneCode)
        intent.putExtra("mobile_number", mobile)
        // Display form of the number, e.g. "+44 7700900555" for code 44 and that mobile.
        intent.putExtra("displayPhoneNumber", "+$phoneCode $mobile")
        // Forwards the caller's value, or 0 when the caller gave none.
        intent.putExtra("Redirected", this.intent.getIntExtra("Redirected", 0))
        startActivityForResult(intent, otpRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the OTP step is cancelled or fails, this form stays open with its fields kept.
        if (requestCode == otpRequestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun openPage(pageTitle: Int) {
        // The extra is the string resource id, not the text it refers to.
        startActivity(Intent(this, TermsActivity::class.java).putExtra("pageTitle", pageTitle))
    }

    /** Continues as a guest: the start chain then opens the home screen. */
    private fun onSkipClick() {
        // The guest flag is stored before SplashActivity.start, so it is already saved when the
        // start chain runs.
        SessionStore.setSkipped(this, true)
        SplashActivity.start(this)
    }

    private fun onWhatsAppClick() {
        // Opens the chat link with ACTION_VIEW; whichever app handles the link receives the
        // prefilled text.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://wa.me/447700900000?text=Messaging via Gastro app")
        startActivity(intent)
    }
}
