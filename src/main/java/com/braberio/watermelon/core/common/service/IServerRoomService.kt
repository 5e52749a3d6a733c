package com.braberio.watermelon.core.common.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IServerRoomService : IProvider {
    fun logout()
    fun close()
}
