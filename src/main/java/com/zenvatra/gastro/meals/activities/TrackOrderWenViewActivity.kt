/*
 * Opens the tracking_url extra in a WebView that has JavaScript enabled, pinch zoom and
 * wide-viewport settings; without the extra the page stays blank. The back button only finishes
 * the activity.
 */
package com.zenvatra.gastro.meals.activities

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import app.ui.binding.ActivityTrackOrderBinding
import com.zenvatra.gastro.meals.R

class TrackOrderWenViewActivity : BaseActivity() {
    lateinit var binding: ActivityTrackOrderBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrackOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButtonLayout.backButton.setOnClickListener { finish() }
        binding.web.setBackgroundColor(ContextCompat.getColor(this, R.color.whiteOffForBg))
        binding.web.settings.javaScriptEnabled = true
        binding.web.settings.loadWithOverviewMode = true

        intent?.let {
            val trackingUrl = it.getStringExtra("tracking_url")
            trackingUrl?.let {
                binding.web.loadUrl(trackingUrl)
            }
        }

        binding.web.settings.builtInZoomControls = true
        binding.web.settings.displayZoomControls = false
        binding.web.settings.loadWithOverviewMode = true
        binding.web.settings.useWideViewPort = true
        binding.web.webChromeClient = WebChromeClient()
        binding.web.setBackgroundColor(ContextCompat.getColor(this, R.color.whiteOffForBg))
        // Setting any WebViewClient, even one with no overrides, keeps link navigation inside this
        // WebView instead of handing the URL to an outside browser app.
        binding.web.webViewClient = DefaultWebViewClient()
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("Track Order")
    }

    /**
     * Overrides nothing; attaching it is enough to change how the WebView handles clicked links.
     */
    class DefaultWebViewClient : WebViewClient()
}
