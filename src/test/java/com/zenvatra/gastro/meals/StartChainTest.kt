/*
 * Drives the app from its launcher under Robolectric against Backend, which is started once for
 * the class and stopped after it. The first test starts with nothing saved, picks the spinner's
 * second entry and expects the login screen with country 222 stored. The second test seeds a
 * country, a user and the selection-done flag before launch and expects the main screen to show
 * two known names.
 */
package com.zenvatra.gastro.meals

import android.widget.Spinner
import android.view.View
import app.store.setSelectionDone
import app.store.SessionStore
import com.google.gson.JsonParser
import com.zenvatra.gastro.meals.activities.CountryChooserActivity
import com.zenvatra.gastro.meals.activities.LoginActivity
import com.zenvatra.gastro.meals.activities.MainActivity
import com.zenvatra.gastro.meals.pojo.CountryCode
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J1: the launcher routes a first run through the country chooser, and a stored user home. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = Backend.start()
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }

    private val driver = AppDriver()

    @Test
    fun aFirstRunChoosesACountryThenLogsIn() {
        driver.launch()
        val chooser = driver.run { it is CountryChooserActivity }
        assertTrue(chooser is CountryChooserActivity)
        driver.run(millis = 1500)
        chooser.findViewById<Spinner>(R.id.countrySpinner)!!.setSelection(1)
        driver.run(millis = 1500)
        chooser.findViewById<View>(R.id.next)!!.performClick()
        assertTrue(driver.run { it is LoginActivity } is LoginActivity)
        assertEquals("222", SessionStore.getSavedCountry()?.countryId)
    }

    @Test
    fun aStoredUserGoesStraightHomeToThePlans() {
        val context = RuntimeEnvironment.getApplication()
        SessionStore.saveCountry(context, CountryCode(countryId = "222", ui_code = "1", symbol_left = "£"))
        SessionStore.saveUser(context, JsonParser.parseString("""{"customer_id":"1","token":"seedtoken1"}""").asJsonObject)
        setSelectionDone(true)
        driver.launch()
        // Waiting for both the main screen and its text keeps a main screen that shows before its
        // content arrives from ending the wait, for up to 8 s.
        val home = driver.run(millis = 8000) { it is MainActivity && "Chef Amira" in driver.screen() }
        assertTrue(home is MainActivity)
        assertTrue(driver.screen().containsAll(listOf("Chef Amira", "Coach Karim")))
    }
}
