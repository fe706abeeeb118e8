/*
 * Runs the seed user's order journeys end to end under Robolectric against a local Backend that
 * starts once for the class and is reset by home() before every launch. Each test stores a
 * session, launches through AppDriver, then taps real views and polls with driver.run until the
 * fragment in R.id.container changes or the backend's /stub/state JSON records the effect. The
 * helpers build on one another: home leads to orders, orders to actions, and swapFirstMeal, done
 * and changeAddress work on screens those open. Backend.offline and /stub/config change the
 * backend's replies around a step so that failure paths can be asserted.
 */
package com.zenvatra.gastro.meals

import address.AddressFragment
import address.ConsultationFragment
import address.DeliveryMenuEditFragment
import address.DeliveryMenuEditFragment2
import address.MealSelectionFragment
import address.MyPlanFragment
import address.PlanActionFragment
import address.PlanDetailsFragment
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.store.setSelectionDone
import app.store.SessionStore
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenvatra.gastro.meals.activities.ErrorActivity
import com.zenvatra.gastro.meals.activities.MainActivity
import com.zenvatra.gastro.meals.activities.PaymentActivity
import com.zenvatra.gastro.meals.activities.ThanksActivity
import com.zenvatra.gastro.meals.activities.ThanksActivity2
import com.zenvatra.gastro.meals.activities.TrackOrderWenViewActivity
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
import java.net.HttpURLConnection
import java.net.URL

/** J20-J24: the seed user's orders after ordering: list, details, rating, tracking, pause, menu and address edits, missing order, consultation. */
@RunWith(RobolectricTestRunner::class)
class PlanJobsTest {
    /**
     * One backend serves all tests of the class; they stay independent only because home() posts
     * /stub/reset first.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = Backend.start()
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }

    /**
     * JUnit builds a new test instance per test method, so each test gets a fresh driver.
     */
    private val driver = AppDriver()

    /**
     * Null when the current activity is not a FragmentActivity or its container holds no fragment.
     */
    private fun shown(): Fragment? =
        (driver.current as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.container)

    /**
     * Polls until the container holds a T whose view exists and that passes ready, then casts; if
     * another fragment or none is shown when the wait ends, the cast throws instead of returning.
     */
    private inline fun <reified T : Fragment> await(millis: Long = 8000, crossinline ready: (T) -> Boolean = { true }): T {
        driver.run(millis) { (shown() as? T)?.let { it.view != null && ready(it) } == true }
        return shown() as T
    }

    /**
     * Descends the state one key at a time: ("orders", "1001") reads /stub/state, then its
     * "orders" object, then "1001"; with no keys it returns the whole state. A missing key yields
     * null rather than an empty object, so callers poll has(...) before reading a new entry.
     */
    private fun state(vararg path: String): JsonObject =
        path.fold(Backend.get("/stub/state")) { o, k -> o.getAsJsonObject(k) }

    /** The seed user's stored session, then the launcher, up to the home screen. */
    private fun home(): MainActivity {
        // Without the reset, orders, ratings, menus and addresses changed by an earlier test would
        // leak into this one.
        Backend.post("/stub/reset", JsonObject())
        val context = RuntimeEnvironment.getApplication()
        SessionStore.saveCountry(context, CountryCode(countryId = "222", ui_code = "1", symbol_left = "£"))
        SessionStore.saveUser(context, JsonParser.parseString("""{"customer_id":"1","token":"seedtoken1","customer_name":"Sam"}""").asJsonObject)
        setSelectionDone(true)
        driver.launch()
        // MainActivity appearing is not enough; home counts as ready only once the plans reply has
        // drawn its text.
        return driver.run(8000) { it is MainActivity && "Chef Amira" in driver.screen() } as MainActivity
    }

    /** The side menu's "My orders" (paid orders), or the home's missing-order icon (unpaid ones). */
    private fun orders(missing: Boolean): MyPlanFragment {
        val main = home()
        // The same list fragment serves both entry points; the tapped view decides whether paid or
        // unpaid orders load.
        main.findViewById<View>(if (missing) R.id.missingOrder else R.id.lytplan)!!.performClick()
        // Waiting for loaded plans makes sure row 0 exists before a caller taps it.
        return await { it.plans.isNotEmpty() }
    }

