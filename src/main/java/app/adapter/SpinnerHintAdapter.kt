/*
 * Every method maps position n to n - 1 on the wrapped adapter and answers position 0 itself, so
 * the prompt row never reaches the wrapped adapter. convertView is passed on as null, so wrapped
 * rows and the prompt view are built anew on every call.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes

/**
 * Wraps a spinner adapter and puts a prompt row (nothingSelectedLayout, showing prompt as its hint)
 * before its rows, so position 0 means nothing is chosen and position n is the wrapped row n - 1.
 */
class SpinnerHintAdapter(
    private val adapter: SpinnerAdapter,
    @LayoutRes private val nothingSelectedLayout: Int,
    private val context: Context?,
    private val prompt: String
) : BaseAdapter() {

    override fun getCount(): Int = adapter.count + 1

    override fun getItem(position: Int): Any? = if (position == 0) null else adapter.getItem(position - 1)

    override fun getItemId(position: Int): Long = if (position == 0) -1 else adapter.getItemId(position - 1)

    /**
     * Disabling row 0 keeps the prompt from being picked from the open list.
     */
    override fun isEnabled(position: Int): Boolean = position != 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        if (position != 0) return adapter.getView(position - 1, null, parent)
        // The context given at construction is used first; a null one falls back to the parent's.
        val view = LayoutInflater.from(context ?: parent.context).inflate(nothingSelectedLayout, parent, false)
        // findViewById returns null if the layout has no text1, and then no hint is set.
        view.findViewById<TextView>(android.R.id.text1)?.hint = prompt
        return view
    }

    /**
     * Row 0 becomes a blank View in the open list, so the prompt appears only on the closed
     * spinner.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        if (position == 0) View(parent.context) else adapter.getDropDownView(position - 1, null, parent)
}
