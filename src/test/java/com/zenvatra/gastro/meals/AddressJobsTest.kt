/*
 * Drives the delivery address step end to end against the stub backend. openAddressStep resets the
 * stub, seeds the session and walks the delivery menu to its Done button. Each test then fills one
 * country's form, checks the messages it shows and reads the stored result back through the stub's
 * state. AppDriver.run returns on timeout without failing, so every wait is followed by an
 * assertion or a cast that does fail. Saves that must fail run inside Backend.offline, before the
 * save that must succeed.
 */
package com.zenvatra.gastro.meals

import address.AddressFragment
import address.BaseFragment
import address.AddressFragment2
import address.AddressFragmentUAE
import address.AddressFragmentUSA
import address.AddressMapFragment
import address.DeliveryMenuFragment
import address.MyPlanFragment
import address.SummaryFragment2
import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AddPhoneFragment
import app.store.SessionStore
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenvatra.gastro.meals.activities.MainActivity
import com.zenvatra.gastro.meals.activities.OTPProfileActivity
import com.zenvatra.gastro.meals.pojo.CountryCode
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

/**
 * J18: the delivery address step after meal selection (Done on the delivery menu), per country: UK
 * form with postcode check and lookup, UAE form, Kuwait map picker and form, US form with ZIP search,
 * and the phone step for a user without a mobile number; each ends on the summary.
 */
