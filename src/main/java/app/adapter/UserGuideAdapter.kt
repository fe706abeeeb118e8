/*
 * Shows a list of guide images, one per position, where each page has two click areas that ask the
 * host to move to the previous or next position.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.store.ViewUtils
import app.ui.binding.ClickerBinding
import com.zenvatra.gastro.meals.R

class UserGuideAdapter(  private val imageResIds: List<Int>,
                         private val scrollToNext: (Int) -> Unit) :
    RecyclerView.Adapter<UserGuideAdapter.GuideViewHolder>() {
    inner class GuideViewHolder(val binding: ClickerBinding) :
        RecyclerView.ViewHolder(binding.root)
    override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
        holder.binding.imageView.setImageResource(imageResIds[position])
        holder.binding.clicker1.setOnClickListener {
            // position - 1 is -1 on the first page, and position + 1 equals the item count on the
            // last, so scrollToNext gets these values as they are.
            scrollToNext(position - 1)
        }
        holder.binding.clicker2.setOnClickListener {
            scrollToNext(position + 1)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
        val view = ViewUtils.inflate(parent,R.layout.adapter_user_guide)
        return GuideViewHolder(ClickerBinding.bind(view))
    }
    override fun getItemCount(): Int {
        return imageResIds.size
    }
}
