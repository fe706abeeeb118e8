/*
 * Runs the app's activities under Robolectric one at a time. open builds an activity, resumes it
 * and makes it current. run advances the main looper and opens any activity the current one
 * started, and returnTo hands a finished activity's result back. screen and dialog collect visible
 * text for assertions.
 */
package com.zenvatra.gastro.meals

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Drives the app as a user would: starts the launcher activity the manifest declares, lets the
 * main looper and the network run, and follows the activities each screen starts.
 */
class AppDriver {
    /**
     * Changed only by open and returnTo; run rereads it after each pass, so it can move to a newly
     * started activity.
     */
    var current: Activity? = null
        private set

    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        // The intent must name its component; setup() takes the activity through create, start and
        // resume.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { current = it }
    }

    /** Runs the app for up to [millis] of clock time, following started activities, until [done]. */
    fun run(millis: Long = 3000, done: (Activity) -> Boolean = { false }): Activity {
        // The limit is wall-clock time, while each pass advances the looper by 100 ms of
        // Robolectric time; at the limit it returns the current activity without failing.
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val activity = current!!
            // nextStartedActivity consumes the intent, so each start is opened once; intents
            // without a component are dropped.
            shadowOf(activity).nextStartedActivity?.let { next ->
                if (next.component != null) open(next)
            }
            if (done(current!!) || System.currentTimeMillis() > end) return current!!
            // The pause gives background threads, such as network calls, real time to finish.
            Thread.sleep(20)
        }
    }

    /** Hands the result [child] set when it finished to [parent] (which started it), as the system would. */
    fun returnTo(parent: Activity, child: Activity): Activity {
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        current = parent
        return parent
    }

    /** The texts a user sees on the current screen, in view order. */
    fun screen(activity: Activity = current!!): List<String> =
        texts(activity.window.decorView).filter { it.isNotBlank() }

    /** The texts of the dialog on top (the app's message dialogs), or none when no dialog shows. */
    fun dialog(): List<String> =
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.let { texts(it.window!!.decorView).filter { t -> t.isNotBlank() } } ?: emptyList()

    /**
     * Hidden views and everything under them are skipped; EditText and Button are TextViews, so
     * their texts count.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
