/*
 * Mutable holder for a supplier request: event type, game id, platform, archives and string
 * settings, with every string starting empty.
 */
package com.braberio.watermelon.core.base.event

import com.braberio.watermelon.core.common.dispatch.PlatformType
import com.braberio.watermelon.core.model.game.Archives

class SupplierEvent {
    companion object {
        /**
         * This is the only event type code defined here; eventType starts at 0, which matches no
         * defined code.
         */
        const val REQUEST_HAI_MA_DEVICE = 1
    }

    var archives: Archives? = null
    var platformType: PlatformType? = null
    var eventType: Int = 0
    var gameId: Int = 0
    var hmcpPackageName: String = ""
    var hmcpBid: String = ""
    var hmcpAccessKey: String = ""
    var hmcpChannelId: String = ""
    var priviLioPackageName: String = ""
    var priviLioPackageParams: String = ""
}
