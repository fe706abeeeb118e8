/*
 * Compares a TextView's shown text with a string, both trimmed; a null string never matches.
 */
package address

import android.widget.TextView

object TextViewHelper {

    @JvmStatic
    fun isTextEqual(targetTv: TextView, text: String?): Boolean =
        targetTv.isTextEqualTrimmed(text)

    @JvmStatic
    private fun TextView.isTextEqualTrimmed(text: String?): Boolean =
        this.text.toString().trim() == text?.trim()

}
