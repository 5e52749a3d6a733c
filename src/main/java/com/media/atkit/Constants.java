package com.media.atkit;

public class Constants {
    public static final String TAG = "PriviLioSDK";
    public static boolean IS_DEBUG = false;
    public static boolean AK_DEBUG = false;
    public static boolean IS_TV = false;
    public static boolean IS_PSP = false;
    // PlayParty 访客模式
    public static boolean isPlayPartyVisitors = false;
    // 重建会话的信号标志位
    public static boolean isReconnect = false;
    // 首帧已到
    public static boolean firstFrame = false;
    // 控制权变化后发起的查询
    public static boolean POWER_CHANGE_QUERY = false;
    // 云电脑需要重连
    public static boolean cloudpcNeedRetryConnect = false;
}
