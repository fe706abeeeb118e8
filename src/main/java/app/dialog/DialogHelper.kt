/*
 * Builds and shows the app's styled AlertDialogs from a Context or a Fragment: a two-button
 * confirm dialog or a one-button info dialog. Fragment and nullable-receiver wrappers find the
 * hosting activity or resolve a message from a string resource or a JsonObject, then hand off to
 * showDialogWithLocale or showInfoDialog. Those inflate a view binding, fill in the title, message
 * and button text with resource fallbacks, and show the dialog with a transparent window. Each
 * button is wired to a private helper that dismisses the dialog before running the caller's
 * callback. isTabletDevice picks the layout, and because it returns false, every call takes the
 * phone branch.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import app.store.ViewUtils
import app.ui.binding.AlertDialogBinding
import app.ui.binding.AlertDialogOneBinding
import app.ui.binding.AlertDialogTwoBinding
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import java.util.Locale

// ðŸ”¹ Generic Dialog Display (Tablet vs Phone)
fun Context.showDialogWithLocale(
    title: String? = null,
    message: CharSequence,
    positiveText: String? = null,
    onPositive: (() -> Unit)? = null,
    negativeText: String? = null,
    onNegative: (() -> Unit)? = null,
    showClose: Boolean = true
) {
    // The language flag chooses Arabic or English, and setDefault changes the process-wide
    // default, so later Locale-dependent formatting follows it too, not just this dialog.
    val locale = if (AppApplication.isSecondLanguage) Locale("ar") else Locale("en")
    Locale.setDefault(locale)

    // apply changes the Configuration object that resources returns and then yields it, and
    // setLayoutDirection switches layout direction to right-to-left for Arabic.
    val config = resources.configuration.apply {
        setLocale(locale)
        setLayoutDirection(locale)
    }

    createConfigurationContext(config) ?: return



    // Because isTabletDevice returns false, only the else branch with AlertDialogTwoBinding runs,
    // and the tablet branch mirrors it on AlertDialogBinding.
    if (isTabletDevice(this)) {
        val binding = AlertDialogBinding.inflate(LayoutInflater.from(this), null, false)
        binding.titleText.text = title ?: if (isTabletDevice(this)) {
            getString(R.string.gastro)
        } else {
            getString(R.string.gastroMealPrep)

        }
        binding.messageText.text = message
        binding.positiveButton.text = positiveText ?: getString(R.string.ok)

        // setCancelable(false) keeps the dialog open on back presses and outside taps, so it
        // closes only through the close, positive or negative views.
        val dialog = AlertDialog.Builder(this, R.style.MyDialogTheme1)
            .setView(binding.root)
            .setCancelable(false)
            .show()
        // show() has already created the window, so the background can be made transparent here
        // and only the inflated layout's own background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.negativeButton.text = negativeText ?: getString(R.string.cancel)

        binding.closeImage.setOnClickListener { dismissCloseButton(dialog,it) }
        binding.positiveButton.setOnClickListener { dismissAndConfirm(dialog,  onPositive, it) }
        binding.negativeButton.setOnClickListener { dismissAndCancel(dialog,  onNegative, it) }

        binding.closeImage.visibility = if (showClose) View.VISIBLE else View.GONE

    } else {
        val binding = AlertDialogTwoBinding.inflate(LayoutInflater.from(this), null, false)
        // With isTabletDevice false, a null title falls back to R.string.gastroMealPrep, while an
        // empty string is kept, since only null triggers the elvis.
        binding.title.text = title ?: if (isTabletDevice(this)) {
            getString(R.string.gastro)
        } else {
            getString(R.string.gastroMealPrep)

        }

        binding.message.text = message
        binding.positive.text = positiveText ?: getString(R.string.ok)

        val dialog = AlertDialog.Builder(this, R.style.MyDialogTheme1)
            .setView(binding.root)
            .setCancelable(false)
            .show()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A null negativeText becomes the cancel string, so the negative button always has a
        // label, and with onNegative null, tapping it only dismisses.
        binding.negative.text = negativeText ?: getString(R.string.cancel)

        binding.close.setOnClickListener { dismissCloseButtonAlt(dialog,it) }
        binding.positive.setOnClickListener { dismissAndConfirmAlt(dialog,  onPositive, it) }
        binding.negative.setOnClickListener { dismissAndCancelAlt(dialog,  onNegative, it) }

        // GONE, rather than INVISIBLE, also frees the close view's space when showClose is false.
        binding.close.visibility = if (showClose) View.VISIBLE else View.GONE
    }
}


// ðŸ”¹ Dialog Triggered from Fragment
fun Fragment.showFragmentDialog(
    title: String? = null,
    message: CharSequence,
    positiveText: String? = null,
    onPositive: (() -> Unit)? = null,
    negativeText: String? = null,
    onNegative: (() -> Unit)? = null
) {
    // A detached fragment has no activity, so nothing is shown, and showClose is not forwarded, so
    // it keeps its default of true.
    this.activity?.showDialogWithLocale(
        title = title,
        message = message,
        positiveText = positiveText,
        onPositive = onPositive,
        negativeText = negativeText,
        onNegative = onNegative
    )
}


// ðŸ”¹ Basic Info Dialog
fun Context?.showMessageDialog(
    @StringRes messageId: Int,
    onPositive: (() -> Unit)? = null
) {
    if (this == null) return
    // The message is resolved from the resource first, and the wrapper lambda calls onPositive
    // only if it was given, so otherwise the button just dismisses.
    this.showInfoDialog(message = this.getString(messageId), onPositive = { onPositive?.invoke() })
}


fun Context?.showResolvedMessageDialog(
    response: JsonObject?,
    onPositive: (() -> Unit)? = null
) {
    // The response is checked before the context. Either being null shows nothing.
    response ?: return
    if (this == null) return
    this.showInfoDialog(
        message = ViewUtils.getMessage(response),
        onPositive = onPositive)
}

/**
 * Unlike showDialogWithLocale, it applies no locale, leaves the dialog cancelable, and accepts
 * onDismiss, which fires on every way the dialog closes.
 */
