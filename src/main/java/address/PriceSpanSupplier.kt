/*
 * Builds the bold green price text for the subscription type at the adapter's selected position.
 * The price is formatted through ViewUtils.formatPrice and trimmed.
 */
package address

import android.text.SpannableString
import androidx.core.content.ContextCompat
import app.adapter.SelectableTextAdapter
import app.store.TextSpans
import app.store.ViewUtils
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.pojo.SubscriptionTypes

class PriceSpanSupplier(
    private val fragment: HomeFragment,
    private val subscriptionTypes: List<SubscriptionTypes?>?,
    private val selected: () -> SelectableTextAdapter?
) : () -> SpannableString {

    override fun invoke(): SpannableString {
        val greenColor = ContextCompat.getColor(
            fragment.requireContext(),
            R.color.green_A6D374
        )

        // getOrNull turns a missing list or an out-of-range position into a null price, which is
        // passed to formatPrice as it is. The !! throws if the adapter supplier returns null.
        val price = subscriptionTypes
            ?.getOrNull(selected()?.selectedPosition!!)
            ?.price

        return TextSpans.bold(
            TextSpans.foregroundColor(
                greenColor,
                ViewUtils.formatPrice(price, fragment.activity).trim()
            )
        )
    }
}
