/*
 * Forwards each call to an IControlService that ARouter assigns to the @Autowired field when the
 * init block runs on first use of this object, passing arguments through unchanged.
 */
package com.braberio.watermelon.core.common.provider

import android.app.Activity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.common.service.IControlService

object ControlServiceProvider {
    init {
        ARouter.getInstance().inject(this)
    }

    @Autowired
    lateinit var controlService: IControlService

    fun toKaoPuYun(activity: Activity) {
        controlService.toKaoPuYun(activity)
    }

    fun toHiamyun() {
        controlService.toHaimayun()
    }

}
