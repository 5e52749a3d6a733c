/*
 * Groups string constants used as dialog action identifiers; each key is distinct and lowercase.
 */
package com.braberio.watermelon.main.ui.home.viewmodel

object DialogAction {
    const val ACTION_APP_UPDATE = "app_update"
    const val ACTION_AUTHENTICATION = "first_authentication"
    const val ACTION_FIRST_PAY = "first_pay"
    const val ACTION_PRIVACY = "privacy"
    const val ACTION_PLATFORM_NOTICE = "platform_notice"
    const val ACTION_FINISH = "action_finish"
}
