/*
 * Detects a Robolectric test runtime; shouldSkipNativeBackedStorage and
 * shouldSkipSensitiveSdkInitialization both return this same check.
 */
package com.braberio.watermelon.core.base.utils

import android.os.Build

import kotlin.jvm.JvmStatic

object RuntimeEnvironmentUtils {

    @JvmStatic
    fun isRobolectric(): Boolean {
        // True when the fingerprint or model equals "robolectric" ignoring case, or when
        // Robolectric's RuntimeEnvironment class loads.
        return Build.FINGERPRINT.equals("robolectric", ignoreCase = true) ||
            Build.MODEL.equals("robolectric", ignoreCase = true) ||
            hasClass("org.robolectric.RuntimeEnvironment")
    }

    @JvmStatic
    fun shouldSkipNativeBackedStorage(): Boolean = isRobolectric()

    @JvmStatic
    fun shouldSkipSensitiveSdkInitialization(): Boolean = isRobolectric()

    private fun hasClass(className: String): Boolean {
        // Any Throwable from loading, not only ClassNotFoundException, counts as the class being
        // absent.
        return try {
            Class.forName(className)
            true
        } catch (throwable: Throwable) {
            false
        }
    }
}
