/*
 * Turns a touch stream into relative move deltas, sent as soon as the tracked finger moves, and a
 * tap reported only when that finger lifts. Only the first finger down is tracked. A gesture stops
 * counting as a tap once that finger strays beyond the slop from where it started, or once a
 * second finger lands. Every event is reported as handled.
 */
package cn.normebex.cloudconsole;

import android.view.MotionEvent;

/** Emits movement immediately and uses finger-up as the only tap boundary. */
public final class ResponsiveTouch {
    public interface Output {
        void move(float dx, float dy);
        void tap(float x, float y);
    }

    private final float slop;
    private final Output output;
    private int pointer = -1;
    private float startX;
    private float startY;
    private float lastX;
    private float lastY;
    private boolean multiple;
    private boolean dragged;

    public ResponsiveTouch(float slop, Output output) {
        // Slop is at least 1 px, so tiny jitter never turns a tap into a drag.
        this.slop = Math.max(1f, slop);
        this.output = output;
    }

    public void cancel() {
        pointer = -1;
        multiple = false;
        dragged = false;
    }

    public boolean onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL) {
            cancel();
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            cancel();
            pointer = event.getPointerId(0);
            startX = lastX = event.getX();
            startY = lastY = event.getY();
            return true;
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            multiple = true;
        }

        // After a cancel the tracked pointer is -1, so events until the next ACTION_DOWN fall out
        // here.
        int index = event.findPointerIndex(pointer);
        if (index < 0) {
            return true;
        }
        boolean up = (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
                && event.getPointerId(event.getActionIndex()) == pointer;
        if (action == MotionEvent.ACTION_MOVE || up) {
            // Historical samples only mark a drag; the delta comes from the latest position. So a
            // finger that strayed beyond the slop and came back still does not tap.
            for (int history = 0; history < event.getHistorySize(); history++) {
                classify(event.getHistoricalX(index, history), event.getHistoricalY(index, history));
            }
            float x = event.getX(index);
            float y = event.getY(index);
            move(x, y);
            if (up) {
                // Decided before cancel() clears the flags it reads.
                boolean tap = !dragged && !multiple;
                cancel();
                if (tap) {
                    output.tap(x, y);
                }
            }
        }
        return true;
    }

    private void classify(float x, float y) {
        if (!dragged && Math.hypot(x - startX, y - startY) > slop) {
            dragged = true;
        }
    }

    private void move(float x, float y) {
        classify(x, y);
        float dx = x - lastX;
        float dy = y - lastY;
        if (dx != 0 || dy != 0) {
            output.move(dx, dy);
        }
        lastX = x;
        lastY = y;
    }
}