fun Context.showInfoDialog(
    message: String?,
    title: String? = null,
    positiveText: String? = null,
    onPositive: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) {
    if (isTabletDevice(this)) {

        val binding = AlertDialogOneBinding.inflate(LayoutInflater.from(this), null, false)
        binding.title.text = title ?: if (isTabletDevice(this)) {
            getString(R.string.myBox)
        } else {
            getString(R.string.gastroMealPrep)
        }
        binding.message.text = message
        binding.positive.text = positiveText ?: getString(R.string.ok)

        val dialog = AlertDialog.Builder(this, R.style.MyDialogTheme1)
            .setView(binding.root)

            .show()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.positive.setOnClickListener { dismissAndInvokeCallback(dialog, onPositive, it) }
        binding.close.setOnClickListener { dismissDialog(dialog, it) }
        dialog?.setOnDismissListener { onDialogDismissed(onDismiss, it) }
    } else {
        val binding = AlertDialogOneBinding.inflate(LayoutInflater.from(this), null, false)
        // This fallback resolves to R.string.gastroMealPrep because isTabletDevice returns false.
        binding.title.text = title ?: if (isTabletDevice(this)) {
            getString(R.string.myBox)
        } else {
            getString(R.string.gastroMealPrep)
        }
        binding.message.text = message
        binding.positive.text = positiveText ?: getString(R.string.ok)

        val dialog = AlertDialog.Builder(this, R.style.MyDialogTheme1)
            .setView(binding.root)

            .show()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.positive.setOnClickListener { dismissAndInvokeCallbackAlt(dialog, onPositive, it) }
        binding.close.setOnClickListener { dismissDialogOnly(dialog, it) }
        // Positive and close both dismiss, so onDismiss also runs after either of them, as well as
        // after back or outside taps, and with both callbacks set, a positive tap triggers both.
        dialog?.setOnDismissListener { onDialogDismissedAlt(onDismiss, it) }

    }
}

