/*
 * Reports whether the current user has the Blu-ray tier and opens the membership page for
 * recharging it.
 */
package com.braberio.watermelon.control.utils

import com.braberio.watermelon.channel.Channel
import com.braberio.watermelon.core.common.constant.toMemberPrivilegePage
import com.braberio.watermelon.core.common.manage.UserManager

object BlueRayVipAccessHelper {
    
    fun hasBlueRayAccess(): Boolean {
        // Elvis binds tighter than the comparison, so this reads as (level ?: 0) > 1: no user
        // gives 0 and false, and level 2 gives true.
        return UserManager.getUserInfo()?.level ?: 0 > 1
    }

    
    fun openBlueRayRecharge() {
        toMemberPrivilegePage(Channel.getDefault().isFreeTimeChannel, 1)
    }

}
