/*
 * Shows the plans screen by putting a MyPlanFragment into the tabContent container. Orders and
 * diet-plan tabs are created with a custom layout and wired to showTab, but the tab layout is
 * hidden. Opening the view also clears deliveryMenu on a view model shared across the activity,
 * and the side button notifies the listener to dismiss.
 */
package address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.dialog.DeliveryMenuViewModel
import app.store.ViewUtils
import app.ui.binding.FragmentMyOrdersBinding
import com.zenvatra.gastro.meals.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout

class OrdersFragment : BaseFragment() {
    private var bottomSheetBehavior: BottomSheetBehavior<View?>? = null
    lateinit var svm: DeliveryMenuViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so other fragments of the same activity share
        // its state. onCreate runs before onViewCreated, so svm is set before it is used there.
        svm = ViewModelProvider(requireActivity()).get(DeliveryMenuViewModel::class.java)
    }


    /**
     * This is the position passed to the first showTab call.
     */
    private var selectedTab = 1
    private fun onBackClicked(view: View?) {
        // The safe call does nothing when no listener is set.
        listener?.onDismiss()
    }

    lateinit var binding: FragmentMyOrdersBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyOrdersBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onStart() {
        super.onStart()
        setScreenName("My Order")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.side?.setOnClickListener(View.OnClickListener { v: View? ->
            onBackClicked(
                v
            )
        })

        setPageTitle(R.string.my_plans);
        binding.tabLayout.visibility = View.GONE;
        // The shared menu is reset each time this view is created.
        svm.deliveryMenu = null
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)


        val titles = arrayOf(
            getString(R.string.orders),
            getString(R.string.myDietPlan)
        )

        // Each title gets a tab whose custom view is inflated from tab1, with the title placed in
        // its text view.
        for (title in titles) {
            val tabLayout = binding.tabLayout
            val tab: TabLayout.Tab = tabLayout.newTab()
            val view: View =
                ViewUtils.inflate(tabLayout, R.layout.tab1)
            // This throws if tab1 has no view with that id.
            val textView: TextView = view.findViewById<TextView>(R.id.tablyoutTextView)!!
            textView.setText(title)
            tab.setCustomView(view)
            binding.tabLayout.addTab(tab)
        }
        // A tab selection replaces the content again, using the selected tab's position.
        binding.tabLayout
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    showTab(binding.tabLayout.selectedTabPosition)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        showTab(selectedTab)
    }

    // Always shows the paid plans list; the tab position is not used
    fun showTab(position: Int) {
        binding.toolbar.visibility = View.GONE
        // The child fragment manager ties the plan fragment to this fragment's lifecycle. replace
        // removes whatever was already in tabContent.
        childFragmentManager.beginTransaction().replace(R.id.tabContent, MyPlanFragment().putBoolean("isMissingOrder", false)).commit();
    }
}
