/*
 * Hosts a payment page in a WebView and turns the page the gateway lands on into an app result.
 * onCreate styles the screen from the isRetail extra, configures the WebView and loads the url
 * extra. PaymentWebViewClient shows the progress dialog while pages load and raises the cover view
 * whenever a URL or path contains one of ApiConfig.paySuccessSnippets. When a page whose URL
 * matches a snippet finishes, its body HTML is read with JavaScript and passed to
 * handlePaymentStatus, which finishes with RESULT_OK, opens a thanks screen or opens
 * ErrorActivity. A RESULT_CANCELED coming back from ErrorActivity closes this screen with the same
 * result.
 */
package com.zenvatra.gastro.meals.activities

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.progress.AppProgressDialog
import app.store.KeyboardUtils
import app.store.ViewUtils
import app.ui.binding.ActivityPaymentBinding
import com.zenvatra.gastro.meals.R
import config.ApiConfig

class PaymentActivity : BaseActivity() {
    lateinit var binding: ActivityPaymentBinding
    class PaymentChromeClient() : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }
    }



    /**
     * Holds the activity so it can reach the binding's cover view and handlePaymentStatus; the
     * dialog may be null, and every use of it is null-guarded.
     */
    class PaymentWebViewClient(private val dialog: ProgressDialog?, private val activity: PaymentActivity) : WebViewClient() {

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
            // The dialog shown in onPageStarted is dismissed on every finished page, whether or
            // not the URL matches a snippet.
            dialog?.dismiss()
            // Matching is a case-insensitive substring test on the full URL, query included; a
            // null snippet list gives no match and no status read.
            for (path in ApiConfig.paySuccessSnippets.orEmpty()) {
                if (url?.contains(path, ignoreCase = true) == true && view != null) {
                    // The callback receives the JavaScript result as a JSON-encoded string, so the
                    // HTML arrives quoted and escaped; handlePaymentStatus only runs substring
                    // tests on it.
                    view.evaluateJavascript("javascript:document.body.innerHTML;") { statusJson ->
                        activity.handlePaymentStatus(statusJson)
                    }
                    // Stops at the first matching snippet so the status is read and handled once
                    // per finished page.
                    break
                }
            }

        }

        override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Any exception from showing the dialog is swallowed so the page load and snippet
            // check still run.
            try {
                dialog?.show()
            }catch (e:Exception){

            }
            if(!ApiConfig.paySuccessSnippets.isNullOrEmpty()) {
                for (input in ApiConfig.paySuccessSnippets.orEmpty()) {
                    if (url?.contains(input, ignoreCase = true) == true) {
                        // Within this class the cover is only ever made visible, never hidden
                        // again, so once a matching URL starts loading the page stays covered.
                        activity.binding.cover.visibility = View.VISIBLE
                    }
                }
            }
        }

        /**
         * String-URL overload: raises the cover on a snippet match but always returns false, so
         * the WebView loads every URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if(!ApiConfig.paySuccessSnippets.isNullOrEmpty()) {
                if (ApiConfig.paySuccessSnippets.orEmpty().any { url?.contains(it,ignoreCase=true) == true }) {
                    activity.binding.cover.visibility = View.VISIBLE
                }
            }
            return false
        }

        /**
         * Request overload matches against the URL path only, not host or query; a snippet present
         * only in a query parameter matches in onPageStarted but not here. A match returns false
         * so the WebView loads it; other requests go to the default handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (request?.url?.path != null) {
                if(!ApiConfig.paySuccessSnippets.isNullOrEmpty()) {
                    if (ApiConfig.paySuccessSnippets.orEmpty().any { request.url?.path?.contains(it,ignoreCase=true) == true }) {
                        activity.binding.cover.visibility = View.VISIBLE
                        return false
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

    }


    /**
     * Branch order decides the outcome: StatusCode=0 with isRetail is tested before
     * isConsultation, so an intent with both flags true finishes with RESULT_OK. StatusCode=5 and
     * any other text both open ErrorActivity, the latter with a fallback message1 extra.
     */
    fun handlePaymentStatus(status: String) {
        when {
            status.contains("StatusCode=0", ignoreCase = true) && intent.getBooleanExtra("isRetail", false) -> {
                KeyboardUtils.logDebug(" onStstusFetched ")
                setResult(Activity.RESULT_OK)
                finish()
            }
            status.contains("StatusCode=0", ignoreCase = true) && intent.getBooleanExtra("isConsultation", false) -> {
                KeyboardUtils.logDebug(" onStstusFetched ")
                val intent = Intent(this, ThanksActivity2::class.java)
                // Copies every extra this activity was started with onto the new intent.
                intent.putExtras(this.intent)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
            }
            status.contains("StatusCode=0", ignoreCase = true) -> {
                KeyboardUtils.logDebug(" onStstusFetched ")
                val intent = Intent(this, ThanksActivity::class.java)
                intent.putExtras(this.intent)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
            }
            status.contains("StatusCode=5", ignoreCase = true) -> {
                KeyboardUtils.logDebug(" onStstusFetched ")
                val intent = Intent(this, ErrorActivity::class.java)
                intent.putExtras(this.intent)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // Unlike the success branches this screen stays open beneath ErrorActivity;
                // onActivityResult closes it only if ErrorActivity reports RESULT_CANCELED.
                startActivityForResult(intent, 1234)
            }
            else -> {
                KeyboardUtils.logDebug(" onStstusFetched ")
                val intent = Intent(this, ErrorActivity::class.java)
                intent.putExtras(this.intent)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("message1", "No response from Payment Gateway, Please contact us if Money deducted from your bank")
                startActivityForResult(intent, 1234)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1234 is the request code used for both ErrorActivity launches; any other result,
        // including RESULT_OK, leaves this screen open.
        if (requestCode == 1234) {
            if (resultCode == Activity.RESULT_CANCELED) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        val isForResult = intent.getBooleanExtra("isForResult", false)
        if (isForResult) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // isRetail switches to white backgrounds, a dark red bold title and a black back arrow;
        // otherwise only the WebView background changes.
        if(intent.getBooleanExtra("isRetail", false)) {
            binding.pageTitle.setTextColor(Color.parseColor("#9E2525"))
            binding.pageTitle.typeface = ResourcesCompat.getFont(this, com.zenvatra.gastro.meals.R.font.fontNameFolksBold)
            binding.cover.setBackgroundColor(Color.WHITE)
            binding.rootLayout.setBackgroundColor(Color.WHITE)
            binding.webView.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
            binding.backButtonLayout.backButton.setColorFilter(Color.BLACK)
        }else{
            binding.webView.setBackgroundColor(ContextCompat.getColor(this,R.color.whiteOffForBg))
        }
        KeyboardUtils.trackScreen(this, "PaymentActivity")
        binding.backButtonLayout.backButton.setOnClickListener {
            onBackPressed()
        }
        // Wide viewport with overview mode fits desktop-width pages to the screen; pinch zoom
        // stays available with the on-screen zoom buttons hidden.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        val dialog = AppProgressDialog(this)
        dialog.setMessage(getString(R.string.Loading))
        dialog.setCanceledOnTouchOutside(false)
        binding.webView.webChromeClient = PaymentChromeClient()
        // count is captured by the listener and only grows, so only the second tap can set the
        // cover visible, and only if it was not already.
        var count = 0
        binding.cover.setOnClickListener { ++count
            if(count==2&&binding.cover.visibility!=View.VISIBLE) {
                binding.cover.visibility = View.VISIBLE
            }
        }
        binding.webView.webViewClient = PaymentWebViewClient(dialog, this)

        // Loading starts after the client is set, so the first page already drives the dialog and
        // the snippet checks.
        binding.webView.loadUrl(intent?.getStringExtra("url")?: "")
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("Payment")
    }


}
