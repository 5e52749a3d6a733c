package com.privilin.hmcp.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 监听软键盘弹出/收起：根据 Activity 可见区域高度的变化判断。
 * 高度减少超过 KEYBOARD_MIN_HEIGHT 视为弹出，恢复视为收起，变化较小视为悬浮键盘。
 */
public class SoftKeyBoardListener {
    private static final int KEYBOARD_MIN_HEIGHT = 200;
    /**
     * 值用弱引用：监听器引用着 DecorView，强引用会让 Activity 这个弱键永远不被回收。监听器本身由 DecorView 的
     * ViewTreeObserver 持有，Activity 在时它就在
     */
    private static final Map<Activity, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>> LISTENERS = new WeakHashMap<>();

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShowHeight(int height);

        void keyBoardFlowMode();

        void keyBoardHide();
    }

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        WeakReference<ViewTreeObserver.OnGlobalLayoutListener> old = LISTENERS.remove(activity);
        if (old != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(old.get());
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
        LISTENERS.put(activity, new WeakReference<>(layoutListener));
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
}
