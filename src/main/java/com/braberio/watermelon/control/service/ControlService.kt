/*
 * Opens two control pages through ARouter paths. One page is started for a result with a fixed
 * request code. The other is opened with a plain navigation.
 */
package com.braberio.watermelon.control.service

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.common.service.IControlService

/**
 * @description 控制模块的页面跳转服务
 */

class ControlService : IControlService {

    override fun init(context: Context?) {
    }

    override fun toKaoPuYun(activity: Activity) {
        // Passing the activity and a request code makes ARouter start the page for a result, which
        // returns to that activity's onActivityResult with code 123456.
        ARouter.getInstance().build("/control/kaopuyun")
            .navigation(activity, 123456)
    }

    override fun toHaimayun() {
        // No activity or request code is passed here, so no result comes back to the caller.
        ARouter.getInstance().build("/control/haimayun").navigation()
    }

}
