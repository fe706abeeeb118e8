/*
 * Hosts the main screen: it swaps content fragments into one container and drives a side menu
 * whose rows open those fragments, switch language, share the app, open a chat link, or log in and
 * out. onCreate builds the side menu, picks the first fragment from the launch intent extras
 * ("order_id" or "goto"), and wires each menu row to a click handler; handlers that navigate close
 * the menu first. The saved user and the stored plan, both read from SessionStore, decide which
 * rows show and whether orders, profile and logout act or send the user to LoginActivity. onStart,
 * onResume and onPostResume refresh the menu header, the consultation rows and the notification
 * permission each time the screen returns. onBackPressed checks the visible fragments in a fixed
 * order before it falls back to the back stack.
 */
package com.zenvatra.gastro.meals.activities

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import sidemenu.SideMenu
import sidemenu.SideMenuBuilder
import sidemenu.SideMenuDirection
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.auth.FirebaseAuth
import com.onesignal.OneSignal
import address.AddressFragment
import address.AddressFragmentUSA
import address.BaseFragment
import address.ConsultationFragment
import address.HomeFragment
import address.MyPlanFragment
import address.NotificationFragment
import address.PlanDetailsFragment
import address.ProfileFragment
import address.SettingsFragment
import address.SummaryFragment2
import address.UserGuideFragment
import address.MoreFragment
import address.BmiFragment
import app.dialog.DeliveryMenuViewModel
import app.dialog.showDialogWithLocale
import app.dialog.TermsFragment
import app.store.KeyboardUtils
import app.store.SessionStore
import app.store.ViewUtils
import app.store.getBooleanOrFalse
import app.store.prefs
import app.store.setRetailApp
import app.ui.binding.ActivityMainBinding
import app.ui.binding.SideMenuBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * Declared as a BaseFragment.Listener; the panel, retry and dismiss overrides below let other code
 * open, close and refresh the side menu through this activity.
 */
class MainActivity : BaseActivity(), BaseFragment.Listener {

    /**
     * Assigned first thing in onCreate; being lateinit, any read before that throws.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Taken from ViewModelProvider, so the same instance is returned for this activity across
     * configuration changes.
     */
    lateinit var viewModel: DeliveryMenuViewModel
    /**
     * Stays null until onCreate builds it; every use goes through ?., so calls made before then do
     * nothing.
     */
    private var sideMenu: SideMenu? = null
    /**
     * Inflated with no parent and handed to the side menu as its content view; the header, rows
     * and dividers are all reached through it.
     */
    lateinit var sideMenuBinding: SideMenuBinding
    /**
     * Read in onResume together with the second-language flag; SplashActivity is started only when
     * both are true.
     */
    private var splashPending = false

