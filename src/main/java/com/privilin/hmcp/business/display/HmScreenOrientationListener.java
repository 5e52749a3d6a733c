package com.privilin.hmcp.business.display;

/**
 * 系统屏幕方向变化，orientation 为 Surface.ROTATION_*
 */
public interface HmScreenOrientationListener {
    void onScreenOrientationChanged(int orientation);
}
