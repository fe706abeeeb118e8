/*
 * Collects a country code, a mobile number, an optional email and three policy agreements, and
 * turns them into a verified number on the stored user. onViewCreated prefills fields from
 * SessionStore and starts loadCountryCodes, which fills the spinner asynchronously and copies the
 * chosen country's code into the code field. sendCode checks the form, asks the server for a code
 * and starts the OTP activity under otpRequestCode. Only a RESULT_OK for that code reaches
 * saveUserAndContinue, which reads the email field again, refreshes SessionStore and swaps this
 * screen for the summary. Every step reads the view binding, so none can run before onCreateView.
 */
package app.dialog

import address.BaseFragment
import address.SummaryFragment2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import app.adapter.HintSpinnerAdapter
import app.store.KeyboardUtils
import app.store.SessionStore
import app.store.ViewUtils
import app.ui.binding.PhoneAddBinding
import com.google.gson.Gson
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.activities.OTPProfileActivity
import com.zenvatra.gastro.meals.activities.TermsActivity
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.CountryCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Shown by the address screens instead of the summary when the signed-in user has no mobile number
 * (also called MobileNumberFragment). The number is confirmed by an SMS code: validateGastroUser
 * sends it and OTPProfileActivity sends updatePhone with it. A changed email goes to updateUserInfo.
 * The stored user is then refreshed and SummaryFragment2 opens with the bundle this screen was given.
 */
