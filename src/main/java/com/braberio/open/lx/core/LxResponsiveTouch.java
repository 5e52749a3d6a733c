/*
 * Turns finger touches on a streaming player view into remote mouse input. Each attached player
 * gets a ResponsiveTouch recognizer: its moves go to LxMouseMotion, and its taps become a
 * left-button press and release. attach installs this object as the view's touch listener and
 * dispose removes it, so onTouch only runs while a player is attached. The player's touch mode is
 * read on every event and decides whether the event is handled and how a tap is placed.
 */
package com.braberio.open.lx.core;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.normebex.cloudconsole.ResponsiveTouch;

import com.media.atkit.AbsIjkVideoView;
import com.media.atkit.enums.TouchMode;
import com.privilin.hmcp.proto.GSSDK;
import com.media.atkit.utils.TouchUtil;

public final class LxResponsiveTouch implements View.OnTouchListener {
    private AbsIjkVideoView player;
    private ResponsiveTouch gesture;
    /**
     * Last touch mode seen in onTouch. It is null after dispose, so the first event for a new
     * player always counts as a mode change.
     */
    private TouchMode mode;

    /**
     * Attaching the same player again does nothing. Any other value first tears down the old
     * player, and null leaves nothing attached.
     */
    public void attach(AbsIjkVideoView next) {
        if (next == player) return;
        dispose();
        player = next;
        if (player == null) return;
        // A new recognizer is built for each player and is given that view's scaled touch slop in
        // pixels.
        gesture = new ResponsiveTouch(ViewConfiguration.get(player.getContext())
                .getScaledTouchSlop(), new ResponsiveTouch.Output() {
            @Override
            public void move(float x, float y) {
                LxMouseMotion.move(player, x, y);
            }
            @Override public void tap(float x, float y) {
                // Taps are ignored in slide mode and while LxMouseMotion reports the left button
                // as held.
                if (mode == TouchMode.TOUCH_MODE_SCREEN_SLIDE
                        || LxMouseMotion.leftHeld(player)) return;
                // In screen mode the tap point is first fed to the player's TouchUtil, and only
                // then is the click sent.
                if (mode == TouchMode.TOUCH_MODE_SCREEN)
                    positionScreenTap(x, y);
                // A press followed by a release forms a single left click.
                player.sendMouseEvent(true,
                        GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT);
                player.sendMouseEvent(false,
                        GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT);
            }
        });
        player.setOnTouchListener(this);
    }

    public void cancel() {
        if (gesture != null) gesture.cancel();
    }

    public void dispose() {
        cancel();
        if (player != null) player.setOnTouchListener(null);
        player = null;
        gesture = null;
        mode = null;
    }

    @Override public boolean onTouch(View view, MotionEvent event) {
        // Only the first pointer's tool type is checked. Mouse and stylus input is returned
        // unhandled.
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                || event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS)
            return false;
        TouchMode current = player.getTouchMode();
        // A mode change cancels any gesture in progress, so that gesture does not continue under
        // the new mode.
        if (mode != current) {
            cancel();
            mode = current;
        }
        // Returning false for any other mode lets the view handle the event itself.
        if (mode != TouchMode.TOUCH_MODE_MOUSE
                && mode != TouchMode.TOUCH_MODE_SCREEN
                && mode != TouchMode.TOUCH_MODE_SCREEN_SLIDE)
            return false;
        // Asks the framework to deliver this gesture's events without batching them.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            view.requestUnbufferedDispatch(event);
        return gesture.onTouch(event);
    }

    /**
     * Feeds the point to TouchUtil as a down in slide mode, then as a move in screen mode. The
     * finally block always sends a cancel in slide mode, restores the previous mode and recycles
     * the event, even if a step throws.
     */
    private void positionScreenTap(float x, float y) {
        TouchUtil touch = player.mTouchUtil;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now,
                MotionEvent.ACTION_DOWN, x, y, 0);
        TouchMode previous = touch.getMouseMode();
        try {
            touch.setMouseMode(TouchMode.TOUCH_MODE_SCREEN_SLIDE);
            touch.touchEvent(event);
            touch.setMouseMode(TouchMode.TOUCH_MODE_SCREEN);
            event.setAction(MotionEvent.ACTION_MOVE);
            touch.touchEvent(event);
        } finally {
            touch.setMouseMode(TouchMode.TOUCH_MODE_SCREEN_SLIDE);
            event.setAction(MotionEvent.ACTION_CANCEL);
            touch.touchEvent(event);
            touch.setMouseMode(previous);
            event.recycle();
        }
    }
}
