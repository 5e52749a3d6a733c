package com.braberio.watermelon.core.common.service

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface IControlService : IProvider {
    fun toKaoPuYun(activity: Activity)
    fun toHaimayun()
}
