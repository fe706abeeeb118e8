/*
 * Lists the results of a ResponseUSA1 as tappable address rows and passes the tapped
 * ResponseUSA1ResultsItem to function.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PostCodeAddressItemBinding
import com.zenvatra.gastro.meals.pojo.ResponseUSA1
import com.zenvatra.gastro.meals.pojo.ResponseUSA1ResultsItem

class UsaResultAdapter(private val response: ResponseUSA1, private val function: (item: ResponseUSA1ResultsItem) -> Unit) :
    RecyclerView.Adapter<UsaResultAdapter.UsaResultViewHolder>() {

    inner class UsaResultViewHolder(val binding: PostCodeAddressItemBinding) : RecyclerView.ViewHolder(binding.root)

    private fun handleClick(item: ResponseUSA1ResultsItem, view: View) {
        function(item)
    }

    override fun onBindViewHolder(holder: UsaResultViewHolder, position: Int) {
        // When results is null the row stays unbound, which matches the 0 count from getItemCount.
        val item = response?.results?.get(position) ?: return
        // Non-blank labels are joined with ", ", so ["1 Main St", null, "Springfield"] gives "1
        // Main St, Springfield". Null labels leave the text null.
        holder.binding.textView.text = item.labels?.filter { !it.isNullOrBlank() }?.joinToString(", ")
        holder.binding.root.setOnClickListener { handleClick(item, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsaResultViewHolder {
        val binding = PostCodeAddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UsaResultViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return response?.results?.size ?: 0
    }

}
