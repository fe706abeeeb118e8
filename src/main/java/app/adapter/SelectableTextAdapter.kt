/*
 * Renders a list of strings where at most one row is styled as selected, and selects the first row
 * by itself while nothing is selected yet. Every selection goes through selectedPosition: the
 * position is set, all rows are rebound, then onClick receives the index, both on a tap and on the
 * automatic pick.
 */
package app.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.store.ViewUtils
import app.ui.binding.AdapterHomePopupBinding
import com.zenvatra.gastro.meals.R

/**
 * A null items list gives zero rows.
 */
class SelectableTextAdapter(private var items: List<String>?, private val largeText: Boolean, val onClick: (Int) -> Unit) : androidx.recyclerview.widget.RecyclerView.Adapter<SelectableTextAdapter.SelectableTextHolder>() {

    /**
     * -1 means no selection; binding row 0 while the value is -1 triggers the automatic pick.
     */
    var selectedPosition = -1
    var highlightPosition = 0

    override fun onBindViewHolder(holder: SelectableTextHolder, index: Int) {
        holder.binding?.apply {
            textView.text = items?.getOrNull(index)
            if (selectedPosition == index) {
                // With largeText the selected row uses 17sp against 15.5sp for the rest; without
                // it both states use 14sp.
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
                notifyDataSetChanged()
                onClick.invoke(index)
            }

            // Select the first entry automatically while nothing is selected yet
            if (selectedPosition == -1 && index == 0) {
                // Posting defers the change until after the current bind, because RecyclerView
                // rejects change notifications while it is computing a layout.
                root.post {
                    selectedPosition = index
                    notifyDataSetChanged()
                    onClick.invoke(index)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableTextHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AdapterHomePopupBinding.inflate(inflater, parent, false)
        return SelectableTextHolder(binding)
    }

    override fun getItemCount(): Int = items?.size ?: 0


    inner class SelectableTextHolder(val binding: AdapterHomePopupBinding) :
        RecyclerView.ViewHolder(binding.root)
}
