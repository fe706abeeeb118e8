/*
 * Shows one of several information pages, such as terms, FAQ or a halal certificate, as HTML in a
 * WebView. The "pageTitle" intent extra is a string resource id that sets the header and chooses
 * which API call fills the page. In a coroutine, loadTerms picks a language-specific JSON key,
 * fetches the page and loads the chosen string as HTML.
 */
package com.zenvatra.gastro.meals.activities

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import app.ui.binding.ActivityTermsBinding
import kotlinx.coroutines.launch
import app.store.SessionStore
import app.store.ViewUtils

class TermsActivity : BaseActivity()
{

    /**
     * Assigned in onCreate before loadTerms runs, so every use inside the coroutine sees an
     * inflated layout.
     */
    lateinit var binding: ActivityTermsBinding

    private fun loadTerms()

    {


        // Runs in the activity's lifecycle scope, so the request is cancelled if the activity is
        // destroyed before it returns.
        this@TermsActivity.lifecycleScope.launch {

            try {
                showProgress()
                // When the stored language equals the second language id (compared as a string),
                // the "_arabic" keys are read instead of the plain ones.
                val lang_content = if(SessionStore.getLanguage(this@TermsActivity)==SessionStore.getSecondLanguageId().toString())
                    "content_arabic"
                else
                    "content"

                val lang_result = if(SessionStore.getLanguage(this@TermsActivity)==SessionStore.getSecondLanguageId().toString())
                    "result_arabic"
                else
                    "result"

                // Falls back to terms_and_policy, the same default onCreate uses, so the header
                // and the content stay in step.
                val pageTitle = intent.getIntExtra("pageTitle", R.string.terms_and_policy)

                val response = when(pageTitle)
                {
                    R.string.terms_and_policy -> AppApplication.getOrCreateApiClient().getTerms()
                    // These settings make the certificate zoomable without on-screen buttons and
                    // fit wide content to the screen width.
                    R.string.halal_certificate -> {
                        binding.webView.settings.builtInZoomControls = true
                        binding.webView.settings.displayZoomControls = false
                        binding.webView.settings.loadWithOverviewMode = true
                        binding.webView.settings.useWideViewPort = true
                        AppApplication.getOrCreateApiClient().getHalal()
                    }
                    R.string.delivery_policy -> AppApplication.getOrCreateApiClient().getDeliveryPolicy()
                    R.string.cookie_policies -> AppApplication.getOrCreateApiClient().getCookiePolicy()
                    R.string.cookie_policy -> AppApplication.getOrCreateApiClient().getCookiePolicy()
                    R.string.privacy_policy -> AppApplication.getOrCreateApiClient().getPrivacyPolicy()
                    R.string.faq -> AppApplication.getOrCreateApiClient().getFaq()
                    R.string.about_us -> AppApplication.getOrCreateApiClient().getAboutUs()
                    R.string.allergies_food_intolerance -> AppApplication.getOrCreateApiClient().getAllergyInfo()
                    else -> AppApplication.getOrCreateApiClient().getTerms()
                }
                // On success the progress indicator is dismissed here and again after the try; on
                // an exception only the later call runs.
                dismissProgress()


                // Halal certificate, allergies and unknown pages carry their text under "result", the rest under "content"
                response?.get(when(pageTitle)
                {
                    // Example: faq in the second language reads "content_arabic", while
                    // halal_certificate in the default language reads "result".
                    R.string.about_us,
                    R.string.cookie_policies,
                    R.string.cookie_policy,
                    R.string.delivery_policy,
                    R.string.faq,
                    R.string.privacy_policy,
                    R.string.terms_and_policy -> lang_content
                    else -> lang_result
                })?.asString?.let { content ->
                    binding.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
                }
            } catch (ex: Exception) {
                // Network errors and a non-primitive value passed to asString land here, leaving
                // the WebView empty.
                ex.printStackTrace()
            }
            dismissProgress()

        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)


        setPageTitle(intent.getIntExtra("pageTitle", R.string.terms_and_policy))
        binding.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.whiteOffForBg))
        // Called after setContentView because loadTerms touches binding.webView.
        loadTerms()
        binding.backButtonLayout.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // Every page is reported as "Terms", whichever pageTitle was shown.
        trackScreenView("Terms")
    }
}
