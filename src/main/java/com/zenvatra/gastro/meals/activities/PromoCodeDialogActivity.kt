/*
 * Lets the user type a coupon code and checks it with the server before returning it to the
 * caller. The redeem button and the keyboard done action both call checkPromoCode, which posts the
 * code together with the session user, the plan_id and subscription_type extras, language and
 * country. On success the response's data object is parsed into PromoData and returned under DATA
 * with RESULT_OK; otherwise the server message is shown as the text field's error. onCreate also
 * lays the window out behind a transparent status bar.
 */
package com.zenvatra.gastro.meals.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.store.SessionStore
import app.store.ViewUtils
import app.ui.binding.PromoCodeDialogBinding
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.PromoData
import app.store.KeyboardUtils
import com.google.gson.Gson
import app.dialog.showMessageDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Dialog to enter PromoCode.
 */
class PromoCodeDialogActivity : BaseActivity() {
    lateinit var binding : PromoCodeDialogBinding



    /**
     * Runs in lifecycleScope, so the request is cancelled when the activity is destroyed; the
     * resulting CancellationException is caught without showing the error dialog.
     */
    fun checkPromoCode(){
        KeyboardUtils.hideKeyboard(this)
        val activity = this
        lifecycleScope.launch {
            try {
                showProgress()
                val apiRequest = AppApplication.getOrCreateApiClient()
                val parameters = ViewUtils.createRequestParams()
                // With no logged-in user, token and customer_id are sent as null values rather
                // than left out.
                val user = SessionStore.getUser(activity)
                ViewUtils.putText(parameters, "coupon_code", binding.promoCodeEditText)
                parameters.addProperty("token", user?.token)
                parameters.addProperty("customer_id", user?.customerId)
                ViewUtils.putText(parameters, "coupon_code", binding.promoCodeEditText)
                // Both ids come from the launching intent's extras; a missing extra is sent as
                // null.
                parameters.addProperty("plan_id", intent.getStringExtra("plan_id"))
                parameters.addProperty("subscription_type_id", intent.getStringExtra("subscription_type"))
                parameters.addProperty("language_id", SessionStore.getLanguage(activity))
                parameters.addProperty("country_id",SessionStore.getSavedCountry(activity)?.countryId)
                val response = apiRequest.checkPromoCode(requestBody = parameters)
                dismissProgress()
                if(ViewUtils.isSuccess(response)) {
                    val intent = Intent()
                    intent.putExtra("DATA", Gson().fromJson(response["data"],PromoData::class.java))
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    // Failure leaves the dialog open with the server's message on the field, so
                    // the user can edit the code and retry.
                    binding.promoCodeEditText.error = ViewUtils.getMessage(response)
                    binding.promoCodeEditText.requestFocus()
                }
            } catch (e:Exception) {
                e.printStackTrace()
                if (e !is CancellationException) showMessageDialog(R.string.something_went_wrong)
            }
            dismissProgress()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_PAN keeps the layout size and pans the window so the focused field stays above
        // the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding = PromoCodeDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeImage.setOnClickListener { finish() }

        binding.redeemButton.setOnClickListener {
            // Whitespace-only input counts as blank and never reaches the server from this button.
            if (binding.promoCodeEditText.text.toString().isBlank()) {
                binding.promoCodeEditText.error = getString(R.string.enter_coupon_code)
                binding.promoCodeEditText.requestFocus()
                return@setOnClickListener
            }
            checkPromoCode()
        }

        /**
         * Make the status bar color transparent.
         */

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT

        // LAYOUT_FULLSCREEN draws content under the status bar, and LAYOUT_STABLE keeps the insets
        // steady as system bars show or hide.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        /**
         * Pass the window insets through unchanged.
         */
        binding.rootFrame.setOnApplyWindowInsetsListener { _, insets ->
            insets

        }
        // The done action calls checkPromoCode directly, without the blank check the redeem button
        // makes.
        ViewUtils.setOnDoneAction(binding.promoCodeEditText) {
            checkPromoCode()
        }
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("Promo Code")
    }
}
