/*
 * Drives one plan's action screen from the plan field, which comes from the arguments in onCreate
 * and is replaced whenever loadPlan gets a successful reply. showPlan draws that plan in a one-row
 * PlanActionAdapter and routes its callbacks. Meals go to a menu editor, cancel goes to the plan
 * details, pause to the pause sheet or the resume dialog, and renew to the rating sheet. Pausing,
 * resuming and rating all send a request, show the reply's message and call loadPlan, which
 * redraws the row with the plan's new state.
 */
package address

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.adapter.DaySelectorAdapter
import app.adapter.PlanActionAdapter
import app.dialog.DeliveryMenuViewModel
import app.dialog.showFragmentInfoDialog
import app.store.SessionStore
import app.store.ViewUtils
import app.store.formatDate
import app.ui.binding.AlertResumeWhenPauseBinding
import app.ui.binding.FragmentMyPlanBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.Plan
import kotlinx.coroutines.launch

/**
 * One plan's actions, opened from the plan list with the plan under "DATA": its details, editing
 * its meals (the unpaid order's menu when "isMissingOrder"), rating it, and pausing the
 * subscription from a chosen delivery date or resuming it.
 */
class PlanActionFragment : BaseFragment() {

    /**
     * Set in onCreateView and used by every view access afterwards.
     */
    lateinit var binding: FragmentMyPlanBinding
    /**
     * Only this fragment replaces the plan: from the arguments at creation, then from each
     * successful reload.
     */
    var plan: Plan? = null
        private set
    /**
     * Both sheets start collapsed in onViewCreated and are expanded only by openPauseSheet and
     * openRatingSheet.
     */
    private var pauseSheet: BottomSheetBehavior<View>? = null
    private var ratingSheet: BottomSheetBehavior<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "DATA" argument the plan is null and showPlan draws nothing.
        plan = arguments?.getParcelable("DATA")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setScreenName("Plan Action")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back arrow goes through the activity's back handling, the same as the system back
        // button.
        binding.side.setOnClickListener { activity?.onBackPressed() }
        binding.swipeRefreshLayout.setOnRefreshListener { loadPlan() }
        pauseSheet = BottomSheetBehavior.from<View>(binding.bottomLayout.LLwithBG)
        ratingSheet = BottomSheetBehavior.from<View>(binding.ratingLayout.bottomSheet)
        listOf(pauseSheet, ratingSheet).forEach {
            // The overlay's alpha follows the sheet as it slides; offsets below 0, between
            // collapsed and hidden, leave it unchanged.
            it?.state = BottomSheetBehavior.STATE_COLLAPSED
            it?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    if (slideOffset in 0f..1f) binding.mainContentOverlay.alpha = slideOffset
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {}
            })
        }
        binding.bottomLayout.closePauseResumeBottomSheet.setOnClickListener {
            pauseSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // First drawn from the argument, without a request.
        showPlan()
    }

    /** Fetches the plan again by its order id, so a pause or resume shows its new state. */
    fun loadPlan() {
        lifecycleScope.launch {
            try {
                val params = ViewUtils.createRequestParams()
                params.addProperty("order_id", plan?.orderId)
                val reply = AppApplication.getOrCreateApiClient().getMyPlanDetails(requestBody = params)
                // Only a successful reply replaces the plan; after a failure the old plan is drawn
                // again and the refresh spinner still stops.
                if (ViewUtils.isSuccess(reply)) plan = Gson().fromJson(reply["plan_details"], Plan::class.java)
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
            binding.swipeRefreshLayout.isRefreshing = false
            showPlan()
        }
    }

    private fun showPlan() {
        val plan = plan ?: return
        // The actions row of the single plan is shown open.
        plan.button_visibilty = true
        // The list holds this one plan, so the callbacks ignore position and use the captured
        // plan.
        binding.recyclerView.adapter = PlanActionAdapter(requireContext(), arrayListOf(plan), object : PlanActionAdapter.OnPlanActionListener {
            override fun onMealsSelected(position: Int) {
                // The menu editors load the plan's menu only when none is held for the activity.
                ViewModelProvider(requireActivity()).get(DeliveryMenuViewModel::class.java).deliveryMenu = null
                // An isMissingOrder argument selects DeliveryMenuEditFragment2 instead of
                // DeliveryMenuEditFragment.
                val editor = if (arguments?.getBoolean("isMissingOrder") == true) DeliveryMenuEditFragment2() else DeliveryMenuEditFragment()
                open(editor.putParcelable("DATA", plan))
            }

            override fun onCancelClick(position: Int) {
                // The cancel action opens PlanDetailsFragment with the order id and the whole
                // plan.
                open(PlanDetailsFragment().putString("order_id", plan.orderId).putParcelable("DATA", plan))
            }

            override fun onPauseClick(position: Int) {
                // A pause_status of "0" opens the pause sheet; any other value, null included,
                // asks to resume instead.
                if (plan.pause_status == "0") openPauseSheet(plan) else confirmResume()
            }

            override fun onRenewClick(position: Int) {
                // The renew action opens the rating sheet.
                openRatingSheet(plan)
            }
        })
    }

    /**
     * Replaces the container content and adds the step to the back stack under the class's simple
     * name, so back returns here.
     */
    private fun open(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, fragment.javaClass.simpleName)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }

    /** Lists the coming delivery dates; the first is chosen until another is tapped. */
    private fun openPauseSheet(plan: Plan) {
        val dates = plan.nextdeliveryDates.orEmpty()
        // With no coming dates the pause date is null and the list is empty.
        var pauseDate = dates.firstOrNull()
        binding.bottomLayout.apply {
            titleTextView.setText(R.string.pause_subscription)
            confirmText.text = formatDate(pauseDate)
            // The list shows formatted dates, but the tapped index maps back to the raw date
            // string, which is what the request sends.
            recyclerViewPauseDate.adapter = DaySelectorAdapter(requireContext(), dates.map { formatDate(it) }, false) {
                pauseDate = dates[it]
                confirmText.text = formatDate(pauseDate)
            }.apply { selectedPosition = 0 }
            uparrow.setOnClickListener { recyclerViewPauseDate.smoothScrollToPosition(0) }
            // maxOf keeps the target at 0 when there are no dates.
            downarrow.setOnClickListener { recyclerViewPauseDate.smoothScrollToPosition(maxOf(dates.size - 1, 0)) }
            // The listener reads pauseDate when tapped, so it sends the date chosen last, not the
            // one set when the sheet opened.
            pause.setOnClickListener { changePause(true, pauseDate) }
        }
        pauseSheet?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun confirmResume() {
        val alert = AlertResumeWhenPauseBinding.inflate(layoutInflater, null, false)
        // The window background is made transparent so only the inflated layout's own shape shows.
        val dialog = AlertDialog.Builder(requireContext(), R.style.MyDialogTheme1).setView(alert.root).show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alert.titleText.setText(R.string.resume_subscription)
        // The date text and the plain confirm button are hidden; the resume dialog only uses
        // confirmResumeButton.
        alert.dateText.visibility = View.GONE
        alert.confirmButton.visibility = View.GONE
        listOf(alert.close, alert.closeBold, alert.cancelButton).forEach { it.setOnClickListener { dialog.dismiss() } }
        alert.confirmResumeButton.setOnClickListener {
            // The dialog closes before the request starts; changePause shows its own progress.
            dialog.dismiss()
            changePause(false, null)
        }
    }

    /** Sends the pause (from date) or the resume, shows the server's message and reloads the plan. */
    private fun changePause(pause: Boolean, date: String?) {
        lifecycleScope.launch {
            // Shown before the try, so the dismiss after the catch runs on success and failure
            // alike.
            progressDialog?.show()
            try {
                val params = ViewUtils.createRequestParams()
                params.addProperty("order_id", plan?.orderId)
                val api = AppApplication.getOrCreateApiClient()
                // The pause reply's message is read with ViewUtils.getMessage, while the resume
                // reply exposes a message field directly.
                val message = if (pause) {
                    params.addProperty("pause_date", date)
                    ViewUtils.getMessage(api.pauseSubscription(requestBody = params))
                } else {
                    api.resumeSubscription(requestBody = params).message
                }
                pauseSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
                showFragmentInfoDialog(message)
                // loadPlan starts its own coroutine, so the progress dismiss below does not wait
                // for the reload.
                loadPlan()
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
            progressDialog?.dismiss()
        }
    }

    private fun openRatingSheet(plan: Plan) {
        // Rating n picks index n - 1; example: 3 stars shows star_3_star and the satisfactory
        // text.
        val stars = intArrayOf(R.drawable.star_1_star, R.drawable.star_2_star, R.drawable.star_3_star, R.drawable.star_4_star, R.drawable.star_5_star)
        val words = intArrayOf(R.string.very_bad, R.string.bad, R.string.satisfactory, R.string.good, R.string.excellent)
        binding.ratingLayout.apply {
            // Every opening starts from no rating, with the text hidden.
            ratingBar.rating = 0
            ratingText.visibility = View.GONE
            ratingBar.setOnRatingChange { n ->
                ratingStarImage.setImageResource(stars[n - 1])
                ratingText.setText(words[n - 1])
                ratingText.visibility = View.VISIBLE
            }
            submitRatingButton.setOnClickListener {
                // A rating of 0 means nothing was chosen, and the request is not sent.
                if (ratingBar.rating == 0) {
                    showFragmentInfoDialog("Please select your rating")
                    return@setOnClickListener
                }
                lifecycleScope.launch {
                    progressDialog?.show()
                    try {
                        val params = ViewUtils.createRequestParams()
                        // The rating goes as a string together with the plan id and the session's
                        // customer id, which is null when no user is stored.
                        params.addProperty("rating_point", ratingBar.rating.toString())
                        params.addProperty("plan_id", plan.planId)
                        params.addProperty("user_id", SessionStore.getUser()?.customerId)
                        val reply = AppApplication.getOrCreateApiClient().submitRating(requestBody = params)
                        // The sheet closes and the reply's message shows whatever the reply's
                        // status.
                        ratingSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
                        showFragmentInfoDialog(ViewUtils.getMessage(reply))
                        loadPlan()
                    } catch (e: Exception) {
                        ViewUtils.logException(e)
                    }
                    progressDialog?.dismiss()
                }
            }
        }
        // Expanded after the listeners are in place, so the sheet works as soon as it shows.
        ratingSheet?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
