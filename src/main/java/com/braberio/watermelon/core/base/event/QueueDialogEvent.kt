/*
 * Pairs a queue dialog action with optional queue info and a game id, both null by default.
 */
package com.braberio.watermelon.core.base.event

import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo

data class QueueDialogEvent(
    val eventType: QueueDialogEventType,
    val dispatchQueueInfo: DispatchQueueInfo? = null,
    val gameId: Int? = null
)