    /**
     * The runtime notification permission exists only from Android 13 (TIRAMISU), so older
     * versions skip the request entirely.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)

                != PackageManager.PERMISSION_GRANTED
            ) {
                // When the system reports that a rationale should be shown, typically after the
                // user has denied once, the prompt is not launched again here, so it does not
                // reappear on every resume.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * Scales, shifts and fades the menu root as the slide listener reports its offset. The scale
     * and shift run only for a positive offset, so 0 never reaches the division, while alpha is
     * set in every case. Example: offset 0.5 gives scale 2, translationX -2 and alpha 0.5; offset
     * 1 gives scale 1, translationX -1 and alpha 1.
     */
    private fun applySlideOffset(menuView: LinearLayout, offset: Float) {
        try {
            if (offset > 0.0) {
                val scale = 1 / offset
                menuView.scaleX = scale
                menuView.scaleY = scale
                menuView.translationX = -1 / offset
            }
            menuView.alpha = offset
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registered as a field initializer, which runs during construction and so before the activity
     * is started, as registerForActivityResult requires; the empty callback means the grant or
     * denial is not acted on.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {

        }

    /**
     * Replaces the content with the profile screen and records a back-stack entry, so back returns
     * to the screen shown before.
     */
    private fun onProfileClick(view: View) {
        closeSideMenu()
        val profileFragment = ProfileFragment()
        supportFragmentManager.beginTransaction().replace(R.id.container, profileFragment)
            .addToBackStack(ProfileFragment::class.java.simpleName)
            .commit()
    }

    /**
     * Sets the retail flag through setRetailApp and restarts through SplashActivity; this activity
     * is not finished here. onCreate hides the row wired to this handler.
     */
    private fun onRelaunchClick(view: View) {
        closeSideMenu()
        setRetailApp(true)
        SplashActivity.start(this)
    }

    private fun onSettingsClick(view: View) {
        closeSideMenu()
        val settings = SettingsFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, settings)
            .addToBackStack(MoreFragment::class.java.simpleName)
            .commit()
    }

    /**
     * Removing every attached fragment and then replacing with a tagged HomeFragment in one
     * transaction leaves home alone in the container; no back-stack entry is added, so home acts
     * as the root screen.
     */
    private fun onHomeClick(view: View) {
        closeSideMenu()
        val fragment = HomeFragment()
        val transaction = supportFragmentManager.beginTransaction()
        for (item in supportFragmentManager.fragments) {
            transaction.remove(item)
        }
        transaction.replace(R.id.container, fragment, HomeFragment::class.java.simpleName).commit()
    }

    /**
     * Handler for the favorites row, which onCreate hides; it does nothing.
     */
    private fun onEmptyClick(view: View) {
    }


    /**
     * Toggles between the English and the second language, then restarts this activity so every
     * string, the menu direction and the switch icon are rebuilt in the new language.
     */
    private fun onLanguageClick(view: View) {
        lifecycleScope.launch {
            // The task and fragment listings are printed only; nothing later reads them.
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val taskList = am.getRunningTasks(10)
            for (item in taskList) {
                println("numActivities ${item.numActivities}")
                println("taskList ${item.topActivity?.className}")
                println("taskList ${item.baseActivity?.className}")
            }

            for(item in supportFragmentManager.fragments){
                println("fragments ${item.javaClass.name}")
            }

            // toggle between the two languages
            if (SessionStore.getLanguage(this@MainActivity) == SessionStore.getSecondLanguageId().toString()) {
                SessionStore.setLanguage(
                    this@MainActivity,
                    SessionStore.getEnglishLanguageId()
                )
            } else {
                SessionStore.setLanguage(
                    this@MainActivity,
                    SessionStore.getSecondLanguageId()
                )
            }
            // Recomputed from the stored value after the write, so the global flag matches what
            // SessionStore now holds.
            AppApplication.isSecondLanguage = SessionStore.getLanguage(this@MainActivity) == SessionStore.getSecondLanguageId().toString()
            val intent = Intent(this@MainActivity, MainActivity::class.java)
            // Starting a fresh MainActivity with CLEAR_TOP and then finishing this one makes
            // onCreate run again under the new language.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }
    }


    private fun onConsultationClick(view: View) {
        closeSideMenu()
        val consultation = ConsultationFragment()
        supportFragmentManager.beginTransaction().replace(R.id.container, consultation)
            .addToBackStack(ConsultationFragment::class.java.simpleName).commit()
    }

    /**
     * Guests get a login prompt instead; a logged-in user gets MyPlanFragment, tagged and stacked
     * under its simple name, with isMissingOrder set to false.
     */
    private fun onMyOrdersClick(view: View) {
        closeSideMenu()
        if (SessionStore.getUser(this) != null) {
            val fragment = MyPlanFragment()
            val bundle = Bundle()
            bundle.putBoolean("isMissingOrder", false)
            fragment.arguments = bundle
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment, MyPlanFragment::class.java.simpleName)
                .addToBackStack(MyPlanFragment::class.java.simpleName)
                .commit()
        } else {
            showDialogWithLocale(
                null,
                getString(R.string.plsLoginToUseTheFeture),
                getString(R.string.login),
                {
                    // Accepting the prompt opens LoginActivity and finishes this activity, so back
                    // from login does not land here.
                    startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                    finish()
                }
                ,
                getString(R.string.cancel))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[DeliveryMenuViewModel::class.java]
        // The inherited progress dialog is shown as soon as the layout is set.
        progressDialog?.show()

        sideMenuBinding = SideMenuBinding.inflate(layoutInflater, null, false)

        // The menu slides in from the right when the second language is active and from the left
        // otherwise; touch opening is disabled, so it opens only through code such as
        // onPanelOpened.
        sideMenu = SideMenuBuilder(this).setDirection(
            if (SessionStore.getLanguage(this) == SessionStore.getSecondLanguageId().toString()) SideMenuDirection.RIGHT else SideMenuDirection.LEFT).setFadeEnabled(true).setMenuView(
            sideMenuBinding.root).setTouchEnabled(false).setDimAmount(0.7f).setShadowSize(16).build()
        // Each slide step passes its offset to applySlideOffset to animate the menu content.
        sideMenu?.layout?.setOnSlideListener { offset ->
            applySlideOffset(
                sideMenuBinding.sideMenuRoot, offset)
        }
        // a tap on the content closes the menu unless it is moving
        sideMenu?.layout?.setOnTouchListener { _, event ->
            if ((sideMenu?.isTransitioning == true) || event?.action != MotionEvent.ACTION_DOWN) {
                // Returning false for every event other than ACTION_DOWN, and for any event while
                // the menu animates, leaves those events unconsumed.
                return@setOnTouchListener false
            }
            closeSideMenu()
            return@setOnTouchListener true
        }

        KeyboardUtils.trackScreen(this, "MainActivity")

        // An intent carrying "order_id" first resets the container to HomeFragment; if a plan is
        // stored, PlanDetailsFragment is then stacked on top in a second transaction, so back from
        // the details returns to home.
        if (intent != null && intent.hasExtra("order_id")) {
            val fragment = HomeFragment()
            val transaction = supportFragmentManager.beginTransaction()
            for (item in supportFragmentManager.fragments) {
                transaction.remove(item)
            }
            transaction.replace(R.id.container, fragment, HomeFragment::class.java.simpleName)
                .commit()

            if (SessionStore.getPlan() != null) {
                val planDetailsFragment = PlanDetailsFragment()
                val bundle = Bundle()
                bundle.putString("order_id", intent.getStringExtra("order_id"))
                // The "redirection" argument receives the same order id as "order_id".
                bundle.putString("redirection",
                    intent.getStringExtra("order_id"))
                planDetailsFragment.arguments = bundle
                supportFragmentManager.beginTransaction().replace(R.id.container, planDetailsFragment)
                    .addToBackStack(PlanDetailsFragment::class.java.simpleName).commit()
            }

        } else {

            // "goto" is compared with fragment canonical class names; a match for MyPlanFragment
            // or SettingsFragment opens it as the root with no back-stack entry, and any other
            // value, or none, opens HomeFragment. Example: goto equal to SettingsFragment's
            // canonical name shows settings, and a later back press finds count 0 and rebuilds
            // home.
            if (intent.getStringExtra("goto") == MyPlanFragment::class.java.canonicalName) {
                val fragment = MyPlanFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container,
                        fragment,
                        MyPlanFragment::class.java.simpleName).commit()
            } else if (intent.getStringExtra("goto") == SettingsFragment::class.java.canonicalName) {
                val fragment = SettingsFragment()
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container,
                        fragment,
                        SettingsFragment::class.java.simpleName).commit()
            } else {
                val fragment = HomeFragment()
                val transaction = supportFragmentManager.beginTransaction()
                for (item in supportFragmentManager.fragments) {
                    transaction.remove(item)
                }
                transaction.replace(R.id.container,
                    fragment,
                    HomeFragment::class.java.simpleName).commit()
            }

        }


        // Sets the header from the saved user; onStart then calls onPanelClosed, which rewrites it
        // from the same data and also requires a non-blank customer id.
        if (SessionStore.getUser(this@MainActivity) != null) {
            sideMenuBinding.username?.text = SessionStore.getUser(this@MainActivity)?.customerName
        } else {
            sideMenuBinding.logout?.setText(R.string.login)
            sideMenuBinding.profileLayout?.visibility = View.GONE
        }

        // The notifications row, its divider and its spacer all show only while a plan is stored.
        sideMenuBinding.notifications.visibility =
            if (SessionStore.getPlan() != null) View.VISIBLE else View.GONE
        sideMenuBinding.divNoti.visibility = if (SessionStore.getPlan() != null) View.VISIBLE else View.GONE
        sideMenuBinding.spaceNoti.visibility = if (SessionStore.getPlan() != null) View.VISIBLE else View.GONE

        sideMenuBinding.notifications.setOnClickListener { onNotificationsClick(it) }
        sideMenuBinding.userGuide.setOnClickListener { onUserGuideClick(it) }

        sideMenuBinding.logoutLayout?.setOnClickListener { onLogoutClick(it) }
        sideMenuBinding.lytplan?.setOnClickListener { onMyOrdersClick(it) }
        sideMenuBinding.lythome?.setOnClickListener { onHomeClick(it) }
        sideMenuBinding.profileLayout?.setOnClickListener { onProfileClick(it) }
        sideMenuBinding.lytsetting?.setOnClickListener { onSettingsClick(it) }

        sideMenuBinding.language?.setOnClickListener { onLanguageClick(it) }

        // The language switch icon follows the currently stored language.
        if (SessionStore.getLanguage(this) == SessionStore.getSecondLanguageId().toString()) {
            sideMenuBinding.languageSwitch?.setImageResource(R.drawable.group_9760)
        } else {
            sideMenuBinding.languageSwitch?.setImageResource(R.drawable.group_4910)
        }

        sideMenuBinding.consultation?.setOnClickListener { onConsultationClick(it) }
        // The on-demand row gets its handler but, like its line and spacer, is hidden right after.
        sideMenuBinding.onDemand?.setOnClickListener { onRelaunchClick(it) }
        sideMenuBinding.onDemand?.visibility = View.GONE
        sideMenuBinding.onDemandLine?.visibility = View.GONE
        sideMenuBinding.onDemandSpace?.visibility = View.GONE
        sideMenuBinding.referAFriend?.setOnClickListener { onShareImageClick(it) }
        sideMenuBinding.chatWithUs?.setOnClickListener { onWhatsappClick(it) }
        sideMenuBinding.caloriesCalculator?.setOnClickListener { onCaloriesCalculatorClick(it) }
        sideMenuBinding.faq?.setOnClickListener { onFaqClick(it) }
        sideMenuBinding.text2?.setText(R.string.my_orders)
        sideMenuBinding.favorites?.visibility = View.GONE
        sideMenuBinding.favoritesLine?.visibility = View.GONE
        sideMenuBinding.favoritesSpace?.visibility = View.GONE
        sideMenuBinding.favorites?.setOnClickListener { onEmptyClick(it) }

    }

