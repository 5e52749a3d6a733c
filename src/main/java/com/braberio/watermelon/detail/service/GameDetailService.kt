package com.braberio.watermelon.detail.service

import android.content.Context
import com.braberio.watermelon.core.common.service.IGameDetailService
import com.braberio.watermelon.detail.GameDetailActivity

/**
 * @description 游戏详情模块的页面跳转服务
 */
class GameDetailService : IGameDetailService {

    override fun init(context: Context?) {
    }

    override fun toGameDetail(context: Context, gameId: String) {
        GameDetailActivity.start(context, gameId)
    }
}
