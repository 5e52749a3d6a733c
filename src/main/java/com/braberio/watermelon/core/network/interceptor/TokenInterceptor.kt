/*
 * Inspects every response that passes through this OkHttp interceptor and reacts to authorization
 * failures signalled either by HTTP status or by a numeric "code" field in a JSON body. A 401 in
 * either place wipes the stored token and user info and sends the app to a login screen. Business
 * code 10103 triggers a blocking token refresh through a separate Retrofit instance, then the
 * original request is replayed once with the new bearer token. Because the body is read to inspect
 * it, the returned response always carries a rebuilt body.
 */
package com.braberio.watermelon.core.network.interceptor

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.channel.Channel
import com.braberio.watermelon.core.base.BaseApplication
import com.braberio.watermelon.core.common.constant.AppConstant
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.network.service.LePlayService
import com.hjq.toast.Toaster
import com.orhanobut.logger.Logger
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.retrofit.adapters.ApiResponseCallAdapterFactory
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.text.Charsets
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Token拦截器：
 * 1) 检测登录过期（401 或业务码 401），清除本地 token/userinfo 并跳转登录页
 * 2) token 过期（业务码 10103）时刷新一次，若刷新成功则透明重试原请求，否则按登录过期处理
 */
@Singleton
class TokenInterceptor @Inject constructor() : Interceptor {

    /**
     * Returns the original or replayed response; session-expiry handling only has side effects and
     * never replaces or throws away the response the caller receives.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response: Response = chain.proceed(request)

        // 读取响应体并判断是否需要特殊处理
        var code = response.code
        val body = response.body
        // string() consumes the one-shot body stream, so from here on only bodyString holds the
        // content; a missing body becomes an empty string, which later parses to business code -1.
        var bodyString = body?.string() ?: ""
        var mediaType = body?.contentType()

        // Non-JSON or code-less bodies yield -1, so for example a plain HTML error page with
        // status 500 takes neither branch below.
        val businessCode = parseBusinessCode(bodyString)

        val logPrefix = getLogPrefix()
        // Either source of 401 is enough, so a 200 response whose JSON says code 401 still logs
        // the user out.
        if (code == 401 || businessCode == 401) {
            handleSessionExpired(logPrefix, "收到 401")

        } else if (businessCode == 10103) {
            // Locking on the singleton makes concurrent 10103 responses refresh one at a time;
            // each waiting thread still performs its own refresh once it enters.
            synchronized(this) {
                Logger.i("${logPrefix}TokenInterceptor: token过期，开始重新获取")
                val newToken = refreshTokenSync()
                if (!newToken.isNullOrEmpty()) {
                    TokenManager.saveToken(newToken)
                    // 验证 token 是否已正确保存
                    val savedToken = TokenManager.getToken()
                    if (savedToken == newToken) {
                        Logger.i("${logPrefix}TokenInterceptor: 新 token 已保存到 TokenManager，长度=${newToken.length}")
                    } else {
                        Logger.e("${logPrefix}TokenInterceptor: token 保存验证失败！保存的token与获取的不一致")
                    }
                    // The old Authorization header is removed before setting the new one so the
                    // replay carries exactly one bearer value.
                    val newRequest = request.newBuilder()
                        .removeHeader("Authorization")
                        .header("Authorization", "Bearer $newToken")
                        .build()
                    // The first response is released before calling proceed again on the same
                    // chain, because OkHttp rejects a new call while the previous response is
                    // still open.
                    response.close()
                    response = chain.proceed(newRequest)
                    code = response.code
                    val newBody = response.body
                    bodyString = newBody?.string() ?: ""
                    mediaType = newBody?.contentType()
                    val newBusinessCode = parseBusinessCode(bodyString)
                    // The replay gets no second refresh: a repeated 10103 is treated like a 401
                    // and ends the session.
                    if (code == 401 || newBusinessCode == 401 || newBusinessCode == 10103) {
                        handleSessionExpired(logPrefix, "刷新后仍未授权")
                    }
                } else {
                    Logger.e("${logPrefix}TokenInterceptor: 刷新 token 失败，返回原响应")
                    // Without a new token the original 10103 response, whose body was already
                    // read, is what gets returned below.
                    handleSessionExpired(logPrefix, "刷新 token 失败")
                }
            }
        }

        // 响应体已被读取，需要重新封装响应体
        val newBody = bodyString.toByteArray(Charsets.UTF_8).toResponseBody(mediaType)
        return response.newBuilder()
            .body(newBody)
            .build()
    }

    private fun parseBusinessCode(bodyString: String): Int {
        return try {
            val json = org.json.JSONObject(bodyString)
            json.optInt("code", -1)
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Clearing happens synchronously on the calling network thread, while toast and navigation are
     * posted to the main looper; failures in either stage are only logged.
     */
    private fun handleSessionExpired(logPrefix: String, reason: String) {
        try {
            TokenManager.clearToken()
            UserManager.clearUserInfo()
            val app = BaseApplication.context
            // 确保在主线程执行跳转
            Handler(Looper.getMainLooper()).post {
                try {
                    Toaster.show("登录已过期，请重新登录")
                    // Flavors "at" and "gh" go to one login route, and every other flavor,
                    // including "hl", goes to the other.
                    val loginPath = when (AppConstant.FLAVOR) {
                        "at", "gh" -> "/login/activity/loginWx"  // AT和GH渠道使用微信登录
                        "hl" -> "/login/activity/login"          // HL渠道使用普通登录
                        else -> "/login/activity/login"          // 默认使用普通登录
                    }
                    Logger.i("${logPrefix}TokenInterceptor: $reason，渠道=${AppConstant.FLAVOR}, 登录路径=$loginPath")
                    // NEW_TASK is needed because navigation starts from the application context
                    // rather than an activity, and CLEAR_TASK drops the existing back stack.
                    val navigation = ARouter.getInstance()
                        .build(loginPath)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation(app)

                    if (navigation != null) {
                        Logger.i("${logPrefix}TokenInterceptor: 成功跳转到登录页面")
                    } else {
                        Logger.e("${logPrefix}TokenInterceptor: ARouter navigation返回null")
                    }
                } catch (e: Exception) {
                    Logger.e("${logPrefix}TokenInterceptor: 跳转登录页面失败: ${e.message}", e)
                }
            }
        } catch (e: Exception) {
            Logger.e("${logPrefix}TokenInterceptor: 处理登录过期失败: ${e.message}", e)
        }
    }
    
