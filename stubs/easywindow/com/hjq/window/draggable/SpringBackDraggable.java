// Stand-in for EasyWindow (com.github.getActivity:EasyWindow, not served by Maven Central): lets the
// user drag a floating window; on release it springs back to the nearer side edge.
package com.hjq.window.draggable;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.hjq.window.EasyWindow;

public class SpringBackDraggable {

    public static final int ORIENTATION_HORIZONTAL = 0;

    private final int orientation;
    private float downX;
    private float downY;
    private boolean dragging;

    public SpringBackDraggable(int orientation) {
        this.orientation = orientation;
    }

    /** Whether the touch has become a drag, so the window takes it from its children. */
    public boolean onInterceptTouchEvent(View root, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !dragging) {
            int slop = ViewConfiguration.get(root.getContext()).getScaledTouchSlop();
            dragging = Math.abs(event.getRawX() - downX) > slop || Math.abs(event.getRawY() - downY) > slop;
        }
        return dragging;
    }

    /** Moves the window with the finger; on release puts it against the nearer side edge. */
    public boolean onTouchEvent(EasyWindow<?> window, View root, MotionEvent event) {
        WindowManager.LayoutParams params = window.getWindowParams();
        int screenWidth = root.getResources().getDisplayMetrics().widthPixels;
        int[] location = new int[2];
        root.getLocationOnScreen(location);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                downX = event.getRawX();
                downY = event.getRawY();
                window.moveTo(location[0] + (int) dx, location[1] + (int) dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (orientation == ORIENTATION_HORIZONTAL) {
                    boolean left = location[0] + root.getWidth() / 2 < screenWidth / 2;
                    window.moveTo(left ? 0 : screenWidth - root.getWidth(), params.y);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
