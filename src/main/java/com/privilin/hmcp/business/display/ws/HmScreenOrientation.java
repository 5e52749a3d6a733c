package com.privilin.hmcp.business.display.ws;

/**
 * 发给云端的屏幕方向：orientation 为 ROM 侧方向（0 横屏、3 竖屏），rotation 为 Surface.ROTATION_*
 */
public class HmScreenOrientation {
    public int orientation;
    public int rotation;

    public HmScreenOrientation(int orientation, int rotation) {
        this.orientation = orientation;
        this.rotation = rotation;
    }
}
