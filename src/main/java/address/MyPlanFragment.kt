/*
 * Lists the signed-in customer's plans, fetched from the missing-order endpoint or the plan
 * endpoint depending on the isMissingOrder argument, and lets the user open a plan, pause or
 * resume it, or rate it from a bottom sheet. loadMyPlan runs in lifecycleScope and refills the
 * plans list that PlanAdapter reads, then fetches the country list and attaches each plan's
 * matching country to its address. The plan saved in SessionStore is cleared on create, view
 * creation and resume, so it stays set only after a tap that opens a detail screen. The rating
 * sheet's submit handler sends the rating and then reloads the list, whether the request succeeded
 * or threw.
 */
package address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PlanAdapter
import app.dialog.DeliveryMenuViewModel
import app.dialog.showFragmentInfoDialog
import app.dialog.showFragmentMessageDialog
import app.dialog.showFragmentResolvedMessageDialog
import com.google.gson.JsonObject
import app.store.SessionStore
import app.store.ViewUtils
import app.ui.binding.FragmentMyPlanMissingBinding
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.Plan
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class MyPlanFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated and null before then, so the safe calls in updateRatingStars do
     * nothing if they run earlier; the code toggles it between collapsed and expanded.
     */
    var sheetBehavior: BottomSheetBehavior<View>? = null
        private set
    lateinit var binding: FragmentMyPlanMissingBinding
    /**
     * The same list instance is handed to PlanAdapter, so loadMyPlan changes it in place and then
     * notifies the adapter; assigning a new list here would leave the adapter showing the old one.
     */
    val plans = ArrayList<Plan>()
    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity;
     * onViewCreated clears its deliveryMenu each time the view is built.
     */
    lateinit var svm: DeliveryMenuViewModel
    /** Unpaid orders unless the caller asks for the paid ones (the side menu's "my orders"). */
    val isMissingOrder: Boolean
        get() = arguments?.getBoolean("isMissingOrder", true) ?: true

    /**
     * Pushes the new fragment under its simple class name, so Back returns to this list.
     */
    override fun replaceFragment(fragment: Fragment) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.container, fragment, fragment.javaClass.simpleName)
            ?.addToBackStack(fragment.javaClass.simpleName)
            ?.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        svm = ViewModelProvider(requireActivity()).get(DeliveryMenuViewModel::class.java)
        SessionStore.savePlan(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyPlanMissingBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onResume() {
        super.onResume()
        SessionStore.savePlan(null)
    }

    override fun onStart() {
        super.onStart()
        setScreenName("Missing Order")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SessionStore.savePlan(null)
        svm.deliveryMenu = null
        // The title is changed only for the paid-orders mode; missing-order mode keeps the
        // layout's own title.
        if (!isMissingOrder) binding.pageTitle.setText(R.string.my_orders)
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadMyPlan()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = PlanAdapter(requireContext(),plans, object :PlanAdapter.PlanActionListener {
            override fun onPauseResumeClicked(position: Int) {
                // The plan is stored before navigating, and PlanActionFragment also gets it as
                // "DATA" along with the current mode flag.
                SessionStore.savePlan(plans[position])
                plans[position]?.let {
                    replaceFragment(PlanActionFragment().putParcelable("DATA", it).putBoolean("isMissingOrder", isMissingOrder))
                }
            }

            override fun onRateClicked(position: Int) {
                // Opens the rating sheet bound to this row's index in plans.
                updateRatingStars(position)
            }

            override fun onCancelClicked(position: Int) {

            }

            override fun onPlanClicked(position: Int) {
                SessionStore.savePlan(plans[position])

                // The details screen receives both the order id and the whole plan in its
                // arguments.
                var details = PlanDetailsFragment()
                var bundle = Bundle()
                bundle.putString("order_id", plans[position].orderId)
                bundle.putParcelable("DATA", plans[position])
                details.arguments = bundle
                activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(R.id.container, details, PlanDetailsFragment::class.java.simpleName)
                    ?.addToBackStack(PlanDetailsFragment::class.java.simpleName)
                    ?.commit()
            }

        })

        // Runs on every view creation, so returning here through the back stack reloads the list.
        loadMyPlan()

        binding.greenBackButtonLayout.backButton?.setOnClickListener {
            requireActivity().onBackPressed()
        }


        val bottomSheet: View = binding.bottom.bottomSheet


        // init the bottom sheet behavior
        sheetBehavior = BottomSheetBehavior.from(bottomSheet)

        // set callback for changes
        sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The overlay follows the sheet: offset 0 (collapsed) makes it transparent, 1
                // (expanded) makes it opaque, 0.5 halfway; negative offsets below the collapsed
                // height are ignored.
                if (slideOffset >= 0.0f && slideOffset <= 1.0f) {
                    try {
                        binding.mainContentOverlay.alpha = slideOffset
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
        })
        // The sheet starts collapsed, so the overlay starts transparent.
        sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun loadMyPlan() {
        lifecycleScope.launch {
            try {
                // During a pull-to-refresh the swipe spinner already shows progress, so the
                // progress dialog is skipped.
                if(!binding.swipeRefreshLayout.isRefreshing)
                showProgress()

                var params = ViewUtils.createRequestParams()

                var user = SessionStore.getUser(requireContext())

                params.addProperty("customer_id", user?.customerId)
                params.addProperty("token", user?.token)
                params.addProperty( "language_id", SessionStore.getLanguage(activity))

                var api = AppApplication.getOrCreateApiClient()

                // One request or the other, never both, depending on the mode argument.
                var resp = if (isMissingOrder) api.myMissingPlan(requestBody = params) else api.getMyPlan(requestBody = params)

                // Both indicators are stopped as soon as the response arrives, before the list is
                // rebuilt.
                binding.swipeRefreshLayout.isRefreshing = false
                dismissProgress()
                plans.clear()
                // If result is null the cast throws here, after the list was already cleared, and
                // the catch below handles it with plans left empty.
                plans.addAll(resp.result as ArrayList<Plan>)

                if(resp.missingDescription.isNullOrBlank() == false) {
                    // Only the first line is shown, trimmed and rendered as HTML; for example "Pay
                    // by Friday\nMore info" shows just "Pay by Friday".
                    var text = resp.missingDescription?.substringBefore('\n')?.trim()
                    binding.itemDescription.text = ViewUtils.fromHtml(text);
                    binding.itemDescription.visibility = View.VISIBLE
                }
                else {
                    binding.itemDescription.visibility = View.GONE
                }


                // The whole list is redrawn because its contents were replaced.
                binding.recyclerView.adapter?.notifyDataSetChanged()

                // A second request, made after the list is already displayed, fetches countries in
                // the current language.
                api = AppApplication.getOrCreateApiClient()
                params = ViewUtils.createRequestParams()
                params   .addProperty( "lag_id",     SessionStore.getLanguage(activity))
                params   .addProperty( "language_id",SessionStore.getLanguage(activity))

                val countries = api.getCountryList(requestBody = params)

                // attach the matching country to each plan's address
                for (plan in plans) {
                    val addressData = plan.addressData
                    if (addressData == null) continue;

                    // Takes the first country whose countryId equals the address's country_id; the
                    // result is null when none matches or the response has no data.
                    addressData.countryObjectFetchedManually = countries.data?.firstOrNull { it?.countryId == plan.addressData?.country_id }

                }

            }
            catch(ex: Exception) {
                // A failure in either request is logged and shown; the list keeps whatever state it
                // reached before the failure.
                ex.printStackTrace()
                binding.swipeRefreshLayout.isRefreshing = false
                dismissProgress()
                // Cancellation happens when the lifecycle scope ends, so it is not reported to the
                // user.
                if (ex !is CancellationException) showFragmentMessageDialog(R.string.something_went_wrong)
            }
        }
    }

    fun updateRatingStars(position: Int) {
        // Resetting to 0 each time the sheet opens means a fresh choice is needed before submit is
        // accepted; the rating listener below also replaces any earlier one.
        binding.bottom.ratingBar?.rating = 0;
        binding.bottom.ratingBar?.setOnRatingChange { rating ->
            when (rating) {
                1 -> {
                    binding.bottom.ratingStarImage.setImageResource(R.drawable.star_1_star)
                    binding.bottom.ratingText.text = getString(R.string.very_bad)
                }
                2 -> {
                    binding.bottom.ratingStarImage.setImageResource(R.drawable.star_2_star)
                    binding.bottom.ratingText.text = getString(R.string.bad)
                }
                3 -> {
                    binding.bottom.ratingStarImage.setImageResource(R.drawable.star_3_star)
                    binding.bottom.ratingText.text = getString(R.string.satisfactory)
                }
                4 -> {
                    binding.bottom.ratingStarImage.setImageResource(R.drawable.star_4_star)
                    binding.bottom.ratingText.text = getString(R.string.good)
                }
                5 -> {
                    binding.bottom.ratingStarImage.setImageResource(R.drawable.star_5_star)
                    binding.bottom.ratingText.text = getString(R.string.excellent)
                }
                else -> {
                    binding.bottom.ratingStarImage.setImageResource(R.drawable.star_1_star)
                    binding.bottom.ratingText.text = getString(R.string.very_bad)
                }
            }
            binding.bottom.ratingText.visibility = View.VISIBLE
        }

        // Tapping rate while the sheet is open closes it instead of opening it again.
        if (sheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED)
            sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        else
            sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

        // The listener is set again on each open, so it captures the latest position.
        binding.bottom.submitRatingButton.setOnClickListener{ rView->

            val rating = binding.bottom.ratingBar?.rating!!

            // A rating of 0 means no star was chosen, so the user is asked to pick one instead.
            if (rating > 0) {

                lifecycleScope.launch {
                    progressDialog?.show()
                    try {

                        val api = AppApplication.getOrCreateApiClient()

                        val params = JsonObject()
                        // The rating is sent as the string form of the bar's current value.
                        params.addProperty("rating_point", binding.bottom.ratingBar?.rating?.toString())
                        params.addProperty("plan_id", plans[position]?.planId)

                        val user = SessionStore.getUser(activity)
                        params.addProperty("user_id", user?.customerId)
                        var resp = api.submitRating(requestBody = params)

                        // The dialog is built from the response; its callback collapses the sheet
                        // if it is still expanded.
                        this@MyPlanFragment.showFragmentResolvedMessageDialog(resp) {
                            if (sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                                sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // A failed request is only printed, with no dialog shown.
                        e.printStackTrace()
                    }
                    // Runs after the request succeeds or throws, reloading the list with its
                    // latest state.
                    this@MyPlanFragment.loadMyPlan()

                }

            } else {
                showFragmentInfoDialog("Please select your rating")

            }

        }

    }
}
