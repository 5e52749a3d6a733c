package com.braberio.watermelon.core.data.websocket.irdc

/**
 * Codes pair with reasons: 456 with close, 457 with logout.
 */
internal const val CODE_CLOSE = 456
internal const val CODE_LOGOUT = 457
internal const val REASON_CLOSE = "close"
internal const val REASON_LOGOUT = "logout"
