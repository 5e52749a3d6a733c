package com.braberio.watermelon.core.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IGameDetailService : IProvider {
    fun toGameDetail(context: Context, gameId: String)
}
