/*
 * Returns Firebase Analytics' shared instance for a context, from one place.
 */
package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHelper {
    fun getFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
}
