/*
 * Exercises the password, profile, side menu, language, logout, chat and share flows, reached from
 * home's side menu, against a Backend that starts once for the class and is reset before each
 * test. openHome stores a session and launches through AppDriver, menu opens the side menu and may
 * tap an entry, and tests then type into fields and poll with driver.run. Results are checked on
 * screen, in the backend's /stub/state and in SessionStore. Dialogs are matched by their exact
 * message, so a prompt left over from an earlier step cannot satisfy a later wait.
 */
package com.zenvatra.gastro.meals

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.store.prefs
import app.store.setSelectionDone
import app.store.SessionStore
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenvatra.gastro.meals.activities.ChangePasswordActivity
import com.zenvatra.gastro.meals.activities.LoginActivity
import com.zenvatra.gastro.meals.activities.MainActivity
import com.zenvatra.gastro.meals.activities.OTPProfileActivity
import com.zenvatra.gastro.meals.pojo.CountryCode
import com.zenvatra.gastro.meals.pojo.Plan
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** J13-J15: change password, the profile and the side menu, reached from the home screen's side menu. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    companion object {
        /**
         * One backend serves every test of the class; resetBackend keeps them independent.
         */
        @BeforeClass @JvmStatic fun start() = Backend.start()
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }

    @Before fun resetBackend() {
        // Restores users changed or deleted by an earlier test, and the selection flag is set
        // before any launch.
        Backend.post("/stub/reset", JsonObject())
        setSelectionDone(true)
    }

    private val driver = AppDriver()
    /**
     * A getter, so every use reads the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /** Stores the seed user's session (and a chosen country) and launches: home, with the plans. */
    private fun openHome(): MainActivity {
        // The phone code and number stored here are what the profile shows and what the number
        // change is compared against.
        SessionStore.saveCountry(context, CountryCode(countryId = "222", ui_code = "1", symbol_left = "£"))
        SessionStore.saveUser(context, JsonParser.parseString(
            """{"customer_id":"1","token":"seedtoken1","customer_name":"Sam","phonecode":"44","mobile_number":"7700900001"}"""
        ).asJsonObject)
        driver.launch()
        return driver.run(millis = 10000) { it is MainActivity && "Chef Amira" in driver.screen() } as MainActivity
    }

    /** Opens the side menu from the home screen's menu icon and taps the entry [id] in it. */
    private fun menu(main: MainActivity, id: Int? = null): View {
        // The menu root is read after a short wait and returned even when no entry is tapped, so
        // tests can check its visibility and labels.
        main.findViewById<View>(R.id.side)!!.performClick()
        driver.run(millis = 600)
        val root = main.sideMenuBinding.root
        id?.let { root.findViewById<View>(it)!!.performClick() }
        return root
    }

    private fun type(view: View, id: Int, text: String) = view.findViewById<EditText>(id)!!.setText(text)

    private fun click(view: View, id: Int) = view.findViewById<View>(id)!!.performClick()

    /** Waits for a dialog of the app's showing [text] (a string resource or the server's words) and returns it. */
    private fun expectDialog(text: String): Dialog {
        // Takes the most recent showing dialog whose message equals text exactly; on failure the
        // message names the dialog on top instead.
        val shown = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.message)?.text?.toString() == text } }
        driver.run(millis = 6000) { shown() != null }
        return shown() ?: throw AssertionError("no dialog says \"$text\"; on top: ${driver.dialog()}")
    }

    /**
     * User "1" is the account the stored session belongs to.
     */
    private fun seedUser() = Backend.get("/stub/state").getAsJsonObject("users").getAsJsonObject("1")

    @Test
    fun j13_changesThePasswordFromTheSettings() {
        val main = openHome()
        menu(main, R.id.lytsetting)
        driver.run(millis = 500)
        click(main.window.decorView, R.id.change_password)
        val screen = driver.run(millis = 3000) { it is ChangePasswordActivity }
        val root = screen.window.decorView
        type(root, R.id.oldpswd, "secret1")
        type(root, R.id.newpswd, "secret2")
        type(root, R.id.confrmpswd, "secret3")
        click(root, R.id.changepassword)
        // The mismatch is caught before anything is sent, and its dialog is dismissed so the
        // success dialog can be matched next.
        expectDialog(screen.getString(R.string.passwordMismath)).dismiss()
        type(root, R.id.confrmpswd, "secret2")
        click(root, R.id.changepassword)
        expectDialog("Your password has been changed")
        assertEquals("secret2", seedUser()["password"].asString)
        // After success the old-password field is cleared.
        assertEquals("", root.findViewById<EditText>(R.id.oldpswd)!!.text.toString())
    }

    @Test
    fun j14_theProfileSavesTheNameAndANewPhoneNumberAfterItsCode() {
        val main = openHome()
        menu(main, R.id.profileLL)
        driver.run(millis = 3000) { "sam@example.com" in driver.screen() }
        assertTrue(driver.screen().containsAll(listOf("Sam", "Taylor", "sam@example.com", "+44 7700900001")))
        val root = main.window.decorView
        // Edit is tapped once before typing and again to submit, and an empty name must stop the
        // submit with a prompt.
        click(root, R.id.edit)
        type(root, R.id.firstName, "")
        click(root, R.id.edit)
        expectDialog(main.getString(R.string.Please_enter_your_name)).dismiss()
        type(root, R.id.firstName, "Samuel")
        type(root, R.id.mobile, "7700900777")
        // A new mobile number leads to the code screen, while the name is already saved before any
        // code is entered.
        click(root, R.id.edit)
        val otp = driver.run(millis = 6000) { it is OTPProfileActivity }
        assertEquals("Samuel", seedUser()["customer_name"].asString)
        // After the minute a new code comes; a second tap while the new countdown runs sends none.
        val code = { Backend.get("/stub/otp?phonecode=44&mobile_number=7700900777")["otp"].asString }
        // Moves the main looper past the one-minute countdown, so resend is enabled for the first
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        click(otp.window.decorView, R.id.resent)
        // The label leaving its resend text shows that a new countdown is running.
        driver.run(millis = 4000) { otp.findViewById<TextView>(R.id.resent)!!.text != otp.getString(R.string.resend) }
        val resent = code()
        click(otp.window.decorView, R.id.resent)
        // Gives a second tap two seconds to produce a code and then asserts none came while the
        // countdown runs.
        driver.run(millis = 2000) { code() != resent }
        assertEquals(resent, code())
        type(otp.window.decorView, R.id.otpView, Backend.get("/stub/otp?phonecode=44&mobile_number=7700900777")["otp"].asString)
        // Entering the current code finishes the code screen, and home must then show the change
        // and store the number in both places.
        driver.run(millis = 4000) { otp.isFinishing }
        driver.returnTo(main, otp)
        expectDialog("Your mobile number has been changed")
        assertEquals("7700900777", seedUser()["mobile_number"].asString)
        driver.run(millis = 3000) { SessionStore.getUser(context)?.mobile_number == "7700900777" }
        assertEquals("7700900777", SessionStore.getUser(context)?.mobile_number)
    }

    @Test
    fun j14_deletingTheAccountSignsOut() {
        val main = openHome()
        menu(main, R.id.profileLL)
        driver.run(millis = 1000)
        click(main.window.decorView, R.id.deleteAccount)
        // Deleting asks first; only the positive button signs out, clears the session and removes
        // user 1 from the backend.
        expectDialog(main.getString(R.string.delete_account_confirm)).findViewById<View>(R.id.positive)!!.performClick()
        assertTrue(driver.run(millis = 4000) { it is LoginActivity } is LoginActivity)
        assertNull(SessionStore.getUser(context))
        assertFalse(Backend.get("/stub/state").getAsJsonObject("users").has("1"))
    }

    @Test
    fun j15_theMenuOpensClosesAndShowsItsEntriesPerState() {
        // No user is stored, so launching stops at the login screen.
        SessionStore.saveCountry(context, CountryCode(countryId = "222", ui_code = "1"))
        driver.launch()
        // Skipped once the login screen has stored the account flags that the menu shows.
        driver.run(millis = 6000) { it is LoginActivity && prefs.contains("consultation_status") }.findViewById<View>(R.id.textViewSkip)!!.performClick()
        val guest = driver.run(millis = 10000) { it is MainActivity && "Chef Amira" in driver.screen() } as MainActivity
        val menu = menu(guest)
        assertEquals(View.VISIBLE, menu.visibility)
        // A guest's menu shows login instead of logout and hides profile and notifications.
        assertEquals(guest.getString(R.string.login), menu.findViewById<TextView>(R.id.logout)!!.text.toString())
        assertEquals(View.GONE, menu.findViewById<View>(R.id.profileLL)!!.visibility)
        assertEquals(View.GONE, menu.findViewById<View>(R.id.notifications)!!.visibility)
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.consultation)!!.visibility) // the server's consultation_status "1"
        // Back closes the open menu rather than finishing home.
        guest.onBackPressed()
        driver.run(millis = 600)
        assertTrue(menu.visibility != View.VISIBLE && !guest.isFinishing)

        // Stores a plan, then logs in as the seed user to show the signed-in menu's name, logout
        // label and notifications.
        SessionStore.savePlan(Plan(country_id = "222", ui_code = "1"))
        val main = openHome()
        val userMenu = menu(main)
        assertEquals("Sam", userMenu.findViewById<TextView>(R.id.username)!!.text.toString())
        assertEquals(main.getString(R.string.logout), userMenu.findViewById<TextView>(R.id.logout)!!.text.toString())
        assertEquals(View.VISIBLE, userMenu.findViewById<View>(R.id.notifications)!!.visibility)
    }

    @Test
    fun j15_theLanguageSwitchShowsTheAppInArabicRightToLeftAndBack() {
        /** Switches the language from the side menu and returns the restarted home, with its menu and home labels. */
        fun switch(main: MainActivity): Pair<MainActivity, List<String>> {
            // The language entry restarts home; the new instance is told apart by identity and
            // must also have drawn its plans.
            menu(main, R.id.language)
            // Waits for the plans as well, so that their reply does not land after the test.
            val again = driver.run(millis = 8000) { it !== main && it.findViewById<View>(R.id.plansLabel) != null && "Chef Amira" in driver.screen() } as MainActivity
            assertTrue(main.isFinishing)
            val menu = again.sideMenuBinding.root
            // Collects three menu labels, then the plans label and the search hint, five strings
            // compared in order.
            return again to listOf(R.id.home, R.id.setting, R.id.logout).map { menu.findViewById<TextView>(it)!!.text.toString() } +
                again.findViewById<TextView>(R.id.plansLabel)!!.text.toString() + again.findViewById<TextView>(R.id.editTextSearch)!!.hint.toString()
        }
        fun gravity(main: MainActivity) = (main.sideMenuBinding.root.layoutParams as FrameLayout.LayoutParams).gravity

        val (arabic, arabicLabels) = switch(openHome())
        // The stored language changes along with the labels, the layout direction and the menu's
        // gravity.
        assertEquals("2", SessionStore.getLanguage(context))
        assertEquals(listOf("الرئيسية", "الإعدادات", "تسجيل الخروج", "الخطط", "بحث"), arabicLabels)
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.window.decorView.layoutDirection)
        assertEquals(Gravity.RIGHT, gravity(arabic))

        // Switching again from the restarted home must restore the English labels, left-to-right
        // layout and left gravity.
        val (english, englishLabels) = switch(arabic)
        assertEquals(listOf("Home", "Settings", "Logout", "Plans", "Search"), englishLabels)
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.window.decorView.layoutDirection)
        assertEquals(Gravity.LEFT, gravity(english))
    }

    @Test
    fun j15_logoutAsksFirstThenOpensTheLogin() {
        val main = openHome()
        menu(main, R.id.logoutLL)
        // Logout asks first; confirming opens login and clears the stored user.
        expectDialog(main.getString(R.string.Are_you_sure_you_want_to_logout)).findViewById<View>(R.id.positive)!!.performClick()
        assertTrue(driver.run(millis = 4000) { it is LoginActivity } is LoginActivity)
        assertNull(SessionStore.getUser(context))
    }

    @Test
    fun j15_referAFriendSharesTheAppImageAndChatOpensWhatsApp() {
        val main = openHome()
        menu(main, R.id.chatWithUs)
        // The chat intent starts at once on tap, so it is read right away.
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertTrue(chat.dataString!!.startsWith("https://api.whatsapp.com/send?phone=447700900123"))
        menu(main, R.id.referAFriend)
        var share: Intent? = null
        val end = System.currentTimeMillis() + 5000
        // The share intent starts later than the chat one, so the loop idles the main looper and
        // polls for up to 5 seconds.
        while (share == null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            share = shadowOf(main).nextStartedActivity
            Thread.sleep(20)
        }
        assertEquals(Intent.ACTION_CHOOSER, share!!.action)
        // The chooser wraps the actual send intent, which carries a JPEG through the app's content
        // provider.
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", sent.type)
        val image = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.zenvatra.gastro.meals.provider", "${image.scheme}://${image.authority}")
        // The shared image must exist, non-empty, in the cache's images folder.
        assertTrue(File(context.cacheDir, "images/app.jpg").length() > 0)
    }
}
