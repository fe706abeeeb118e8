/*
 * Drives the app's side-menu pages under Robolectric against the Backend, which the companion
 * starts once for the class. The pages covered are notifications with paging, refresh and order
 * details; the BMI and calories form; settings with policy pages, contact form, more pages, FAQ
 * and user guide; and a guest's one-time app-type choice. Most tests first call home(), which
 * stores a country, user, plan and the selection flag before launching, so MainActivity opens
 * straight onto home. Helpers click a view, then run the driver until the container fragment, a
 * started activity, a loaded WebView page or a dialog message appears.
 */
package com.zenvatra.gastro.meals

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import address.BmiFragment
import address.CaloriesFragment
import address.GuideDetailFragment
import address.HelpFragment
import address.MoreFragment
import address.NotificationFragment
import address.PlanDetailsFragment
import address.ProfileFragment
import address.SettingsFragment
import address.UserGuideFragment
import app.dialog.TermsFragment
import app.store.setSelectionDone
import app.store.SessionStore
import app.store.isRetailApp
import app.store.isSelectionDone
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenvatra.gastro.meals.activities.ChangePasswordActivity
import com.zenvatra.gastro.meals.activities.ChooseSubOrRetailActivity
import com.zenvatra.gastro.meals.activities.CountryChooserActivity
import com.zenvatra.gastro.meals.activities.LoginActivity
import com.zenvatra.gastro.meals.activities.MainActivity
import com.zenvatra.gastro.meals.activities.TermsActivity
import com.zenvatra.gastro.meals.activities.TermsActivityForMoreSettings2
import com.zenvatra.gastro.meals.pojo.CountryCode
import com.zenvatra.gastro.meals.pojo.Plan
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J25-J28: notifications, BMI, settings and information pages, from MainActivity's side menu. */
@RunWith(RobolectricTestRunner::class)
class InfoJobsTest {
    companion object {
        /**
         * The Backend runs once for the whole class, and every test relies on its seeded data,
         * such as a first notification page of ten rows.
         */
        @BeforeClass @JvmStatic fun start() = Backend.start()
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }

    /**
     * Every wait below goes through the driver's run(millis) loop with a condition, so timing
     * depends on those millisecond limits.
     */
    private val driver = AppDriver()
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Seed user for customer 1. The contact form test expects customer_name and lastname joined,
     * and phonecode and mobile_number joined with a space.
     */
    private val sam = """{"customer_id":"1","token":"seedtoken1","customer_name":"Sam","lastname":"Taylor",
        "email":"sam@example.com","phonecode":"44","mobile_number":"7700900001"}"""

    /** Launches with a stored session and plan (the menu shows Notifications only with a plan) and waits for home. */
    private fun home(user: String = sam): MainActivity {
        // The country, user, plan and selection flag must all be stored before launch. Without the
        // plan the side menu hides Notifications, and the relaunch in j28 shows that a stored
        // selection leads straight to MainActivity.
        SessionStore.saveCountry(context, CountryCode(countryId = "222", ui_code = "1", symbol_left = "£"))
        SessionStore.saveUser(context, JsonParser.parseString(user).asJsonObject)
        SessionStore.savePlan(Plan(orderId = "1001", country_id = "222", ui_code = "1"))
        setSelectionDone(true)
        driver.launch()
        // The value driver.run hands back is the activity it stopped on, as j28 also relies on.
        // The cast assumes the wait ended on MainActivity with the seeded kitchen showing.
        return driver.run(millis = 8000) { it is MainActivity && "Chef Amira" in driver.screen() } as MainActivity
    }

