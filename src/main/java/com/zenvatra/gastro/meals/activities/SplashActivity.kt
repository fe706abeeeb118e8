/*
 * Shows the splash layout for two seconds while setting an analytics user property, preloading
 * both logo images and recording whether the saved language is the second language, then routes to
 * the screen the session state calls for. The delayed navigateRunnable is removed in onDestroy, so
 * leaving the splash early cancels navigation. routeActivity tries in order: an order_id extra
 * with a logged-in user goes to MainActivity with all extras, a missing country goes to
 * CountryChooserActivity, no user and no skip goes to LoginActivity, and otherwise isSelectionDone
 * picks MainActivity or ChooseSubOrRetailActivity.
 */
package com.zenvatra.gastro.meals.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import app.store.SessionStore
import app.store.isSelectionDone
import com.bumptech.glide.Glide
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import analytics.AnalyticsHelper
import config.ApiConfig
import core.AppContextHolder

class SplashActivity : BaseActivity() {

    /**
     * Created during activity construction on the main thread, so the posted runnable runs on the
     * UI thread.
     */
    private val handler = Handler()
    private val navigateRunnable = Runnable{
        // updateRequired is read when the runnable fires, not when it is posted, so a flag set
        // during the two-second wait suppresses navigation.
        if(!updateRequired) {
            routeActivity(this)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Analytics and each logo preload are wrapped separately, so a failure is only logged and
        // never stops the delayed navigation from being posted.
        try{
            val firebaseAnalytics = AnalyticsHelper.getFirebaseAnalytics(AppContextHolder.context)
            firebaseAnalytics.setUserProperty("delivery_country",SessionStore.getSavedCountry(this)?.name)
        }catch(e:Exception){
            e.printStackTrace()
        }
        try {
            val requestManager = Glide.with(this)
            // thumbnail(0.25f) also requests a quarter-size version; preload() fills Glide's cache
            // without any target view.
            requestManager.load(ApiConfig.loungeImageUrl + ApiConfig.logoPathEn).thumbnail(0.25f).preload()
        }catch (err:Throwable){
            err.printStackTrace()
        }
        try {
            val requestManager = Glide.with(this)
            requestManager.load(ApiConfig.loungeImageUrl + ApiConfig.logoPathAr).thumbnail(0.25f).preload()
        }catch (err:Throwable){
            err.printStackTrace()
        }
        // The comparison is between strings: the saved language against the second language id
        // converted with toString().
        AppApplication.isSecondLanguage =
            SessionStore.getLanguage(this) == SessionStore.getSecondLanguageId().toString()
        handler.postDelayed(navigateRunnable, 2000L)
    }

    override fun onDestroy() {
        handler.removeCallbacks(navigateRunnable)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("Splash")
    }

    companion object {
        /**
         * Restarts the app from the splash screen in a new task. The restart replaces the
         * maintenance screen too, so its start lock is released first; otherwise
         * BaseActivity.startActivity would drop this start.
         */
        fun start(context: Context) {
            MaintenanceActivity.setActivityVisible(false)
            val intent = Intent(context, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }

        fun routeActivity(activity: Activity) {
            // Needs both an order_id extra and a logged-in user; if either is missing the chain
            // below runs and the extras are not passed on.
            if (activity.intent.hasExtra("order_id") && SessionStore.getUser(activity) != null) {
                val mainIntent = Intent(activity, MainActivity::class.java)
                mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // Copies all extras, not only order_id, into the MainActivity intent.
                activity.intent?.let {intent->
                    intent.extras?.let {extras->
                        mainIntent.putExtras(extras)
                    }
                }
                activity.startActivity(mainIntent)
                activity.finish()
            } else {
                // A null saved country and a blank countryId both count as no country chosen.
                if (SessionStore.getSavedCountry(activity)?.countryId.isNullOrBlank()) {
                    val chooserIntent = Intent(activity, CountryChooserActivity::class.java)
                    chooserIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activity.startActivity(chooserIntent)
                    activity.finish()
                } else {
                    // A user who skipped login passes this check with no user and continues to the
                    // selection step.
                    if (SessionStore.getUser(activity) == null && !SessionStore.isSkipped(activity)) {
                        val loginIntent = Intent(activity, LoginActivity::class.java)
                        activity.startActivity(loginIntent)
                        activity.finish()
                    } else {
                        // Until the app type is chosen, the chooser comes first; it restarts here.
                        val target = if (isSelectionDone) MainActivity::class.java else ChooseSubOrRetailActivity::class.java

                        val mainIntent = Intent(activity, target)
                        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(mainIntent)
                        activity.finish()
                    }
                }
            }
        }
    }
}
