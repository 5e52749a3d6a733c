package com.braberio.watermelon.core.common.constant

/**
 * System property lx.server (e.g. "http://127.0.0.1:34567"): when set, it replaces the scheme and
 * host (and port) of a base URL, keeping the URL's path. Unset, the URL stays as given.
 */
object ServerUrl {
    @JvmStatic
    fun of(url: String): String {
        val server = System.getProperty("lx.server")
        if (server.isNullOrEmpty() || url.isEmpty()) return url
        val pathStart = url.indexOf('/', url.indexOf("://").let { if (it < 0) 0 else it + 3 })
        return server.trimEnd('/') + if (pathStart < 0) "" else url.substring(pathStart)
    }
}
