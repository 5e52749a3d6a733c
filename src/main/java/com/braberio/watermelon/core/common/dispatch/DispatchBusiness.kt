package com.braberio.watermelon.core.common.dispatch

// 调度业务类型
object DispatchBusiness {
    /**
     * These are plain Int codes, and 0 is the value for an unknown business type.
     */
    const val UN_KNOW = 0 //未知业务
    const val CLOUD_GAME = 1 //云游戏
    const val CLOUD_PC = 2 //云电脑
    const val CLOUD_PHONE_GAME = 3 //云手机
}
