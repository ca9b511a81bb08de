package com.dorvetor.freedownloadvideo

import app.core.RemoteConfigFetchListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Fetches the remote "config" and retries a failed fetch with a growing delay (scale) up to timeout. */
class RemoteConfigHelper {
    var scale = 0.0
    var timeout = 5.0

    fun fetchRemoteConfig(onComplete: () -> Unit) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(RemoteConfigFetchListener(this, onComplete))
    }
}
