package com.braberio.watermelon.core.data.home

import com.braberio.watermelon.core.model.SpareadModule
import com.braberio.watermelon.core.model.SpareadRecords

/**
 * 首页游戏数据模型
 *
 * 包含首页游戏模块信息和对应的游戏记录列表
 *
 */
data class HomeGameData(
    /**
     * 游戏模块信息
     */
    val spareadModule: SpareadModule,

    /**
     * 游戏记录列表
     */
    val spareadRecords: List<SpareadRecords>
)
