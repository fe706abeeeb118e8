/*
 * Shows a no-connection screen that reuses the maintenance layout, with the stored maintenance
 * text and a chat link button. It tracks its own visibility in a flag that is separate from
 * MaintenanceActivity's flag. Unlike that screen, it runs no status refresh loop.
 */
package com.zenvatra.gastro.meals.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import app.store.prefs
import app.ui.binding.ActivityMaintenanceBinding

class NoInternetActivity : BaseActivity() {
    lateinit var binding: ActivityMaintenanceBinding

    private fun onWhatsAppClick(view: View) {
        val i = Intent(Intent.ACTION_VIEW)
        val url = "https://wa.me/10000000000?text=Messaging via Example app"
        i.data = Uri.parse(url)
        startActivityForResult(i, 1000)
    }

    override fun onBackPressed() {
        // Back sends the whole task to the background instead of closing this screen.
        moveTaskToBack(true);
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onPause() {
        super.onPause()
        activityVisible = false
    }

    override fun onResume() {
        super.onResume()
        activityVisible = true
    }
    override fun onStart() {
        super.onStart()
        trackScreenView("No Internet")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityVisible = true
        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val text=prefs.getString("maintenance_text",null)
        if(text?.isNotBlank() == true) {
            binding.text1.setText(text)
        }
        binding.whatsapp.setOnClickListener { v ->
            onWhatsAppClick(
                v
            )
        }
    }

    companion object {
        /**
         * Set true in onCreate and onResume and false in onPause; it is shared by every instance
         * and can be read from outside only through isActivityVisible.
         */
        private var activityVisible = false

        val isActivityVisible: Boolean
            get() {
                return activityVisible
            }
    }
}
