/*
 * Compares a TextView's text with a string after trimming both.
 */
package address

import android.widget.TextView

object TextViewUtils {

    fun textEquals(textView: TextView, target: String?): Boolean {
        return sameText(textView, target)
    }

    private fun sameText(textView: TextView, target: String?): Boolean {
        // A null target never matches. For example, " abc " matches "abc".
        return textView.text.toString().trim() == target?.trim()
    }
}
