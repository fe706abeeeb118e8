/*
 * Shows the payment failure screen, whose only exit is back to MainActivity. The system back key
 * and the toolbar back button both call home.performClick(), so all three routes run one listener,
 * which starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
 */
package com.zenvatra.gastro.meals.activities

import android.content.Intent
import android.os.Bundle
import app.store.KeyboardUtils
import app.ui.binding.ActivityPaymentFailureBinding

class PaymentFailureActivity : BaseActivity() {
    lateinit var binding: ActivityPaymentFailureBinding

    override fun onBackPressed() {binding.home.performClick()}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentFailureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        KeyboardUtils.trackScreen(this, "PaymentFailureActivity")
        binding.backButtonLayout.backButton.setOnClickListener {
            binding.home.performClick()
        }
        binding.home.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("Payment Failure")
    }


}
