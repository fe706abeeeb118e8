/*
 * A horizontal row of STARS TextViews built in init. Each click sets rating to that star's number
 * and then calls the listener. The rating setter clamps the value and recolours every child, so it
 * is the only place the stars are painted.
 */
package com.zenvatra.gastro.meals.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** Five tappable stars; tapping star n sets the rating to n and tells the listener. */
class RatingBarCustom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var onRatingChange: ((Int) -> Unit)? = null

    var rating: Int = 0
        set(value) {
            // Out-of-range values are clamped: 7 becomes 5 and -2 becomes 0. With rating 3,
            // children 0 to 2 get the highlight colour and the rest light gray.
            field = value.coerceIn(0, STARS)
            for (i in 0 until childCount) {
                (getChildAt(i) as TextView).setTextColor(if (i < field) Color.parseColor("#DBB355") else Color.LTGRAY)
            }
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        for (n in 1..STARS) {
            addView(TextView(context).apply {
                text = "\u2605"
                textSize = 32f
                setPadding(8, 0, 8, 0)
                setOnClickListener {
                    // The rating is updated before the listener runs, so the listener sees the new
                    // value.
                    rating = n
                    onRatingChange?.invoke(n)
                }
            })
        }
        // Assigning 0 runs the setter and paints every star gray; the property's initial value
        // alone would not do that.
        rating = 0
    }

    fun setOnRatingChange(listener: (Int) -> Unit) {
        onRatingChange = listener
    }

    private companion object {
        const val STARS = 5
    }
}
