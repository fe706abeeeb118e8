// Stand-in for firebase-config-ktx, which no registry here serves: the Kotlin entry points the app
// calls on the Remote Config stand-in.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

class RemoteConfigSettingsBuilder {
    var minimumFetchIntervalInSeconds: Long = 43200
}

fun remoteConfigSettings(init: RemoteConfigSettingsBuilder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings(RemoteConfigSettingsBuilder().apply(init).minimumFetchIntervalInSeconds)
