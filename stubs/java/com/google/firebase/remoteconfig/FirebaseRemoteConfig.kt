// Stand-in for Firebase Remote Config (firebase-config), which no registry here serves. There is
// no config server to fetch from, so fetchAndActivate activates the in-app defaults that
// setDefaultsAsync read from the XML resource.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long)

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = HashMap<String, String>()
    /**
     * The activated values live only in memory and start empty in each process, while Firebase
     * Remote Config keeps its activated values on disk between runs.
     */
    private val active = HashMap<String, String>()
    /** There is no fetch to throttle, so the settings change nothing here. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** Reads a <defaultsMap> of <entry><key/><value/></entry> elements. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlResourceParser.START_TAG -> tag = parser.name
                XmlResourceParser.TEXT -> if (tag == "key") key = parser.text.trim()
                    else if (tag == "value" && key != null) defaults[key] = parser.text
                XmlResourceParser.END_TAG -> {
                    if (parser.name == "value" && key != null) defaults.putIfAbsent(key, "")
                    tag = null
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    /** Activates the defaults; the result tells whether the active values changed. */
    fun fetchAndActivate(): Task<Boolean> {
        val changed = active != defaults
        active.clear()
        active.putAll(defaults)
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            val context = FirebaseApp.getInstance().applicationContext
            return instance?.takeIf { it.context == context }
                ?: FirebaseRemoteConfig(context).also { instance = it }
        }
    }
}
