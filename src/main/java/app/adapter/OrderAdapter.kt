/*
 * Binds a list of Plan entries into RecyclerView rows that show the order id, the influencer and
 * plan names, and a meal and snack count. onCreateViewHolder inflates each row and
 * onBindViewHolder fills it from the list by position. Every row's tap calls the same no-argument
 * callback, so the caller learns that a row was tapped but not which one.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.pojo.Plan
import java.util.ArrayList
import app.ui.binding.ActiveOrderAdapterBinding

class OrderAdapter(
    private val list: ArrayList<Plan>,
    private val function: () -> Unit
):  Adapter<OrderAdapter.OrderViewHolder>() {
    inner class OrderViewHolder(val binding:ActiveOrderAdapterBinding):ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderViewHolder {
        return  OrderViewHolder(
            ActiveOrderAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
    override fun onBindViewHolder(
        holder: OrderViewHolder,
        position: Int,
    ) {
        with(holder.binding){
            val plan=list[position]
            plan?.let {
                orderId.text="#"+plan.random_order_id
                title.text=plan.influancerName
                subtitle.text=plan.cplanName
                // With 3 meals and 2 snacks this builds "3 <meals text> 2 <snacks text>", with the
                // localized words taken from string resources.
                detail.text=plan.noOfMeals.toString()
                    .plus(" "+root.context.getString(R.string.meals)).plus(" "+plan.noOfSnacks)
                    .plus(" "+root.context.getString(R.string.snacks_Original))
            }
            root.setOnClickListener {
                function()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
