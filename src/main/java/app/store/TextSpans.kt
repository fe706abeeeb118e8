/*
 * Wraps text in Android character styles so that callers can build a styled string piece by piece.
 * Every public style function passes its span to applySpan, which stretches the span over the
 * whole text and returns a SpannableString. Styles stack when one result is passed into another
 * call. Pieces are then joined with the plus operator, usually inside build. clickable also
 * switches its TextView to link movement so that taps can reach the span.
 */
package app.store

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

object TextSpans {

    // --- Base Function ---
    private fun applySpan(sequence: CharSequence, span: Any): SpannableString {
        // A String is copied into a new SpannableString. A SpannableString is changed in place and
        // returned as the same instance. Any other CharSequence is copied too, with its spans.
        val spannableString = when (sequence) {
            is String -> SpannableString(sequence)
            is SpannableString -> sequence
            else -> SpannableString(sequence)
        }
        // The span runs from 0 to length, so it always covers the whole text; on an empty string
        // it has zero length. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over characters
        // that are later inserted at either end.
        spannableString.setSpan(span, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    // --- Text Style Functions ---
    fun bold(sequence: CharSequence): SpannableString = applySpan(sequence, StyleSpan(android.graphics.Typeface.BOLD))

    /**
     * Adds a NORMAL StyleSpan without removing bold or italic spans already on an input
     * SpannableString, because applySpan keeps that instance and its spans.
     */
    fun normal(sequence: CharSequence): SpannableString = applySpan(sequence, StyleSpan(android.graphics.Typeface.NORMAL))

    fun italic(sequence: CharSequence): SpannableString = applySpan(sequence, StyleSpan(android.graphics.Typeface.ITALIC))

    fun underline(sequence: CharSequence): SpannableString = applySpan(sequence, UnderlineSpan())

    fun strikethrough(sequence: CharSequence): SpannableString = applySpan(sequence, StrikethroughSpan())

    // --- Custom Style Functions ---
    fun relativeSize(size: Float, sequence: CharSequence): SpannableString =
        applySpan(sequence, RelativeSizeSpan(size))

    fun foregroundColor(color: Int, sequence: CharSequence): SpannableString =
        applySpan(sequence, ForegroundColorSpan(color))

    /**
     * The font resource is loaded through ResourcesCompat.getFont, then wrapped with
     * Typeface.create using the NORMAL style.
     */
    fun typeface(sequence: CharSequence, context: Context, fontId: Int): SpannableString  =
        applySpan(sequence, TypefaceSpan(Typeface.create(ResourcesCompat.getFont(context, fontId), Typeface.NORMAL)))

    fun clickable(sequence: CharSequence, clicker: () -> Unit, textView: TextView, underline: Boolean = true): SpannableString {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) = clicker.invoke()
            override fun updateDrawState(ds: TextPaint) {
                // Setting the movement method while the span is drawn is what lets taps on the
                // TextView reach onClick. It is set again on every redraw.
                textView.movementMethod = LinkMovementMethod.getInstance()
                super.updateDrawState(ds)
                ds.isUnderlineText = underline
                // Applied after super, so the underline flag and black color replace the link
                // styling that the base class sets.
                ds.color = Color.BLACK
            }
        }
        return applySpan(sequence, clickableSpan)
    }

    /**
     * Runs func once and returns its result unchanged.
     */
    fun build(func: () -> SpannableString): SpannableString = func.invoke()

    /**
     * TextUtils.concat keeps the spans of both parts and the result is a new SpannableString, so
     * neither operand changes. For example, bold("a") + italic("b") gives "ab" with each letter
     * keeping its own style.
     */
    operator fun SpannableString.plus(string1: SpannableString) = SpannableString(TextUtils.concat(this, string1))
}
