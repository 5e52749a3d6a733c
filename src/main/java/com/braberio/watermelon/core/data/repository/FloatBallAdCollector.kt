/*
 * Passes each emitted value straight to the wrapped collector, with no filtering, buffering or
 * change.
 */
package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Float ball ad collector
 *
 *  悬浮球广告
 */
internal class FloatBallAdCollector(private val collector: FlowCollector<PayEntranceAppBean>) :
    FlowCollector<PayEntranceAppBean> {
    override suspend fun emit(value: PayEntranceAppBean) {
        collector.emit(value)
    }
}
