/*
 * Exposes a login check and the login, code input, policy and logout actions by delegating them to
 * an ILoginService injected by ARouter; Kotlin runs an object's initializer on first access, so
 * the field is filled before any method here runs.
 */
package com.braberio.watermelon.core.common.provider

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.common.service.ILoginService

object LoginServiceProvider {

    init { ARouter.getInstance().inject(this) }

    @Autowired
    lateinit var loginService: ILoginService

    fun isLogin(): Boolean {
        return loginService.isLogin()
    }

    fun login(context: Context) {
        loginService.login(context)
    }

    fun inputCode(context: Context, phone: String) {
        loginService.inputCode(context, phone)
    }

    fun readPolicy(context: Context) {
        loginService.readPolicy(context)
    }

    /**
     * This only returns Unit, so any Boolean result reaches the caller through the observer alone,
     * if the service emits one; lifecycleOwner may be null.
     */
    fun logout(context: Context, lifecycleOwner: LifecycleOwner?, observer: Observer<Boolean>) {
        return loginService.logout(context, lifecycleOwner, observer)
    }


}
