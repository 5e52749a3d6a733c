/*
 * Persists the access token, refresh token and expiry value in the default MMKV store under
 * literal keys, which each save and get pair must spell alike. Getters return an empty string or 0
 * when nothing was saved.
 */
package com.braberio.watermelon.core.common.manage

import com.tencent.mmkv.MMKV

object TokenManager {
    val token: String? @JvmName("token") get() = getToken()
    val refreshToken: String? @JvmName("refreshToken") get() = getRefreshToken()
    val expiresIn: Long? @JvmName("expiresIn") get() = getExpiresIn()

    fun saveToken(token: String) {
        val mmkv = getMMKV()
        mmkv.encode(
            "http_token_info",
            token
        )
    }

    fun saveRefreshToken(token: String) {
        val mmkv = getMMKV()
        mmkv.encode(
            "http_refresh_token_info",
            token
        )
    }

    fun saveExpiresIn(time: Long) {
        val mmkv = getMMKV()
        mmkv.encode(
            "http_token_expiresIn",
            time
        )
    }

    fun getToken(): String? {
        val mmkv = getMMKV()
        return mmkv.decodeString("http_token_info", "")
    }

    fun getRefreshToken(): String? {
        val mmkv = getMMKV()
        return mmkv.decodeString("http_refresh_token_info", "")
    }

    fun getExpiresIn(): Long? {
        val mmkv = getMMKV()
        return mmkv.decodeLong("http_token_expiresIn", 0)
    }

    /**
     * Clears by writing empty strings and 0 instead of removing the keys, so later reads match a
     * never-saved state.
     */
    fun clearToken() {
        saveToken("")
        saveRefreshToken("")
        saveExpiresIn(0L)
    }

    private fun getMMKV(): MMKV {
        return MMKV.defaultMMKV()
    }
}
