/*
 * Shows an HTML page for the information id passed in the intent: it fetches the page through
 * getInformationDetail and loads the response's content field into a WebView. The title comes from
 * the pageTitle extra and is set before the request starts.
 */
package com.zenvatra.gastro.meals.activities

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import app.ui.binding.ActivityTermsBinding
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import app.dialog.showMessageDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class TermsActivityForMoreSettings2 : BaseActivity() {
    lateinit var binding: ActivityTermsBinding
    /**
     * Unlike the MoreItem variant, this has no language choice: it always reads the content key,
     * whatever the session language.
     */
    private fun loadTerms() {
        setPageTitle(intent.getStringExtra("pageTitle"))
        showProgress()
        lifecycleScope.launch {
            try {
                val informationId = intent.getStringExtra("information_id")
                val response =
                    AppApplication.getOrCreateApiClient().getInformationDetail(informationId = informationId!!)
                val content = response.get("content").asString
                if (content != null)
                    binding.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
                // Each path dismisses the progress indicator itself, because no call follows the
                // try.
                dismissProgress()
            } catch (e: Exception) {
                e.printStackTrace()
                dismissProgress()
                if (e !is CancellationException) showMessageDialog(R.string.something_went_wrong)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.whiteOffForBg))
        binding.backButtonLayout.backButton.setOnClickListener { onBackPressed() }
        loadTerms()
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("Terms")
    }
}
