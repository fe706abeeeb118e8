// Stand-in for Firebase Authentication (firebase-auth), which no registry here serves; sign-in
// services are not rebuilt. Sign-in with a provider signs in this device's own local account for
// that provider (a stable id, no email or name), so the app's code goes on as after a real sign-in.
package com.google.firebase.auth

import android.app.Activity
import android.provider.Settings
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {

    /**
     * Kept only in memory, so it is null again after every process start, unlike Firebase
     * Authentication, which restores the signed-in user on the next run.
     */
    var currentUser: FirebaseUser? = null
        private set

    fun signOut() {
        currentUser = null
    }

    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> {
        val device = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        val user = LocalUser("${provider.providerId}:$device")
        currentUser = user
        return Tasks.forResult(object : AuthResult { override val user = user })
    }

    private class LocalUser(override val uid: String) : FirebaseUser() {
        override val email: String? = null
        override val displayName: String? = null
        override val isAnonymous = false
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

interface AuthResult {
    val user: FirebaseUser?
}

abstract class FirebaseUser {
    abstract val uid: String
    abstract val email: String?
    abstract val displayName: String?
    abstract val isAnonymous: Boolean
}

class OAuthProvider private constructor(val providerId: String) {

    class Builder internal constructor(private val providerId: String) {
        private val scopes = ArrayList<String>()
        private val customParameters = HashMap<String, String>()

        fun setScopes(scopes: List<String>): Builder = apply { this.scopes.addAll(scopes) }

        fun addCustomParameter(key: String, value: String): Builder = apply { customParameters[key] = value }

        /**
         * The scopes and custom parameters are dropped here, while Firebase passes them on to the
         * provider's sign-in page.
         */
        fun build(): OAuthProvider = OAuthProvider(providerId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String): Builder = Builder(providerId)
    }
}
