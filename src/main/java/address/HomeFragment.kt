/*
 * Drives the home screen and its plan sheet from one set of shared fields. onViewCreated wires the
 * header, lists and sheet. It then either redraws the HomeCache kept from an earlier load, when
 * its filter key still matches, or calls loadHome. loadHome fetches the home list and active
 * orders and passes them through showHome and filterInfluencers into the adapters' rows. Tapping a
 * plan runs openPlanSheet, then loadDeliveryDates, then showDates with its countdown. Done reads
 * selectedPlan, planTypeAdapter and dateAdapter, so it only proceeds after that chain has filled
 * them.
 */
package address

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.adapter.CalendarAdapter
import app.adapter.HomeAdapterModel
import app.adapter.HomeBannerAdapter
import app.adapter.OrderAdapter
import app.adapter.PlansAdapter
import app.adapter.SelectableTextAdapter
import app.dialog.showFragmentDialog
import app.dialog.showFragmentInfoDialog
import app.store.SessionStore
import app.store.ViewUtils
import app.store.formatMonthTitle
import app.ui.binding.HomeFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.activities.BaseActivity
import com.zenvatra.gastro.meals.activities.FilterCategoryActivity
import com.zenvatra.gastro.meals.activities.LoginActivity
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.FilterGroupsItem
import com.zenvatra.gastro.meals.pojo.HomeBanner
import com.zenvatra.gastro.meals.pojo.Influencers
import com.zenvatra.gastro.meals.pojo.Plan
import com.zenvatra.gastro.meals.pojo.PlansItem
import com.zenvatra.gastro.meals.pojo.ResponseGetDeliveyDates
import config.ApiConfig
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Home: banners, the user's active orders and the kitchens (influencers) with their plans, with
 * search and filters. A plan opens the plan sheet (subscription type, start date, price), whose
 * Done opens DeliveryMenuFragment.
 */
class HomeFragment : BaseFragment() {

    /**
     * Set in onCreateView; every view access goes through it, so nothing may touch it before the
     * view exists.
     */
    lateinit var binding: HomeFragmentBinding
    /**
     * The plan sheet's behavior, set in setupSheet; loadDeliveryDates expands it and
     * openDeliveryMenu collapses it.
     */
    var bottomSheet: BottomSheetBehavior<*>? = null
    /**
     * Its items list is rebuilt by populateInfluencerList on every search or reload.
     */
    var plansAdapter: PlansAdapter? = null
    /**
     * Replaced on every showDates; the prev/next arrows, the month label and Done read its
     * selection.
     */
    var dateAdapter: CalendarAdapter? = null
    /**
     * The raw date strings last passed to showDates.
     */
    var dateLabels: List<String>? = null
    /** Seconds from the first delivery date to the selected one; moves the order countdown. */
    var timeOffsetSeconds: Long = 0

    /** The kitchens shown (after the search text); retailerInfluencers holds the whole list. */
    val influencers = ArrayList<Influencers>()
    val retailerInfluencers = ArrayList<Influencers>()
    private val banners = ArrayList<HomeBanner>()
    private val activeOrders = ArrayList<Plan>()
    /**
     * Kept on the fragment instance, so it outlives the view when another screen replaces this one
     * and can redraw the home screen on return without a request.
     */
    private var homeCache: HomeCache? = null
    /**
     * Null until the filter screen first returns a result; filterKey treats null as no filters.
     */
    private var filterSelection: ArrayList<FilterGroupsItem>? = null

