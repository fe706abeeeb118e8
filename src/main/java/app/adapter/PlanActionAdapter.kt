/*
 * Fills one card per Plan from the caller's list, reading the item at the bound position and
 * sending taps back through OnPlanActionListener. The visibility of the expanded area, pause
 * button, track-order button and pause label is worked out again on every bind from the item's
 * fields, so a recycled view never keeps another plan's state. Images come from
 * ApiConfig.loungeImageUrl with the plan's image name appended. The adapter only writes the expand
 * flag into items and never adds or removes any, so the caller owns the list and must notify the
 * adapter after changing it.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import config.ApiConfig
import app.ui.binding.AdapterMyplan1Binding
import com.bumptech.glide.Glide
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.activities.TrackOrderWenViewActivity
import com.zenvatra.gastro.meals.pojo.Plan
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Binds Plan rows. Listener callbacks get the holder's current adapter position. The expand flag
 * is written back into the list items, so it outlives view recycling.
 */
class PlanActionAdapter(
    val context: Context,
    val list: ArrayList<Plan>,
    val onclick: OnPlanActionListener
) : RecyclerView.Adapter<PlanActionAdapter.PlanViewHolder>() {

    /**
     * Callbacks receive only a position, not the Plan, so the receiver has to index into the same
     * list.
     */
    interface OnPlanActionListener {
        fun onMealsSelected(position: Int)
        fun onCancelClick(position: Int)
        fun onPauseClick(position: Int)
        fun onRenewClick(position: Int)
    }

    /**
     * Declared inner so bind can read the adapter's list, context and listener directly.
     */
    inner class PlanViewHolder(private val binding: AdapterMyplan1Binding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every branch sets both states of each view it touches, and listeners are replaced on
         * each call, which keeps rebinding a recycled holder correct.
         */
        fun bind(position: Int) {
            val item = list[position]

            // For example, random_order_id 1234 shows as the orderNumber label, then ": 1234".
            binding.orderNumber.text =
                binding.root.context.getString(R.string.orderNumber) + ": " + item.random_order_id
            binding.name.text = item.influancerName
            binding.description.text = item.cplanName
            // For example, 2 meals and 1 snack read "2", the meals label, "1", then the snacks
            // label.
            binding.mealCount.text =
                "${item.noOfMeals} ${context.getString(R.string.meals)} ${item.noOfSnacks} ${context.getString(R.string.snacks_Original)}"
            // -------- pause logic ----------
            if (item.button_visibilty == true) {
                // A null button_visibilty counts as collapsed.
                binding.hiddenLayout.visibility = View.VISIBLE
            }else{
                binding.hiddenLayout.visibility = View.GONE
            }
            // Only "0" shows the pause action. Any other value, null included, shows resume. The
            // label below appears only for "1".
            if (item.pause_status == "0") {
                binding.textPause.setText(R.string.pause_subscription)
                binding.pauseSubscriptionImageView.setImageResource(R.drawable.group_10163)
            } else {
                binding.textPause.setText(R.string.resume_subscription)
                binding.pauseSubscriptionImageView.setImageResource(R.drawable.group_10162)
            }
            // Saves the toggle on the item so a rebound or recycled view shows the same expanded
            // state.
            binding.expandButton.setOnClickListener {
                // The view's current visibility, not the item flag, decides the toggle; the two
                // agree because bind set the view from the flag.
                if (binding.hiddenLayout.visibility == View.VISIBLE) {
                    binding.hiddenLayout.visibility = View.GONE
                     item.button_visibilty= false
                } else {
                    item.button_visibilty= true
                    binding.hiddenLayout.visibility = View.VISIBLE
                }
            }
            // -------- image ----------
            Glide.with(binding.image)
                .load(ApiConfig.loungeImageUrl + item.planImage)
                .thumbnail(0.25f)
                .into(binding.image)

            // -------- click listeners ----------
            binding.details.setOnClickListener {
                // adapterPosition is read at click time, so it follows later moves. It is
                // RecyclerView.NO_POSITION (-1) if the row was removed.
                onclick.onCancelClick(adapterPosition)
            }

            binding.selectMeal.setOnClickListener {
                onclick.onMealsSelected(adapterPosition)
            }


            // -------- pause / resume visibility ----------
            if (item.pause_status == "1" || !item.nextdeliveryDate.isNullOrBlank() && !item.nextdeliveryDates.isNullOrEmpty()) {
                // A paused plan always offers resume. Pause is offered only when there is both a
                // next delivery date and a non-empty list of dates. Otherwise the button is hidden
                // and "select meal" is centred alone.
                binding.pauseSubscription.visibility = View.VISIBLE
                // && binds tighter than ||, so this reads pause_status "1" or (date and dates);
                // e.g. status "0" with a date but an empty list hides the button. The divider
                // shows only when two buttons share the row.
                binding.selectMealDiv.visibility = View.VISIBLE
                binding.selectMeal.gravity = Gravity.START
                // The listener is set only in this branch, and a GONE button cannot be tapped.
                binding.pauseSubscription.setOnClickListener {
                    onclick.onPauseClick(adapterPosition)
                }
            } else {
                binding.pauseSubscription.visibility = View.GONE
                binding.selectMealDiv.visibility = View.GONE
                binding.selectMeal.gravity = Gravity.CENTER
            }


            // -------- track order ----------
            if (item.tracking_url.isNullOrBlank()) {
                // A blank URL counts as missing, just like null.
                binding.trackOrder.visibility = View.GONE
            } else {
                binding.trackOrder.visibility = View.VISIBLE
            }
            // Set even while hidden. The raw tracking_url travels under the "tracking_url" extra.
            binding.trackOrder.setOnClickListener {
                // tracking_url is read at tap time from the item captured by this bind.
                context.startActivity(
                    Intent(context, TrackOrderWenViewActivity::class.java)
                        .putExtra("tracking_url", item.tracking_url)
                )
            }

            // -------- rating ----------
            binding.ratingLayout.setOnClickListener {
                // Tapping the rating area triggers renew, not rating.
                onclick.onRenewClick(adapterPosition)
            }
            // The rating text is shown exactly as received, with no formatting.
            binding.ratingTextView.text = item.rate

            // -------- pause label ----------
            binding.pauseStatus.visibility = if (item.pause_status == "1") View.VISIBLE else View.GONE

            // -------- start date ----------
            val formattedDate = try {
                // Locale.ENGLISH keeps the pattern parsing and the output digits independent of
                // the device locale.
                val fromFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                // Reorders to day-month-year and drops leading zeros, so day "05" prints as "5".
                val toFormat = SimpleDateFormat("d-M-yyyy", Locale.ENGLISH)
                // parse(String) reads only the leading yyyy-MM-dd text and ignores what follows;
                // it is lenient by default, so an out-of-range month rolls over instead of
                // throwing.
                val date = fromFormat.parse(item.startDate)
                toFormat.format(date)
            } catch (e: Exception) {
                // A null or unparseable startDate throws, and the raw string is shown unchanged.
                item.startDate
            }

            binding.startDate.text = formattedDate
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        // attachToParent is false because RecyclerView adds the row itself.
        val binding = AdapterMyplan1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        // The holder looks the item up from the position on its own.
        holder.bind(position)
    }

    /**
     * Counts the live list, so changes show once the caller notifies the adapter.
     */
    override fun getItemCount(): Int = list.size
}
