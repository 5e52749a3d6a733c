/*
 * Queue status snapshot with counts, wait seconds and fast-queue prop use, embedded in the connect
 * config row through dispatchQueueEntity.
 */
package com.braberio.watermelon.core.database.entity

import androidx.room.ColumnInfo

class DispatchQueueEntity(
    @ColumnInfo
    val isUseFastQueueProp: Boolean,
    @ColumnInfo
    val lastUserWaitSecond: Int,
    @ColumnInfo
    val totalNum: Int,
    @ColumnInfo
    val waitFastQueueNum: Int,
    @ColumnInfo
    val waitNum: Int,
    @ColumnInfo
    val waitSecond: Int,
    @ColumnInfo
    val waitVipNum: Int
)
