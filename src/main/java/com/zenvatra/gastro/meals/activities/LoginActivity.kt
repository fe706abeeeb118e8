/*
 * Runs the login screen, which offers four ways to sign in: phone and password, biometric replay
 * of a stored request, Google, and the apple.com provider through Firebase. Every path that
 * succeeds ends in onLoginSuccess. That method saves the user, may ask whether to enable
 * biometrics, and then calls navigateAfterLogin, which keeps or clears the stored request and
 * routes onward. bioRequest is the shared state that links a password login to a later biometric
 * login: login sets it, and navigateAfterLogin writes it to preferences only when biometrics are
 * enabled. getCountryList must fill countryCodes and the spinner before the user can pick a phone
 * code for the password login.
 */
package com.zenvatra.gastro.meals.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.CountryCode
import com.zenvatra.gastro.meals.pojo.ListResponse
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.adapter.SpinnerHintAdapter
import app.adapter.SimpleSpinnerAdapter
import app.ui.binding.LoginBinding
import app.dialog.showDialogWithLocale
import app.dialog.showInfoDialog
import app.dialog.showMessageDialog
import app.dialog.showResolvedMessageDialog
import app.store.BiometricHelper
import app.store.KeyboardUtils
import app.store.SessionStore
import app.store.ViewUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class LoginActivity : BaseActivity() {

    /**
     * Request code for RegisterActivity. If onActivityResult receives RESULT_OK for it, this
     * screen also finishes with RESULT_OK.
     */
    private var registerRequestCode = 100
    /** The password login's request, stored for biometric login only once the user has that on. */
    private var bioRequest: String? = null
    /**
     * Stays null until a spinner row is picked, and is sent as "phonecode" in login.
     * validateInputs checks the visible code field, not this value.
     */
    var selectedPhoneCode: String? = null
    /**
     * Filled by getCountryList in server order, and also passed to RegisterActivity. Spinner
     * position p maps to index p - 1 because position 0 is the hint row.
     */
    var countryCodes: ArrayList<CountryCode>? = null
    lateinit var binding: LoginBinding
    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            onPermissionResult(it)
        }

    private fun onPermissionResult(granted: Boolean) {
    }

    /**
     * Does anything only on API 33 and above, and only while the notification permission is not
     * granted. When the system says a rationale should be shown, no request is made. Because
     * onPostResume calls this, the check repeats every time the screen resumes.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {

            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Confirmation is turned off, so a passive biometric match succeeds without an extra tap. The
     * negative button is labelled with the cancel string.
     */
    private fun buildPromptInfo(): BiometricPrompt.PromptInfo? {
        return BiometricPrompt.PromptInfo.Builder()
            .setAllowedAuthenticators(255)
            .setTitle(getString(R.string.bioAsk2))
            .setNegativeButtonText(getString(R.string.cancel))
            .setConfirmationRequired(false)
            .build()
    }

    /**
     * The prompt is bound to this activity, and its callbacks run on the main thread. Only a
     * successful authentication calls onSuccess. Errors and failed attempts go only to the
     * superclass, so cancelling leaves the screen unchanged.
     */
    private fun createBiometricPrompt(onSuccess: () -> Unit): BiometricPrompt? {
        return BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    onSuccess()
                }
            }
        )
    }

    /**
     * Called from onCreate, onResume and after a rejected biometric login, so the button follows
     * the current state. Each call reads the stored request again and replaces the click listener,
     * which then captures that freshly parsed JsonObject.
     */
    fun setuBioClickAndVisibility() {
        // Check if bio is enabled and hardware/enrollment is valid for displaying the button
        val bioRequestJson =
            AppApplication.instance
                ?.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE)
                ?.getString("BIO_REQUEST", null)
        // A missing or blank preference counts as "no stored request", and the button is then
        // never shown.
        val storedBioRequest = if (bioRequestJson.isNullOrBlank()) {
            null
        } else {
            val gson = Gson()
            gson.fromJson(bioRequestJson, JsonObject::class.java)
        }
        // All four must hold. For example, with a stored request and biometrics enabled but no
        // enrolled fingerprint, the result is false and the button becomes INVISIBLE, which keeps
        // its layout space.
        val showButton = storedBioRequest != null
                && SessionStore.isBioEnabled()
                && BiometricHelper.isHardwareAvailable(this)
                && BiometricHelper.isEnrolled(this)

        binding.bioMetric.visibility = if (showButton) View.VISIBLE else View.INVISIBLE

        binding.bioMetric.setOnClickListener {
            createBiometricPrompt {
                lifecycleScope.launch {
                    progressDialog?.show()
                    // addProperty replaces the stored "language_id", so a request saved under one
                    // language logs in with the language currently selected.
                    storedBioRequest?.addProperty("language_id", SessionStore.getLanguage(this@LoginActivity))
                    showProgress()
                    lifecycleScope.launch {
                        try {
                            val ctrl = AppApplication.getOrCreateApiClient()
                            val res = ctrl?.login(requestBody = storedBioRequest!!)

                            // Status is compared as the string "200", ignoring case. A missing
                            // status field gives null, which does not match, so the else branch
                            // runs.
                            if ("200".equals(res?.get("status")?.asString, true)) {
                                // Biometrics are already enabled on this path, so onLoginSuccess
                                // shows no prompt. Unless a password login ran earlier in this
                                // instance, bioRequest is null, so the stored preference stays as
                                // it was.
                                onLoginSuccess(res!!, true)
                            }else {
                                val msg = res?.get("message")?.asString
                                this@LoginActivity.showInfoDialog(msg)
                                // A rejected replay deletes the stored request and disables
                                // biometrics. The method is then run again so the button is
                                // hidden.
                                AppApplication.instance
                                    .getSharedPreferences("com.zenvatra.gastro.meals", MODE_PRIVATE).edit()
                                    .putString("BIO_REQUEST", null).commit()
                                SessionStore.setBioEnabled(false)
                                setuBioClickAndVisibility()
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            // Coroutine cancellation, for example when lifecycleScope is cancelled
                            // as the activity is destroyed, is not shown to the user as an error.
                            if (ex !is CancellationException) this@LoginActivity.showMessageDialog(R.string.something_went_wrong)
                        }
                        // This is not in a finally block. It runs after a normal result or a
                        // caught exception, but not when a CancellationException is thrown out of
                        // the coroutine.
                        dismissProgress()
                    }
                }
            }?.authenticate(buildPromptInfo()!!)
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        requestNotificationPermission()
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("Login")
    }

    /**
     * Wires the click handlers and makes the keyboard Done action on the password field call
     * login. The country list is loaded asynchronously, so a phone code cannot be picked until
     * that load finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        KeyboardUtils.trackScreen(this, "LoginActivity")
        binding.register.setOnClickListener { onRegisterClick(it) }
        binding.textViewSkip.setOnClickListener { onSkipClick(it) }
        binding.imageViewSkip.setOnClickListener { onSkipImageClick(it) }
        binding.imageViewChat.setOnClickListener { onChatImageClick(it) }
        binding.textViewChat.setOnClickListener { onWhatsAppClick(it) }
        ViewUtils.setOnDoneAction(binding.password, ::login)
        binding.login.setOnClickListener { onLoginClick(it) }
        binding.forgotPassword.setOnClickListener { onForgotPasswordClick(it) }
        // Both language ids are compared as strings. The result right-aligns the input fields and
        // also picks the locale sent to the apple.com provider.
        AppApplication.isSecondLanguage = SessionStore.getLanguage(this) == SessionStore.getSecondLanguageId().toString()
        if (AppApplication.isSecondLanguage) {
            binding.mobile.gravity = Gravity.RIGHT
            binding.password.gravity = Gravity.RIGHT
        }
        try {
            // The password field takes the mobile field's typeface. The inner try covers the cast
            // of the grandparent to TextInputLayout, so a layout without that structure only logs
            // the error.
            binding.password.typeface = binding.mobile.typeface
            try {
                (binding.password.parent.parent as TextInputLayout).typeface = binding.mobile.typeface
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
        } catch (e: Exception) {
            ViewUtils.logException(e)
        }
        binding.loginWithGoogle.setOnClickListener { onGoogleSignInClick(it) }
        binding.loginWithGoogleButton.setOnClickListener { onGoogleButtonClick(it) }
        binding.loginWithAppleButton.setOnClickListener { onAppleButtonClick(it) }
        // The primary view is hidden, but its listener stays wired because loginWithAppleButton
        // forwards its clicks here with performClick.
        binding.loginWithApple.visibility = View.GONE
        binding.loginWithApple.setOnClickListener { onAppleSignInClick(it) }
        getCountryList()
        setuBioClickAndVisibility()
    }

    override fun onResume() {
        super.onResume()
        setuBioClickAndVisibility()
    }

    /**
     * Does nothing if validation fails. Spaces are removed from the number, so "50 123 4567" is
     * sent as "501234567" together with the chosen phone code and language.
     */
    fun login() {
        if (validateInputs()) {
            val params = ViewUtils.createRequestParams()
            params.addProperty(
                "mobile_number", binding.mobile.text.toString()
                    .replace(" ", "")
            )
            params.addProperty("password", binding.password.text.toString())
            params.addProperty("phonecode", selectedPhoneCode)
            params.addProperty("language_id", SessionStore.getLanguage(this))
            showProgress()
            lifecycleScope.launch {
                try {
                    val ctrl = AppApplication.getOrCreateApiClient()
                    val res = ctrl?.login(requestBody = params)

                    if ("200".equals(res?.get("status")?.asString, true)) {
                        // The whole request, password included, is kept as JSON. It reaches
                        // preferences only if navigateAfterLogin finds biometrics enabled.
                        bioRequest = Gson().toJson(params, JsonObject::class.java)
                        onLoginSuccess(res!!)
                    }else {
                        val msg = res?.get("message")?.asString
                        this@LoginActivity.showInfoDialog(msg)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    if (ex !is CancellationException) this@LoginActivity.showMessageDialog(R.string.something_went_wrong)
                }
                dismissProgress()
            }
        }
    }
    /**
     * Passes the country list, the root layout height and the incoming "Redirected" value to
     * RegisterActivity, so the caller's redirect mode is kept through registration.
     */
    private fun onRegisterClick(view: View) {
        val intent = Intent(this@LoginActivity, RegisterActivity::class.java)
        intent.putParcelableArrayListExtra("DATA", countryCodes)
        intent.putExtra("screen_height", binding.parentLayout.height);
        intent.putExtra(
            "Redirected",
            this@LoginActivity.getIntent().getIntExtra("Redirected", 0)
        )
        this@LoginActivity.startActivityForResult(intent, registerRequestCode)
    }
    /**
     * Marks the session as skipped before handing routing to SplashActivity.
     */
    private fun onSkipClick(view: View) {
        SessionStore.setSkipped(this, true)
        SplashActivity.routeActivity(this@LoginActivity)
    }

    private fun onLoginClick(view: View) {
        login()
    }

    private fun onForgotPasswordClick(view: View) {
        val intent = Intent(this@LoginActivity, ForgotPasswordActivity::class.java)
        startActivity(intent)
    }
    /**
     * This and the other small forwarding handlers below pass image and button clicks to the main
     * view, so each action has a single handler.
     */
    private fun onChatImageClick(view: View) {
        binding.textViewChat.performClick()
    }
    /**
     * Opens a fixed chat link with prefilled text through ACTION_VIEW, in whichever app handles
     * that URL.
     */
    private fun onWhatsAppClick(view: View) {
        val uri =
            "https://wa.me/447700900000?text=Messaging via Gastro app"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(uri)
        this@LoginActivity.startActivity(intent)
    }
    private fun onSkipImageClick(view: View) {
        binding.textViewSkip.performClick()
    }
    private fun onAppleButtonClick(view: View) {
        binding.loginWithApple.performClick()
    }

    private fun onGoogleButtonClick(view: View) {
        binding.loginWithGoogle.performClick()
    }

    /**
     * Signs out of Firebase first so an earlier session is not reused. It then asks the apple.com
     * provider for the email and name scopes in the current locale. The progress dialog stays up
     * until onGetSocialId or the failure handler dismisses it.
     */
    private fun onAppleSignInClick(view: View) {
        FirebaseAuth.getInstance().signOut()

        val firebaseAuth = FirebaseAuth.getInstance()
        val provider = OAuthProvider.newBuilder("apple.com")
        // Request permissions (scopes) from Apple
        provider.setScopes(listOf("email", "name"))

        // Add localizations
        val lang = if (AppApplication.isSecondLanguage) "ar" else "en"
        provider.addCustomParameter("locale", lang)

        progressDialog?.show()

        firebaseAuth.startActivityForSignInWithProvider(this@LoginActivity, provider.build())
            .addOnSuccessListener { authResult ->
                try {
                    val firebaseUser = authResult.user
                    // IMPORTANT: Use lifecycleScope to call suspend function
                    this@LoginActivity.lifecycleScope.launch {
                        val emailSynthetic = firebaseUser?.email
                        val displayName = firebaseUser?.displayName

                        val social_id = firebaseUser?.uid
                        // The email defaults to "" when blank, and is forced to "" for anonymous
                        // users. The name falls back to "Apple User" when Firebase gives no
                        // display name.
                        var email = ""
                        if (!emailSynthetic.isNullOrBlank()) {
                            email = emailSynthetic
                        }
                        val isAnonymous = firebaseUser?.isAnonymous
                        if (isAnonymous == true) {
                            email = ""
                        }
                        var name = "Apple User"  // Default name
                        if (!displayName.isNullOrBlank()) {
                            name = displayName
                        }
                        onGetSocialId(social_id, email, name)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ViewUtils.logException(e)
                    progressDialog?.dismiss()
                }
            }
            .addOnFailureListener { e: kotlin.Exception -> this.onAppleSignInFailure(e) }
    }

    /**
     * Shows the exception message from the Firebase task and dismisses the progress dialog.
     */
    private fun onAppleSignInFailure(e: Exception) {
        e.printStackTrace()
        progressDialog?.dismiss()
        showInfoDialog(e.message)
        Log.w("TAG", "activitySignIn:onFailure", e)
    }


    /**
     * Signing out of the Google client first makes the account chooser appear again. An
     * explanatory dialog comes before the sign-in intent. Only when the user continues is the
     * intent started with request code 3242, which onActivityResult matches.
     */
    private fun onGoogleSignInClick(view: View) {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        mGoogleSignInClient.signOut()
        val msg =
            getString(R.string.myWnatGSingIn)
        val msg2 = getString(R.string.thisAllowInfo___)
        val cont = getString(R.string.Continue)
        val cancel = getString(R.string.cancel)
        showDialogWithLocale(
            msg, msg2, cont,
            {
                try {
                    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build()
                    val mGoogleSignInClient =
                        GoogleSignIn.getClient(
                            this,
                            gso
                        )
                    val signInIntent = mGoogleSignInClient.signInIntent
                    startActivityForResult(signInIntent, 3242)
                    progressDialog?.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            cancel
        )

    }


    /**
     * When biometrics are disabled, the stored request is removed. When they are enabled, it is
     * replaced only if this instance holds a fresh bioRequest. commit writes synchronously before
     * the screen finishes.
     */
    fun navigateAfterLogin() {
        val prefs = AppApplication.instance.getSharedPreferences("com.zenvatra.gastro.meals", MODE_PRIVATE)
        if (!SessionStore.isBioEnabled()) prefs.edit().remove("BIO_REQUEST").commit()
        else bioRequest?.let { prefs.edit().putString("BIO_REQUEST", it).commit() }
        val redirected = getIntent().getIntExtra("Redirected", 0)

        // A "Redirected" value of 1, 2 or 3 returns RESULT_OK to the caller and closes this
        // screen. Any other non-zero value matches no branch, so the screen stays open. A value of
        // 0 routes through SplashActivity.
        if (redirected != 0) {
            when (redirected) {
                1, 2 -> {
                    setResult(RESULT_OK)
                    finish()
                }

                3 -> {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        } else {
            SplashActivity.routeActivity(this@LoginActivity)
        }
    }

    /**
     * Asks the server whether the social id is known, and reads its "login" field. "0" registers
     * the account with the name, "1" logs in directly, and any other value shows the server's
     * message. A missing "login" field throws, which is caught and shown as the generic error.
     */
    suspend fun onGetSocialId(
        socialId: String?,
        email: String?,
        name: String?
    ) {
        try {
            progressDialog?.show()
            var suffix = ""
            progressDialog?.show()
            val ctrl = AppApplication.getOrCreateApiClient()
            val params = ViewUtils.createRequestParams()
            params.addProperty("social_id", "$socialId$suffix")
            params.addProperty("email", "$email$suffix")
            val res =  ctrl.socialLogin(requestBody = params)
            val result = res.get("login").asString
            if(result == "0"){
                progressDialog?.show()
                val ctrl = AppApplication.getOrCreateApiClient()
                val params = ViewUtils.createRequestParams()
                params.addProperty("social_id", "$socialId$suffix")
                params.addProperty("email", "$email$suffix")
                params.addProperty("name", "$name$suffix")
                val res = ctrl.socialRegistration(requestBody = params)
                // Social logins pass false, so onLoginSuccess disables biometrics and never offers
                // the prompt.
                onLoginSuccess(res, false)
            }else if(result == "1"){
                onLoginSuccess(res, false)
            } else {
                this@LoginActivity.showResolvedMessageDialog(res)
            }

            progressDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
            progressDialog?.dismiss()
            if (e !is CancellationException) showMessageDialog(R.string.something_went_wrong)
        }
    }

    /**
     * Back closes every activity of this task instead of returning to a previous screen.
     */
    override fun onBackPressed() {
        this@LoginActivity.finishAffinity()
    }

    /**
     * Checks in this order: country code, phone number, password. The first failure shows its
     * message and the later checks are skipped.
     */
    private fun validateInputs(): Boolean {
        val isValid = when {
            binding.code.text.toString().isBlank() -> {
                this@LoginActivity.showMessageDialog(R.string.pleaseEnterCountryCode)
                false
            }

            !ViewUtils.isValidPhone(binding.mobile) -> {
                this@LoginActivity.showMessageDialog(R.string.plsEnterValidPhoneNumber)
                false
            }

            ViewUtils.isEmpty(binding.password) -> {
                this@LoginActivity.showMessageDialog(R.string.please_enter_a_password)
                false
            }

            else -> true
        }
        return isValid
    }
    /**
     * Saves the user, clears the skipped flag and refreshes the FCM token. Example: after a
     * password login with biometrics off and a fingerprint enrolled, the dialog appears. Choosing
     * OK enables biometrics, and navigateAfterLogin then stores bioRequest. The early return makes
     * the dialog callbacks the only path to navigation.
     */
    fun onLoginSuccess(value: JsonObject,showBioPrompt: Boolean = true) {
        SessionStore.saveUser(this, value)
        SessionStore.setSkipped(this, false)
        AppApplication.instance.fetchFcmToken(true)
        if (showBioPrompt && !SessionStore.isBioEnabled()) {
            if (BiometricHelper.isHardwareAvailable(this) && BiometricHelper.isEnrolled(this)) {
                showDialogWithLocale(getString(R.string.app_name),
                    getString(R.string.bioAsk),
                    getString(R.string.ok),
                    {
                        SessionStore.setBioEnabled(true)
                        navigateAfterLogin()
                    },
                    getString(R.string.no),
                    {
                        SessionStore.setBioEnabled(false)
                        navigateAfterLogin()
                    }
                )
                return
            }
        }
        // Logins that do not offer the prompt always turn biometrics off, so a social login cannot
        // leave an older stored request usable.
        if (!showBioPrompt) {
            SessionStore.setBioEnabled(false)
        }

        navigateAfterLogin()
    }
    /**
     * The same language id is sent under both "lag_id" and "language_id". Null entries are dropped
     * before the list is stored and shown as "phonecode name" rows.
     */
    fun getCountryList() {
        lifecycleScope.launch {
            try {
                progressDialog?.show()
                val ctrl = AppApplication.getOrCreateApiClient()
                val params = ViewUtils.createRequestParams()
                params.addProperty("lag_id", SessionStore.getLanguage(this@LoginActivity))
                params.addProperty("language_id", SessionStore.getLanguage(this@LoginActivity))
                val res = ctrl.getCountryList(requestBody = params)
                try {
                    val data = res.data?.filterNotNull()?.let { ArrayList(it) }
                    countryCodes = data
                    val allCountries = countryCodes?.map {
                        "${it.phonecode} ${it.name}"
                    }
                    val adapter = SimpleSpinnerAdapter(
                        this@LoginActivity,
                        allCountries
                    )
                    binding.codeSpinner.adapter = adapter
                    binding.codeSpinner.prompt = getString(R.string.country)
                    // The plain adapter becomes the inner adapter of SpinnerHintAdapter, which
                    // adds the hint row at position 0 and replaces it on the spinner.
                    binding.codeSpinner.adapter =
                        SpinnerHintAdapter(
                            adapter,
                            R.layout.spinner_item_1,
                            this@LoginActivity,
                            getString(R.string.country)
                        )
                    binding.codeSpinner.onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                // Position 0 is the hint, so getOrNull(-1) gives null and the code
                                // field is cleared. Position 3 selects countryCodes[2].
                                val country = countryCodes?.getOrNull(position - 1)
                                selectedPhoneCode = country?.phonecode
                                binding.code.setText(selectedPhoneCode)
                                binding.mobile.requestFocus()
                            }

                            override fun onNothingSelected(parent: AdapterView<*>) {
                            }
                        }
                    binding.codeSpinner.dropDownWidth = binding.codeSpinner.width
                    KeyboardUtils.hideKeyboard(this@LoginActivity)
                    // Tapping the code field or its container opens the spinner, so the phone code
                    // can only be chosen from the list.
                    binding.code.setOnClickListener { binding.codeSpinner.performClick() }
                    binding.layoutCode.setOnClickListener { v: View? -> binding.codeSpinner.performClick() }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A failure inside the inner try still reaches this dismissal. dismissProgress
                // below runs after both blocks.
                progressDialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dismissProgress()
        }
    }


    /**
     * A successful registration closes this screen with RESULT_OK as well. For 3242, getResult
     * throws ApiException when Google sign-in failed; that is caught and only dismisses the
     * progress dialog. A non-OK result also just dismisses it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == registerRequestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        } else if (requestCode == 3242) {
            if (resultCode == RESULT_OK) {
                lifecycleScope.launch {
                    try {
                        progressDialog?.show()
                        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
                        val account = task.getResult(
                            ApiException::class.java
                        )!!
                        onGetSocialId(
                            account.id,
                            account.email,
                            account.displayName
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        progressDialog?.dismiss()
                    }
                }
            } else {
                progressDialog?.dismiss()
            }
        }
    }

}
