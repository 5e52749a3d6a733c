/*
 * Copies a DispatchQueueInfo domain model into a DispatchQueueEntity with no conversion, one field
 * per queue figure.
 */
package com.braberio.watermelon.core.database.entity.mapper

import com.braberio.watermelon.core.database.entity.DispatchQueueEntity
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo

object DispatchQueueEntityMapper : EntityMapper<DispatchQueueInfo, DispatchQueueEntity> {
    /**
     * The fast-queue flag and every wait count and wait time pass through unchanged; the mapper
     * adds no defaults or checks.
     */
    override fun asEntity(domain: DispatchQueueInfo) = DispatchQueueEntity(
        isUseFastQueueProp = domain.isUseFastQueueProp,
        lastUserWaitSecond = domain.lastUserWaitSecond,
        totalNum = domain.totalNum,
        waitFastQueueNum = domain.waitFastQueueNum,
        waitNum = domain.waitNum,
        waitSecond = domain.waitSecond,
        waitVipNum = domain.waitVipNum
    )
}