    /**
     * Loads the splash drawable as a bitmap and shares it as a JPEG; if loading fails, only the
     * text is shared. submit() starts the load without a view target, and both listener methods
     * return true, so the result is handled here alone.
     */
    private fun onShareImageClick(view: View) {
        Glide.with(this).asBitmap().load(R.drawable.splash)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean,
                ): Boolean {
                    shareApp(null)
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    try {
                        var uri: Uri? = null
                        val path = File(cacheDir, "images")
                        // Creates the images folder under cacheDir on first use; later shares
                        // reuse it.
                        if (!path.exists()) {
                            path.mkdir()
                        }
                        // The file name never changes, so each share overwrites the image written
                        // by the previous one.
                        val image = File(path, "app" + ".jpg")
                        var fos: FileOutputStream? = null
                        try {
                            fos = FileOutputStream(image)
                            // Writes the bitmap as JPEG at quality 90 out of 100.
                            resource?.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            try {
                                fos?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        try {
                            // FileProvider turns the cache file into a content Uri other apps can
                            // read; its authority string must match a provider declared for the
                            // app. On any exception, or a null result, the plain file Uri is used
                            // instead.
                            uri = FileProvider.getUriForFile(AppApplication.instance,
                                "com.zenvatra.gastro.meals.provider",
                                image)
                            if (uri == null) {
                                uri = Uri.fromFile(image)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            uri = Uri.fromFile(image)
                        }
                        shareApp(uri)
                    } catch (e: Exception) {
                        ViewUtils.logException(e)
                    }
                    return true
                }
            }).submit()
    }

