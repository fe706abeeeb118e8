/*
 * Shows each filter group's name as a row and passes the tapped group to the onClick callback
 * supplied at construction.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvatra.gastro.meals.pojo.FilterGroupsItem
import app.ui.binding.FilterCategoryItemBinding

class FilterGroupsAdapter(
    private val filterGroups: List<FilterGroupsItem?>?,
    private val onClick: (group: FilterGroupsItem) -> Unit
) : RecyclerView.Adapter<FilterGroupsAdapter.FilterGroupViewHolder>() {

    inner class FilterGroupViewHolder(val binding: FilterCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterGroupViewHolder {
        val binding =
            FilterCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterGroupViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return filterGroups?.size ?: 0
    }

    override fun onBindViewHolder(holder: FilterGroupViewHolder, position: Int) {
        // Null or out-of-range entries return before anything is bound.
        val g = filterGroups?.getOrNull(position) ?: return

        holder.binding.text.text = g.name

        // The callback receives the group captured at bind time, so it stays tied to the item this
        // row last showed.
        holder.binding.container.setOnClickListener { onClick.invoke(g) }
    }
}
