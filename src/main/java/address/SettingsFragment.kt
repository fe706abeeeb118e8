/*
 * Builds the settings menu: onViewCreated loads the row icons through Glide, attaches click
 * handlers, and hides rows depending on two inputs. A true "isRetail" argument recolours the
 * title, swaps the back icon, and hides the contact, delivery, terms, privacy, cookie and about
 * rows with their divider lines. When SessionStore has no user, the profile and change-password
 * rows are hidden. Taps either swap in another fragment (profile, help, more) or start an activity
 * (country chooser, change password, and TermsActivity for the five policy pages).
 */
package address

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.store.SessionStore
import app.store.ViewUtils
import app.ui.binding.FragmentSettingsBinding
import com.bumptech.glide.Glide
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.activities.BaseActivity
import com.zenvatra.gastro.meals.activities.ChangePasswordActivity
import com.zenvatra.gastro.meals.activities.CountryChooserActivity
import com.zenvatra.gastro.meals.activities.TermsActivity

class SettingsFragment : BaseFragment() {

    lateinit var binding: FragmentSettingsBinding

    private fun onBackClick(view: View) {
        // Delegates to the host activity's back handling; with no activity attached nothing
        // happens.
        activity?.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setScreenName("Retail Settings")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // The safe call yields null when there are no arguments, and comparing with true turns
        // that into false, so the default is the non-retail layout.
        val isRetail = arguments?.getBoolean("isRetail", false) == true
        if (isRetail) {
            binding.pageTitle.setTextColor(Color.parseColor("#9E2525"))
            binding.blSection.backButton.setImageResource(R.drawable.back_black)
        }

        // Icon loading is wrapped so that a Glide failure is only logged and the rest of the
        // setup, including every listener, still runs.
        try {
            Glide.with(this).load(R.drawable.flag).into(binding.countryIcon)
            Glide.with(this).load(R.drawable.notification).into(binding.notificationsIcon)
            Glide.with(this).load(R.drawable.profile123123_dup).into(binding.myProfileIcon)
            Glide.with(this).load(R.drawable.change_pass).into(binding.changePasswordIcon)
            Glide.with(this).load(R.drawable.tpp).into(binding.termsAndPolicyIcon)
            Glide.with(this).load(R.drawable.dpp).into(binding.deliveryPolicyIcon)
            Glide.with(this).load(R.drawable.privacyp).into(binding.privacyPolicyIcon)
            Glide.with(this).load(R.drawable.cookieee).into(binding.cookiePoliciesIcon)
            Glide.with(this).load(R.drawable.aboutussss).into(binding.aboutUsIcon)
            Glide.with(this).load(R.drawable.group_9734).into(binding.moreIcon)
            Glide.with(this).load(R.drawable.contact_p).into(binding.contactUsIcon)
        } catch (e: Exception) {
            ViewUtils.logException(e)
        }

        binding.blSection.backButton.setOnClickListener { this.onBackClick(it) }

        // The rows are hidden but keep their listeners; GONE views receive no taps, so those
        // handlers cannot be reached while getUser returns null.
        if (SessionStore.getUser() == null) {
            binding.myProfile.visibility = View.GONE
            binding.changePassword.visibility = View.GONE
            binding.myProfileLine.visibility = View.GONE
            binding.changePasswordLine.visibility = View.GONE
        }
        binding.myProfile.setOnClickListener { openAccountFragment(it) }
        binding.country.setOnClickListener { onCountryClick(it) }
        // Each row and its Line view are set from the same flag; changing one without the other
        // would leave a divider without its row, or the reverse.
        binding.contactUs.visibility = if (isRetail) View.GONE else View.VISIBLE
        binding.contactUsLine.visibility = if (isRetail) View.GONE else View.VISIBLE
        binding.contactUs.setOnClickListener { openHelpFragment(it) }
        binding.changePassword.setOnClickListener { onChangePasswordClick(it) }
        binding.deliveryPolicy.visibility = if (isRetail) View.GONE else View.VISIBLE
        binding.deliveryPolicyLine.visibility = if (isRetail) View.GONE else View.VISIBLE
        binding.deliveryPolicy.setOnClickListener { onDeliveryPolicyClick(it) }
        binding.termsAndPolicy.visibility = if (isRetail) View.GONE else View.VISIBLE
        binding.termsAndPolicyLine.visibility = if (isRetail) View.GONE else View.VISIBLE
        binding.termsAndPolicy.setOnClickListener { onTermsClick(it) }
        binding.privacyPolicy.visibility = if (isRetail) View.GONE else View.VISIBLE
        binding.privacyPolicyLine.visibility = if (isRetail) View.GONE else View.VISIBLE
        binding.privacyPolicy.setOnClickListener { onPrivacyClick(it) }
        binding.cookiePolicies.visibility = if (isRetail) View.GONE else View.VISIBLE
        binding.cookiePoliciesLine.visibility = if (isRetail) View.GONE else View.VISIBLE
        binding.cookiePolicies.setOnClickListener { onCookiePoliciesClick(it) }
        binding.aboutUs.visibility = if (isRetail) View.GONE else View.VISIBLE
        binding.aboutUsLine.visibility = if (isRetail) View.GONE else View.VISIBLE
        binding.aboutUs.setOnClickListener { onAboutUsClick(it) }

        // The number is a literal appended to the localized label, not read from the installed
        // package.
        binding.version.text = getString(R.string.version) + ": 1.5.7"

        // The binding types moreLayout as nullable, so the view is absent from some layout
        // variants; the safe call attaches the listener only where it exists.
        binding.moreLayout?.setOnClickListener {
            openSecondaryFragment(it)
        }

    }

