/*
 * Sets up shared services when the process starts and registers this device's push token with the
 * backend. onCreate initializes Firebase before the other SDKs and then requests a token. The
 * token passes through onTokenComplete into onNewToken, which stores it, tags the push service,
 * subscribes to a topic and posts it to the API in a retry loop. The companion holds shared state:
 * the instance, the language flag, remote config and a cached API client. applyRemoteConfig can
 * clear that client, so the next getOrCreateApiClient call builds a new one. remoteConfig is
 * lateinit and must be set by initRemoteConfig before anything reads it.
 */
package com.zenvatra.gastro.meals.application

import android.provider.Settings
import com.zenvatra.gastro.meals.R
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.onesignal.OneSignal
import core.ActivityLifecycleHandler
import config.ApiConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.ApiServiceProvider
import app.net.service.MealsApi
import androidx.multidex.MultiDexApplication
import app.store.SessionStore
import app.store.StartupHelper
import app.store.ViewUtils
import app.store.editPrefs

class AppApplication : MultiDexApplication() {

    companion object {
        /**
         * Set as the first step of onCreate; reading it before then throws, as with any lateinit
         * property.
         */
        lateinit var instance: AppApplication

        var isSecondLanguage: Boolean = false

        lateinit var remoteConfig: FirebaseRemoteConfig

        private var apiClient: MealsApi? = null

        var optionalUpdateShown = false

        /**
         * Returns the cached client, or builds one through ApiServiceProvider and caches it; after
         * applyRemoteConfig sets apiClient to null, the next call builds again.
         */
        fun getOrCreateApiClient(): MealsApi = apiClient ?: ApiServiceProvider.create().also { apiClient = it }
    }

    override fun onCreate() {
        instance = this
        super.onCreate()
        // Runs before fetchFcmToken and the Crashlytics call, both of which fetch Firebase
        // instances.
        onPreInit()
        instance.fetchFcmToken()
        // True only when the stored language id equals the second language id.
        isSecondLanguage = SessionStore.getLanguageId(this) == SessionStore.getSecondLanguageId()
        registerActivityLifecycleCallbacks(ActivityLifecycleHandler())
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
        ApiServiceProvider.create()
        // A Maps initialization failure is printed and startup carries on.
        try {
            MapsInitializer.initialize(
                this,
                MapsInitializer.Renderer.LATEST,
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        StartupHelper.initialize(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    /**
     * With useFallback, the current token is deleted first. On success this method runs again
     * without the fallback, and on failure handleTokenFailure does the same, so getToken runs
     * either way. If deleteToken throws at once, control falls through to getToken below.
     */
    fun fetchFcmToken(useFallback: Boolean = false) {
        try {
            if (useFallback) {
                try {
                    // Drop the current token first, then request a fresh one
                    FirebaseMessaging.getInstance().deleteToken()
                        .addOnSuccessListener { fetchFcmToken() }
                        .addOnFailureListener { e -> handleTokenFailure(e) }
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener { task -> onTokenComplete(task) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleTokenFailure(e: Exception) {
        e.printStackTrace()
        fetchFcmToken()
    }

    /**
     * Reading task.result throws when the task failed; the empty catch swallows that, so
     * onNewToken is not called and no token is registered.
     */
    private fun onTokenComplete(task: Task<String>) {
        try {
            println("AppApplication : fireBaseTokenZendeskOneSignal() called ${task.result}")
            onNewToken(task.result)
        } catch (ignored: Exception) {
        }
    }

    fun onNewToken(token: String) {
        println("AppApplication : onNewToken() called with: token = $token")
        try {
            editPrefs()
                .putString("fireBaseGetToken", token)
                .apply()

            val user = SessionStore.getUser(this)
            // Sends null as customer_id when no user is stored.
            OneSignal.sendTag("customer_id", user?.customerId)
            FirebaseMessaging.getInstance()
                .subscribeToTopic("REMOTE_CONTROL")
                .addOnCompleteListener { task -> onRemoteControlSubscribed(task) }

            // Makes up to 4 attempts. Only a thrown exception causes a retry, after a 3 second
            // delay; any returned response breaks the loop, whether it succeeded or not. For
            // example, two exceptions followed by a response means 3 calls and about 6 seconds of
            // waiting.
            GlobalScope.launch {
                var attempt = 0
                val maxAttempts = 4
                try {
                    while (attempt < maxAttempts) {
                        try {
                            println("asaSasaSlled")

                            getOrCreateApiClient().addFcmToken(
                                requestBody = ViewUtils.createRequestParams().apply {
                                    addProperty("app_version", "1.5.7")
                                    addProperty("app_version_code", 59)
                                    addProperty(
                                        "device_id",
                                        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                                    )
                                    addProperty("fcm_token", token)
                                }
                            ).let { response ->
                                if (ViewUtils.isSuccess(response)) {
                                    // last_api_token changes only when ViewUtils.isSuccess accepts
                                    // the response; commit writes it before the loop breaks.
                                    editPrefs()
                                        .putString("last_api_token", token)
                                        .commit()
                                }
                            }
                            break
                        } catch (e: Exception) {
                            e.printStackTrace()
                            delay((3 * 1000).toLong())
                        }
                        attempt++
                    }
                } catch (ignored: Exception) {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onRemoteControlSubscribed(task: Task<Void>) {

    }

    fun initRemoteConfig() {
        try {
            remoteConfig = Firebase.remoteConfig
            val configSettings = remoteConfigSettings {
                // With an interval of 0, each fetchAndActivate goes to the server instead of
                // reusing cached values.
                minimumFetchIntervalInSeconds = 0
            }
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task -> applyRemoteConfig(task) }
                .addOnCanceledListener { logRemoteConfigCanceled() }
                .addOnFailureListener { e -> logRemoteConfigFailure(e) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyRemoteConfig(task: Task<Boolean>) {
        try {
            // The TypeToken keeps the Set<String> element type that a plain class literal would
            // lose to erasure.
            val setType = object : TypeToken<Set<String>>() {}.type
            ApiConfig.paySuccessSnippets = Gson().fromJson<Set<String>>(remoteConfig.getString("PAY_SUCSESS_SNIPPS"), setType)

            val loungeBaseUrl = remoteConfig.getString("lounge_base_url")
            // Only a non-blank value that differs from the current one replaces it. Clearing
            // apiClient makes the next getOrCreateApiClient call build a new client instead of
            // returning the cached one.
            if (!loungeBaseUrl.isNullOrBlank() && loungeBaseUrl != ApiConfig.loungeBaseUrl) {
                ApiConfig.loungeBaseUrl = loungeBaseUrl
                apiClient = null
            }

            val loungeImageUrl = remoteConfig.getString("lounge_image_url")
            // Uses the same rule as the base URL, but no client is discarded here.
            if (!loungeImageUrl.isNullOrBlank() && loungeImageUrl != ApiConfig.loungeImageUrl) {
                ApiConfig.loungeImageUrl = loungeImageUrl
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logRemoteConfigCanceled() {
        println("AppApplication : remoteConfigSetup() addOnCanceledListener ")
    }

    private fun logRemoteConfigFailure(e: Exception) {
        println("AppApplication : remoteConfigSetup() addOnFailureListener ")
        e.printStackTrace()
    }

    fun onPreInit() {
        // Firebase's init provider has not run yet when the host starts the app without it.
        FirebaseApp.initializeApp(this)
    }
}
