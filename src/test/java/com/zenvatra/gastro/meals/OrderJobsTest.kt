/*
 * Walks the ordering flow under Robolectric against the Backend stub. It covers the home list and
 * plan sheet; search, filters and favourites; picking meals for a day; skipping as a guest; and
 * the summary with its checkboxes, promo codes, recurring payment, delivery charges and payment.
 * Each test starts from resetBackend, then chains home(), deliveryMenu(), addressForm() and
 * summary(), each waiting for the previous screen's data before acting. Screen helpers look only
 * at shown views and tap the nearest ancestor with a click listener. waitFor keeps polling while
 * its lambda returns null or false, or throws.
 */
package com.zenvatra.gastro.meals

import address.AddressFragment
import address.DeliveryMenuFragment
import address.HomeFragment
import address.MealSelectionFragment
import address.SummaryFragment2
import android.app.Activity
import android.app.ProgressDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MealMenuAdapter
import app.store.setSelectionDone
import app.store.SessionStore
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvatra.gastro.meals.activities.ErrorActivity
import com.zenvatra.gastro.meals.activities.FilterCategoryActivity
import com.zenvatra.gastro.meals.activities.FilterItemActivity
import com.zenvatra.gastro.meals.activities.LoginActivity
import com.zenvatra.gastro.meals.activities.MainActivity
import com.zenvatra.gastro.meals.activities.PaymentActivity
import com.zenvatra.gastro.meals.activities.PromoCodeDialogActivity
import com.zenvatra.gastro.meals.activities.ThanksActivity
import com.zenvatra.gastro.meals.pojo.CountryCode
import com.zenvatra.gastro.meals.pojo.SavedMenu
import com.zenvatra.gastro.meals.pojo.SimpleArea
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J16 home and plan sheet, J17 meal picking, J19 summary and payment, from the home screen on. */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = Backend.start()
        @AfterClass @JvmStatic fun stop() = Backend.stop()
        /**
         * Seed customer 1 with a token. home() stores it unless a test has made the session a
         * skipped guest.
         */
        const val USER = """{"customer_id":"1","token":"seedtoken1","customer_name":"Sam","lastname":"Taylor","email":"sam@example.com","phonecode":"44","mobile_number":"7700900001"}"""
    }

    private val driver = AppDriver()
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * This is valid only while MainActivity is current. Tests copy it into a local before another
     * activity starts, so returnTo can go back to it.
     */
    private val main get() = driver.current as MainActivity

    @Before
    fun resetBackend() {
        // Each test posts to the stub's reset endpoint, then stores the country, the London area
        // and the selection flag, so every flow begins from the same session.
        Backend.post("/stub/reset", JsonObject())
        SessionStore.saveCountry(context, CountryCode(countryId = "222", ui_code = "1", symbol_left = "£"))
        SessionStore.saveArea(context, SimpleArea("London", "1"))
        setSelectionDone(true)
    }

    // ---------------------------------------------------------------- J16 home

    @Test
    fun aPlanChosenOnTheHomeSheetOpensItsDeliveryMenu() {
        val home = home()
        // The first tap expands the kitchen's row in the list; the second picks its plan, which
        // raises the bottom sheet.
        tap("Chef Amira", home.binding.homeRecyclerView)
        tap("Keto Balance", home.binding.homeRecyclerView)
        waitFor { home.bottomSheet?.state == BottomSheetBehavior.STATE_EXPANDED }
        val sheet = home.binding.bottomSheet
        // With the one-week default the sheet shows both prices, 66.00 and 60.00, and no recurring
        // price line.
        assertEquals("£66.00 £60.00", sheet.price.text.toString())
        assertFalse(sheet.priceLLRecurring.isShown)
        tap("4 Weeks", sheet.bottomSheetRoot)
        // For four weeks the prices are 240.00 and 216.00, and the recurring line shows 54.00,
        // which is 216.00 / 4.
        assertEquals("£240.00 £216.00", sheet.price.text.toString())
        assertEquals("£54.00", sheet.priceRecurring.text.toString())
        // The label is read before the tap so it can be compared with start_date in the arguments.
        val start = home.dateLabels!![1]
        tap(sheet.recyclerViewDateSelection.findViewHolderForAdapterPosition(1)!!.itemView)
        sheet.done.performClick()
        val menu = waitFor { fragment() as? DeliveryMenuFragment }
        waitFor { menu.svm.deliveryMenu != null }
        val args = menu.requireArguments()
        // The arguments carry the whole choice as strings: old_price is the undiscounted 240.00,
        // and recurring_price is the weekly 54.00.
        assertEquals(listOf("1", "11", "2", "4 Weeks", start, "Chef Amira", "Keto Balance", "2", "1", "4", "240.00", "54.00", "1", "1"),
            listOf("main_plan", "sub_plan", "type", "typeName", "start_date", "main_plan_name", "sub_plan_name", "noOfMeals",
                "noOfSnacks", "no_of_weeks", "old_price", "recurring_price", "discount_status", "klarna_status").map { args.getString(it) })
        assertTrue(args.getBoolean("show_recurring_ui"))
        // Four weeks give four menu pages; the one-week menu later shows 1/1.
        assertEquals("1/4", menu.binding.pageNumber.text.toString())
    }

    @Test
    fun searchFilterFavouriteAndBannerOnTheHomeScreen() {
        val home = home()
        val kitchens = { texts(home.binding.homeRecyclerView) }
        // A kitchen that came without a name is left out of a search instead of stopping it.
        home.retailerInfluencers.add(home.retailerInfluencers[0].copy(name = null))
        // The search icon opens the search box. Each text change filters the list once the looper
        // runs.
        home.binding.searchImage.performClick()
        home.binding.editTextSearch.setText("karim")
        idle()
        // Matching ignores case: the lowercase query finds the kitchen with a capitalised name.
        // The nameless copy is skipped rather than stopping the filter.
        assertTrue("Coach Karim" in kitchens() && "Chef Amira" !in kitchens())
        home.binding.editTextSearch.setText("nobody")
        idle()
        assertEquals(emptyList<String>(), kitchens())
        // Clearing the search brings every kitchen back.
        home.binding.deleteSearchImage.performClick()
        idle()
        assertTrue(kitchens().containsAll(listOf("Chef Amira", "Coach Karim")))

        // This is kept because driver.current changes once the filter screens start.
        val mainActivity = main
        home.binding.filterImage.performClick()
        val categories = waitFor { driver.current as? FilterCategoryActivity }
        waitFor { "Diet" in driver.screen() }
        tap("Diet")
        val items = waitFor { driver.current as? FilterItemActivity }
        tap("Vegan")
        items.binding.done.performClick()
        // Recreated (as on rotation) while the item screen is open, the category screen gets its
        // result after onStart, before any groups are back (here the network is down); it stays.
        Backend.offline {
            // buildActivity runs only create and start. receiveResult then delivers the item
            // screen's result before resume, which is the order the comment above describes.
            val recreated = Robolectric.buildActivity(FilterCategoryActivity::class.java, categories.intent).create().start()
            shadowOf(recreated.get()).receiveResult(items.intent, shadowOf(items).resultCode, shadowOf(items).resultIntent)
            assertFalse(recreated.resume().visible().get().isFinishing)
        }
        // The real category screen then gets the same result, and its done button returns to main.
        driver.returnTo(categories, items)
        categories.binding.done.performClick()
        driver.returnTo(mainActivity, categories)
        // After the Vegan filter the second kitchen is gone. The first kitchen keeps only the
        // plans that match.
        waitFor { "Coach Karim" !in kitchens() }
        tap("Chef Amira", home.binding.homeRecyclerView)
        assertTrue("Green Plate" in kitchens() && "Keto Balance" !in kitchens())

        // The seed user has Green Plate as a favourite: unliking it is stored.
        val like = rowOf("Green Plate", home.binding.homeRecyclerView).findViewById<View>(R.id.favorite)!!
        tap(like)
        // The stub keys favourites by customer id 1. The wait ends once that list is empty.
        waitFor { Backend.get("/stub/state").getAsJsonObject("favourites").getAsJsonArray("1").isEmpty }
        tap(like)
        // Liking again restores the one id the seed had.
        waitFor { Backend.get("/stub/state").getAsJsonObject("favourites").getAsJsonArray("1").toString() == "[\"12\"]" }

        // The banner opens the promoted plan's sheet directly, with the same prices as picking the
        // plan by hand.
        tap("Try Keto Balance - 10% off")
        waitFor { home.bottomSheet?.state == BottomSheetBehavior.STATE_EXPANDED }
        assertEquals("Keto Balance", home.binding.bottomSheet.heading1.text.toString())
        assertEquals("£66.00 £60.00", home.binding.bottomSheet.price.text.toString())
    }

    // ---------------------------------------------------------------- J17 meals

    @Test
    fun mealsPickedForADayThenDoneLeadToTheAddressForm() {
        val menu = deliveryMenu("1 Week")
        // One week gives a single menu page.
        assertEquals("1/1", menu.binding.pageNumber.text.toString())
        tap(viewStarting("Day 1"))
        val day = waitFor { fragment() as? MealSelectionFragment }
        waitFor { day.binding.recyclerView.adapter != null }
        val items = (day.binding.recyclerView.adapter as MealMenuAdapter).items!!
        // Meals and snacks share one adapter list, so it is split by isSnack to target each kind.
        val meals = items.indices.filter { !items[it]!!.isSnack() }
        val snacks = items.indices.filter { items[it]!!.isSnack() }
        // The plan allows two meals and one snack, and the counter confirms both meals were
        // counted.
        pick(day, meals[0]); pick(day, meals[1]); pick(day, snacks[0])
        assertEquals("Meals 2 of 2", day.binding.mealCountText.text.toString())
        day.binding.doneButton.performClick()
        waitFor { fragment() is DeliveryMenuFragment }
        val first = menu.svm.deliveryMenu!!.deliveryDates!![0]!!.singleList!![0]!!.subDatesArray!![0]!!
        // Done writes the picks back into the first delivery day: it is marked Y and holds the
        // three item ids.
        assertEquals("Y", first.isSeleted)
        assertEquals(setOf(items[meals[0]]!!.id, items[meals[1]]!!.id, items[snacks[0]]!!.id), first.selectedIDsNew!!.toSet())

        // With the network down Done says so, and the menu stays for another try.
        Backend.offline {
            menu.binding.done.performClick()
            waitFor { context.getString(R.string.something_went_wrong) in dialogText() }
            closeDialog()
            // The failed request must also close the menu's progress dialog.
            assertFalse(menu.progressDialog!!.isShowing)
            assertTrue(fragment() is DeliveryMenuFragment)
        }
        // The main loop runs for 600 ms before Done is tried again online.
        driver.run(600)
        (fragment() as DeliveryMenuFragment).binding.done.performClick()
        val form = addressForm()
        val args = form.requireArguments()
        val last = menu.svm.deliveryMenu!!.deliveryDates!!.last()!!.singleList!!.last()!!.subDatesArray!!.last()!!.date
        // end_date is the date of the last sub date in the last delivery week.
        assertEquals(last, args.getString("end_date"))
        assertEquals("AddressFragment", args.getString("comeBackToBackStackOnPressBackInPaymentPage"))
        assertEquals("GBP", SessionStore.getSavedCountry()?.currency_code)  // refreshed from getCountryList
        // The seed user's one saved address is loaded into the form.
        assertEquals("Home", form.addressList.single().addressName)
    }

    @Test
    fun mealAndSnackLimitsHoldAndDoneNeedsTheFullCount() {
        deliveryMenu("1 Week")
        tap(viewStarting("Day 1"))
        val day = waitFor { fragment() as? MealSelectionFragment }
        waitFor { day.binding.recyclerView.adapter != null }
        val items = (day.binding.recyclerView.adapter as MealMenuAdapter).items!!
        val meals = items.indices.filter { !items[it]!!.isSnack() }
        val snacks = items.indices.filter { items[it]!!.isSnack() }

        // With one meal of two picked, Done is refused and the day stays open.
        pick(day, meals[0])
        day.binding.doneButton.performClick()
        assertTrue(dialogText().any { it.startsWith("Please select 2 meals") })
        closeDialog()
        assertTrue(fragment() is MealSelectionFragment)

        // A third meal is refused and stays unselected.
        pick(day, meals[1]); pick(day, meals[2])
        assertTrue("2 Meals Already Selected, Please Remove a Meal To Make This Selection" in dialogText())
        closeDialog()
        assertFalse(items[meals[2]]!!.isSelectedInView)
        // Raising a meal's quantity counts against the same limit, so with two meals picked it is
        // refused.
        row(day, meals[0]).findViewById<View>(R.id.qtyPlus)!!.performClick()
        assertTrue(dialogText().any { it.startsWith("2 Meals Already Selected") })
        closeDialog()
        // Picking meals[1] again unselects it. That frees the slot, so the first meal's quantity
        // can rise to 2.
        pick(day, meals[1])
        row(day, meals[0]).findViewById<View>(R.id.qtyPlus)!!.performClick()
        assertEquals(2, items[meals[0]]!!.quantityInView)
        // The snack limit is one, so a second snack is refused.
        pick(day, snacks[0]); pick(day, snacks[1])
        assertTrue(dialogText().any { it.startsWith("1 Snacks Already Selected") })
        closeDialog()
        assertEquals("Meals 2 of 2", day.binding.mealCountText.text.toString())
        assertEquals("Snacks 1 of 1", day.binding.snackCountText.text.toString())
        day.binding.doneButton.performClick()
        waitFor { fragment() is DeliveryMenuFragment }
        // On Done, the quantity shown in the view is written to quantity as the string "2".
        assertEquals("2", items[meals[0]]!!.quantity)
    }

    @Test
    fun aGuestSkippingGetsTheDefaultMealsAfterLoggingIn() {
        // With the session marked as skipped, home() leaves the user unset, so Skip asks the guest
        // to log in.
        SessionStore.setSkipped(context, true)
        val menu = deliveryMenu("1 Week")
        val mainActivity = main
        menu.binding.skip.performClick()
        // Confirming Skip brings up the login prompt. Tapping login starts LoginActivity with
        // Redirected set to 1.
        tap(context.getString(R.string.yes), dialog()!!)
        assertTrue(dialogText().contains(context.getString(R.string.plsLoginToUseTheFeture)))
        tap(context.getString(R.string.login), dialog()!!)
        val login = waitFor { driver.current as? LoginActivity }
        assertEquals(1, login.intent.getIntExtra("Redirected", 0))
        // The login screen (J7) stores the user and returns OK.
        SessionStore.saveUser(context, JsonParser.parseString(USER).asJsonObject)
        login.setResult(Activity.RESULT_OK)
        login.finish()
        // returnTo hands the OK result to main, which then carries on with the skip.
        driver.returnTo(mainActivity, login)
        addressForm()
        val days = menu.svm.deliveryMenu!!.deliveryDates!!.flatMap { it!!.singleList!! }.flatMap { it!!.subDatesArray!! }
        // Skip selects exactly the items flagged defaultMenu "1" on every delivery day.
        assertTrue(days.all { d -> d!!.menu!!.all { it!!.isSelected == (it.defaultMenu == "1") } })
    }

    // ---------------------------------------------------------------- J19 summary and payment

    @Test
    fun aPaidOrderReachesTheThanksScreen() {
        val summary = summary("4 Weeks")
        // These taps choose a snack, a delivery slot, a contact preference and a payment option.
        // The codes they store are checked below.
        tap("Protein bar pack")
        tap("AM")
        tap("WhatsApp message")
        tap("Klarna")
        summary.binding.termsCheckBox.performClick()
        summary.binding.policyCheckbox.performClick()
        val shownTotal = summary.binding.pl.total.text.toString()
        summary.binding.nextButton.performClick()
        val payment = waitFor { driver.current as? PaymentActivity }
        val orderId = payment.intent.getStringExtra("order_id")!!
        val order = Backend.get("/stub/state").getAsJsonObject("orders").getAsJsonObject(orderId)
        // The stub stored the same price the summary showed, once the £ sign is added.
        assertEquals("£" + order.get("price").asString, shownTotal)
        assertEquals(listOf("1", "FN", "2", "1"), listOf("snacks_id", "delivery_FN_AN", "preffered_delivery", "klarna_status").map { order.get(it).asString })
        // The stub marks the order paid before the page is loaded, so the page's result leads to
        // the thanks screen.
        Backend.post("/stub/pay", JsonObject().apply { addProperty("order_id", orderId) })
        loadPaymentPage(payment)
        waitFor { driver.current is ThanksActivity }
        // The thanks screen shows the stub's random order id after "# ".
        assertTrue("# " + order.get("random_order_id").asString in driver.screen())
    }

    @Test
    fun untickedBoxesAreRefusedAndAnUnpaidOrderShowsThePaymentError() {
        val summary = summary("1 Week")
        // Terms are checked before the allergy policy: with both boxes unticked, only the terms
        // message shows.
        summary.binding.nextButton.performClick()
        assertTrue(context.getString(R.string.Please_agree_Gastro_terms_and_conditions) in dialogText())
        closeDialog()
        summary.binding.termsCheckBox.performClick()
        summary.binding.nextButton.performClick()
        assertTrue(context.getString(R.string.please_agree_Gastro_food_allergies_policy) in dialogText())
        closeDialog()
        summary.binding.policyCheckbox.performClick()
        val mainActivity = main
        summary.binding.nextButton.performClick()
        val payment = waitFor { driver.current as? PaymentActivity }
        // Nothing marks this order paid, so the page's result leads to ErrorActivity and paid
        // stays "0".
        loadPaymentPage(payment)
        val error = waitFor { driver.current as? ErrorActivity }
        assertEquals("0", Backend.get("/stub/state").getAsJsonObject("orders")
            .getAsJsonObject(payment.intent.getStringExtra("order_id")).get("paid").asString)
        // Back from the error page cancels the payment page, which takes the user back before the address form.
        error.binding.backToSummary.performClick()
        // returnTo delivers the error screen's result, which finishes the payment screen. Main
        // then shows the delivery menu again.
        driver.returnTo(payment, error)
        assertTrue(payment.isFinishing)
        driver.returnTo(mainActivity, payment)
        waitFor { fragment() is DeliveryMenuFragment }
    }

    @Test
    fun aFailedCountryConfirmationShowsTheFailureAndClosesTheProgress() {
        // An area left from another country: the booking asks to confirm the delivery country.
        SessionStore.saveArea(context, SimpleArea("Dubai", "4"))
        val summary = summary("1 Week")
        summary.binding.termsCheckBox.performClick()
        summary.binding.policyCheckbox.performClick()
        summary.binding.nextButton.performClick()
        // Waits for the confirmation dialog, told apart from others by its countryTextView.
        val confirm = waitFor { dialog()?.takeIf { it.findViewById<View>(R.id.countryTextView) != null } }
        Backend.offline {
            confirm.findViewById<View>(R.id.positive)!!.performClick()
            waitFor { context.getString(R.string.something_went_wrong) in dialogText() }
            // No progress dialog may stay showing after the failure, and the confirmation stays up
            // for another try.
            assertFalse(ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing })
            assertTrue(confirm.isShown)
        }
    }

    @Test
    fun totalsFollowSnacksPromoCodesAndRecurringPayment() {
        val summary = summary("4 Weeks")
        val pl = summary.binding.pl
        // totalDeliveryDays comes from the SavedMenu argument, so the expected delivery charge
        // follows the menu at 1.50 per delivery.
        val deliveries = summary.requireArguments().getParcelable<SavedMenu>("SavedMenu")!!.totalDeliveryDays!!.toBigDecimal()
        val charge = "1.50".toBigDecimal() * deliveries
        // Tax is 5% of the 216.00 plan price plus delivery. For example, 20 deliveries give (216 +
        // 30) × 0.05 = 12.30.
        val tax = ("216".toBigDecimal() + charge) * "0.05".toBigDecimal()
        // Rounds half-even to two places, which is how the expected texts are built.
        fun money(x: BigDecimal) = "£" + x.setScale(2, RoundingMode.HALF_EVEN)
        assertEquals(money(tax), pl.tax.text.toString())
        assertEquals(money("216".toBigDecimal() + charge + tax), pl.total.text.toString())

        // The invalid code is refused and leaves the totals alone. SAVE5 then takes 5.00 off.
        applyPromo(summary, "NOPE")
        applyPromo(summary, "SAVE5")
        assertEquals("- £5.00", pl.couponDiscount.text.toString())
        // The discount lowers the plan price to 211, while tax keeps its value from before the
        // discount.
        assertEquals(money("211".toBigDecimal() + charge + tax), pl.total.text.toString())
        summary.binding.coupenCode.performClick()  // remove
        // TENOFF takes 10% of 216.00, which is 21.60, leaving 194.40.
        applyPromo(summary, "TENOFF")
        assertEquals("- £21.60", pl.couponDiscount.text.toString())
        assertEquals(money("194.40".toBigDecimal() + charge + tax), pl.total.text.toString())

        // Paying weekly hides the coupon control and makes the total the weekly 54.00.
        summary.binding.payRecurringLayout.performClick()
        idle()
        assertFalse(summary.binding.coupenCode.isShown)
        assertEquals("£54.00", pl.total.text.toString())
        tap("Fruit box")
        // The snack raises total0 by 6.00 to 60.00, while the weekly total stays 54.00.
        assertEquals("£60.00", pl.total0.text.toString())
        assertEquals("£54.00", pl.total.text.toString())
        // Four weeks paid weekly leave three further payments after the first.
        assertEquals(context.getString(R.string.next_3_weekly_payments_of, "3"), pl.totalLabel.text.toString())

        // Paid weekly, the order stored is the plan's old price and the snack, as the summary sends it.
        summary.binding.termsCheckBox.performClick()
        summary.binding.policyCheckbox.performClick()
        summary.binding.nextButton.performClick()
        val payment = waitFor { driver.current as? PaymentActivity }
        val order = Backend.get("/stub/state").getAsJsonObject("orders").getAsJsonObject(payment.intent.getStringExtra("order_id"))
        // The stored price of 246.00 is the old price 240.00 plus the 6.00 snack; plan_cost keeps
        // 240.00.
        assertEquals(listOf("1", "246.00", "240.00"), listOf("recurring_status", "price", "plan_cost").map { order.get(it).asString })
    }

    @Test
    fun aFreeDeliveryIsShownFreeAndLeftOutOfTheTotal() {
        // With this config the summary shows delivery as free. Tax still includes 1.50 per
        // delivery, but the total is only 216 plus that tax.
        Backend.post("/stub/config", JsonParser.parseString("""{"delivery_charge_type":"2"}""").asJsonObject)
        val summary = summary("4 Weeks")
        val pl = summary.binding.pl
        val deliveries = summary.requireArguments().getParcelable<SavedMenu>("SavedMenu")!!.totalDeliveryDays!!.toBigDecimal()
        val tax = ("216".toBigDecimal() + "1.50".toBigDecimal() * deliveries) * "0.05".toBigDecimal()
        assertEquals(context.getString(R.string.free), pl.deliveryCharge.text.toString())
        assertEquals("£" + ("216".toBigDecimal() + tax).setScale(2, RoundingMode.HALF_EVEN), pl.total.text.toString())
    }

    // ---------------------------------------------------------------- the way there

    private fun home(): HomeFragment {
        // A stored user is kept and a skipped guest stays a guest; only when neither holds is the
        // seed user saved.
        if (SessionStore.getUser() == null && !SessionStore.isSkipped(context)) {
            SessionStore.saveUser(context, JsonParser.parseString(USER).asJsonObject)
        }
        driver.launch()
        // Up to 10 seconds for the first kitchen to appear, which means the home list has loaded.
        driver.run(millis = 10000) { it is MainActivity && "Chef Amira" in driver.screen() }
        return fragment() as HomeFragment
    }

    /** Home -> Chef Amira's Keto Balance -> [type] -> Continue: the delivery menu, loaded. */
    private fun deliveryMenu(type: String): DeliveryMenuFragment {
        val home = home()
        tap("Chef Amira", home.binding.homeRecyclerView)
        tap("Keto Balance", home.binding.homeRecyclerView)
        waitFor { home.bottomSheet?.state == BottomSheetBehavior.STATE_EXPANDED }
        tap(type, home.binding.bottomSheet.bottomSheetRoot)
        home.binding.bottomSheet.done.performClick()
        val menu = waitFor { fragment() as? DeliveryMenuFragment }
        // The page number text is empty until the menu is shown, so the wait needs both the menu
        // data and that text.
        waitFor { menu.svm.deliveryMenu != null && menu.binding.pageNumber.text.isNotEmpty() }
        return menu
    }

    /** The address form, once its area list has come and its posted selection ran, so that no reply lands after the test. */
    private fun addressForm(): AddressFragment {
        val form = waitFor { fragment() as? AddressFragment }
        waitFor { form.areaList != null }
        idle()
        return form
    }

    /** The delivery menu with the default meals (Skip), then the saved address "Home" on the address form. */
    private fun summary(type: String): SummaryFragment2 {
        val menu = deliveryMenu(type)
        // Skip, confirmed with yes, fills every day with the default meals, so the summary is
        // reached without picking any.
        menu.binding.skip.performClick()
        tap(context.getString(R.string.yes), dialog()!!)
        val form = waitFor { fragment() as? AddressFragment }
        // Waits until the saved address is the sheet's only row, then picks it to fill the form.
        waitFor { form.binding.bottmSheet1.recyclerAddressListINBS.adapter?.itemCount == 1 }
        tap(form.binding.bottmSheet1.recyclerAddressListINBS.findViewHolderForAdapterPosition(0)!!.itemView)
        waitFor { form.binding.postCode.text.isNotEmpty() }
        form.binding.save.performClick()
        val summary = waitFor { fragment() as? SummaryFragment2 }
        // The summary is ready once the total is shown and the snack adapter exists, which the
        // snack taps in the tests need.
        waitFor { summary.binding.pl.total.text.isNotEmpty() && summary.snackAdapter != null }
        return summary
    }

    private fun applyPromo(summary: SummaryFragment2, code: String) {
        val mainActivity = main
        // This control opens PromoCodeDialogActivity; when a code is already applied, the tests
        // use the same click to remove it.
        summary.binding.coupenCode.performClick()
        val promo = waitFor { driver.current as? PromoCodeDialogActivity }
        promo.binding.promoCodeEditText.setText(code)
        promo.binding.redeemButton.performClick()
        // A valid code finishes the dialog; an invalid one sets an error on the field instead.
        waitFor { promo.isFinishing || promo.binding.promoCodeEditText.error != null }
        if (!promo.isFinishing) {
            assertEquals("This promo code is not valid", promo.binding.promoCodeEditText.error.toString())
            promo.binding.closeImage.performClick()
        }
        // returnTo passes the dialog's result back to main so the summary can apply it.
        driver.returnTo(mainActivity, promo)
        idle()
    }

    /**
     * What the web view would do with the payment page (Robolectric's loads nothing): fetch the
     * URL the activity loaded, follow its redirect, then report the page and its body text.
     */
    private fun loadPaymentPage(payment: PaymentActivity) {
        val web = payment.binding.webView
        val url = shadowOf(web).lastLoadedUrl
        // The loaded URL must carry this order's id.
        assertTrue(url, url.contains("influancer/payment_menu?order_id=" + payment.intent.getStringExtra("order_id")))
        // This is a real HTTP fetch from the stub. HttpURLConnection follows the redirect, so
        // after reading, connection.url is the page the fetch ended on.
        val connection = URL(url).openConnection() as HttpURLConnection
        val html = connection.inputStream.bufferedReader().readText()
        val finalUrl = connection.url.toString()
        val client = shadowOf(web).webViewClient
        // Both URLs are reported as started, in the order a browser would report them, and only
        // the final one as finished.
        client.onPageStarted(web, url, null)
        client.onPageStarted(web, finalUrl, null)
        client.onPageFinished(web, finalUrl)
        val body = Regex("<body>(.*)</body>", RegexOption.DOT_MATCHES_ALL).find(html)!!.groupValues[1]
        // evaluateJavascript hands back a JSON-encoded value, so the body is passed as a quoted,
        // escaped JSON string.
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(JsonPrimitive(body).toString())
    }

    // ---------------------------------------------------------------- screen helpers

    private fun fragment() = (driver.current as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.container)

    /**
     * Runs every task due now on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Any> waitFor(millis: Long = 10000, value: () -> T?): T {
        var result: T? = null
        // A result counts only when it is non-null and not false, so Boolean checks work too. An
        // exception, such as from a view not yet bound, counts as not ready yet.
        driver.run(millis) { result = try { value()?.takeIf { it != false } } catch (e: Exception) { null }; result != null }
        // On timeout, the error lists the shown texts and any dialog's texts, to show where the
        // flow stopped.
        return result ?: error("gave up waiting; screen: ${driver.screen()} dialog: ${dialogText()}")
    }

    private fun shown(root: View): Sequence<View> = sequence {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (root.isShown) {
            yield(root)
            if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(shown(root.getChildAt(i)))
        }
    }

    /**
     * Returns the visible, non-blank texts in tree order.
     */
    private fun texts(root: View) = shown(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }.toList()

    private fun screenRoot() = driver.current!!.window.decorView

    private fun viewWithText(text: String, root: View = screenRoot()): View =
        shown(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
            ?: error("no \"$text\" in ${shown(root).filterIsInstance<TextView>().map { it.text.toString() }.toList()}")

    private fun viewStarting(text: String): View =
        shown(screenRoot()).filterIsInstance<TextView>().first { it.text.startsWith(text) }

    /** Taps [text] as a finger would: the first such text that a view around it takes clicks for. */
    private fun tap(text: String, root: View = screenRoot()) =
        tap(shown(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && clickTarget(it) != null }
            ?: viewWithText(text, root))

    /**
     * Walks up from the view to the first ancestor with a click listener. It returns null at the
     * root, whose parent is not a View.
     */
    private fun clickTarget(view: View): View? {
        var target: View? = view
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        return target
    }

    private fun tap(view: View) {
        // Fails if nothing above the view takes clicks. The 300 ms run lets the click's effects
        // happen.
        clickTarget(view)!!.performClick()
        driver.run(300)
    }

    /** The list row that holds [text]. */
    private fun rowOf(text: String, root: View): View {
        var view = viewWithText(text, root)
        // Climbs until the parent is the list itself, so the returned view is the row's item view.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    private fun row(day: MealSelectionFragment, position: Int): View {
        // Scrolling and then idling lay the row out; findViewHolderForAdapterPosition is null for
        // rows not laid out.
        day.binding.recyclerView.scrollToPosition(position)
        idle()
        return day.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun pick(day: MealSelectionFragment, position: Int) {
        // clicker1 toggles the pick, so picking the same row twice unselects it.
        row(day, position).findViewById<View>(R.id.clicker1)!!.performClick()
        idle()
    }

    private fun dialog(): View? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !is ProgressDialog }?.window?.decorView

    private fun dialogText(): List<String> =
        dialog()?.let { d -> shown(d).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }.toList() }.orEmpty()

    private fun closeDialog() {
        // Dismisses every such dialog, not only the last, then runs the looper so the dismiss
        // callbacks run.
        ShadowDialog.getShownDialogs().filter { it.isShowing && it !is ProgressDialog }.forEach { it.dismiss() }
        idle()
    }
}
