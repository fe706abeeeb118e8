/*
 * Feeds a spinner a string list with an extra first row that shows only the hint. Every position
 * above 0 maps to items[position - 1] in getView, getDropDownView and getItem alike. The closed
 * view shows the hint through setHint whenever its text is empty. The font applies to both row
 * kinds, while the text colour applies only to drop-down rows. Both setters affect only views
 * built after the call.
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

class HintSpinnerAdapter(private val context: Context, private val items: List<String?>?, layoutRes: Int? = null, dropDownLayoutRes: Int? = null, hintRes: Int? = null) : BaseAdapter() {
    private var layoutRes = R.layout.spinner_item_1
    private var hintRes = R.string.empty
    private var dropDownLayoutRes = R.layout.drop_down_item_1
    private var textColor: Int? = null
    private var fontRes: Int? = null

    init {
        // Inside init these names refer to the constructor parameters, so a non-null argument
        // replaces the default resource and null keeps it.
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

    // Position 0 is an empty row showing the hint; items are shifted by one.
    fun createView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        // Each layout used must contain a TextView with id android.R.id.text1, or the !! throws.
        val textView = view.findViewById<TextView>(android.R.id.text1)!!
        if (position == 0) {
            textView.text = ""
        } else {
            textView.text = items?.getOrNull(position - 1)
        }
        textView.setHint(hintRes)
        fontRes?.let { ViewUtils.setFont(textView, it) }
        return view
    }

    override fun getCount(): Int {
        // A null or empty list gives 0 rows, with no lone hint row; three items give 4 rows.
        return if (items.isNullOrEmpty()) 0 else (items.size + 1)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position == 0) {
            // In the drop-down list the hint row is a bare empty View with no text.
            return View(parent.context)
        }
        val view = LayoutInflater.from(context).inflate(dropDownLayoutRes, parent, false)
        val textView = view.findViewById<TextView>(android.R.id.text1)!!
        textColor?.let { textView.setTextColor(it) }
        textView.text = items?.getOrNull(position - 1)
        fontRes?.let { ViewUtils.setFont(textView, it) }
        return view
    }

    override fun getItem(position: Int): Any {
        // Row 0 is the hint, so row n shows items[n - 1].
        return items?.getOrNull(position - 1) ?: ""
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(position, convertView, parent)
    }
}
