/*
 * Turns a held direction key into a touch that slides out from a pad centre in quarter steps, one
 * step per timer tick. The constructor fixes the direction, rotating it for portrait, and onTick
 * sends a move event to each new offset. getDpadPoint exposes the last point sent. The timer only
 * moves the contact; onFinish sends nothing.
 */
package com.privilin.hmcp.device.input.timer;

import android.view.KeyEvent;

import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.device.input.send.DeviceInputSend;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.widgets.CountDownTimer;

public class DpadTimer extends CountDownTimer {
    private int keycode;
    private final DeviceInputSend deviceInputSend;
    private FPoint dpadPoint;
    private int i = 0;
    private PointCoord coord;

    public DpadTimer(long millisInFuture, long countDownInterval, int keycode, PointCoord coord) {
        super(millisInFuture, countDownInterval);
        deviceInputSend = DeviceInputSend.getInstance();
        if (deviceInputSend.getScreenOrientation() == ScreenOrientation.PORTRAIT) {
            // Portrait turns each direction a quarter turn, for example left to down and down to
            // right. Any other key leaves keycode at 0, so onTick sends nothing.
            switch (keycode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    this.keycode = KeyEvent.KEYCODE_DPAD_DOWN;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    this.keycode = KeyEvent.KEYCODE_DPAD_RIGHT;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    this.keycode = KeyEvent.KEYCODE_DPAD_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    this.keycode = KeyEvent.KEYCODE_DPAD_LEFT;
                    break;
            }
        } else {
            this.keycode = keycode;
        }
        this.coord = coord;
    }

    @Override
    public void onTick(long l) {
        // The step count stops at 4, so the offset grows to 0.25, 0.5, 0.75 and 1.0 of rx or ry,
        // then holds. Example: x 0.3, rx 0.1 and left on the second tick give 0.3 - 0.05 = 0.25.
        i++;
        i = Math.min(i, 4);
        // Action code 3 is a move event
        switch (keycode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                dpadPoint = new FPoint(coord.x + coord.rx * (-0.25F) * i, coord.y);
                deviceInputSend.sendMotionEvent(3, dpadPoint);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                dpadPoint = new FPoint(coord.x, coord.y + coord.ry * (0.25F) * i);
                deviceInputSend.sendMotionEvent(3, dpadPoint);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                dpadPoint = new FPoint(coord.x + coord.rx * (0.25F) * i, coord.y);
                deviceInputSend.sendMotionEvent(3, dpadPoint);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                dpadPoint = new FPoint(coord.x, coord.y + coord.ry * (-0.25F) * i);
                deviceInputSend.sendMotionEvent(3, dpadPoint);
                break;
        }
    }

    @Override
    public void onFinish() {

    }

    /**
     * Null until the first tick.
     */
    public FPoint getDpadPoint() {
        return dpadPoint;
    }
}
