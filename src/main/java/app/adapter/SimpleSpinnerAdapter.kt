/*
 * Feeds a spinner a string list whose positions map one to one onto items, with no reserved hint
 * row. Closed rows and drop-down rows use separate layouts. The font applies to both, while the
 * text colour applies only to drop-down rows. Both setters affect only views built after the call.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.store.ViewUtils
import com.zenvatra.gastro.meals.R

class SimpleSpinnerAdapter(private val context: Context, private val items: List<String?>?, layoutRes: Int? = null, dropDownLayoutRes: Int? = null, hintRes: Int? = null) : BaseAdapter() {
    private var layoutRes = R.layout.spinner_item_1
    private var hintRes = R.string.empty
    private var dropDownLayoutRes = R.layout.drop_down_item_1
    private var textColor: Int? = null
    private var fontRes: Int? = null

    init {
        // Constructor parameters shadow the same-named fields here, so only non-null arguments
        // replace the default resources.
        layoutRes?.let { this.layoutRes = it }
        dropDownLayoutRes?.let { this.dropDownLayoutRes = it }
        hintRes?.let { this.hintRes = it }
    }

    fun setFontRes(fontRes: Int?) {
        this.fontRes = fontRes
    }

    fun setTextColor(textColor: Int?) {
        this.textColor = textColor
    }

    fun createView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        val textView = view.findViewById<TextView>(android.R.id.text1)!!
        // The hint shows only when the item is null or empty or the position is out of range,
        // since setHint appears only on empty text.
        textView.text = items?.getOrNull(position)
        textView.setHint(hintRes)
        fontRes?.let { ViewUtils.setFont(textView, it) }
        return view
    }

    override fun getCount(): Int {
        // A null list counts as 0 rows.
        return items?.size ?: 0
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(dropDownLayoutRes, parent, false)
        val textView = view.findViewById<TextView>(android.R.id.text1)!!
        textView.text = items?.getOrNull(position)
        fontRes?.let { ViewUtils.setFont(textView, it) }
        textColor?.let { textView.setTextColor(it) }
        return view
    }

    override fun getItem(position: Int): Any {
        // Null items and out-of-range positions come back as an empty string rather than null.
        return items?.getOrNull(position) ?: ""
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(position, convertView, parent)
    }
}
