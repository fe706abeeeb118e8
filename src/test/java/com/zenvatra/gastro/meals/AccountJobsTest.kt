/*
 * Drives the real login, sign-up and password screens under Robolectric against a stub server,
 * Backend, which is started once for the class and reset before every test. Each test launches
 * through AppDriver, types into and clicks the live views, and waits for dialogs by their exact
 * message text. It then checks SessionStore, the stored biometric credentials or the stub's user
 * records. Waits poll AppDriver.run with a time limit and a condition, so a screen that never
 * appears fails at the following cast or assertion.
 */
package com.zenvatra.gastro.meals

import android.app.Activity
import android.content.Context
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.store.setSelectionDone
import app.store.SessionStore
import com.google.gson.JsonObject
import com.zenvatra.gastro.meals.activities.ForgotPasswordActivity
import com.zenvatra.gastro.meals.activities.LoginActivity
import com.zenvatra.gastro.meals.activities.MainActivity
import com.zenvatra.gastro.meals.activities.OTPRegActivity
import com.zenvatra.gastro.meals.activities.RegisterActivity
import com.zenvatra.gastro.meals.pojo.CountryCode
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J7-J12: logging in (password, biometrics, Google/Apple, guest), signing up and a forgotten password. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = Backend.start()
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }

    /**
     * The reset gives every test the same seeded users and codes, whatever earlier tests changed.
     */
    @Before fun resetBackend() {
        Backend.post("/stub/reset", JsonObject())
        setSelectionDone(true)
    }

    private val driver = AppDriver()
    private val context get() = RuntimeEnvironment.getApplication()

    /** Launches with a chosen country and no user: the start chain ends on the login screen. */
    private fun openLogin(): LoginActivity {
        SessionStore.saveCountry(context, CountryCode(countryId = "222", ui_code = "1", symbol_left = "£"))
        driver.launch()
        // Waits up to 8 seconds for the login screen with its country rows loaded, which pickUk
        // needs.
        return driver.run(millis = 8000) { it is LoginActivity && hasCodes(it) } as LoginActivity
    }

    /**
     * More than one row means country rows exist beside the hint. A hint-only adapter gives 1 and
     * a missing adapter gives 0.
     */
    private fun hasCodes(activity: Activity) = (activity.findViewById<Spinner>(R.id.codeSpinner)!!.adapter?.count ?: 0) > 1

    /** Picks "44 United Kingdom" in the screen's country code spinner (row 0 is its hint). */
    private fun pickUk(activity: Activity) {
        val spinner = activity.findViewById<Spinner>(R.id.codeSpinner)!!
        // first throws if no row starts with "44 ", which fails the test at once.
        spinner.setSelection((0 until spinner.adapter.count).first { "${spinner.adapter.getItem(it)}".startsWith("44 ") })
        // setSelection reaches the selection listener through the looper, so a short run lets it
        // fill the code field.
        driver.run(millis = 300)
    }

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id)!!.setText(text)

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id)!!.performClick()

    /** Waits for a dialog of the app's showing [text] (a string resource or the server's words) and returns it. */
    private fun expectDialog(text: String): Dialog {
        // Matches only showing dialogs whose R.id.message text equals text exactly, taking the
        // newest one.
        val shown = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.message)?.text?.toString() == text } }
        driver.run(millis = 6000) { shown() != null }
        // On a miss, the error also reports driver.dialog(), the dialog on top.
        return shown() ?: throw AssertionError("no dialog says \"$text\"; on top: ${driver.dialog()}")
    }

    /**
     * Home counts only once MainActivity shows a text from the stub's seeded data, so a
     * half-loaded home screen does not pass.
     */
    private fun waitHome() =
        assertTrue(driver.run(millis = 10000) { it is MainActivity && "Chef Amira" in driver.screen() } is MainActivity)

    private fun storeBiometricLogin(password: String) {
        // Writes the preference key the app reads for biometric login. commit is synchronous, so
        // the value is saved before the screen opens.
        context.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE).edit()
            .putString("BIO_REQUEST", """{"mobile_number":"7700900001","password":"$password","phonecode":"44"}""").commit()
        SessionStore.setBioEnabled(true)
    }

    private fun storedBiometricLogin() =
        context.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE).getString("BIO_REQUEST", null)

    /**
     * Reads one user record from the stub's state, looked up by customer id.
     */
    private fun user(id: String) = Backend.get("/stub/state").getAsJsonObject("users").getAsJsonObject(id)

    @Test
    fun j7_logsInWithPhoneAndPasswordAndGoesHome() {
        val login = openLogin()
        pickUk(login)
        assertEquals("44", login.findViewById<EditText>(R.id.code)!!.text.toString())
        // The typed space does not stop the seeded number 7700900001 from logging in.
        type(login, R.id.mobile, "7700 900001")
        type(login, R.id.password, "secret1")
        click(login, R.id.login)
        // Declining the biometric offer still has to lead home.
        expectDialog(login.getString(R.string.bioAsk)).findViewById<View>(R.id.negative)!!.performClick()
        waitHome()
        // The token comes from the stub's seeded user.
        assertEquals("seedtoken1", SessionStore.getUser(context)?.token)
        // Biometric login was declined: the password is not kept.
        assertNull(storedBiometricLogin())
    }

    @Test
    fun j7_aLoginForAResultChecksTheFieldsShowsTheServersRefusalAndReturns() {
        SessionStore.saveCountry(context, CountryCode(countryId = "222", ui_code = "1"))
        // With Redirected set, a successful login finishes the screen with RESULT_OK.
        val login = driver.open(Intent(context, LoginActivity::class.java).putExtra("Redirected", 1))
        driver.run(millis = 6000) { hasCodes(it) }
        pickUk(login)
        // Five digits fail the local phone check, which has its own message.
        type(login, R.id.mobile, "77009")
        click(login, R.id.login)
        expectDialog(login.getString(R.string.plsEnterValidPhoneNumber)).dismiss()
        type(login, R.id.mobile, "7700900001")
        type(login, R.id.password, "wrong")
        click(login, R.id.login)
        // The server's refusal text is shown as it came.
        expectDialog("The password is not correct").dismiss()
        type(login, R.id.password, "secret1")
        click(login, R.id.login)
        // Accepting the offer stores the credentials and enables biometric login.
        expectDialog(login.getString(R.string.bioAsk)).findViewById<View>(R.id.positive)!!.performClick()
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(SessionStore.isBioEnabled())
        assertTrue("\"mobile_number\":\"7700900001\"" in storedBiometricLogin()!!)
    }

    @Test
    fun j8_logsInWithTheStoredCredentialsAfterTheFingerprint() {
        storeBiometricLogin("secret1")
        val login = openLogin()
        // Stored credentials with biometrics enabled make the button visible.
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.bioMetric)!!.visibility)
        click(login, R.id.bioMetric)
        driver.run(millis = 2000) { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // The shadow reports a successful fingerprint; the stored mobile and password then log in.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitHome()
        assertEquals("1", SessionStore.getUser(context)?.customerId)
    }

    @Test
    fun j8_refusedStoredCredentialsAreForgottenAndTheButtonHidden() {
        // The stored password is one the server refuses.
        storeBiometricLogin("an old password")
        val login = openLogin()
        click(login, R.id.bioMetric)
        driver.run(millis = 2000) { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        expectDialog("The password is not correct")
        assertEquals(View.INVISIBLE, login.findViewById<View>(R.id.bioMetric)!!.visibility)
        assertTrue(!SessionStore.isBioEnabled() && SessionStore.getUser(context) == null)
    }

    @Test
    fun j9_aNewGoogleAccountIsRegisteredThenLoggedIn() {
        val login = openLogin()
        click(login, R.id.loginWithGoogleButton)
        // The consent dialog comes first, and accepting it starts the sign-in screen for a result.
        expectDialog(login.getString(R.string.thisAllowInfo___)).findViewById<View>(R.id.positive)!!.performClick()
        assertEquals(3242, shadowOf(login).nextStartedActivityForResult.requestCode)
        // With the network down the sign-in fails visibly and the progress goes away.
        Backend.offline {
            // Runs onGetSocialId on the screen's lifecycleScope while the stub is unreachable.
            login.lifecycleScope.launch { login.onGetSocialId("g-4711", "nora@example.com", "Nora Khan") }
            expectDialog(login.getString(R.string.something_went_wrong)).dismiss()
            // The progress dialog must be dismissed after the failure.
            assertFalse(login.progressDialog!!.isShowing)
        }
        // Google's own sign-in screen can't run here: go on with the account it would hand back.
        login.lifecycleScope.launch { login.onGetSocialId("g-4711", "nora@example.com", "Nora Khan") }
        waitHome()
        val id = SessionStore.getUser(context)!!.customerId!!
        assertEquals("g-4711", user(id)["social_id"].asString)
        // Only the first word of the display name is stored as customer_name.
        assertEquals("Nora", user(id)["customer_name"].asString)
    }

    @Test
    fun j9_appleSignInRegistersTheAccountThenLogsIn() {
        val login = openLogin()
        // Apple sign-in shows no consent dialog and ends on home directly.
        click(login, R.id.loginWithAppleButton)
        waitHome()
        val id = SessionStore.getUser(context)!!.customerId!!
        assertTrue(user(id)["social_id"].asString.startsWith("apple.com:"))
        assertEquals("Apple", user(id)["customer_name"].asString)
    }

    @Test
    fun j10_aGuestSkipsTheLoginAndSeesThePlans() {
        val login = openLogin()
        click(login, R.id.textViewSkip)
        waitHome()
        assertTrue(SessionStore.isSkipped(context) && SessionStore.getUser(context) == null)
    }

    @Test
    fun j11_signsUpWithTheSmsCodeAndGoesHome() {
        click(openLogin(), R.id.register)
        // The register button on the login screen opens the sign-up form.
        val form = driver.run(millis = 4000) { it is RegisterActivity }
        pickUk(form)
        type(form, R.id.firstName, "Lea")
        type(form, R.id.secondName, "Moss")
        type(form, R.id.email, "lea@example.com")
        type(form, R.id.mobile, "7700900555")
        type(form, R.id.password, "pass55")
        // With all three policy boxes ticked, validateInputs passes.
        listOf(R.id.checkBoxTermsConditions, R.id.checkBoxPrivacyAndCookieConditions, R.id.allergyCheckBox)
            .forEach { form.findViewById<CheckBox>(it)!!.isChecked = true }
        click(form, R.id.register)
        val otp = driver.run(millis = 6000) { it is OTPRegActivity }
        // The OTP screen shows the number as plus, code, a space, then the digits without spaces.
        assertTrue("+44 7700900555" in driver.screen().joinToString())
        // The stub reveals the code it generated for this number. Typing it into otpView is
        // enough; no button is clicked.
        type(otp, R.id.otpView, Backend.get("/stub/otp?phonecode=44&mobile_number=7700900555")["otp"].asString)
        expectDialog(otp.getString(R.string.bioAsk)).findViewById<View>(R.id.negative)!!.performClick()
        waitHome()
        val id = SessionStore.getUser(context)!!.customerId!!
        assertEquals("lea@example.com", user(id)["email"].asString)
        // The stub holds the password exactly as typed on the form.
        assertEquals("pass55", user(id)["password"].asString)
        assertNull(storedBiometricLogin())
    }

    @Test
    fun j11_theFormAndTheCodeAreCheckedAndANewCodeComesAfterAMinute() {
        click(openLogin(), R.id.register)
        val form = driver.run(millis = 4000) { it is RegisterActivity }
        pickUk(form)
        type(form, R.id.firstName, "Lea")
        // No last name is typed, and the form does not require one.
        type(form, R.id.email, "lea@example.com")
        type(form, R.id.mobile, "7700900556")
        type(form, R.id.password, "pass56")
        // Everything else is valid, so the unticked boxes give the terms message.
        click(form, R.id.register)
        expectDialog(form.getString(R.string.Please_agree_Gastro_terms_and_conditions)).dismiss()
        listOf(R.id.checkBoxTermsConditions, R.id.checkBoxPrivacyAndCookieConditions, R.id.allergyCheckBox)
            .forEach { form.findViewById<CheckBox>(it)!!.isChecked = true }
        click(form, R.id.register)
        val otp = driver.run(millis = 6000) { it is OTPRegActivity }
        val first = Backend.get("/stub/otp?phonecode=44&mobile_number=7700900556")["otp"].asString
        // Picks a six-digit code that is sure to differ from the real one.
        type(otp, R.id.otpView, if (first == "000000") "000001" else "000000")
        expectDialog("The verification code is not correct").dismiss()
        // A resend within the first minute must leave the code unchanged.
        click(otp, R.id.resent)
        driver.run(millis = 500)
        assertEquals(first, Backend.get("/stub/otp?phonecode=44&mobile_number=7700900556")["otp"].asString)
        // Advances the main looper's clock by 61 seconds, past the one-minute wait, so the label
        // reads R.string.resend again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(otp.getString(R.string.resend), otp.findViewById<TextView>(R.id.resent)!!.text.toString())
        click(otp, R.id.resent)
        // Waits until the label changes from resend, which shows that a new countdown has started.
        driver.run(millis = 4000) { otp.findViewById<TextView>(R.id.resent)!!.text != otp.getString(R.string.resend) }
        // The new code clears the digits already entered.
        assertEquals("", otp.findViewById<EditText>(R.id.otpView)!!.text.toString())
        assertNotEquals(first, Backend.get("/stub/otp?phonecode=44&mobile_number=7700900556")["otp"].asString)
    }

    @Test
    fun j12_aForgottenPasswordIsResetByTheServer() {
        click(openLogin(), R.id.forgotPassword)
        val forgot = driver.run(millis = 6000) { it is ForgotPasswordActivity && hasCodes(it) }
        type(forgot, R.id.mobile, "7700900001")
        click(forgot, R.id.send)
        // Without a country code the request is refused on the screen.
        expectDialog(forgot.getString(R.string.Please_enter_country_code)).dismiss()
        pickUk(forgot)
        // With the network down the request fails visibly and the screen stays.
        Backend.offline {
            click(forgot, R.id.send)
            expectDialog(forgot.getString(R.string.something_went_wrong)).dismiss()
            // The screen stays open after the network failure.
            assertFalse(forgot.isFinishing)
        }
        click(forgot, R.id.send)
        expectDialog("A new password has been sent to your mobile number").findViewById<View>(R.id.positive)!!.performClick()
        // Accepting the success dialog closes the screen.
        driver.run(millis = 500) { it.isFinishing }
        assertTrue(forgot.isFinishing)
        // The server has replaced the seeded password.
        assertNotEquals("secret1", user("1")["password"].asString)
    }
}
