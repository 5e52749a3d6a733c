/*
 * Dispatch name with primary and backup addresses, embedded as columns of the connect config row.
 */
package com.braberio.watermelon.core.database.entity

import androidx.room.ColumnInfo

class DispatchEntity(
    @ColumnInfo
    val name: String,
    @ColumnInfo
    val dispatchAddress: String,
    @ColumnInfo
    val dispatchAddressBackUp: String
)
