/*
 * Maps the IDispatchService contract onto a DisPatchCenterManage taken from the application's Hilt
 * singleton component through DispatchServiceEntryPoint. init must run first. It throws
 * IllegalStateException when the context, or its application context, is null. Every other method
 * calls the lateinit field, so using one before init fails.
 */
package com.braberio.watermelon.core.data.service

import android.content.Context

import com.braberio.watermelon.core.common.service.IDispatchService
import com.braberio.watermelon.core.data.websocket.dispatch.DisPatchCenterManage
import com.braberio.watermelon.core.data.websocket.dispatch.REASON_HMCP_REQUEST_DEV_SUCCESS

import dagger.hilt.android.EntryPointAccessors

class DispatchService: IDispatchService {
    lateinit var disPatchCenterManage: DisPatchCenterManage

    override fun init(context: Context?) {
        context?.applicationContext?.apply {
            // 使用 Hilt 的 EntryPointAccessors 获取 DisPatchCenterManage 实例
            val hiltEntryPoint = EntryPointAccessors.fromApplication(this, DispatchServiceEntryPoint::class.java)
            disPatchCenterManage = hiltEntryPoint.disPatchCenterManage()
        } ?: throw IllegalStateException()
    }

    override fun exitDispatch() {
        disPatchCenterManage.exitDispatch()
    }

    override fun exitDispatch(reason: String) {
        disPatchCenterManage.exitDispatch(reason)
    }

    /**
     * The dispatch session ends through the goodbye exchange with REASON_HMCP_REQUEST_DEV_SUCCESS.
     * closedByUser has no branch for that reason, so the socket just closes.
     */
    override fun onRequestDeviceSuccess() {
        disPatchCenterManage.exitDispatch(REASON_HMCP_REQUEST_DEV_SUCCESS)
    }

    override fun retryDispatch() {
        disPatchCenterManage.retryDispatch()
    }

    override fun reconnectDispatch() {
        // connectDispatch reloads the stored connect config and opens a new socket that replaces
        // the manager's reference.
        disPatchCenterManage.connectDispatch()
    }
}
