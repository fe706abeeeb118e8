/*
 * Produces the styled value half of a detail line from data.second, in the medium font and given
 * colour; data.first is not read here.
 */
package address

import android.text.SpannableString
import app.store.TextSpans
import com.zenvatra.gastro.meals.R

/**
 * Builds the value part of a detail line in the medium font.
 */
internal class MediumFontValueLambda(
    private val color: Int,
    private val data: Pair<Int, String?>,
    private val fragment: AddressFragmentUSA
) : () -> SpannableString {
    override fun invoke(): SpannableString {
        // A null value becomes an empty string, so a blank but styled span is returned.
        val spannable = data.second.orEmpty()
        val typefaceSpannable =
            TextSpans.typeface(
                spannable,
                fragment.requireContext(),
                R.font.fontName_gotham_medium
            )
        return TextSpans.foregroundColor(
            color,
            typefaceSpannable
        )
    }
}
