/*
 * Checks two session rules under Robolectric against the application's own preferences. First, a
 * stored user counts only when it has a non-empty customer id. Second, a plan given to the store
 * overrides the separately saved country and area until the plan is cleared. Each test writes
 * through SessionStore and reads back through its getters.
 */
package com.zenvatra.gastro.meals

import app.store.SessionStore
import com.google.gson.JsonParser
import com.zenvatra.gastro.meals.pojo.CountryCode
import com.zenvatra.gastro.meals.pojo.Plan
import com.zenvatra.gastro.meals.pojo.SimpleArea
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules of the stored session that the start chain routes on. */
@RunWith(RobolectricTestRunner::class)
class SessionStoreTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun aUserWithoutCustomerIdCountsAsSignedOut() {
        SessionStore.saveUser(context, JsonParser.parseString("""{"customer_id":"","token":"t"}""").asJsonObject)
        assertNull(SessionStore.getUser(context))
        // Writes the preference directly, bypassing saveUser, to show that stored JSON with no
        // customer_id key at all also reads as signed out; commit finishes the write before the
        // read that follows.
        context.getSharedPreferences("com.zenvatra.gastro.meals", 0).edit().putString("USER", """{"token":"t"}""").commit()
        assertNull(SessionStore.getUser(context))

        SessionStore.saveUser(context, JsonParser.parseString("""{"customer_id":"7","token":"t"}""").asJsonObject)
        assertEquals("7", SessionStore.getUser(context)?.customerId)
    }

    @Test
    fun aStoredPlansCountryAndAreaWinOverTheSavedOnes() {
        SessionStore.saveCountry(context, CountryCode(countryId = "1", ui_code = "1"))
        SessionStore.saveArea(context, SimpleArea(name = "Soho", areaId = "10"))
        SessionStore.savePlan(Plan(country_id = "3", ui_code = "3", area_id = "30"))
        assertEquals("3", SessionStore.getSavedCountry(context)?.countryId)
        assertEquals("3", SessionStore.getSavedCountry(context)?.ui_code)
        assertEquals("30", SessionStore.getSavedArea(context)?.areaId)

        // Passing null brings back country 1 and area 10 saved before the plan, so savePlan is
        // expected to leave those saved values in place.
        SessionStore.savePlan(null)
        assertEquals("1", SessionStore.getSavedCountry(context)?.countryId)
        assertEquals("10", SessionStore.getSavedArea(context)?.areaId)
    }
}
