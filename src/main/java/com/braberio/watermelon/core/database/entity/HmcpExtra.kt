package com.braberio.watermelon.core.database.entity

/**
 * Embedded in the connect config row; packageName defaults to empty.
 */
class HmcpExtra {
    var packageName: String = ""
}
