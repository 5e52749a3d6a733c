/*
 * Extension on UserInfo for the fast play check; it always returns false.
 */
@file:JvmName("ExtKt")

package com.braberio.watermelon.core.base.utils

import com.braberio.watermelon.core.model.login.UserInfo

fun UserInfo.hasFastPlay(): Boolean {
    return false
}
