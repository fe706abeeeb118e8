/*
 * Checks the SMS code for a sign-up. On submit, it takes the registration JSON passed in the
 * intent, adds the entered code and posts it to the register API. On success it saves the returned
 * user. Then promptBiometricSetup and finishOrOpenSplash decide whether to keep the sign-up
 * request for biometric login and where to go next. A 60-second CountDownTimer blocks both
 * resending the code and going back until it ends. Each resend first gets a reCAPTCHA token from
 * the client that initRecaptchaApi loads asynchronously in onCreate.
 */
package com.zenvatra.gastro.meals.activities

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.dialog.showDialogWithLocale
import app.dialog.showInfoDialog
import app.dialog.showResolvedMessageDialog
import app.store.BiometricHelper
import app.store.KeyboardUtils
import app.store.SessionStore
import app.store.ViewUtils
import app.ui.binding.ActivityOtpBinding
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

class OTPRegActivity : BaseActivity() {

    lateinit var binding: ActivityOtpBinding
    private var verificationId: String? = null
    /** The sign-up request, stored for biometric login only once the user has that on. */
    private var bioJson: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for the soft keyboard to open as soon as the window gets focus, since the code view
        // is the only input on this screen.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        binding = ActivityOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Started early because the client loads asynchronously. Until it arrives, recaptchaClient
        // stays null and resend taps send nothing.
        initRecaptchaApi()
        verificationId = intent.getStringExtra("verificationId")

