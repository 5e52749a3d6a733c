/*
 * Converts a Dispatch model into an embeddable DispatchEntity, leaving all field mapping to
 * DispatchEntityMapper.
 */
@file:JvmName("DispatchEntityKt")

package com.braberio.watermelon.core.database.entity

import com.braberio.watermelon.core.database.entity.mapper.DispatchEntityMapper
import com.braberio.watermelon.core.model.dispatch.Dispatch

fun Dispatch.asEntity(): DispatchEntity {
    return DispatchEntityMapper.asEntity(this)
}
