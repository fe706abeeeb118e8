/*
 * Holds at most one listener, and setListener replaces it. Every broadcast asks
 * ConnectivityManager for the active network and calls the listener's matching method.
 */
package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Registered by each screen for CONNECTIVITY_ACTION; tells the screen whether the device is online
 * after every connectivity change.
 */
class ConnectivityReceiver : BroadcastReceiver() {

    interface ConnectivityListener {
        fun onNetworkAvailable()
        fun onNetworkUnavailable()
    }

    private var listener: ConnectivityListener? = null

    fun setListener(listener: ConnectivityListener) {
        this.listener = listener
    }

    fun removeListener(listener: ConnectivityListener) {
        // Compares by identity, so a screen removing itself cannot clear a listener that another
        // screen set afterwards.
        if (this.listener === listener) this.listener = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network this is null, which counts as offline.
        if (manager.activeNetworkInfo?.isConnected == true) {
            listener?.onNetworkAvailable()
        } else {
            listener?.onNetworkUnavailable()
        }
    }
}
