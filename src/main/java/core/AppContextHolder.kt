/*
 * Returns AppApplication.instance on each read, so it works only once the application object
 * exists.
 */
package core

import android.content.Context
import com.zenvatra.gastro.meals.application.AppApplication

object AppContextHolder {
    val context: Context
        get() = AppApplication.instance
}
