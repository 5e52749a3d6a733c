/*
 * Starts the channel's OAID setup at most once per process, only after privacy consent and only
 * when the runtime allows sensitive SDKs.
 */
package com.braberio.watermelon.core.base.utils

import android.content.Context
import com.braberio.watermelon.channel.Channel
import kotlin.jvm.JvmStatic

object PrivacySensitiveSdkGate {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun ensureInitialized(context: Context) {
        if (!PrivacyConsentStore.hasAccepted(context)) {
            return
        }
        if (RuntimeEnvironmentUtils.shouldSkipSensitiveSdkInitialization()) {
            return
        }
        // The volatile flag lets most calls return without locking, and the second check inside
        // the lock stops two threads from both initialising.
        if (initialized) {
            return
        }
        synchronized(this) {
            if (initialized) {
                return
            }
            // If initOAID throws, the flag stays false and the next call tries again.
            runCatching {
                Channel.getDefault().initOAID(context.applicationContext)
            }.onSuccess {
                initialized = true
            }
        }
    }
}
