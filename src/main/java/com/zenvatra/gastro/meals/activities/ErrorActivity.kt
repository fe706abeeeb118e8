/*
 * Shows a payment error for an order, with the order id and an optional message taken from the
 * launching intent. The buttons lead home or back to the previous screen. When the intent marks
 * the order as retail, the screen is restyled and the back arrow also goes home.
 */
package com.zenvatra.gastro.meals.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.zenvatra.gastro.meals.R
import app.ui.binding.ActivityErrorBinding

class ErrorActivity : BaseActivity() {
    lateinit var binding: ActivityErrorBinding
    private fun onHomeClick(view: View?) {
        val callMainActivity = Intent(this, MainActivity::class.java)
        // CLEAR_TOP removes the screens above an existing MainActivity in the task, and finish
        // closes this screen, so pressing back does not return to the error.
        callMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(callMainActivity)
        finish()
    }



    private fun onBackClick(view: View?) {
        onBackPressed()
    }

    private fun onBackToSummaryClick(view: View?) {
        onBackPressed()
    }

    private fun onRetryClick(view: View?) {
        // Retry simply repeats the home button's click, so it navigates home.
        binding.homeButton.performClick()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.homeButton.setOnClickListener {
            onHomeClick(it)
        }

        binding.backToSummary.setOnClickListener {
            onBackToSummaryClick(it)
        }

        binding.backLayout.backButton.setOnClickListener {
            onBackClick(it)
        }

        binding.orderId.text = "# " + intent.getStringExtra("order_id")

        // A non-blank message1 replaces the default text1 with that message and blanks the title;
        // without it the default text stays.
        intent.getStringExtra("message1")?.let {
            binding.apply {
                if(!it.isNullOrBlank()){
                    text1.visibility=View.GONE
                    text2.visibility=View.VISIBLE
                    text2.text = it
                    pageTitle.text = ""
                }
            }
        }

        // Retail styling sets a white background, a red title and text1, a dark text2, and the
        // retail font and button drawables. The summary button is hidden.
        if(intent.getBooleanExtra("isRetail",false)){
            binding.contentLayout.setBackgroundColor(Color.WHITE)
            binding.homeButton.setBackgroundResource(R.drawable.bt_1)
            binding.homeButton.setTextColor(Color.WHITE)
            binding.pageTitle.setTextColor(Color.parseColor("#9E2525"))
            binding.text1.setTextColor(Color.parseColor("#9E2525"))
            binding.text2.setTextColor(Color.parseColor("#3C3C3C"))
            binding.homeButton.typeface = ResourcesCompat.getFont(this, R.font.fontNameFolksBold)
            binding.homeButton.setBackgroundResource(R.drawable.bt_1)
            binding.homeButton.setTextColor(Color.WHITE)
            binding.backToSummary.setBackgroundResource(R.drawable.bt_2)
            binding.backToSummary.setTextColor(Color.BLACK)
            binding.backLayout.backButton.setImageResource(R.drawable.back_black)
            binding.backToSummary.visibility=View.GONE
            // This replaces the listener set earlier, so in retail mode the back arrow goes home
            // instead of back.
            binding.backLayout.backButton.setOnClickListener{
                onRetryClick(it)
            }
        }


    }

    override fun onStart() {
        super.onStart()
        trackScreenView("Payment Error")
    }


}
