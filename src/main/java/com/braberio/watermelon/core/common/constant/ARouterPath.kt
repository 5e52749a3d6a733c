/*
 * Holds the ARouter route paths as top-level string constants, grouped into one region per module.
 * The header comment above gives the group/page and group/folder/page shapes. Each declared page
 * or service must use the same constant as the navigation call that opens it, because ARouter
 * matches only the exact path.
 */
package com.braberio.watermelon.core.common.constant

/**
 * ARouter 路由path 管理
 * [组名/页面名]
 * [组名/文件夹/页面名]
 */

//region module-main
const val MAIN_SERVICE_HOME = "/main/service/home"
const val DIALOG_SERVICE = "/main/service/dialog"
const val MAIN_ACTIVITY_TEST = "/main/activity/test"
const val MAIN_ACTIVITY_HOME = "/main/activity/home"
const val MAIN_ACTIVITY_SEARCH = "/main/activity/search"
const val MAIN_ACTIVITY_BIND_CHANNEL = "/main/activity/bind_channel"
const val MAIN_ACTIVITY_WEB = "/main/activity/web"
const val MAIN_MESSAGE_CENTER = "/main/activity/message_center"
const val MAIN_ACTIVITY_REDEMPTION_CODE = "/main/activity/redemption_code"
const val MAIN_ACTIVITY_SYSTEM_SETTING = "/main/activity/system_setting"
//endregion

//region module-login
const val LOGIN_SERVICE_LOGIN = "/login/service/login"
const val LOGIN_ACTIVITY_LOGIN = "/login/activity/login"
const val LOGIN_ACTIVITY_LOGIN_WX = "/login/activity/loginWx"
const val LOGIN_ACTIVITY_REGISTER = "/login/activity/register"
const val LOGIN_ACTIVITY_INPUT_CODE = "/login/activity/input_code"
const val Login_ACTIVITY_POLICY = "/login/activity/policy"
//endregion

//region module-game-detail
const val GAME_DETAIL_SERVICE_HOME = "/game_detail/service/home"
const val GAME_DETAIL_ACTIVITY_HOME = "/game_detail/activity/home"
//endregion

//region module-core-data
const val CORE_DATA_SERVICE_DISPATCH = "/core_data/service/dispatch"
const val CORE_DATA_SERVICE_SERVER_ROOM = "/core_data/service/server_room"
//endregion

//region module-remote-control
const val REMOTE_CONTROL_SERVICE_CONTROL = "/remote_control/service/control"
/**
 * The control screens use two-segment paths under /control, so ARouter files them under group
 * control, not under remote_control as the service path above is.
 */
const val ACTIVITY_URL_CONTROL_KAOPUYUN = "/control/kaopuyun"
const val ACTIVITY_KEYBOARD_SELECT = "/control/keyboard_select"
const val ACTIVITY_KEYBOARD_EDIT = "/control/keyboard_edit"
const val ACTIVITY_URL_CONTROL_HAIMAYUN = "/control/haimayun"
const val ACTIVITY_URL_CONTROL_PRIVILIO = "/control/privilio"
//endregion
