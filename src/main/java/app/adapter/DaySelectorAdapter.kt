/*
 * Renders a list of day labels where at most one row is styled as selected, tracked by a single
 * position index. A tap stores that index, rebinds every row so the old selection loses its
 * styling, then passes the index to onClick.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.store.ViewUtils
import app.ui.binding.AdapterHomePopupBinding
import com.zenvatra.gastro.meals.R

class DaySelectorAdapter(private val context: Context, private val days: List<String>, private val largeText: Boolean, val onClick: (Int) -> Unit) : androidx.recyclerview.widget.RecyclerView.Adapter<DaySelectorAdapter.DayHolder>() {

    /**
     * -1 means nothing is selected; no row index matches it, so every row renders unselected until
     * the first tap.
     */
    var selectedPosition = -1

    override fun onBindViewHolder(holder: DayHolder, index: Int) {
        holder.binding?.apply {
            textView.text = days?.getOrNull(index)
            if (selectedPosition == index) {
                // With largeText the selected row grows to 17sp against 15.5sp for the others;
                // otherwise both states use 14sp, so only font and color mark the selection.
                if (largeText)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                else
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                ViewUtils.setFont(textView, R.font.fontName_gotham_bold)
                textView.setTextColor(Color.parseColor("#FFFFFF"))
                textView.isSelected = true
            } else {
                if (largeText)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.5f)
                else
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                ViewUtils.setFont(textView, R.font.fontName_gotham_book)
                textView.setTextColor(Color.parseColor("#222222"))
                textView.isSelected = false
            }

            root.setOnClickListener {
                selectedPosition = index
                // Rebinding all rows is what clears the previous selection's bold font and white
                // text.
                notifyDataSetChanged()
                onClick.invoke(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AdapterHomePopupBinding.inflate(inflater, parent, false)
        return DayHolder(binding)
    }

    override fun getItemCount(): Int = days.size


    inner class DayHolder(val binding: AdapterHomePopupBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)
}
