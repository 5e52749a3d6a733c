/*
 * Routes toGameDetail calls to an IGameDetailService that ARouter injects in the init block; the
 * gameId is forwarded without checks, so an empty id reaches the service unchanged.
 */
package com.braberio.watermelon.core.common.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.common.service.IGameDetailService

object GameDetailServiceProvider {
    init {
        ARouter.getInstance().inject(this)
    }

    @Autowired
    lateinit var gameDetailService: IGameDetailService

    fun toGameDetail(context: Context, gameId: String) {
        gameDetailService.toGameDetail(context, gameId)
    }

}
