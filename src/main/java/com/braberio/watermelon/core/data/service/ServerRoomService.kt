/*
 * Maps IServerRoomService onto a ServerRoomManage fetched through ServerRoomServiceEntryPoint.
 * init must run first with a non-null context that has an application context, or it throws
 * IllegalStateException. logout asks the server to log out, while close shuts an OPEN socket at
 * once with code 456 and reason close.
 */
package com.braberio.watermelon.core.data.service

import android.content.Context

import com.braberio.watermelon.core.common.service.IServerRoomService
import com.braberio.watermelon.core.data.websocket.irdc.ServerRoomManage

import dagger.hilt.android.EntryPointAccessors

class ServerRoomService : IServerRoomService {
    lateinit var serverRoomManage: ServerRoomManage

    override fun init(context: Context?) {
        context?.applicationContext?.apply {
            // 使用 Hilt 的 EntryPointAccessors 获取 ServerRoomManage 实例
            val hiltEntryPoint = EntryPointAccessors.fromApplication(this, ServerRoomServiceEntryPoint::class.java)
            serverRoomManage = hiltEntryPoint.serverRoomManage()
        } ?: throw IllegalStateException()
    }

    override fun logout() {
        serverRoomManage.logout()
    }

    override fun close() {
        serverRoomManage.closeWebSocket()
    }
}
