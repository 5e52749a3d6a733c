/*
 * Result of a WeChat login, with secondary constructors for an error code, a result code, or open
 * and union ids.
 */
package com.braberio.watermelon.core.base.event

data class WXLoginEvent(
    val isSuccess: Boolean,
    val errorCode: Int = 0,
    val openId: String = "",
    val unionId: String = "",
    val wxResultCode: String = ""
) {
    // 错误结果用的事件
    constructor(errorCode: Int) : this(false, errorCode)

    /**
     * A success that carries only the result code; both ids stay empty.
     */
    constructor(wxResultCode: String) : this(true, wxResultCode = wxResultCode)

    // 成功结果用的事件
    constructor(openId: String, unionId: String) : this(true, openId = openId, unionId = unionId)

    /**
     * This form always records errorCode 1, whatever isSuccess is.
     */
    constructor(isSuccess: Boolean) : this(isSuccess, errorCode = 1)
}
