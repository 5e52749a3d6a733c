/*
 * Exposes ServerRoomManage from Hilt's singleton component, so ServerRoomService can fetch it
 * through EntryPointAccessors without being injected.
 */
package com.braberio.watermelon.core.data.service

import com.braberio.watermelon.core.data.websocket.irdc.ServerRoomManage

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ServerRoomServiceEntryPoint {
    fun serverRoomManage(): ServerRoomManage
}
