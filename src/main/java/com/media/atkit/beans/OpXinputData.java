package com.media.atkit.beans;

/**
 * 累积的 XInput 手柄状态；摇杆 x 在低 16 位，y 在高 16 位
 */
public class OpXinputData {
    private int buttons;
    private int leftTrigger;
    private int rightTrigger;
    private int thumbLx;
    private int thumbLy;
    private int thumbRx;
    private int thumbRy;

    public int getButtons() {
        return buttons;
    }

    public void setButtons(int buttons) {
        this.buttons = buttons;
    }

    public int getLeftTrigger() {
        return leftTrigger;
    }

    public void setLeftTrigger(int leftTrigger) {
        this.leftTrigger = leftTrigger;
    }

    public int getRightTrigger() {
        return rightTrigger;
    }

    public void setRightTrigger(int rightTrigger) {
        this.rightTrigger = rightTrigger;
    }

    public void setThumbLx(int thumbLx) {
        this.thumbLx = thumbLx;
    }

    public void setThumbLy(int thumbLy) {
        this.thumbLy = thumbLy;
    }

    public void setThumbRx(int thumbRx) {
        this.thumbRx = thumbRx;
    }

    public void setThumbRy(int thumbRy) {
        this.thumbRy = thumbRy;
    }

    public int getLeftThumb() {
        return (thumbLx & 0xFFFF) | (thumbLy << 16);
    }

    public int getRightThumb() {
        return (thumbRx & 0xFFFF) | (thumbRy << 16);
    }

    @Override
    public String toString() {
        return "OpXinputData{buttons=" + buttons + ", leftTrigger=" + leftTrigger + ", rightTrigger=" + rightTrigger
                + ", thumbLx=" + thumbLx + ", thumbLy=" + thumbLy + ", thumbRx=" + thumbRx + ", thumbRy=" + thumbRy + "}";
    }
}
