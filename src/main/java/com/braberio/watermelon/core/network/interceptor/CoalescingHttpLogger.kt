/*
 * Logs the output of OkHttp's HttpLoggingInterceptor as boxed blocks, one block per request or
 * response. A line starting with "--> " or "<-- " opens a buffer for the current thread, later
 * lines are appended to it, and an END line triggers the flush. At flush time, JSON-looking body
 * lines are re-indented and every line gets the request ID prefix. Lines that arrive while no
 * buffer is open are printed on their own. The result goes to logcat in chunks.
 */
package com.braberio.watermelon.core.network.interceptor

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 将 HttpLoggingInterceptor 的多行输出合并为一次日志输出。
 * 通过 RequestIdInterceptor 读取到的 currentRequestId，在每行插入 [requestId] 前缀。
 */
class CoalescingHttpLogger : HttpLoggingInterceptor.Logger {
    /**
     * The buffer is per thread because concurrent calls log on different threads, and each call's
     * lines must not mix with another call's lines.
     */
    private val bufferTL: ThreadLocal<StringBuilder?> = ThreadLocal()

    override fun log(message: String) {
        // "--> END" also begins with "--> ", so the isEndLine check keeps it from opening a
        // buffer. A new start line discards any unfinished buffer on the same thread.
        if (isStartLine(message) && !isEndLine(message)) {
            bufferTL.set(StringBuilder())
            bufferTL.get()?.append(message)?.append('\n')
            return
        }
        if (isEndLine(message)) {
            val sb = bufferTL.get() ?: StringBuilder()
            sb.append(message).append('\n')
            flushDecorated(sb)
            // Clearing the buffer makes the next message on this pooled thread start fresh instead
            // of appending to a finished block.
            bufferTL.remove()
            return
        }
        val sb = bufferTL.get()
        if (sb == null) {
            printChunked(decorateSingleLine(message))
        } else {
            sb.append(message).append('\n')
        }
    }

    /**
     * The ID is read when the block is flushed, on the same thread, so it belongs to the call that
     * is logging at that moment.
     */
    private fun currentPrefix(): String {
        val id = RequestIdInterceptor.getCurrentRequestId()
        return if (id != null) "[$id] " else ""
    }

    private fun isStartLine(line: String): Boolean = line.startsWith("--> ") || line.startsWith("<-- ")
    private fun isEndLine(line: String): Boolean = line.startsWith("--> END") || line.startsWith("<-- END")

    private fun flushDecorated(sb: StringBuilder) {
        // Trimming the trailing newline stops split from yielding an empty last element: "a\nb\n"
        // becomes ["a", "b"].
        val content = sb.toString().trimEnd()
        val lines = content.split('\n')
        val prefix = currentPrefix()
        val builder = StringBuilder()
        // 顶部盒子
        builder.append(prefix).append("\u250c\u2500\u2500 Http (coalesced)\n")
        // 第一行起始行
        val first = lines.firstOrNull()?.trim() ?: ""
        builder.append(prefix).append("").append(first).append('\n')
        // 中间内容：若是 JSON，尝试就地格式化；否则原样行
        for (i in 1 until lines.size - 1) {
            val raw = lines[i]
            val pretty = prettyIfJsonNonEscaping(raw)
            if (pretty != null) {
                // JSON gets its own lines and a small header
                val prettyLines = pretty.split('\n')
                builder.append(prefix).append("").append("json:\n")
                for (pl in prettyLines) builder.append(prefix).append("").append(pl).append('\n')
            } else {
                builder.append(prefix).append("").append(raw).append('\n')
            }
        }
        // 结束行
        val last = lines.lastOrNull()?.trim() ?: ""
        builder.append(prefix).append("").append(last).append('\n')
        builder.append(prefix).append("")
        printChunked(builder.toString())
    }

    private fun decorateSingleLine(line: String): String {
        val prefix = currentPrefix()
        val sb = StringBuilder()
        sb.append(prefix).append("\u250c\u2500\u2500 Http (line)\n")
        sb.append(prefix).append("").append(line).append('\n')
        sb.append(prefix).append("")
        return sb.toString()
    }

    /**
     * The check is a plain text heuristic: the trimmed line must start and end with a brace pair
     * or a bracket pair. The text is not parsed to confirm it is JSON.
     */
    private fun prettyIfJsonNonEscaping(text: String): String? {
        val t = text.trim()
        val isJson = (t.startsWith("{") && t.endsWith("}")) || (t.startsWith("[") && t.endsWith("]"))
        if (!isJson) return null
        return tryFormatJsonWithoutReserializing(t)
    }

    // 简单的缩进格式化，不重新序列化，保留字符串里原有的转义
    private fun tryFormatJsonWithoutReserializing(json: String): String? {
        return try {
            val sb = StringBuilder()
            // The scan keeps an indent depth, a flag for being inside a string and a flag for the
            // character right after a backslash. Tracing {"a":1,"b":[2]} gives "{", then "  \"a\":
            // 1,", "  \"b\": [", "    2", "  ]" and "}" on separate lines.
            var indent = 0
            var inString = false
            var escape = false
            for (i in json.indices) {
                val c = json[i]
                // 逃逸处理：当处于字符串中且前一个是反斜杠时，直接按原字符追加
                if (escape) {
                    sb.append(c)
                    escape = false
                    continue
                }
                when (c) {
                    '"' -> {
                        // 切换字符串状态；被转义的引号已在上方处理
                        sb.append(c)
                        inString = !inString
                    }
                    '\\' -> {
                        sb.append(c)
                        // Setting escape only inside strings means an escaped quote is appended
                        // as-is and does not toggle inString.
                        if (inString) escape = true
                    }
                    '{', '[' -> {
                        sb.append(c)
                        if (!inString) {
                            sb.append('\n')
                            indent++
                            repeat(indent) { sb.append("  ") }
                        }
                    }
                    '}', ']' -> {
                        if (!inString) {
                            sb.append('\n')
                            // On unbalanced input the indent can fall below zero, and the line
                            // then gets no indentation.
                            indent--
                            repeat(indent.coerceAtLeast(0)) { sb.append("  ") }
                        }
                        sb.append(c)
                    }
                    ',' -> {
                        sb.append(c)
                        if (!inString) {
                            sb.append('\n')
                            repeat(indent) { sb.append("  ") }
                        }
                    }
                    ':' -> {
                        // A colon outside strings gains a trailing space. A colon inside a string
                        // value such as a URL is copied as it is.
                        if (inString) sb.append(c) else sb.append(": ")
                    }
                    else -> sb.append(c)
                }
            }
            sb.toString()
        } catch (_: Exception) {
            // Returning null makes the caller print the raw line unchanged.
            null
        }
    }

    private fun printChunked(content: String) {
        val tag = "HttpCoalesce"
        // Logcat cuts off entries longer than a few kilobytes, so 8000 characters are written as
        // three entries of 3500, 3500 and 1000.
        val maxSize = 3500
        var start = 0
        while (start < content.length) {
            val end = (start + maxSize).coerceAtMost(content.length)
            val part = content.substring(start, end)
            Log.i(tag, part)
            start = end
        }
    }
}
