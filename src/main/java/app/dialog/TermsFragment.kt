/*
 * Shows a server-supplied HTML page in a WebView, choosing which page from the int "pageTitle"
 * argument. onCreateView inflates the binding, and onViewCreated sets the title, colours the
 * WebView, starts loadTerms and wires the side view. loadTerms reads the same argument to pick
 * both the API call and the JSON field to display. The side view then reports to the listener
 * through onPanelOpened.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import address.BaseFragment
import app.store.SessionStore

import app.ui.binding.TermsSideBinding
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class TermsFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // The lateinit binding below is assigned here, so onViewCreated and loadTerms can only run
        // after this point without throwing.
        binding = TermsSideBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no bundle was set, while a missing "pageTitle" key falls back
        // to terms_and_policy; loadTerms reads the argument again with the same default.
        setPageTitle(requireArguments().getInt("pageTitle", R.string.terms_and_policy))

        // The colour is set before any content arrives, so the empty WebView shows it while the
        // request runs.
        binding.web.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.whiteOffForBg))

        loadTerms()

        binding.side.setOnClickListener(this::onBackClicked)
    }

    private fun loadTerms() {
        // The coroutine is tied to the view's lifecycle, so it is cancelled when the view is
        // destroyed, and a new view loads the page again.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                showProgress()

                // The Arabic content field is used when the app runs in the second language
                val lang = SessionStore.getLanguage(requireContext())
                val arabicLang = SessionStore.getSecondLanguageId()
                // The stored language is a string and the second language id is converted with
                // toString, so if the id is 2, only a stored "2" selects the Arabic field.
                val isArabic = lang == arabicLang.toString()

                val pageTitle = requireArguments().getInt("pageTitle", R.string.terms_and_policy)
                val key: String
                val responseJson: JsonObject?

                when (pageTitle) {
                    R.string.terms_and_policy -> {
                        key = if (isArabic) "content_arabic" else "content"
                        responseJson = AppApplication.getOrCreateApiClient().getTerms()
                    }
                    R.string.about_us -> {
                        key = if (isArabic) "content_arabic" else "content"
                        responseJson = AppApplication.getOrCreateApiClient().getAboutUs()
                    }
                    R.string.privacy_policy -> {
                        key = if (isArabic) "content_arabic" else "content"
                        responseJson = AppApplication.getOrCreateApiClient().getPrivacyPolicy()
                    }
                    R.string.faq -> {
                        key = if (isArabic) "content_arabic" else "content"
                        responseJson = AppApplication.getOrCreateApiClient().getFaq()
                    }
                    R.string.cookie_policy -> {
                        key = if (isArabic) "content_arabic" else "content"
                        responseJson = AppApplication.getOrCreateApiClient().getCookiePolicy()
                    }
                    R.string.cookie_policies -> {
                        key = if (isArabic) "content_arabic" else "content"
                        responseJson = AppApplication.getOrCreateApiClient().getCookiePolicy()
                    }
                    R.string.delivery_policy -> {
                        key = if (isArabic) "content_arabic" else "content"
                        responseJson = AppApplication.getOrCreateApiClient().getDeliveryPolicy()
                    }
                    R.string.allergies_food_intolerance -> {
                        key = if (isArabic) "result_arabic" else "result"
                        responseJson = AppApplication.getOrCreateApiClient().getAllergyInfo()
                    }
                    R.string.halal_certificate -> {
                        // Only the halal page gets these settings: pinch zoom without on-screen
                        // buttons, plus a wide viewport zoomed out to fit the page width.
                        binding.web.settings.builtInZoomControls = true
                        binding.web.settings.displayZoomControls = false
                        binding.web.settings.loadWithOverviewMode = true
                        binding.web.settings.useWideViewPort = true
                        key = if (isArabic) "result_arabic" else "result"
                        responseJson = AppApplication.getOrCreateApiClient().getHalal()
                    }
                    else -> {
                        key = if (isArabic) "result_arabic" else "result"
                        responseJson = AppApplication.getOrCreateApiClient().getTerms()
                    }
                }

                dismissProgress()

                // A null response or a missing key leaves html null, so nothing is loaded; a value
                // that asString cannot convert throws into the generic catch.
                val html = responseJson?.get(key)?.asString
                html?.let {
                    // With a null base URL, relative links and resources in the HTML have no
                    // origin to resolve against.
                    binding.web.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
                }
            } catch (e: CancellationException) {
                dismissProgress()
                throw e
            } catch (e: Exception) {
                // The page stays empty and the failure is shown.
                e.printStackTrace()
                showFragmentMessageDialog(R.string.something_went_wrong)
            }
            // This also runs after the generic catch, so a failed request closes the progress
            // indicator; it is skipped on cancellation because of the rethrow.
            dismissProgress()
        }
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The safe call makes the click do nothing when no listener is set.
        listener?.onPanelOpened()
    }

    override fun onStart() {
        super.onStart()
        // The screen name is set on every start, including each return to the fragment.
        setScreenName("Terms")
    }

    lateinit var binding: TermsSideBinding

}
