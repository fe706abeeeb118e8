/*
 * Compares a TextView's text with a string after trimming both; a null string never matches.
 */
package address

import android.widget.TextView

object TextMatchUtils {
    fun matchesText(view: TextView, s: String?): Boolean {
        return matchesTrimmedText(view, s)
    }

    private fun matchesTrimmedText(view: TextView, s: String?): Boolean {
        return view.text.toString().trim() == s?.trim()
    }
}
