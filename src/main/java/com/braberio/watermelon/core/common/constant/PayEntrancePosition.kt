/*
 * Gives numeric ids for where a payment or advert entrance sits in the app. They are plain Int
 * constants, not an enum, so nothing keeps them unique. The values 21, 22, 58 and 59 each belong
 * to two names. In a Kotlin when over these ids, only the first branch for a shared value is ever
 * taken. The file order does not follow numeric order.
 */
package com.braberio.watermelon.core.common.constant

/**
 * 支付接口 入口位置
 */
object PayEntrancePosition {
    /**
     * Ids 1 to 6 cover the home, user centre, queue prompt and gold recharge entrances. The list
     * then jumps, and HIGH_CONFIG (11) sits before NIGHT_ACTIVITY (9).
     */
    const val HOME_TOP = 1//首页顶部入口
    const val USER_CENTER = 2//个人中心入口
    const val FAST_QUEUE = 3//游戏快速匹配队列卡顿提示
    const val VIP_QUEUE = 4//游戏会员队列卡顿提示
    const val SVIP_QUEUE = 5//排队-智能加速弹窗
    const val ITEM_CARD_PAGE_GOLD_PAY = 6//金币充值->支付宝/微信充值,生成好订单支付
    const val HIGH_CONFIG = 11//高配权益
    const val NIGHT_ACTIVITY = 9//深夜活动
    const val REMOTE_PAGE_BIT_RATE_RECHARGE = 22//远程页面->码率权益->立即充值->会员中心书签页面
    const val VIP_EXPIRES = 14//VIP过期->跳转某个支付页面
    const val VIP_EXPIRING = 13//VIP即将过期->跳转会员中心页面,在页面上浮提示
    /**
     * Has the same value, 22, as REMOTE_PAGE_BIT_RATE_RECHARGE, so code that receives 22 cannot
     * tell these two entrances apart.
     */
    const val HD_VIP = 22  //超清画质会员
    const val STANDBY_DURATION_VIP = 21//待机时长|会员->跳转会员支付功能页面
    const val STANDBY_DURATION_S_VIP = 25//待机时长|SVIP->跳转超级会员支付功能页面
    const val CONNECTED_FOR_MORE_THAN_30_MINUTES = 24//VIP用户有时长->需要在充值页面->上浮游戏时长充值
    const val AFTER_GETTING_OFF_THE_MACHINE = 23//VIP用户有时长->需要在充值页面->用户下机之后携带游戏信息统计
    const val REMOTE_PAGE_INSUFFICIENT_BALANCE = 16
    const val REMOTE_PAGE_GAME_ARCHIVE = 17  //  远程查看结果页面ids游戏档案入口
    const val REMOTE_PAGE_VIP_RECHARGE = 18    //远程查看结果页面ids会员充值入口
    const val REMOTE_PAGE_GAME_DURATION_RECHARGE = 19 //远程查看结果页面ids游戏时长充值入口
    const val REMOTE_PAGE_HANG_UP_RECHARGE = 20 //远程查看结果页面ids挂起充值入口
    /**
     * Shares 21 with STANDBY_DURATION_VIP.
     */
    const val REMOTE_PAGE_STANDBY_TIME = 21 //远程查看结果页面ids待机时长入口
    /**
     * Shares 59 with FIRST_PAY_2.
     */
    const val REMOTE_HANG_UP = 59 // 远程挂起的新充值跳转
    const val REMOTE_PAGE_INSUFFICIENT_BALANCE_COUNTDOWN_TIME = 35 // 远程查看结果页面ids余额不足倒计时入口
    const val REMOTE_PAGE_BLU_RAY_SELECTION_S_VIP = 26 // 远程查看结果页面ids蓝光画质选择跳转S会员
    const val REMOTE_PAGE_FRAME_RATE_SELECTION_60_FRAMES_VIP = 27 // 远程查看结果页面ids帧率选择跳转60帧会员
    const val GAME_DETAILS_PAGE_TOP_RIGHT = 28  //游戏详情-页面ids右上角入口
    const val GAME_DETAILS_PAGE_BANNER = 29  //游戏详情-页面ids Banner入口
    const val LOGIN_DIALOG = 37 // 登录弹窗广告入口
    const val SPLASH_AD = 38 // 闪屏页广告入口

