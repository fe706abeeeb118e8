/*
 * Lets the user pick filters grouped into categories and returns the whole set to the caller.
 * onCreate loads the groups from the API client in a lifecycle coroutine, copies checked flags
 * from the earlier selection passed in the intent, and lists the groups; tapping a group opens
 * FilterItemActivity for a result. onActivityResult swaps the returned group into selectedFilters
 * by filterGroupId, Clear resets the flags, and Done returns the list with RESULT_OK.
 */
package com.zenvatra.gastro.meals.activities

import app.adapter.FilterGroupsAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.FilterGroupsItem
import app.ui.binding.FilterMultiBinding
import app.ui.binding.FilterSelectionBinding
import kotlinx.coroutines.launch

class FilterCategoryActivity : BaseActivity() {
    /**
     * Holds every group the API returned, not only chosen ones; the choice lives in each filter's
     * isChecked flag, and this list feeds the adapter and is what Done returns.
     */
    val selectedFilters = ArrayList<FilterGroupsItem>()
    val requestCode = 3626
    lateinit var binding:FilterSelectionBinding

    private fun handleBackClick(view: View) = onBackPressed()


    private fun handleDoneClick(view:View) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putParcelableArrayListExtra("FILTER_SELECTION", selectedFilters)
        })
        finish()
    }


    /**
     * Only clears isChecked flags and redraws the lists; nothing goes back to the caller until
     * Done is pressed.
     */
    private fun handleClearClick(
        recList: ArrayList<FilterMultiBinding>,
        view: View
    ) {
        selectedFilters.forEach {
            it.filters?.forEach { it?.isChecked = false }
        }
        recList.forEach { it.recyclerView?.adapter?.notifyDataSetChanged() }
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The parameter shadows the field, so this.requestCode is needed to match the launch code.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK && data!=null) {
                data.getParcelableExtra<FilterGroupsItem>("FILTER_ITEM_SELECTION")?.let {
                    val index = selectedFilters.indexOfFirst { sf ->
                        sf.filterGroupId == it.filterGroupId
                    }
                    // A group whose id is not loaded is dropped; for example, a returned group
                    // with id 5 when the loaded ids are 1 and 2 leaves the list unchanged.
                    if (index >= 0) selectedFilters[index] = it
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilterSelectionBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        binding.backLayout.backButton.setOnClickListener { handleBackClick(it) }
        binding.done.setOnClickListener { handleDoneClick(it) }
        // Filled only after the load succeeds, so Clear pressed earlier has no list to refresh.
        val recList = ArrayList<FilterMultiBinding>()
        binding.clear.setOnClickListener { handleClearClick(recList, it) }

        lifecycleScope.launch {
            try {
                showProgress()
                val lastFilters = intent.getParcelableArrayListExtra<FilterGroupsItem>("lastFilterSelectionData")
                selectedFilters.clear()
                val res = AppApplication.getOrCreateApiClient().getFilterList()
                // A null filterGroups throws here and lands in the catch, leaving an empty list
                // and no list view.
                selectedFilters.addAll(res.filterGroups!!)
                // restore the checked states of the previous selection
                lastFilters?.forEach{
                    // Flags are copied only for filters present in both the old and the fresh
                    // data; anything missing from the API result is skipped, and a null old flag
                    // becomes unchecked.
                    val last = selectedFilters.firstOrNull { selected-> selected.filterGroupId == it.filterGroupId }
                    it.filters?.forEach {
                        last?.filters?.firstOrNull { filter-> filter?.filterId == it?.filterId }?.isChecked = it?.isChecked ?: false
                    }
                }
                val listBinding = FilterMultiBinding.inflate(LayoutInflater.from(binding.multiSelectionLL.context), binding.multiSelectionLL, false)
                binding.multiSelectionLL.addView(listBinding.rootView)
                recList.add(listBinding)
                listBinding.recyclerView.setHasFixedSize(true)
                listBinding.recyclerView.layoutManager = LinearLayoutManager(this@FilterCategoryActivity)
                listBinding.recyclerView.adapter = FilterGroupsAdapter(selectedFilters) {
                    startActivityForResult(Intent(this@FilterCategoryActivity, FilterItemActivity::class.java).putExtra("data", it),requestCode )
                }
                // Done is hidden when the API returned no groups.
                binding.done.visibility = if(selectedFilters.isEmpty()) View.GONE else View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs after success and after a caught exception alike, so the progress indicator is
            // dismissed either way.
            dismissProgress()
        }

    }

    override fun onStart() {
        super.onStart()
        trackScreenView("Filter Category")
    }
}
