/*
 * Lets a signed-in user change their password. The three fields are checked on the device first.
 * Then the old and new passwords are posted to the update-password endpoint from a lifecycle-bound
 * coroutine, together with the stored session token, customer id and language. On success the
 * fields are cleared, and any saved biometric login request in shared preferences gets the new
 * password so it keeps matching the server. The binding must be inflated in onCreate before any
 * handler runs, because every path reads it.
 */
package com.zenvatra.gastro.meals.activities

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.ui.binding.ChangePasswordBinding
import app.dialog.showInfoDialog
import app.dialog.showMessageDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.store.SessionStore
import app.store.ViewUtils

class ChangePasswordActivity : BaseActivity() {
    lateinit var binding: ChangePasswordBinding

    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    private fun onSubmitClick(view: View?) {
        onClickChangePassword()
    }

    public fun onClickChangePassword() {
        // Every field must be non-empty. Whitespace counts as content, so a field holding only
        // spaces passes this check. Any empty field falls through to the fill-in-details dialog.
        if (binding.newPassword.text.toString().isNotEmpty() && binding.confirmPassword.text.toString().isNotEmpty() && binding.oldPassword.text.toString().isNotEmpty()){
            // Only the new and confirm fields are compared here; the old password is sent as typed
            // and is judged by the server.
            if(binding.newPassword.text.toString() != binding.confirmPassword.text.toString()){
                showInfoDialog(getString(R.string.passwordMismath))
            } else {

                // The progress indicator stays up until the request finishes or fails.
                showProgress()
                val params = ViewUtils.createRequestParams()
                params.addProperty("token", SessionStore.getUser(this)?.token)
                params.addProperty("customer_id", SessionStore.getUser(this)?.customerId)
                params.addProperty("password", binding.newPassword.text.toString())
                params.addProperty("old_password", binding.oldPassword.text.toString())
                params.addProperty("language_id", SessionStore.getLanguage(this))

                // The request runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed, and that cancellation arrives as a CancellationException in the catch
                // below.
                lifecycleScope.launch {
                    try{
                        val response = AppApplication.getOrCreateApiClient().updatePassword(requestParams = params)
                        dismissProgress()
                        // Success is detected only by the status field equalling the text 200. A
                        // missing status field throws and lands in the catch block.
                        if (response["status"].asString.equals("200", ignoreCase = true)) {
                            // The new password is read before the fields are cleared below;
                            // otherwise the blank text would be written into the biometric
                            // request.
                            val newPassword = binding.newPassword.text.toString()
                            binding.oldPassword.setText("")
                            binding.newPassword.setText("")
                            binding.confirmPassword.setText("")

                            // Update biometric login credentials if they exist
                            val existingRequestJson = AppApplication.instance
                                ?.getSharedPreferences("com.zenvatra.gastro.meals", Context.MODE_PRIVATE)
                                ?.getString("BIO_REQUEST", null)
                            // Nothing stored, or a blank string, means there is no biometric
                            // request, so the update is skipped.
                            val existingRequest =
                                if (existingRequestJson.isNullOrBlank()) null
                                else Gson().fromJson(existingRequestJson, JsonObject::class.java)
                            if (existingRequest != null) {
                                // Only the password key is replaced, and every other key of the
                                // stored request is kept as it was.
                                existingRequest.addProperty("password", newPassword)
                                val updatedJson = Gson().toJson(existingRequest, JsonObject::class.java)
                                // commit writes synchronously, so the new value is saved before
                                // the result dialog appears.
                                AppApplication.instance.getSharedPreferences("com.zenvatra.gastro.meals",
                                    Context.MODE_PRIVATE
                                ).edit()
                                    .putString("BIO_REQUEST", updatedJson)
                                    .commit()
                            }
                        }

                        // This dialog is shown for success and failure alike, using the server's
                        // own message text.
                        this@ChangePasswordActivity.showInfoDialog(response["message"]?.asString)

                    }
                    catch (e:Exception) {
                        e.printStackTrace()
                        // A cancellation, for example leaving the screen mid-request, shows no
                        // dialog; any other error gives a generic message.
                        if (e !is CancellationException) this@ChangePasswordActivity.showMessageDialog(R.string.something_went_wrong)
                    }
                    dismissProgress()
                }

            }

        }else{
            showInfoDialog(getString(R.string.please_fill_below_details))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The keyboard's done action on the confirm field submits the same way the button does.
        ViewUtils.setOnDoneAction(binding.confirmPassword, ::onClickChangePassword)

        binding.includedBar.backButton.setOnClickListener {
            onBackClick(it)
        }

        binding.changePasswordButton.setOnClickListener {
            onSubmitClick(it)
        }

        // The second language is active when the stored language id equals the second language id
        // as text, and in that case the three fields are right-aligned.
        AppApplication.isSecondLanguage = SessionStore.getLanguage(this) == SessionStore.getSecondLanguageId().toString()
        if(AppApplication.isSecondLanguage){
            binding.oldPassword.gravity = Gravity.RIGHT
            binding.newPassword.gravity = Gravity.RIGHT
            binding.confirmPassword.gravity = Gravity.RIGHT
        }

    }

    override fun onStart() {
        super.onStart()
        trackScreenView("Change Password")
    }



}
