/*
 * A numeric EditText capped at six characters that reports its whole text to a single listener
 * after every change. setListener replaces any earlier listener. clear empties the field, and the
 * watcher reports that as an empty string.
 */
package com.zenvatra.gastro.meals.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** Entry for the six-digit SMS code; the listener hears the code after every change. */
class OtpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var listener: ((String) -> Unit)? = null

    /**
     * Never null: missing text reads as an empty string.
     */
    val otp: String
        get() = text?.toString() ?: ""

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // Longer input, such as a pasted code, is cut to its first six characters.
        filters = arrayOf(InputFilter.LengthFilter(6))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs for every edit, including partial codes and the empty text left by clear.
                listener?.invoke(s?.toString() ?: "")
            }
        })
    }

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun clear() {
        setText("")
    }
}