// ðŸ”¹ Message Dialog from Fragment
fun Fragment?.showFragmentMessageDialog(
    @StringRes messageId: Int,
    onPositive: (() -> Unit)? = null
) {
    // A null fragment, or one without an activity, shows nothing, and onPositive is passed through
    // unchanged.
    this?.activity?.showMessageDialog(messageId, onPositive)
}

fun Fragment?.showFragmentResolvedMessageDialog(
    response: JsonObject?,
    onPositive: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) {
    // Returns before touching the fragment, so a null response never reaches ViewUtils.getMessage.
    response ?: return
    // With a null fragment or activity, the safe call skips the whole call, including evaluation
    // of ViewUtils.getMessage.
    this?.activity?.showInfoDialog(
        message = ViewUtils.getMessage(response),
        onPositive = onPositive, onDismiss = onDismiss
    )
}

// Always false, so the phone layouts are used
fun isTabletDevice(classInstance: Any): Boolean {
    // The argument has no effect on the result, so any Context or Fragment gives false.
    return false
}

// ðŸ”¹ Info Dialog from Fragment
fun Fragment.showFragmentInfoDialog(
    message: String?,
    title: String? = null,
    positiveText: String? = null,
    onPositive: (() -> Unit)? = null
) {
    // onDismiss is not forwarded, so closing by back, outside tap or the close view runs no caller
    // code.
    this.activity?.showInfoDialog(
        message = message,
        title = title,
        positiveText = positiveText,
        onPositive = onPositive
    )
}


/**
 * Close only dismisses and runs no callback, which sets it apart from the negative button.
 */
private fun dismissCloseButton(dialog: AlertDialog?, view: View) {
    dialog?.dismiss()
}

private fun dismissCloseButtonAlt(dialog: AlertDialog?, view: View) {
    dialog?.dismiss()
}

/**
 * Dismissing first means the dialog is already closing when callback code runs, for example if
 * that code shows another dialog.
 */
private fun dismissAndConfirm(dialog: AlertDialog, callback: (() -> Unit)?, view: View) {
    dialog.dismiss()
    callback?.invoke()
}

private fun dismissAndConfirmAlt(dialog: AlertDialog, callback: (() -> Unit)?, view: View) {
    dialog.dismiss()
    callback?.invoke()
}

/**
 * Same order as the positive path, kept as a separate function for the negative button's wiring.
 */
private fun dismissAndCancel(dialog: AlertDialog, callback: (() -> Unit)?, view: View) {
    dialog.dismiss()
    callback?.invoke()
}

private fun dismissAndCancelAlt(dialog: AlertDialog, callback: (() -> Unit)?, view: View) {
    dialog.dismiss()
    callback?.invoke()
}

// For AlertDialogOneBinding
private fun dismissAndInvokeCallbackAlt(dialog: AlertDialog?, callback: (() -> Unit)?, view: View) {
    dialog?.dismiss()
    callback?.invoke()
}

private fun dismissDialogOnly(dialog: AlertDialog?, view: View) {
    dialog?.dismiss()
}

/**
 * Called from the dismiss listener with its DialogInterface, and it only forwards to the caller's
 * onDismiss, which may be null.
 */
private fun onDialogDismissedAlt(callback: (() -> Unit)?, di: DialogInterface) {
    callback?.invoke()
}

// For Alert3Binding (tablet)
private fun dismissAndInvokeCallback(dialog: AlertDialog?, callback: (() -> Unit)?, view: View) {
    dialog?.dismiss()
    callback?.invoke()
}

private fun dismissDialog(dialog: AlertDialog?, view: View) {
    dialog?.dismiss()
}

/**
 * Same as onDialogDismissedAlt, but wired from the tablet branch of showInfoDialog.
 */
private fun onDialogDismissed(callback: (() -> Unit)?, it: DialogInterface) {
    callback?.invoke()
}
