/*
 * Keeps a dragged floating toolbar inside its parent and decides when movement counts as a drag.
 */
package com.braberio.open.lx.core;

public final class LxFloatingToolbarHelper {
    private static final float DRAG_THRESHOLD = 2f;

    private LxFloatingToolbarHelper() {
    }

    public static float clampX(float x, int parentWidth, int viewWidth) {
        // A view wider than its parent gets a limit of 0. A parent of 1080 and a view of 200 allow
        // 0 to 880, so 950 clamps to 880.
        float maxX = Math.max(parentWidth - viewWidth, 0);
        return Math.max(0f, Math.min(x, maxX));
    }

    public static float clampY(float y, int parentHeight, int viewHeight) {
        float maxY = Math.max(parentHeight - viewHeight, 0);
        return Math.max(0f, Math.min(y, maxY));
    }

    public static boolean hasDraggedEnough(float downRawX, float downRawY, float rawX, float rawY) {
        // Movement must exceed 2 on either axis; a shift of exactly 2 is not yet a drag.
        return Math.abs(rawX - downRawX) > DRAG_THRESHOLD || Math.abs(rawY - downRawY) > DRAG_THRESHOLD;
    }
}