    private var planTypeAdapter: SelectableTextAdapter? = null
    /**
     * The last delivery-dates reply that had dates; updateCountdown reads its counter and fetch
     * time.
     */
    private var deliveryDates: ResponseGetDeliveyDates? = null
    /**
     * Only one timer may run; it is cancelled before a new one starts and when the view is
     * destroyed, so no tick writes to a dead binding.
     */
    private var countdown: CountDownTimer? = null
    /**
     * Both are set when the sheet opens and read by openDeliveryMenu.
     */
    private var selectedInfluencer: Influencers? = null
    private var selectedPlan: PlansItem? = null

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A cancelled filter screen keeps the old selection and skips the reload.
        if (it.resultCode == Activity.RESULT_OK) {
            // A missing extra gives null, which filterKey treats as no filters.
            filterSelection = it.data?.getParcelableArrayListExtra("FILTER_SELECTION")
            loadHome()
        }
    }

    /** The progress dialog, which the plan sheet closes once it opens. */
    fun getDialog(): Dialog? = progressDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        setupLists()
        setupSheet()
        // Example: leaving for an order screen and coming back recreates the view; with the same
        // filters the key matches and the cached lists are redrawn, otherwise the home list is
        // fetched again.
        val cache = homeCache
        if (cache != null && cache.cacheName == filterKey()) showHome(cache) else loadHome()
    }

    override fun onDestroyView() {
        // Cancelled before the binding goes away, since each tick writes into it.
        countdown?.cancel()
        super.onDestroyView()
    }

    private fun setupHeader() {
        // With no listener attached, the tap does nothing.
        binding.sideImage.setOnClickListener { listener?.onPanelOpened() }
        // The search bar starts hidden and opens from the search icon.
        binding.searchLayout.visibility = View.GONE
        binding.deleteSearchImage.visibility = View.GONE
        binding.searchImage.setOnClickListener {
            binding.searchLayout.visibility = View.VISIBLE
            binding.editTextSearch.requestFocus()
        }
        binding.deleteSearchImage.setOnClickListener {
            // Clearing the text and then refiltering shows every kitchen again.
            binding.editTextSearch.setText("")
            binding.searchLayout.visibility = View.GONE
            filterInfluencers()
        }
        binding.editTextSearch.addTextChangedListener(SearchTextWatcher(binding, this))
        binding.editTextSearch.setOnEditorActionListener(SearchEditorActionListener(binding, this))
        binding.filterImage.setOnClickListener {
            // The current selection goes along, so the filter screen opens with it checked.
            filterLauncher.launch(
                Intent(requireContext(), FilterCategoryActivity::class.java)
                    .putParcelableArrayListExtra("lastFilterSelectionData", filterSelection)
            )
        }
        // The missing-order icon opens the order list with isMissingOrder true; active order rows
        // open it with false.
        binding.missingOrderImage.setOnClickListener { openOrders(true) }
        // A pull refresh reloads without the progress dialog, because loadHome checks
        // isRefreshing.
        binding.swipeRefresh.setOnRefreshListener { loadHome() }
    }

    private fun setupLists() {
        // Favorite taps run in the view's lifecycle scope, so they stop with the view;
        // favoriteEnabled is fixed when the lists are set up, so a later login needs a new view.
        plansAdapter = PlansAdapter(
            onFavClick = { viewLifecycleOwner.lifecycleScope.launch { favoriteSync(it) } },
            onMainClick = ClickScrollHandler(binding, this),
            onSubClick = { influencer, plan -> openPlanSheet(influencer, plan) },
            favoriteEnabled = SessionStore.getUser(requireContext()) != null,
            onAnimEnd = EmptyViewAction,
            onLinkClick = { openLink(it) },
        )
        binding.homeRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.homeRecyclerView.isNestedScrollingEnabled = false
        binding.homeRecyclerView.adapter = plansAdapter
        // The retailer list stays hidden; all kitchens go through homeRecyclerView.
        binding.retailerRecyclerView.visibility = View.GONE
        binding.activeOrdersRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.activeOrdersRecyclerView.isNestedScrollingEnabled = false
        // OrderAdapter and HomeBannerAdapter keep these list instances, which is why showHome
        // refills them in place instead of replacing them.
        binding.activeOrdersRecyclerView.adapter = OrderAdapter(activeOrders) { openOrders(false) }
        binding.viewPager.adapter = HomeBannerAdapter(banners) { onBannerClick(it) }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the dots in step with the page the user swiped to.
                binding.pageIndicator.setSelected(position)
            }
        })
    }

    private fun setupSheet() {
        val sheet = binding.bottomSheet
        val behavior = BottomSheetBehavior.from(sheet.bottomSheetRoot)
        bottomSheet = behavior
        // The sheet starts collapsed; openPlanSheet only expands it once dates have loaded.
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        behavior.addBottomSheetCallback(BottomSheetDismissCallback(binding, this))
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                // The overlay takes taps (to close the sheet) only while the sheet shows.
                binding.mainContentOverlay.isVisible = newState != BottomSheetBehavior.STATE_COLLAPSED
            }

            override fun onSlide(view: View, slideOffset: Float) {}
        })
        // The overlay starts hidden and then follows the sheet's state through the callback above.
        binding.mainContentOverlay.visibility = View.GONE
        binding.mainContentOverlay.setOnClickListener { behavior.state = BottomSheetBehavior.STATE_COLLAPSED }
        sheet.close.setOnClickListener { behavior.state = BottomSheetBehavior.STATE_COLLAPSED }
        sheet.loader.container.visibility = View.GONE
        sheet.recyclerViewPlanType.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        sheet.recyclerViewDateSelection.layoutManager = LinearLayoutManager(requireContext())
        sheet.recyclerViewDateSelection.isNestedScrollingEnabled = false
        // Each arrow moves the selection by one; selectDate drops out-of-range positions, so prev
        // on the first date (0 - 1 = -1) does nothing, and no adapter means no move.
        sheet.prev.setOnClickListener { selectDate((dateAdapter?.selectedPosition ?: 0) - 1) }
        sheet.uparrow.setOnClickListener { selectDate((dateAdapter?.selectedPosition ?: 0) - 1) }
        sheet.next.setOnClickListener { selectDate((dateAdapter?.selectedPosition ?: 0) + 1) }
        sheet.downarrow.setOnClickListener { selectDate((dateAdapter?.selectedPosition ?: 0) + 1) }
        sheet.restaurantDescriptionLL.setOnClickListener {
            // Int.MAX_VALUE lines marks the expanded state; a tap flips between 3 lines with the
            // arrow at 0° and unlimited lines with the arrow at 180°.
            val expanded = sheet.restaurantDescription.maxLines == Int.MAX_VALUE
            sheet.restaurantDescription.maxLines = if (expanded) 3 else Int.MAX_VALUE
            sheet.restaurantDescriptionArrow.rotation = if (expanded) 0f else 180f
        }
        sheet.done.setOnClickListener { openDeliveryMenu() }
    }

    /** The selected filter ids, comma separated, as getHomeList takes them. */
    private fun filterKey(): String =
        filterSelection.orEmpty().flatMap { it.filters.orEmpty() }.filter { it?.isChecked == true }
            .mapNotNull { it?.filterId }.joinToString(",")

    private fun loadHome() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Read before the request so the cache records the filter key this reply belongs to.
            val filter = filterKey()
            try {
                // During a pull refresh the swipe spinner already shows progress.
                if (!binding.swipeRefresh.isRefreshing) showProgress()
                val api = AppApplication.getOrCreateApiClient()
                val user = SessionStore.getUser(requireContext())
                // A guest gets the home list with an empty token and customer id.
                val home = api.getHomeList(token = user?.token ?: "", customerId = user?.customerId ?: "", filter = filter)
                // Active orders are requested only for a logged-in user, and a failure there
                // becomes null, so the home list still shows, with no orders.
                val orders = if (user == null) null else try {
                    api.getActiveOrders(requestBody = ViewUtils.createRequestParams()).result
                } catch (e: Exception) {
                    null
                }
                // The status is a string in the reply body; any other value shows the server's
                // message and leaves the current content.
                if (home.status == "200") {
                    // Null lists from the reply become empty lists, so showHome never sees null.
                    val cache = HomeCache(orders ?: arrayListOf(), home.influancers ?: arrayListOf(), home.banners ?: arrayListOf(), filter)
                    homeCache = cache
                    showHome(cache)
                } else {
                    showFragmentInfoDialog(home.message)
                }
            } catch (e: Exception) {
                // Failures are only logged; what was shown before stays on screen.
                ViewUtils.logException(e)
            }
            // Runs after success and failure alike, stopping both the swipe spinner and the
            // progress dialog.
            binding.swipeRefresh.isRefreshing = false
            dismissProgress()
            // MainActivity shows its progress while the first home screen loads.
            (activity as? BaseActivity)?.dismissProgress()
        }
    }

    /**
     * Refills the lists the adapters hold in place, then notifies, so the adapters never need
     * replacing.
     */
    private fun showHome(cache: HomeCache) {
        banners.clear()
        banners.addAll(cache.bannersList)
        binding.viewPager.adapter?.notifyDataSetChanged()
        binding.viewPager.isVisible = banners.isNotEmpty()
        // One banner gets no dots; two or more show one dot per banner.
        binding.pageIndicator.isVisible = banners.size > 1
        binding.pageIndicator.count = banners.size
        activeOrders.clear()
        activeOrders.addAll(cache.activeOrders)
        binding.activeOrdersRecyclerView.adapter?.notifyDataSetChanged()
        binding.activeOrderLabel.isVisible = activeOrders.isNotEmpty()
        binding.activeOrdersRecyclerView.isVisible = activeOrders.isNotEmpty()
        retailerInfluencers.clear()
        // The full list is stored before the search text narrows it.
        retailerInfluencers.addAll(cache.homeListFull)
        filterInfluencers()
    }

    /** Shows the kitchens whose name holds the search text (all of them for an empty text). */
    fun filterInfluencers() {
        val query = binding.editTextSearch.text.toString()
        influencers.clear()
        // Example: the query "thai" keeps "Thai Kitchen" and drops "Pasta Bar"; a kitchen with a
        // null name only shows when the query is blank.
        retailerInfluencers.filterTo(influencers) { query.isBlank() || it.name?.contains(query, ignoreCase = true) == true }
        // Order matters: indices are set on the filtered kitchens before their rows are built and
        // drawn.
        assignColorIndices()
        populateInfluencerList(influencers)
        plansAdapter?.notifyDataSetChanged()
    }

    /** Numbers each kitchen's plans from 0, so their rows can alternate backgrounds. */
    fun assignColorIndices() {
        // Example: a kitchen with three plans numbers them 0, 1, 2; the numbers are written onto
        // the shared plan objects.
        influencers.forEach { influencer ->
            influencer.plans?.forEachIndexed { index, plan -> plan.colorIndex = index }
        }
    }

    /** One row per kitchen, followed by its plan rows and its divider row. */
    fun populateInfluencerList(list: List<Influencers>) {
        // Does nothing before setupLists has created the adapter.
        val adapter = plansAdapter ?: return
        adapter.items.clear()
        list.forEach { influencer ->
            adapter.items.add(HomeAdapterModel(influencer))
            influencer.plans?.forEach { adapter.items.add(HomeAdapterModel(influencer, it)) }
            // A kitchen with two plans gives four rows; one with null plans gives two.
            adapter.items.add(HomeAdapterModel(influencer, label = true))
        }
    }

    /**
     * Adds each view's top, its layout position within its parent, while walking up the parents
     * until it reaches parent. Example: a view at top 10 inside a child at top 200 of parent gives
     * 210. If parent is not an ancestor, the walk goes up to the root.
     */
    fun getOffsetInParent(view: View, parent: ViewGroup): Int {
        var offset = 0
        var current: View? = view
        while (current != null && current !== parent) {
            offset += current.top
            current = current.parent as? View
        }
        return offset
    }

    /**
     * The y coordinate of the view's top edge on screen, from getLocationOnScreen's second slot.
     */
    fun getScreenTop(view: View): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[1]
    }

    /**
     * Example: a view whose top is at 500 on screen with height 120 has its bottom at 620.
     */
    fun getScreenBottom(view: View): Int = getScreenTop(view) + view.height

    private fun openOrders(missing: Boolean) {
        // Guests get a login prompt instead of the order list.
        if (SessionStore.getUser(requireContext()) == null) {
            showFragmentDialog(
                message = getString(R.string.plsLoginToUseTheFeture),
                positiveText = getString(R.string.login),
                onPositive = { startActivity(Intent(requireContext(), LoginActivity::class.java)) },
                negativeText = getString(R.string.cancel),
            )
            return
        }
        val fragment = MyPlanFragment()
        fragment.arguments = Bundle().apply { putBoolean("isMissingOrder", missing) }
        push(fragment)
    }

    /**
     * Replaces the container content and adds the step to the back stack under the class's simple
     * name, so back returns to the home screen, which then redraws from homeCache.
     */
    private fun push(fragment: BaseFragment) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, fragment.javaClass.simpleName)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }

    /**
     * Failures such as no app able to open the link are logged and ignored.
     */
    private fun openLink(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            ViewUtils.logException(e)
        }
    }

    private fun onBannerClick(position: Int) {
        // A position outside the banner list does nothing.
        val banner = banners.getOrNull(position) ?: return
        val planId = banner.plan_id
        // A banner's plan id takes precedence over its link; a banner with neither does nothing on
        // tap.
        if (!planId.isNullOrBlank()) {
            openBannerPlan(planId)
        } else if (!banner.link.isNullOrBlank()) {
            openLink(banner.link)
        }
    }

    private fun openBannerPlan(planId: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                showProgress()
                val reply = AppApplication.getOrCreateApiClient().getPlanForBanner(planId = planId)
                val details = reply.planDetails
                if (reply.status == "200" && details != null) {
                    // Looks in the full kitchen list, not the searched one; a kitchen that isn't
                    // listed gets a new Influencers holding only the reply's id.
                    val influencer = retailerInfluencers.find { it.influancerId == reply.influancerId }
                        ?: Influencers(influancerId = reply.influancerId)
                    // The banner's plan details are copied field by field into a PlansItem, so the
                    // sheet is filled the same way as for a plan tapped in the list.
                    openPlanSheet(
                        influencer,
                        PlansItem(
                            noOfSnacks = details.noOfSnacks, name = details.name, description = details.description,
                            noOfMeals = details.noOfMeals, planId = details.planId, restaurant_id = details.restaurant_id,
                            image = details.image, restaurant_name = details.restaurantName, klarna_status = details.klarna_status,
                            subscription_type = details.subscriptionType, fav = details.fav,
                            discount_status = details.discountStatus, discount_percentage = details.discountPercentage,
                            rate = details.rate, plan_image = details.plan_image, launch_date_status = details.launch_date_status,
                            launch_date = details.launch_date, recurring_payment_available = details.recurring_payment_available,
                            recurring_price = details.recurring_price, plan_offdays = details.plan_offdays,
                        )
                    )
                } else {
                    showFragmentInfoDialog(reply.message)
                }
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
            // The progress closes here, while openPlanSheet has already launched its own date
            // loading, which shows progress again.
            dismissProgress()
        }
    }

    /** Fills the plan sheet for the plan, then loads its start dates and opens the sheet. */
    private fun openPlanSheet(influencer: Influencers, plan: PlansItem) {
        // Kept for openDeliveryMenu, which reads them when Done is tapped.
        selectedInfluencer = influencer
        selectedPlan = plan
        val sheet = binding.bottomSheet
        sheet.heading1.text = plan.name
        sheet.restaurantName.text = plan.restaurant_name
        sheet.restaurantDescription.text = ViewUtils.fromHtml(plan.description)
        // Each opening starts with the description collapsed to 3 lines.
        sheet.restaurantDescription.maxLines = 3
        // Plans without a rate hide the rating row.
        sheet.ratingLL.isVisible = !plan.rate.isNullOrBlank()
        sheet.ratingTextView.text = plan.rate
        // The kitchen's logo is preferred, with the plan image as fallback, loaded against
        // ApiConfig.loungeImageUrl.
        ViewUtils.loadImage(sheet.logo, influencer.logo ?: plan.image, ApiConfig.loungeImageUrl)
        // Example: off days Saturday and Sunday show the planDoesNotInclude text followed by
        // "Saturday, Sunday"; with no off days the note is hidden.
        val offDays = plan.plan_offdays.mapNotNull { it.dayname }
        sheet.noteCalendarView.isVisible = offDays.isNotEmpty()
        sheet.noteCalendarView.text = getString(R.string.planDoesNotInclude) + " " + offDays.joinToString(", ")

        val types = plan.subscription_type
        val typeManager = sheet.recyclerViewPlanType.layoutManager as LinearLayoutManager
        // RecurringPriceUpdater receives a lambda instead of the adapter, because the adapter is
        // still being built here; the lambda reads planTypeAdapter later, after the assignment.
        planTypeAdapter = SelectableTextAdapter(
            types?.map { it.subscriptionTypeName.orEmpty() }, true,
            RecurringPriceUpdater(
                typeManager, { planTypeAdapter }, sheet.recyclerViewPlanType, this, types,
                plan.recurring_payment_available, plan.discount_status, plan.recurring_price
            )
        )
        sheet.recyclerViewPlanType.adapter = planTypeAdapter
        // The sheet stays collapsed until this load finds dates.
        loadDeliveryDates(plan)
    }

    private fun loadDeliveryDates(plan: PlansItem) {
        // Sends the plan id; a reply without status "200" or with no dates only shows its message,
        // and the sheet is not expanded.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                showProgress()
                val params = ViewUtils.createRequestParams()
                params.addProperty("plan_id", plan.planId)
                val reply = AppApplication.getOrCreateApiClient().getDeliveryDates(requestBody = params)
                if (reply.status == "200" && !reply.deliveryDates.isNullOrEmpty()) {
                    deliveryDates = reply
                    // The dates are copied into a new list before showDates keeps them.
                    showDates(ArrayList(reply.deliveryDates))
                    bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    showFragmentInfoDialog(reply.message)
                }
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
            dismissProgress()
        }
    }

    private fun showDates(dates: ArrayList<String>) {
        val sheet = binding.bottomSheet
        val manager = sheet.recyclerViewDateSelection.layoutManager as LinearLayoutManager
        dateLabels = dates
        // Reset to 0, the offset of the first date, so the countdown starts from the reply's
        // Counter as fetched.
        timeOffsetSeconds = 0
        // A new adapter for each plan, so no selection carries over from an earlier plan.
        dateAdapter = CalendarAdapter(
            requireContext(), dates, sheet.monthName, manager, true,
            DateRangeScroller(this, manager, sheet.recyclerViewDateSelection), UpdateDateLabelOnSelect(this)
        )
        sheet.recyclerViewDateSelection.adapter = dateAdapter
        // Runs after the adapter is attached, because updateDateLabel reads its month names and
        // selection.
        updateCountdown()
        updateDateLabel()
    }

    /** Selects a start date as a tap on it would. */
    private fun selectDate(position: Int) {
        val adapter = dateAdapter ?: return
        // Example: with 5 dates, positions 0 to 4 are accepted and -1 or 5 are ignored.
        if (position !in 0 until adapter.itemCount) return
        adapter.selectedPosition = position
        // The whole list is redrawn so the old selection loses its highlight.
        adapter.notifyDataSetChanged()
        // Passes the position to the adapter's function callback, and then the month header
        // follows.
        adapter.function(position)
        adapter.updateMonth(position)
    }

    /** The month of the selected start date. */
    fun updateDateLabel() {
        val adapter = dateAdapter ?: return
        // getOrNull passes null to formatMonthTitle when the selection is outside the month names
        // instead of throwing.
        binding.bottomSheet.monthName.text = adapter.monthNames.getOrNull(adapter.selectedPosition).formatMonthTitle()
    }

    /**
     * Counts down to the order cutoff of the selected start date: the reply's Counter is the
     * seconds left for the first date when it was fetched, and later dates close later.
     */
    fun updateCountdown() {
        // Cancelled first so only one timer writes the time text.
        countdown?.cancel()
        val sheet = binding.bottomSheet
        val reply = deliveryDates
        // The counter is a string; a missing or non-numeric value hides the timer row.
        val counter = reply?.counter?.toLongOrNull()
        sheet.timeLL.isVisible = counter != null
        if (reply == null || counter == null) return
        sheet.textTimer.setText(R.string.order_within)
        // Example: fetched at time T ms with Counter 3600 and a date one day after the first
        // (offset 86400) gives an end at T + 90000 × 1000 ms; the time left is that minus now,
        // never below 0.
        val endsAt = reply.counterFetchedTimeInMilli + (counter + timeOffsetSeconds) * 1000
        val left = (endsAt - System.currentTimeMillis()).coerceAtLeast(0)
        showTimeLeft(left)
        // Ticks once a second from the time left; onFinish shows 00:00:00.
        countdown = object : CountDownTimer(left, 1000) {
            override fun onTick(millisUntilFinished: Long) = showTimeLeft(millisUntilFinished)
            override fun onFinish() = showTimeLeft(0)
        }.start()
    }

    private fun showTimeLeft(millis: Long) {
        val seconds = millis / 1000
        // Example: 3725000 ms is 3725 s and shows 01:02:05; hours are not wrapped, so 100 hours
        // shows 100:00:00. Locale.ENGLISH keeps the digits ASCII.
        binding.bottomSheet.time.text = String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
        // Rerun on every tick because the time text, and so its width, changes.
        updatePriceTimeWidth()
    }

    /** Gives the price and the countdown one width, so their rows line up. */
    fun updatePriceTimeWidth() {
        val sheet = binding.bottomSheet
        // Example: price text 80 px and time text 95 px, with price paddings 8 + 8, give a width
        // of 111 px for both views; the price's padding is used for both.
        val width = maxOf(
            sheet.price.paint.measureText(sheet.price.text.toString()),
            sheet.time.paint.measureText(sheet.time.text.toString())
        ).toInt() + sheet.price.paddingLeft + sheet.price.paddingRight
        sheet.price.minWidth = width
        sheet.time.minWidth = width
    }

    /** Opens the delivery menu of the chosen plan, type and start date with what the order flow reads. */
    private fun openDeliveryMenu() {
        val plan = selectedPlan ?: return
        // A selectedPosition of -1, no selection, is raised to 0 so the first type is used; with
        // no plan, no type at that index or no selected day, Done does nothing.
        val type = plan.subscription_type?.getOrNull(planTypeAdapter?.selectedPosition?.coerceAtLeast(0) ?: 0) ?: return
        val startDate = dateAdapter?.selectedDay ?: return
        val fragment = DeliveryMenuFragment()
        fragment.arguments = Bundle().apply {
            putString("main_plan", selectedInfluencer?.influancerId)
            putString("sub_plan", plan.planId)
            putString("type", type.subscriptionTypeId)
            putString("typeName", type.subscriptionTypeName)
            putString("start_date", startDate)
            putString("main_plan_name", selectedInfluencer?.name)
            putString("sub_plan_name", plan.name)
            putString("noOfMeals", plan.noOfMeals)
            putString("noOfSnacks", plan.noOfSnacks)
            putString("no_of_weeks", type.no_of_weeks)
            // Sends the type's old price, or its current price when it has none.
            putString("old_price", type.old_price ?: type.price)
            putString("recurring_price", plan.recurring_price)
            putString("discount_status", plan.discount_status)
            putString("discount_percentage", plan.discount_percentage)
            putString("klarna_status", plan.klarna_status)
            // True only when both the type's recurring_subscription and the plan's
            // recurring_payment_available are "1".
            putBoolean("show_recurring_ui", type.recurring_subscription == "1" && plan.recurring_payment_available == "1")
            putString("plan_image_for_summary", plan.plan_image)
        }
        // The sheet is collapsed before navigating, so it is closed when the user comes back.
        bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
        push(fragment)
    }
}
