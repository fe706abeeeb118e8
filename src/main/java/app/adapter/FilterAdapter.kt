/*
 * Shows a list of FiltersItem rows, each a name and a checkbox, and writes every checkbox change
 * back into its item's isChecked so a rebind restores it.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FilterItemBinding
import com.zenvatra.gastro.meals.pojo.FiltersItem

class FilterAdapter(private val items: List<FiltersItem?>?) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    inner class FilterViewHolder(val binding: FilterItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        // A null list, an out-of-range position or a null entry returns without binding anything.
        val item = items?.getOrNull(position) ?: return
        holder.binding.text.text = item.name

        // Replace the recycled view's listener so setting the state below does not update another item
        holder.binding.checkBox.setOnCheckedChangeListener { buttonView, b ->
        }
        holder.binding.checkBox.isChecked = item.isChecked

        // Reads the state from the checkbox itself and stores it in the bound item.
        holder.binding.checkBox.setOnCheckedChangeListener { _, _ ->
            item.isChecked = holder.binding.checkBox.isChecked
        }

        // A tap anywhere on the row toggles the checkbox, which fires the listener above.
        holder.binding.container.setOnClickListener {
            holder.binding.checkBox.performClick()
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
