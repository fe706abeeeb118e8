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
import dialogs.showFragmentInfoDialog
import dialogs.showFragmentResolvedMessageDialog
import kotlinx.coroutines.launch
import app.store.SessionStore
import utils.buildSpannable
import utils.createRequestParams
import utils.foregroundColor
import utils.formatAmount
import utils.formatCurrency
import utils.formatDate
import utils.inflateLayout
import utils.isSuccess
import utils.loadImage
import utils.parseDecimal
import utils.putText
import utils.setEditable
import utils.setupTextField
import utils.showError
import utils.typeface
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shows one subscribed plan. It first draws any Plan passed in the arguments, then replaces it
 * with the plan fetched for the "order_id" argument.
 */
class PlanDetailsFragment : BaseFragment() {

    lateinit var binding: PlanDetailsBinding

    var plan: Plan? = null

    var cutoffText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When "DATA" is absent, plan stays null until the fetch succeeds, and bindPlanDetails
        // keeps the content invisible in the meantime.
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
            val editTexts = listOf(likes, allergies)
            editTexts.forEach { it.setupTextField() }
        }

        // The first bind uses the argument plan, or hides the content if there is none. The method
        // is called again after the fetch, so it must be safe to run twice.
        bindPlanDetails()

        lifecycleScope.launch {
            try {
                showProgress3()
                val arguments = arguments
                val m = createRequestParams()
                m.addProperty("order_id", arguments?.getString("order_id"))
                m.addProperty("language_id", SessionStore.getLanguage(activity))
                val apiClient = AppApplication.getApiClient()
                val apiResponse = apiClient.getMyPlanDetails(params = m)

                // If either key is missing or of the wrong JSON type, this throws. The catch then
                // leaves the earlier plan and an empty cutoffText in place.
                cutoffText = apiResponse["cutoffText"].asString
                val planJson = apiResponse["plan_details"].asJsonObject
                this@PlanDetailsFragment.plan = Gson().fromJson(planJson, Plan::class.java)

                // Look up the country object of the plan's address
                val m2 = createRequestParams()
                val sessionStore = SessionStore
                m2.addProperty("lag_id", sessionStore.getLanguage(activity))
                m2.addProperty("language_id", sessionStore.getLanguage(activity))
                val countryResponse = apiClient.saveSubscription(params = m2)
                // The country whose countryId equals the address's country_id is attached to the
                // address. If none matches, null is stored.
                if (plan?.addressData != null) {
                    val countryObj = countryResponse.data?.find {
                        it.countryId == plan?.addressData?.country_id
                    }
                    plan?.addressData!!.countryObjectFetchedManually = countryObj
                }

                // Rebinding only happens when every step above succeeded.
                bindPlanDetails()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Placed after the try/catch so the progress indicator is dismissed whether the
            // requests succeeded or threw.
            dismissProgress3()
        }

    }

    fun bindPlanDetails() {

        binding.run {
            try {
                // The return leaves bindPlanDetails itself, because run is inline. The later block
                // that makes the content visible is therefore skipped too.
                if (this@PlanDetailsFragment.plan == null){
                    nestedScrollView.visibility = View.INVISIBLE
                    return
                }
                plan?.snack_name.run {
                    if (this.isNullOrBlank()) {
                        snacksLabelLayout.visibility = View.GONE
                        snacksLayout.visibility = View.GONE
                    } else {
                        snacksLabelLayout.visibility = View.VISIBLE
                        snacksLayout.visibility = View.VISIBLE
                        snackNameText.setText(plan?.snack_name)
                        Glide.with(snackImage)
                            .load(ApiConfig.getSnackImageBaseUrl() + plan?.snack_image)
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

                dateLayout.startDateText.text = plan?.startDate.formatDate()
                dateLayout.endDateText.text = plan?.endDate.formatDate()
                dateLayout.subscriptionTypeText.text = plan?.subscription_type_name
                likes.setText(plan?.textLikes)
                allergies.setText(plan?.textAllergic)

                // An empty value counts as "FN". Null or any other value leaves both radios as
                // they were.
                when (plan?.delivery_FN_AN?.uppercase()) {
                    "FN", "" -> {
                        deliveryFnRadio.isChecked = true
                    }
                    "AN" -> {
                        deliveryAnRadio.isChecked = true
                    }
                }

                loadImage(
                    backdrop,
                    plan?.planImage,
                    ApiConfig.getPlanImageBaseUrl()
                )
                backLayout.backButton.setOnClickListener {
                    onBackClick(it)
                }

                // order_address_data fills deliveryAddress. addressData, with its delivery_date,
                // fills deliveryAddressFrom below.
                val addressInfo1 = plan?.run { AddressInfoBuilder.buildAddressInfo(this, order_address_data) }

                val primaryColor = Color.parseColor("#222222")
                val grayColor = Color.parseColor("#3D4246")
                // Cleared first because the loop only appends, and this method runs more than
                // once.
                deliveryAddress.text = ""
                addressInfo1?.forEachIndexed { i, a ->
                    deliveryAddress.append(buildSpannable {
                        // Asterisks are removed from the label text before " : " is added.
                        val text = getString(a.first).replace("*","") + " : "
                        val typedText = text.typeface(requireContext(), R.font.fontName_gotham_book)
                        foregroundColor(primaryColor, typedText)
                    })

                    deliveryAddress.append(buildSpannable {
                        val text = a.second ?: ""
                        val typedText = text.typeface(requireContext(), R.font.fontName_gotham_medium)
                        foregroundColor(grayColor, typedText)
                    })

                    // The separator goes between entries, so the last entry has no trailing
                    // newline.
                    if (i != (addressInfo1.size - 1)) {
                        deliveryAddress.append("\n")
                    }
                }

                editAddress.visibility = if (plan?.edit_status == "1") View.VISIBLE else View.GONE
                editLikes.visibility = if (plan?.edit_status == "1") View.VISIBLE else View.GONE
                editAddress.setOnClickListener { v ->
                    onAddressEditClick(v)
                }

                deliveryAddressFromTitle.setText(R.string.delAddFrom)
                deliveryAddressFromTitle.append(" ")
                // Reformats yyyy-MM-dd into dd-MM-yyyy. Locale.ENGLISH keeps the digits ASCII for
                // both parsing and output.
                try {
                    val l = Locale.ENGLISH
                    val inputDateFormat=  SimpleDateFormat("yyyy-MM-dd",l)
                    val outputDateFormat=  SimpleDateFormat("dd-MM-yyyy",l)
                    val date = inputDateFormat.parse(plan?.addressData?.delivery_date)
                    deliveryAddressFromTitle.append(outputDateFormat.format(date))
                } catch (e: Exception) {
                    e.printStackTrace()
                    deliveryAddressFromTitleLL.visibility = View.GONE
                    deliveryAddressFrom.visibility = View.GONE
                    println("asadadsad e ${e.printStackTrace()}")
                }

                println("asadadsad ${plan?.addressData?.delivery_date}")

                val addressInfo = plan?.run { AddressInfoBuilder.buildAddressInfo(this, addressData) }

                val primaryColor1 = Color.parseColor("#222222")
                val grayColor1 = Color.parseColor("#3D4246")
                deliveryAddressFrom.text = ""
                addressInfo?.forEachIndexed { i, a ->
                    deliveryAddressFrom.append(buildSpannable {
                        val text = getString(a.first).replace("*","") + " : "
                        val typedText = text.typeface(requireContext(), R.font.fontName_gotham_book)
                        foregroundColor(primaryColor1, typedText)
                    })

                    deliveryAddressFrom.append(buildSpannable {
                        val text = a.second ?: ""
                        val typedText = text.typeface(requireContext(), R.font.fontName_gotham_medium)
                        foregroundColor(grayColor1, typedText)
                    })

                    if (i != (addressInfo.size - 1)) {
                        deliveryAddressFrom.append("\n")
                    }
                }


                bindPricing()

                editLikes.setOnClickListener { v ->
                    onLikesEditClick(v)
                }

                bindContactMethod()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This runs even when the block above threw partway, so a non-null plan is still shown
            // with whatever fields were bound.
            try {
                if (plan != null) {
                    nestedScrollView.visibility = View.VISIBLE
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun bindPricing() {
        binding.run {
            // The coupon row appears only for a coupon_id that is neither blank nor "0".
            plan?.coupon_id?.takeIf { it.isNotBlank() && it != "0" }.run {
                if (this == null) {
                    priceLayout.couponLayout.visibility = View.GONE
                } else {
                    priceLayout.couponLayout.visibility = View.VISIBLE
                }
            }
            plan?.fldSnacksId.run {
                if (this.isNullOrBlank()) {
                    priceLayout.snacksPriceLayout.visibility = View.GONE
                } else {
                    priceLayout.snacksPriceLayout.visibility = View.VISIBLE
                }
            }

            // Tax and delivery rows are only ever switched to visible here. Nothing in this method
            // hides them again.
            if (plan?.taxAvailable == "1") {
                priceLayout.taxLayout.visibility = View.VISIBLE
                priceLayout.taxText.text =  plan?.tax?.parseDecimal()?.let { formatPrice(it) }.formatCurrency(activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)
            }
            if (plan?.deliveryChargeAvailable == "1") {
                priceLayout.deliveryChargeLayout.visibility = View.VISIBLE
                // Delivery charge type "1" shows the amount. Any other type shows the "free" text.
                if (plan?.deliveryChargeType == "1") {
                    priceLayout.deliveryChargeText.text =  plan?.delivery_charge?.parseDecimal()?.let { formatPrice(it) }?.formatCurrency(activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)
                } else {
                    priceLayout.deliveryChargeText.setText(R.string.free)
                }
            }
            priceLayout.snackPriceText.text =    plan?.snack_price?.formatCurrency(activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)?.formatAmount()
            priceLayout.couponDiscountText.text = " - " + (plan?.coupon_discount_amount?.formatCurrency(activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)?.formatAmount())

            // A null or non-numeric snack_price falls back to zero, so the sums below still work
            // without snacks.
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
                paymentRecurringLL.visibility = View.VISIBLE
                paymentRecurringHeading.visibility = View.VISIBLE
                priceRecurring.text = plan?.recurring_price?.formatCurrency(activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)?.formatAmount()
                installmentText.text = getString(R.string.you_will_pay_in_4_weekly_installments, plan?.no_of_weeks)
                priceLayout.planCostText?.text = plan?.plan_cost?.formatCurrency(activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)?.formatAmount()

                if (plan?.fldSnacksId?.isNotBlank() == true) {
                    // The first payment is recurring_price plus snack_price at two decimals. For
                    // example, 100 + 12.5 gives "112.50" before currency formatting.
                    priceLayout.firstPaymentText.text = (formatPrice(recurringPrice.add(snacksPrice)).formatCurrency(activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)?.formatAmount())
                    priceLayout.firstPaymentLabel.text = getString(R.string.first_payment_of)
                    priceLayout.total0LL.visibility = View.VISIBLE
                    priceLayout.totalText.text =     plan?.recurring_price?.formatCurrency(activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)?.formatAmount()
                    // The remaining payments are no_of_weeks minus one. For example, "4" becomes
                    // "3".
                    priceLayout.installmentPaymentText.text = getString(R.string.next_3_weekly_payments_of, plan?.no_of_weeks?.toInt()?.minus(1)?.toString())
                    priceLayout.total3LL.visibility = View.VISIBLE
                    // The grand total is plan_cost plus snack_price. For example, 400 + 12.5 gives
                    // "412.50".
                    priceLayout.total3Text.text =  formatPrice(BigDecimal(plan?.plan_cost).add(snacksPrice)).formatCurrency(activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)
                } else {
                    priceLayout.totalText.text =     plan?.recurring_price?.formatCurrency(activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)?.formatAmount()
                    priceLayout.installmentPaymentText.text = getString(R.string._4_weekly_payments_of, plan?.no_of_weeks)
                }
            } else {
                paymentRecurringHeading.visibility = View.GONE
                paymentRecurringLL.visibility = View.GONE
                priceLayout.totalText.text =     plan?.price?.formatCurrency(activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)?.formatAmount()
                priceLayout.installmentPaymentText.setText(R.string.total)
                priceLayout.planCostText?.text =     plan?.plan_cost?.formatCurrency(activity,plan?.symbol_left,plan?.symbol_right,plan?.ui_code,plan?.addressData?.country_id)?.formatAmount()
            }
        }

    }

    /**
     * Rounds to two decimals with banker's rounding. For example, 2.345 gives "2.34" and 2.355
     * gives "2.36".
     */
    private fun formatPrice(decimal: BigDecimal): String {
        return decimal.setScale(2, RoundingMode.HALF_EVEN).toString()
    }

    private fun onAddressEditClick(v: View?) {
        // With a cutoff message, navigation happens only from the dialog's click.
        if (cutoffText.isNotBlank()) {
            showFragmentInfoDialog(
                message = cutoffText,
                onClick = {
                    gotoAddress()
                }
            )
        } else {
            gotoAddress()
        }
    }

    /**
     * A failed address-list request becomes null and is treated like an empty list, so navigation
     * still proceeds.
     */
    private fun gotoAddress() = lifecycleScope.launch {
        val response = try {
            val apiClient = AppApplication.getApiClient()
            apiClient.register(params = createRequestParams())
        } catch (e: Exception) {
            null
        }

        // ui_code must be non-null here. The next screen is chosen from it.
        val fragment = FragmentFactory.createFragment(plan?.ui_code!!)
        fragment.arguments = Bundle().also { b ->
            b.putAll(arguments)
            b.putParcelable("plan", plan)
            b.putParcelable("planAddress", plan?.order_address_data)
            b.putParcelable("plan", plan)
            b.putString("order_id", arguments?.getString("order_id"))

            b.putBoolean("addressSelection", true)
            // The post popup flag is true only when the fetched address list is non-empty.
            b.putBoolean(
                "show_post_popup_if_any",
                response?.result?.isNotEmpty() == true
            )
            // With no fetched addresses, the current order address is passed as the preselected
            // one.
            if (response?.result.isNullOrEmpty()) {
                b.putParcelable("selected_addressSpecialUSA", plan?.order_address_data)
            }
            b.putParcelableArrayList(
                "address_list", response?.result ?: arrayListOf()
            )

        }
        replaceFragment2(fragment)
    }

    private fun onLikesEditClick(v: View) {
        binding.run {
            likes.setEditable(true)
            updateAllergiesButton.visibility = View.VISIBLE
            editLikes.visibility = View.GONE
            updateAllergiesButton.setOnClickListener { v -> onLikesSaveClick(v) }
        }
    }

    private fun onLikesSaveClick(v: View) {
        binding.run {
            // Unchanged likes just leave edit mode without sending a request.
            if (likes.text.toString() == plan?.textLikes){
                likes.setEditable(false)
                updateAllergiesButton.visibility = View.GONE
                editLikes.visibility = View.VISIBLE
                return
            }
            lifecycleScope.launch {
                progressDialog?.show()
                try {
                    val params = createRequestParams()
                    params.addProperty("order_id", arguments?.getString("order_id"))
                    params.putText("text_likes",likes)
                    // The allergies value is sent with the likes even though only the likes field
                    // is made editable here.
                    params.putText("text_allergies",allergies)
                    val apiClient = AppApplication.getApiClient()
                    val response = apiClient.editAllOrderAddresses(params = params)
                    if (response.isSuccess()) {
                        // The stored text is updated only on success, so the unchanged check above
                        // compares against the last saved value.
                        plan?.textLikes = likes.text.toString()
                        likes.setEditable(false)
                        updateAllergiesButton.visibility = View.GONE
                        editLikes.visibility = View.VISIBLE
                    } else {
                        this@PlanDetailsFragment.showFragmentResolvedMessageDialog(response)
                    }
                } catch (e: Exception) {
                    showError(e)
                }
                // Dismissed after success, server error or exception alike.
                progressDialog?.dismiss()
            }
        }
    }

    private fun onBackClick(v: View) {
        activity?.onBackPressed()
    }

    fun bindContactMethod() {
        binding.run {
            // The contact rows are hidden when the name is blank, but the layout below is still
            // inflated.
            preferredContactMethod.isVisible = !plan?.preffered_delivery_name.isNullOrBlank()
            preferredContactMethodLabel.isVisible = !plan?.preffered_delivery_name.isNullOrBlank()
            // Cleared before inflating so that repeated binds do not stack copies of the layout.
            preferredContactMethod.removeAllViews()
            val preferredConView = preferredContactMethod.inflateLayout(R.layout.prefferred_layout)
            preferredConView.findViewById<TextView>(R.id.name).text = plan?.preffered_delivery_name
            preferredConView.isSelected = true
        }
    }

}
