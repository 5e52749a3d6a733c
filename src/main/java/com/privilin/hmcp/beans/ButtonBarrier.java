/*
 * Holds one key-interception rule: the incoming key code to match, the code to send in its place,
 * and a consumed flag. Instances sort by key code through compareTo, and toString prints all three
 * fields.
 */
package com.privilin.hmcp.beans;

/*
 * 按键拦截类
 */
public class ButtonBarrier implements Comparable<ButtonBarrier> {
    /**
     * Codes for the left, middle and right mouse buttons, consecutive from 0x200.
     */
    public static final int OP_MOUSE_BUTTON_LEFT = 0x200;
    public static final int OP_MOUSE_BUTTON_MID = 0x201;
    public static final int OP_MOUSE_BUTTON_RIGHT = 0x202;
    //按键码
    public int keyCode;
    //是否被拦截
    public boolean isConsumed = false;
    //发送的按键码
    public int sendRomCode;

    public ButtonBarrier() {
    }

    public ButtonBarrier(int keycode) {
        this.keyCode = keycode;
    }

    public ButtonBarrier(int keycode, int sendKeyCode) {
        this.keyCode = keycode;
        this.sendRomCode = sendKeyCode;
    }

    public void setSendRomCode(int code) {
        this.sendRomCode = code;
    }

    public int getSendRomCode() {
        return sendRomCode;
    }

    @Override
    public int compareTo(ButtonBarrier o) {
        // Integer.compare avoids the overflow that subtracting two key codes could cause. Two
        // barriers with equal key codes compare as 0 even when their sendRomCode values differ.
        return Integer.compare(this.keyCode, o.keyCode);
    }

    @Override
    public String toString() {
        return "ButtonBarrier{" +
                "keyCode=" + keyCode +
                ", sendRomCode=" + sendRomCode +
                ", isConsumed=" + isConsumed +
                '}';
    }
}
