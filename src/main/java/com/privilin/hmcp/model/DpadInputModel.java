/*
 * Turns d-pad input into either a simulated analog-stick drag or keyboard events, reporting
 * everything through one DpadInputModelListener. processDpadInput drives the drag: a press at a
 * mapped PointCoord sends motion action 1 at its center and starts a DpadTimer whose ticks push
 * the point out toward the pressed direction, copying each step into the shared dpadPoint; a
 * release cancels the timer and sends actions 3 and 2 at the caller's current point.
 * processDpadKey and sendDpadKey instead translate keys through a mapping lookup into key-down and
 * key-up events, recording pass-key downs so clearDpadMapDownEvent can release them. Without a
 * listener every outgoing call only logs and every query returns a fallback.
 */
package com.privilin.hmcp.model;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.DpadInputModelListener;
import com.privilin.hmcp.listeners.DpadTimerListener;
import com.privilin.hmcp.utils.KeyMapUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.CountDownTimer;

import java.util.HashSet;
import java.util.Iterator;

public class DpadInputModel {
    private static final String TAG = DpadInputModel.class.getSimpleName();

    /**
     * At most one drag timer exists at a time; it is replaced on each press and set to null by
     * cleanDpadTimer.
     */
    private DpadTimer dpadtimer;
    /**
     * On each tick, moves the drag point a quarter of the radius further from the center along its
     * direction, until it reaches the full radius.
     */
    class DpadTimer extends CountDownTimer {
        private int tickCount = 0;
        private DpadTimerListener listener;

        private int keycode;
        private PointCoord coord;

        public DpadTimer(long millisInFuture, long countDownInterval, int keycode, PointCoord coord, ScreenOrientation mOrientation) {
            super(millisInFuture, countDownInterval);
            // In portrait the direction is turned a quarter turn (up becomes left, down right,
            // left down, right up) so the drag follows the rotated screen; any other key code
            // passes through unchanged, as does every code in landscape.
            if (mOrientation == ScreenOrientation.PORTRAIT) {
                switch (keycode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        keycode = KeyEvent.KEYCODE_DPAD_LEFT;
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        keycode = KeyEvent.KEYCODE_DPAD_RIGHT; break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        keycode = KeyEvent.KEYCODE_DPAD_DOWN; break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        keycode = KeyEvent.KEYCODE_DPAD_UP; break;
                }
                this.keycode = keycode;
            } else {
                this.keycode = keycode;
            }

            this.coord = coord;
        }

        @Override
        public void onTick(long l) {
            tickCount++;
            // The step count stops at 4, so the offset is 0.25, 0.5, 0.75 and then stays at 1.0
            // times the radius. Example: y 500, ry 100 and DPAD_DOWN give 525, 550, 575, then 600
            // on every later tick.
            tickCount = Math.min(tickCount, 4);

            // A key code outside the four directions leaves point null, so no motion event is sent
            // and the timer listener ignores the update.
            FPoint point = null;
            switch (keycode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    point = new FPoint(coord.x, coord.y + (tickCount * -0.25f) * coord.ry);
                    sendMotionEvent(3, point);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    point = new FPoint(coord.x, coord.y + (tickCount * 0.25f) * coord.ry);
                    sendMotionEvent(3, point);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    point = new FPoint(coord.x + (tickCount * -0.25f) * coord.rx, coord.y);
                    sendMotionEvent(3, point);
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    point = new FPoint(coord.x + (tickCount * 0.25f) * coord.rx, coord.y);
                    sendMotionEvent(3, point);
                    break;
                }
            }

            updateDpadPoint(point);
        }

        @Override
        public void onFinish() {}

        public void setListener(DpadTimerListener listener) {
            this.listener = listener;
        }

