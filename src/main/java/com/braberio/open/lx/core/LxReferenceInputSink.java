/*
 * Turns reference input events into player commands: button ids prefixed k:, m: or g: become
 * keyboard keys, mouse buttons or gamepad buttons, while sticks, wheel and mouse moves take their
 * own paths. Keys, mouse buttons and wheel go as single cloud commands through the view from the
 * supplier; gamepad state is kept in fields and resent whole after each change.
 */
package com.braberio.open.lx.core;

import cn.normebex.cloudconsole.ReferenceInput;

import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.media.atkit.AbsIjkVideoView;
import com.media.atkit.AtKit;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.widgets.AnTongVideoView;

import java.util.function.Supplier;

/**
 * Maps reference input events onto cloud-control commands and gamepad data.
 */
public final class LxReferenceInputSink implements ReferenceInput.Sink {
    private final Supplier<AnTongVideoView> player;
    private int buttons;
    private int leftTrigger;
    private int rightTrigger;
    private int leftThumb;
    private int rightThumb;

    public LxReferenceInputSink(Supplier<AnTongVideoView> player) {
        this.player = player;
    }

    /**
     * Returns without sending when the supplier gives no view, and throws for any keyCode no input
     * op carries; the single-entry command holds the down or up state and wheelDelta. For 0x200,
     * the code left maps to, the hold state also goes to LxMouseMotion.
     */
    private void command(int keyCode, boolean down, int wheelDelta) {
        AnTongVideoView view = player.get();
        if (view == null) return;
        HMInputOpData.HMOneInputOPData entry = new HMInputOpData.HMOneInputOPData();
        for (HMInputOpData.HMOneInputOPData_InputOP candidate :
                HMInputOpData.HMOneInputOPData_InputOP.values()) {
            if (candidate.getValue() == keyCode) {
                entry.inputOp = candidate;
                break;
            }
        }
        if (entry.inputOp == null)
            throw new IllegalArgumentException("不支持的输入键码 " + keyCode);
        entry.inputState = down
                ? HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown
                : HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateUp;
        entry.value = wheelDelta;
        HMInputOpData data = new HMInputOpData();
        data.opListArray.add(entry);
        view.cmdToCloud(data);
        if (keyCode == 0x200) {
            LxMouseMotion.leftHeld(LxReferenceVideoBridge.findPlayer(view), down);
        }
    }

    @Override
    public void button(String id, boolean down) {
        // The text after the two-character prefix names the key; ids with any other prefix are
        // ignored.
        String value = id.substring(2);
        if (id.startsWith("k:")) {
            command(ReferenceInput.virtualKey(value), down, 0);
            return;
        }
        if (id.startsWith("m:")) {
            // Any other name gives -1, which command rejects unless an input op carries that
            // value.
            int code = value.equals("left") ? 0x200 : value.equals("right") ? 0x202
                    : value.equals("middle") ? 0x201 : -1;
            command(code, down, 0);
            return;
        }
        if (id.startsWith("g:")) {
            // Triggers are all or nothing: 255 while held, 0 once released.
            if (value.equals("LT") || value.equals("L2")) leftTrigger = down ? 255 : 0;
            else if (value.equals("RT") || value.equals("R2")) rightTrigger = down ? 255 : 0;
            else {
                int bit = gamepadBit(value);
                if (bit == 0) throw new IllegalArgumentException("不支持的手柄按键 " + value);
                // Sets or clears only this button's bit, so several buttons can be held together.
                buttons = down ? buttons | bit : buttons & ~bit;
            }
            gamepad();
        }
    }

    public static int gamepadBit(String value) {
        switch (value) {
            case "DPAD_UP": return 0x0001;
            case "DPAD_DOWN": return 0x0002;
            case "DPAD_LEFT": return 0x0004;
            case "DPAD_RIGHT": return 0x0008;
            case "START": return 0x0010;
            case "SELECT": case "BACK": return 0x0020;
            case "LS": case "L3": return 0x0040;
            case "RS": case "R3": return 0x0080;
            case "LB": case "L1": return 0x0100;
            case "RB": case "R1": return 0x0200;
            case "A": return 0x1000;
            case "B": return 0x2000;
            case "X": return 0x4000;
            case "Y": return 0x8000;
            default: return 0;
        }
    }

    @Override
    public void stick(String side, float x, float y) {
        // Each axis is clamped to -1..1, scaled by 32767 and cut to 16 bits, x low and y high; x
        // 0.5 and y -1 give 0x4000 and 0x8001, packed as 0x80014000.
        int packed = ((short) Math.round(Math.max(-1f, Math.min(1f, x)) * Short.MAX_VALUE)
                & 0xffff) | (((short) Math.round(Math.max(-1f, Math.min(1f, y)) * Short.MAX_VALUE)
                & 0xffff) << 16);
        // Any side other than left or L updates the right stick.
        if (side.equals("left") || side.equals("L")) leftThumb = packed;
        else rightThumb = packed;
        gamepad();
    }

    private void gamepad() {
        // Without a player nothing is sent, but the state fields have still changed and go out
        // with the next update.
        if (player.get() != null) {
            AtKit.sendGamePadData(buttons, leftTrigger, rightTrigger, leftThumb, rightThumb, 0);
        }
    }

    @Override
    public void wheel(int direction) {
        // Sends 0x203 as a down event with value 1 for a positive direction and -1 otherwise, 0
        // included.
        command(0x203, true, direction > 0 ? 1 : -1);
    }

    @Override
    public void mouseMove(float deltaX, float deltaY) {
        AnTongVideoView view = player.get();
        AbsIjkVideoView content = view == null ? null : LxReferenceVideoBridge.findPlayer(view);
        // Moves are dropped when there is no view, no inner player, or its touch mode is none.
        if (content == null || content.getTouchMode() == TouchMode.TOUCH_MODE_NONE) return;
        LxMouseMotion.move(content, deltaX, deltaY);
    }
}
