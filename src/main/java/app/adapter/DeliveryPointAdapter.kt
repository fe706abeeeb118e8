/*
 * Lists the delivery points of one postcode response as tappable address lines and hands the
 * tapped DeliveryPointsItem to function.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PostCodeAddressItemBinding
import com.zenvatra.gastro.meals.pojo.DeliveryPointsItem
import com.zenvatra.gastro.meals.pojo.ResponseFetchifyPostCode

class DeliveryPointAdapter(private val response: ResponseFetchifyPostCode, private val function: (DeliveryPointsItem) -> Unit) :
    RecyclerView.Adapter<DeliveryPointAdapter.DeliveryPointViewHolder>() {

    inner class DeliveryPointViewHolder(val binding: PostCodeAddressItemBinding) : RecyclerView.ViewHolder(binding.root)

    private fun handleClick(item: DeliveryPointsItem, view: View) {
        function(item)
    }

    override fun onBindViewHolder(holder: DeliveryPointViewHolder, position: Int) {
        // When deliveryPoints is null the row is left unbound; getItemCount reports 0 in that
        // case.
        val item = response?.deliveryPoints?.get(position) ?: return
        // Null or blank parts are dropped, so line1 "10 High St", a blank line2 and town "Leeds"
        // give "10 High St, Leeds". The town comes from the response, so every row shares it.
        holder.binding.textView.text = arrayOf(
            item.line1,
            item.line2,
            response.town,
        ).filter { !it.isNullOrBlank() }.joinToString(", ")

        holder.binding.root.setOnClickListener { handleClick(item, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryPointViewHolder {
        val binding = PostCodeAddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeliveryPointViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return response?.deliveryPoints?.size ?: 0
    }

}
