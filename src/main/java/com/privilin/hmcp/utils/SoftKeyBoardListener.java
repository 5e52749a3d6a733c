package com.privilin.hmcp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 监听软键盘弹出/收起：根据 Activity 可见区域高度的变化判断。
 * 高度减少超过 KEYBOARD_MIN_HEIGHT 视为弹出，恢复视为收起，变化较小视为悬浮键盘。
 */
public class SoftKeyBoardListener {
    private static final int KEYBOARD_MIN_HEIGHT = 200;
    private static final Map<Activity, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new WeakHashMap<>();

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShowHeight(int height);

        void keyBoardFlowMode();

        void keyBoardHide();
    }

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener old = LISTENERS.remove(activity);
        if (old != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(old);
        }
        if (listener == null) {
            return;
        }
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int rootViewVisibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                int change = rootViewVisibleHeight - visibleHeight;
                if (change == 0) {
                    return;
                }
                if (change > KEYBOARD_MIN_HEIGHT) {
                    listener.keyBoardShowHeight(change);
                } else if (change < -KEYBOARD_MIN_HEIGHT) {
                    listener.keyBoardHide();
                } else {
                    listener.keyBoardFlowMode();
                }
                rootViewVisibleHeight = visibleHeight;
            }
        };
        LISTENERS.put(activity, layoutListener);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
}
