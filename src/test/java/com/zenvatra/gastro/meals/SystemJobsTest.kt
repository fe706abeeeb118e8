/*
 * Covers the app's reactions to system events under Robolectric: maintenance and update checks,
 * network loss, account status and incoming pushes. Each test configures Backend through its stub
 * paths, then launches or opens screens with AppDriver and inspects them. Network loss goes
 * through Robolectric's connectivity shadow and a broadcast. Pushes are handed straight to the
 * messaging service's onMessageReceived.
 */
package com.zenvatra.gastro.meals

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import address.PlanDetailsFragment
import app.store.setSelectionDone
import app.store.SessionStore
import app.store.prefs
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenvatra.gastro.meals.activities.CountryChooserActivity
import com.zenvatra.gastro.meals.activities.LoginActivity
import com.zenvatra.gastro.meals.activities.MainActivity
import com.zenvatra.gastro.meals.activities.MaintenanceActivity
import com.zenvatra.gastro.meals.activities.NoInternetActivity
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.notifications.MyFirebaseMessagingService
import com.zenvatra.gastro.meals.pojo.CountryCode
import com.zenvatra.gastro.meals.pojo.Plan
import com.zenvatra.gastro.meals.utils.WorkerRemoteConfig
import androidx.work.WorkManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

/** J2 update/maintenance, J3 no-internet screen, J4 account status, J6 receiving a push. */
@RunWith(RobolectricTestRunner::class)
class SystemJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = Backend.start()
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }

    private val driver = AppDriver()
    /**
     * Read once per test instance, which matches because JUnit builds a new instance for each test
     * and Robolectric a new application.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Before every test, resets the backend and puts back three flags that would otherwise carry
     * over between tests: the optional-update flag, the maintenance screen's visibility flag and
     * the selection-done flag. Without this, one test's leftovers could change the next one's
     * route.
     */
    @Before
    fun reset() {
        Backend.post("/stub/reset", JsonObject())
        AppApplication.optionalUpdateShown = false
        MaintenanceActivity.setActivityVisible(false)
        setSelectionDone(true)
    }

    /**
     * Sends all given pairs as string properties of one JSON object, so several settings change in
     * a single call.
     */
    private fun config(vararg pairs: Pair<String, String>) =
        Backend.post("/stub/config", JsonObject().apply { pairs.forEach { addProperty(it.first, it.second) } })

    private fun saveCountry() =
        SessionStore.saveCountry(context, CountryCode(countryId = "222", ui_code = "1", symbol_left = "£"))

    private fun saveUser() = SessionStore.saveUser(
        context, JsonParser.parseString("""{"customer_id":"1","token":"seedtoken1"}""").asJsonObject)

    /**
     * Runs Robolectric's clock 2.5 s past now, with a 10 s cap, so anything scheduled after the
     * splash delay has had its chance to fire.
     */
    private fun afterTheSplashDelay() {
        val end = SystemClock.uptimeMillis() + 2500
        driver.run(millis = 10000) { SystemClock.uptimeMillis() > end }
    }

    /**
     * Looks only at the most recent dialog and only while it shows, so a dismissed dialog's button
     * reads as null; the waits below rely on that null.
     */
    private fun dialogButton(id: Int) = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id)

    @Test
    fun maintenanceCoversTheAppUntilTheBackendEndsIt() {
        config("maintenance" to "1")
        driver.launch()
        val maintenance = driver.run { it is MaintenanceActivity }
        assertTrue(maintenance is MaintenanceActivity)
        assertTrue("We are improving our service. Please check back soon." in driver.screen())
        // The splash screen's route is held back while maintenance shows.
        afterTheSplashDelay()
        assertTrue(driver.current is MaintenanceActivity)
        // Paused and resumed within a check's delay, it goes on checking every 5 s, once, not twice.
        val checks = { Thread.sleep(1000); File("target/backend.log").readLines().count { "get_version_details" in it } }
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(maintenance); callActivityOnResume(maintenance) }
        val before = checks()
        // With one check every 5 s, 20.5 s of looper time fits exactly four, at 5, 10, 15 and 20
        // s; a doubled schedule after the resume would give eight.
        val end = SystemClock.uptimeMillis() + 20500
        driver.run(millis = 30000) { SystemClock.uptimeMillis() > end }
        assertEquals(4, checks() - before)

        config("maintenance" to "0")
        // With maintenance off, a later check is expected to release the held route, which leads
        // to the country chooser within 8 s.
        assertTrue(driver.run(millis = 8000) { it is CountryChooserActivity } is CountryChooserActivity)
    }

    @Test
    fun aNewerVersionAsksForAnUpdateThatMayOnlyBeLaterWhenOptional() {
        // Version 60 is above the 59 that StartupTest expects the app to send as its version code,
        // so an update dialog is expected; update_type 0 is the optional case.
        config("version" to "60", "update_type" to "0")
        driver.launch()
        driver.run { dialogButton(R.id.negative) != null }
        assertEquals("Later", (dialogButton(R.id.negative) as TextView).text.toString())
        dialogButton(R.id.negative)!!.performClick()
        assertTrue(driver.run { it is CountryChooserActivity } is CountryChooserActivity)

        // Cleared again as in reset, so the optional dialog just shown does not affect the second
        // launch.
        AppApplication.optionalUpdateShown = false
        config("update_type" to "1")
        // The launched activity is kept to check later that it stays open while the forced dialog
        // shows and that Exit finishes it.
        val forced = driver.launch()
        driver.run { dialogButton(R.id.negative) != null }
        assertEquals("Exit", (dialogButton(R.id.negative) as TextView).text.toString())
        assertEquals(View.GONE, dialogButton(R.id.close)!!.visibility)
        // The route waits for the update: after the splash delay nothing else has opened.
        afterTheSplashDelay()
        assertTrue(driver.current === forced && !forced.isFinishing)
        dialogButton(R.id.negative)!!.performClick()
        assertTrue(forced.isFinishing)
    }

    @Test
    fun losingTheNetworkShowsTheNoInternetScreenUntilItReturns() {
        saveCountry()
        driver.launch()
        val login = driver.run { it is LoginActivity }
        val manager = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Makes the active network Wi-Fi in the given state, sends the connectivity broadcast and
        // idles the main looper, so registered receivers handle it before this returns.
        fun network(state: NetworkInfo.State) {
            val detailed = if (state == NetworkInfo.State.CONNECTED) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
            manager.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state))
            context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            ShadowLooper.idleMainLooper()
        }

        network(NetworkInfo.State.DISCONNECTED)
        // Every screen still registered hears it (the finished splash too, as Robolectric keeps it).
        val started = generateSequence { shadowOf(login).nextStartedActivity }.filter { it.component != null }.toList()
        assertEquals(setOf(NoInternetActivity::class.java.name), started.map { it.component!!.className }.toSet())
        // Robolectric records started activities without running them, so the no-internet screen
        // is built from the first recorded intent and set up by hand.
        val controller = Robolectric.buildActivity(NoInternetActivity::class.java, started.first()).setup()
        // A second loss while the screen shows stacks no copy.
        network(NetworkInfo.State.DISCONNECTED)
        assertNull(shadowOf(login).nextStartedActivity?.component)
        assertFalse(controller.get().isFinishing)

        network(NetworkInfo.State.CONNECTED)
        assertTrue(controller.get().isFinishing)
        // Ends the hand-built screen's life cycle so it does not stay registered after this test.
        controller.pause().stop().destroy()
    }

    @Test
    fun theLoginScreenStoresTheAccountFlagsThatTheSideMenuShows() {
        saveCountry()
        // A guest has no account to block: the flags are stored and the app goes on.
        config("user_status" to "0", "consultation_status" to "1")
        driver.launch()
        // Waiting for consultation_status to appear in the preferences means the login screen's
        // status call has stored the flags before Skip is pressed.
        val login = driver.run(millis = 5000) { it is LoginActivity && prefs.contains("consultation_status") }
        login.findViewById<View>(R.id.textViewSkip)!!.performClick()
        val home = driver.run { it is MainActivity }
        assertTrue(home is MainActivity)
        // consultation_status 1 is expected to make the side menu's consultation entry visible.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.consultation)!!.visibility)
    }

    @Test
    fun aBlockedAccountIsLoggedOutWhenTheLoginScreenResumes() {
        saveCountry()
        saveUser()
        config("user_status" to "0", "consultation_status" to "0")
        // Opened directly rather than through the launcher, with a saved user while the backend
        // answers user_status 0.
        val login = driver.open(Intent(context, LoginActivity::class.java))
        // Waits until the user is cleared and the current screen is no longer the one opened; the
        // later asserts expect a new login screen to have taken its place.
        driver.run { SessionStore.getUser() == null && it !== login }
        assertNull(SessionStore.getUser())
        assertTrue(login.isFinishing)
        assertTrue(driver.current is LoginActivity)
    }

    /**
     * Builds a message as the messaging transport would deliver it: data pairs become plain
     * extras, and a body adds the gcm.n.e flag with title and body keys so RemoteMessage exposes a
     * notification part.
     */
    private fun push(vararg data: Pair<String, String>, body: String? = null) {
        val bundle = Bundle()
        data.forEach { bundle.putString(it.first, it.second) }
        if (body != null) {
            bundle.putString("gcm.n.e", "1")
            bundle.putString("gcm.notification.title", "Gastro")
            bundle.putString("gcm.notification.body", body)
        }
        // A new service is built and created for every push, and the message is handed straight to
        // onMessageReceived.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundle))
    }

    /**
     * A getter, so each read returns the notifications posted so far.
     */
    private val notifications get() =
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun aPushedOrderNotificationOpensThatOrdersDetails() {
        saveCountry()
        saveUser()
        SessionStore.savePlan(Plan(orderId = "1001"))
        push("order_id" to "1001", body = "Your order #ZG480117 is on its way.")
        val notification = notifications.single()
        assertEquals("message", notification.channelId)
        // The tap is read from the pending intent's saved intent; opening it through the driver
        // replays the user's tap.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        val main = driver.open(tap) as MainActivity
        // Waits for the plan name, then checks that the container holds the plan details, showing
        // the push led to that order.
        driver.run(millis = 8000) { "Keto Balance" in driver.screen() }
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is PlanDetailsFragment)
        assertTrue("Keto Balance" in driver.screen())
    }

    @Test
    fun remoteCommandsClearTheStoreOrScheduleARefreshAndShowNothing() {
        saveUser()
        // Although it carries a body, this command is expected to clear the stored user and post
        // no notification.
        push("REMOTE_ACTION" to "FORCE_CLEAR_PREFERENCE", body = "not shown")
        assertNull(SessionStore.getUser())
        assertTrue(notifications.isEmpty())

        push("REMOTE_ACTION" to "SCHEDULE_JOB_REMOTE_CONFIG_REFRESH")
        // The refresh command must enqueue exactly one job tagged with WorkerRemoteConfig's class
        // name.
        val work = WorkManager.getInstance(context).getWorkInfosByTag(WorkerRemoteConfig::class.java.name).get()
        assertEquals(1, work.size)
    }
}
