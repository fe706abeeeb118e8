/*
 * Function value that rebuilds the styled price on every call, formatting the variant with the
 * fragment's activity, trimming it, then colouring and bolding it.
 */
package address

import android.text.SpannableString
import androidx.core.content.ContextCompat
import app.store.TextSpans
import app.store.ViewUtils
import com.zenvatra.gastro.meals.R

/**
 * The bold green recurring (weekly) price of the plan, for the sheet's recurring row.
 */
class PriceSpan(
    private val fragment: HomeFragment,
    private val priceVariant: String?
) : () -> SpannableString {

    /**
     * requireContext throws while the fragment is detached, so invoke only while it is attached.
     */
    override fun invoke(): SpannableString = TextSpans.bold(
        TextSpans.foregroundColor(
            ContextCompat.getColor(fragment.requireContext(), R.color.green_A6D374),
            ViewUtils.formatPrice(priceVariant, fragment.activity).trim()
        )
    )
}
