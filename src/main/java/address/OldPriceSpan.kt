/*
 * Builds the struck-through old price text for HomeFragment's plan sheet each time it is called.
 * The adapter is reached through a function, so every call uses the type selected at that moment.
 */
package address

import android.graphics.Color
import android.text.SpannableString
import app.adapter.SelectableTextAdapter
import app.store.TextSpans
import app.store.ViewUtils
import com.zenvatra.gastro.meals.pojo.SubscriptionTypes

/**
 * The price before the discount of the selected subscription type, grey and struck through.
 */
class OldPriceSpan(
    private val subscriptionTypes: List<SubscriptionTypes?>?,
    private val selected: () -> SelectableTextAdapter?,
    private val fragment: HomeFragment
) : () -> SpannableString {

    override fun invoke(): SpannableString {
        // With no adapter, index 0 is used; a null list or an index past its end gives a null old
        // price, which goes to formatPrice unchanged.
        val oldPrice = subscriptionTypes?.getOrNull(selected()?.selectedPosition ?: 0)?.old_price
        return TextSpans.foregroundColor(
            Color.GRAY,
            TextSpans.strikethrough(TextSpans.relativeSize(0.8f, ViewUtils.formatPrice(oldPrice, fragment.activity).trim()))
        )
    }
}