    /**
     * Builds an ACTION_SEND intent with the app name as subject and a fixed download text. Without
     * an image Uri the type is text/html; with one the Uri goes in EXTRA_STREAM and the type is
     * image/jpeg. The chooser starts in finally, so it opens even if setting the type throws, in
     * that case as text/plain.
     */
    private fun shareApp(uri: Uri?) {
        try {
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            share.putExtra(Intent.EXTRA_TEXT, "Download Foodbox Apps from our website : https://foodbox.example/")
            try {
                if (uri == null) {
                    share.type = "text/html"
                } else {
                    share.putExtra(Intent.EXTRA_STREAM, uri)
                    share.type = "image/jpeg"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                share.type = "text/plain"
            } finally {
                startActivity(Intent.createChooser(share, getString(R.string.refer_a_friend)))
            }
        } catch (e1: Exception) {
            ViewUtils.logException(e1)
        }
    }

    /**
     * Passes a fixed support number and a message naming the app to sendWhatsappMessage.
     */
    private fun onWhatsappClick(it: View) {
        sendWhatsappMessage(this, "447700900123", "Messaging via ${getString(R.string.app_name)} App")
    }

    /**
     * Strips one leading "00" and then one leading "+" before building the send URL. Example:
     * "0012345" becomes "12345", and "+12345" also becomes "12345".
     */
    fun sendWhatsappMessage(context: Context, number: String, message: String) {
        // WhatsApp expects the number without an international prefix
        var newNumber = number
        if (newNumber.startsWith("00")) {
            newNumber = newNumber.removePrefix("00")
        }
        if (newNumber.startsWith("+")) {
            newNumber = newNumber.removePrefix("+")
        }
        val urlStr = "https://api.whatsapp.com/send?phone=${newNumber}&text=${message}"
        // ACTION_VIEW hands the https link to whichever installed app handles it.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlStr)))
    }

    private fun onCaloriesCalculatorClick(view: View) {
        closeSideMenu()
        val support = BmiFragment()
        supportFragmentManager.beginTransaction().replace(R.id.container, support)
            .addToBackStack(BmiFragment::class.java.canonicalName).commit()
    }

    /**
     * Reuses TermsFragment for the FAQ page, passing the FAQ title's string resource id under
     * "pageTitle".
     */
    private fun onFaqClick(view: View) {
        closeSideMenu()
        val support = TermsFragment()
        val bundle = Bundle()
        bundle.putInt("pageTitle", R.string.faq)
        support.arguments = bundle
        supportFragmentManager.beginTransaction().replace(R.id.container, support)
            .addToBackStack(TermsFragment::class.java.canonicalName).commit()
    }

    /**
     * Opens the notifications screen, tagged and stacked under NotificationFragment's simple name.
     */
    private fun onNotificationsClick(view: View) {
        closeSideMenu()
        val notification = NotificationFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, notification, NotificationFragment::class.java.simpleName)
            .addToBackStack(NotificationFragment::class.java.simpleName).commit()
    }

