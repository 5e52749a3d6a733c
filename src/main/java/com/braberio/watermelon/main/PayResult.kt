package com.braberio.watermelon.main

/**
 * 支付宝 payV2 的返回结果，resultStatus 为 9000 表示支付成功
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
}
