/*
 * Forwards to the application's initRemoteConfig, so callers need only the application instance.
 */
package app.store

import com.zenvatra.gastro.meals.application.AppApplication

/**
 * The last step of the app's start: loads remote config, which sets the payment snippets and may
 * replace the server and image URLs.
 */
object StartupHelper {
    fun initialize(application: AppApplication) {
        application.initRemoteConfig()
    }
}
