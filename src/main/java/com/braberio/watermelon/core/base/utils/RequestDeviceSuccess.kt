/*
 * Callbacks for a device request's success or failure and for stopped playback.
 */
package com.braberio.watermelon.core.base.utils

interface RequestDeviceSuccess {
    // 请求云机成功
    fun onRequestDeviceSuccess()

    // 失败
    fun onRequestDeviceFailed(errorMessage: String)

    // 中断播放
    fun onStopPlay()
}