        binding.backButtonLayout.backButton.setOnClickListener { onBackButtonClick(it) }
        // Typing the sixth digit submits through the same click path as the button, so both routes
        // run the empty check in onVerifyClick.
        binding.otpView.setListener {
            if (it.length == 6) {
                binding.submit.performClick()
            }
        }
        // Posted so the keyboard is requested after the view is attached and has a window token.
        binding.otpView.post {
            showKeyboard()
        }
        binding.mobno.text = getString(R.string.you_will_receive_an_sms_with_verification_code_in_the_mobile_number)
        binding.mobno.append(" ")
        // The number shown after the fixed message and a space comes from the displayPhoneNumber
        // extra, formatted by ViewUtils.toDisplayText.
        binding.mobno.append(
            intent.getStringExtra("displayPhoneNumber")?.let {
                ViewUtils.toDisplayText(it)
            },
        )
        binding.submit.setOnClickListener { onVerifyClick(it) }
        // The countdown starts at once, so resend and back are both blocked for the first 60
        // seconds on the screen.
        startResendTimer()
        binding.resent.setOnClickListener { onResendClick(it) }
    }

    private fun onBackButtonClick(v: View) {
        onBackPressed()
    }

    private fun showKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        // KeyboardUtils.hideKeyboard in onVerifyClick does that before submitting.
        inputMethodManager.toggleSoftInputFromWindow(
            binding.otpView.applicationWindowToken,
            InputMethodManager.SHOW_FORCED,
            0,
        )
        binding.otpView.requestFocus()
    }

    private fun onVerifyClick(view: View) {
        KeyboardUtils.hideKeyboard(this)
        val code = binding.otpView.otp
        // Only emptiness is checked here. A partial code still reaches register, and the server
        // decides whether it is valid.
        if (code.isEmpty()) {
            showInfoDialog(getString(R.string.Please_enter_otp))
            return
        }
        register()
    }

    /**
     * Cleared by startResendTimer and set again in onFinish. Taps while it is false are ignored
     * without any message.
     */
    var canResend = false
    private var resendTimer: CountDownTimer? = null

    private fun onResendClick(view: View) {
        if (canResend) {
            // This callback also runs when the token request fails, with an empty token. In that
            // case the resend request is still made after an info dialog is shown.
            fetchRecaptchaToken {
                lifecycleScope.launch {
                    try {
                        progressDialog?.show()
                        val api = AppApplication.getOrCreateApiClient()
                        val newRequestParams = ViewUtils.createRequestParams()
                        newRequestParams.addProperty("recaptcha_token", it)
                        newRequestParams.addProperty("phonecode", intent?.getStringExtra("phonecode"))
                        newRequestParams.addProperty("mobile_number", intent?.getStringExtra("mobile_number"))
                        val response = api.validateGastroUser(requestBody = newRequestParams)
                        // The countdown restarts after any response, success or error, but not
                        // when the call throws.
                        startResendTimer()
                        if (ViewUtils.isSuccess(response)) {
                            binding.otpView.clear()
                            binding.otpView.post {
                                showKeyboard()
                            }
                        } else {
                            this@OTPRegActivity.showResolvedMessageDialog(response)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Sits after the try/catch, so the dialog closes whether the call succeeded,
                    // failed or threw.
                    progressDialog?.dismiss()
                }
            }
        }
    }

    private fun fetchRecaptchaToken(callback: ((String) -> Unit)?) {
        lifecycleScope.launch {
            val recaptchaClient = recaptchaClient ?: return@launch
            val result = recaptchaClient.execute(RecaptchaAction.LOGIN)
            result
                .onSuccess { token ->
                    println("Recaptcha : onCreate() called with: token = $token")
                    callback?.invoke(token)
                }
                .onFailure { exception ->
                    callback?.invoke("")
                    this@OTPRegActivity.showInfoDialog("")
                    println("Recaptcha : onCreate() called with: exception = $exception")
                    exception.printStackTrace()
                }
        }
    }

    private fun register() {
        showProgress()
        val parmData = intent.getStringExtra("regsiterData")
        // The extra holds the sign-up request as JSON. The code is added to it as "otp", so the
        // register body is the original request plus the code.
        val params = Gson().fromJson(parmData, JsonObject::class.java)
        params.addProperty("otp", binding.otpView.otp)
        lifecycleScope.launch {
            try {
                val api = AppApplication.getOrCreateApiClient()
                val response = api.register(requestBody = params)
                dismissProgress()
                // Success is judged by the body's status field equal to "200", not by the HTTP
                // result. A missing status or a null response falls to the error dialog.
                val status: String = response?.get("status")?.asString ?: ""

                if (
                    status.equals("200", ignoreCase = true)
                ) {
                    // Kept only in memory here. finishOrOpenSplash writes it to preferences if
                    // biometric login is on by then.
                    bioJson = Gson().toJson(params, JsonObject::class.java)
                    SessionStore.saveUser(this@OTPRegActivity, response!!)
                    SessionStore.setSkipped(this@OTPRegActivity, false)
                    AppApplication.instance.fetchFcmToken(true)
                    promptBiometricSetup()
                } else {
                    this@OTPRegActivity.showResolvedMessageDialog(response)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            dismissProgress()
        }
    }

    fun finishOrOpenSplash() {
        val prefs = AppApplication.instance.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE)
        // Runs after the biometric choice, so BIO_REQUEST matches the final setting: it is removed
        // when off and replaced with this sign-up's request when on. commit writes synchronously
        // before the screen is left.
        if (!SessionStore.isBioEnabled()) prefs.edit().remove("BIO_REQUEST").commit()
        else prefs.edit().putString("BIO_REQUEST", bioJson).commit()
        // A positive Redirected extra makes this screen return RESULT_OK to its caller and close.
        // Otherwise SplashActivity is started.
        if (intent.getIntExtra("Redirected", 0) > 0) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            SplashActivity.start(this)
        }
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("OTP")
    }

    var recaptchaClient: RecaptchaClient? = null
    fun initRecaptchaApi() {
        lifecycleScope.launch {
            // If getting the client fails, recaptchaClient stays null and every later resend tap
            // does nothing.
            val result = Recaptcha.getClient(application, "YOUR_RECAPTCHA_SITE_KEY")
            result
                .onSuccess { client ->
                    println("Recaptcha : onCreate() called with: client = $client")
                    recaptchaClient = client
                }
                .onFailure { exception ->
                    println("Recaptcha : onCreate() called with: exception = $exception")
                    exception.printStackTrace()
                }
        }
    }

    fun startResendTimer() {
        try {
            resendTimer?.cancel()
            // Hiding the back view is what makes onBackPressed ignore presses while the countdown
            // runs. If the view is absent, the exception is caught and the timer still starts.
            this.findViewById<View>(R.id.back)!!.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        canResend = false
        // Runs 60000 ms with a tick every 1000 ms. The label shows whole seconds left, for example
        // 59500 ms left shows as 59.
        resendTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    binding.resent.text = "${getString(R.string.resend)} ${millisUntilFinished / 1000}"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFinish() {
                try {
                    this@OTPRegActivity.findViewById<View>(R.id.back)!!.visibility = View.VISIBLE
                    binding.resent.text = getString(R.string.resend)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Set after the UI updates and outside their try block, so resending unlocks even
                // if those updates threw.
                canResend = true
            }
        }
        resendTimer?.start()
    }

    // Back only works once the resend countdown has finished and the back view is shown again.
    override fun onBackPressed() {
        val isBackVisible = this.findViewById<View>(R.id.back)?.visibility == View.VISIBLE
        if (isBackVisible) {
            super.onBackPressed()
        }
    }

    /**
     * Offers biometric sign-in when it is not enabled yet and the device has
     * biometric hardware with enrolled biometrics, then leaves the screen.
     */
    fun promptBiometricSetup() {
        // When biometric login is already on, no prompt is shown and the stored request is
        // replaced with this sign-up's straight away.
        if (SessionStore.isBioEnabled()) {
            finishOrOpenSplash()
            return
        }
        if (!BiometricHelper.isHardwareAvailable(this) ||
            !BiometricHelper.isEnrolled(this)
        ) {
            // No usable biometrics on this device, nothing to ask.
            finishOrOpenSplash()
            return
        }

        showDialogWithLocale(
            getString(R.string.app_name),
            getString(R.string.bioAsk),
            getString(R.string.ok),
            {
                // OK: turn biometric sign-in on.
                SessionStore.setBioEnabled(true)
                finishOrOpenSplash()
            },
            getString(R.string.no),
            {
                // No: keep biometric sign-in off.
                SessionStore.setBioEnabled(false)
                finishOrOpenSplash()
            },
        )
    }
}
