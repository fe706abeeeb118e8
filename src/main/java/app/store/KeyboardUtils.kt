/*
 * Hides or shows the soft keyboard through the system InputMethodManager, and builds debug log
 * lines tagged with the calling code's location. Each caller getter reads a fixed frame of a fresh
 * stack trace for the current thread. Because DEBUG is false, logDebug writes nothing and that
 * frame is never read. Every hide method returns early on null input. Two of the hide methods hide
 * only while the manager reports active input. trackScreen has an empty body.
 */
package app.store

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    private val DEBUG = false
    private val TAG = "Utils"
    /**
     * Stack trace index that is read as the caller's frame. It assumes a fixed number of frames
     * between getStackTrace and the code that called logDebug, so adding another call layer shifts
     * which frame gets reported.
     */
    private val stackDepth = 5

    private val callerClassName: String
        get() {
            val filename = Thread.currentThread().stackTrace[stackDepth].fileName
            // Strip the last 5 characters (the ".java" extension)
            return filename.substring(0, filename.length - 5)
        }
    private val callerMethodName: String
        get() = Thread.currentThread().stackTrace[stackDepth].methodName

    private val callerLineNumber: Int
        get() = Thread.currentThread().stackTrace[stackDepth].lineNumber

    private val logPrefix: String
        get() {
            // Computed only from inside logDebug, which reads it just when DEBUG is true.
            return "[" + callerClassName + "." + callerMethodName + "():" + callerLineNumber + "  : "
        }

    fun logDebug(message: String?) {
        if (DEBUG) {
            Log.d("TEST_LOG", message + " \n" + logPrefix)
        }
    }

    fun hideKeyboardFromContext(context: Context?, view: View?) {
        if (context == null || view == null) {
            return
        }
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides only while input is active; hideKeyboard below skips this check and always asks
        // the manager to hide.
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun hideKeyboardFromView(view: View?) {
        if (view == null || view.context == null) {
            return
        }
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun hideKeyboard(activity: Activity?) {
        if (activity == null || activity.window == null || activity.window.decorView == null) {
            return
        }

        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

    fun showKeyboard(editText: EditText, context: Context) {
        // Focus is requested first so that the keyboard opens for this field.
        editText.requestFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Toggles rather than only showing, so if the keyboard is already up this call can hide
        // it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Screen tracking hook; does nothing.
     */
    fun trackScreen(context: Context, screenName: String) {
    }
}
