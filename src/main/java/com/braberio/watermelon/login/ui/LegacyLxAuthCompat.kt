/*
 * Sends login requests to a separate JSON backend. `requestCode` returns a token, and
 * `loginByCode` must send that token back along with the phone and code. `loginByPassword` needs
 * no earlier step. Every request goes through `post` on the IO dispatcher, and any rejected reply
 * becomes a `LegacyLxAuthException`. Both logins turn the reply's "data" object into
 * `LegacyLxTokens`, and `saveSession` stores that pair in private preferences and copies it into
 * `TokenManager`.
 */
package com.braberio.watermelon.login.ui

import android.content.Context
import android.util.Log
import com.braberio.watermelon.core.common.manage.TokenManager
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

object LegacyLxAuthCompat {
    private const val TAG = "LegacyLxAuthCompat"
    private const val BASE_URL = "https://api.legacy-backend.example/api/"
    private const val PREFS_NAME = "lx_native_session"
    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_REFRESH_TOKEN = "refresh_token"

    @JvmStatic
    fun shouldUseLegacyBackend(flavor: String): Boolean {
        // The comparison is exact and case-sensitive, so "AT" returns false.
        return flavor == "at" || flavor == "gh"
    }

    @JvmStatic
    fun loginUrl(): String = BASE_URL + "auth/login"

    @JvmStatic
    fun codeLoginUrl(): String = BASE_URL + "auth/codeLogin"

    @JvmStatic
    fun requestCodeUrl(): String = BASE_URL + "auth/getLoginCode"

    @Throws(LegacyLxAuthException::class, JSONException::class)
    suspend fun requestCode(phone: String): String {
        val body = JSONObject().apply {
            put("username", phone)
        }
        val data = post(requestCodeUrl(), body)
        // `optString` returns "" when "token" is missing, so a missing token and a blank token
        // both throw.
        return data.optString("token").takeIf { it.isNotBlank() }
            ?: throw LegacyLxAuthException("验证码令牌为空")
    }

    @Throws(LegacyLxAuthException::class, JSONException::class)
    suspend fun loginByPassword(phone: String, password: String): LegacyLxTokens {
        val body = JSONObject().apply {
            put("username", phone)
            put("password", password)
        }
        val data = post(loginUrl(), body)
        return data.toTokens()
    }

    @Throws(LegacyLxAuthException::class, JSONException::class)
    suspend fun loginByCode(phone: String, code: String, token: String): LegacyLxTokens {
        val body = JSONObject().apply {
            put("username", phone)
            put("code", code)
            put("token", token)
        }
        val data = post(codeLoginUrl(), body)
        return data.toTokens()
    }

    @JvmStatic
    fun saveSession(context: Context, accessToken: String, refreshToken: String) {
        // `commit` blocks until the write finishes, so both tokens are stored before the
        // `TokenManager` sync runs.
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_ACCESS_TOKEN, accessToken)
            .putString(KEY_REFRESH_TOKEN, refreshToken)
            .commit()

        // A `TokenManager` failure is only logged and never reaches the caller, so the preferences
        // can hold tokens that `TokenManager` lacks.
        runCatching {
            TokenManager.saveToken(accessToken)
            TokenManager.saveRefreshToken(refreshToken)
        }.onFailure {
            Log.w(TAG, "token manager sync failed", it)
        }
        Log.i(TAG, "legacy session saved, accessToken=${accessToken.take(12)}..., refreshToken=${refreshToken.take(12)}...")
    }

    private suspend fun post(url: String, body: JSONObject): JSONObject = withContext(Dispatchers.IO) {
        Log.i(TAG, "POST $url")
        // Both timeouts are in milliseconds, 15 seconds each. A timeout surfaces as an
        // `IOException`, not a `LegacyLxAuthException`.
        val connection = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 15000
            readTimeout = 15000
            doInput = true
            doOutput = true
            useCaches = false
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
            setRequestProperty("Accept", "application/json")
        }

        try {
            // Closing the writer ends the request body before `responseCode` waits for the reply.
            OutputStreamWriter(connection.outputStream, Charsets.UTF_8).use { writer ->
                writer.write(body.toString())
                writer.flush()
            }

            val responseCode = connection.responseCode
            val responseText = readResponseText(connection)
            Log.i(TAG, "responseCode=$responseCode")
            // A body that is not JSON becomes an empty object whose `optInt("code")` is 0, so the
            // check below throws.
            val json = parseJson(responseText)

            // Both checks must pass: HTTP 200 with body code 500 throws, and so does HTTP 404 with
            // body code 200.
            if (responseCode !in 200..299 || json.optInt("code") != 200) {
                throw LegacyLxAuthException(extractMessage(json, responseText, responseCode))
            }
            // A success with no "data" object yields an empty object, which `toTokens` and
            // `requestCode` then reject.
            json.optJSONObject("data") ?: JSONObject()
        } finally {
            // `disconnect` runs on success and on every exception, including the one thrown above.
            connection.disconnect()
        }
    }

    // Prefers the error stream, which is only present for failed requests.
    @Throws(IOException::class)
    internal fun readResponseText(connection: HttpURLConnection): String {
        // If both streams are null, the text is "" and `parseJson` returns an empty object.
        val stream = connection.errorStream ?: connection.inputStream ?: return ""
        return stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
    }

    internal fun parseJson(responseText: String): JSONObject = try {
        JSONObject(responseText)
    } catch (_: JSONException) {
        JSONObject()
    }

    /**
     * The fallbacks run in order: "message", then "msg", then the raw body, then a fixed text
     * containing the status. For example, a 502 with an empty body yields text ending in "(502)".
     */
    internal fun extractMessage(json: JSONObject, responseText: String, responseCode: Int): String {
        return json.optString("message").takeIf { it.isNotBlank() }
            ?: json.optString("msg").takeIf { it.isNotBlank() }
            ?: responseText.takeIf { it.isNotBlank() }
            ?: "请求失败($responseCode)"
    }

    @Throws(LegacyLxAuthException::class)
    private fun JSONObject.toTokens(): LegacyLxTokens {
        // Only a blank `accessToken` is rejected; `refreshToken` may come back empty.
        val accessToken = optString("accessToken")
        val refreshToken = optString("refreshToken")
        if (accessToken.isBlank()) {
            throw LegacyLxAuthException("登录返回缺少 accessToken")
        }
        return LegacyLxTokens(accessToken, refreshToken)
    }
}
