/*
 * Adds fixed headers to every request and adds a Bearer Authorization header only when the request
 * host matches AppConstant.DOMIN_OPEN. The fixed headers are JSON content type, Connection: close,
 * the app key, the device OAID and the client type. The token is fetched from the injected
 * TokenManager on every call. Log lines carry the thread's request ID when RequestIdInterceptor is
 * active on the same thread.
 */
package com.braberio.watermelon.core.network.interceptor

import com.braberio.watermelon.channel.Channel
import com.braberio.watermelon.core.common.constant.AppConstant
import com.braberio.watermelon.core.common.manage.TokenManager
import com.orhanobut.logger.Logger
import java.net.URL
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor @Inject constructor(private val tokenManage: TokenManager) :
  Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val requestBuilder = request.newBuilder()

    // addHeader appends, so a Content-Type already on the request is sent alongside this one.
    requestBuilder.addHeader("Content-Type", "application/json")
    // 禁用Keep-Alive，每次请求使用新连接
    requestBuilder.addHeader("Connection", "close")
    requestBuilder.addHeader("X-App-Key", AppConstant.APP_KEY_OPEN)
    val oaid = Channel.getDefault().getOAID()
    requestBuilder.addHeader("X-Device-Id", oaid)
    requestBuilder.addHeader("X-Client-Type", "android")

    // 从请求URL中获取当前请求的domain
    val requestUrl = request.url
    val requestHost = requestUrl.host
    val requestUrlString = requestUrl.toString()

    // 检查请求URL是否匹配 DOMIN_OPEN
    val shouldAddToken = requestHost.isNotEmpty() &&
      AppConstant.DOMIN_OPEN.isNotEmpty() &&
      isDomainMatch(requestHost, AppConstant.DOMIN_OPEN)

    if (shouldAddToken) {
              // 使用 TokenManager 统一管理 token
        val token = tokenManage.getToken()
      val requestId = RequestIdInterceptor.getCurrentRequestId()
      val logPrefix = if (requestId != null) "[$requestId] " else ""
      if (!token.isNullOrEmpty()) {
        // header() replaces any Authorization value already present rather than appending.
        requestBuilder.header("Authorization", "Bearer $token")
        // Only the token length is logged, not the token.
        Logger.d("${logPrefix}HeaderInterceptor: 已添加 Authorization header, token 长度=${token?.length}, host=$requestHost, url=$requestUrlString")
      } else {
        Logger.w("${logPrefix}HeaderInterceptor: token 为空，未添加 Authorization header, host=$requestHost, url=$requestUrlString")
      }
    } else {
      // 如果 host 不匹配，打印调试日志
      val requestId = RequestIdInterceptor.getCurrentRequestId()
      val logPrefix = if (requestId != null) "[$requestId] " else ""
      Logger.d("${logPrefix}HeaderInterceptor: URL 不匹配，未添加 token, host=$requestHost, DOMIN_OPEN=${AppConstant.DOMIN_OPEN}, url=$requestUrlString")
    }

    val newRequest = requestBuilder.build()
    return chain.proceed(newRequest)
  }

  /**
   * 检查请求的host是否匹配 domainOpen
   * @param requestHost 请求的host
   * @param domainOpen 域名或完整URL
   * @return 是否匹配
   */
  private fun isDomainMatch(requestHost: String, domainOpen: String): Boolean {
    // If domainOpen is a full URL, its host is compared case-insensitively with the request host;
    // otherwise the string itself is compared.
    return try {
      // 方法1: 如果domainOpen是完整URL，提取host进行比较
      if (domainOpen.startsWith("http://") || domainOpen.startsWith("https://")) {
        // If URL parsing throws, the fallback accepts the match when either string contains the
        // other.
        val url = URL(domainOpen)
        val domainHost = url.host
        requestHost.equals(domainHost, ignoreCase = true)
      } else {
        // 方法2: 如果domainOpen是域名，直接比较
        requestHost.equals(domainOpen, ignoreCase = true)
      }
    } catch (e: Exception) {
      // 如果URL解析失败，使用简单的字符串匹配
      domainOpen.contains(requestHost, ignoreCase = true) ||
        requestHost.contains(domainOpen, ignoreCase = true)
    }
  }


}
