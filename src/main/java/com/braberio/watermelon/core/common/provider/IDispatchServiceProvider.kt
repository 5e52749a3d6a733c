/*
 * Gives dispatch control calls one fixed entry point by forwarding each of them to an
 * IDispatchService that ARouter injects when the init block runs.
 */
package com.braberio.watermelon.core.common.provider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.common.service.IDispatchService

object IDispatchServiceProvider {

    init {
        ARouter.getInstance().inject(this)
    }

    @Autowired
    lateinit var dispatchService: IDispatchService


    fun exitDispatch() {
        dispatchService.exitDispatch()
    }

    /**
     * This overload passes the reason string to the service's matching exitDispatch overload,
     * while the no-argument form above calls the other one.
     */
    fun exitDispatch(reason: String) {
        dispatchService.exitDispatch(reason)
    }

    fun onRequestDeviceSuccess() {
        dispatchService.onRequestDeviceSuccess()
    }

    fun retryDispatch() {
        dispatchService.retryDispatch()
    }

    fun reconnectDispatch() {
        dispatchService.reconnectDispatch()
    }
}
