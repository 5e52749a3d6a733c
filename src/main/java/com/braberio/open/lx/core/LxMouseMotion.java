package com.braberio.open.lx.core;

import com.media.atkit.AbsIjkVideoView;
import com.privilin.hmcp.proto.GSSDK;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Moves the cloud mouse from finger and key drags on a player view. The speed is the panel's
 * mouse-speed percent, where 50 moves the cloud cursor one pixel per pixel dragged; the fractions
 * left over are carried into the next move. The left-button hold is kept per view so a tap does
 * not end a held drag.
 */
public final class LxMouseMotion {
    private static final Map<AbsIjkVideoView, State> STATES = new WeakHashMap<>();

    private static final class State {
        int percent = 50;
        float restX;
        float restY;
        boolean leftHeld;
    }

    private LxMouseMotion() {
    }

    private static State state(AbsIjkVideoView view) {
        return STATES.computeIfAbsent(view, ignored -> new State());
    }

    public static void configure(AbsIjkVideoView view, int percent) {
        state(view).percent = Math.max(0, percent);
    }

    public static void move(AbsIjkVideoView view, float deltaX, float deltaY) {
        if (view == null) return;
        State state = state(view);
        float x = deltaX * state.percent / 50f + state.restX;
        float y = deltaY * state.percent / 50f + state.restY;
        int sendX = (int) x;
        int sendY = (int) y;
        state.restX = x - sendX;
        state.restY = y - sendY;
        view.sendMouse(0, 0, 0, 0, sendX, sendY, GSSDK.OneInputOPData.PositionMode.RELATIVE_MODE,
                GSSDK.OneInputOPData.InputOP.OP_MOUSE_MOV, GSSDK.OneInputOPData.InputState.OP_STATE_DOWN);
    }

    public static void leftHeld(AbsIjkVideoView view, boolean held) {
        if (view != null) state(view).leftHeld = held;
    }

    public static boolean leftHeld(AbsIjkVideoView view) {
        return view != null && state(view).leftHeld;
    }
}
