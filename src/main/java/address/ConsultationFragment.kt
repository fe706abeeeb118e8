/*
 * Lists consultations loaded from the API, shows the tapped one in a bottom sheet, and starts a
 * booking payment from it. Each resume runs a status check first: a signed-in user whose
 * user_status is not "1" is signed out and sent to LoginActivity, otherwise the retail and
 * consultation flags are stored, and a false consultation flag sends the user to MainActivity. The
 * sheet's book button stores selectedConsultation and either calls onClickConsultation at once or
 * asks for login first. A successful login result then reruns onClickConsultation, which posts the
 * stored id and opens PaymentActivity with the returned booking id.
 */
package address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ConsultationsAdapter
import config.ApiConfig
import app.dialog.showFragmentDialog
import app.dialog.showFragmentMessageDialog
import app.store.SessionStore
import app.store.ViewUtils
import app.store.editPrefs
import app.store.prefs
import app.ui.binding.FragmentConsultationBinding
import com.bumptech.glide.Glide
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.activities.LoginActivity
import com.zenvatra.gastro.meals.activities.MainActivity
import com.zenvatra.gastro.meals.activities.PaymentActivity
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.pojo.ConsultationsItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.onesignal.OneSignal
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class ConsultationFragment : BaseFragment() {
    
    lateinit var binding: FragmentConsultationBinding
    /**
     * Stays null until the first item tap assigns it, so onCollapseClick does nothing before then.
     */
    var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * The adapter is built on this same list instance, so the load coroutine clears and refills it
     * in place and then notifies the adapter instead of creating a new adapter.
     */
    val consultations = ArrayList<ConsultationsItem>()
    /**
     * Passed to startActivityForResult in onBookClick and matched here, so only that login
     * screen's result can trigger a retried booking.
     */
    val LOGIN_REQUEST_CODE = 676
    /**
     * Set in onBookClick before any login prompt, so onClickConsultation can still read the tapped
     * item after the login activity returns.
     */
    var selectedConsultation: ConsultationsItem? = null
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed login falls through with no retry and no message.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                onClickConsultation()
                progressDialog?.dismiss()
            }

        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConsultationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            try {
            val response = AppApplication.getOrCreateApiClient().getRetailStatus()
            response?.let {
                // Sign-out clears the stored user, resets the skipped flag, signs out of Firebase,
                // sets the OneSignal customer tag to "-1", cancels notifications, then replaces
                // this activity with LoginActivity; return@launch skips the retry and the flag
                // check below.
                if (SessionStore.getUser() != null && it.get("user_status")
                        .asString != "1"
                ) {
                    SessionStore.saveUser(
                        requireContext(),
                        null
                    )
                    SessionStore.setSkipped(
                        requireContext(),
                        false
                    )
                    com.google.firebase.auth.FirebaseAuth
                        .getInstance()
                        .signOut()
                    OneSignal.deleteTag("customer_id");
                    OneSignal.sendTag("customer_id", "-1");
                    NotificationManagerCompat.from(requireContext())
                        .cancelAll()
                    startActivity(
                        Intent(
                            requireContext(),
                            LoginActivity::class.java
                            )
                    )
                    requireActivity().finish()
                    return@launch
                }else {
                    // commit writes synchronously, so the consultation_status read a few lines
                    // down sees the value just received.
                    editPrefs().putBoolean("retail_status", it.get("retail_status")
                        .asString == "1"
                    ).commit()
                    editPrefs().putBoolean("consultation_status", it.get("consultation_status")
                        .asString == "1"
                    ).commit()

                }
            }
            // Reached when the user stays signed in, and also when the response is null and
            // nothing was stored.
            listener?.onRetry()
            // The default is false, so if no status has ever been saved, the user is sent to
            // MainActivity even though the list may have loaded.
            if (!prefs.getBoolean("consultation_status",false)) {
                val intent = Intent(getActivity(), MainActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                activity?.finish()
            }
            } catch (e: Exception) {
                // A failed status check leaves the screen as it is.
                ViewUtils.logException(e)
            }
        }
    }
    
    override fun onStart() {
        super.onStart()
        setScreenName("Consultation")
    }
    
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

            
            // Setup RecyclerView
            binding.recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity)
                // The click lambda runs for each tap, so the sheet contents and the button
                // listeners are rebuilt every time to capture the current consultation.
                adapter = ConsultationsAdapter(consultations) { consultation ->
                    lifecycleScope.launch {
                        try {
                            // BottomSheetBehavior.from returns the behavior already attached to
                            // the sheet view, so the same object comes back on every tap. Inside
                            // apply, the field still holds its old value, so on the first tap null
                            // !== this adds the slide callback, and on later taps the identity
                            // check stops duplicate callbacks.
                            bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.sheet).apply {
                                this.state = BottomSheetBehavior.STATE_EXPANDED
                                if (bottomSheetBehavior !== this) addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                                        // Offsets below 0 come from sliding past collapsed toward
                                        // hidden. Only 0 to 1 is mapped, giving an invisible
                                        // overlay when collapsed and a fully opaque one when
                                        // expanded, for example 0.4 halfway up.
                                        if (slideOffset >= 0.0 && slideOffset <= 1.0) {
                                            try {
                                                binding.mainContentOverlay.alpha = slideOffset
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }
                                    
                                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                                        // No-op
                                    }
                                })
                            }
                            
                            // Update bottom sheet content
                            binding.bottomSheet.apply {
                                nameText.text = consultation.fldName
                                descriptionText.text = consultation.fldDescription
                                bioText.text = consultation.fld_bio
                                priceText.text = ViewUtils.formatPrice(
                                    consultation.price,
                                    binding.recyclerView.context
                                )
                                
                                // Load image
                                Glide.with(itemImage)
                                    .load(ApiConfig.loungeImageUrl + consultation.image)
                                    .thumbnail(0.25f)
                                    .placeholder(R.drawable.placeholder)
                                    .into(itemImage)
                                
                                // Setup click listeners
                                bookButton.setOnClickListener { view ->
                                    onBookClick(consultation, view)
                                }
                                collapseButton.setOnClickListener { view ->
                                    onCollapseClick(view)
                                }
                            }
                            
                            // Dismissed here in case a dialog is still showing when the sheet
                            // opens; the catch below only prints, so the sheet may be left half
                            // filled.
                            progressDialog?.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        
        // Load data
        lifecycleScope.launch {
            try {
                // Shown before the request and dismissed on both the success and the failure path.
                progressDialog?.show()
                val response = AppApplication.getOrCreateApiClient().getConsultationList()
                response?.let {
                    consultations.apply {
                        clear()
                        // A response with a null consultations list throws here, and the catch
                        // below shows the failure message.
                        addAll(it.consultations!!)
                    }
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    // The default description is set first. It is then replaced by the server text
                    // when that text is present and not blank, or hidden when it is null or blank,
                    // so the default only stays visible for the moment until that check runs.
                    binding.itemDescription.setText(R.string.consultation_desc_1)
                    binding.itemDescription.visibility = View.VISIBLE
                    it.consultation_description?.let { 
                        if (!it.isNullOrBlank()) {
                            binding.itemDescription.text = ViewUtils.fromHtml(it.trim())
                            binding.itemDescription.visibility = View.VISIBLE
                        } else {
                            binding.itemDescription.visibility = View.GONE
                        }
                    } ?: run {
                        binding.itemDescription.visibility = View.GONE
                    }
                }
                progressDialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
                progressDialog?.dismiss()
                // Cancellation from the lifecycle scope ending is not shown as an error.
                if (e !is CancellationException) showFragmentMessageDialog(R.string.something_went_wrong)
            }
        }
    }
    
    /**
     * A coroutine is launched because onClickConsultation suspends. Signed-in users book at once;
     * others get a login dialog whose positive action opens LoginActivity with the Redirected
     * extra and LOGIN_REQUEST_CODE, so the result returns to onActivityResult.
     */
    private fun onBookClick(consultation: ConsultationsItem, view: View) {lifecycleScope.launch {
selectedConsultation = consultation
        if (SessionStore.getUser(activity) != null){
            onClickConsultation()
        } else {
            this@ConsultationFragment.showFragmentDialog(
                title = getString(R.string.login),
                message = getString(R.string.plsLoginToUseTheFeture),
                positiveText = getString(R.string.login),
                onPositive = {
                    val intent = Intent(activity!!, LoginActivity::class.java)
                    intent.putExtra("Redirected", 1)
                    startActivityForResult(intent, LOGIN_REQUEST_CODE)
                },
                negativeText = getString(R.string.cancel)
            )
        }

    }

    }
    
    /**
     * Collapses rather than hides, so the overlay fades back to transparent through the slide
     * callback.
     */
    private fun onCollapseClick(view: View) {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    suspend fun onClickConsultation() {
        progressDialog?.show()
        // A thrown request is logged and turned into null, with the failure message shown unless
        // it was a cancellation, so the status check below just skips payment.
        val consultationBooking = try { AppApplication.getOrCreateApiClient().consultationPayment(requestBody = ViewUtils.createRequestParams().apply {
            addProperty(
                "consultation_id",
                selectedConsultation?.consultationId
            )

        }) } catch (e: Exception) { ViewUtils.logException(e); if (e !is CancellationException) showFragmentMessageDialog(R.string.something_went_wrong); null }
        progressDialog?.dismiss()
        // Only a status of "200" opens payment. Any other status only dismisses the progress
        // dialog, with no message; a failed request also shows the failure message.
        if (consultationBooking?.get("status")?.asString == "200") {
            // The booking id goes both into the order_id extra and into the payment URL's
            // booking_id query parameter, so PaymentActivity gets it in both forms.
            val bookingId = consultationBooking.get("booking_id").asString
            var intent = Intent(getActivity(), PaymentActivity::class.java)
            intent.putExtra("isConsultation", true)
            intent.putExtra("order_id", bookingId)
            intent.putExtra(
                "url",
                ApiConfig.loungeBaseUrl+"influancer/consultation_payment_transaction?booking_id=$bookingId"
            )
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

}
