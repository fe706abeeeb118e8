/*
 * Contact form that is prefilled from the stored user and checked field by field before it is
 * sent. On submit, the four fields and the session language go into a JSON body, which is posted
 * to contactUs from a lifecycle-bound coroutine while a progress indicator shows. The response is
 * shown in a dialog, and the screen goes back only when ViewUtils reports success.
 */
package address

import android.os.Bundle
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.dialog.showFragmentMessageDialog
import app.dialog.showFragmentResolvedMessageDialog
import com.google.gson.JsonObject
import app.store.SessionStore
import app.store.ViewUtils
import app.ui.binding.FragmentContactBinding
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.User
import kotlinx.coroutines.launch

class HelpFragment : BaseFragment() {
    lateinit var binding: FragmentContactBinding
    /**
     * Checks run in order and stop at the first failure, so only one dialog appears. With an empty
     * name and a bad email, only the name message is shown. The email must match
     * Patterns.EMAIL_ADDRESS, while the other fields only need to be non-empty.
     */
    private fun validateInputs(): Boolean {
        return if (binding.name.getText().toString().isEmpty()) {
            showFragmentMessageDialog(
                R.string.Please_enter_your_name
            )
            false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.email.getText().toString())
                .matches()
        ) {
            showFragmentMessageDialog(
                R.string.please_enter_a_valid_email
            )
            false
        } else if (binding.mobileno.getText().toString().isEmpty()) {
            showFragmentMessageDialog(
                R.string.plsEnterPhoneNumber
            )
            false
        } else if (binding.desc.getText().toString()
                .isEmpty()
        ) {
            showFragmentMessageDialog(
                R.string.pleaseEnterMessage
            )
            false
        } else {
            true
        }
    }

    private fun onSubmitClicked(view: View?) {
        if (validateInputs()) {
            showProgress();
            // The request starts from the common parameters built by ViewUtils, and the form
            // fields and language id are added to them.
            val requestParams: JsonObject = ViewUtils.createRequestParams()
            requestParams.addProperty("name", binding.name.getText().toString())
            requestParams.addProperty("email_id", binding.email.getText().toString())
            requestParams.addProperty("phone_no", binding.mobileno.getText().toString())
            requestParams.addProperty("message", binding.desc.getText().toString())
            requestParams.addProperty("language_id", SessionStore.getLanguage(activity))
            // The call runs in lifecycleScope, so it is cancelled if the fragment's lifecycle is
            // destroyed before the response arrives.
            lifecycleScope.launch {
                try {
                    val acInit = AppApplication.getOrCreateApiClient().contactUs(requestBody = requestParams)
                    try {
                        dismissProgress();
                        this@HelpFragment.showFragmentResolvedMessageDialog(
                            acInit
                        ) {
                            // The dialog is shown for any response, but back navigation runs only
                            // after a successful one, once the dialog's callback fires.
                            if (ViewUtils.isSuccess(acInit)) {
                                activity?.onBackPressed()
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // This runs after both the success path and a thrown exception, so the progress
                // indicator is hidden even when the request fails.
                dismissProgress();
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentContactBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onStart() {
        super.onStart()
        setScreenName("Contact Us")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sessionStore = SessionStore
        val user: User? = sessionStore.getUser()
        if (user != null) {
            binding.name.setText(user.customerName + " " + user.lastname)
            binding.email.setText(user.email)
            binding.mobileno.setText(user.phonecode + " " + user.mobile_number)
        }

        // This writes an app-wide flag: it is true when the session language id matches the second
        // language id, compared as strings.
        AppApplication.isSecondLanguage = sessionStore.getLanguage(activity) == sessionStore.getSecondLanguageId().toString()
        if (AppApplication.isSecondLanguage) {
            // The phone field is right-aligned only for the second language.
            binding.mobileno.setGravity(Gravity.RIGHT)
        }


        binding.send.setOnClickListener(
            { v: View? ->
                onSubmitClicked(
                    v
                )
            })
    }
}
