/*
 * Declares a Room database with a single entity table at schema version 10, with schema export
 * turned off.
 */
package com.braberio.watermelon.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.braberio.watermelon.core.database.dao.CurrentConnectConfigDao
import com.braberio.watermelon.core.database.entity.CurrentConnectConfigEntity

/**
 * LePlay 数据库
 */
@Database(
    entities = [
        CurrentConnectConfigEntity::class,
    ],
    version = 10,
    exportSchema = false
)
abstract class LePlayDatabase : RoomDatabase() {
    /**
     * Room generates the body of this accessor when it builds the concrete database class.
     */
    abstract fun currentConnectConfigDao(): CurrentConnectConfigDao
}