class AddPhoneFragment : BaseFragment() {
    /**
     * Set in onCreateView and read by every later step, including the coroutines started by
     * loadCountryCodes, sendCode and saveUserAndContinue.
     */
    private lateinit var binding: PhoneAddBinding
    /**
     * Null until the country list arrives, or when the reply has no data; the spinner listener
     * then has nothing to copy.
     */
    private var countryCodes: List<CountryCode>? = null
    /**
     * Links the OTP activity's result back to this screen; results with any other request code are
     * ignored.
     */
    private val otpRequestCode = 531

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PhoneAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefilled with the stored email, so an untouched field later matches it and
        // saveUserAndContinue only re-fetches the user.
        binding.email.setText(SessionStore.getUser()?.email)
        binding.code.setText(SessionStore.getSavedCountry()?.phonecode)
        binding.flBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.code.setOnClickListener { binding.codeSpinner.performClick() }
        binding.layoutCode.setOnClickListener { binding.codeSpinner.performClick() }
        binding.termsConditions.setOnClickListener { openPage(R.string.terms_and_policy) }
        binding.privacyAndCookieConditions.setOnClickListener { openPage(R.string.privacy_policy) }
        binding.allergyText.setOnClickListener { openPage(R.string.allergies_food_intolerance) }
        binding.register.setOnClickListener { sendCode() }
        loadCountryCodes()
    }

    override fun onStart() {
        super.onStart()
        setScreenName("Add phone")
    }

    private fun loadCountryCodes() {
        lifecycleScope.launch {
            try {
                val params = ViewUtils.createRequestParams()
                params.addProperty("lag_id", SessionStore.getLanguage())
                val codes = AppApplication.getOrCreateApiClient().getCountryList(requestBody = params).data?.filterNotNull()
                countryCodes = codes
                // Labels join code and name, so phonecode "965" and name "Kuwait" give "965
                // Kuwait".
                binding.codeSpinner.adapter = HintSpinnerAdapter(
                    requireContext(), codes?.map { "${it.phonecode} ${it.name}" }, R.layout.spinner_item_1, null, R.string.country
                )
                binding.codeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    // Position 3 copies the code of countryCodes[2]; a position past the end of
                    // the list finds nothing and changes nothing.
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // Position 0 is the hint row and keeps the code already shown.
                        countryCodes?.getOrNull(position - 1)?.let { binding.code.setText(it.phonecode) }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            } catch (e: Exception) {
                // A failed list leaves the spinner without an adapter, but the code prefilled from
                // the saved country still lets the form pass.
                ViewUtils.logException(e)
            }
        }
    }

    private fun validateInputs(): Boolean {
        val email = binding.email.text.toString().trim()
        // The checks run in order and only the first failure is shown: with a blank code and a bad
        // number, only the country code message appears. An empty email passes, while a typed one
        // must match the platform's email pattern.
        val message = when {
            binding.code.text.toString().isBlank() -> R.string.pleaseEnterCountryCode
            !ViewUtils.isValidPhone(binding.mobile) -> R.string.plsEnterValidPhoneNumber
            email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.please_enter_a_valid_email
            !binding.checkBoxTermsConditions.isChecked || !binding.checkBoxPrivacyAndCookieConditions.isChecked ->
                R.string.Please_agree_Gastro_terms_and_conditions
            !binding.allergyCheckBox.isChecked -> R.string.please_agree_Gastro_food_allergies_policy
            else -> return true
        }
        showFragmentMessageDialog(message)
        return false
    }

    /** Sends the SMS code to the number, then OTPProfileActivity takes the code and saves the number. */
    private fun sendCode() {
        if (!validateInputs()) return
        KeyboardUtils.hideKeyboard(activity)
        val phoneCode = binding.code.text.toString().trim()
        // Spaces are removed the same way isValidPhone removes them, so the digits sent are the
        // digits that were checked.
        val mobile = binding.mobile.text.toString().replace(" ", "")
        val params = ViewUtils.createRequestParams()
        params.addProperty("phonecode", phoneCode)
        params.addProperty("mobile_number", mobile)
        lifecycleScope.launch {
            progressDialog?.show()
            try {
                val response = AppApplication.getOrCreateApiClient().validateGastroUser(requestBody = params)
                if (ViewUtils.isSuccess(response)) {
                    val intent = Intent(requireContext(), OTPProfileActivity::class.java)
                    // The whole body goes along as JSON beside the separate fields, including
                    // language_id and any token and customer_id from createRequestParams.
                    intent.putExtra("json", Gson().toJson(params))
                    intent.putExtra("phonecode", phoneCode)
                    intent.putExtra("mobile_number", mobile)
                    intent.putExtra("displayPhoneNumber", "+$phoneCode $mobile")
                    startActivityForResult(intent, otpRequestCode)
                } else {
                    showFragmentResolvedMessageDialog(response)
                }
            } catch (e: Exception) {
                ViewUtils.logException(e)
                // A cancellation, raised when the screen's lifecycle ends mid-request, is logged
                // without a message.
                if (e !is CancellationException) showFragmentMessageDialog(R.string.something_went_wrong)
            }
            progressDialog?.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled OTP screen leaves the form as it was, so the user can send again.
        if (requestCode == otpRequestCode && resultCode == Activity.RESULT_OK) saveUserAndContinue()
    }

    /** Stores the user with the new number (and email), then opens the summary in place of this screen. */
    private fun saveUserAndContinue() {
        lifecycleScope.launch {
            progressDialog?.show()
            try {
                val api = AppApplication.getOrCreateApiClient()
                val params = ViewUtils.createRequestParams()
                val email = binding.email.text.toString().trim()
                // Only a non-empty email that differs from the stored one is sent through
                // updateUserInfo; a cleared or unchanged field fetches the user with getUserInfo
                // instead.
                val reply = if (email.isNotEmpty() && email != SessionStore.getUser()?.email) {
                    params.addProperty("email", email)
                    api.updateUserInfo(requestBody = params)
                } else {
                    api.getUserInfo(requestParams = params)
                }
                // The stored user is replaced only on success, so a refused reply keeps the old
                // user.
                if (ViewUtils.isSuccess(reply)) SessionStore.saveUser(requireContext(), reply)
                progressDialog?.dismiss()
                if (!ViewUtils.isSuccess(reply)) {
                    showFragmentResolvedMessageDialog(reply)
                    return@launch
                }
                val summary = SummaryFragment2()
                summary.arguments = arguments
                // This screen's back stack entry is popped, then the summary is shown in its
                // place.
                parentFragmentManager.popBackStack()
                replaceFragment(summary)
            } catch (e: Exception) {
                ViewUtils.logException(e)
                // Errors, cancellations included, only close the progress dialog; no message is
                // shown and the screen stays.
                progressDialog?.dismiss()
            }
        }
    }

    private fun openPage(pageTitle: Int) {
        startActivity(Intent(requireContext(), TermsActivity::class.java).putExtra("pageTitle", pageTitle))
    }
}
