/*
 * Event payload naming the platform type that a connection succeeded on.
 */
package com.braberio.watermelon.core.base.event

import com.braberio.watermelon.core.common.dispatch.PlatformType

data class ConnectSuccessEvent(
    val platformType: PlatformType
)