    const val BEFORE_GAME_PLAY_ADVERT_QUEUE = 39 // 排队时游戏广告
    const val BEFORE_GAME_PLAY_ADVERT_TENMIN_TIME = 40 // 游戏前十分钟广告
    const val INSUFFICIENT_BALANCE_ADVERT_TENMIN_TIME = 41 // 余额不足十分钟广告

    const val INSUFFICIENT_BALANCE = 65 // 余额不足入口
    const val NEW_DURATION_PACKAGE_MAIN = 64 // 新增时长套餐入口-主页面
    const val NEW_DURATION_PACKAGE_PLAYER = 367 // 新增时长套餐入口-播放器
    const val SUSPENSION_WINDOW = 61 // 游戏挂起入口

    const val CONNECTION_TIMEOUT_DISCONNECT = 32  //连接超时断开
    const val GAME_CONNECTION_IN_PROGRESS = 33 // 当前在游戏连接中

    const val PLAYING_RECENTLY = 34 // 最近游玩游戏
    /**
     * The six-digit ids from 100001 to 100015 form their own block for shop, user-centre item,
     * carousel and game-levelling entrances. They are spread through the object rather than kept
     * together.
     */
    const val MINE_GAME_LEVELING = 100015 // 我的页-游戏升级
    const val CAROUSEL_MAP_ACTIVITY_PAGE_ITEM = 100004//轮播图-活动页
    const val ADVERTISEMENT_DISPLAY_COUNT_FOR_GAME_DETAIL = 43

    const val XIAO_XIONG_GAME_DETAIL = 47 // 小熊游戏详情
    const val HOME_BANNER_1 = 48 // 首页banner广告1
    const val HOME_BANNER_2 = 49 // 首页banner广告2
    const val HOME_BANNER_3 = 50 // 首页banner广告3

    const val FIRST_PAY_1 = 58 // 首冲广告1
    const val FIRST_PAY_2 = 59 // 首冲广告2
    const val FIRST_PAY_3 = 60 // 首冲广告3
    /**
     * FIRST_PAY and FIRST_PAY_1 have the same value, 58.
     */
    const val FIRST_PAY = 58 // 首冲
    const val HOME_GAME_ITEM = 42 // 主页游戏列表

    // 我的页面权益
    const val MY_PAGE_FUNCTION_MENU = 30
    const val HOME_SHOP_ITEM = 100005//商城-新商城-首页列表点击
    const val TAB_SHOP_ITEM = 100006//商城-新商城-主页tab点击
    const val MINE_SHOP_ITEM = 100007//我的游戏币入口
    const val FILE_SETTING_SHOP_ITEM = 100008 //存档设置界面商品点击
    const val GAME_DETAIL_SHOP_ITEM= 100009// 游戏详情页购买商品
    const val STEAM_FILE_SWITCH_SHOP_ITEM= 100010 //存档开关点击购买
    const val GAME_USER_THE_ACCOUNT_SHOP_ITEM= 100011 //游戏使用账户点击购买
    const val GAME_DETAIL_STEAM_FILE_SHOP_ITEM= 100012 //游戏详情--我的档案，兑换游戏币按钮  --弹出购买游戏币框
    const val GAME_DETAIL_TOP_SHOP_ITEM= 100013 //游戏详情--购买游戏币点击
    const val GAME_DETAIL_DLC_CLICK_SHOP_ITEM= 100014 //游戏详情--点击DLC游戏币兑换
    const val USER_CENTER_PAGE_MEMBER_PRIVILEGE_ITEM = 100001 //我的页面会员权益item入口
    const val USER_CENTER_PAGE_CLOUD_PAY_ITEM = 100002 //我的页面云支付item入口
    const val USER_CENTER_PAGE_ITEM_CARD_MALL_ITEM = 100003 //我的页面账户充值item入口
}
