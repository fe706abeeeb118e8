package address

import android.text.SpannableString
import app.store.TextSpans
import com.zenvatra.gastro.meals.R

/**
 * Produces a SpannableString label of the form "<text> : " (asterisks removed)
 * with the gotham_book typeface and the given foreground color.
 */
internal class LabelSpannableSupplier(
    private val color: Int,
    private val fragment: AddressFragment,
    private val data: Pair<Int, String?>
) : () -> SpannableString {

    override fun invoke(): SpannableString {
        // E.g. a resource string "Town*" becomes "Town : "; every asterisk is removed, not just a
        // trailing one.
        val label = fragment.getString(data.first).replace("*", "") + " : "
        return TextSpans.foregroundColor(color, TextSpans.typeface(label, fragment.requireContext(), R.font.fontName_gotham_book))
    }
}
