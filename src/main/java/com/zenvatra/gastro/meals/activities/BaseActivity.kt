/*
 * Base activity that the app's screens extend. It applies the stored language to each screen and
 * watches connectivity, opening NoInternetActivity when the network drops. On resume it asks the
 * server for maintenance and version data. On tablets and the login and register screens it also
 * checks account and retail status. onCreate must run first: it creates the progress dialog the
 * update check dismisses and registers the connectivity receiver that onDestroy unregisters.
 * Results are written to shared preferences, and navigation goes through the startActivity
 * override, which blocks launches while the maintenance screen is visible.
 */
package com.zenvatra.gastro.meals.activities

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.onesignal.OneSignal
import androidx.appcompat.app.AppCompatActivity
import app.dialog.isTabletDevice
import app.dialog.showDialogWithLocale
import kotlinx.coroutines.launch
import network.ConnectivityReceiver
import app.progress.AppProgressDialog
import app.store.SessionStore
import app.store.editPrefs
import app.store.prefs
import app.store.ViewUtils
import java.util.Locale

open class BaseActivity : AppCompatActivity(), ConnectivityReceiver.ConnectivityListener {
    /**
     * Set to true when the server reports a version above the threshold in checkAppUpdate; nothing
     * in this class sets it back to false.
     */
    protected var updateRequired = false
    private var connectivityReceiver: ConnectivityReceiver? = null

    override fun onNetworkAvailable() {
        println("networkAvailable() called")
        // NoInternetActivity closes itself when the connection returns, which brings back the
        // screen beneath it.
        if (this is NoInternetActivity) {
            finish()
        }
    }

    override fun onNetworkUnavailable() {
        println("networkUnavailable() called")
        // Opens NoInternetActivity only when neither it nor MaintenanceActivity is the current
        // screen or already visible, so repeated drops do not stack copies.
        if (this !is NoInternetActivity && this !is MaintenanceActivity && !MaintenanceActivity.isActivityVisible && !NoInternetActivity.isActivityVisible) {
            val intent = Intent(this, NoInternetActivity::class.java)
            startActivity(intent)
        }
    }

