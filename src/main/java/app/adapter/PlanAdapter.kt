/*
 * Shows subscription plans as RecyclerView rows and sends each row's taps to a PlanActionListener,
 * or for tracking straight to a web-view activity. PlanViewHolder.bind reads the Plan at the given
 * position and sets texts, visibility, the image and click handlers in one pass. Click handlers
 * report the position at tap time, so the listener must look the plan up in the list it passed in.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.activities.TrackOrderWenViewActivity
import com.zenvatra.gastro.meals.pojo.Plan
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import config.ApiConfig
import app.ui.binding.AdapterMyplan1Binding

class PlanAdapter(
    var context: Context,
    var list: ArrayList<Plan>,
    var onclick: PlanActionListener
) : RecyclerView.Adapter<PlanAdapter.PlanViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val binding = AdapterMyplan1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class PlanViewHolder(private val binding: AdapterMyplan1Binding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val plan = list[position]

            binding.orderNumber.text = "${binding.root.context.getString(R.string.orderNumber)}: ${plan.random_order_id}"
            binding.name.text = plan.influancerName
            binding.description.text = plan.cplanName
            binding.mealCount.text = "${plan.noOfMeals} ${context.getString(R.string.meals)} ${plan.noOfSnacks} ${context.getString(R.string.snacks_Original)}"

            // Handle the layout visibility based on button_visibility
            if (plan.button_visibilty == true) {
                // Only an exact true shows it, while false and null both hide the layout.
                binding.hiddenLayout.visibility = View.VISIBLE
            } else {
                binding.hiddenLayout.visibility = View.GONE
            }

            // Handle pause/resume subscription text
            if (plan.pause_status == "0") {
                // A pause_status of exactly "0" offers pausing, and any other value, null
                // included, offers resuming.
                binding.textPause.setText(R.string.pause_subscription)
            } else {
                binding.textPause.setText(R.string.resume_subscription)
            }

            binding.pauseSubscription.setOnClickListener {
                // adapterPosition is read when tapped, not at bind time, so it follows later
                // moves. It is -1 if the row has been removed from the adapter.
                onclick.onPauseResumeClicked(adapterPosition)
            }

            // Load image using Glide
            Glide.with(binding.image)
                .load(ApiConfig.loungeImageUrl + plan.planImage)
                .thumbnail(0.25f)
                .into(binding.image)

            binding.details.setOnClickListener {
                onclick.onPauseResumeClicked(adapterPosition)
            }

            binding.selectMeal.setOnClickListener {
                onclick.onPlanClicked(adapterPosition)
            }

            binding.pauseSubscriptionLayout.setOnClickListener {
                // A tap on this layout reports a cancel, not a pause or resume.
                onclick.onCancelClicked(adapterPosition)
            }

            // Null, empty and whitespace-only URLs all hide the button.
            binding.trackOrder.visibility =
                if (plan.tracking_url.isNullOrBlank()) View.GONE else View.VISIBLE

            binding.trackOrder.setOnClickListener {
                context.startActivity(Intent(context, TrackOrderWenViewActivity::class.java)
                    .putExtra("tracking_url", plan.tracking_url))
            }

            binding.ratingLayout.setOnClickListener {
                onclick.onRateClicked(adapterPosition)
            }

            binding.ratingTextView.text = plan.rate

            // Rewrites a yyyy-MM-dd date as d-M-yyyy and drops leading zeros, so day 05 of month
            // 03 becomes 5-3 followed by the year. A null startDate throws at the !! and an
            // unparseable one throws a ParseException. Both land in the catch, which shows the raw
            // value instead.
            try {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val outputFormat = SimpleDateFormat("d-M-yyyy", Locale.ENGLISH)
                binding.startDate.text = outputFormat.format(inputFormat.parse(plan.startDate!!)!!)
            } catch (e : Exception) {
                binding.startDate.text = plan.startDate
            }
        }
    }

    /**
     * Each callback receives the adapter position of the tapped row, not the Plan itself.
     */
    interface PlanActionListener {
        fun onPlanClicked(position: Int)
        fun onPauseResumeClicked(position: Int)
        fun onCancelClicked(position: Int)
        fun onRateClicked(position: Int)
    }
}
