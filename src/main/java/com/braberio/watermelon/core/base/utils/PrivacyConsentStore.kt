/*
 * Records whether the user accepted the startup agreement. It writes to a private
 * SharedPreferences file and, unless RuntimeEnvironmentUtils says to skip native-backed storage,
 * to the default MMKV instance under privacy_status. MMKV is reached by reflection, and a
 * reflective failure reads as false or is ignored. hasAccepted counts acceptance in either store
 * and copies an MMKV acceptance into the preferences; markAccepted and clear write to both stores.
 */
package com.braberio.watermelon.core.base.utils

import android.content.Context
import kotlin.jvm.JvmStatic

object PrivacyConsentStore {
    private const val PREFS_NAME = "lx_startup_agreement"
    private const val KEY_ACCEPTED = "accepted"

    @JvmStatic
    fun hasAccepted(context: Context): Boolean {
        val preferences = context.applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val storedAccepted = preferences.getBoolean(KEY_ACCEPTED, false)
        val legacyAccepted = if (RuntimeEnvironmentUtils.shouldSkipNativeBackedStorage()) {
            // 跳过原生 MMKV 存储时，仅以本地偏好中的协议状态为准。
            false
        } else {
            readLegacyPrivacyStatus()
        }
        // Example: if the preferences hold false and MMKV holds true, the preferences are set to
        // true and the method returns true, so later calls no longer depend on MMKV.
        if (!storedAccepted && legacyAccepted) {
            preferences.edit().putBoolean(KEY_ACCEPTED, true).apply()
        }
        return storedAccepted || legacyAccepted
    }

    @JvmStatic
    fun shouldShow(context: Context): Boolean = !hasAccepted(context)

    @JvmStatic
    fun markAccepted(context: Context) {
        context.applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_ACCEPTED, true)
            .apply()
        if (!RuntimeEnvironmentUtils.shouldSkipNativeBackedStorage()) {
            writeLegacyPrivacyStatus(true)
        }
    }

    @JvmStatic
    fun clear(context: Context) {
        // clear() removes every key in this preferences file, not only accepted.
        context.applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
        if (!RuntimeEnvironmentUtils.shouldSkipNativeBackedStorage()) {
            writeLegacyPrivacyStatus(false)
        }
    }

    private fun readLegacyPrivacyStatus(): Boolean {
        // A missing class, a missing method or a failed invoke all become false through
        // getOrDefault.
        return runCatching {
            val mmkvClass = Class.forName("com.tencent.mmkv.MMKV")
            val instance = mmkvClass.getMethod("defaultMMKV").invoke(null)
            mmkvClass.getMethod("decodeBool", String::class.java, Boolean::class.javaPrimitiveType)
                .invoke(instance, "privacy_status", false) as Boolean
        }.getOrDefault(false)
    }

    private fun writeLegacyPrivacyStatus(accepted: Boolean) {
        // Failures are swallowed, so MMKV can miss the write while the preferences still change.
        runCatching {
            val mmkvClass = Class.forName("com.tencent.mmkv.MMKV")
            val instance = mmkvClass.getMethod("defaultMMKV").invoke(null)
            mmkvClass.getMethod("encode", String::class.java, Boolean::class.javaPrimitiveType)
                .invoke(instance, "privacy_status", accepted)
        }
    }
}
