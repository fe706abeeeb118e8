/*
 * Shows one delivery day's menu so the user can pick meals and snacks up to the counts passed in
 * the arguments, then checks and commits that choice on the menu items. onCreate shows the
 * progress dialog and reads the plan and one-day flag, and onViewCreated starts a coroutine that
 * feeds either the passed SubDatesArrayItem or the delivery menu held in svm into onGetdata.
 * onGetdata turns every sub-date of svm.deliveryMenu into a page, picks the requested one and
 * hands it to updatePage, which binds the adapter, the counters and the done button. A done click
 * runs validateSelection and then either returns to the previous screen or, in one-day mode, calls
 * checkLoginAndProceed.
 */
package address

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MealMenuAdapter
import app.dialog.showFragmentDialog
import app.dialog.showFragmentInfoDialog
import app.dialog.showFragmentMessageDialog
import app.store.SessionStore
import app.store.formatDate
import app.store.ViewUtils.logException
import app.ui.binding.FragmentMealSelectionBinding
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.pojo.Plan
import com.zenvatra.gastro.meals.pojo.deliveryMenu.ResponseDeliveryMenu
import com.zenvatra.gastro.meals.pojo.deliveryMenu.SubDatesArrayItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MealSelectionFragment : DeliveryMenuMealSelectionBase() {

    /**
     * Set by the skip dialog when no user is logged in. reloadMenu reads it once and clears it,
     * selecting the default meals in the deferred case.
     */
    private var refreshPending: Boolean = false

    private var plan: Plan? = null

    lateinit var binding: FragmentMealSelectionBinding

    /**
     * Read from the "is1Day" argument. It decides whether data comes from svm.deliveryMenu or the
     * "DATA" argument and what the done button does after a valid choice.
     */
    private var oneDay: Boolean = false

    fun isOneDay() = oneDay

    fun setRefreshPending(value: Boolean) {
        refreshPending = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog stays up until onGetdata or onGetData1Day dismisses it on success or failure.
        progressDialog?.show()
        plan = arguments?.getParcelable("PLAN")
        oneDay = arguments?.getBoolean("is1Day", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMealSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        setScreenName("Meal Selection")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Any exception thrown while loading is only printed, so the screen stays as inflated.
        lifecycleScope.launch {
            try {
                if (!isOneDay()) {
                    binding.skip.visibility = View.GONE
                    arguments?.getParcelable<SubDatesArrayItem>("DATA")?.let { data ->
                        onGetdata(data)
                    }
                } else {
                    // A menu already held in svm is reused. Otherwise it is fetched, and a null
                    // result loads nothing.
                    if (svm.deliveryMenu != null) {
                        onGetData1Day(svm.deliveryMenu!!)
                    } else {
                        getDeliveryMenu()?.let {
                            onGetData1Day(it)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Any exception is swallowed, including the one thrown when binding has not been initialized
     * yet. The click runs the done listener that the latest updatePage call installed.
     */
    override fun reloadMenu() {
        try {
            if (refreshPending) {
                refreshPending = false
                selectDefaultMeals()
            }
            binding.doneButton.performClick()
        } catch (e: Exception) {
        }
    }

    private fun showSkipDialog() {
        val message = getString(R.string.skipInfo)
        val okText = getString(R.string.ok)
        val cancelText = getString(R.string.cancel)

        showFragmentDialog(
            message = message,
            positiveText = okText,
            onPositive = {
                if (SessionStore.getUser() == null) {
                    // Without a logged-in user the reload is deferred. reloadMenu performs it once
                    // and then clears the flag.
                    setRefreshPending(true)
                } else {
                    // With a logged-in user the defaults are chosen at once. The done click that
                    // follows then checks them like a manual choice.
                    selectDefaultMeals()
                }
                binding.doneButton.performClick()
            },
            negativeText = cancelText,
        )
    }

    /**
     * Entry point for one-day mode: it stores the first date's main date and cutoff, wires the
     * skip dialog, then opens that date's first sub-date through onGetdata.
     */
    suspend fun onGetData1Day(menu: ResponseDeliveryMenu) {
        try {
            binding.doneButton.setText(R.string.done)

            binding.skip.visibility = View.GONE
            // Always uses the first delivery date and first entry. A null or empty list throws; the
            // dialog is then closed and the missing menu shown.
            val singleItem = menu.deliveryDates!![0]!!.singleList!![0]
            putString("main_date", singleItem?.mainDate)
            putString("cutoff", menu.cutoff)
            binding.skip.setOnClickListener { showSkipDialog() }

            val subDatesArrayItem = menu.deliveryDates!![0]!!.singleList!![0]!!.subDatesArray!![0]!!
            onGetdata(subDatesArrayItem)
        } catch (e: Exception) {
            logException(e)
            progressDialog?.dismiss()
            showFragmentMessageDialog(R.string.no_menu)
        }
    }

    /**
     * All sub-dates of all delivery dates are flattened in order into two parallel lists of pages
     * and labels. The page shown is the one equal to selectedDay. If none is equal the index stays
     * 0 and the first page is shown. For example, with three sub-dates where selectedDay equals
     * the second, the index becomes 1.
     */
    suspend fun onGetdata(selectedDay: SubDatesArrayItem) {
        // No-op hook run after the page has been filled
        fun onPageUpdated() {}

        try {
            val listSub = ArrayList<SubDatesArrayItem>()
            val listDate = ArrayList<String>()
            var selectedItemIndex = 0
            withContext(Dispatchers.Default) {
                // The pages are built from svm.deliveryMenu, not from the argument. The
                // argument only chooses which page is shown. If the value is null, the lists stay
                // empty and the lookup below throws, which only dismisses the dialog.
                val deliveryDates = svm.deliveryMenu?.deliveryDates ?: return@withContext
                for (singleItem in deliveryDates) {
                    val singleList = singleItem?.singleList ?: continue
                    for (subSingleItem in singleList) {
                        val subDatesArray = subSingleItem?.subDatesArray ?: continue
                        for (subDatesItem in subDatesArray) {
                            val menu = subDatesItem?.menu
                            if (menu != null) {
                                for (menuItem in menu) {
                                    // The menu-wide hide flags are copied onto every item before
                                    // any page is bound, so the adapter can read them per item.
                                    menuItem?.hide_recipe_type =
                                        svm.deliveryMenu?.hides?.hide_recipe_type
                                    menuItem?.hide_side_name =
                                        svm.deliveryMenu?.hides?.hide_side_name
                                }
                            }
                            // A null sub-date entry throws here, and the outer catch only
                            // dismisses the dialog. A sub-date whose menu is null is still added
                            // as a page.
                            listSub.add(subDatesItem!!)
                            // The label comes from the parent entry's mainDate, so all sub-dates
                            // under one entry share the same delivery-date text.
                            listDate.add(formatDate(subSingleItem.mainDate))

                            if (selectedDay == subDatesItem) {
                                // indexOf returns the first equal element, so if several entries
                                // are equal the earliest one wins.
                                selectedItemIndex = listSub.indexOf(subDatesItem)
                            }
                        }
                    }
                }
            }

            try {
                // Both lists are filled together, so one index selects a matching page and label.
                // An empty list throws and only dismisses the dialog.
                updatePage(listSub[selectedItemIndex], listDate[selectedItemIndex])
                onPageUpdated()
                progressDialog?.dismiss()
            } catch (e: Exception) {
                progressDialog?.dismiss()
            }
        } catch (e: Exception) {
            progressDialog?.dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePage(subArr: SubDatesArrayItem, mainDate: String) {
        try {
            val editStatus = arguments?.getString("editStatus")
            // A missing or non-numeric count becomes 0, and validateSelection then treats 0 as the
            // required number.
            val noMeal =
                arguments?.getString("noOfMeals")?.toIntOrNull()
                    ?: 0
            val noSnack =
                arguments?.getString("noOfSnacks")?.toIntOrNull()
                    ?: 0
            binding.deliveryDate.text = mainDate
            binding.mealDate.text = formatDate(subArr.date)
            // Fills the calorie and counter texts once before the adapter exists. The adapter's
            // onChanged callback refreshes them after each change.
            recalculateCaloryAndRemainingQty(subArr, this, noSnack, noMeal)

            val recyclerView = binding.recyclerView
            recyclerView.setHasFixedSize(false)
            val linearLayoutManager = LinearLayoutManager(requireContext())
            recyclerView.layoutManager = linearLayoutManager
            val adapter =
                MealMenuAdapter(
                    items = subArr.menu,
                    maxMeals = noMeal,
                    maxSnacks = noSnack,
                    menuType = editStatus,
                    updateAllowed = arguments?.getBoolean("isEdit") == true,
                    layoutManager = linearLayoutManager,
                    recyclerView = recyclerView,
                    cutoffTime = arguments?.getString("cutoff") ?: "",
                    onChanged = {
                        recalculateCaloryAndRemainingQty(
                            selectedMenu = subArr,
                            fragment = this,
                            noSnack = noSnack,
                            noMeal = noMeal,
                        )
                    },
                    onPositionChanged = { viewPosition(recyclerView, linearLayoutManager, it) },
                )
            recyclerView.adapter = adapter
            val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.line)!!)
            recyclerView.addItemDecoration(dividerItemDecoration)

            // The listener captures this page's subArr and counts, so reloadMenu and the skip
            // dialog validate this same page when they trigger a click.
            binding.doneButton.setOnClickListener { view ->
                onDoneClicked(
                    subArr,
                    this,
                    noSnack,
                    noMeal,
                    view,
                )
            }
        } catch (e: Exception) {
            logException(e)
        }
    }

    private fun onDoneClicked(
        subArr: SubDatesArrayItem,
        fragment: MealSelectionFragment,
        noSnack: Int,
        noMeal: Int,
        view: View,
    ) {
        // An alert result means a dialog was shown, so the user stays on this screen.
        val validationResult = validateSelection(subArr, fragment, noSnack, noMeal)
        if (validationResult == ValidationResult.FUNCTION_SHOW_ALERT) {
            return
        }

        // For validationResult == ValidationResult.ACTION_ONBACK_PRESSED
        if (fragment.oneDay) {
            // ready is cleared before proceeding, so repeated clicks call checkLoginAndProceed
            // only once until something sets it again.
            if (fragment.ready) {
                fragment.ready = false
                fragment.checkLoginAndProceed(fragment)
            }
            return
        }

        // When not a one-day selection
        fragment.activity?.onBackPressed()
    }

    private fun validateSelection(
        item: SubDatesArrayItem,
        fragment: MealSelectionFragment,
        noSnack: Int,
        noMeal: Int,
    ): ValidationResult {
        // Counts add up the on-screen quantities of the on-screen selections. For example, one
        // meal at quantity 2 counts as 2 meals.
        val selectedMealsCount = item.menu?.filter { it != null && it.isSelectedInView && !it.isSnack() }?.sumOf { it!!.quantityInView } ?: 0
        val selectedSnacksCount = item.menu?.filter { it != null && it.isSelectedInView && it.isSnack() }?.sumOf { it!!.quantityInView } ?: 0

        // The at-least checks apply only in edit mode. With noMeal 2 and one meal chosen, the meal
        // alert appears before snacks are checked.
        if (fragment.arguments?.getBoolean("isEdit") == true && selectedMealsCount < noMeal) {
            fragment.showFragmentInfoDialog(
                message = fragment.getString(R.string.please_select_n_Meals, noMeal),
            )

            return ValidationResult.FUNCTION_SHOW_ALERT
        }

        if (fragment.arguments?.getBoolean("isEdit") == true && selectedSnacksCount < noSnack) {
            fragment.showFragmentInfoDialog(
                message = fragment.getString(R.string.please_select_n_Snacks, noSnack),
            )
            return ValidationResult.FUNCTION_SHOW_ALERT
        }

        // An empty choice clears the committed selection of every item and marks the day "N"
        // instead of raising an alert.
        if (selectedMealsCount == 0 && selectedSnacksCount == 0) {
            item.menu?.forEach { it?.isSelected = false }
            item.isSeleted = "N"
            return ValidationResult.ACTION_ONBACK_PRESSED
        } else if (selectedMealsCount == noMeal && selectedSnacksCount == noSnack) {
            // for equality <start>
            val previousValues =
                item.menu
                    ?.map { it?.isSelected }
                    ?.toTypedArray()

            val currentValues =
                item.menu
                    ?.map {
                        it?.isSelectedInView
                    }?.toTypedArray()

            // Committing happens only when the on-screen flags differ from the committed ones. Two
            // null arrays count as equal.
            if (previousValues.contentEquals(currentValues).not()) {
                // only when there are any unsaved changes
                item.menu?.forEach {
                    it?.apply {
                        isSelected = isSelectedInView
                    }?.run {
                        if (isSelected) {
                            // The quantity string is written only for selected items, so
                            // deselected items keep their earlier quantity.
                            quantity = quantityInView.toString()
                        }
                    }
                }

                // Records the ids of the committed items, using "" for a null id, and marks the
                // day "Y".
                item.selectedIDsNew = item.menu?.filter { (it?.isSelected ?: false) }?.map { it?.id ?: "" } as ArrayList<String>?
                item.isSeleted = "Y"
            }
            // for equality <end>
            return ValidationResult.ACTION_ONBACK_PRESSED
        } else {
            // Any other mix is rejected. For example, with noMeal 2 and noSnack 1, choosing 2
            // meals and 0 snacks outside edit mode reaches this alert.
            fragment.showFragmentInfoDialog(
                message = fragment.getString(R.string.please_select_n_Meals_n_Snack_else_default, noMeal, noSnack),
            )
            return ValidationResult.FUNCTION_SHOW_ALERT
        }
    }

    private fun recalculateCaloryAndRemainingQty(selectedMenu: SubDatesArrayItem?, fragment: MealSelectionFragment, noSnack: Int, noMeal: Int) {
        try {
            val selectedItems = selectedMenu?.menu?.filter { it != null && it.isSelectedInView }
            if (selectedItems.isNullOrEmpty()) {
                fragment.binding.kcal.text = ""
            } else {
                val sb = StringBuilder()
                // Each selected item adds calories times on-screen quantity, and a missing or
                // non-numeric value adds 0. For example, items at "350" with quantity 2 and "abc"
                // with quantity 1 give "700 Kcal".
                val totalCalories =
                    selectedItems
                        .map {
                            val cal = it?.calories?.toIntOrNull()
                            if (cal == null || it == null) 0 else cal * it.quantityInView
                        }.sum()
                sb.append(totalCalories).append(" Kcal")
                fragment.binding.kcal.text = sb.toString()
            }

            // If the page's menu is null the !! throws, the exception is only printed, and the
            // counter texts keep their earlier values.
            val selectedSnacks = selectedMenu?.menu?.filter { it != null && it.isSelectedInView && it.isSnack() }!!.map { it!!.quantityInView }.sum()
            val selectedMeals = selectedMenu?.menu?.filter { it != null && it.isSelectedInView && !it.isSnack() }!!.map { it!!.quantityInView }.sum()

            fragment.binding.snackCountText.text = "${fragment.getString(R.string.snacks)} $selectedSnacks ${fragment.getString(R.string.s_of)} $noSnack"
            fragment.binding.mealCountText.text = "${fragment.getString(R.string.meals)} $selectedMeals ${fragment.getString(R.string.s_of)} $noMeal"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by the adapter when an item's position changes. It scrolls only when that item is the
     * last visible row and not also the first, so a partly hidden row at the bottom is brought
     * into view. For example, with rows 2 to 6 visible, position 6 scrolls and position 4 does
     * not. The check runs on the next animation frame and then again in a later posted message.
     */
    fun viewPosition(recyclerView: RecyclerView, linearLayoutManager: LinearLayoutManager, position: Int) {
        fun keepVisibleIfAtEdge() {
            val lastVisible = linearLayoutManager.findLastVisibleItemPosition()
            val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
            if (position != lastVisible || position == firstVisible) {
                return
            }

            binding.recyclerView.smoothScrollToPosition(position)
        }

        fun scrollAfterPost() {
            keepVisibleIfAtEdge()
        }

        fun scrollWhenLaidOut() {
            keepVisibleIfAtEdge()
            recyclerView.post(::scrollAfterPost)
        }

        recyclerView.postOnAnimation(::scrollWhenLaidOut)
    }

    /**
     * Tells onDoneClicked whether an alert was shown and the user stays, or whether it may go back
     * or proceed.
     */
    enum class ValidationResult {
        FUNCTION_SHOW_ALERT,
        ACTION_ONBACK_PRESSED,
    }
}
