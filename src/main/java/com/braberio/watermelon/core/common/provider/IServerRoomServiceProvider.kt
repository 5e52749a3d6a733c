/*
 * Forwards logout and close to an IServerRoomService that ARouter injects on first use of this
 * object; each call goes through the lateinit field, which throws if injection left it unset.
 */
package com.braberio.watermelon.core.common.provider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.common.service.IServerRoomService

object IServerRoomServiceProvider {
    init {
        ARouter.getInstance().inject(this)
    }

    @Autowired
    lateinit var serverRoomService: IServerRoomService

    fun logout() {
        serverRoomService.logout()
    }

    fun close() {
        serverRoomService.close()
    }


}
