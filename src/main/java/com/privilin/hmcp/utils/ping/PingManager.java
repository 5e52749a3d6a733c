package com.privilin.hmcp.utils.ping;

import android.content.Context;

/**
 * 网络检测（ping）的管理：播放视图创建时绑定应用 Context，播放释放时停止检测
 */
public class PingManager {
    private static final PingManager INSTANCE = new PingManager();
    private Context mContext;

    public static PingManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * 本 SDK 中没有发起中的检测，停止时无事可做
     */
    public void stop() {
    }
}