    private fun RecyclerView.row(index: Int): View {
        // Forces a measure and layout at a fixed 1000 by 4000 pixels so the adapter binds rows
        // now; only rows that fit in that height get a holder, and the !! fails for any other
        // index.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 4000)
        return findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun RecyclerView.tap(index: Int, id: Int) = row(index).findViewById<View>(id)!!.performClick()

    /** Taps a button of the dialog on top. */
    private fun dialog(id: Int = R.id.positive) {
        // Waits for the newest dialog to be showing and to have the button, so a dismissed dialog
        // from an earlier step cannot be clicked.
        driver.run(3000) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()
        // A zero-length run after the click gives the work it set off a turn before the caller
        // asserts.
        driver.run(0)
    }

    private fun message(): String {
        // Leaves the dialog open, so callers close it with dialog() afterwards.
        driver.run(3000) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.message) != null }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message)!!.text.toString()
    }

    /** The order's actions screen, opened by tapping its row's details in the list. */
    private fun actions(missing: Boolean = false): PlanActionFragment {
        // Only the first row is ever used, so these helpers always act on the first listed order.
        orders(missing).binding.recyclerView.tap(0, R.id.details)
        // A non-null plan means the actions screen has received the order it works on.
        return await { it.plan != null }
    }

    /** What a browser would do with the payment page: follow the stand-in's redirect and hand the page over. */
    private fun payPage(pay: PaymentActivity): Activity {
        // Fetches the page the WebView last loaded over real HTTP, reports the final URL after
        // redirects as finished, and hands the body to the last evaluateJavascript callback as its
        // result; whatever activity PaymentActivity then starts is opened and returned, so callers
        // tell paid from failed by its type.
        val web: WebView = pay.binding.webView
        val page = URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpURLConnection
        val body = page.inputStream.bufferedReader().readText()
        shadowOf(web).webViewClient.onPageFinished(web, page.url.toString())
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(body)
        return driver.open(shadowOf(pay).nextStartedActivity)
    }

    /** Opens the first day of a menu page, swaps its first meal for its third and closes the picker. */
    private fun swapFirstMeal(days: RecyclerView): List<String> {
        // Child 0 of daysLL is the first delivery day of the first row.
        days.row(0).findViewById<ViewGroup>(R.id.daysLL)!!.getChildAt(0).performClick()
        val pick = await<MealSelectionFragment> { it.binding.recyclerView.adapter != null }
        // Row 0 is tapped to drop the first meal and row 2 to add the third, which is the swap the
        // callers check for.
        pick.binding.recyclerView.tap(0, R.id.clicker1)
        pick.binding.recyclerView.tap(2, R.id.clicker1)
        pick.binding.doneButton.performClick()
        // The editor must be back in the container before callers await it again.
        driver.run(3000) { shown() !is MealSelectionFragment }
        // Returns the first delivery day's date followed by that day's menu ids as the picker's
        // view model holds them; callers destructure four entries, so a day with fewer than three
        // meals throws.
        return pick.svm.deliveryMenu!!.deliveryDates!!.flatMap { it!!.singleList!! }.first()!!.subDatesArray!!.first()!!.let { day ->
            listOf(day.date!!) + day.menu!!.map { it!!.id!! }
        }
    }

    /** Pages to the menu's last page, where Done shows, and presses it. */
    private fun done(next: View, done: View) {
        // Relies on Next turning invisible on the last page; each press runs the driver once so
        // the page change is applied before visibility is read again.
        while (next.visibility == View.VISIBLE) next.performClick().also { driver.run(0) }
        done.performClick()
    }

    /** Changes the second address line on the address form it opened and confirms the update. */
    private fun changeAddress(): JsonObject {
        // The form is ready only when the first address line is prefilled and an area past
        // position 0 is selected, so saving sends a complete address.
        val form = await<AddressFragment>(8000) { it.binding.address1.text.isNotEmpty() && it.binding.selectAreaSpinner.selectedItemPosition > 0 }
        form.binding.address2.setText("Back door")
        form.binding.save.performClick()
        // Confirms the update prompt that save opens.
        dialog()
        // Waits for either kind of change, per date or from a date on, because the caller decides
        // which kind it expects and asserts that the other stayed empty.
        driver.run(8000) { state("orders", "1001").let { it["date_addresses"].asJsonObject.size() + it["address_changes"].asJsonArray.size() } > 0 }
        return state("orders", "1001")
    }

    @Test
    fun myOrdersListPaidOrdersTheHomeIconUnpaidOnesAndDetailsSaveLikes() {
        // The unpaid list comes first: it must show ZG480118 and must not show ZG480117, which
        // belongs to the paid list.
        val missing = orders(missing = true)
        assertTrue(driver.screen().containsAll(listOf("Order number: ZG480118", "Green Plate")))
        assertFalse(driver.screen().any { "ZG480117" in it })
        assertTrue(missing.binding.itemDescription.text.startsWith("These orders are waiting for payment"))

        orders(missing = false).binding.recyclerView.tap(0, R.id.details)
        val action = await<PlanActionFragment> { it.plan != null }
        assertEquals("1001", action.plan!!.orderId)
        // The list's copy lacks the date the delivery address applies from; the fetched plan has it.
        action.plan!!.addressData!!.delivery_date = ""
        // With the list copy's date blanked, the dated line below can only come from the plan the
        // details screen fetches itself.
        action.binding.recyclerView.tap(0, R.id.details)
        val details = await<PlanDetailsFragment> { it.cutoffText.isNotEmpty() }
        assertTrue(driver.screen().containsAll(listOf("Chef Amira", "Keto Balance", "Spicy food", "Peanuts")))
        driver.run(5000) { details.binding.deliveryAddressFrom.isShown }
        // The date must read as two digits, two digits and four digits separated by dashes, for
        // example 05-03-2025.
        assertTrue(driver.screen().any { Regex("Delivery address from \\d\\d-\\d\\d-\\d{4}").matches(it) })
        assertTrue(details.binding.deliveryAddressFrom.isShown)

        details.binding.editLikes.performClick()
        details.binding.likes.setText("Mild food")
        details.binding.updateAllergiesButton.performClick()
        // The edit button showing again marks the save as finished, after which the stored likes
        // text is checked.
        driver.run(5000) { details.binding.editLikes.visibility == View.VISIBLE }
        assertEquals("Mild food", state("orders", "1001")["text_likes"].asString)
    }

    @Test
    fun anOrderListThatCannotLoadSaysSoAndStopsItsProgress() {
        val main = home()
        // The failure holds only inside the block; both the blocking progress dialog and the
        // pull-to-refresh spinner must stop after the error.
        Backend.offline {
            main.findViewById<View>(R.id.lytplan)!!.performClick()
            assertEquals("Something went wrong. Please try again.", message())
            val list = shown() as MyPlanFragment
            assertFalse(list.progressDialog!!.isShowing)
            assertFalse(list.binding.swipeRefreshLayout.isRefreshing)
        }
    }

    @Test
    fun ratingNeedsAStarThenIsStoredAndTrackingOpensTheOrdersPage() {
        val action = actions()
        action.binding.recyclerView.tap(0, R.id.ratingLL)
        // Submitting with no star selected must be refused with a prompt before anything is sent.
        action.binding.ratingLayout.submitRatingButton.performClick()
        assertEquals("Please select your rating", message())
        dialog()
        action.binding.ratingLayout.ratingBar.rating = 4
        action.binding.ratingLayout.submitRatingButton.performClick()
        // The rating is read only after its entry under key 1:11 exists, since reading a missing
        // key would fail.
        driver.run(5000) { state("ratings").has("1:11") }
        assertEquals(4, state("ratings", "1:11")["rating"].asInt)

        // Closes the dialog the submit left before tapping tracking in the same row.
        dialog()
        action.binding.recyclerView.tap(0, R.id.trackOrder)
        val track = driver.run(3000) { it is TrackOrderWenViewActivity } as TrackOrderWenViewActivity
        // Tracking must open the web page for the same order, 1001.
        assertTrue(shadowOf(track.binding.web).lastLoadedUrl.endsWith("influancer/track?order_id=1001"))
    }

    @Test
    fun pauseOffersOnlyTheNextDeliveryDatesAndResumeLiftsIt() {
        val action = actions()
        val upcoming = action.plan!!.nextdeliveryDates!!
        action.binding.recyclerView.tap(0, R.id.pauseSubscription)
        val dates = action.binding.bottomLayout.recyclerViewPauseDate
        // One pause date is offered per upcoming delivery date of the plan.
        assertEquals(upcoming.size, dates.adapter!!.itemCount)
        // Row 1 is chosen, so pause_from must equal the second upcoming date, for example the
        // second of three listed dates.
        dates.row(1).performClick()
        action.binding.bottomLayout.pause.performClick()
        driver.run(5000) { state("orders", "1001")["pause_from"].asString.isNotEmpty() }
        assertEquals(upcoming[1], state("orders", "1001")["pause_from"].asString)
        dialog()
        // The plan is refetched after the pause; status "1" marks it paused and turns the same
        // button into resume.
        driver.run(5000) { action.plan?.pause_status == "1" }

        action.binding.recyclerView.tap(0, R.id.pauseSubscription)
        // Resuming goes through its own confirmation button, after which the status is "0",
        // pause_from is empty and the label reads pause again.
        dialog(R.id.confirmResumePRA)
        driver.run(5000) { action.plan?.pause_status == "0" }
        assertEquals("", state("orders", "1001")["pause_from"].asString)
        assertEquals("Pause subscription", action.binding.recyclerView.row(0).findViewById<TextView>(R.id.textPause)!!.text.toString())
    }

    @Test
    fun editingAnActivePlansDaySavesTheNewPick() {
        actions().binding.recyclerView.tap(0, R.id.selectMeal)
        val edit = await<DeliveryMenuEditFragment> { it.viewModel.deliveryMenu != null }
        // Ids of the day's first three meals: afterwards the second and third must be stored for
        // that date and the first must not.
        val (date, first, second, third) = swapFirstMeal(edit.binding.recyclerView)
        val back = await<DeliveryMenuEditFragment>()
        done(back.binding.next, back.binding.done)
        // The saved pick is checked only once the backend holds the edited date under menu 1.
        driver.run(5000) { state("menus", "1", "sel").has(date) }
        val picked = state("menus", "1", "sel", date).keySet()
        assertTrue(second in picked && third in picked && first !in picked)
    }

    @Test
    fun anAddressChangeGoesToOneDeliveryDateOrToAllDeliveriesLeft() {
        actions().binding.recyclerView.tap(0, R.id.selectMeal)
        val edit = await<DeliveryMenuEditFragment> { it.viewModel.deliveryMenu != null }
        // The first delivery's date is the key the per-date change must be stored under.
        val date = edit.viewModel.deliveryMenu!!.deliveryDates!![0]!!.singleList!![0]!!.mainDate!!
        edit.binding.recyclerView.tap(0, R.id.editAddress)
        val byDate = changeAddress()
        // An edit from a delivery row changes only that date, so no from-a-date change may appear.
        assertEquals(0, byDate["address_changes"].asJsonArray.size())
        val dated = byDate["date_addresses"].asJsonObject[date].asString
        assertEquals("Back door", state("addresses", dated)["address_line_2"].asString)

        // actions() resets the backend through home(), so the per-date change is gone and the
        // second change is checked alone.
        val action = actions()
        action.binding.recyclerView.tap(0, R.id.details)
        val details = await<PlanDetailsFragment> { it.cutoffText.isNotEmpty() }
        details.binding.editAddress.performClick()
        dialog()
        val all = changeAddress()
        assertEquals(0, all["date_addresses"].asJsonObject.size())
        val change = all["address_changes"].asJsonArray[0].asJsonObject
        // An edit from the details screen applies from the next delivery date onward and adds no
        // per-date entry.
        assertEquals(action.plan!!.nextdeliveryDates!![0], change["from"].asString)
        assertEquals("Back door", state("addresses", change["address_id"].asString)["address_line_2"].asString)
    }

    @Test
    fun aMissingOrdersEditorSendsOnlyTheDroppedMealAsUnselectedThenPays() {
        actions(missing = true).binding.recyclerView.tap(0, R.id.selectMeal)
        // The unpaid order opens the second editor, whose picks are stored under menu 2.
        val edit = await<DeliveryMenuEditFragment2> { it.svm.deliveryMenu != null }
        val (date, first, second, third) = swapFirstMeal(edit.binding.recyclerView)
        val back = await<DeliveryMenuEditFragment2>()
        // The cutoff passes while the user edits: the server's refusal is shown and nothing goes on to payment.
        Backend.post("/stub/config", JsonParser.parseString("""{"cutoff_hours":"100000"}""").asJsonObject)
        done(back.binding.next, back.binding.done)
        assertEquals("Menus can only be changed 100000 hours before delivery", message())
        dialog()
        // The refused save must not go on to the payment screen.
        assertFalse(driver.current is PaymentActivity)
        Backend.post("/stub/config", JsonParser.parseString("""{"cutoff_hours":"48"}""").asJsonObject)
        // Still on the last page after the refusal, Done is pressed directly without paging again.
        back.binding.done.performClick()
        val pay = driver.run(8000) { it is PaymentActivity } as PaymentActivity
        val menu = state("menus", "2")
        assertTrue(menu["sel"].asJsonObject[date].asJsonObject.keySet().containsAll(listOf(second, third)))
        val log = menu["edits"].asJsonArray.single().asJsonObject
        // The single edit log names only the dropped first meal as unselected and the added third
        // as the recipe.
        assertEquals(listOf(date, third, first), listOf("edited_date", "recipes", "unselected_recipes").map { log[it].asString })

        // Before the backend marks order 1002 paid, the payment page leads to the error screen and
        // the order stays unpaid.
        assertTrue(payPage(pay) is ErrorActivity)
        assertEquals("0", state("orders", "1002")["paid"].asString)
        Backend.post("/stub/pay", JsonParser.parseString("""{"order_id":"1002"}""").asJsonObject)
        // Once paid, the same page leads to thanks showing the order number.
        assertTrue(payPage(pay) is ThanksActivity)
        assertTrue(driver.screen().any { "ZG480118" in it })
    }

    @Test
    fun aConsultationListOrBookingThatFailsSaysSoAndStopsItsProgress() {
        val main = home()
        Backend.offline {
            // Offline, opening consultations must show the error and its progress dialog must stop
            // after dismissal.
            main.findViewById<View>(R.id.consultation)!!.performClick()
            assertEquals("Something went wrong. Please try again.", message())
            dialog()
            assertFalse((shown() as ConsultationFragment).progressDialog!!.isShowing)
        }
        // Back returns to home, and the list is opened again with the backend answering.
        main.onBackPressed()
        driver.run(0)
        main.findViewById<View>(R.id.consultation)!!.performClick()
        val list = await<ConsultationFragment> { it.consultations.isNotEmpty() }
        list.binding.recyclerView.row(0).performClick()
        // Tapping a row sets up the bottom sheet whose book button is tapped next.
        driver.run(3000) { list.bottomSheetBehavior != null }
        Backend.offline {
            // A failed booking must show the error, stop its progress and stay off the payment
            // screen.
            list.binding.bottomSheet.bookButton.performClick()
            assertEquals("Something went wrong. Please try again.", message())
            assertFalse(list.progressDialog!!.isShowing)
            assertFalse(driver.current is PaymentActivity)
        }
    }

    @Test
    fun aConsultationIsBookedPaidAndThanked() {
        home().findViewById<View>(R.id.consultation)!!.performClick()
        val list = await<ConsultationFragment> { it.consultations.isNotEmpty() }
        assertTrue("Dr. Lina Haddad" in driver.screen())
        list.binding.recyclerView.row(0).performClick()
        driver.run(3000) { list.bottomSheetBehavior != null }
        list.binding.bottomSheet.bookButton.performClick()
        val pay = driver.run(8000) { it is PaymentActivity } as PaymentActivity
        // The backend holds exactly one booking, and its id is what gets paid and then shown on
        // thanks.
        val booking = state("consultation_bookings").keySet().single()
        Backend.post("/stub/pay", JsonParser.parseString("""{"booking_id":"$booking"}""").asJsonObject)
        val thanks = payPage(pay)
        // A consultation ends on the second thanks screen, not the order one.
        assertTrue(thanks is ThanksActivity2)
        assertTrue(driver.screen().any { booking in it })
    }
}
