/*
 * Shows the final summary of a meal-plan subscription built from the fragment arguments, lets the
 * user choose a snack, a coupon, a card or klarnaLayout payment and pay-now or recurring billing,
 * then books the order and opens the payment page. updateTotals is the one place prices are worked
 * out: a snack tap, a coupon result or removal, a pay-now or recurring toggle, a delivery-time
 * change and a successful tax load all call it. It rewrites the price views and writes the pricing
 * fields into the shared jsonRequest. submitBooking adds user, plan and address fields to that
 * same object and posts it, so the booking carries the prices from the latest updateTotals run.
 * Tax and delivery values arrive later from loadTaxAndDelivery, and until then taxData is null and
 * both are left out of the totals.
 */
package address

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.core.view.iterator
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SnackAdapter
import config.ApiConfig
import app.dialog.showFragmentInfoDialog
import app.dialog.showFragmentMessageDialog
import app.dialog.showFragmentResolvedMessageDialog
import app.dialog.showSavedCountryAlert
import app.store.SessionStore
import app.store.TextSpans
import app.store.ViewUtils
import app.store.formatDate
import app.store.addOnItemClickListener
import app.ui.binding.PreferredItemBinding
import app.ui.binding.SummaryNewBinding
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.activities.PaymentActivity
import com.zenvatra.gastro.meals.activities.PromoCodeDialogActivity
import com.zenvatra.gastro.meals.activities.TermsActivity
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.PreferredDelivery
import com.zenvatra.gastro.meals.pojo.PromoData
import com.zenvatra.gastro.meals.pojo.SavedMenu
import com.zenvatra.gastro.meals.pojo.Snack
import com.zenvatra.gastro.meals.pojo.TaxData
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

/**
 * Takes all its inputs from its arguments: most are read as strings, and show_recurring_ui is read
 * as a boolean.
 */
