/*
 * Holds the shared Chinese network-error message text.
 */
package com.braberio.watermelon.core.common.constant

object NetworkConstant {
    const val NETWORK_ERROR: String = "网络异常,请稍后再试"
}
