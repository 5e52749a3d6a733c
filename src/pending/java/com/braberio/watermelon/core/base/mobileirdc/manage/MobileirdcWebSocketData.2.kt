package com.braberio.watermelon.core.base.mobileirdc.manage

/**
 * websocket 相关的定义
 */
const val REASON_DESKTOP_LOST = "reason_desktop_lost"//模拟器连接中断
/**
 * Reasons are identified only by their string values, so each value must stay unique; editing the
 * text changes the reason itself, not just its name.
 */
const val REASON_RUN_OUT_OF_TIME = "run_out_of_time"//云手机连接时间到
const val REASON_REQUEST_LAST_DEV_ERROR = "request_last_dev_error"//获取历史dev失败
const val REASON_REQUEST_DEV_ERROR = "request_dev_error"//获取dev失败
const val REASON_LOGIN_ERROR = "login_error"//web登陆失败
const val REASON_EMPTY_DC_LIST = "empty_dc_list"//登陆成功，但是拿不到dc inc_id
const val REASON_CREATE_DESKTOP_ERROR = "create_desktop_error"//服务端创建模拟器失败
const val REASON_CREATE_DESKTOP_TIMEOUT = "create_desktop_timeout"//web 创建模拟器超时
const val REASON_CREATE_SESSION_TIMEOUT_LOGOUT = "create_session_timeout_logout"//web创建会话超时
const val REASON_CREATE_SESSION_ERROR = "create_session_error"//创建会话失败
const val REASON_GET_THIRD_PARTY_TOKEN_ERROR = "get_third_party_token_error"//获取TPT失败
