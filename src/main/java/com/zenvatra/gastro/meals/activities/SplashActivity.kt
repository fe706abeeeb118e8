package com.zenvatra.gastro.meals.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import app.store.SessionStore
import store.isRetailApp
import store.isSelectionDone
import com.bumptech.glide.Glide
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import analytics.AnalyticsHelper
import config.ApiConfig
import core.AppContextHolder
import java.util.Locale

class SplashActivity : BaseActivity() {

    private val navigateRunnable = Runnable{
        if(!updateRequired) {
            routeActivity(this)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        try{
            val firebaseAnalytics = AnalyticsHelper.getFirebaseAnalytics(AppContextHolder.context)
            firebaseAnalytics.setUserProperty("delivery_country",SessionStore.getSavedCountry(this)?.name)
        }catch(e:Exception){
            e.printStackTrace()
        }
        try {
            val requestManager = Glide.with(this)
            requestManager.load(ApiConfig.imageBaseUrl + ApiConfig.logoPathA).N0(0.25f).L0()
        }catch (err:Throwable){
            err.printStackTrace()
        }
        try {
            val requestManager = Glide.with(this)
            requestManager.load(ApiConfig.imageBaseUrl + ApiConfig.logoPathB).N0(0.25f).L0()
        }catch (err:Throwable){
            err.printStackTrace()
        }
        AppApplication.isMainProcess =
            SessionStore.getLanguage(this) == SessionStore.getSecondLanguageId().toString()
        val languageCode = if (AppApplication.isMainProcess) {
            "ar"
        } else {
            "en"
        }
        val locale = Locale(languageCode)
        Handler().postDelayed(navigateRunnable, 2000L)
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("Splash")
    }

    companion object {
        fun routeActivity(activity: Activity) {
            if (activity.intent.hasExtra("order_id") && SessionStore.getUser(activity) != null) {
                val mainIntent = Intent(activity, MainActivity::class.java)
                mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.intent?.let {intent->
                    intent.extras?.let {extras->
                        mainIntent.putExtras(extras)
                    }
                }
                activity.startActivity(mainIntent)
                activity.finish()
            } else {
                if (SessionStore.getSavedCountry(activity)?.countryId.isNullOrBlank()) {
                    val chooserIntent = Intent(activity, CountryChooserActivity::class.java)
                    chooserIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    activity.startActivity(chooserIntent)
                    activity.finish()
                } else {
                    if (SessionStore.getUser(activity) == null && !SessionStore.isSkipped(activity)) {
                        val loginIntent = Intent(activity, LoginActivity::class.java)
                        activity.startActivity(loginIntent)
                        activity.finish()
                    } else {
                        isSelectionDone()
                        isRetailApp()

                        val mainIntent = Intent(activity, MainActivity::class.java)
                        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        activity.startActivity(mainIntent)
                        activity.finish()
                    }
                }
            }
        }
    }
}
