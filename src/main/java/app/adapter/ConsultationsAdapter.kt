/*
 * Shows a list of consultation items in a RecyclerView, one inflated binding per row, and reports
 * a tap on a row back through the click lambda given to the constructor. Each bind fills the name,
 * the description, the price formatted with the row's context and a remote image for the item at
 * that position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.store.ViewUtils
import config.ApiConfig
import app.ui.binding.ConsultationAdapterBinding
import com.bumptech.glide.Glide
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.pojo.ConsultationsItem

class ConsultationsAdapter(consultations: ArrayList<ConsultationsItem>,
                           onItemClick: (ConsultationsItem) -> Unit) : androidx.recyclerview.widget.RecyclerView.Adapter<ConsultationsAdapter.ConsultationHolder>() {

    /**
     * Held as a nullable copy of the constructor argument; while it is null, getItemCount reports
     * 0 and binding skips the row.
     */
    private var consultations: ArrayList<ConsultationsItem>? = consultations
    private var onItemClick: ((ConsultationsItem) -> Unit)? = onItemClick

    override fun onBindViewHolder(holder: ConsultationHolder, index: Int) {
        holder.binding.apply {
            consultations?.get(index)?.also { product ->
                name.text = product.fldName
                secondaryName.text = product.fldDescription
                price.text = ViewUtils.formatPrice(product.price, root.context)

                // image is a path appended to ApiConfig.loungeImageUrl. A quarter-size thumbnail
                // loads first, and the placeholder shows until something arrives.
                Glide.with(image).load(ApiConfig.loungeImageUrl + product.image).thumbnail(0.25f)
                    .placeholder(R.drawable.placeholder).into(image)

                // The listener is reattached on every bind, so a recycled row always reports the
                // item it currently shows.
                root.setOnClickListener { onItemClick?.invoke(product) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsultationHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ConsultationAdapterBinding.inflate(inflater, parent, false)
        return ConsultationHolder(binding)
    }

    override fun getItemCount(): Int = consultations?.size ?: 0

    /**
     * Keeps the binding so each bind reaches the row's views directly, without looking them up.
     */
    inner class ConsultationHolder(val binding: ConsultationAdapterBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)
}
