/*
 * Holds a single integer constant, 1, for one web page origin.
 */
package com.braberio.watermelon.core.common.constant

object WebFrom {
    const val FROM_REMOTE_KAOPUYUN = 1
}
