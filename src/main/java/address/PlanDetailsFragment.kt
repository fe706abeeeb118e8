/*
 * Shows the details of one meal-plan order: the plan summary, the delivery slot, two address
 * blocks, the likes and allergies fields, a price breakdown and the preferred contact method.
 * onCreate takes an initial Plan from the arguments, and onViewCreated renders it at once. It then
 * fetches fresh plan details and the country list, replaces the plan, attaches the matching
 * country to its address and renders again. Every bind method reads the shared mutable plan field,
 * so later binds always show the newest data. The cutoffText from the same response decides
 * whether editing the address first shows a dialog.
 */
package address

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.Plan
import com.google.gson.Gson
import config.ApiConfig
import app.ui.binding.PlanDetailsBinding
import app.dialog.showFragmentInfoDialog
import app.dialog.showFragmentMessageDialog
import app.dialog.showFragmentResolvedMessageDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.store.SessionStore
import app.store.TextSpans
import app.store.TextSpans.foregroundColor
import app.store.ViewUtils
import app.store.ViewUtils.createRequestParams
import app.store.ViewUtils.loadImage
import app.store.formatDate
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale

class PlanDetailsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, any bind that runs before onCreateView
     * throws.
     */
    lateinit var binding: PlanDetailsBinding

    /**
     * Stays null until the arguments or the fetch supply a plan; bindPlanDetails keeps the content
     * hidden while it is null.
     */
    var plan: Plan? = null

    /**
     * Blank means the address edit navigates straight away; any other text is shown in a
     * confirmation dialog before navigating.
     */
    var cutoffText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the "DATA" argument is absent, plan stays null and the first bind hides the scroll
        // view until the fetch fills it.
        val bundlePlan = arguments?.getParcelable<Plan>("DATA")
        if (bundlePlan != null) {
            plan = bundlePlan
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val binding = PlanDetailsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStart() {
        super.onStart()
        setScreenName("My Plan Details")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Only likes and allergies get this input setup; both are set up before any text is
            // bound into them.
            val editTexts = listOf(likes, allergies)
            editTexts.forEach { ViewUtils.setupInput(it) }
        }

        // This first bind uses the argument plan, so content can appear before the network calls
        // finish.
        bindPlanDetails()

        lifecycleScope.launch {
            try {
                // dismissProgress sits outside the try, so the progress indicator is dismissed
                // after success and after any caught failure.
                showProgress()
                val params = createRequestParams()
                params.addProperty("order_id", arguments?.getString("order_id"))
                params.addProperty("language_id", SessionStore.getLanguage(activity))
                val apiClient = AppApplication.getOrCreateApiClient()
                val apiResponse = apiClient.getMyPlanDetails(requestBody = params)

                // A missing key makes these lookups throw into the catch below. The plan is only
                // reassigned on the following lines, so a failure here leaves the previously bound
                // plan on screen.
                cutoffText = apiResponse["cutoffText"].asString
                val planJson = apiResponse["plan_details"].asJsonObject
                // The whole plan is replaced, so values that came only from the argument plan are
                // not kept.
                this@PlanDetailsFragment.plan = Gson().fromJson(planJson, Plan::class.java)

                // Look up the country object of the plan's address
                val countryParams = createRequestParams()
                // The same language value is sent under both keys.
                countryParams.addProperty("lag_id", SessionStore.getLanguage(activity))
                countryParams.addProperty("language_id", SessionStore.getLanguage(activity))
                val countryResponse = apiClient.getCountryList(requestBody = countryParams)
                // The match compares countryId with the address country_id. If no country matches,
                // null is stored; without addressData, nothing is stored.
                if (plan?.addressData != null) {
                    val countryObj = countryResponse.data?.find {
                        it?.countryId == plan?.addressData?.country_id
                    }
                    plan?.addressData!!.countryObjectFetchedManually = countryObj
                }

                // The second bind redraws every section from the fetched plan and its attached
                // country.
                bindPlanDetails()
            } catch (e: Exception) {
                e.printStackTrace()
                // Cancellation, such as when the scope ends, is only printed; every other failure
                // also shows a generic error dialog.
                if (e !is CancellationException) showFragmentMessageDialog(R.string.something_went_wrong)
            }
            dismissProgress()
        }

    }

    /**
     * Can be called any number of times and redraws every section from plan. The whole body is in
     * one try, so an exception part way stops the remaining sections from binding without any
     * message.
     */
    fun bindPlanDetails() {

        binding.run {
            try {
                if (this@PlanDetailsFragment.plan == null){
                    nestedScrollView.visibility = View.INVISIBLE
                    return
                }
                // The snack label and the snack block are shown only for a non-blank snack_name.
                // The image URL is loungeImageUrl with snack_image appended.
                plan?.snack_name.run {
                    if (this.isNullOrBlank()) {
                        snacksLabelLayout.visibility = View.GONE
                        snacksLayout.visibility = View.GONE
                    } else {
                        snacksLabelLayout.visibility = View.VISIBLE
                        snacksLayout.visibility = View.VISIBLE
                        snackNameText.setText(plan?.snack_name)
                        Glide.with(snackImage)
                            .load(ApiConfig.loungeImageUrl + plan?.snack_image)
                            .placeholder(R.drawable.placeholder)
                            .into(snackImage)
                    }
                }
                detailText1.text = plan?.influancerName
                detailText2.text = plan?.cplanName
                detailText3.text = plan?.calorie + " " + getString(R.string.calories)
                detailText4.text =
                    plan?.noOfMeals + " " + getString(R.string.meals) + ", " + plan?.noOfSnacks + " " + getString(
                        R.string.snacks_Original
                    )

                dateLayout.startDate.text = formatDate(plan?.startDate)
                dateLayout.endDate.text = formatDate(plan?.endDate)
                dateLayout.typeName.text = plan?.subscription_type_name
                likes.setText(plan?.textLikes)
                allergies.setText(plan?.textAllergic)

                // Matching is case-insensitive, so "an" becomes "AN". "FN" or an empty value
                // selects before12PM, and "AN" selects after12PM. Any other value, including null,
                // leaves both buttons as they were.
                when (plan?.delivery_FN_AN?.uppercase()) {
                    "FN", "" -> {
                        before12PM.isChecked = true
                    }
                    "AN" -> {
                        after12PM.isChecked = true
                    }
                }

                loadImage(
                    backdrop,
                    plan?.planImage,
                    ApiConfig.loungeImageUrl
                )
                // Each bind sets this listener again and replaces the earlier one.
                backLayout.backButton.setOnClickListener {
                    onBackClick(it)
                }

                // Each entry is a pair of a label string resource and a nullable value, built from
                // the order's delivery address.
                val orderAddressInfo = plan?.run { buildAddressFields(order_address_data) }

                val primaryColor = Color.parseColor("#222222")
                val grayColor = Color.parseColor("#3D4246")
                deliveryAddress.text = ""
                // Each pair is shown as "Label : value": the label has asterisks removed and uses
                // the book font in the darker color, and the value uses the medium font in gray,
                // with null values shown as empty. Newlines go only between entries, so two pairs
                // give "A : x\nB : y" with no trailing newline.
                orderAddressInfo?.forEachIndexed { i, a ->
                    deliveryAddress.append(TextSpans.build {
                        val text = getString(a.first).replace("*","") + " : "
                        val typedText = TextSpans.typeface(text, requireContext(), R.font.fontName_gotham_book)
                        foregroundColor(primaryColor, typedText)
                    })

                    deliveryAddress.append(TextSpans.build {
                        val text = a.second ?: ""
                        val typedText = TextSpans.typeface(text, requireContext(), R.font.fontName_gotham_medium)
                        foregroundColor(grayColor, typedText)
                    })

                    if (i != (orderAddressInfo.size - 1)) {
                        deliveryAddress.append("\n")
                    }
                }

                // An edit_status of exactly "1" shows both the address edit and the likes edit;
                // any other value hides both.
                editAddress.visibility = if (plan?.edit_status == "1") View.VISIBLE else View.GONE
                editLikes.visibility = if (plan?.edit_status == "1") View.VISIBLE else View.GONE
                editAddress.setOnClickListener { v ->
                    onAddressEditClick(v)
                }

                // The title gets the label plus a space before the date is added. That happens
                // before the parse, so the label stays in the title even when the date fails.
                deliveryAddressFromTitle.setText(R.string.delAddFrom)
                deliveryAddressFromTitle.append(" ")
                try {
                    // The date is turned from year-month-day into day-month-year. If delivery_date
                    // is null or cannot be parsed, parse throws and the catch hides both the title
                    // layout and the second address block.
                    val inputDateFormat=  SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH)
                    val outputDateFormat=  SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH)
                    val date = inputDateFormat.parse(plan?.addressData?.delivery_date)
                    deliveryAddressFromTitle.append(outputDateFormat.format(date))
                    deliveryAddressFromTitleLayout.visibility = View.VISIBLE
                    deliveryAddressFrom.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                    deliveryAddressFromTitleLayout.visibility = View.GONE
                    deliveryAddressFrom.visibility = View.GONE
                    println("asadadsad e ${e.printStackTrace()}")
                }

                println("asadadsad ${plan?.addressData?.delivery_date}")

                // The second block uses the same rendering as above, but for addressData. Its text
                // is filled even when the date step has hidden it.
                val addressInfo = plan?.run { buildAddressFields(addressData) }

                deliveryAddressFrom.text = ""
                addressInfo?.forEachIndexed { i, a ->
                    deliveryAddressFrom.append(TextSpans.build {
                        val text = getString(a.first).replace("*","") + " : "
                        val typedText = TextSpans.typeface(text, requireContext(), R.font.fontName_gotham_book)
                        foregroundColor(primaryColor, typedText)
                    })

                    deliveryAddressFrom.append(TextSpans.build {
                        val text = a.second ?: ""
                        val typedText = TextSpans.typeface(text, requireContext(), R.font.fontName_gotham_medium)
                        foregroundColor(grayColor, typedText)
                    })

                    if (i != (addressInfo.size - 1)) {
                        deliveryAddressFrom.append("\n")
                    }
                }


                // Pricing runs before the likes listener and the contact method, so an exception
                // in pricing leaves both of those unbound for this pass.
                bindPricing()

                editLikes.setOnClickListener { v ->
                    onLikesEditClick(v)
                }

                bindContactMethod()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This runs even after the first try failed, so the content is shown whenever plan is
            // non-null, even if partly bound.
            try {
                if (plan != null) {
                    nestedScrollView.visibility = View.VISIBLE
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets row visibility and formatted amounts in the price layout and in the recurring-payment
     * section. All amounts go through ViewUtils.formatPrice with the plan's currency symbols,
     * ui_code and country id.
     */
    private fun bindPricing() {
        binding.run {
            // A coupon counts as applied only when its id is non-blank and not "0"; a null id
            // hides the row as well.
            plan?.coupon_id?.takeIf { it.isNotBlank() && it != "0" }.run {
                if (this == null) {
                    priceLayout.couponDiscountLL.visibility = View.GONE
                } else {
                    priceLayout.couponDiscountLL.visibility = View.VISIBLE
                }
            }
            plan?.fldSnacksId.run {
                if (this.isNullOrBlank()) {
                    priceLayout.snackCostLL.visibility = View.GONE
                } else {
                    priceLayout.snackCostLL.visibility = View.VISIBLE
                }
            }

            // The tax and delivery rows are only ever made visible here, never hidden, so in other
            // cases their visibility comes from the layout.
            if (plan?.taxAvailable == "1") {
                priceLayout.taxLL.visibility = View.VISIBLE
                // The tax is parsed and rounded to two decimals before the currency is added.
                priceLayout.tax.text =  ViewUtils.formatPrice(formatPrice(ViewUtils.parseDecimal(plan?.tax)), activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)
            }
            if (plan?.deliveryChargeAvailable == "1") {
                priceLayout.deliveryChargeLL.visibility = View.VISIBLE
                // A deliveryChargeType of "1" shows the charge amount; any other type shows the
                // free label.
                if (plan?.deliveryChargeType == "1") {
                    priceLayout.deliveryCharge.text =  ViewUtils.formatPrice(formatPrice(ViewUtils.parseDecimal(plan?.delivery_charge)), activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)
                } else {
                    priceLayout.deliveryCharge.setText(R.string.free)
                }
            }
            priceLayout.snackCost.text =    ViewUtils.formatPrice(plan?.snack_price, activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)
            priceLayout.couponDiscount.text = " - " + ViewUtils.formatPrice(plan?.coupon_discount_amount, activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)

            // A null or unparseable snack price counts as zero here, so it adds nothing to the
            // sums below.
            val snacksPrice = try {
                BigDecimal(plan?.snack_price)
            } catch (e: Exception) {
                BigDecimal.ZERO
            }

            val recurringPrice = try {
                BigDecimal(plan?.recurring_price)
            } catch (e: Exception) {
                BigDecimal.ZERO
            }
            if (plan?.recurring_payment == "1") {
                paymentRecurringLayout.visibility = View.VISIBLE
                paymentRecurringHeading.visibility = View.VISIBLE
                priceRecurring.text = ViewUtils.formatPrice(plan?.recurring_price, activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)
                installmentText.text = getString(R.string.you_will_pay_in_4_weekly_installments, plan?.no_of_weeks)
                priceLayout.planCost.text = ViewUtils.formatPrice(plan?.plan_cost, activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)

                // When a snack id is present, the first payment is recurring plus snack: 25.00 and
                // 4.5 give 29.50. The later payments label uses no_of_weeks minus one, so 4 weeks
                // gives 3. total3 is plan_cost plus snack; plan_cost is parsed with no fallback,
                // so a bad value throws into bindPlanDetails' catch.
                if (plan?.fldSnacksId?.isNotBlank() == true) {
                    priceLayout.total0.text = ViewUtils.formatPrice(formatPrice(recurringPrice.add(snacksPrice)), activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)
                    priceLayout.total0Label.text = getString(R.string.first_payment_of)
                    priceLayout.total0LL.visibility = View.VISIBLE
                    priceLayout.total.text =     ViewUtils.formatPrice(plan?.recurring_price, activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)
                    priceLayout.totalLabel.text = getString(R.string.next_3_weekly_payments_of, plan?.no_of_weeks?.toInt()?.minus(1)?.toString())
                    priceLayout.total3LL.visibility = View.VISIBLE
                    priceLayout.total3.text =  ViewUtils.formatPrice(formatPrice(BigDecimal(plan?.plan_cost).add(snacksPrice)), activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)
                } else {
                    priceLayout.total.text =     ViewUtils.formatPrice(plan?.recurring_price, activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)
                    priceLayout.totalLabel.text = getString(R.string._4_weekly_payments_of, plan?.no_of_weeks)
                }
            } else {
                paymentRecurringHeading.visibility = View.GONE
                paymentRecurringLayout.visibility = View.GONE
                priceLayout.total.text =     ViewUtils.formatPrice(plan?.price, activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)
                priceLayout.totalLabel.setText(R.string.total)
                priceLayout.planCost.text =     ViewUtils.formatPrice(plan?.plan_cost, activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)
            }
        }

    }

    /**
     * Uses banker's rounding to two places: 2.345 gives "2.34" and 2.355 gives "2.36".
     */
    private fun formatPrice(decimal: BigDecimal): String {
        return decimal.setScale(2, RoundingMode.HALF_EVEN).toString()
    }

    private fun onAddressEditClick(v: View?) {
        // With cutoff text, navigation happens only through the dialog's positive action.
        if (cutoffText.isNotBlank()) {
            showFragmentInfoDialog(
                message = cutoffText,
                onPositive = {
                    gotoAddress()
                }
            )
        } else {
            gotoAddress()
        }
    }

    /**
     * If loading the saved addresses fails, the result is null and navigation still goes ahead
     * with an empty address list.
     */
    private fun gotoAddress() = lifecycleScope.launch {
        val response = try {
            val apiClient = AppApplication.getOrCreateApiClient()
            apiClient.getMyAddresses(requestBody = createRequestParams())
        } catch (e: Exception) {
            null
        }

        // The target fragment is chosen by the plan's ui_code.
        val fragment = FragmentFactory.createFragment(plan?.ui_code!!)
        // All original arguments are copied first, so the keys put after them override entries
        // with the same name.
        fragment.arguments = Bundle().also { b ->
            b.putAll(arguments)
            b.putParcelable("plan", plan)
            b.putParcelable("planAddress", plan?.order_address_data)
            b.putParcelable("plan", plan)
            b.putString("order_id", arguments?.getString("order_id"))

            b.putBoolean("addressSelection", true)
            // The post popup flag is true only when at least one saved address came back. When
            // none did, the order's own delivery address is passed as the preselected one.
            b.putBoolean(
                "show_post_popup_if_any",
                response?.result?.isNotEmpty() == true
            )
            if (response?.result.isNullOrEmpty()) {
                b.putParcelable("selected_addressSpecialUSA", plan?.order_address_data)
            }
            b.putParcelableArrayList(
                "address_list", response?.result ?: arrayListOf()
            )

        }
        replaceFragment(fragment)
    }

    /**
     * Makes only likes editable and swaps the edit button for the update button; the save listener
     * is set again on each entry.
     */
    private fun onLikesEditClick(v: View) {
        binding.run {
            ViewUtils.setEditable(likes, true)
            updateAllergiesButton.visibility = View.VISIBLE
            editLikes.visibility = View.GONE
            updateAllergiesButton.setOnClickListener { v -> onLikesSaveClick(v) }
        }
    }

    private fun onLikesSaveClick(v: View) {
        binding.run {
            // Unchanged likes text leaves edit mode without sending any request.
            if (likes.text.toString() == plan?.textLikes){
                ViewUtils.setEditable(likes, false)
                updateAllergiesButton.visibility = View.GONE
                editLikes.visibility = View.VISIBLE
                return
            }
            lifecycleScope.launch {
                progressDialog?.show()
                try {
                    val params = createRequestParams()
                    params.addProperty("order_id", arguments?.getString("order_id"))
                    // The allergies text is sent as it stands, along with the likes text.
                    ViewUtils.putText(params, "text_likes",likes)
                    ViewUtils.putText(params, "text_allergies",allergies)
                    val apiClient = AppApplication.getOrCreateApiClient()
                    val response = apiClient.editAllOrderAddresses(requestBody = params)
                    // Only on success is the local textLikes updated and edit mode left. A failed
                    // response shows the server message and keeps the field editable.
                    if (ViewUtils.isSuccess(response)) {
                        plan?.textLikes = likes.text.toString()
                        ViewUtils.setEditable(likes, false)
                        updateAllergiesButton.visibility = View.GONE
                        editLikes.visibility = View.VISIBLE
                    } else {
                        this@PlanDetailsFragment.showFragmentResolvedMessageDialog(response)
                    }
                } catch (e: Exception) {
                    ViewUtils.logException(e)
                }
                progressDialog?.dismiss()
            }
        }
    }

    private fun onBackClick(v: View) {
        activity?.onBackPressed()
    }

    fun bindContactMethod() {
        binding.run {
            // The section and its label are visible only for a non-blank contact name.
            preferredContactMethod.isVisible = !plan?.preffered_delivery_name.isNullOrBlank()
            preferredContactMethodLabel.isVisible = !plan?.preffered_delivery_name.isNullOrBlank()
            // The child views are cleared first, so binding more than once still leaves exactly
            // one inflated entry.
            preferredContactMethod.removeAllViews()
            val preferredConView = ViewUtils.inflate(preferredContactMethod, R.layout.prefferred_layout)
            preferredContactMethod.addView(preferredConView)
            preferredConView.findViewById<TextView>(R.id.name)?.text = plan?.preffered_delivery_name
            preferredConView.isSelected = true
        }
    }

}
