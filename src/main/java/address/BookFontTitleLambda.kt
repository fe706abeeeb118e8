/*
 * Produces a styled label for a detail line: the string resource in data.first, stripped of every
 * asterisk and followed by " : ", set in the book font and then coloured.
 */
package address

import android.text.SpannableString
import app.store.TextSpans
import com.zenvatra.gastro.meals.R

/**
 * Builds the "label : " part of a detail line in the book font.
 */
internal class BookFontTitleLambda(
    private val color: Int,
    private val fragment: AddressFragmentUSA,
    private val data: Pair<Int, String?>
) : () -> SpannableString {
    override fun invoke(): SpannableString {
        val spannable =
            fragment.getString(data.first).replace("*", "") + " : "
        val typefaceSpannable =
            TextSpans.typeface(
                spannable,
                fragment.requireContext(),
                R.font.fontName_gotham_book
            )
        return TextSpans.foregroundColor(
            color,
            typefaceSpannable
        )
    }
}
