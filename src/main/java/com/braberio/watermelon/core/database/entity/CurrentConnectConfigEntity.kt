/*
 * Room entity for one table row holding the current connection's settings: ids, business kind,
 * platform, queue timing, ping, reconnect flag, server addresses and provider extras. The id
 * defaults to CURRENT_CONNECT_CONFIG_ID, so the DAO's REPLACE insert overwrites that row instead
 * of adding new ones. Nested objects are @Embedded, so their fields become columns of this same
 * table.
 */
package com.braberio.watermelon.core.database.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.braberio.watermelon.core.common.dispatch.PlatformType
import com.braberio.watermelon.core.model.game.Archives

/**
 * 当前连接的配置，收敛到这个类，方便主体使用
 */
@Entity(tableName = "tb_current_connect_config")
class CurrentConnectConfigEntity {

    /**
     * Kept at 0 so each save replaces the single row that the DAO reads with WHERE id=0.
     */
    @PrimaryKey
    var id: Int = CURRENT_CONNECT_CONFIG_ID

    @ColumnInfo
    var clusterId: Int = 0

    @ColumnInfo
    var serverConfigId: Int = 0

    @ColumnInfo
    var serverRoomId: Int = 0

    @ColumnInfo
    var gameId: Int = 0

    @ColumnInfo
    var business: Int = 0

    @ColumnInfo
    var platformType: PlatformType = PlatformType.UN_KNOW

    @Embedded
    var archives: Archives? = null

    @Embedded
    var dispatchEntity: DispatchEntity? = null

    //派发id相关参数
    @ColumnInfo
    var isQueue = false
    @ColumnInfo
    var startQueueTime: Long = 0
    @ColumnInfo
    var finishQueueTime: Long = 0
    @Embedded
    var dispatchQueueEntity: DispatchQueueEntity? = null

    //记录的延迟
    @ColumnInfo
    var pingValue: Float = 0f

    //是否为重连
    @ColumnInfo
    var isReconnect: Boolean = false
    // config 相关
    @ColumnInfo
    var coturn: String = ""
    @ColumnInfo
    var deviceHostName: String = ""
    @ColumnInfo
    var webrtcAddress: String = ""
    @ColumnInfo
    var webrtcAddressBackup: String = ""
    @ColumnInfo
    var irdcWSAddress: String = ""
    @ColumnInfo
    var irdcWSAddressBackup: String = ""
    // 暗通对接中间件 相关
    @Embedded(prefix = "privilio_")
    var priviLioExtra: PriviLioExtra? = null
    /**
     * HmcpExtra also has a packageName field; the privilio_ prefix on priviLioExtra keeps the two
     * packageName columns apart.
     */
    @Embedded
    var hmcpExtra: HmcpExtra? = null
    @Embedded
    var kaoPuGameExtra: KaoPuCloudExtra? = null

    // 腾讯云游戏相关
    @ColumnInfo
    var tencentGameLocalSession: String = ""
    @ColumnInfo
    var tencentGameServerSession: String = ""
    @ColumnInfo
    var target: String = ""

    //是否为云游戏
    fun isCloudGame(): Boolean {
        // Business 1 or 3 counts as a cloud game; 0, 2 (the value reconnect sets for cloud PC) and
        // 4 give false.
        return business == CLOUD_GAME || business == HAI_MA_CLOUD_PHONE_GAME
    }
}
