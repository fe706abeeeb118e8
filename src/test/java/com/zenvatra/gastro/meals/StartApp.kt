package com.zenvatra.gastro.meals

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.system.exitProcess

/**
 * README's start command: starts the backend replacement and the app from its launcher under
 * Robolectric, follows the screens it opens and prints what each one shows.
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
    @Test
    fun start() {
        val driver = AppDriver()
        var shown: Any? = null
        driver.launch()
        driver.run(millis = 8000) { activity ->
            if (activity !== shown) {
                shown = activity
                println("== ${activity.javaClass.simpleName}")
            }
            false
        }
        println("== ${driver.current!!.javaClass.simpleName}")
        driver.screen().forEach { println("   $it") }
    }
}
