/*
 * Shows the filters of one group received from FilterCategoryActivity and lets the user toggle
 * them through FilterAdapter. Done sends the group object back under FILTER_ITEM_SELECTION with
 * RESULT_OK, and the caller replaces its group with the matching filterGroupId; Clear unchecks
 * every filter first. Back returns no result, so the caller keeps its earlier flags.
 */
package com.zenvatra.gastro.meals.activities

import app.adapter.FilterAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvatra.gastro.meals.pojo.FilterGroupsItem
import app.ui.binding.FilterMultiBinding
import app.ui.binding.FilterSelectionBinding

class FilterItemActivity : BaseActivity() {
    lateinit var binding: FilterSelectionBinding
    private fun handleBackClick(view: View) = onBackPressed()


    private fun handleDoneClick(item: FilterGroupsItem?, view: View) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("FILTER_ITEM_SELECTION", item)
        })
        finish()
    }

    private fun handleClearClick(
        item: FilterGroupsItem?,
        recList: ArrayList<FilterMultiBinding>,
        view: View
    ) {
        // Resets the flags on the received group itself, so a later Done returns every filter
        // unchecked.
        item?.filters?.forEach { it?.isChecked = false }
        recList.forEach { it.recyclerView?.adapter?.notifyDataSetChanged() }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilterSelectionBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        binding.backLayout.backButton.setOnClickListener { handleBackClick(it) }
        // Null if the extra is missing; the adapter then gets null, and Done sends back a null
        // item, which the caller's let block ignores.
        val data = intent.getParcelableExtra<FilterGroupsItem>("data")
        val recList = ArrayList<FilterMultiBinding>()
        val listBinding = FilterMultiBinding.inflate(
            LayoutInflater.from(this),
            binding.multiSelectionLL,
            false
        )
        binding.multiSelectionLL.addView(listBinding.rootView)
        recList.add(listBinding)
        listBinding.recyclerView.setHasFixedSize(true)
        listBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        listBinding.recyclerView.adapter = FilterAdapter(data?.filters)
        // Unlike the category screen, Done is shown even when the group has no filters.
        binding.done.visibility = View.VISIBLE
        binding.done.setOnClickListener { handleDoneClick(data, it) }
        binding.clear.setOnClickListener { handleClearClick(data, recList, it) }
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("Filter Item")
    }
}