class SummaryFragment2 : BaseFragment() {
    lateinit var binding: SummaryNewBinding
    /**
     * Stays null until loadSnacks receives a non-empty list, so selectedSnack() is null and the
     * snack price counts as 0 until then.
     */
    var snackAdapter: SnackAdapter? = null
    /**
     * Set from the promo dialog result in onActivityResult and cleared by onPromoRemoved and
     * onPayRecurringClicked; updateTotals applies it whenever it is non-null.
     */
    private var promo: PromoData? = null
    /**
     * Created once in onCreate and filled in place by both updateTotals and submitBooking;
     * addProperty replaces a key that is already present, so each run overwrites the earlier
     * values.
     */
    private lateinit var jsonRequest: JsonObject
    /**
     * Stored by loadTaxAndDelivery even when the response status is not "200"; its flags decide
     * whether updateTotals shows and adds tax and delivery.
     */
    var taxData: TaxData? = null
    /**
     * taxAmount is a percentage string and deliveryCharge is a per-delivery amount; updateTotals
     * multiplies deliveryCharge by savedMenu.totalDeliveryDays.
     */
    var taxAmount: String? = null
    var deliveryCharge: String? = null
    /**
     * When this is not blank, validateAndSubmit shows it in an info dialog and books only from
     * that dialog's callback.
     */
    var confirmDescription: String? = null
    /**
     * Options used to build the contact-method rows; selectedDelivery holds the tapped one, or
     * null, in which case "0" is sent as preffered_delivery.
     */
    var preferredDeliveries: ArrayList<PreferredDelivery>? = null
    private var selectedDelivery: PreferredDelivery? = null
    private var savedMenu: SavedMenu? = null
    private var mealNames = ArrayList<String>()
    private var mealTypes = ArrayList<String>()
    private val daysList = arrayOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
    private val sdfMonth = SimpleDateFormat("MMMM")
    private val sdf = SimpleDateFormat("dd-MM-yyyy")
    private var position = -1
    private var fetchSize = 100
    /**
     * Request code for the promo dialog; the payment page uses 821, and onActivityResult tells the
     * two apart.
     */
    private val REQUEST_CODE = 377
    /**
     * "1" shows the preferred contact rows and label; loadTaxAndDelivery replaces it with the
     * server value.
     */
    var preferredContactMethod = "0"
    /**
     * Rounds to cents with banker's rounding, for example 2.345 becomes "2.34", 2.355 becomes
     * "2.36" and 7 becomes "7.00".
     */
    private fun formatWithTwoDecimals(decimal: BigDecimal): String {
        return decimal.setScale(2, RoundingMode.HALF_EVEN).toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request lives in onCreate rather than in the view callbacks, so it belongs to the
        // fragment instance and outlasts a view rebuilt from the back stack.
        jsonRequest = ViewUtils.createRequestParams()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SummaryNewBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setScreenName("Summary")
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            for (edt in arrayOf(likesInput, allergiesInput)) {
                ViewUtils.setupInput(edt)
            }
            // savedMenu supplies the price, calorie, totalDeliveryDays and customerMenuId used
            // later by updateTotals and submitBooking; when it is absent the price counts as 0.
            savedMenu = arguments?.getParcelable<SavedMenu>("SavedMenu")
            text1.text = arguments?.getString("main_plan_name")
            text2.text = arguments?.getString("sub_plan_name")
            text3.text = "${savedMenu?.calorie} ${getString(R.string.calories)}"
            text4.text = "${arguments?.getString("noOfMeals")} ${getString(R.string.meals)}, ${arguments?.getString("noOfSnacks")} ${getString(R.string.snacks_Original)}"
            summaryDl.startDate.text = formatDate(arguments?.getString("start_date"))
            summaryDl.endDate.text = formatDate(arguments?.getString("end_date"))
            summaryDl.typeName.text = arguments?.getString("typeName")
            // Builds one "label : value" line per pair, with the label in the book font and the
            // value in the medium font, and puts a newline between pairs but not after the last
            // one, for example "A : 1\nB : 2".
            val deliveryAddressPairList = arguments?.getParcelableArrayList<AddressKeyValues>("deliveryAddressPairList")
            val labelColor = "#222222".toColorInt()
            val valueColor = "#3D4246".toColorInt()
            deliveryAddress.text = ""
            deliveryAddressPairList?.forEachIndexed { index, pair ->
                deliveryAddress.append(TextSpans.build { TextSpans.foregroundColor(labelColor, TextSpans.typeface("${pair.label} : ", requireContext(), R.font.fontName_gotham_book)) })
                deliveryAddress.append(TextSpans.build { TextSpans.foregroundColor(valueColor, TextSpans.typeface(pair.value, requireContext(), R.font.fontName_gotham_medium)) })
                if (index != deliveryAddressPairList.size - 1) deliveryAddress.append("\n")
            }
            ViewUtils.loadImage(backdropImage, arguments?.getString("plan_image_for_summary"), ApiConfig.loungeImageUrl)
            // The English text is used when AppApplication.isSecondLanguage is false, the Arabic text otherwise.
            // Both open the same terms page.
            if (!AppApplication.isSecondLanguage) {
                termsText.text = TextUtils.concat(
                    TextSpans.build {  TextSpans.italic("I Confirm and Accept The ")},
                    TextSpans.build {
                        TextSpans.clickable(
                            TextSpans.underline(TextSpans.foregroundColor(Color.parseColor("#424242"), "Terms and Conditions")),
                            {
                                val myIntent = Intent(activity, TermsActivity::class.java)
                                myIntent.putExtra("pageTitle", R.string.terms_and_policy)
                                startActivity(myIntent)
                            }, termsText
                        )
                    })
            } else {
                termsText.text = TextUtils.concat(
                    TextSpans.build {  TextSpans.italic( "أؤكد وأوافق على ")},
                    TextSpans.build {
                        TextSpans.clickable(
                            TextSpans.underline(TextSpans.foregroundColor(Color.parseColor("#424242"), "الشروط والأحكام الشركة")), {
                                val myIntent =
                                    Intent(activity, TermsActivity::class.java)
                                myIntent.putExtra(
                                    "pageTitle",
                                    R.string.terms_and_policy
                                )
                                startActivity(myIntent)

                            }, termsText
                        )
                    })
            }
            // Same pattern as the terms text, with a link that opens TermsActivity on the allergy
            // policy page.
            if (!AppApplication.isSecondLanguage) {

                policyText.setText(
                    TextUtils.concat(
                        TextSpans.build {  TextSpans.italic(  "I Confirm and Accept The ")},
                        TextSpans.build {
                            TextSpans.clickable(
                                TextSpans.underline(
                                    TextSpans.foregroundColor(
                                        Color.parseColor("#424242"), "Food Allergies Policy"
                                    )
                                ), {
                                    val myIntent = Intent(activity, TermsActivity::class.java)
                                    myIntent.putExtra(
                                        "pageTitle",
                                        R.string.allergies_food_intolerance
                                    )
                                    startActivity(myIntent)
                                }, policyText
                            )
                        }, )

                )
            } else {
                policyText.setText(
                    TextUtils.concat(
                        TextSpans.build {  TextSpans.italic( "أؤكد وأوافق على ")},
                        TextSpans.build {
                            TextSpans.clickable(
                                TextSpans.underline(
                                    TextSpans.foregroundColor(
                                        Color.parseColor("#424242"), "شروط الحساسية الغذائية"
                                    )
                                ), {
                                    val myIntent = Intent(activity, TermsActivity::class.java)
                                    myIntent.putExtra(
                                        "pageTitle",
                                        R.string.allergies_food_intolerance
                                    )
                                    startActivity(myIntent)
                                }, policyText
                            )
                        }, )

                )
            }
            // These are plain views that toggle isSelected rather than real checkboxes;
            // validateAndSubmit reads that flag.
            termsCheckBox.setOnClickListener { it.isSelected = it.isSelected.not() }
            policyCheckbox.setOnClickListener { it.isSelected = it.isSelected.not() }
            // The button runs validation first; the booking is sent only when both agreements are
            // selected.
            nextButton.setOnClickListener {
                validateAndSubmit()
            }
            coupenCode.setOnClickListener { openPromoDialog(it) }
            // Recomputes totals on a delivery-time change; the values submitted for FN or AN come
            // from the amLabel and pmText selection, not from this group.
            radioGroupDeliveryTime.setOnCheckedChangeListener { _, _ ->
                updateTotals()
            }
        }
        // Both loads run as coroutines and finish after this method returns, each calling
        // updateTotals when its data arrives.
        loadSnacks()
        loadTaxAndDelivery()
        // submitBooking reads amLabel and pmText isSelected to send "FN", "AN" or an empty string.
        ViewUtils.setSingleSelection(arrayOf(binding.amLabel, binding.pmText))
        // When this runs before loadTaxAndDelivery has stored its response, preferredContactMethod
        // is still "0" and preferredDeliveries is null, so the section is hidden and empty until
        // the later call fills it.
        try {
            bindPreferredContacts()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        with(binding){
            // The payment-method section is shown only when klarna_status is "1"; otherwise card
            // stays selected and klarna_status is sent as "0".
            paymentMethods.visibility =
                if (arguments?.getString("klarna_status")=="1") View.VISIBLE else View.GONE
            paymentMethodsLL.visibility =
                if (arguments?.getString("klarna_status")=="1") View.VISIBLE else View.GONE
            // Card is the default payment choice; klarnaLayout.isSelected is later sent as
            // klarna_status in the request and in the payment URL.
            cardContainer.isSelected=true
            cardContainer.setOnClickListener { selectCardPayment(binding, it) }
            klarnaLayout.setOnClickListener { selectKlarnaPayment(binding, it) }
            // The pay-now or recurring choice is shown only for show_recurring_ui; pay now is
            // selected by default, so recurring_status is "0" unless the user switches.
            paymentRecurringHeading.visibility =
                if (arguments?.getBoolean("show_recurring_ui") == true) View.VISIBLE else View.GONE
            paymentRecurringLL.visibility =
                if (arguments?.getBoolean("show_recurring_ui") == true) View.VISIBLE else View.GONE
            payNowLayout.isSelected=true
            payNowLayout.setOnClickListener { onPayNowClicked(binding,it) }
            payRecurringLayout.setOnClickListener { onPayRecurringClicked(binding,it) }
            // The installment text uses the no_of_weeks argument as its placeholder value.
            installmentText.text=getString(R.string.a4weekinst,requireArguments().getString("no_of_weeks"))
        }
        
    }

