/*
 * Renders the delivery schedule for one chosen date group. Each row is a card for one entry of
 * that group's singleList, and each card holds a freshly inflated row per sub-date showing the day
 * number, weekday, a status icon and a selection marker. Rows are read from dates[selectedIndex],
 * so the caller must trigger a rebind after changing selectedIndex. Taps on a card's edit-address
 * button or on a day row are only forwarded to the listener; the adapter changes no data itself.
 * Binding also records in selectedFound whether any bound day was marked "Y".
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.pojo.deliveryMenu.DeliveryDatesItem
import com.zenvatra.gastro.meals.pojo.deliveryMenu.SingleListItem
import address.DeliveryMenuFragment.DeliveryItemListener
import app.store.dayName
import app.store.formatDate
import app.ui.binding.DeliveryDayItemBinding
import app.ui.binding.DeliveryMenuEditItemBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DeliveryDatesAdapter(
    private var dates: List<DeliveryDatesItem?>?,
    var selectedIndex: Int,
    private val isEditable: Boolean,
    var listener: DeliveryItemListener?
) : RecyclerView.Adapter<DeliveryDatesAdapter.DeliveryDateViewHolder>() {

    /**
     * Set to true during binding when a day row's isSeleted is "Y"; only rows the RecyclerView has
     * actually bound are counted.
     */
    var selectedFound = false

    /** Whether a day was changed in the meal picker (it marks edited days "Y"). */
    fun hasChanges(): Boolean = selectedFound

    inner class DeliveryDateViewHolder(
        private val binding: DeliveryMenuEditItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SingleListItem?) {
            binding.dateText.text = formatDate(item?.mainDate)

            binding.editAddress.setOnClickListener {
                listener?.onClickEditAddressDate(item)
            }

            // Holders are recycled, so the day rows from the previous bind are cleared first;
            // without this, rows would pile up on every rebind.
            binding.daysLL.removeAllViews()

            item?.subDatesArray?.forEach { subDate ->

                val dayBinding = DeliveryDayItemBinding.inflate(
                    LayoutInflater.from(binding.daysLL.context),
                    binding.daysLL,
                    false
                )

                // ---- Date formatting ----
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                // The sub-date string must be in year-month-day form; the fixed English locale
                // keeps parsing independent of the device language.
                val date = sdf.parse(subDate?.date)

                val cal = Calendar.getInstance().apply { timeInMillis = date.time }
                // Calendar numbers weekdays from 1 (Sunday) to 7 (Saturday), and dayName() turns
                // that number into the label shown in brackets.
                val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)

                // For dayCount 3 this gives the localized "day" word followed by " 3 - (weekday)".
                dayBinding.day.text =  itemView.context.getString(R.string.day) +
                        " ${subDate?.dayCount} - (${dayOfWeek.dayName()})"

// ---- Delivery Status Icon ----
                when (subDate?.delivery_status_COPY) {

                    "0" -> { // Editable
                        // Status "0" is the only case that shows the card's edit-address button.
                        // Because this runs once per sub-date, the last sub-date decides the final
                        // visibility: "0" followed by "1" leaves the button hidden.
                        dayBinding.deliveryStatus.setImageResource(R.drawable.icon_feather_unlock_y)
                        dayBinding.deliveryStatus.visibility = View.VISIBLE
                        binding.editAddress.visibility= View.VISIBLE
                    }

                    "1" -> { // Locked
                        dayBinding.deliveryStatus.setImageResource(R.drawable.lockr)
                        dayBinding.deliveryStatus.visibility = View.VISIBLE
                        binding.editAddress.visibility= View.GONE

                    }

                    "2" -> {
                        dayBinding.deliveryStatus.setImageResource(R.drawable.trucky)
                        dayBinding.deliveryStatus.visibility = View.VISIBLE
                        binding.editAddress.visibility= View.GONE

                    }

                    else -> {
                        dayBinding.deliveryStatus.visibility = View.GONE
                        binding.editAddress.visibility= View.GONE

                    }
                }

// ---- Card Selection ----
                dayBinding.root.isSelected = subDate?.isSeleted == "Y"

                // Selected days get the filled marker and set selectedFound; unselected days get
                // the stroked marker with any color filter cleared.
                if (dayBinding.root.isSelected) {
                    dayBinding.selectionMarker.setImageResource(R.drawable.rectangle_yellow_filled)
                    selectedFound = true
                } else {
                    dayBinding.selectionMarker.setImageResource(R.drawable.rectangle_yellow_stroked)
                    dayBinding.selectionMarker.clearColorFilter()
                }

// ---- Click Listener ----
                binding.daysLL.addView(dayBinding.root)
                // Passes both the parent card item and this sub-date to the listener; the marker
                // changes only after the data is updated and the list is rebound.
                dayBinding.root.setOnClickListener {
                    listener?.onItemSelected(item,subDate)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: DeliveryDateViewHolder, position: Int) {
        // getOrNull on both levels turns an out-of-range selectedIndex or position into a null
        // item passed to bind().
        val singleListItem = dates?.getOrNull(selectedIndex)?.singleList?.getOrNull(position)
        holder.bind(singleListItem)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryDateViewHolder {
        val binding = DeliveryMenuEditItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DeliveryDateViewHolder(binding)
    }

    /**
     * Counts the selected group's singleList, so a group with 4 entries gives 4 cards; null data
     * or an out-of-range selectedIndex gives 0.
     */
    override fun getItemCount(): Int = dates?.getOrNull(selectedIndex)?.singleList?.size ?: 0

}
