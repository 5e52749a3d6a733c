/*
 * Fills a connection config from a reconnect state and a server list entry, changing only the
 * object in memory; storing it needs a separate DAO insert. Ids and addresses are copied first,
 * then the isCloudGame branch sets business and, for cloud games, the platform.
 */
@file:JvmName("CurrentConnectConfigEntityExtKt")

package com.braberio.watermelon.core.database.entity

import com.braberio.watermelon.core.common.dispatch.PlatformType
import com.braberio.watermelon.core.model.config.ServerListBean
import com.braberio.watermelon.core.model.dispatch.CloudGameReconnectState

fun CurrentConnectConfigEntity.insertCloudGameReconnectInfo(
    cloudGameReconnectState: CloudGameReconnectState,
    serverListBean: ServerListBean
) {
    val configId = cloudGameReconnectState.configId
    val cloudGameId = cloudGameReconnectState.gameId
    val roomId = cloudGameReconnectState.roomId
    isReconnect = true
    serverConfigId = configId
    serverRoomId = roomId
    irdcWSAddress = serverListBean.wsAddress
    irdcWSAddressBackup = serverListBean.wsBakAddress
    webrtcAddress = serverListBean.webrtcAddress
    webrtcAddressBackup = serverListBean.webrtcBakAddress
    // An isCloudGame of 0 stops here with business 2, leaving gameId and platformType unchanged.
    if (cloudGameReconnectState.isCloudGame == 0) {
        // 派发中云pc为 2
        business = 2
        return
    } else {
        gameId = cloudGameId
        business = CLOUD_GAME
        // The first switch equal to 1 wins: tecentSwitch 0, easyPlayerGameSwitch 1 and
        // kaoPuYunSwitch 1 give EASY_PLAYER_CLOUD_GAME. With all switches off, the result is
        // BUKA_CLOUD_GAME.
        platformType = when {
            serverListBean.tecentSwitch == 1 -> PlatformType.TENCENT_CLOUD_GAME
            serverListBean.easyPlayerGameSwitch == 1 -> PlatformType.EASY_PLAYER_CLOUD_GAME
            serverListBean.kaoPuYunSwitch == 1 -> PlatformType.KAO_PU_PLAYER_CLOUD_GAME
            else -> PlatformType.BUKA_CLOUD_GAME
        }
    }
}
