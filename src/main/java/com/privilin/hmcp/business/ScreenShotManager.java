package com.privilin.hmcp.business;

import com.privilin.hmcp.beans.ScreenShotConfig;

/**
 * 截图：渲染视图每次更换时把新配置交到这里，截图按它取画面
 */
public class ScreenShotManager {
    private ScreenShotConfig mConfig;

    public void setConfig(ScreenShotConfig config) {
        mConfig = config;
    }
}
