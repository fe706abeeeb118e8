/*
 * Stateless helpers used across screens, most of them reading SessionStore for the current
 * language, user or saved country. Request bodies start from createRequestParams, and replies are
 * judged by isSuccess and getMessage on their status and message fields. The view helpers install
 * listeners or styles on views the caller owns. The top-level functions format dates, weekday
 * names and digits according to AppApplication.isSecondLanguage.
 */
package app.store

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.provider.Settings
import android.text.Spanned
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.BidiFormatter
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.zenvatra.gastro.meals.application.AppApplication
import config.ApiConfig
import java.math.BigDecimal
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Small helpers shared by the screens: request bodies, reply checks, text fields and images.
 */
object ViewUtils {

    /**
     * A new request body that already carries the session's language_id and, when a user is
     * signed in, its token and customer_id; callers add or override the rest.
     */
    fun createRequestParams(): JsonObject = JsonObject().apply {
        addProperty("language_id", SessionStore.getLanguage())
        SessionStore.getUser()?.let {
            addProperty("token", it.token)
            addProperty("customer_id", it.customerId)
        }
    }

    /** The server marks success with status "200". */
    fun isSuccess(response: JsonObject?): Boolean =
        response?.get("status")?.takeUnless { it.isJsonNull }?.asString == "200"

    /**
     * Gives null for a null reply, a missing message or a JSON null one.
     */
    fun getMessage(response: JsonObject?): String? =
        response?.get("message")?.takeUnless { it.isJsonNull }?.asString

    fun logException(e: Throwable?) {
        e?.printStackTrace()
    }

    fun isEmpty(view: TextView): Boolean = view.text.isNullOrBlank()

    /** Runs the action when the keyboard's done or enter key is pressed in the field. */
    fun setOnDoneAction(editText: EditText, action: () -> Unit) {
        // The listener returns true only when it ran the action, so other editor actions keep
        // their default handling. Enter counts on its key-down event only, so one press runs the
        // action once.
        editText.setOnEditorActionListener { _, actionId, event ->
            val done = actionId == EditorInfo.IME_ACTION_DONE ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (done) action()
            done
        }
    }

    fun putText(params: JsonObject, key: String, view: TextView) {
        params.addProperty(key, view.text.toString().trim())
    }

