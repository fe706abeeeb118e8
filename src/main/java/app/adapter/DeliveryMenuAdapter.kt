/*
 * Lists the entries of one delivery date group, chosen by dateIndex, and builds a column of day
 * rows for each entry at bind time. Every day row shows its day number and weekday, a status icon
 * and a filled or outlined selection marker, and forwards taps with both the entry and the day to
 * the DeliveryItemListener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.store.dayName
import app.store.formatDate
import app.ui.binding.DeliveryDayItemBinding
import app.ui.binding.DeliveryMenuItemBinding
import address.DeliveryMenuFragment.DeliveryItemListener
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.pojo.deliveryMenu.DeliveryDatesItem
import com.zenvatra.gastro.meals.pojo.deliveryMenu.SingleListItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * dateIndex picks one group out of dates; an out-of-range index, a null group or a null list gives
 * zero rows.
 */
class DeliveryMenuAdapter(private var dates: List<DeliveryDatesItem?>?, var dateIndex: Int, val compact: Boolean, var callback: DeliveryItemListener?) : RecyclerView.Adapter<DeliveryMenuAdapter.DeliveryMenuHolder>() {

    /**
     * Set to true once any bound day row is marked selected.
     */
    var expanded = false

    override fun onBindViewHolder(holder: DeliveryMenuHolder, index: Int) {
        val dateGroup = dates?.getOrNull(dateIndex)
        holder.bindSubDates(dateGroup?.singleList?.getOrNull(index))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryMenuHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DeliveryMenuItemBinding.inflate(inflater, parent, false)
        return DeliveryMenuHolder(binding)
    }

    override fun getItemCount(): Int = dates?.getOrNull(dateIndex)?.singleList?.size ?: 0


    inner class DeliveryMenuHolder(val binding: DeliveryMenuItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindSubDates(subData: SingleListItem?) {
            binding.date.text = "(${formatDate(subData?.mainDate)})"

            // Recycled holders still contain the previous entry's day rows, so those are removed
            // before the new ones are added.
            binding.daysLL.removeAllViews()
            subData?.subDatesArray?.forEach { subDate ->
                val inflater = LayoutInflater.from(binding.daysLL.context)
                val dayBinding = DeliveryDayItemBinding.inflate(inflater, binding.daysLL, false)

                val itemDate = Calendar.getInstance().apply {
                    // Each day's date must be in yyyy-MM-dd form; it is parsed with the English
                    // locale so parsing does not depend on the device locale.
                    timeInMillis = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(subDate?.date)
                        .time
                }
                // Joins the R.string.day text, the dayCount and the weekday name that dayName()
                // derives from Calendar.DAY_OF_WEEK, in the form "<day> 3 - (<weekday>)".
                dayBinding.day.text = "${itemView.context.getString(R.string.day)} ${subDate?.dayCount} - (${itemDate[Calendar.DAY_OF_WEEK].dayName()})"

                // The status values "0", "1" and "2" each select their own icon; any other value,
                // including null, hides the icon.
                if (subDate?.delivery_status_COPY == "0") {
                    dayBinding.deliveryStatus.setImageResource(R.drawable.icon_feather_unlock_y)
                    dayBinding.deliveryStatus.visibility = View.VISIBLE
                } else if (subDate?.delivery_status_COPY == "1") {
                    dayBinding.deliveryStatus.setImageResource(R.drawable.lockr)
                    dayBinding.deliveryStatus.visibility = View.VISIBLE
                } else if (subDate?.delivery_status_COPY == "2") {
                    dayBinding.deliveryStatus.setImageResource(R.drawable.trucky)
                    dayBinding.deliveryStatus.visibility = View.VISIBLE
                } else {
                    dayBinding.deliveryStatus.visibility = View.GONE
                }

                // Only the exact value "Y" counts as selected.
                dayBinding.root.isSelected = subDate?.isSeleted == "Y"
                if (dayBinding.root.isSelected) {
                    dayBinding.selectionMarker.setImageResource(R.drawable.rectangle_yellow_filled)
                    expanded = true
                } else {
                    dayBinding.selectionMarker.setImageResource(R.drawable.rectangle_yellow_stroked)
                    dayBinding.selectionMarker.clearColorFilter()
                }

                binding.daysLL.addView(dayBinding.root)
                // The listener passes both the parent entry and this day, so the callback knows
                // which entry the tapped day belongs to.
                dayBinding.root.setOnClickListener { callback?.onItemSelected(subData, subDate) }
            }
        }
    }
}
