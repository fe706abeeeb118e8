/*
 * Builds a styled string from the text half of a label/value pair, in the medium typeface and the
 * given color.
 */
package address

import android.content.Context
import android.text.SpannableString
import app.store.TextSpans
import com.zenvatra.gastro.meals.R

/**
 * Creates a SpannableString with the gotham_medium typeface and the given
 * foreground color.
 */
internal class MediumFontSpannableSupplier(
    private val color: Int,
    private val data: Pair<Int, String?>,
    private val fragment: AddressFragment
) : () -> SpannableString {

    override fun invoke(): SpannableString {
        // A null value becomes an empty string, so an empty styled span is returned.
        val value = data.second ?: ""
        return TextSpans.foregroundColor(
            color,
            TextSpans.typeface(value, fragment.requireContext(), R.font.fontName_gotham_medium)
        )
    }
}
