/*
 * Lists the dispatch actions an ARouter IProvider must implement so that IDispatchServiceProvider
 * can forward to it.
 */
package com.braberio.watermelon.core.common.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IDispatchService : IProvider {
    fun exitDispatch()
    fun exitDispatch(reason: String)
    fun onRequestDeviceSuccess()
    fun retryDispatch()
    fun reconnectDispatch()

}
