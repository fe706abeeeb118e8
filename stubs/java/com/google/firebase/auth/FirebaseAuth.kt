// Stand-in for Firebase Authentication (firebase-auth), which no registry here serves; sign-in
// services are not rebuilt. No one is ever signed in: signOut has nothing to end, and sign-in with
// a provider fails with a clear "not available here" error.
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {

    fun signOut() {}

    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> =
        Tasks.forException(UnsupportedOperationException("Sign-in with ${provider.providerId} is not available here"))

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

        fun build(): OAuthProvider = OAuthProvider(providerId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String): Builder = Builder(providerId)
    }
}