    /**
     * attachToRoot is false, so the parent's layout params apply while the caller decides when to
     * add the view.
     */
    fun inflate(parent: ViewGroup, layout: Int): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)

    fun fromHtml(text: String?): Spanned = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    fun setFont(view: TextView, font: Int) {
        view.typeface = ResourcesCompat.getFont(view.context, font)
    }

    /** Loads baseUrl + path into the view; a blank path leaves the view as it is. */
    fun loadImage(view: ImageView, path: String?, baseUrl: String) {
        if (!path.isNullOrBlank()) Glide.with(view).load(baseUrl + path).into(view)
    }

    /**
     * A price as shown to the user: the currency symbols around the amount, e.g. "£12.00" or
     * "12.00 KD". A null price gives "".
     */
    fun formatPrice(
        price: String?,
        context: Context? = null,
        symbolLeft: String? = SessionStore.getSavedCountry()?.symbol_left,
        symbolRight: String? = SessionStore.getSavedCountry()?.symbol_right,
        uiCode: String? = null,
        countryId: String? = null
    ): String {
        // Price "12.00" with left "£" and right null gives "£12.00". Only when both symbols are
        // null does the saved country fill in; a single given symbol leaves the other side empty.
        // No space is added, so a gap before a right symbol must be part of that symbol.
        if (price == null) return ""
        // Callers without a plan pass null symbols; the saved country's then apply.
        val country = if (symbolLeft == null && symbolRight == null) SessionStore.getSavedCountry() else null
        return (symbolLeft ?: country?.symbol_left).orEmpty() + price + (symbolRight ?: country?.symbol_right).orEmpty()
    }

    /** An amount sent as text, such as "12.50"; null, blank or malformed text gives zero. */
    fun parseDecimal(text: String?): BigDecimal = text?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    /** Keeps a left-to-right piece such as "- £5.00" in its order inside right-to-left text. */
    fun toDisplayText(text: String): CharSequence = BidiFormatter.getInstance().unicodeWrap(text)

    /** Lets a multi-line field scroll its own text inside a scrolling screen. */
    fun setupInput(editText: EditText) {
        editText.setOnTouchListener { v, event ->
            v.parent?.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
            false
        }
    }

    /** Tapping one of the views selects it and clears the others, like a radio group. */
    fun setSingleSelection(views: Array<out View>) {
        // Views are compared by identity, so exactly the tapped view ends up selected; any earlier
        // click listener on these views is replaced.
        views.forEach { view -> view.setOnClickListener { views.forEach { it.isSelected = it === view } } }
    }

    fun collapse(view: View) {
        view.visibility = View.GONE
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(fragment: Fragment): String =
        Settings.Secure.getString(fragment.requireContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Shows the images (paths under the image base URL) full screen; a tap closes them. */
    fun openImageViewer(context: Context, images: List<String?>) {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Null and blank paths are dropped before any view is made; the scroll view lets a tall
        // list of images run past the screen.
        images.filterNot { it.isNullOrBlank() }.forEach { path ->
            val image = ImageView(context).apply { adjustViewBounds = true }
            image.setOnClickListener { dialog.dismiss() }
            list.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            loadImage(image, path, ApiConfig.loungeImageUrl)
        }
        dialog.setContentView(ScrollView(context).apply { addView(list) })
        dialog.show()
    }

    fun putTextToBundle(bundle: android.os.Bundle, key: String, view: TextView) {
        bundle.putString(key, view.text.toString())
    }

    /** Lets the user type in the field, or only read it. */
    fun setEditable(editText: EditText, editable: Boolean) {
        editText.isFocusable = editable
        editText.isFocusableInTouchMode = editable
        editText.isCursorVisible = editable
        if (editable) editText.requestFocus()
    }

    /** A mobile number as typed: 6 to 15 digits once spaces are removed. */
    fun isValidPhone(editText: EditText): Boolean =
        editText.text.toString().replace(" ", "").let { it.length in 6..15 && it.all(Char::isDigit) }

    /** Shows a clear icon at the end of the field's TextInputLayout; tapping it runs the action. */
    fun setClearAction(editText: EditText, action: () -> Unit) {
        (editText.parent?.parent as? com.google.android.material.textfield.TextInputLayout)?.apply {
            endIconMode = com.google.android.material.textfield.TextInputLayout.END_ICON_CLEAR_TEXT
            setEndIconOnClickListener { action() }
        }
    }

    fun clearText(editText: EditText) {
        editText.setText("")
    }

    /** Page titles keep to one line and scroll when too long; selecting the view (re)starts the scroll. */
    fun applyTitleStyle(title: TextView) {
        title.isSingleLine = true
        title.ellipsize = android.text.TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee without end; the marquee only moves while the view is selected.
        title.marqueeRepeatLimit = -1
        title.isSelected = true
    }

    /** The view and every view below it, depth first. */
    fun getAllChildren(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { getAllChildren(g.getChildAt(it)) } } ?: emptyList())

    /** The app's body font (gotham book). */
    fun setDefaultFont(view: TextView) = setFont(view, com.zenvatra.gastro.meals.R.font.fontName_gotham_book)
}

/** A server date (yyyy-MM-dd) as the app shows it, dd-MM-yyyy; other text stays as it is. */
fun formatDate(date: String?): String {
    if (date == null) return ""
    // Parsing reads only the leading date, so text with a time after it still parses and only the
    // date is shown. Text that does not start with a date stays as given.
    return try {
        SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date)!!)
    } catch (e: ParseException) {
        date
    }
}

/** The weekday name of a Calendar.DAY_OF_WEEK value (1 = Sunday) in the app's language. */
fun Int.dayName(): String =
    DateFormatSymbols.getInstance(if (AppApplication.isSecondLanguage) Locale("ar") else Locale.ENGLISH).weekdays[this]

/** Digits 0-9 as Arabic-Indic digits while the app is in its second language. */
fun String.localizeDigits(): String =
    if (AppApplication.isSecondLanguage) map { if (it in '0'..'9') '\u0660' + (it - '0') else it }.joinToString("") else this
