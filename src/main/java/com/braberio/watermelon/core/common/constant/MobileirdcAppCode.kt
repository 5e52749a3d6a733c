/*
 * REQUEST_KPY is the request code that ARouterNavigation uses to start the control screens for a
 * result. The other codes are result values in the range 992 to 1000.
 */
package com.braberio.watermelon.core.common.constant

object MobileirdcAppCode {
    const val REQUEST_KPY = 888
    const val TOO_LONG_NOT_CONTROL = 993
    const val RESULT_ON_LEAVE_TEMPORARILY = 1000
    const val RESULT_ON_BACKGROUND = 999
    const val RESULT_ON_GET_OFF = 998
    const val RESULT_RE_TRY_FAILED = 997
    const val RESULT_ABNORMAL_EXIT = 996//异常退出
    const val RESULT_JANUS_AUTO_CLOSE = 996//Janus流自动关闭
    const val RESULT_HANG_UP = 995//挂起
    const val RESULT_INSUFFICIENT_BALANCE = 994//余额不足
    const val RESULT_ON_GET_OFF_LESS_THAN_THREE_MINUTES = 992//下机不足三分钟
}