    fun checkAppUpdate() {
        println("appUpdate() called")
        lifecycleScope.launch {
            try {
                val res = AppApplication.getOrCreateApiClient().getAppUpdate(versionId = "2")

                // The dialog is dismissed as soon as a response arrives, before it is processed; a
                // null progressDialog is skipped.
                progressDialog?.dismiss()
                try {
                    progressDialog?.dismiss()
                    if (res?.status == "200") {
                        // commit() writes the maintenance values synchronously, so they are stored
                        // before any screen started below runs.
                        editPrefs()
                            .putString("maintenance_text", res.maintenance?.text)
                            .putString("maintenance_status", res.maintenance?.status)
                            .commit()

                        // Status "1" opens the maintenance screen and returns early, skipping the
                        // version check. If that screen is already visible or current, execution
                        // falls through to the version check instead.
                        if (res.maintenance?.status == "1") {
                            if (!MaintenanceActivity.isActivityVisible && this@BaseActivity !is MaintenanceActivity) {
                                val intent = Intent(this@BaseActivity, MaintenanceActivity::class.java)
                                startActivity(intent)
                                return@launch
                            }
                        }

                        // Status "0" while on the maintenance screen leaves it. As the task root
                        // it restarts through SplashActivity; otherwise finish() returns to the
                        // previous screen.
                        if (res.maintenance?.status == "0") {
                            if (this@BaseActivity is MaintenanceActivity) {
                                if (isTaskRoot) {
                                    SplashActivity.start(this@BaseActivity)
                                } else {
                                    finish()
                                }
                                return@launch
                            }
                        }
                        // A missing version throws at !!, and a non-numeric one throws in toInt().
                        // Either exception is caught below and no dialog appears. Example: "60"
                        // gives 60 > 59, so the dialog is shown; "59" shows nothing.
                        if (res.versionDetails?.version?.toInt()!! > 59) {
                            updateRequired = true
                            // updateType "0" is the dismissible case: "Later" closes the dialog,
                            // and on the splash screen it also continues startup.
                            if (res.versionDetails?.updateType == "0") {
                                this@BaseActivity.showDialogWithLocale(
                                    getString(R.string.update),
                                    res.versionDetails?.updateComment ?: "",
                                    getString(R.string.update),
                                    {
                                        // Sends the update URL to whichever app handles
                                        // ACTION_VIEW; the dialog stays behind it.
                                        val i = Intent(Intent.ACTION_VIEW)
                                        i.data = Uri.parse(res?.versionDetails?.updateUrl)
                                        startActivity(i)
                                    },
                                    negativeText = "Later",
                                    onNegative = { if (this@BaseActivity is SplashActivity) SplashActivity.start(this@BaseActivity) }
                                )
                                // Once set, onResume stops calling checkAppUpdate for as long as
                                // this flag stays set. The forced branch never sets it, so each
                                // resume checks again and shows the forced dialog again.
                                AppApplication.optionalUpdateShown = true

                            } else {
                                this@BaseActivity.showDialogWithLocale(
                                    getString(R.string.update),
                                    res.versionDetails?.updateComment ?: "",
                                    getString(R.string.update),
                                    {
                                        val i = Intent(Intent.ACTION_VIEW)
                                        i.data = Uri.parse(res?.versionDetails?.updateUrl)
                                        startActivity(i)
                                    },
                                    negativeText = "Exit",
                                    onNegative = { finishAffinity() },
                                    // A forced update has no close icon: only Update or Exit leave it.
                                    showClose = false
                                )

                            }

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Every screen resolves its resources, and its layout direction, in the stored language. */
    override fun attachBaseContext(newBase: Context) {
        // Arabic is chosen when the stored language equals the second language id as a string; any
        // other value, including none, gives English.
        val locale = Locale(if (SessionStore.getLanguage(newBase) == SessionStore.getSecondLanguageId().toString()) "ar" else "en")
        // The configuration is copied, so newBase's own configuration is left untouched.
        // setLayoutDirection makes Arabic screens lay out right to left.
        val config = Configuration(newBase.resources.configuration).apply { setLocale(locale); setLayoutDirection(locale) }
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        println("onCreate() called with: savedInstanceState = $savedInstanceState")
        super.onCreate(savedInstanceState)
        logClassAndExtras("onCreate")
        // Until this runs, progressDialog is null, and showProgress, dismissProgress and
        // checkAppUpdate skip it.
        progressDialog = AppProgressDialog(this)
        connectivityReceiver = ConnectivityReceiver()
        connectivityReceiver!!.setListener(this)
        // The receiver's listener is this activity, so connectivity changes reach
        // onNetworkAvailable and onNetworkUnavailable.
        registerReceiver(
            connectivityReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun onDestroy() {
        println("onDestroy() called")
        super.onDestroy()
        connectivityReceiver?.removeListener(this)
        // Pairs with registerReceiver in onCreate; the listener is removed first so no callback
        // reaches a destroyed activity.
        unregisterReceiver(connectivityReceiver)
    }

    override fun onNewIntent(intent: Intent?) {
        println("onNewIntent() called with: intent = $intent")
        super.onNewIntent(intent)
        logClassAndExtras("onNewIntent")

    }

    override fun onResume() {
        println("onResume() called")
        super.onResume()
        // The update check runs on resume only until optionalUpdateShown is set. Errors inside
        // the coroutine are caught there, not here.
        if (!AppApplication.optionalUpdateShown) {
            try {
                checkAppUpdate()
            } catch (e: Exception) {
            }
        }


        // The account and retail check runs only on tablets and on the register and login screens.
        if (isTabletDevice(this) || this is RegisterActivity || this is LoginActivity) {
            lifecycleScope.launch {
                try {
                    val res = AppApplication.getOrCreateApiClient().getRetailStatus()
                    if (res != null) {
                        // A signed-in user whose account is no longer active is logged out
                        if (SessionStore.getUser() != null && res["user_status"].asString != "1") {
                            // Logout clears the stored user and skipped flag, signs out of
                            // Firebase and resets the OneSignal customer tag to "-1". It then
                            // refreshes the FCM token and replaces this screen with LoginActivity;
                            // the return skips the flag writes below.
                            SessionStore.saveUser(this@BaseActivity, null)
                            SessionStore.setSkipped(this@BaseActivity, false)
                            FirebaseAuth.getInstance().signOut()
                            OneSignal.deleteTag("customer_id")
                            OneSignal.sendTag("customer_id", "-1")
                            AppApplication.instance.fetchFcmToken(true)
                            startActivity(Intent(this@BaseActivity, LoginActivity::class.java))
                            finish()
                            return@launch
                        }

                        // Only the string "1" maps to true; any other value is stored as false.
                        editPrefs().putBoolean(
                            "retail_status",
                            res["retail_status"].asString == "1"
                        )
                            .commit()
                        editPrefs()
                            .putBoolean("consultation_status", res["consultation_status"].asString == "1")
                            .commit()
                    }


                    // This also runs when res is null, using the last stored flag, or false if
                    // none was stored. A tablet without retail status is sent to MainActivity on a
                    // cleared task, and this screen finishes.
                    if (isTabletDevice(this@BaseActivity) && !prefs.getBoolean("retail_status", false)) {
                        val i = Intent(this@BaseActivity, MainActivity::class.java)
                        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(i)
                        finish()

                    }
                } catch (e: Exception) {
                    // Any failure in the request or in reading its fields, including a missing
                    // key, is logged here and leaves the stored flags unchanged.
                    ViewUtils.logException(e)
                }
            }
        }
    }


    override fun onStart() {
        println("onStart() called")
        super.onStart()
        // Screens whose layout has a pageTitle view get the shared title style; other screens are
        // unaffected.
        findViewById<TextView>(R.id.pageTitle)?.let { ViewUtils.applyTitleStyle(it) }
    }


    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        println("onTrimMemory() called with: level = $level")

    }


    /**
     * Only this class can assign it; subclasses use showProgress and dismissProgress.
     */
    var progressDialog: AppProgressDialog? = null
        private set

    fun showProgress() {
        println("showProgress() called")
        // Exceptions from showing the dialog, for example on a finishing window, are ignored.
        try {
            progressDialog?.setMessage(getString(R.string.Loading))
            progressDialog?.show()
        } catch (e: Exception) {
        }

    }


    fun dismissProgress() {
        println("dismissProgress() called")
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
        }
    }


    /**
     * True only when the launching intent carries a true boolean under getExtraKey(); with no
     * intent or no extra it is false.
     */
    val isForResult: Boolean
        get() {
            intent?.let {
                return it.getBooleanExtra(getExtraKey(), false)
            }
            return false
        }

    override fun startActivity(intent: Intent?) {
        println("startActivity() called with: intent = $intent")
        // Every single-argument startActivity in these screens passes through here. While
        // MaintenanceActivity is visible, launches are dropped, including NoInternetActivity and
        // the update link.
        if (!MaintenanceActivity.isActivityVisible) {
            super.startActivity(intent)
        }
    }

    /**
     * Logs only the caller; the intent's extras are not read.
     */
    fun logClassAndExtras(caller: String) {
        println("logClassAndExtras() called with: caller = $caller")

    }

    fun trackScreenView(screenName: String) {
        println("setGAScreenNameInActivity() called with: screenName = $screenName")
        // Logs a SCREEN_VIEW event whose screen class is the runtime subclass, not BaseActivity.
        Firebase.analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, this@BaseActivity.javaClass.name)
            }
        )
    }

    companion object {
        /**
         * The same key must be used by whoever adds the extra when launching, or isForResult reads
         * false.
         */
        private val isForResultExtraKey: String = "isForResultExtra"
        fun getExtraKey(): String {
            return isForResultExtraKey
        }
    }


    /**
     * Takes a string resource id; each lookup is skipped when the layout has no pageTitle view.
     */
    fun setPageTitle(t: Int) {
        println("setPageTitle() called with: t = $t")

        findViewById<TextView>(R.id.pageTitle)?.setText(t)

        findViewById<TextView>(R.id.pageTitle)?.setText(t)
        findViewById<TextView>(R.id.pageTitle)?.let { ViewUtils.applyTitleStyle(it) }

    }

    /**
     * Takes literal text; a null value clears the title.
     */
    fun setPageTitle(t: String?) {
        println("setPageTitle() called with: t = $t")

        findViewById<TextView>(R.id.pageTitle)?.setText(t)
        findViewById<TextView>(R.id.pageTitle)?.let { ViewUtils.applyTitleStyle(it) }

    }
}
