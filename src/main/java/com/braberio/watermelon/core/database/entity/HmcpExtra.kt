package com.braberio.watermelon.core.database.entity

/**
 * Embedded in the connect config row; packageName defaults to empty.
 * The provider settings the dispatch issues with the device (bid, accessKey, channelId) travel with
 * the config in memory; the row keeps only packageName.
 */
class HmcpExtra {
    var packageName: String = ""
    var bid: String = ""
    var accessKey: String = ""
    var channelId: String = ""
}
