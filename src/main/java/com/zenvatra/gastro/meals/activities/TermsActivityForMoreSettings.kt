/*
 * Shows a page of HTML from the API in a WebView, for the MoreItem passed in the launching intent.
 * onCreate reads that parcelable extra and, only when it is present, calls loadTerms, which runs
 * in the lifecycle coroutine scope. loadTerms uses the item's informationId to choose both the
 * response key and the API call, then loads the string under that key into the WebView. The
 * session language decides between the plain key and its Arabic variant. The progress indicator is
 * shown before the request and dismissed after it on both the success and the error path.
 */
package com.zenvatra.gastro.meals.activities

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.store.SessionStore
import androidx.core.content.ContextCompat
import app.ui.binding.ActivityTermsBinding
import address.MoreInformationIds
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.MoreItem
import app.dialog.showMessageDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class TermsActivityForMoreSettings : BaseActivity() {
    /**
     * Assigned in onCreate before loadTerms can run; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTermsBinding
    /**
     * A null moreItem would reach the else branch of both whens, meaning getTerms and the result
     * key, but onCreate only calls this with a non-null item.
     */
    private fun loadTerms(moreItem: MoreItem?) {
        // The coroutine is tied to the activity lifecycle, so closing the screen cancels the
        // request, and the outer catch then sees a CancellationException.
        lifecycleScope.launch {
            try {
                setPageTitle(moreItem?.title)
                showProgress()
                // True only when the stored language string equals the second language id turned
                // into text; for example a stored "2" against id 2 gives true, and any other
                // stored value gives false.
                val isLangArabic =
                    SessionStore.getLanguage(this@TermsActivityForMoreSettings) == SessionStore.getSecondLanguageId().toString()
                // Response key holding the page HTML; Arabic variants use the "_arabic" suffix
                var contentTagName = "result"
                // Only informationIdSix and the else branch read the result key; the five other
                // listed ids read content.
                when (moreItem?.informationId) {
                    MoreInformationIds.informationIdFive -> {
                        contentTagName = "content"
                        if (isLangArabic) {
                            contentTagName = "content_arabic"
                        }
                    }
                    MoreInformationIds.informationIdThree -> {
                        contentTagName = "content"
                        if (isLangArabic) {
                            contentTagName = "content_arabic"
                        }
                    }
                    MoreInformationIds.informationIdSix -> {
                        // These zoom and viewport settings are applied only for informationIdSix
                        // and stay on this WebView afterwards: pinch zoom works with no on-screen
                        // buttons, and the page is laid out wide and scaled to fit.
                        binding.webView.settings.builtInZoomControls = true
                        binding.webView.settings.displayZoomControls = false
                        binding.webView.settings.loadWithOverviewMode = true
                        binding.webView.settings.useWideViewPort = true
                        contentTagName = "result"
                        if (isLangArabic) {
                            contentTagName = "result_arabic"
                        }
                    }
                    MoreInformationIds.informationIdFour -> {
                        contentTagName = "content"
                        if (isLangArabic) {
                            contentTagName = "content_arabic"
                        }
                    }
                    MoreInformationIds.informationIdNine -> {
                        contentTagName = "content"
                        if (isLangArabic) {
                            contentTagName = "content_arabic"
                        }
                    }
                    MoreInformationIds.informationIdTen -> {
                        contentTagName = "content"
                        if (isLangArabic) {
                            contentTagName = "content_arabic"
                        }
                    }
                    MoreInformationIds.informationIdEleven -> {
                        contentTagName = "content"
                        if (isLangArabic) {
                            contentTagName = "content_arabic"
                        }
                    }
                    else -> {
                        contentTagName = "result"
                        if (isLangArabic) {
                            contentTagName = "result_arabic"
                        }
                    }
                }

                // This when must list the same ids as the one above, or the request and the key it
                // reads no longer match. informationIdFive and the else branch both call getTerms
                // but read different keys, content versus result.
                val response = when (moreItem?.informationId) {
                    MoreInformationIds.informationIdFive -> {
                        AppApplication.getOrCreateApiClient().getTerms()
                    }
                    MoreInformationIds.informationIdThree -> {
                        AppApplication.getOrCreateApiClient().getInformationDetail(informationId = MoreInformationIds.informationIdThree)
                    }
                    MoreInformationIds.informationIdSix -> {
                        AppApplication.getOrCreateApiClient().getHalal()
                    }
                    MoreInformationIds.informationIdFour -> {
                        AppApplication.getOrCreateApiClient().getInformationDetail(informationId = MoreInformationIds.informationIdFour)
                    }
                    MoreInformationIds.informationIdNine -> {
                        AppApplication.getOrCreateApiClient().getInformationDetail(informationId = MoreInformationIds.informationIdNine)
                    }
                    MoreInformationIds.informationIdTen -> {
                        AppApplication.getOrCreateApiClient().getInformationDetail(informationId = MoreInformationIds.informationIdTen)
                    }
                    MoreInformationIds.informationIdEleven -> {
                        AppApplication.getOrCreateApiClient().getInformationDetail(informationId = MoreInformationIds.informationIdEleven)
                    }
                    else -> {
                        AppApplication.getOrCreateApiClient().getTerms()
                    }
                }

                // A failure while reading the content string is caught here, so it is only logged
                // and shows no dialog, unlike request failures.
                try {
                    dismissProgress()

                    // A missing key gives null through the safe calls, and the WebView is then
                    // left unchanged.
                    val content = response?.get(contentTagName)?.asString
                    if (content != null)
                        // With a null base URL, relative links in the HTML have nothing to resolve
                        // against. The HTML is read as UTF-8.
                        binding.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Cancellation caused by leaving the screen is logged but shows no dialog; any
                // other failure, such as a network error, shows the generic message.
                if (e !is CancellationException) showMessageDialog(R.string.something_went_wrong)
            }
            // Runs after both the success and the error path, so the indicator is also dismissed
            // when the request throws; on success dismissProgress has already run once inside the
            // inner try.
            dismissProgress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Paints the WebView with the whiteOffForBg colour before any HTML has loaded.
        binding.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.whiteOffForBg))
        binding.backButtonLayout.backButton.setOnClickListener { onBackPressed() }
        // The caller must put a parcelable MoreItem under the MoreItem key; without it nothing
        // loads and the page title stays unset, because setPageTitle is called only inside
        // loadTerms.
        val moreItem: MoreItem? = intent.getParcelableExtra("MoreItem")
        moreItem?.let {
            loadTerms(moreItem)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen logs the view again.
        trackScreenView("Terms")
    }
}