    private fun openAccountFragment(it: View) {
        replaceFragment(ProfileFragment())
    }

    private fun openSecondaryFragment(it: View) {
        // Unlike the other fragment navigation here, which goes through replaceFragment, this
        // commits its own transaction on parentFragmentManager and replaces the content of
        // R.id.container.
        val moreFragment = MoreFragment()
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, moreFragment)         //addToBackStack allows us to return to the previous fragment when the back button is pressed
            .addToBackStack(MoreFragment::class.java.simpleName)          // Name can be null
            .commit()

    }


    private fun onCountryClick(view: View) {
        val intent = Intent(activity, CountryChooserActivity::class.java)
        // Adds a boolean true under the key from BaseActivity.getExtraKey() for
        // CountryChooserActivity to read.
        intent.putExtra(BaseActivity.getExtraKey(), true)
        startActivity(intent)
    }



    private fun openHelpFragment(view: View) {
        replaceFragment(HelpFragment())
    }

    private fun onChangePasswordClick(view: View) {
        val intent = Intent(activity, ChangePasswordActivity::class.java)
        startActivity(intent)
    }

    private fun onDeliveryPolicyClick(view: View) {
        var intent = Intent(activity, TermsActivity::class.java)
        // The extra is the string resource id, an Int, not the text, so the receiver has to read
        // it as an int and resolve it; the other four policy handlers follow the same pattern with
        // their own ids.
        intent.putExtra("pageTitle", R.string.delivery_policy)
        startActivity(intent)
    }

    private fun onTermsClick(view: View) {
        var intent = Intent(activity, TermsActivity::class.java)
        intent.putExtra("pageTitle", R.string.terms_and_policy)
        startActivity(intent)
    }

    private fun onPrivacyClick(view: View) {
        var intent = Intent(activity, TermsActivity::class.java)
        intent.putExtra("pageTitle", R.string.privacy_policy)
        startActivity(intent)
    }

    private fun onCookiePoliciesClick(view: View) {
        var intent = Intent(activity, TermsActivity::class.java)
        intent.putExtra("pageTitle", R.string.cookie_policies)
        startActivity(intent)
    }

    private fun onAboutUsClick(view: View) {
        var intent = Intent(activity, TermsActivity::class.java)
        intent.putExtra("pageTitle", R.string.about_us)
        startActivity(intent)
    }


}
