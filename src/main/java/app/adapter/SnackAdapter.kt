/*
 * Lists snacks with name, formatted price and image, and marks the row at selectedPos as selected.
 * Each bind posts a measurement of the name view after layout. When a name is taller than the
 * stored height, the adapter records it and rebinds every row so all names take that height.
 * selectedSnack() gives the snack at selectedPos.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.pojo.Plan
import com.zenvatra.gastro.meals.pojo.Snack
import app.store.ViewUtils.formatPrice
import app.ui.binding.SnackItemBinding
import config.ApiConfig

class SnackAdapter(
    private val items: ArrayList<Snack>?,
    val plan: Plan? = null
) :
    RecyclerView.Adapter<SnackAdapter.SnackViewHolder>() {

    var height = 0
    /**
     * NO_POSITION means nothing is chosen. The adapter only reads this value, so whoever changes
     * it must rebind rows to refresh their selected state.
     */
    var selectedPos = RecyclerView.NO_POSITION

    /**
     * Returns null when nothing is chosen or when selectedPos is beyond the list.
     */
    fun selectedSnack(): Snack? {
        return if (selectedPos == RecyclerView.NO_POSITION) null
        else items?.getOrNull(selectedPos)
    }

    override fun onBindViewHolder(holder: SnackViewHolder, position: Int) {
        holder.bindSnack()
    }


    inner class SnackViewHolder(private val binding: SnackItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Keeps every row's name as tall as the tallest name measured so far
        private fun updateHeight() {
            // Read inside a post() callback so the view has been laid out. For example, names
            // measuring 40 and 60 px raise height to 60 and rebind every row; a later reading of
            // 60 no longer exceeds height, so the refreshing stops.
            val nameHeight = binding.snackName.height
            if (nameHeight > height) {
                height = nameHeight
                notifyDataSetChanged()
            }
        }

        fun bindSnack() {
            println("SnackAdapter adapterPosition $adapterPosition selected_pos $selectedPos")
            // A height of 0 means nothing has been measured yet, so the name keeps its own layout
            // height.
            if (height > 0) {
                binding.snackName.layoutParams?.height = height
            }
            val snack: Snack? = items?.getOrNull(adapterPosition)
            binding.snackName.text = snack?.name

            binding.snackName.post {
                updateHeight()
            }
            // plan may be null, in which case formatPrice receives null currency symbols, code and
            // country.
            binding.price.text = formatPrice(
                snack?.price,
                binding.root.context,
                plan?.symbol_left,
                plan?.symbol_right,
                plan?.ui_code,
                plan?.country_id
            )

            // The image URL is ApiConfig.loungeImageUrl followed by the snack's image path; a
            // quarter-size thumbnail and the placeholder show until it loads.
            Glide.with(binding.snackImage)
                .load("${ApiConfig.loungeImageUrl}${snack?.image}")
                .thumbnail(0.25f)
                .placeholder(R.drawable.placeholder)
                .into(binding.snackImage)

            binding.root.isSelected = adapterPosition == selectedPos

        }
    }

    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnackViewHolder {
        val binding =
            SnackItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SnackViewHolder(binding)
    }
}
