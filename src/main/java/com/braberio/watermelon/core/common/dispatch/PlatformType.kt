package com.braberio.watermelon.core.common.dispatch

// 平台类型
enum class PlatformType(val type: Int){
    /**
     * Each entry carries a fixed code, not its ordinal; DIS_PATCH_CENTER uses 999, outside the 0–8
     * run.
     */
    UN_KNOW(0), //未知平台
    BUKA_CLOUD_PC(1), //布卡云电脑
    BUKA_CLOUD_GAME(2), //布卡云游戏
    TENCENT_CLOUD_GAME(3), //腾讯云游戏
    TENCENT_PHONE_GAME(4), //腾讯云手机
    EASY_PLAYER_CLOUD_GAME(5), //Esay云游
    KAO_PU_PLAYER_CLOUD_GAME(6), //靠谱云游
    HAI_MA_PLAYER_CLOUD_GAME(7), //海马云游
    AN_TONG_PLAYER_CLOUD_GAME(8), //暗桶云游
    DIS_PATCH_CENTER(999), //调度中心(远程)
    ;
}
