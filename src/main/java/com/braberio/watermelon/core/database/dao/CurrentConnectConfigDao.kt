package com.braberio.watermelon.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.braberio.watermelon.core.database.entity.CurrentConnectConfigEntity

@Dao
interface CurrentConnectConfigDao {

    /**
     * Reads the single row keyed by CURRENT_CONNECT_CONFIG_ID; throws until a row has been
     * stored.
     */
    @Query("SELECT * FROM tb_current_connect_config WHERE id=0")
    fun getCurrentConnectConfig(): CurrentConnectConfigEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCurrentConnectConfig(pokemonInfo: CurrentConnectConfigEntity)

}
