/*
 * Each call reads the pay_weekly string from the fragment's resources and wraps it with
 * TextSpans.normal, so the fragment must be attached.
 */
package address

import android.text.SpannableString
import app.store.TextSpans
import com.zenvatra.gastro.meals.R

/**
 * The label of the sheet's recurring price row.
 */
class PayWeeklySpan(
    private val fragment: HomeFragment
) : () -> SpannableString {

    override fun invoke(): SpannableString = TextSpans.normal(fragment.getString(R.string.pay_weekly))
}