        /**
         * Does nothing once cleanDpadTimer has detached the listener.
         */
        private void updateDpadPoint(FPoint point) {
            if (listener != null) {
                listener.onUpdateDpadPoint(point);
            }
        }
    };

    /**
     * Pass-key codes currently held down through sendDpadKey; as a HashSet it stores repeated
     * downs of the same key once.
     */
    private HashSet<Integer> dpadKeyDown = new HashSet<>();

    /**
     * Updated in place by the timer listener, so a reference taken from getDpadPoint keeps seeing
     * the newest drag position.
     */
    private FPoint dpadPoint = new FPoint();
    public FPoint getDpadPoint() {
        return dpadPoint;
    }

    /**
     * Only action 1, and action 2 for the four direction keys, are handled; any other input does
     * nothing. A null coord drops the input.
     */
    public void processDpadInput(int keycode, int action, PointCoord coord, FPoint currentPoint) {
        if (coord == null) {
            return;
        }

        if (action == 1) {
            sendMotionEvent(action, new FPoint(coord.x, coord.y));
            // The cached event always carries 0, 0 for x and y; the position travels in coord.
            cacheModeMapEvent(action, 0, 0, coord);

            // Cleaning first makes startDpadTimer always build a fresh timer, because it does
            // nothing while one exists.
            cleanDpadTimer();
            startDpadTimer(keycode, coord);
        } else if (action == 2) {
            switch (keycode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    cleanDpadTimer();

                    // Sends a final action 3 move and then action 2, both at the caller's
                    // currentPoint rather than at coord.
                    sendMotionEvent(3, currentPoint);
                    sendMotionEvent(action, currentPoint);

                    cacheModeMapEvent(action, 0, 0, coord);
                    break;
                }
            }
        }
    }

    /**
     * Picks the lookup by mode: a non-empty mapping version or a native d-pad game uses
     * getMappingEvent, otherwise getMapPointCoord. Unmapped keys are sent directly, and mapped
     * ones are forwarded through their toKeyCode.
     */
    public void processDpadKey(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        PointCoord point;
        if (!TextUtils.isEmpty(getMappingVersion()) || isNativeDpadGame()) {
            point = getMappingEvent(keyCode);
        } else {
            point = getMapPointCoord(keyCode);
        }
        if (point == null) {
            // A pass-key code of 0 makes the key go out by its name, with "1" for down and "0" for
            // up; every action other than ACTION_DOWN counts as up.
            int passcode = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (passcode != 0) {
                    sendKeyboardEvent("keyDown", passcode);
                } else {
                    sendKeyboardEvent("1", KeyEvent.keyCodeToString(keyEvent.getKeyCode()));
                }
            } else {
                if (passcode != 0) {
                    sendKeyboardEvent("keyUp", passcode);
                } else {
                    sendKeyboardEvent("0", KeyEvent.keyCodeToString(keyEvent.getKeyCode()));
                }
            }
        } else {
            // The original key's name goes along for the case where toKeyCode has no pass-key
            // code.
            sendDpadKey(point.toKeyCode, keyEvent.getAction(), KeyEvent.keyCodeToString(keyEvent.getKeyCode()));
        }
    }

    /**
     * A toKeyCode of 0 or below is ignored. Only pass-key downs are recorded in dpadKeyDown; keys
     * sent by name are not, so clearDpadMapDownEvent does not release them.
     */
    public void sendDpadKey(int toKeyCode, int action, String switchKeyName) {
        if (toKeyCode > 0) {
            int passcode = KeyMapUtil.androidKeyCode2PASSKey(toKeyCode);
            if (action == KeyEvent.ACTION_DOWN) {
                if (passcode != 0) {
                    sendKeyboardEvent("keyDown", passcode);
                    dpadKeyDown.add(passcode);
                } else {
                    sendKeyboardEvent("1", switchKeyName);
                }
            } else {
                if (passcode != 0) {
                    sendKeyboardEvent("keyUp", passcode);
                    dpadKeyDown.remove(passcode);
                } else {
                    sendKeyboardEvent("0", switchKeyName);
                }
            }
        }
    }

    /**
     * Sends keyUp for every recorded pass key and empties the set; removing through the iterator
     * avoids ConcurrentModificationException during the loop.
     */
    public void clearDpadMapDownEvent() {
        Iterator<Integer> keyDowns = dpadKeyDown.iterator();
        while (keyDowns.hasNext()) {
            int keyDown = keyDowns.next();
            sendKeyboardEvent("keyUp", keyDown);
            keyDowns.remove();
        }
    }

    private void startDpadTimer(int keycode, PointCoord coord) {
        LogUtils.e(TAG, "===startTimer ====");
        if (dpadtimer == null) {
            // Passes 80 as millisInFuture and 20 as countDownInterval; the orientation is read
            // once here, so a rotation during a press does not change the drag's direction.
            dpadtimer = new DpadTimer(80, 20, keycode, coord, getScreenOrientation());
            dpadtimer.setListener(new DpadTimerListener() {
                @Override
                public void onUpdateDpadPoint(FPoint point) {
                    if (point == null) {
                        return;
                    }

                    dpadPoint.x = point.x;
                    dpadPoint.y = point.y;
                }
            });
            dpadtimer.start();
        }
    }

    /**
     * Detaches the listener before cancelling so a tick that still arrives does not move
     * dpadPoint.
     */
    private void cleanDpadTimer() {
        if (dpadtimer != null) {
            LogUtils.e("mTimeOutTask", "cleanTimer");
            dpadtimer.setListener(null);
            dpadtimer.cancel();
            dpadtimer = null;
        }
    }

    private DpadInputModelListener listener;
    public void setListener(DpadInputModelListener listener) {
        this.listener = listener;
    }

    /**
     * Without a listener falls back to LANDSCAPE, which leaves key codes unrotated.
     */
    private ScreenOrientation getScreenOrientation() {
        if (listener != null) {
            return listener.onScreenOrientation();
        }

        LogUtils.i(TAG, "getScreenOrientation fail");
        return ScreenOrientation.LANDSCAPE;
    }

    private void sendMotionEvent(int action, FPoint point) {
        if (listener != null) {
            listener.onSendMotionEvent(action, point);
        } else {
            LogUtils.d(TAG, "sendMotionEvent fail");
        }
    }

    /**
     * Returns null without a listener; processDpadKey treats that like an empty version.
     */
    private String getMappingVersion() {
        if (listener != null) {
            return listener.onMappingVersion();
        }

        LogUtils.d(TAG, "getMappingVersion fail");
        return null;
    }

    private boolean isNativeDpadGame() {
        if (listener != null) {
            return listener.onIsNativeDpadGame();
        }

        LogUtils.i(TAG, "isNativeDpadGame fail");
        return false;
    }

    private PointCoord getMapPointCoord(int androidKey) {
        if (listener != null) {
            return listener.onMapPointCoord(androidKey);
        }

        LogUtils.i(TAG, "getMapPointCoord fail");
        return null;
    }

    private PointCoord getMappingEvent(int androidKeyCode) {
        if (listener != null) {
            return listener.onMappingEvent(androidKeyCode);
        }

        LogUtils.i(TAG, "getMappingEvent fail");
        return null;
    }

    private void sendKeyboardEvent(String em, int code) {
        if (listener != null) {
            listener.onSendKeyboardEvent(em, code);
        } else {
            LogUtils.i(TAG, "sendKeyboardEvent fail");
        }
    }

    private void sendKeyboardEvent(String em, String code) {
        if (listener != null) {
            listener.onSendKeyboardEvent(em, code);
        } else {
            LogUtils.i(TAG, "sendKeyboardEvent fail");
        }
    }

    private void cacheModeMapEvent(int action, float x, float y, PointCoord point) {
        if (listener != null) {
            listener.onCacheModeMapEvent(action, x, y, point);
        } else {
            LogUtils.d(TAG, "cacheModeMapEvent fail");
        }
    }
}
