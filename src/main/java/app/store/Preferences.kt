/*
 * Top-level accessors over one private SharedPreferences file: two app-type flags and a counter.
 * Flags are written with apply() and read back through getBooleanOrFalse, while the counter is
 * written with commit().
 */
package app.store

import android.content.SharedPreferences
import com.zenvatra.gastro.meals.application.AppApplication

/**
 * This is the same file SessionStore uses, so SessionStore.clear() also wipes these flags and the
 * counter.
 */
private const val PREFS_NAME = "com.zenvatra.gastro.meals"
/**
 * Looked up on every access rather than cached.
 */
val prefs: SharedPreferences
  get () {
    // Mode 0 is MODE_PRIVATE.
    return AppApplication.instance.getSharedPreferences(PREFS_NAME, 0)
  }

val isRetailApp: Boolean
  get () {
      // A missing key reads as false, so the app counts as non-retail until set.
      return prefs.getBooleanOrFalse("IS_APP_TYPE_RETAIL")
  }

val isSelectionDone: Boolean
    get () {
        return prefs.getBooleanOrFalse("IS_APP_TYPE_SELECTION_DONE")
    }

// Always reads from the app preferences, not from the receiver
fun SharedPreferences.getBooleanOrFalse(key:String): Boolean {
    return prefs.getBoolean(key,false)
}


fun setRetailApp(isRetailApp:Boolean) {
  editPrefs().putBoolean("IS_APP_TYPE_RETAIL",isRetailApp).apply()
}

fun setSelectionDone(isSelectionDone:Boolean) {
    editPrefs().putBoolean("IS_APP_TYPE_SELECTION_DONE",isSelectionDone).apply()
}

/**
 * Each call returns a new editor; nothing is saved until apply or commit is called on it.
 */
fun editPrefs(): SharedPreferences.Editor {
    return prefs.edit()
}

fun nextUniqueInt() : Int {
    // The first call returns 101. commit() writes synchronously, so the next call reads the
    // incremented value.
    val uniqueInt = prefs.getInt("nextUniqueInt", 100) + 1
    // After SessionStore.clear() removes the key, counting starts again at 101.
    editPrefs().putInt("nextUniqueInt", uniqueInt).commit()
    return uniqueInt
}
