/*
 * Runs the Launcher class through JUnit as a plain program and exits 0 only if it passed. Backend
 * is stopped in a finally block even when the run throws, and failure traces are printed before
 * the exit. Launcher launches the app and loops up to ten times: it waits on the current screen,
 * prints its class and texts, and taps onward on the three screens it knows. An unknown screen
 * ends the walk.
 */
package com.zenvatra.gastro.meals

import android.app.Activity
import android.view.View
import android.widget.Spinner
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.system.exitProcess

/**
 * README's start command: starts the backend replacement and the app from its launcher under
 * Robolectric, follows the screens it opens and prints what each one shows. On a first run it
 * answers as a new user would: the first country, "continue as guest", then "Subscription".
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        Backend.start()
        val result = try { JUnitCore.runClasses(Launcher::class.java) } finally { Backend.stop() }
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
class Launcher {
    private val driver = AppDriver()

    @Test
    fun start() {
        driver.launch()
        var printed: Activity? = null
        repeat(10) {
            val activity = driver.run(millis = 4000)
            // Getting the same activity twice means the last tap opened nothing new, so the walk
            // ends rather than print it again.
            if (activity === printed) return
            printed = activity
            println("== ${activity.javaClass.simpleName}")
            driver.screen().forEach { println("   $it") }
            when (activity.javaClass.simpleName) {
                "CountryChooserActivity" -> {
                    activity.findViewById<Spinner>(R.id.countrySpinner)!!.setSelection(1)
                    driver.run(millis = 2000)
                    activity.findViewById<View>(R.id.next)!!.performClick()
                }
                "LoginActivity" -> activity.findViewById<View>(R.id.textViewSkip)!!.performClick()
                "ChooseSubOrRetailActivity" -> activity.findViewById<View>(R.id.SUBSCRIPTION)!!.performClick()
                else -> return
            }
        }
    }
}
