/*
 * Base fragment for the address screens. It owns a progress dialog built in onCreate and a host
 * Listener held between onAttach and onDetach. It adds chained argument setters, a back-stack
 * replace into R.id.container, analytics screen logging and wiring for the shared title and back
 * views.
 */
package address

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import analytics.AnalyticsHelper
import core.AppContextHolder
import app.progress.AppProgressDialog
import app.store.ViewUtils
import com.zenvatra.gastro.meals.R

open class BaseFragment : Fragment() {
    private val TAG: String = "BaseFragment"
    val logTag: String
        get() = TAG

    /**
     * Set to true in onDestroyView.
     */
    private var viewDestroyed: Boolean = false
    /**
     * Null until onCreate builds it, so showProgress and dismissProgress do nothing before then.
     */
    var progressDialog: ProgressDialog? = null
        private set
    /**
     * Non-null only while attached to a host that implements Listener; cleared in onDetach.
     */
    var listener: Listener? = null
        private set

    interface Listener {
        fun onRetry()
        fun onDismiss()
        fun onPanelOpened()
        fun onPanelClosed()
    }

    fun dismissProgress() {
        println("dismissProgress() called")
        progressDialog?.dismiss()
    }

    /**
     * Each put method reuses the existing arguments Bundle or creates one, then returns this for
     * chaining. For example, putString("a", "b").putBoolean("c", true) leaves both keys in one
     * Bundle.
     */
    fun putBoolean(key: String, value: Boolean): BaseFragment {
        println("putBoolean() called with: key = $key, value = $value")
        val bundle = arguments ?: Bundle()
        bundle.putBoolean(key, value)
        arguments = bundle
        return this
    }

    fun putParcelable(key: String, value: Parcelable?): BaseFragment {
        println("putParcelable() called with: key = $key, value = $value")
        val bundle = arguments ?: Bundle()
        bundle.putParcelable(key, value)
        arguments = bundle
        return this
    }

    fun putString(key: String, value: String?): BaseFragment {
        println("putString() called with: key = $key, value = $value")
        val bundle = arguments ?: Bundle()
        bundle.putString(key, value)
        arguments = bundle
        return this
    }

    /**
     * The fragment's simple class name serves as both the tag and the back-stack entry name, so
     * pressing back returns to the current screen.
     */
    open fun replaceFragment(fragment: Fragment) {
        println("replaceFragment() called with: fragment = $fragment")
        val fm: FragmentManager? = parentFragmentManager
        fm?.beginTransaction()
            ?.replace(R.id.container, fragment, fragment::class.java.simpleName)?.addToBackStack(fragment::class.java.simpleName)?.commit()
    }

    /**
     * Logs a Firebase "screen_view" event; screen_class is the runtime subclass name, not
     * BaseFragment.
     */
    fun setScreenName(screenName: String) {
        println("setGAScreenNameInFragment() called with: screenName = $screenName")

        val analytics = AnalyticsHelper.getFirebaseAnalytics(AppContextHolder.context)
        val bundle = Bundle().apply {
            putString("screen_name", screenName)
            putString("screen_class", this@BaseFragment::class.java.name)
        }
        analytics.logEvent("screen_view", bundle)
    }

    /**
     * s is a string resource id; before the view exists, the call does nothing.
     */
    fun setPageTitle(s: Int) {
        println("setPageTitle() called with: s = $s")
        view?.findViewById<TextView>(R.id.pageTitle)?.setText(s)
        view?.findViewById<TextView>(R.id.pageTitle)?.let {
            ViewUtils.applyTitleStyle(it)
        }
    }


    override fun onAttach(context: Context) {
        println("onAttach() called with: context = $context")

        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        println("onCreate() called with: savedInstanceState = $savedInstanceState")
        super.onCreate(savedInstanceState)
        // activity!! throws if called while detached. The dialog is dismissed right away so it
        // starts hidden, can be cancelled, and keeps the screen on while shown.
        progressDialog = AppProgressDialog(activity!!)
        progressDialog?.dismiss()
        progressDialog?.setCancelable(true)
        progressDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        println("onDestroyView() called")

        super.onDestroyView()
        viewDestroyed = true
    }

    override fun onDetach() {
        println("onDetach() called")

        super.onDetach()
        listener = null
        Runtime.getRuntime().gc()
        System.gc()
    }

    override fun onStart() {
        println("onStart() called")

        super.onStart()
        // Rebinds the optional back view on every start so that it triggers the activity's back
        // handling.
        view?.findViewById<View?>(R.id.back)?.setOnClickListener {
            activity?.onBackPressed()
        }
        view?.findViewById<TextView>(R.id.pageTitle)?.let {
            ViewUtils.applyTitleStyle(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        println("onViewCreated() called with: view = $view, savedInstanceState = $savedInstanceState")
        super.onViewCreated(view, savedInstanceState)
    }

    fun showProgress() {
        println("showProgress() called")
        progressDialog?.show()
    }
}