    /**
     * Menu pages replace the fragment in R.id.container, so every test uses this to tell which
     * page is up. It is null before any fragment has been added.
     */
    private fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.container)

    /** Clicks [view] and runs until the container shows a [type] fragment and [done] holds. */
    private fun open(main: MainActivity, view: View, type: Class<*>, done: () -> Boolean = { true }): Fragment {
        view.performClick()
        // If the condition never holds within 5 seconds the wait just ends. The assertion below
        // then fails, with the shown fragment's toString as its message.
        driver.run(millis = 5000) { type.isInstance(shown(main)) && done() }
        return shown(main)!!.also { assertTrue("$it", type.isInstance(it)) }
    }

    /** Clicks [id] on [main] and opens the activity it starts. */
    private fun start(main: MainActivity, id: Int): Activity {
        // nextStartedActivity takes the oldest intent that main started. Each call must therefore
        // follow exactly one click that starts an activity, or it picks up an earlier intent.
        main.findViewById<View>(id)!!.performClick()
        return driver.open(shadowOf(main).nextStartedActivity)
    }

    /**
     * This stays null until the page calls loadDataWithBaseURL, which is what the waits below poll
     * for. These pages are loaded as data, not from a URL.
     */
    private fun html(web: WebView): String? = shadowOf(web).lastLoadDataWithBaseURL?.data

    /** The MIME type and encoding the page's HTML was loaded with. */
    private fun charset(web: WebView) = shadowOf(web).lastLoadDataWithBaseURL.let { listOf(it.mimeType, it.encoding) }

    /**
     * setText changes the text directly, so no key events run; only the field's text watchers see
     * the change.
     */
    private fun type(main: MainActivity, id: Int, text: String) = main.findViewById<EditText>(id)!!.setText(text)

    /** The message of the dialog shown last; dismisses it. */
    private fun dialogMessage(): String {
        // A showing dialog without R.id.message, such as the progress dialog, does not end the
        // wait. It ends once the message dialog is the latest one.
        driver.run(millis = 4000) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.message) != null }
        val dialog = ShadowDialog.getLatestDialog()!!
        // Dismissing before returning keeps the next dialogMessage() call from reading this same
        // dialog again.
        return dialog.findViewById<TextView>(R.id.message)!!.text.toString().also { dialog.dismiss() }
    }

    @Test
    fun j25_notificationsPageAndOpenTheirOrder() {
        val main = home()
        open(main, main.sideMenuBinding.notifications, NotificationFragment::class.java) {
            "Your delivery has arrived. Enjoy!" in driver.screen()
        }
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The first page holds ten rows. Scrolling to row 9 makes the fragment ask for the next
        // page, which adds one row, giving 11.
        assertEquals(10, list.adapter!!.itemCount)
        list.scrollToPosition(9)
        driver.run(millis = 5000) { list.adapter!!.itemCount == 11 }
        assertEquals(11, list.adapter!!.itemCount)
        list.scrollToPosition(0)
        // A short run lets the scroll lay out row 0, so that its view holder exists for the click.
        driver.run(millis = 200)
        open(main, list.findViewHolderForAdapterPosition(0)!!.itemView, PlanDetailsFragment::class.java) {
            "Keto Balance" in driver.screen()
        }
        // Back rebuilds the list's view: it must not append the last page's rows a second time.
        main.onBackPressed()
        driver.run(millis = 3000) { shown(main) is NotificationFragment && "Your delivery has arrived. Enjoy!" in driver.screen() }
        // The check reads the fragment's own notifications list. distinct() equals the list only
        // when no message repeats, so if back re-appended the last page, that row would appear
        // twice.
        val messages = (shown(main) as NotificationFragment).notifications.map { it.message }
        assertEquals(messages.distinct(), messages)
    }

    @Test
    fun j25_aFailedLoadSaysSoTheNextScrollAsksForTheSamePageAndAnOrderThatCannotLoadSaysSo() {
        val main = home()
        open(main, main.sideMenuBinding.notifications, NotificationFragment::class.java) {
            "Your delivery has arrived. Enjoy!" in driver.screen()
        }
        val notifications = shown(main) as NotificationFragment
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Inside offline the Backend cannot be reached, so the page request fails. The error
        // dialog must appear, and the fragment's progress dialog must be closed again.
        Backend.offline {
            list.scrollToPosition(9)
            assertEquals("Something went wrong. Please try again.", dialogMessage())
            assertFalse(notifications.progressDialog!!.isShowing)
        }
        // Scrolling away and then back to the end triggers the load again. Reaching 11 rows shows
        // that the failed page was asked for again, not skipped.
        list.scrollToPosition(0)
        driver.run(millis = 200)
        list.scrollToPosition(9)
        driver.run(millis = 5000) { list.adapter!!.itemCount == 11 }
        assertEquals(11, list.adapter!!.itemCount)

        Backend.offline {
            list.scrollToPosition(0)
            driver.run(millis = 200)
            // Offline, opening the order still swaps in PlanDetailsFragment. Its own load then
            // fails with the same message and must hide its progress.
            val details = open(main, list.findViewHolderForAdapterPosition(0)!!.itemView, PlanDetailsFragment::class.java) as PlanDetailsFragment
            assertEquals("Something went wrong. Please try again.", dialogMessage())
            assertFalse(details.progressDialog!!.isShowing)
        }
    }

    @Test
    fun j25_emptyListShowsTheEmptyViewUntilARefreshBringsARowWithoutAnOrder() {
        // A new customer is registered through the Backend: validate the phone, read the OTP from
        // the stub, then register. The list therefore starts empty, and the registration reply
        // doubles as the stored user.
        val phone = JsonObject().apply { addProperty("phonecode", "44"); addProperty("mobile_number", "7700900555") }
        Backend.post("/user/valGstrUserfrmApp", phone)
        val otp = Backend.get("/stub/otp?phonecode=44&mobile_number=7700900555")["otp"].asString
        val user = Backend.post("/user/registration", phone.deepCopy().apply {
            addProperty("customer_name", "Noor"); addProperty("password", "secret5"); addProperty("otp", otp)
        })
        val main = home(user.toString())
        open(main, main.sideMenuBinding.notifications, NotificationFragment::class.java) {
            "No notifications yet" in driver.screen()
        }
        // A swipe gesture is impractical here: show the spinner and fire the refresh listener the fragment installed.
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
        // mListener is SwipeRefreshLayout's private field holding the listener the fragment set.
        // Reading it by reflection depends on that field name.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener
        swipe.isRefreshing = true
        refresh.onRefresh()
        // A second pull while that load is in flight (its empty reply is back but not yet shown) runs once it ends.
        Thread.sleep(500)
        // The notification is added only after the first load's reply, so only the second, queued
        // load can bring it. Seeing it proves the second pull was not dropped.
        Backend.post("/stub/notify", JsonObject().apply {
            addProperty("customer_id", user["customer_id"].asString); addProperty("message", "Menus for next week are live.")
        })
        refresh.onRefresh()
        // The wait also needs the spinner to be off, which holds only once both loads have ended.
        driver.run(millis = 5000) { "Menus for next week are live." in driver.screen() && !swipe.isRefreshing }
        assertFalse("No notifications yet" in driver.screen())
        assertFalse(swipe.isRefreshing)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)!!
        // This row has no order, so clicking it must leave the list showing instead of opening
        // plan details.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        driver.run(millis = 500)
        assertTrue(shown(main) is NotificationFragment)
    }

    /** Fills the BMI form opened from the side menu and returns what the calories screen shows. */
    private fun bmi(main: MainActivity, female: Boolean, weight: String, height: String, age: String, activity: Int): List<String> {
        open(main, main.sideMenuBinding.caloriesCalculator, BmiFragment::class.java)
        // The gender is chosen by clicking the layout row, not the checkbox.
        main.findViewById<View>(if (female) R.id.lyt_female else R.id.lyt_male)!!.performClick()
        type(main, R.id.weight, weight)
        type(main, R.id.height, height)
        type(main, R.id.age, age)
        main.findViewById<Spinner>(R.id.spinner)!!.setSelection(activity)
        main.findViewById<View>(R.id.submit)!!.performClick()
        driver.run(millis = 2000) { shown(main) is CaloriesFragment }
        // An empty list means submit did not reach CaloriesFragment, for example because
        // validation stopped it.
        return if (shown(main) is CaloriesFragment) driver.screen() else emptyList()
    }

    @Test
    fun j26_bmiGivesStateAndCaloriesAndAsksForAnEmptyField() {
        val main = home()
        // Age is empty, so submit is refused and no calories screen is shown.
        assertEquals(emptyList<String>(), bmi(main, female = false, weight = "70", height = "175", age = "", activity = 2))
        assertEquals("Please fill in the details below.", dialogMessage())
        // Each gender's checkbox selects that gender and clears the other.
        val male = main.findViewById<android.widget.CheckBox>(R.id.male)!!
        val female = main.findViewById<android.widget.CheckBox>(R.id.female)!!
        female.performClick()
        assertTrue(female.isChecked && !male.isChecked)
        male.performClick()
        assertTrue(male.isChecked && !female.isChecked)
        // The form keeps weight 70 and height 175, so only age is filled. 70 / (1.75 × 1.75) =
        // 22.857, shown as 22.86.
        main.findViewById<EditText>(R.id.age)!!.setText("30")
        main.findViewById<View>(R.id.submit)!!.performClick()
        driver.run(millis = 2000) { shown(main) is CaloriesFragment }
        assertEquals(listOf("22.86", "Normal weight", "2034 Kcal"), driver.screen().takeLast(3))
    }

    @Test
    fun j26_stateAndCalorieRangeFollowTheBmiBands() {
        val main = home()
        // female BMR (activity 1 = BMR) 1282; male BMR x1.375 = 2529; x1.725 = 3612; x1.55 = 3525
        assertEquals(listOf("15.57", "Underweight", "1782 - 2282 Kcal"), bmi(main, true, "45", "170", "25", 1).takeLast(3))
        // 100 / 2² = 25.00 still counts as normal weight, so a single figure is shown: the 3525
        // noted above.
        assertEquals(listOf("25.00", "Normal weight", "3525 Kcal"), bmi(main, false, "100", "200", "20", 4).takeLast(3))
        // 85 / 1.75² = 27.76 is overweight. The range takes 1000 and 500 off 2529, giving 1529 -
        // 2029.
        assertEquals(listOf("27.76", "Overweight", "1529 - 2029 Kcal"), bmi(main, false, "85", "175", "40", 3).takeLast(3))
        // 110 / 1.7² = 38.06 is obese, with the same 1000 and 500 offsets applied to 3612: 2612 -
        // 3112.
        assertEquals(listOf("38.06", "Obese", "2612 - 3112 Kcal"), bmi(main, false, "110", "170", "50", 5).takeLast(3))
    }

    @Test
    fun j27_settingsOpenPolicyPagesProfileCountryAndPassword() {
        val main = home()
        open(main, main.sideMenuBinding.lytsetting, SettingsFragment::class.java)
        val pages = mapOf(R.id.terms_and_policy to "<h2>Terms</h2>", R.id.privacy_policy to "<h2>Privacy</h2>",
            R.id.cookie_policies to "<h2>Cookies</h2>", R.id.delivery_policy to "<h2>Delivery</h2>", R.id.about_us to "<h2>About us</h2>")
        // Each row starts its own TermsActivity. Its page must be loaded as text/html in UTF-8 and
        // begin with that row's heading.
        for ((row, heading) in pages) {
            val page = start(main, row)
            assertTrue(page is TermsActivity)
            val web = page.findViewById<WebView>(R.id.web)!!
            driver.run(millis = 4000) { html(web) != null }
            // The failure message names the row id and the HTML that was loaded.
            assertTrue("$row: ${html(web)}", html(web)!!.startsWith(heading))
            assertEquals(listOf("text/html", "UTF-8"), charset(web))
        }
        // start() takes one started intent per click, so each of these rows must start exactly one
        // activity.
        assertTrue(start(main, R.id.country) is CountryChooserActivity)
        assertTrue(start(main, R.id.change_password) is ChangePasswordActivity)
        // My profile replaces the settings page inside MainActivity instead of starting an
        // activity, and shows the stored email.
        open(main, main.findViewById(R.id.myProfile)!!, ProfileFragment::class.java) { "sam@example.com" in driver.screen() }
    }

    @Test
    fun j27_contactUsSendsTheMessageAndGoesBack() {
        val main = home()
        open(main, main.sideMenuBinding.lytsetting, SettingsFragment::class.java)
        open(main, main.findViewById(R.id.contact_us)!!, HelpFragment::class.java)
        // The form is prefilled from the stored user: name and lastname joined, the email, and
        // phonecode and mobile_number joined with a space. drop(1) skips the first text on screen.
        assertEquals(listOf("Sam Taylor", "sam@example.com", "44 7700900001"), driver.screen().drop(1).take(3))
        type(main, R.id.desc, "Where is my box?")
        main.findViewById<View>(R.id.send)!!.performClick()
        // The progress dialog shows first; the reply comes in the message dialog.
        driver.run(millis = 5000) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.message) != null }
        val dialog = ShadowDialog.getLatestDialog()!!
        assertEquals("Thank you for contacting us. We will get back to you soon.", dialog.findViewById<TextView>(R.id.message)!!.text.toString())
        // The stub records each contact form it receives. The last one must carry the typed
        // message and the prefilled phone.
        val sent = Backend.get("/stub/state")["contacts"].asJsonArray.last().asJsonObject
        assertEquals("Where is my box?", sent["message"].asString)
        assertEquals("44 7700900001", sent["phone_no"].asString)
        // Confirming the reply dialog closes the help page and returns to settings.
        dialog.findViewById<View>(R.id.positive)!!.performClick()
        driver.run(millis = 1000) { shown(main) is SettingsFragment }
        assertTrue(shown(main) is SettingsFragment)
    }

    @Test
    fun j27_contactFormChecksEachFieldInTurn() {
        val main = home()
        open(main, main.sideMenuBinding.lytsetting, SettingsFragment::class.java)
        open(main, main.findViewById(R.id.contact_us)!!, HelpFragment::class.java)
        val before = Backend.get("/stub/state")["contacts"].asJsonArray.size()
        // Each case pairs a field and the bad text to put in it with the expected message. The
        // chained to calls nest as ((field, text), message).
        val cases = listOf(R.id.name to "" to "Please enter your name.", R.id.email to "sam@example" to "Please enter a valid email address.",
            R.id.mobileno to "" to "Please enter your phone number.", R.id.desc to "" to "Please enter a message.")
        for ((field, message) in cases) {
            // All four fields are reset to valid values first, so in each case only the field
            // under test is wrong.
            type(main, R.id.name, "Sam Taylor"); type(main, R.id.email, "sam@example.com")
            type(main, R.id.mobileno, "44 7700900001"); type(main, R.id.desc, "Hello")
            type(main, field.first, field.second)
            main.findViewById<View>(R.id.send)!!.performClick()
            assertEquals(message, dialogMessage())
        }
        driver.run(millis = 500)
        // No case may reach the Backend, so the stub's contact count must be unchanged.
        assertEquals(before, Backend.get("/stub/state")["contacts"].asJsonArray.size())
    }

    @Test
    fun j27_moreFaqAndUserGuide() {
        val main = home()
        open(main, main.sideMenuBinding.lytsetting, SettingsFragment::class.java)
        open(main, main.findViewById(R.id.lytMore)!!, MoreFragment::class.java) { "Careers" in driver.screen() }
        // With the network down the page says so and its progress goes away.
        Backend.offline {
            // Child 1 of the more list starts TermsActivityForMoreSettings2. Offline, its page
            // fetch fails with the shared error text and must hide its progress.
            main.findViewById<ViewGroup>(R.id.moreLLContainer)!!.getChildAt(1).performClick()
            val failed = driver.open(shadowOf(main).nextStartedActivity) as TermsActivityForMoreSettings2
            assertEquals(main.getString(R.string.something_went_wrong), dialogMessage())
            assertFalse(failed.progressDialog!!.isShowing)
        }
        main.findViewById<ViewGroup>(R.id.moreLLContainer)!!.getChildAt(1).performClick()
        val info = driver.open(shadowOf(main).nextStartedActivity)
        assertTrue(info is TermsActivityForMoreSettings2)
        driver.run(millis = 4000) { html(info.findViewById(R.id.web)!!) != null }
        // Online, the same row loads the page body as HTML data, and its title text appears on
        // screen.
        assertEquals("<p>Every meal is cooked the day it is delivered.</p>", html(info.findViewById(R.id.web)!!))
        assertTrue("Our kitchens" in driver.screen(info))
        assertEquals(listOf("text/html", "UTF-8"), charset(info.findViewById(R.id.web)!!))
        // Child 7 of the list opens the help form in the container rather than starting an
        // activity.
        open(main, main.findViewById<ViewGroup>(R.id.moreLLContainer)!!.getChildAt(7), HelpFragment::class.java)

        open(main, main.sideMenuBinding.faq, TermsFragment::class.java) { html(main.findViewById(R.id.web)!!) != null }
        assertTrue(html(main.findViewById(R.id.web)!!)!!.startsWith("<h2>FAQ</h2>"))
        assertEquals(listOf("text/html", "UTF-8"), charset(main.findViewById(R.id.web)!!))

        open(main, main.sideMenuBinding.userGuide, UserGuideFragment::class.java)
        open(main, main.findViewById<ViewGroup>(R.id.contentLL)!!.getChildAt(0), GuideDetailFragment::class.java)
        val pager = main.findViewById<ViewPager2>(R.id.viewpager)!!
        // The chosen guide has two pages.
        assertEquals(2, pager.adapter!!.itemCount)
        // ViewPager2 keeps its pages in an internal RecyclerView, its child 0, so page views are
        // reached through that list's view holders.
        val pages = pager.getChildAt(0) as RecyclerView
        // clicker2 on the first page moves the pager to page 1. The wait lets that page's holder
        // bind.
        pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.clicker2)!!.performClick()
        driver.run(millis = 1000) { pages.findViewHolderForAdapterPosition(1) != null }
        assertEquals(1, pager.currentItem)
        // On the last page the same control leaves the guide and returns to the guide list.
        pages.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.clicker2)!!.performClick()
        driver.run(millis = 1000) { shown(main) is UserGuideFragment }
        assertTrue(shown(main) is UserGuideFragment)
    }

    @Test
    fun j28_aGuestChoosesTheAppTypeOnceOnTheWayHome() {
        // Only a country is stored, with no user, so the launch reaches the login screen, where
        // the guest skips.
        SessionStore.saveCountry(context, CountryCode(countryId = "222", ui_code = "1", symbol_left = "£"))
        driver.launch()
        driver.run(millis = 6000) { it is LoginActivity }.findViewById<View>(R.id.textViewSkip)!!.performClick()
        val chooser = driver.run(millis = 6000) { it is ChooseSubOrRetailActivity }
        assertEquals(listOf("Subscription", "Delivery"), driver.screen())
        chooser.findViewById<View>(R.id.DELIVERY)!!.performClick()
        // The click itself sets both flags, before any further screen runs.
        assertTrue(isRetailApp && isSelectionDone)
        val main = driver.run(millis = 8000) { it is MainActivity && "Chef Amira" in driver.screen() } as MainActivity
        // With the delivery app type chosen, the on-demand menu entry is hidden.
        assertEquals(View.GONE, main.sideMenuBinding.onDemand.visibility)

        // A second launch with the stored choice must go home without showing the chooser again.
        driver.launch()
        assertTrue(driver.run(millis = 8000) { it is MainActivity || it is ChooseSubOrRetailActivity } is MainActivity)
    }
}
