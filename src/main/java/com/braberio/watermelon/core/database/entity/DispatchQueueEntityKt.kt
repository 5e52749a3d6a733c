/*
 * Converts DispatchQueueInfo into an embeddable DispatchQueueEntity, leaving all field mapping to
 * DispatchQueueEntityMapper.
 */
@file:JvmName("DispatchQueueEntityKt")

package com.braberio.watermelon.core.database.entity

import com.braberio.watermelon.core.database.entity.mapper.DispatchQueueEntityMapper
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo

fun DispatchQueueInfo.asEntity(): DispatchQueueEntity {
    return DispatchQueueEntityMapper.asEntity(this)
}
