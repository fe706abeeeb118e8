/*
 * Keeps the profile form in step with the session store and the server. onViewCreated shows the
 * cached user at once, then refreshes it and fetches country codes in coroutines tied to the view.
 * Every successful reply is saved to SessionStore and read back from there before display. The
 * editing flag decides whether the button unlocks or saves, and stops a refresh from overwriting
 * typed values. Saving sends names and email only; a changed code or number goes through a
 * validation request and the OTP activity, whose OK result reloads the user.
 */
package address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import app.adapter.SimpleSpinnerAdapter
import app.dialog.showFragmentDialog
import app.dialog.showFragmentInfoDialog
import app.store.SessionStore
import app.store.ViewUtils
import app.ui.binding.FragmentProfileBinding
import com.google.firebase.auth.FirebaseAuth
import com.onesignal.OneSignal
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.activities.LoginActivity
import com.zenvatra.gastro.meals.activities.OTPProfileActivity
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.CountryCode
import com.zenvatra.gastro.meals.pojo.User
import kotlinx.coroutines.launch

/**
 * The signed-in user's profile: shown read-only, Edit makes it editable and Update saves it. A new
 * phone number is confirmed by a code (OTPProfileActivity); the account can also be deleted.
 */
class ProfileFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so every use must come after it.
     */
    lateinit var binding: FragmentProfileBinding
    /**
     * True while the inputs are unlocked; it turns the edit button into save and keeps loadUser
     * from replacing what the user typed.
     */
    private var editing = false
    /**
     * Raised only by pickCode and cleared by the first selection event after it, so selections the
     * spinner fires on its own are ignored.
     */
    private var pickingCode = false
    /**
     * Kept beside the spinner so a selected position maps back to its CountryCode; null until
     * loadCountryCodes succeeds.
     */
    private var countryCodes: List<CountryCode?>? = null

    /**
     * Registered when the fragment is constructed, as the Activity Result API requires it to be
     * done before the fragment starts.
     */
    private val otpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // The "alert" extra may be absent, in which case a null message is passed on.
            showFragmentInfoDialog(it.data?.getStringExtra("alert"))
            // Reloading fetches the number that the OTP screen just confirmed.
            loadUser()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One button with two roles: unlock while read-only, validate and save while editing.
        binding.editButton.setOnClickListener { if (editing) save() else setEditing(true) }
        binding.deleteAccount.setOnClickListener { confirmDelete() }
        // The code is never typed; a tap opens the spinner through pickCode instead.
        binding.code.isFocusable = false
        binding.code.setOnClickListener { pickCode() }
        binding.layoutCode.setOnClickListener { pickCode() }
        // txtphone is display-only; setEditing swaps it with the separate code and number rows.
        binding.txtphone.isEnabled = false
        // Order matters: read-only state first, then the cached user for an immediate display,
        // then the network refresh that replaces it.
        setEditing(false)
        showUser(SessionStore.getUser(requireContext()))
        loadUser()
        loadCountryCodes()
    }

    private fun setEditing(on: Boolean) {
        editing = on
        // The five inputs are always enabled or disabled together.
        listOf(binding.firstName, binding.secondName, binding.email, binding.code, binding.mobile).forEach { it.isEnabled = on }
        binding.layoutCode.visibility = if (on) View.VISIBLE else View.GONE
        binding.layoutPhoneNumber.visibility = if (on) View.VISIBLE else View.GONE
        binding.txtphone.visibility = if (on) View.GONE else View.VISIBLE
        if (on) binding.editButton.setText(R.string.update) else binding.editButton.setText(R.string.edit)
    }

    private fun showUser(user: User?) {
        // With no user in the session yet, the fields keep whatever they already hold.
        user ?: return
        binding.firstName.setText(user.customerName)
        binding.secondName.setText(user.lastname)
        binding.email.setText(user.email)
        binding.code.setText(user.phonecode)
        binding.mobile.setText(user.mobile_number)
        binding.txtphone.setText(phoneText(user.phonecode, user.mobile_number))
    }

    /**
     * Normalises the code to a single leading plus: code "+44" or "44" with mobile "7700900123"
     * both give "+44 7700900123"; two nulls give "+ ".
     */
    private fun phoneText(code: String?, mobile: String?) = "+${code.orEmpty().removePrefix("+")} ${mobile.orEmpty()}"

    private fun pickCode() {
        // Ignored while read-only; the flag is raised before performClick so the listener accepts
        // the selection that follows.
        if (!editing) return
        pickingCode = true
        binding.codeSpinner.performClick()
    }

    /** Reloads the user from the server and stores the reply as the session's user. */
    private fun loadUser() {
        // Launched in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                showProgress()
                val reply = AppApplication.getOrCreateApiClient().getUserInfo(requestParams = ViewUtils.createRequestParams())
                if (ViewUtils.isSuccess(reply)) {
                    SessionStore.saveUser(requireContext(), reply)
                    // While editing, the reply is saved but not shown, so typed values survive the
                    // refresh.
                    if (!editing) showUser(SessionStore.getUser(requireContext()))
                } else {
                    showFragmentInfoDialog(ViewUtils.getMessage(reply))
                }
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
            // Outside the try, so the indicator is dismissed after success, a server error or a
            // logged exception.
            dismissProgress()
        }
    }

    private fun loadCountryCodes() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val params = ViewUtils.createRequestParams()
                params.addProperty("lag_id", SessionStore.getLanguage(requireContext()))
                // A null data list leaves countryCodes null, and a later selection then writes
                // null into the code field.
                val codes = AppApplication.getOrCreateApiClient().getCountryList(requestBody = params).data
                countryCodes = codes
                // Labels join code and name, e.g. phonecode "44" and name "United Kingdom" give
                // "44 United Kingdom"; spinner positions match countryCodes one to one.
                binding.codeSpinner.adapter = SimpleSpinnerAdapter(requireContext(), codes?.map { "${it?.phonecode} ${it?.name}" })
                binding.codeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // Only a pick the user opened changes the code, not the spinner's first selection.
                        if (!pickingCode) return
                        pickingCode = false
                        // getOrNull keeps an out-of-range position from throwing.
                        binding.code.setText(countryCodes?.getOrNull(position)?.phonecode)
                        binding.mobile.requestFocus()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
        }
    }

    private fun save() {
        // Read now, before the request, and later compared with the saved user to detect a phone
        // change.
        val email = binding.email.text.toString().trim()
        val code = binding.code.text.toString().trim()
        val mobile = binding.mobile.text.toString().trim()
        // Checks run in a fixed order and only the first failure is shown; an empty email passes,
        // and only a non-empty one must match the pattern.
        val message = when {
            ViewUtils.isEmpty(binding.firstName) -> R.string.Please_enter_your_name
            email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.please_enter_a_valid_email
            code.isEmpty() -> R.string.pleaseEnterCountryCode
            mobile.isEmpty() -> R.string.plsEnterPhoneNumber
            else -> null
        }
        if (message != null) {
            showFragmentInfoDialog(getString(message))
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                showProgress()
                val api = AppApplication.getOrCreateApiClient()
                val params = ViewUtils.createRequestParams()
                // Only the names and email go to updateUserInfo; code and mobile are never sent in
                // this request.
                ViewUtils.putText(params, "customer_name", binding.firstName)
                ViewUtils.putText(params, "lastname", binding.secondName)
                ViewUtils.putText(params, "email", binding.email)
                val reply = api.updateUserInfo(requestBody = params)
                if (!ViewUtils.isSuccess(reply)) {
                    showFragmentInfoDialog(ViewUtils.getMessage(reply))
                } else {
                    // The reply becomes the session user, and the form is locked and refilled from
                    // it before the phone comparison.
                    SessionStore.saveUser(requireContext(), reply)
                    val user = SessionStore.getUser(requireContext())
                    setEditing(false)
                    showUser(user)
                    // Strings are compared as they are, so typed "44" against a stored "+44"
                    // counts as a change, and a null user always does.
                    if (code != user?.phonecode || mobile != user?.mobile_number) {
                        changePhone(code, mobile)
                    } else {
                        // The update's own message appears only when the phone is unchanged;
                        // changePhone shows its own messages.
                        showFragmentInfoDialog(ViewUtils.getMessage(reply))
                    }
                }
            } catch (e: Exception) {
                ViewUtils.logException(e)
            }
            dismissProgress()
        }
    }

    /** Sends a code to the new number, then lets OTPProfileActivity confirm it (updatePhone). */
    private suspend fun changePhone(code: String, mobile: String) {
        // The same params are sent for validation now and passed as JSON to the OTP activity.
        val params = ViewUtils.createRequestParams()
        params.addProperty("phonecode", code)
        params.addProperty("mobile_number", mobile)
        val reply = AppApplication.getOrCreateApiClient().validateGastroUser(requestBody = params)
        // On failure no OTP screen opens, while the name and email update already saved stays.
        if (!ViewUtils.isSuccess(reply)) {
            showFragmentInfoDialog(ViewUtils.getMessage(reply))
            return
        }
        otpLauncher.launch(
            Intent(requireContext(), OTPProfileActivity::class.java)
                .putExtra("json", params.toString())
                .putExtra("phonecode", code)
                .putExtra("mobile_number", mobile)
                .putExtra("displayPhoneNumber", phoneText(code, mobile))
        )
    }

    private fun confirmDelete() {
        // Nothing is sent until the positive button is pressed; the negative button has no action
        // of its own.
        showFragmentDialog(
            message = getString(R.string.delete_account_confirm),
            positiveText = getString(R.string.yes),
            onPositive = { deleteAccount() },
            negativeText = getString(R.string.no),
        )
    }

    private fun deleteAccount() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                showProgress()
                val reply = AppApplication.getOrCreateApiClient().deleteCustomerAccount(requestBody = ViewUtils.createRequestParams())
                // Dismissed before branching because the success path leaves the screen through
                // logout.
                dismissProgress()
                if (ViewUtils.isSuccess(reply)) {
                    // The application context lets the toast outlive the activity that logout
                    // finishes.
                    Toast.makeText(requireContext().applicationContext, ViewUtils.getMessage(reply), Toast.LENGTH_LONG).show()
                    logout()
                } else {
                    showFragmentInfoDialog(ViewUtils.getMessage(reply))
                }
            } catch (e: Exception) {
                // A failed request leaves the user signed in on this screen.
                ViewUtils.logException(e)
                dismissProgress()
            }
        }
    }

    /** Signs out as the side menu's logout does and opens the login screen. */
    private fun logout() {
        val activity = requireActivity()
        // Local notifications, the session user and the skipped flag are cleared before Firebase
        // sign-out.
        NotificationManagerCompat.from(activity).cancelAll()
        SessionStore.saveUser(activity, null)
        SessionStore.setSkipped(activity, false)
        FirebaseAuth.getInstance().signOut()
        OneSignal.deleteTag("customer_id")
        OneSignal.sendTag("customer_id", "-1")
        AppApplication.instance.fetchFcmToken(true)
        startActivity(Intent(activity, LoginActivity::class.java))
        // Finishing the activity keeps back from returning to the signed-out profile.
        activity.finish()
    }
}
