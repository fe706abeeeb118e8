/*
 * Lists day cells built from date strings in yyyy-MM-dd form, highlights one selected day and
 * reports taps through two callbacks. refreshLabels parses alldays into monthNames and dayLabels,
 * whose indexes match alldays. It runs once from init, and the item count comes from dayLabels, so
 * it must run again after alldays changes. A tap stores the new selectedPosition, rebinds every
 * row so that only that row carries the selected style, then calls function and updateMonth.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.dayName
import app.store.formatMonthTitle
import app.store.formatShortMonth
import app.store.ViewUtils
import app.ui.binding.AdapterHomePopupBinding
import com.zenvatra.gastro.meals.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarAdapter(
        private val context: Context,
        private val alldays: ArrayList<String>,
        private val monthName: TextView,
        private val linearLayoutManager: LinearLayoutManager,
        private val compact: Boolean,
        val function: (Int) -> Unit,
        val updateMonth: (Int) -> Unit
) : RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder>() {
    val monthNames = ArrayList<String>()
    val dayLabels = ArrayList<String>()
    var monthIndex = 0
    var selectedPosition = 0
    /**
     * Null when selectedPosition is outside alldays, for example while the list is empty.
     */
    val selectedDay: String? get() = alldays.getOrNull(selectedPosition)

    private fun onDayClicked(position: Int, view: View) {
        // The selection is stored before the callbacks run, so they see it through
        // selectedPosition and selectedDay. Both callbacks receive the same index.
        selectedPosition = position
        // Every row is rebound so that the previously selected row loses its highlight.
        notifyDataSetChanged()
        function(position)
        updateMonth(selectedPosition)
    }

    init {
        refreshLabels()
    }

    inner class CalendarViewHolder(val binding: AdapterHomePopupBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        val binding = holder.binding

        binding.textView.text = dayLabels.getOrNull(position)

        /**
         * Both branches set size, font, colour and selected state, because a recycled holder would
         * otherwise keep the styling of its last row. Selected text is 1.5 sp larger: 17 against
         * 15.5 when compact, 14 against 12.5 otherwise.
         */
        if (selectedPosition == position) {
            if (compact) {
                binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            } else {
                binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            ViewUtils.setFont(binding.textView, R.font.fontName_gotham_bold)
            binding.textView.setTextColor(Color.parseColor("#FFFFFF"))
            binding.textView.isSelected = true
        } else {
            if (compact) {
                binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.5f)
            } else {
                binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f)
            }
            ViewUtils.setFont(binding.textView, R.font.fontName_gotham_book)
            binding.textView.setTextColor(Color.parseColor("#222222"))
            binding.textView.isSelected = false
        }
        binding.root.setOnClickListener {
            onDayClicked(position, it)
        }
    }

    override fun getItemCount(): Int {
        return dayLabels.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        val binding = AdapterHomePopupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CalendarViewHolder(binding)
    }

    fun refreshLabels() {
        monthNames.clear()
        // A string not in yyyy-MM-dd form makes parse throw, and since init calls this method, the
        // constructor throws too.
        monthNames.addAll(alldays.map {
            SimpleDateFormat("MMMM").format(
                    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(it)
            )
        })

        dayLabels.clear()
        dayLabels.addAll(
                alldays.map {
                    val date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(it)
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = date.time
                    // For "2024-03-05" this joins "5", the dayName() of DAY_OF_WEEK 3 (Calendar
                    // counts Sunday as 1), " -  " and formatShortMonth() of the short month name.
                    SimpleDateFormat("d").format(date) + " " + calendar.get(Calendar.DAY_OF_WEEK).dayName() + " -  " + SimpleDateFormat("MMM").format(date).formatShortMonth()
                }
        )

        // Always shows the first date's month, whatever is selected.
        monthName.text = monthNames.getOrNull(0).formatMonthTitle()
    }
}