    private fun onUserGuideClick(view: View) {
        closeSideMenu()
        val guide = UserGuideFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, guide, UserGuideFragment::class.java.simpleName)
            .addToBackStack(UserGuideFragment::class.java.simpleName).commit()
    }

    /**
     * A logged-in user must confirm in a dialog before logging out; a guest, whose row reads
     * "login", goes straight to LoginActivity and this activity finishes.
     */
    private fun onLogoutClick(view: View?) {
        closeSideMenu()
        if (SessionStore.getUser(this@MainActivity) != null) {
            showDialogWithLocale(
                getString(R.string.logout),
                getString(R.string.Are_you_sure_you_want_to_logout),
                getString(R.string.yes),
                {
                    // Logout clears notifications, drops the saved user and the skipped flag,
                    // signs out of Firebase, replaces the OneSignal customer_id tag with "-1", and
                    // fetches a fresh FCM token, all before opening LoginActivity and finishing.
                    NotificationManagerCompat.from(this@MainActivity).cancelAll()
                    SessionStore.saveUser(this@MainActivity, null)
                    SessionStore.setSkipped(this@MainActivity, false)
                    FirebaseAuth.getInstance().signOut()
                    OneSignal.deleteTag("customer_id")
                    OneSignal.sendTag("customer_id", "-1")
                    AppApplication.instance.fetchFcmToken(true)
                    startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                    finish()
                }, getString(R.string.no))
        } else {
            startActivity(Intent(this@MainActivity, LoginActivity::class.java))
            finish()
        }
    }

    /**
     * Hides the soft keyboard before closing the menu; every navigating handler calls this first.
     */
    fun closeSideMenu() {
        KeyboardUtils.hideKeyboard(this)
        sideMenu?.close()
    }

    /**
     * Refreshes the menu header: it shows the profile block and a logout label only when a saved
     * user has a non-blank customer id. Example: a user whose customerId is "" is treated as a
     * guest, so the profile block hides and the label reads login.
     */
    override fun onPanelClosed() {
        val showProfileHeader =
            SessionStore.getUser(this@MainActivity) != null && SessionStore.getUser(this@MainActivity)?.customerId != null && SessionStore.getUser(
                this@MainActivity)?.customerId?.isNotBlank() == true
        if (showProfileHeader) {
            sideMenuBinding.profileLayout?.visibility = View.VISIBLE
            sideMenuBinding.username?.text = SessionStore.getUser(this@MainActivity)?.customerName
            sideMenuBinding.logout?.setText(R.string.logout)
        } else {
            sideMenuBinding.logout?.setText(R.string.login)
            sideMenuBinding.profileLayout?.visibility = View.GONE
        }
    }

    /**
     * Hides the keyboard and then opens the side menu.
     */
    override fun onPanelOpened() {
        KeyboardUtils.hideKeyboard(this)
        sideMenu?.open()
    }

    /**
     * Shows or hides the consultation row, its line and its spacer according to the
     * "consultation_status" preference read through getBooleanOrFalse; onResume calls this on
     * every return.
     */
    override fun onRetry() {
        val showConsultation =
            prefs.getBooleanOrFalse("consultation_status")
        sideMenuBinding.consultation?.visibility = if (showConsultation) View.VISIBLE else View.GONE
        sideMenuBinding.consultationLine?.visibility =
            if (showConsultation) View.VISIBLE else View.GONE
        sideMenuBinding.consultationLine?.visibility =
            if (showConsultation) View.VISIBLE else View.GONE
        sideMenuBinding.spaceConsultation?.visibility =
            if (showConsultation) View.VISIBLE else View.GONE

    }

    /**
     * While the menu is mid-animation it is driven to open; otherwise it is closed.
     */
    override fun onDismiss() {
        KeyboardUtils.hideKeyboard(this)
        if (sideMenu?.isTransitioning == true) {
            sideMenu?.open()
        } else {
            sideMenu?.close()
        }
    }

    /**
     * An open side menu closes first. Otherwise the visible fragment decides, checked in order:
     * home, summary, consultation, address, US address; only if none acts does the back stack pop,
     * and an empty stack rebuilds home instead of leaving.
     */
    override fun onBackPressed() {
        if (sideMenu?.isOpen == true) {
            sideMenu?.close()
        } else {
            val count: Int = supportFragmentManager.backStackEntryCount
            val homeFrag =
                supportFragmentManager.findFragmentByTag(HomeFragment::class.java.simpleName) as? HomeFragment
            val summaryFrag =
                supportFragmentManager.findFragmentByTag(SummaryFragment2::class.java.simpleName) as? SummaryFragment2
            val consultationFrag =
                supportFragmentManager.findFragmentByTag(ConsultationFragment::class.java.simpleName) as? ConsultationFragment
            val addressFrag =
                supportFragmentManager.findFragmentByTag(AddressFragment::class.java.simpleName) as? AddressFragment
            val addressUsaFrag =
                supportFragmentManager.findFragmentByTag(AddressFragmentUSA::class.java.simpleName) as? AddressFragmentUSA
            // On a visible home screen, back first collapses its bottom sheet; only once the sheet
            // is collapsed does the activity finish.
            if (homeFrag != null && homeFrag.isVisible) {
                val bs = homeFrag.bottomSheet
                if (bs == null || bs.state != BottomSheetBehavior.STATE_COLLAPSED) {
                    bs?.state = BottomSheetBehavior.STATE_COLLAPSED
                    return
                }
                finish()
                return
            }
            if (summaryFrag != null && summaryFrag.isVisible) {
                val args = summaryFrag.arguments
                // With "clearOtpPages" set, the entry three from the top and all above it are
                // popped at once. Example: with 5 entries, entries 2, 3 and 4 are removed, leaving
                // 2.
                if (args != null && args.getBoolean("clearOtpPages", false)) {
                    // pop back past the last three entries at once
                    supportFragmentManager.popBackStack(supportFragmentManager.getBackStackEntryAt(
                        supportFragmentManager.backStackEntryCount - 3).id,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    return
                }
            }
            if (consultationFrag != null && consultationFrag.isVisible) {
                val bs = consultationFrag.bottomSheetBehavior
                if (bs == null || bs.state != BottomSheetBehavior.STATE_COLLAPSED) {
                    bs?.state = BottomSheetBehavior.STATE_COLLAPSED
                    return
                }
            }

            // Both address screens supply their own back action; the press is consumed even when
            // that action is null.
            if (addressFrag != null && addressFrag.isVisible) {
                val func = addressFrag.onBackAction
                if (func != null) {
                    func.invoke()
                }
                return
            }
            if (addressUsaFrag != null && addressUsaFrag.isVisible) {
                val func = addressUsaFrag.getBackAction()
                if (func != null) {
                    func.invoke()
                }
                return
            }
            // With entries left, the normal back behavior pops one; with none, the container is
            // reset to HomeFragment, so leaving the app happens only from the home branch above.
            if (count > 0) {
                super.onBackPressed()
            } else {
                val fragment = HomeFragment()
                val transaction = supportFragmentManager.beginTransaction()
                for (item in supportFragmentManager.fragments) {
                    transaction.remove(item)
                }
                transaction.replace(R.id.container,
                    fragment,
                    HomeFragment::class.java.simpleName).commit()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Rewrites the menu header on each start, so a login or logout done in another activity shows
     * when this screen returns.
     */
    override fun onStart() {
        super.onStart()
        onPanelClosed()
        KeyboardUtils.logDebug("onStart() called")
    }

    /**
     * Running the permission check after resume lets the prompt appear each time the screen comes
     * back, subject to the rationale check.
     */
    override fun onPostResume() {
        super.onPostResume()
        requestNotificationPermission()
    }

    override fun onResume() {
        super.onResume()
        onRetry()
        // Restarts through SplashActivity only when the second language is active and
        // splashPending is true.
        if (AppApplication.isSecondLanguage && splashPending) {
            SplashActivity.start(this)
        }
    }
}
