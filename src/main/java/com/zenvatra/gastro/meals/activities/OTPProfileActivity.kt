/*
 * Shows the verification-code screen for a phone number change and sends the code to the server.
 * onCreate reads the intent extras, starts building a reCAPTCHA client in the background and
 * starts a 60-second resend countdown. Submitting merges the code into the request passed in the
 * "json" extra and calls updatePhone. On success it copies the new number into any stored
 * biometric login request and returns RESULT_OK to the caller. The countdown state is shared by
 * resend and back handling: the view with id back is hidden while it runs, and onBackPressed
 * ignores presses while that view is hidden.
 */
package com.zenvatra.gastro.meals.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import app.ui.binding.ActivityOtpBinding
import app.dialog.showInfoDialog
import app.dialog.showResolvedMessageDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import app.store.KeyboardUtils
import app.store.ViewUtils

class OTPProfileActivity : BaseActivity() {

    private var verificationId: String? = null

    /**
     * Holds the running countdown; startResendTimer cancels it before creating a new one, so only
     * one timer updates the label at a time.
     */
    private var resendTimer: CountDownTimer? = null
    lateinit var binding: ActivityOtpBinding
    /**
     * Gates handleResendClick; false from every startResendTimer call until that timer's onFinish
     * runs.
     */
    var resendEnabled: Boolean = false
    /**
     * Stays null until the coroutine started by initRecaptchaClient succeeds;
     * requestRecaptchaToken does nothing while it is null.
     */
    var recaptchaClient: RecaptchaClient? = null
    /**
     * Typing the sixth digit submits at once, with the same checks as a tap on submit; codes of
     * any other length need a manual tap.
     */
    private fun handleOtpChanged(otp: String) {
        if (otp.length == 6) {
            binding.submit.performClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        binding = ActivityOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initRecaptchaClient()
        verificationId = intent.getStringExtra("verificationId")
        binding.backButtonLayout.backButton.setOnClickListener(::handleBackClick)
        binding.otpView.setListener { otp: String ->
            handleOtpChanged(otp)
        }
        // Posting waits until the view is attached, so its window token exists when the keyboard
        // is toggled.
        binding.otpView.post {
            showKeyboard()
        }

        binding.mobno.setText(R.string.you_will_receive_an_sms_with_verification_code_in_the_mobile_number)
        binding.mobno.append(" ")
        binding.mobno.append(intent.getStringExtra("displayPhoneNumber")?.let { ViewUtils.toDisplayText(it) })
        binding.submit.setOnClickListener(::handleVerifyClick)
        // The countdown starts immediately, so resend and back are both locked for the first
        // minute.
        startResendTimer()
        binding.resent.setOnClickListener(::handleResendClick)
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("OTP")
    }

    private fun showKeyboard() {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        inputMethodManager.toggleSoftInputFromWindow(
            binding.otpView.applicationWindowToken,
            android.view.inputmethod.InputMethodManager.SHOW_FORCED, 0
        )
        binding.otpView.requestFocus()
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }

    private fun handleVerifyClick(view: View) {
        KeyboardUtils.hideKeyboard(this)
        val otp = binding.otpView.otp

        // Only an empty code is rejected here; a partly entered code is still sent to the server.
        if (otp.isEmpty()) {
            showInfoDialog(
                getString(R.string.Please_enter_otp)
            )
            return
        }

        lifecycleScope.launch {
            try {
                showProgress()
                // The "json" extra is the base request; the success path reads mobile_number and
                // phonecode from it with asString, so both must be present as strings.
                val params: JsonObject = Gson().fromJson(
                    intent.getStringExtra("json"),
                    JsonObject::class.java
                )
                val apiClient = AppApplication.getOrCreateApiClient()
                params.addProperty("otp", binding.otpView.otp)
                val response = apiClient.updatePhone(requestBody = params)

                // The stored BIO_REQUEST is only rewritten if one already exists; commit writes
                // synchronously before the screen finishes.
                if (ViewUtils.isSuccess(response)) {
                    // The stored biometric login request takes over the new phone number
                    val context: Context? = AppApplication.instance
                    val preferences: SharedPreferences? =
                        context?.getSharedPreferences("com.zenvatra.gastro.meals", MODE_PRIVATE)
                    val bioString = preferences?.getString("BIO_REQUEST", null)
                    val bioRequest = if (bioString.isNullOrBlank()) null
                    else Gson().fromJson(bioString, JsonObject::class.java)

                    bioRequest?.apply {
                        addProperty("mobile_number", params.get("mobile_number").asString)
                        addProperty("phonecode", params.get("phonecode").asString)
                        val updatedJson = Gson().toJson(this, JsonObject::class.java)
                        AppApplication.instance.getSharedPreferences("com.zenvatra.gastro.meals", MODE_PRIVATE).edit().putString("BIO_REQUEST", updatedJson).commit()
                    }
                    dismissProgress()
                    // The caller receives the server's message under the "alert" key.
                    setResult(
                        RESULT_OK, Intent().putExtra("alert", ViewUtils.getMessage(response))
                    )
                    finish()
                    // Returning here skips the trailing dismissProgress, because progress was
                    // already dismissed above.
                    return@launch
                } else {

                    // On failure the screen stays open with the server's "message" field shown,
                    // and the user can retry.
                    val failureReason = response.get("message").asString
                    showInfoDialog(failureReason, onDismiss = {})
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached after a failure response or a caught exception (bad JSON, network error), so
            // the progress indicator never stays up.
            dismissProgress()
        }
    }

    private fun handleResendClick(view: View) {
        // Taps during the countdown are ignored silently.
        if (resendEnabled) {
            requestRecaptchaToken { token ->
                lifecycleScope.launch {
                    try {
                     progressDialog?.    show()
                        val apiClient = AppApplication.getOrCreateApiClient()
                        // The resend request is built from the phonecode and mobile_number extras,
                        // not from the "json" extra.
                        val params = ViewUtils.createRequestParams().apply {
                            addProperty("phonecode", intent?.getStringExtra("phonecode"))
                            addProperty("phonecode", intent?.getStringExtra("phonecode"))
                            addProperty("recaptcha_token", token)
                            addProperty("mobile_number", intent?.getStringExtra("mobile_number"))
                        }
                        val response = apiClient.validateGastroUser(requestBody = params)
                        // The countdown restarts whatever the outcome, locking resend and back for
                        // another minute.
                        startResendTimer()
                        if (ViewUtils.isSuccess(response)) {
                            // Old digits are cleared so the new code is not mixed with the
                            // previous one.
                            binding.otpView.clear()
                            binding.otpView.post { showKeyboard() }
                        } else {
                                showResolvedMessageDialog(response)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    progressDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Calls onToken from the token request's coroutine. The callback runs on success and also on
     * failure, so a resend is still attempted. If the client was never created, the callback never
     * runs and the tap has no effect.
     */
    private fun requestRecaptchaToken(onToken: ((String) -> Unit)?) {
        lifecycleScope.launch {
            recaptchaClient?.let { client ->
                client.execute(RecaptchaAction.LOGIN)
                    .onSuccess { token ->
                        println("Recaptcha : onCreate() called with: token = $token")

                        onToken?.invoke(token)
                    }.onFailure { exception ->
                        onToken?.invoke("")
                        showInfoDialog(
                            ""
                        )

                        println("Recaptcha : onCreate() called with: exception = $exception")
                        exception.printStackTrace()
                    }
            }
        }
    }

    /**
     * The client is fetched asynchronously and assigned only on success; a failed fetch leaves
     * recaptchaClient null for the rest of this screen.
     */
    fun initRecaptchaClient() {
        lifecycleScope.launch {
            Recaptcha.getClient(
                application, "YOUR_RECAPTCHA_SITE_KEY"
            ).onSuccess {
                println("Recaptcha : onCreate() called with: client = $it")
                recaptchaClient = it
            }.onFailure {
                println("Recaptcha : onCreate() called with: exception = $it")
                it.printStackTrace()
            }
        }

    }

    /**
     * Hiding the back view here is what blocks onBackPressed during the countdown.
     */
    private fun startResendTimer() {
        try {
            resendTimer?.cancel()
            val back = findViewById<View>(R.id.back)

            back!!.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        resendEnabled = false
        // Counts down 60 s with a 1 s tick. Integer division shows whole seconds, so 42500 ms
        // remaining displays as "Resend 42".
        resendTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    binding.resent.text = getString(R.string.resend) + " " + millisUntilFinished / 1000
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Shows the back view again and restores the plain label, which unlocks both resend
            // and back navigation.
            override fun onFinish() {
                try {
                    val back = findViewById<View>(R.id.back)
                    back!!.visibility = View.VISIBLE
                    binding.resent.text = getString(R.string.resend)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Resend clicks do nothing until the countdown has finished.
                resendEnabled = true
            }
        }.start()
    }

    /**
     * Both the system back press and the on-screen back button arrive here. A press while the back
     * view is hidden or missing is dropped.
     */
    override fun onBackPressed() {
        val back = findViewById<View>(R.id.back)

        if (back?.visibility == View.VISIBLE) {
            super.onBackPressed()
        }
    }
}
