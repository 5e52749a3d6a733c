/*
 * Exposes DisPatchCenterManage from Hilt's singleton component, so DispatchService can fetch it
 * through EntryPointAccessors without being injected.
 */
package com.braberio.watermelon.core.data.service

import com.braberio.watermelon.core.data.websocket.dispatch.DisPatchCenterManage

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface DispatchServiceEntryPoint {
    fun disPatchCenterManage(): DisPatchCenterManage
}
