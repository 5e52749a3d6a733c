/*
 * Implements the login service contract on top of the shared user manager and the login screens.
 * Login state comes only from whether cached user info exists, and the screen a login opens
 * depends on the build flavor constant. Phone-code entry forwards the number straight to its
 * activity.
 */
package com.braberio.watermelon.login.service

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.braberio.watermelon.core.common.constant.AppConstant
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.common.service.ILoginService
import com.braberio.watermelon.login.ui.InputCodeActivity
import com.braberio.watermelon.login.ui.LoginActivity
import com.braberio.watermelon.login.ui.WxLoginActivity

class LoginService : ILoginService {
    override fun init(context: Context?) {}

    override fun isLogin(): Boolean {
        // True whenever a user-info object is cached; no server check is made.
        return UserManager.userInfo != null
    }

    override fun login(context: Context) {
        // Flavors "at" and "gh" open the WeChat login screen; "hl" and any other flavor value open
        // the standard login activity.
        when (AppConstant.FLAVOR) {
            "at" -> WxLoginActivity.start(context)
            "gh" -> WxLoginActivity.start(context)
            "hl" -> LoginActivity.start(context)
            else -> LoginActivity.start(context)
        }
    }

    override fun inputCode(context: Context, phone: String) {
        InputCodeActivity.start(context, phone)
    }

    override fun readPolicy(context: Context) {

    }

    override fun logout(
        context: Context,
        lifecycleOwner: LifecycleOwner?,
        observer: Observer<Boolean>
    ) {

    }
}