    /**
     * 获取日志前缀（包含 requestId）
     */
    private fun getLogPrefix(): String {
        // Yields "[id] " when RequestIdInterceptor reports a current id, otherwise an empty prefix
        // so log lines stay readable.
        val requestId = RequestIdInterceptor.getCurrentRequestId()
        return if (requestId != null) "[$requestId] " else ""
    }

    /**
     * Returns null when there is no refresh token, the call is not ApiResponse.Success,
     * accessToken is absent or empty, or anything throws.
     */
    private fun refreshTokenSync(): String? {
        return try {
            val refresh = TokenManager.getRefreshToken() ?: return null
            val body = JSONObject().apply { put("refreshToken", refresh) }
                .toString()
                .toRequestBody("application/json".toMediaTypeOrNull())

            // The dedicated Retrofit does not include this interceptor, so the refresh request
            // cannot re-enter intercept and recurse.
            val service = lazyRefreshRetrofit.create(LePlayService::class.java)
            // 同步调用刷新接口
            val response = runBlocking {
                // 根据渠道类型选择使用哪个接口
                when (com.braberio.watermelon.core.common.constant.AppConstant.FLAVOR) {
                    "at", "gh" -> service.refreshTokenWithApi(body)
                    else -> service.refreshToken(body)
                }
            }
            val logPrefix = getLogPrefix()
            Logger.i("${logPrefix}TokenInterceptor: 获取新token的response：${response.javaClass.simpleName}")
            if (response is ApiResponse.Success) {
                val payload = response.data // BaseResultV1<Map<String, String>>
                // For example data {"accessToken":""} passes this check but is rejected by the
                // emptiness test below, while data null fails here.
                if (payload.data?.containsKey("accessToken") == true) {
                    val token = payload.data!!["accessToken"] ?: ""
                    if (token.isNotEmpty()) {
                        Logger.i("${logPrefix}TokenInterceptor: 刷新成功，新 token 长度=${token.length}")
                        token
                    } else {
                        Logger.e("${logPrefix}TokenInterceptor: 刷新失败，accessToken 为空")
                        null
                    }
                } else {
                    Logger.e("${logPrefix}TokenInterceptor: 刷新失败，code=${payload.code}, msg=${payload.message}, data中没有accessToken")
                    null
                }
            } else {
                Logger.e("${logPrefix}TokenInterceptor: 刷新失败，响应=$response")
                null
            }
        } catch (e: Exception) {
            val logPrefix = getLogPrefix()
            Logger.e("${logPrefix}TokenInterceptor: 刷新异常=${e.message}")
            null
        }
    }

    companion object {
        // 缓存的轻量 Retrofit，用于刷新 token
        private val lazyRefreshRetrofit: Retrofit by lazy {
            // Built only on the first refresh and reused afterwards; it sends the app key, device
            // id and client type headers on every refresh call.
            val client = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                // 添加RequestId拦截器，确保刷新token的请求也有requestId
                .addInterceptor(RequestIdInterceptor())
                .addInterceptor { chain ->
                    val newRequest = chain.request().newBuilder()
                        .addHeader("X-App-Key", com.braberio.watermelon.core.common.constant.AppConstant.APP_KEY_OPEN)
                        .addHeader("X-Device-Id", Channel.getDefault().getOAID())
                        .addHeader("X-Client-Type", "android")
                        .build()
                    chain.proceed(newRequest)
                }
                // 添加日志拦截器
                .addInterceptor(CoalescingHttpLogger().let { httpForwarderLogger ->
                    HttpLoggingInterceptor(httpForwarderLogger).apply {
                        // HEADERS level logs request and response lines and headers only, so
                        // refresh tokens in the JSON body are not printed.
                        level = HttpLoggingInterceptor.Level.HEADERS   // 控制打印方式
                    }
                })
                .build()

            // The appended slash is required because Retrofit rejects base URLs whose path does
            // not end in "/".
            Retrofit.Builder()
                .baseUrl("${AppConstant.DOMIN_OPEN}/")
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
                .client(client)
                .build()
        }
    }
}
