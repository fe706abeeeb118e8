/*
 * Shows each Address from a fixed list as one row with its addressName and passes the tapped row's
 * Address to the supplied callback. Each holder gets its own inflated item binding.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PostCodeAddressItemBinding
import com.zenvatra.gastro.meals.pojo.Address

class AddressAdapter(
    private val list: List<Address>,
    private val function: (Address) -> Unit
) : RecyclerView.Adapter<AddressAdapter.AddressHolder>() {

    inner class AddressHolder(val binding: PostCodeAddressItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: AddressHolder, position: Int) {
        holder.binding.textView.text = list[position].addressName
        /**
         * The listener is set again on every bind, so a recycled row reports the Address for its
         * current position.
         */
        holder.binding.root.setOnClickListener{
            function(list[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressHolder = AddressHolder(PostCodeAddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = list.size
}
