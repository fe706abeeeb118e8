/*
 * Translates month names that the device locale produced into the app's chosen language by their
 * position in the month arrays.
 */
package app.store

import com.zenvatra.gastro.meals.application.AppApplication
import java.text.DateFormatSymbols
import java.util.Locale

private fun appLocale(): Locale = if (AppApplication.isSecondLanguage) Locale("ar") else Locale.ENGLISH

/** A short month name of the default locale (e.g. "Mar") in the app's language. */
fun String.formatShortMonth(): String = inAppLanguage(this, short = true)

/** A full month name of the default locale (e.g. "March") in the app's language; null gives "". */
fun String?.formatMonthTitle(): String = this?.let { inAppLanguage(it, short = false) } ?: ""

private fun inAppLanguage(month: String, short: Boolean): String {
    val from = DateFormatSymbols.getInstance().let { if (short) it.shortMonths else it.months }
    // Matching ignores case, so "MAR" and "mar" both find index 2 when the default locale is
    // English.
    val index = from.indexOfFirst { it.equals(month, ignoreCase = true) }
    if (index < 0) return month
    // The same index picks the name in the app locale, so English "March" maps to the third month
    // name of the Arabic list in the second language.
    return DateFormatSymbols(appLocale()).let { if (short) it.shortMonths else it.months }[index]
}
