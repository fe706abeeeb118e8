/*
 * Keeps the user on a maintenance or country-block screen and rechecks the app status while the
 * screen is visible. onCreate shows stored maintenance text. When the countryBlock extra is true,
 * it shows a fixed block message plus a second line instead. onResume starts the refreshStatus
 * loop and onPause stops it. A companion flag, shared across instances, tells the loop whether to
 * continue.
 */
package com.zenvatra.gastro.meals.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.store.prefs
import app.ui.binding.ActivityMaintenanceBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MaintenanceActivity : BaseActivity() {

    lateinit var binding: ActivityMaintenanceBinding
    /**
     * Holds the newest run; each run overwrites it, so onPause cancels whichever run is pending.
     */
    private var refreshJob: Job? = null
    private fun onWhatsAppClick(view: View) {

        val i = Intent(Intent.ACTION_VIEW)
        val url = "https://wa.me/10000000000?text=Messaging via Example app"
        i.data = Uri.parse(url)
        startActivityForResult(i, 1000)
    }

    // Checks the status again after a delay for as long as the screen is visible
    fun refreshStatus() {
        // Each run starts the next one after 30 s when country-blocked, otherwise after 5 s. The
        // loop stops when onPause clears the flag and cancels the pending run.
        refreshJob = lifecycleScope.launch {

            // The check comes before the wait, so the first one happens at once on resume.
            checkAppUpdate()
            if(intent.getBooleanExtra("countryBlock",false)) {
                delay(30 * 1000)

            }else {
                delay(5 * 1000)

            }
            // A cancel during delay ends the coroutine before this check, so the flag is a second
            // stop condition.
            if(isActivityVisible){
                refreshStatus()

            }
        }

    }
    override fun onBackPressed() {
        // A country block closes every activity in the task; otherwise the app goes to the
        // background and this screen stays on top.
        if(intent.getBooleanExtra("countryBlock",false)) {

            finishAffinity()
        }else {
            moveTaskToBack(true);
        }
    }
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onPause() {
        super.onPause()
        activityVisible = false
        refreshJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        activityVisible = true
        refreshStatus()
    }
    override fun onStart() {
        super.onStart()
        trackScreenView("Maintenance")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityVisible = true
        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Stored text replaces the layout default only when it is non-blank; the block message set
        // below overrides it.
        val text=prefs.getString("maintenance_text",null)
        if(text?.isNotBlank() == true) {
            binding.text1.setText(text)
        }
        binding.whatsapp.setOnClickListener { v ->
            onWhatsAppClick(
                v
            )
        }
        if(intent.getBooleanExtra("countryBlock",false)) {
            binding.text1.setText("Service Not Available In Your Country")
            binding.text2.setText("إذا كنت تستخدم VPN ، فيرجى فصله للمتابعة")
            binding.text2.visibility= View.VISIBLE

        }else{
            binding.text2.visibility= View.GONE

        }
    }

    companion object {
        /**
         * Shared by all instances of this class rather than kept per activity.
         */
        private var activityVisible = false

        val isActivityVisible: Boolean
            get() {
                return activityVisible
            }

        fun setActivityVisible(visible: Boolean) {
            activityVisible = visible
        }
    }
}