@RunWith(RobolectricTestRunner::class)
class AddressJobsTest {
    /**
     * The stub process is started once for the class and stopped after its last test;
     * openAddressStep resets its data before each test instead.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = Backend.start()
        @AfterClass @JvmStatic fun stop() = Backend.stop()
        /**
         * The message texts the forms show: the first when a required field is empty, the second
         * when a request fails, as the offline steps check.
         */
        private const val MANDATORY = "Please fill in all mandatory fields."
        private const val FAILED = "Something went wrong. Please try again."
    }

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own driver and
     * current activity.
     */
    private val driver = AppDriver()

    /**
     * The fragment in the main container of the driver's current activity, or null when that
     * activity is not a FragmentActivity or the container is empty.
     */
    private fun shown(): Fragment? =
        (driver.current as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.container)

    /**
     * Signs the seed user in with a saved country, opens plan 11's delivery menu as home's plan sheet
     * does, pages to its last day and presses Done; returns the address screen that opens.
     */
    private fun openAddressStep(countryId: String, mobile: String? = "7700900001", saved: JsonObject? = null): Fragment {
        // The reset comes first, so the optional saved address posted next survives it, and each
        // test starts from the stub's seed data.
        Backend.post("/stub/reset", JsonObject())
        saved?.let { Backend.post("/user/addAddress", it) }
        val context = RuntimeEnvironment.getApplication()
        // Country and user go into the session store before MainActivity is built, so both are
        // there when it starts; the country id decides which address screen opens, as each
        // caller's cast shows.
        SessionStore.saveCountry(context, CountryCode(countryId = countryId))
        val user = JsonParser.parseString("""{"customer_id":"1","token":"seedtoken1","customer_name":"Sam","lastname":"Taylor"}""").asJsonObject
        // With mobile null the user has no mobile_number, which is what leads the UAE test to the
        // phone screen after saving.
        mobile?.let { user.addProperty("mobile_number", it) }
        SessionStore.saveUser(context, user)
        val main = driver.open(Intent(context, MainActivity::class.java)) as MainActivity
        // The first delivery date the stub offers for plan 11 becomes the menu's start_date.
        val start = Backend.post("/delivery/getGastrDelvryDates", JsonParser.parseString("""{"plan_id":"11"}""").asJsonObject)
            .getAsJsonArray("deliveryDates")[0].asString
        val menu = DeliveryMenuFragment()
        menu.arguments = Bundle().apply {
            putString("main_plan", "1"); putString("sub_plan", "11"); putString("type", "1"); putString("start_date", start)
            putString("noOfMeals", "2"); putString("noOfSnacks", "1"); putString("no_of_weeks", "1")
        }
        main.supportFragmentManager.beginTransaction().replace(R.id.container, menu, "DeliveryMenuFragment")
            .addToBackStack("DeliveryMenuFragment").commit()
        // Waits until the menu has loaded and its Next button shows; a menu that never loads
        // surfaces as a failure further on, not here.
        driver.run(millis = 8000) { menu.svm.deliveryMenu != null && menu.binding.next.isShown }
        // Each click moves one day on, with no looper idling in between; the loop ends only when a
        // click has made Done visible.
        while (!menu.binding.done.isShown) menu.binding.next.performClick()
        menu.binding.done.performClick()
        // The fragment transaction commits asynchronously, so this waits for a different fragment
        // whose view exists; the !! below fails the test if none came.
        driver.run(millis = 8000) { shown() !== menu && shown()?.view != null }
        return shown()!!
    }

    /** Opens the UK form and fills it from the first saved address. */
    private fun ukFormWithSavedAddress(): AddressFragment {
        val form = openAddressStep("222") as AddressFragment
        // The areas must load before the saved-address row is clicked; the postcode field filling
        // in then shows that the row was applied.
        driver.run(millis = 3000) { form.areaList != null }
        form.binding.bottmSheet1.recyclerAddressListINBS.clickRow(0)
        driver.run(millis = 3000) { form.binding.postCode.text.isNotEmpty() }
        return form
    }

    /**
     * A RecyclerView in a test has no window to lay it out, so it holds no view holders. Measuring
     * and laying it out at 1000 by 2000 pixels binds the rows that fit. A row outside that area
     * has no holder, and the !! fails.
     */
    private fun RecyclerView.clickRow(index: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
        findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    /** Asserts that a message dialog shows [text], then closes it. */
    private fun assertMessage(text: String) {
        // Waits up to three seconds, then asserts with the dialog's texts in the failure message.
        // Dismissing makes the next dialog() call empty until a new dialog shows.
        driver.run(millis = 3000) { text in driver.dialog() }
        assertTrue("no message \"$text\" but ${driver.dialog()}", text in driver.dialog())
        ShadowDialog.getLatestDialog()!!.dismiss()
    }

    /** Presses [save] on [form]: the failure is shown and the progress closes. */
    private fun assertSaveFails(form: BaseFragment, save: View) {
        // The progress dialog must exist once save is pressed, or the !! fails, and it must be
        // closed again after the failure message.
        save.performClick()
        assertMessage(FAILED)
        assertFalse(form.progressDialog!!.isShowing)
    }

    /**
     * The stub's stored data as one JSON object, read fresh on every call.
     */
    private fun state() = Backend.get("/stub/state")

    /** The side menu's "My orders" and back, which drops the delivery menu held for the order. */
    private fun myOrdersAndBack(form: Fragment) {
        // lytplan is the side menu entry that opens MyPlanFragment. Back pops it and recreates the
        // form's view, which the second wait checks for.
        val main = driver.current as MainActivity
        main.findViewById<View>(R.id.lytplan)!!.performClick()
        driver.run(millis = 5000) { shown() is MyPlanFragment && shown()?.view != null }
        main.onBackPressed()
        driver.run(millis = 5000) { shown() === form && form.view != null }
    }

    /**
     * Only the stored address objects, without their keys. The delete test reads key 1 directly,
     * because the stub keeps a deleted entry.
     */
    private fun addresses() = state().getAsJsonObject("addresses").entrySet().map { it.value.asJsonObject }

    private fun reachSummary(): SummaryFragment2 {
        // If the summary never shows, run returns anyway and the cast throws, failing the test.
        driver.run(millis = 8000) { shown() is SummaryFragment2 }
        return shown() as SummaryFragment2
    }

    /** The menu saved (saveSubscription) and the temporary booking (addTempBooking) of the seed user's plan 11. */
    private fun assertMenuAndBookingStored(countryId: String) {
        // The menu must match the sub plan and type that openAddressStep passed to the delivery
        // menu. single() requires exactly one temporary booking, so two bookings fail as surely as
        // none.
        val s = state()
        assertTrue(s.getAsJsonObject("menus").entrySet().any { it.value.asJsonObject["plan_id"].asString == "11" && it.value.asJsonObject["type"].asString == "1" })
        val booking = s.getAsJsonObject("temp_bookings").entrySet().single().value.asJsonObject
        assertEquals("11", booking["sub_plan_id"].asString)
        assertEquals(countryId, booking["country_id"].asString)
    }

    /**
     * The whole UK path: a postcode search in the bottom sheet fills the form, and a save with
     * fields missing is refused. An offline save then fails, and the online save stores the
     * address and passes its id to the summary.
     */
    @Test
    fun ukFormSavesALookedUpAddressThenOpensTheSummary() {
        val form = openAddressStep("222") as AddressFragment
        driver.run(millis = 3000) { form.areaList != null }
        val sheet = form.binding.bottmSheet1
        sheet.searchPostCode.performClick()
        sheet.editTextSearch.setText("SW1A 1AA")
        sheet.searchIcon.performClick()
        // The lookup's rows arrive asynchronously; picking the first fills postcode, first line
        // and town.
        driver.run(millis = 3000) { (sheet.recyclerViewPostCode.adapter?.itemCount ?: 0) > 0 }
        sheet.recyclerViewPostCode.clickRow(0)
        driver.run(millis = 2000) { form.binding.town.text.isNotEmpty() }
        assertEquals(listOf("SW1A 1AA", "Buckingham Palace", "London"), listOf(form.binding.postCode, form.binding.address1, form.binding.town).map { it.text.toString() })
        form.binding.save.performClick()
        assertMessage(MANDATORY)
        form.binding.addressnameET.setText("Palace")
        form.binding.firstName.setText("Sam")
        form.binding.lastName.setText("Taylor")
        // Position 0 is the spinner's placeholder, so position 1 is the first real area; it is
        // stored as area_id 1 below.
        form.binding.selectAreaSpinner.setSelection(1)
        driver.run(millis = 1000) { form.selectedAreaId != null }
        // The stub is down only for this failed save; it returns with seed data, and the next save
        // runs against that.
        Backend.offline {
            assertSaveFails(form, form.binding.save)
        }
        form.binding.save.performClick()
        val summary = reachSummary()
        val saved = addresses().single { it["address_name"].asString == "Palace" }
        // The first name field is stored under fullname.
        assertEquals(listOf("SW1A 1AA", "Buckingham Palace", "Sam", "1"), listOf("postcode", "address_line_1", "fullname", "area_id").map { saved[it].asString })
        // The summary gets the id the stub gave the new address as its address_id argument.
        assertEquals(saved["address_id"].asString, summary.requireArguments().getString("address_id"))
        assertMenuAndBookingStored("222")
    }

    /**
     * Postcodes are refused in three ways. The sheet's search rejects an undelivered area before
     * any lookup, the form's own field rejects a badly formed code, and a code the lookup does not
     * know offers manual entry.
     */
    @Test
    fun ukPostcodesAreCheckedForFormatDeliveryAndLookup() {
        val form = openAddressStep("222") as AddressFragment
        driver.run(millis = 3000) { form.areaList != null }
        val sheet = form.binding.bottmSheet1
        sheet.searchPostCode.performClick()
        sheet.editTextSearch.setText("B33 8TH")
        sheet.searchIcon.performClick()
        assertMessage("Sorry, we do not deliver to B33 8TH yet")
        sheet.editTextSearch.setText("M1 1AE")
        sheet.searchIcon.performClick()
        driver.run(millis = 3000) { (sheet.recyclerViewPostCode.adapter?.itemCount ?: 0) > 0 }
        // This lookup must yield exactly two address rows.
        assertEquals(2, sheet.recyclerViewPostCode.adapter!!.itemCount)
        // From here on the form's own postcode field and lens button are used instead of the
        // sheet.
        form.showSearchPanel()
        form.binding.postCode.setText("12345")
        form.binding.searchPostCodeLens.performClick()
        assertMessage("Please enter a valid post code.")
        // A deliverable-looking postcode the lookup does not know offers manual entry...
        form.binding.postCode.setText("ZZ1 1ZZ")
        form.binding.searchPostCodeLens.performClick()
        assertMessage("No data was found for the requested postcode.")
        assertTrue(sheet.enterAddressManually.isShown)
        sheet.enterAddressManually.performClick()
        // Manual entry makes the postcode field editable.
        assertTrue(form.binding.postCode.isEnabled)
        // ...but saving it is refused by the postcode check, and nothing is stored.
        form.binding.addressnameET.setText("Nowhere"); form.binding.firstName.setText("Sam"); form.binding.lastName.setText("Taylor")
        form.binding.address1.setText("1 Test Road"); form.binding.town.setText("Testtown"); form.binding.selectAreaSpinner.setSelection(1)
        driver.run(millis = 1000) { form.selectedAreaId != null }
        form.binding.save.performClick()
        assertMessage("Sorry, we do not deliver to ZZ1 1ZZ yet")
        // One stored address is the seed address alone.
        assertTrue(shown() is AddressFragment)
        assertEquals(1, addresses().size)
    }

    /**
     * Picking the first saved address fills the form. Deleting it asks for confirmation, and once
     * the stub has marked the address deleted the form is cleared.
     */
    @Test
    fun ukSavedAddressFillsTheFormAndCanBeDeleted() {
        val form = ukFormWithSavedAddress()
        assertEquals(listOf("Home", "EC1A 1BB", "1 King Edward Street"), listOf(form.binding.addressnameET, form.binding.postCode, form.binding.address1).map { it.text.toString() })
        form.binding.deleteAddress.performClick()
        driver.run(millis = 1000) { "Are you sure you want to delete this address?" in driver.dialog() }
        // The confirm button of the latest dialog, which is the delete question.
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.positive)!!.performClick()
        driver.run(millis = 3000) { form.binding.postCode.text.isEmpty() }
        // The stub keeps the entry under key 1 and only sets its deleted flag.
        assertTrue(state().getAsJsonObject("addresses")["1"].asJsonObject["deleted"].asBoolean)
        assertEquals("", form.binding.addressnameET.text.toString())
    }

    /**
     * The UAE form requires a building. After saving, a user with no mobile number is sent to
     * AddPhoneFragment, whose registration runs through OTPProfileActivity before the summary
     * opens.
     */
    @Test
    fun uaeFormAsksForTheMissingPhoneNumberThenOpensTheSummary() {
        val form = openAddressStep("221", mobile = null) as AddressFragmentUAE
        // Both area lists must have loaded before the area spinner can be set.
        driver.run(millis = 3000) { form.areaList != null && form.areaOfGov != null }
        form.binding.addressnameET.setText("Flat"); form.binding.firstName.setText("Sam"); form.binding.lastName.setText("Taylor")
        form.binding.address2.setText("Al Marsa Street")
        form.binding.areaSpinner.setSelection(1)
        driver.run(millis = 1000) { form.areaId != null }
        form.binding.save.performClick()
        assertMessage(MANDATORY)
        form.binding.building.setText("Marina Heights")
        form.binding.save.performClick()
        driver.run(millis = 8000) { shown() is AddPhoneFragment }
        // Address, menu and booking are already stored when the phone screen shows, before any
        // phone step.
        val saved = addresses().single { it["address_name"].asString == "Flat" }
        assertEquals(listOf("21", "Dubai", "211", "Dubai Marina", "Marina Heights"),
            listOf("delivery_governate_id", "governate", "delivery_area_id", "town", "building").map { saved[it].asString })
        assertMenuAndBookingStored("221")

        // The phone screen's fragment type is only checked, never cast, so its views are found by
        // id.
        val phone = shown()!!.requireView()
        phone.findViewById<TextView>(R.id.mobile)!!.text = "501234567"
        phone.findViewById<View>(R.id.register)!!.performClick()
        assertMessage("Please agree to the Gastro terms and conditions.")
        // The terms, privacy and allergy boxes must all be ticked for register to go ahead.
        listOf(R.id.checkBoxTermsConditions, R.id.checkBoxPrivacyAndCookieConditions, R.id.allergyCheckBox)
            .forEach { phone.findViewById<CheckBox>(it)!!.isChecked = true }
        Backend.offline {
            phone.findViewById<View>(R.id.register)!!.performClick()
            assertMessage(FAILED)
        }
        phone.findViewById<View>(R.id.register)!!.performClick()
        // Kept so the OTP screen's result can be handed back to it later; run switches current to
        // the started activity.
        val main = driver.current!!
        // run opens the activity that register started and returns it once it is current.
        val otpScreen = driver.run(millis = 4000) { it is OTPProfileActivity }
        // The stub reports the code it issued, looked up by phone code and number.
        val code = Backend.get("/stub/otp?phonecode=971&mobile_number=501234567")["otp"].asString
        otpScreen.findViewById<TextView>(R.id.otpView)!!.text = code
        // Entering the full code makes the OTP screen finish by itself.
        driver.run(millis = 4000) { otpScreen.isFinishing }
        // Robolectric does not return a finished activity's result to its starter, so returnTo
        // delivers it and makes main current again.
        driver.returnTo(main, otpScreen)
        reachSummary()
        // The new number must reach both the stub's user 1 and the session store.
        assertEquals("501234567", state().getAsJsonObject("users")["1"].asJsonObject["mobile_number"].asString)
        assertEquals("501234567", SessionStore.getUser()?.mobile_number)
    }

    /**
     * Kuwait starts on a map picker: a location fix is reverse geocoded into four lines, and Next
     * carries them to the form. The form also needs a governorate and an area within it before it
     * saves.
     */
    @Test
    fun kuwaitPicksThePlaceOnTheMapThenSavesTheForm() {
        // Granted before the map screen opens, so the fragment finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val map = openAddressStep("114") as AddressMapFragment
        // A location fix arrives (there is no location service here); its reverse geocoding fills the four lines.
        map.onLocationChanged(Location("gps").apply { latitude = 29.3759; longitude = 47.9774 })
        driver.run(millis = 3000) { "Sharq Tower" in driver.screen() }
        // All four geocoded lines must be on screen, not just the first.
        assertTrue(driver.screen().containsAll(listOf("Sharq Tower", "Jaber Al-Mubarak Street", "Sharq", "Kuwait City")))
        map.requireView().findViewById<View>(R.id.next)!!.performClick()
        // The form counts as ready once its governorates have loaded.
        driver.run(millis = 5000) { (shown() as? AddressFragment2)?.governates != null }
        val form = shown() as AddressFragment2
        driver.run(millis = 3000) { form.areaList != null }
        // Line one is the four geocoded lines joined by a comma and a space; line two is the
        // second of them alone.
        assertEquals(listOf("Sharq Tower, Jaber Al-Mubarak Street, Sharq, Kuwait City", "Jaber Al-Mubarak Street"),
            listOf(form.binding.address1, form.binding.address2).map { it.text.toString() })
        // Line one is overwritten, so the stored address_line_1 below is the typed value.
        form.binding.addressNameEt.setText("Office"); form.binding.address1.setText("Block 2")
        form.binding.house.setText("12")
        form.binding.selectAreaSpinner.setSelection(1)
        driver.run(millis = 1000) { form.area != null }
        form.binding.save.performClick()
        assertMessage(MANDATORY)
        // Choosing a governorate loads its areas, and the area spinner can be set only after they
        // arrive.
        form.binding.governorateSpinner.setSelection(1)
        driver.run(millis = 3000) { form.areasOfGovList != null }
        form.binding.areaOfGovSpinner.setSelection(1)
        driver.run(millis = 1000) { form.areasOfGov != null }
        Backend.offline {
            assertSaveFails(form, form.binding.save)
        }
        form.binding.save.performClick()
        reachSummary()
        val saved = addresses().single { it["address_name"].asString == "Office" }
        // The stored latitude is the fix's latitude, so the map pick reaches the saved address.
        assertEquals(listOf("11", "Capital", "111", "Sharq", "Block 2", "29.3759"),
            listOf("delivery_governate_id", "governate", "delivery_area_id", "town", "address_line_1", "latitude").map { saved[it].asString })
        assertMenuAndBookingStored("114")
    }

    /**
     * After My orders drops the menu held for the order, saving the refilled UK form fails with
     * the general message even with the stub running, and the form stays.
     */
    @Test
    fun ukSavingAfterMyOrdersDroppedTheMenuSaysSo() {
        val form = ukFormWithSavedAddress()
        myOrdersAndBack(form)
        // Coming back rebuilds the form's view, so this waits until the postcode and a real area
        // show again.
        driver.run(millis = 3000) { form.binding.postCode.text.isNotEmpty() && form.binding.selectAreaSpinner.selectedItemPosition > 0 }
        assertSaveFails(form, form.binding.save)
        assertTrue(shown() is AddressFragment)
    }

    /**
     * Starts from a saved UAE address and checks two failures: a save with the stub down, and
     * after My orders, a save whose menu is gone.
     */
    @Test
    fun uaeSavingASavedAddressSaysWhenTheNetworkOrTheMenuIsGone() {
        // Posted after the reset, so the form's address spinner lists it.
        val flat = JsonParser.parseString("""{"token":"seedtoken1","customer_id":"1","country_id":"221","area_id":"4",
            "address_name":"Flat","name":"Sam","lastname":"Taylor","address_line_2":"Al Marsa Street","town":"Dubai Marina",
            "delivery_governate_id":"21","governate":"Dubai","delivery_area_id":"211","building":"Marina Heights",
            "house":"","floor":"","flat":"","extra_direction":"","whatsapp":""}""").asJsonObject
        val form = openAddressStep("221", saved = flat) as AddressFragmentUAE
        // Selects the saved address, then waits until the form shows its town and a real area.
        fun pickFlat() {
            driver.run(millis = 3000) { (form.binding.addressSpinner.adapter?.count ?: 0) > 1 }
            // Position 0 is the placeholder, so list index n is spinner position n + 1. Without a
            // match, -1 + 1 picks the placeholder and the wait below times out.
            form.binding.addressSpinner.setSelection(form.getAddresses().indexOfFirst { it.addressName == "Flat" } + 1)
            driver.run(millis = 3000) { form.binding.areaOfGov.text.toString() == "Dubai Marina" && form.binding.areaSpinner.selectedItemPosition > 0 }
        }
        pickFlat()
        Backend.offline {
            // The booking and then the order's menu save fail.
            assertSaveFails(form, form.binding.save)
            // Back on the form, with its governorate already set, the areas fail to load; the form stays.
            myOrdersAndBack(form)
            // Runs the app a full second so the failing area load completes before the screen is
            // checked.
            driver.run(millis = 1000)
            assertTrue(shown() is AddressFragmentUAE)
        }
        // My orders dropped the menu held for the order, so the save stops and says so.
        pickFlat()
        // The stub is back and the address is picked again, yet the save still fails.
        assertSaveFails(form, form.binding.save)
        assertTrue(shown() is AddressFragmentUAE)
    }

    /**
     * The US form fills from a ZIP search and also needs a governorate before it saves.
     */
    @Test
    fun usFormFindsAZipCodeAddressThenOpensTheSummary() {
        val form = openAddressStep("223") as AddressFragmentUSA
        driver.run(millis = 3000) { form.areaList != null && form.governates != null }
        val sheet = form.binding.bottomSheet
        sheet.searchPostCode.performClick()
        sheet.editTextSearch.setText("10118")
        sheet.searchIcon.performClick()
        driver.run(millis = 3000) { (sheet.recyclerViewPostCode.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, sheet.recyclerViewPostCode.adapter!!.itemCount)
        // The second of the two rows fills four fields, including the second address line.
        sheet.recyclerViewPostCode.clickRow(1)
        driver.run(millis = 3000) { form.binding.townInput.text.isNotEmpty() }
        assertEquals(listOf("10118", "350 Fifth Avenue", "Suite 5000", "New York"),
            listOf(form.binding.postCode, form.binding.address1, form.binding.address2, form.binding.townInput).map { it.text.toString() })
        form.binding.addressNameInput.setText("Work")
        form.binding.selectAreaSpinner.setSelection(1)
        driver.run(millis = 1000) { form.selectedAreaId != null }
        form.binding.saveButton.performClick()
        assertMessage(MANDATORY)
        form.binding.governorateSpinner.setSelection(1)
        // Waits until the governorate choice has been applied.
        driver.run(millis = 1000) { form.gov != null }
        Backend.offline {
            assertSaveFails(form, form.binding.saveButton)
        }
        form.binding.saveButton.performClick()
        reachSummary()
        val saved = addresses().single { it["address_name"].asString == "Work" }
        assertEquals(listOf("10118", "Suite 5000", "New York", "6"), listOf("postcode", "address_line_2", "governate", "area_id").map { saved[it].asString })
        assertMenuAndBookingStored("223")
    }
}
