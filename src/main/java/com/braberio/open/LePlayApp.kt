package com.braberio.open

import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.channel.Channel
import com.braberio.watermelon.core.base.BaseApplication
import dagger.hilt.android.HiltAndroidApp

/**
 * The app: Hilt's root, the WeChat-login flavour "at", and the router every screen and service
 * provider goes through.
 */
@HiltAndroidApp(BaseApplication::class)
class LePlayApp : Hilt_LePlayApp() {

    override fun getChannel(): String = "at"

    override fun onCreate() {
        super.onCreate()
        Channel.getDefault().init(this, getChannel())
        ARouter.init(this)
    }
}
