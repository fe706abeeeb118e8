/*
 * Lets the user choose between delivery and subscription mode. Each choice stores the retail flag,
 * marks the selection as done and then starts the splash screen.
 */
package com.zenvatra.gastro.meals.activities

import android.os.Bundle
import android.view.View
import app.ui.binding.ChooseSubOrRetailBinding
import app.store.setRetailApp
import app.store.setSelectionDone

class ChooseSubOrRetailActivity : BaseActivity() {
    lateinit var binding: ChooseSubOrRetailBinding

    private fun onDeliveryClick(view: View?) {
        // Delivery means retail mode is true, while the subscription handler stores false. Both
        // handlers record that the choice has been made.
        setRetailApp(true)
        setSelectionDone(true)
        SplashActivity.start(this)
    }

    private fun onSubscriptionClick(view: View?) {
        setRetailApp(false)
        setSelectionDone(true)
        SplashActivity.start(this)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChooseSubOrRetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {

            delivery.setOnClickListener {
                onDeliveryClick(it)
            }

            subscription.setOnClickListener {
                onSubscriptionClick(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        trackScreenView("Splash")
    }



}
