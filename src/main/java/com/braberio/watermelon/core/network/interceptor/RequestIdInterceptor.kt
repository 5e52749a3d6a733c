/*
 * Gives each call an ID "#NNN-xxxxxxxx" held in a thread-local while chain.proceed runs. Other
 * interceptors and loggers on that thread read it through getCurrentRequestId. The counter lives
 * in the companion, so numbering is shared by all instances.
 */
package com.braberio.watermelon.core.network.interceptor

import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求ID生成拦截器
 * 使用短ID格式 #001-xxxxxxxx 等，便于快速对齐请求与响应日志
 */
class RequestIdInterceptor : Interceptor {

  companion object {
    private val requestIdThreadLocal = ThreadLocal<String>()
    private val requestCounter = AtomicLong(0)

    /**
     * 获取当前请求的ID
     */
    fun getCurrentRequestId(): String? {
      return requestIdThreadLocal.get()
    }

    /**
     * 清除当前请求的ID
     */
    fun clearRequestId() {
      requestIdThreadLocal.remove()
    }
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()

    // 生成短请求ID（格式：#001-xxxxxxxx 等）
    val requestId = generateRequestId()

    // 将请求ID存储到ThreadLocal
    requestIdThreadLocal.set(requestId)

    // The finally block clears the ID even when proceed throws, so a reused thread carries no
    // stale ID into its next call.
    return try {
      // 执行请求
      chain.proceed(request)
    } finally {
      // 清除请求ID
      requestIdThreadLocal.remove()
    }
  }

  /**
   * 生成短请求ID
   * 格式：递增序号 + UUID 前 8 位，如 #001-xxxxxxxx
   */
  private fun generateRequestId(): String {
    val counter = requestCounter.incrementAndGet()
    // The first 8 characters of a random UUID string are used.
    val uuidPrefix = UUID.randomUUID().toString().substring(0, 8)
    // %03d pads to three digits but keeps growing beyond them, e.g. counter 7 gives "#007-…" and
    // 1234 gives "#1234-…".
    return "#%03d-%s".format(counter, uuidPrefix)
  }
}
