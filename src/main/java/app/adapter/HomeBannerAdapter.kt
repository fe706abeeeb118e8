/*
 * Binds HomeBanner items to cards that show a title and a remotely loaded image, and reports the
 * tapped row's position through onClick.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import config.ApiConfig
import app.store.ViewUtils
import app.ui.binding.BannerAdapterBinding
import com.bumptech.glide.Glide
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.pojo.HomeBanner

class HomeBannerAdapter(private val arrayList: ArrayList<HomeBanner>, private val onClick: (Int) -> Unit) :
    RecyclerView.Adapter<HomeBannerAdapter.HomeBannerViewHolder>() {

    inner class HomeBannerViewHolder(val binding: BannerAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    private fun handleClick(adapterPosition: Int, view: View) {
        onClick(adapterPosition)
    }

    override fun onBindViewHolder(holder: HomeBannerViewHolder, position: Int) {
        val binding = holder.binding
        binding.textView.text = arrayList[position].title
        // The title view is hidden whenever ViewUtils.isEmpty reports it empty, so a banner
        // without a title shows only its image.
        binding.textView.isVisible = !ViewUtils.isEmpty(binding.textView)

        // The image URL is ApiConfig.loungeBaseUrl with the banner's image path appended. The
        // placeholder drawable shows until Glide delivers the image.
        Glide.with(binding.imageView).load(ApiConfig.loungeBaseUrl + arrayList[position].image).placeholder(R.drawable.placeholder).into(binding.imageView)

        // The listener captures the position at bind time and is replaced on each rebind.
        binding.root.setOnClickListener {
            handleClick(position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBannerViewHolder {
        val binding = BannerAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeBannerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

}