    /**
     * Card and klarnaLayout act as a two-way choice through their isSelected flags, and exactly
     * one of them is set after each tap.
     */
    private fun selectKlarnaPayment(
        summaryBinding: SummaryNewBinding,
        view: View
    ) {
        with(summaryBinding) {
            cardContainer.isSelected = false
            klarnaLayout.isSelected = true
        }

    }

    /**
     * Restores the default card choice and clears the klarnaLayout flag.
     */
    private fun selectCardPayment(
        summaryBinding: SummaryNewBinding,
        view: View
    ) {
        with(summaryBinding) {
            cardContainer.isSelected = true
            klarnaLayout.isSelected = false
        }
    }

    /**
     * Shows the coupon button again, but a coupon dropped by onPayRecurringClicked is not
     * restored, so the user must enter it again.
     */
    private fun onPayNowClicked(summaryBinding: SummaryNewBinding, view: View) {
        with(summaryBinding){
            coupenCode.visibility=View.VISIBLE
            summaryBinding.payNowLayout.isSelected = true
            summaryBinding.payRecurringLayout.isSelected = false
            updateTotals()
        }
    }

      /**
       * Recurring billing takes no coupon: the button is hidden, its label and listener return to
       * the add-coupon state, promo is cleared, and totals are recomputed without a discount.
       */
      private fun onPayRecurringClicked(summaryBinding: SummaryNewBinding, view: View) {
          with(summaryBinding){
              coupenCode.visibility=View.GONE
          }
          binding.coupenCode.setText(R.string.coupen_code)
          binding.coupenCode.setOnClickListener { openPromoDialog(it) }
          promo = null
        summaryBinding.payNowLayout.isSelected = false
        summaryBinding.payRecurringLayout.isSelected = true
        updateTotals()
    }
    /**
     * The dialog gets the sub-plan and subscription type, and its result comes back in
     * onActivityResult under REQUEST_CODE.
     */
    private fun openPromoDialog(view: View) {
        val intent = Intent(activity, PromoCodeDialogActivity::class.java)
        intent.putExtra("plan_id", arguments?.getString("sub_plan"))
        intent.putExtra("subscription_type", arguments?.getString("type"))
        startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * Shows the contact section only when preferredContactMethod is "1" and adds one row per
     * PreferredDelivery.
     */
    fun bindPreferredContacts() {
        binding.preferredContactMethod.visibility =
            if (preferredContactMethod == "1") View.VISIBLE else View.GONE
        binding.preferredContactMethodLabel.visibility =
            if (preferredContactMethod == "1") View.VISIBLE else View.GONE
        // Rows are built only while the container is empty, so repeated calls add no duplicates,
        // and a later change to preferredDeliveries does not rebuild them.
        if (binding.preferredContactMethod.childCount == 0) {
            preferredDeliveries?.forEach { item ->
                val optionBinding = PreferredItemBinding.inflate(
                    LayoutInflater.from(binding.preferredContactMethod.context),
                    binding.preferredContactMethod,
                    false
                )
                binding.preferredContactMethod.addView(optionBinding.getRoot())
                optionBinding.name.text = item.name
                // Each row keeps its PreferredDelivery in its tag so onDeliveryOptionClicked can
                // find the row that matches the stored choice.
                optionBinding.root.isSelected = item == selectedDelivery
                optionBinding.root.tag = item
                optionBinding.root.setOnClickListener {
                    onDeliveryOptionClicked(optionBinding, it)
                }
            }
        }
    }

    /**
     * Stores the tapped option, then walks every row and selects only the row whose tagged item
     * equals it, which clears the row chosen before.
     */
    private fun onDeliveryOptionClicked(optionBinding: PreferredItemBinding, view: View) {
        selectedDelivery = optionBinding.root.tag as PreferredDelivery
        for (row in binding.preferredContactMethod) {
            val preferredDelivery: PreferredDelivery? = row.tag as PreferredDelivery
            row.isSelected = preferredDelivery == selectedDelivery
        }
    }

    /**
     * Total = meal + snack − coupon + tax + charged delivery, for example meal 100, snack 10 and a
     * 20% coupon give 110 − 20 = 90. Tax at 5% on 100 + 2×20 delivery days adds 7, and a charged
     * delivery adds 40, for 137.
     */
    private fun updateTotals() {
        // A missing menu price or snack price counts as 0, so the sums still work before the data
        // loads.
        val mealPrice = BigDecimal(savedMenu?.price ?: "0")
        val snackPrice = BigDecimal(snackAdapter?.selectedSnack()?.price ?: "0")
        val oldDeliveryCharge = BigDecimal.ZERO
        binding.pl.couponDiscountLL.visibility =
            if (promo == null) View.GONE else View.VISIBLE
        // Type "F" is a fixed amount off; any other type is a percentage that applies to the meal
        // price only, never to the snack.
        val fixedDiscount = promo?.type == "F"
        val subTotal = mealPrice.add(snackPrice).add(oldDeliveryCharge)
        // A discount of "20" becomes 0.2; dividing by 100 always ends exactly, so no rounding mode
        // is needed.
        val promoDiscountPercentage = if (promo != null) BigDecimal(
            promo?.discount ?: "0"
        ).divide(BigDecimal("100")) else BigDecimal.ZERO
        // Example: a fixed discount "15" takes off 15.00, while a 20% coupon on a meal price of
        // 100 takes off 100 × 0.2 = 20.
        val promoDiscountCurrency = if (fixedDiscount) {

            BigDecimal(promo?.discount ?: "0")
        } else {
            mealPrice.multiply(promoDiscountPercentage)
        }
        // aggregatedSubtotal collects tax and delivery below, and the recurring branch may later
        // overwrite the total views it fills.
        var aggregatedSubtotal = subTotal.subtract(promoDiscountCurrency)
        binding.pl.snackCost.text = ViewUtils.formatPrice(
            formatWithTwoDecimals(snackPrice), activity
        )
        binding.pl.oldDeliveryCharge.text = ViewUtils.formatPrice(
            formatWithTwoDecimals(oldDeliveryCharge), activity
        )
        binding.pl.couponDiscountLabel.text = getString(R.string.coupon_code_discount)
        binding.pl.couponDiscountLabel.append(" ")
        // Only percentage coupons show their rate: 0.2 × 100 formats as "20.00" and, with ".00"
        // removed, gives " (20%)", while 12.5 stays "12.50".
        if (!fixedDiscount)
            binding.pl.couponDiscountLabel.append(
                ViewUtils.toDisplayText(
                    " (${
                        formatWithTwoDecimals(promoDiscountPercentage * BigDecimal(100)).replace(
                            ".00",
                            ""
                        )
                    }%)"
                )
            )
        binding.pl.couponDiscount.text = ViewUtils.toDisplayText(
            "- ${
                ViewUtils.formatPrice(
                    formatWithTwoDecimals(promoDiscountCurrency), activity
                )
            }"
        )
        // totalTax stays 0 when tax is off, and that 0 is still sent as "tax".
        var totalTax = BigDecimal.ZERO
        // Example: mealPrice 100, deliveryCharge 2 and 20 delivery days give a taxable 140; at a
        // tax of "5" that makes 140 × 5 / 100 = 7.00.
        if (taxData?.taxAvailable == "1") {
            binding.pl.taxLL.visibility = View.VISIBLE
            // tax is charged on the plan price plus the delivery charge for all delivery days
            val deliveryTax = deliveryCharge?.let { ViewUtils.parseDecimal(it) }
                ?.multiply(ViewUtils.parseDecimal(savedMenu?.totalDeliveryDays!!))
            val taxableAmount =   mealPrice.add(deliveryTax)
            val decimalTaxPercent = taxAmount?.let { ViewUtils.parseDecimal(it) } ?: BigDecimal.ZERO
            totalTax = taxableAmount.multiply(decimalTaxPercent)
            totalTax = totalTax.divide(BigDecimal(100))
            binding.pl.tax.text =
                ViewUtils.formatPrice(formatWithTwoDecimals(totalTax), activity)
            aggregatedSubtotal = aggregatedSubtotal.add(totalTax)
        }
        // Delivery type "1" is charged per delivery day and shown with the day count; any other
        // type is shown as free and not added.
        if (taxData?.deliveryChargeAvailable == "1") {
            binding.pl.deliveryChargeLL.visibility = View.VISIBLE
            if (taxData?.deliveryChargeType == "1") {
                binding.pl.deliveryChargeLabel.text =
                    "${getString(R.string.charges_for)} ${savedMenu?.totalDeliveryDays} ${getString(R.string.deliveries)}"
                binding.pl.deliveryCharge.text = deliveryCharge?.let { ViewUtils.parseDecimal(it) }
                    ?.multiply(ViewUtils.parseDecimal(savedMenu?.totalDeliveryDays!!))
                    ?.let { ViewUtils.formatPrice(formatWithTwoDecimals(it), activity) }
            } else {
                binding.pl.deliveryCharge.setText(R.string.free)
            }
            // The per-day charge times the delivery days, for example 2 × 20 = 40 added to the
            // total.
            val actualCharges = deliveryCharge?.let { ViewUtils.parseDecimal(it) }
                ?.multiply(ViewUtils.parseDecimal(savedMenu?.totalDeliveryDays!!))
            // Only a charged delivery is added; a free one (shown as such above) is not.
            if (taxData?.deliveryChargeType == "1") aggregatedSubtotal = aggregatedSubtotal.add(actualCharges)
        }
        binding.pl.total.text = ViewUtils.formatPrice(
            formatWithTwoDecimals(aggregatedSubtotal), activity
        )
        binding.pl.totalLabel.setText(R.string.total)
        // In the recurring layout, payNowPrice always shows the meal price, with the old_price
        // struck through in front of it when discount_status is "1".
        if(arguments?.getBoolean("show_recurring_ui") == true){
              var value:BigDecimal
            try{
                // A missing or unreadable recurring_price makes the recurring price 0 rather than
                // stopping the update.
                value = BigDecimal(arguments?.getString("recurring_price"))
            }catch (e : Exception){
                value =  BigDecimal.ZERO
            }
            if (arguments?.getString("discount_status")=="1") {
                binding.payNowPrice.text = TextSpans.build {
                    TextSpans.foregroundColor(
                        Color.GRAY,
                        TextSpans.strikethrough(
                            TextSpans.relativeSize(
                                0.8f,
                                arguments?.getString("old_price")
                                    ?.let { ViewUtils.formatPrice(it, activity) } ?:""
                            )
                        )
                    )
                }
                binding.payNowPrice.append(" ")
                binding.payNowPrice.append(ViewUtils.formatPrice(formatWithTwoDecimals(mealPrice), activity))
                binding.payNowDiscount.text =
                    getString(
                        R.string.pay_now_and_get_s_discount,
                        arguments?.getString("discount_percentage")
                    )
                binding.payNowDiscount.visibility=View.VISIBLE
            }else{
                binding.payNowPrice.text=ViewUtils.formatPrice(formatWithTwoDecimals(mealPrice), activity)
                binding.payNowDiscount.visibility=View.GONE
            }
            binding.recurringPrice.text = ViewUtils.formatPrice(formatWithTwoDecimals(value), activity)
            // In recurring mode the total line shows the recurring price instead of the computed
            // pay-now total, so coupon, tax and delivery do not appear there.
            if(binding.payRecurringLayout.isSelected){

                // Without a snack there is one total label with no_of_weeks as its placeholder.
                if(snackAdapter?.selectedSnack() == null) {
                    binding.pl.total.text =
                        ViewUtils.formatPrice(formatWithTwoDecimals(value), activity)

                    binding.pl.totalLabel.text =getString(R.string.four_weekly_payments_of,requireArguments().getString("no_of_weeks"))
                }else{
                    // With a snack, the first payment adds the snack price and the rest are the
                    // plain recurring price, for example a recurring price of 50 and a snack of 10
                    // give a first payment of 60. With no_of_weeks "4", the next label shows 3.
                    val withSnacks = value.add(snackPrice)
                    binding.pl.total0.text =
                        ViewUtils.formatPrice(formatWithTwoDecimals(withSnacks), activity)
                    binding.pl.total0Label.setText(R.string.first_payment_of)
                    binding.pl.total.text =
                        ViewUtils.formatPrice(formatWithTwoDecimals(value), activity)
                    binding.pl.totalLabel.text =getString(R.string.next_3_weekly_payments_of,requireArguments().getString("no_of_weeks")?.toInt()?.minus(1).toString())

                }
            }
        }

        // The snack row shows only while a snack is selected; the first-payment row and total3 row
        // also need recurring mode.
        binding.pl.snackCostLL.visibility =
            if (snackAdapter?.selectedSnack() != null) View.VISIBLE else View.GONE
        binding.pl.total0LL.visibility =
            if (binding.payRecurringLayout.isSelected&&snackAdapter?.selectedSnack() != null) View.VISIBLE else View.GONE
        // In recurring mode with a discount the plan cost line shows old_price as given; otherwise
        // it shows the meal price to two decimals.
        if (binding.payRecurringLayout.isSelected&&arguments?.getString("discount_status")=="1") {
            binding.pl.planCost.text =
                ViewUtils.formatPrice(arguments?.getString("old_price"), activity)
        }else{
            binding.pl.planCost.text =
                ViewUtils.formatPrice(formatWithTwoDecimals(mealPrice), activity)
        }
        binding.pl.total3LL.visibility = if (binding.payRecurringLayout.isSelected&&snackAdapter?.selectedSnack() != null)View.VISIBLE else View.GONE
        // total3 is old_price plus the snack price, rounded to cents.
        val orderTotal = BigDecimal( arguments?.getString("old_price")).add(snackPrice)
        binding.pl.total3.text =
            ViewUtils.formatPrice(formatWithTwoDecimals(orderTotal))
        // Pricing fields are rewritten on every recompute, so the request always matches what was
        // last shown.
        with(jsonRequest) {
            addProperty("coupon_id", promo?.couponId ?: "")
            addProperty("coupon_code", promo?.code ?: "")
            addProperty("coupon_discount_p", promo?.discount ?: "")
            addProperty("coupon_discount_amount", formatWithTwoDecimals(promoDiscountCurrency))
            addProperty("coupon_org_amount", formatWithTwoDecimals(subTotal))
            // Recurring bookings send old_price + snack as the price, without coupon, tax or
            // delivery; pay-now sends the full computed total.
            if(binding.payRecurringLayout.isSelected){
                addProperty("price", formatWithTwoDecimals(BigDecimal( arguments?.getString("old_price")).add(snackPrice)))

            }else{
                addProperty("price", formatWithTwoDecimals(aggregatedSubtotal))
            }
            if (binding.payRecurringLayout.isSelected&&arguments?.getString("discount_status")=="1"){
                addProperty("plan_cost", arguments?.getString("old_price"))

            }else{
                addProperty("plan_cost", formatWithTwoDecimals(mealPrice))

            }
            addProperty("snack_price", formatWithTwoDecimals(snackPrice))
            // Sent without rounding, as the plain product of the per-day charge and
            // totalDeliveryDays.
            val decimalDeliveryTax: BigDecimal? = deliveryCharge?.let { ViewUtils.parseDecimal(it) }
            val dTax = decimalDeliveryTax?.multiply(savedMenu?.totalDeliveryDays?.let { ViewUtils.parseDecimal(it) })
            addProperty("delivery_charge", dTax.toString())
            addProperty("delivery_charge_available", taxData?.deliveryChargeAvailable)
            addProperty("delivery_charge_type", taxData?.deliveryChargeType)
            addProperty("tax_available", taxData?.taxAvailable)
            addProperty("tax", formatWithTwoDecimals(totalTax))
            // These flags match the ones openPaymentPage puts into the payment URL.
            addProperty("recurring_status", if (binding.payRecurringLayout.isSelected) "1" else "0")
            addProperty("recurring_price", arguments?.getString("recurring_price"))
            addProperty("orginal_plan_cost", savedMenu?.price)
            addProperty("discounted_plan_cost", arguments?.getString("old_price"))

        }
    }



    /**
     * Adds identity, plan, address and choice fields to the pricing already written by
     * updateTotals, then posts the whole request.
     */
    fun submitBooking() {
        val model = SessionStore.getUser(activity)
        jsonRequest.addProperty("token", model?.token)
        jsonRequest.addProperty("customer_id", model?.customerId)
        jsonRequest.addProperty("currency_code", SessionStore.getSavedCountry(activity)?.currency_code)
        jsonRequest.addProperty("main_plan_id", arguments?.getString("main_plan"))
        jsonRequest.addProperty("sub_plan_id", arguments?.getString("sub_plan"))
        jsonRequest.addProperty(
            "delivery_governate_id",
            arguments?.getString(("delivery_governate_id"))
        )
        jsonRequest.addProperty("delivery_area_id", arguments?.getString("delivery_area_id"))
        jsonRequest.addProperty("town", arguments?.getString(("town")))
        jsonRequest.addProperty("governate", arguments?.getString("governate"))
        jsonRequest.addProperty("subscription_type", arguments?.getString("type"))
        jsonRequest.addProperty("customer_menu_id", savedMenu?.customerMenuId)
        // When no snack is selected, both snack fields are sent as JSON null.
        jsonRequest.addProperty("snacks_id", snackAdapter?.selectedSnack()?.id)
        jsonRequest.addProperty("stripe_extras_price_id", snackAdapter?.selectedSnack()?.stripe_extras_price_id)
        ViewUtils.putText(jsonRequest, "text_likes", binding.likesInput)
        ViewUtils.putText(jsonRequest, "text_allergies", binding.allergiesInput)
        jsonRequest.addProperty(
            "address_id",
            arguments?.getString("address_id")
        )
        jsonRequest.addProperty(
            "start_date",
            arguments?.getString("start_date")
        )
        jsonRequest.addProperty(
            "end_date",
            arguments?.getString("end_date")
        )
        // "FN" for the morning choice, "AN" for the afternoon one, and an empty string when
        // neither is selected.
        jsonRequest.addProperty(
            "delivery_FN_AN",
            if (binding.amLabel.isSelected) {
                "FN"
            } else if (binding.pmText.isSelected) {
                "AN"
            } else ""
        )
        jsonRequest.addProperty(
            "language_id",
            SessionStore.getLanguage(activity)
        )
        // "0" means no contact option was tapped.
        jsonRequest.addProperty(
            "preffered_delivery",
            selectedDelivery?.prefferedDelivery ?: "0"
        )
        jsonRequest.addProperty(
            "klarna_status",
            if(binding.klarnaLayout.isSelected) "1" else "0"
        )
        jsonRequest.addProperty(
            "temporary_order_id",
            arguments?.getString("temporary_order_id")
        )
        jsonRequest.addProperty("country_id", SessionStore.getSavedCountry()?.countryId)
        jsonRequest.addProperty("area_id", SessionStore.getSavedArea()?.areaId)
        // Runs in the fragment's lifecycle scope, so the call is cancelled if the fragment is
        // destroyed before it finishes.
        lifecycleScope.launch {
            try {
                val response = AppApplication.getOrCreateApiClient().addBooking(requestBody = jsonRequest)
                try {
                    if (ViewUtils.isSuccess(response)) {
                        openPaymentPage(response)
                    } else {
                        // A "409" status shows the saved-country alert, whose callback calls
                        // submitBooking again; the request is refilled with the current country
                        // and area before it is resent.
                        if (response.get("status")?.asString == "409"){
                            showSavedCountryAlert {
                                submitBooking()
                            }
                        } else this@SummaryFragment2.showFragmentResolvedMessageDialog(response)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The progress indicator is dismissed here; if the call itself throws, the outer
                // catch dismisses it and shows the failure.
                dismissProgress()
            } catch (e: Exception) {
                e.printStackTrace()
                dismissProgress()
                showFragmentMessageDialog(R.string.something_went_wrong)
            }
        }
    }

    /**
     * Checks run in order: terms, then the allergy policy, then an optional confirm dialog; only
     * the first failing check shows its message.
     */
    fun validateAndSubmit() {
        if (binding.termsCheckBox.isSelected.not()){
            showFragmentMessageDialog(R.string.Please_agree_Gastro_terms_and_conditions)
        }else if (binding.policyCheckbox.isSelected.not()){
            showFragmentMessageDialog(R.string.please_agree_Gastro_food_allergies_policy)
        }else if (!confirmDescription.isNullOrBlank()) {
            showFragmentInfoDialog(confirmDescription) { submitBooking() }
        } else {
            submitBooking()
        }

    }
    /**
     * Fetches snacks in the user's language and shows them in a horizontal list with single,
     * toggleable selection.
     */
    fun loadSnacks() {
        lifecycleScope.launch {
            try {
                val params = ViewUtils.createRequestParams()
                params.addProperty("language_id", SessionStore.getLanguage(activity))
                val response =
                    AppApplication.getOrCreateApiClient().getSnacks(requestBody = params)
                try {
                    val list: ArrayList<Snack>? = response.result
                    // A null or empty list hides the whole snack section, leaves snackAdapter null
                    // and keeps the snack price at 0.
                    if ((list?.size ?: 0) > 0) {
                        val recyclerView = binding.recyclerViewSnacks
                        recyclerView.setHasFixedSize(true)
                        recyclerView.layoutManager =
                            LinearLayoutManager(
                                activity,
                                RecyclerView.HORIZONTAL, false
                            )
                        // Selection lives in the adapter's selectedPos, which updateTotals and
                        // submitBooking read through selectedSnack().
                        snackAdapter =
                            SnackAdapter(
                                response.result
                            )
                        recyclerView.adapter = snackAdapter
                        // tapping the selected snack again clears the selection
                        recyclerView.addOnItemClickListener { position ->
                            snackAdapter?.selectedPos = if (snackAdapter?.selectedPos == position) RecyclerView.NO_POSITION else position
                            // Redraws every item so both the old and the new highlight update.
                            binding.recyclerViewSnacks.adapter?.notifyDataSetChanged()
                            updateTotals()
                        }
                        binding.recyclerViewSnacks.visibility = View.VISIBLE
                        binding.snackLabel.visibility = View.VISIBLE
                    } else {
                        binding.recyclerViewSnacks.visibility = View.GONE
                        binding.snackLabel.visibility = View.GONE
                        ViewUtils.collapse(binding.snackLabel)
                        binding.pl.snackCostLL.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads the tax, delivery, confirmation text and contact options, then recomputes totals with
     * them.
     */
    @SuppressLint("CheckResult")
    fun loadTaxAndDelivery() {
        lifecycleScope.launch {
            try {
                val response = AppApplication.getOrCreateApiClient().getDeliveryTax()
                dismissProgress()
                // Stored before the status check, so tax and delivery flags take effect on the
                // next recompute even when the status is not "200".
                taxData = response.data
                try {
                    if ((response.status == "200")) {
                        taxAmount = response.data?.tax
                        deliveryCharge = response.data?.deliveryCharge
                        confirmDescription = response.confirm_description
                        preferredDeliveries = response.preffered_delivery
                        // A null flag throws into the inner catch, which skips the contact rows,
                        // updateTotals and the delivery-time visibility below.
                        preferredContactMethod = response.delivery_preffered_available!!
                        try {
                            bindPreferredContacts()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        updateTotals()
                    }
                    // The delivery-time section shows only when the server flag is "1".
                    binding.deliveryTimeLL.visibility = if (response.delivery_time_available == "1")View.VISIBLE else View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dismissProgress()
        }
    }
    /**
     * Needs order_id and random_order_id in the booking response and passes both on to
     * PaymentActivity.
     */
    fun openPaymentPage(jsonObject: JsonObject) {
        val intent = Intent(activity, PaymentActivity::class.java)
        val orderId = jsonObject.get("order_id").asString
        val randomOrderId = jsonObject.get("random_order_id").asString
        intent.putExtra("isForResult", true)
        intent.putExtra("order_id", orderId)
        intent.putExtra("random_order_id", randomOrderId)
        // Example: order 55 with klarnaLayout and pay now selected gives
        // "payment_menu?order_id=55&klarna_status=1&recurring_status=0".
        intent.putExtra("url", ApiConfig.loungeBaseUrl + "influancer/payment_menu?order_id=" + orderId+"&klarna_status="+(if(binding.klarnaLayout.isSelected) "1" else "0")+"&recurring_status="+(if(binding.payRecurringLayout.isSelected) "1" else "0"))
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivityForResult(intent, 821)
    }
    /**
     * Routes the two results: 821 for the payment page and REQUEST_CODE for the promo dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelling payment pops the back stack inclusively up to the entry named in
        // comeBackToBackStackOnPressBackInPaymentPage.
        if (requestCode == 821 && resultCode == Activity.RESULT_CANCELED) {
            parentFragmentManager.popBackStack(
                arguments?.getString("comeBackToBackStackOnPressBackInPaymentPage"),
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        } else if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Stores the coupon, turns the button into a remove action and recomputes totals with
            // the discount.
            promo =  data.getParcelableExtra<PromoData>("DATA")
            binding.coupenCode.setText(R.string.remove)
            updateTotals()
            binding.coupenCode.setOnClickListener { onPromoRemoved(it) }
        }
    }
    /**
     * Reverses onActivityResult's promo step: drops the coupon, recomputes totals and turns the
     * button back into the add-coupon action.
     */
    private fun onPromoRemoved(view: View) {
        promo = null
        updateTotals()
        binding.coupenCode.setText(R.string.coupen_code)
        binding.coupenCode.setOnClickListener { openPromoDialog(it) }
    }


}
