/*
 * Writes one boxed log entry per HTTP call that combines method, URL, status, elapsed time,
 * request headers with Authorization masked, and previews of the request and response bodies.
 * Every line carries the ID that RequestIdInterceptor stores for the current thread. intercept
 * builds the request previews before proceeding. On success it peeks the response and calls
 * logPretty; on any throwable it calls logError and rethrows. Both log builders indent content
 * through appendMultiline and emit the text through printChunked, which splits it into several
 * Log.i entries.
 */
package com.braberio.watermelon.core.network.interceptor

import android.util.Log
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/**
 * 输出一份“请求+响应”的汇总日志，并与 RequestIdInterceptor 保持同一个 [#xxx] 标识，
 * 便于在同一处看到完整链路。
 *
 * 注意：
 * - 请求体与响应体仅打印有限长度的预览；
 * - JSON 仅做简单缩进（手写），不引入额外序列化器。
 */
class CorrelatedSummaryInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val startNs = System.nanoTime()
    // Read from RequestIdInterceptor's thread-local, so it is non-null only while this runs on the
    // same thread inside that interceptor's proceed; otherwise the prefix is empty.
    val requestId = RequestIdInterceptor.getCurrentRequestId()
    val prefix = if (requestId != null) "[$requestId] " else ""

    val method = request.method
    val url = request.url.toString()
    val reqHeadersPreview = buildRequestHeadersPreview(request)
    // Built before proceed so the failure log can still show the request body.
    val reqBodyPreview = buildRequestBodyPreview(request)

    return try {
      val response = chain.proceed(request)
      // Elapsed time covers everything downstream of this interceptor, including the network
      // exchange.
      val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
      val code = response.code
      // The response body is peeked rather than read, so the Response returned below still has its
      // full body for the caller.
      val respBodyPreview = buildResponseBodyPreview(response)
      logPretty(
        prefix = prefix,
        method = method,
        url = url,
        code = code,
        tookMs = tookMs,
        reqHeaders = reqHeadersPreview,
        reqPreview = reqBodyPreview,
        respPreview = respBodyPreview
      )
      response
    } catch (t: Throwable) {
      val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
      logError(prefix, method, url, tookMs, reqBodyPreview, t)
      // The original throwable is rethrown, so logging never changes what the caller sees.
      throw t
    }
  }

  private fun logPretty(
    prefix: String,
    method: String,
    url: String,
    code: Int,
    tookMs: Long,
    reqHeaders: String,
    reqPreview: String,
    respPreview: String
  ) {
    val tag = "HttpSummary"
    // A preview that was cut at maxLen ends in "..." and so never passes the bracket check; it is
    // logged unindented.
    val prettyReq = prettyIfJsonNonEscaping(reqPreview) ?: reqPreview
    val prettyResp = prettyIfJsonNonEscaping(respPreview) ?: respPreview
    val sb = StringBuilder()
    sb.append("$prefix┌── Summary\n")
    sb.append("$prefix├─ $method $url\n")
    sb.append("$prefix├─ Status: ${code}    Time: ${tookMs}ms\n")
    sb.append("$prefix├─ Request Headers:\n")
    appendMultiline(sb, prefix, if (reqHeaders.isEmpty()) "<no-headers>" else reqHeaders)
    sb.append("$prefix├─ Request Body:\n")
    appendMultiline(sb, prefix, prettyReq)
    sb.append("$prefix├─ Response Body:\n")
    appendMultiline(sb, prefix, prettyResp)
    sb.append("$prefix└── end\n")
    printChunked(tag, sb.toString())
  }

  private fun logError(
    prefix: String,
    method: String,
    url: String,
    tookMs: Long,
    reqPreview: String,
    t: Throwable
  ) {
    val tag = "HttpSummary"
    val sb = StringBuilder()
    sb.append("$prefix┌── Summary\n")
    sb.append("$prefix├─ $method $url\n")
    // The failure entry has no status, request headers or response body, only the request body
    // preview and the exception message (printed as "null" when absent).
    sb.append("$prefix├─ FAILED    Time: ${tookMs}ms\n")
    sb.append("$prefix├─ Request:\n")
    appendMultiline(sb, prefix, reqPreview)
    sb.append("$prefix├─ Error: ${t.message}\n")
    sb.append("$prefix└── end\n")
    printChunked(tag, sb.toString())
  }

  private fun buildRequestBodyPreview(request: Request, maxLen: Int = 1024): String {
    // A request without a body, such as a typical GET, shows "<no-body>".
    val body = request.body ?: return "<no-body>"
    return try {
      val buffer = Buffer()
      // The whole body is serialised into memory; maxLen is applied only after decoding.
      body.writeTo(buffer)
      // The charset comes from the Content-Type parameter, else UTF-8.
      val charset = body.contentType()?.charset(DEFAULT_CHARSET) ?: DEFAULT_CHARSET
      val content = buffer.readString(charset)
      trimForPreview(content, maxLen)
    } catch (e: Exception) {
      "<unavailable>"
    }
  }

  private fun buildResponseBodyPreview(response: Response, maxLen: Int = 2048): String {
    return try {
      // The limit here counts bytes, so at most 2048 characters reach trimForPreview and a longer
      // body ends without the "..." marker.
      val snapshot = response.peekBody(maxLen.toLong())
      trimForPreview(snapshot.string(), maxLen)
    } catch (e: Exception) {
      "<unavailable>"
    }
  }

  private fun buildRequestHeadersPreview(request: Request): String {
    val headers = request.headers
    // An empty result makes logPretty print "<no-headers>". Only headers present when the request
    // reaches this interceptor are shown.
    if (headers.size == 0) return ""
    val sb = StringBuilder()
    for (i in 0 until headers.size) {
      val name = headers.name(i)
      // 不在日志中输出凭证
      val value = if (name.equals("Authorization", ignoreCase = true)) "***" else headers.value(i)
      sb.append(name).append(": ").append(value).append('\n')
    }
    // trimEnd drops the trailing newline so appendMultiline adds no blank line.
    return sb.toString().trimEnd()
  }

  private fun trimForPreview(text: String, maxLen: Int): String {
    // Every whitespace run, including newlines, becomes one space, e.g. "{\n  \"a\": 1\n}" becomes
    // "{ \"a\": 1 }", so multi-line bodies are flattened before any JSON indenting.
    val normalized = text.replace(Regex("\\s+"), " ").trim()
    return if (normalized.length <= maxLen) normalized else normalized.substring(0, maxLen) + "..."
  }

  private fun appendMultiline(sb: StringBuilder, prefix: String, content: String) {
    // Each line gets the prefix and a "│ " gutter; empty content still yields one gutter line.
    val lines = content.split('\n')
    lines.forEach { line ->
      sb.append(prefix).append("│ ").append(line).append('\n')
    }
  }

  private fun prettyIfJsonNonEscaping(text: String): String? {
    val trimmed = text.trim()
    // Only the first and last characters are checked, with no validation of the content between
    // them.
    return if ((trimmed.startsWith("{") && trimmed.endsWith("}")) ||
      (trimmed.startsWith("[") && trimmed.endsWith("]"))
    ) {
      tryFormatJsonWithoutReserializing(trimmed)
    } else null
  }

  /**
   * A single pass that tracks whether it is inside a quoted string, so braces, commas and colons
   * inside values are copied unchanged. For example {"a":[1,2]} becomes lines "{", "  \"a\": [", "
   * 1,", "    2", "  ]", "}".
   */
  private fun tryFormatJsonWithoutReserializing(json: String): String? {
    return try {
      val sb = StringBuilder()
      var indent = 0
      var inString = false
      var escape = false
      var i = 0
      while (i < json.length) {
        val ch = json[i]
        // The character after a backslash inside a string is copied literally, so \" does not end
        // the string.
        if (escape) {
          sb.append(ch)
          escape = false
          i++
          continue
        }
        when (ch) {
          '\\' -> {
            sb.append(ch)
            // Outside a string a backslash is only copied.
            if (inString) escape = true
          }
          '"' -> {
            sb.append(ch)
            inString = !inString
          }
          '{', '[' -> {
            sb.append(ch)
            if (!inString) {
              sb.append('\n')
              indent++
              appendIndent(sb, indent)
            }
          }
          '}', ']' -> {
            if (!inString) {
              sb.append('\n')
              // Unbalanced closers can drive indent negative; the printed indent is clamped at
              // zero.
              indent--
              appendIndent(sb, indent.coerceAtLeast(0))
            }
            sb.append(ch)
          }
          ',' -> {
            sb.append(ch)
            if (!inString) {
              sb.append('\n')
              appendIndent(sb, indent)
            }
          }
          ':' -> {
            if (inString) {
              sb.append(ch)
            } else {
              // A structural colon gets one trailing space.
              sb.append(':').append(' ')
            }
          }
          else -> sb.append(ch)
        }
        i++
      }
      sb.toString()
    } catch (_: Exception) {
      null
    }
  }

  private fun appendIndent(sb: StringBuilder, level: Int) {
    repeat(level) { sb.append("  ") }
  }

  private fun printChunked(tag: String, content: String) {
    // Content is logged in 3500-character pieces that may split a line, e.g. 8000 characters give
    // pieces of 3500, 3500 and 1000.
    val maxLen = 3500
    var start = 0
    while (start < content.length) {
      val end = (start + maxLen).coerceAtMost(content.length)
      Log.i(tag, content.substring(start, end))
      start = end
    }
  }

  companion object {
    /**
     * Fallback charset for request bodies whose Content-Type names none.
     */
    private val DEFAULT_CHARSET: Charset = Charset.forName("UTF-8")
  }
}
