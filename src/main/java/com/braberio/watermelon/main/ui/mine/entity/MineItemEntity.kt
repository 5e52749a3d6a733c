/*
 * Describes one menu entry on the "mine" page. Each entry holds an icon resource id, a display
 * name, a tag string and a mutable red-badge flag. The companion constants are the tag values that
 * tell entries apart.
 */
package com.braberio.watermelon.main.ui.mine.entity

class MineItemEntity(
    val icon: Int, //图标
    val itemName: String, // 菜单名字
    val tag: String, //标识
    var showRedBadge: Boolean = false //是否显示小红点
) {
    /**
     * Tags are compared as plain strings, so each value must stay distinct. TAG_LOGOUT differs
     * from TAG_EXIT_LOGIN in both text and case.
     */
    companion object {
        //玩家反馈
        const val FEEDBACK = "feedback"

        //联系客服
        const val CONTACT_CUSTOMER_SERVICE = "contact_customer_service"

        //我的云币
        const val TAG_PANGDA_COIN = "pangda_coin"

        //道具商城
        const val CARD_MALL = "card_mall"

        //兑换码
        const val REDEMPTION_CODE = "redemption_code"

        //任务中心
        const val TASK_CENTER = "task_center"

        //系统设置
        const val TAG_SYSTEM_SETTING = "system_setting"

        //关于
        const val TAG_ABOUT_ME = "about_me"

        //客服
        const val TAG_KF = "kf"

        //退出登录
        const val TAG_EXIT_LOGIN = "exit_login"

        //登出登录的tag
        const val TAG_LOGOUT = "LOGOUT"
        //自定义调试页面标识
        const val TAG_TEST = "test"
        //绑定渠道码
        const val BIND_CHANNEL = "bind_channel"
        //绑定手机号
        const val BIND_PHONE = "bind_phone"
    }
}
