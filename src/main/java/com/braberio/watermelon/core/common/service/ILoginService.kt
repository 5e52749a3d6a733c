/*
 * Contract for the login service that LoginServiceProvider forwards to; because it extends
 * IProvider, ARouter can find the implementation by this interface type.
 */
package com.braberio.watermelon.core.common.service

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.template.IProvider

interface ILoginService : IProvider {
    // 判断是否登录
    fun isLogin(): Boolean
    fun login(context: Context)
    fun inputCode(context: Context, phone: String)
    fun readPolicy(context: Context)
    fun logout(context: Context, lifecycleOwner: LifecycleOwner?, observer: Observer<Boolean>)
}
