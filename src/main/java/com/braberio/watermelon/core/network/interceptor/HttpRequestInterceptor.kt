/*
 * Forwards HttpLoggingInterceptor output to Logcat at error level, prefixed with the current
 * thread's request ID when one is set.
 */
package com.braberio.watermelon.core.network.interceptor

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

class HttpRequestInterceptor : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
      val requestId = RequestIdInterceptor.getCurrentRequestId()
      val logMessage = if (requestId != null) {
        "[$requestId] $message"
      } else {
        message
      }
      Log.e("HttpRequestInterceptor",logMessage)
    }

}
