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
}
