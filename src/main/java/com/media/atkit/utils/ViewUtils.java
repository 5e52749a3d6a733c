package com.media.atkit.utils;

import android.view.View;

/**
 * 视图坐标换算为画面比例（0~1），横屏
 */
public class ViewUtils {
    public static float getLandscapeX(View view, float x, float y) {
        return view.getWidth() == 0 ? 0 : (x - view.getX()) / view.getWidth();
    }

    public static float getLandscapeY(View view, float x, float y) {
        return view.getHeight() == 0 ? 0 : (y - view.getY()) / view.getHeight();
    }
}
