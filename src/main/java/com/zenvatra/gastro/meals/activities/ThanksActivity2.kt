/*
 * Follows the same confirmation flow as ThanksActivity, but reads the order_id extra and returns
 * to MainActivity through the continue button of its own layout.
 */
package com.zenvatra.gastro.meals.activities

import android.content.Intent
import android.os.Bundle
import app.store.ViewUtils
import app.ui.binding.ActivityThanks2Binding

class ThanksActivity2 : BaseActivity() {
    lateinit var binding: ActivityThanks2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThanks2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        val orderId = intent.getStringExtra("order_id")
        // A null extra gives the label "# null", because plus appends the null as text.
        binding.orderId.text = "# ".plus(orderId?.let { ViewUtils.toDisplayText(it) })
        binding.continueButton.setOnClickListener { goToMain() }
    }

    private fun goToMain() {
        val intent = Intent(this, MainActivity::class.java)
        // Clears the activities above an existing MainActivity, then this screen finishes.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("Thanks")
    }
}
