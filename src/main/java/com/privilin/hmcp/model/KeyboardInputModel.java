/*
 * Turns Android key events into touch-style motion events using a key mapping from an
 * EventMappingModel, and hands each event to a KeyboardInputModelListener as text built by
 * MotionEventUtil. processKeyboard sends each key down one of three paths. Keys that
 * KeyMapUtil.isJoyPadKey accepts steer a virtual joystick, with W, A, S and D changing
 * held-direction counters that drive a KeyboardDirectionTimer. The sight-bead key fires a listener
 * callback. Any other key is a plain or fn-combined point mapping. Held fn keys and the joystick
 * counters persist between calls, so each down must be paired with its up. Without setListener and
 * setEventMappingModel nothing is sent.
 */
package com.privilin.hmcp.model;

import android.os.CountDownTimer;
import android.view.KeyEvent;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.listeners.KeyboardDirectionTimerListener;
import com.privilin.hmcp.listeners.KeyboardInputModelListener;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.KeyMapUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.MotionEventUtil;
import com.privilin.hmcp.utils.TrackBallUtil;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * description: 键盘逻辑单独抽取(增加键盘映射配置键盘坐标)
 * actionType: 1 - down; 2 - up; 3 - move
 */
public class KeyboardInputModel implements KeyboardDirectionTimerListener {

    private static final String TAG = KeyboardInputModel.class.getSimpleName();
    /**
     * At most one timer runs at a time; it is replaced on every joystick key change and left null
     * once a change brings both counters back to zero.
     */
    private KeyboardDirectionTimer keyboardTimer;
    private KeyboardInputModelListener listener;
    /**
     * Fn key codes currently held, in press order; combos are tried from the newest entry
     * backwards, and mFnDown mirrors whether this list is non-empty.
     */
    private ArrayList<Integer> fnList = new ArrayList<>();
    private boolean mFnDown = false;
    /**
     * Net held direction per axis: a down of A or W subtracts 1, a down of D or S adds 1, and the
     * matching up undoes it, so both axes at zero means no direction key is held.
     */
    private int keyboardX = 0, keyboardY = 0;
    /**
     * Last point reported by the timer through onUpdatePoint; a new timer starts from here, and
     * (0,0) means start from the joystick center.
     */
    private float fX = 0, fY = 0;
    /**
     * True until the key's first down after a reset; while true an up for that key is ignored, so
     * a release without a press cannot push the counters off zero.
     */
    private boolean wIsDefault = true, aIsDefault = true, sIsDefault = true, dIsDefault = true;
    private EventMappingModel eventMappingModel;

    public KeyboardInputModel() {
    }

    /**
     * 键盘事件
     *
     * @param event
     */
    public boolean processKeyboard(KeyEvent event, int actionType) {
        // Auto-repeated downs are skipped so a held key counts once in the counters and the fn
        // list; an empty keyboard map makes the method return false.
        if (event.getRepeatCount() == 0 && !KeyboardEventMapIsEmpty()) {//过滤部分事件
            int keyCode = event.getKeyCode();
            LogUtils.e("processKeyboard", keyCode + " : " + actionType);
            int tmpx = 0, tmpy = 0;
            PointCoord keyboardDirection = getKeyboardDirection();
            if (KeyMapUtil.isJoyPadKey(event.getKeyCode())) {
                if (keyboardDirection == null) {
                    return false;
                }
                PointCoord coord = keyboardDirection;
                // Writes the default radius into the mapped object itself, so the timer and later
                // calls see a nonzero radius.
                if (coord.rx == 0) {
                    coord.rx = Constants.KEYBOARD_RX;
                }
                if (coord.ry == 0) {
                    coord.ry = Constants.KEYBOARD_RY;
                }

                //keycode
                switch (keyCode) {
                    case KeyEvent.KEYCODE_W:
                        //up
                        if (wIsDefault && actionType == 2) {
                            return false;
                        }
                        // actionType*2-3 gives -1 on down (1) and +1 on up (2); S and D use the
                        // opposite sign. Example: W down then D down leaves keyboardX=1,
                        // keyboardY=-1.
                        tmpy += actionType * 2 - 3;
                        wIsDefault = false;
                        break;
                    case KeyEvent.KEYCODE_S:
                        //down
                        if (sIsDefault && actionType == 2) {
                            return false;
                        }
                        tmpy += 3 - actionType * 2;
                        sIsDefault = false;
                        break;
                    case KeyEvent.KEYCODE_A:
                        //left
                        if (aIsDefault && actionType == 2) {
                            return false;
                        }
                        tmpx += actionType * 2 - 3;
                        aIsDefault = false;
                        break;
                    case KeyEvent.KEYCODE_D:
                        //right
                        if (dIsDefault && actionType == 2) {
                            return false;
                        }
                        tmpx += 3 - actionType * 2;
                        dIsDefault = false;
                        break;
                }
                //down
                if (keyboardX == 0 && keyboardY == 0) {
                    sendMotionEvent(1, convertFPoint(keyboardDirection));
                }
                keyboardX += tmpx;
                keyboardY += tmpy;
                //send move
                startKeyboardDirectionTimer(keyboardDirection, keyboardX, keyboardY);
                //up
                if (keyboardX == 0 && keyboardY == 0) {
                    fX = 0;
                    fY = 0;
                    sendMotionEvent(3, convertFPoint(keyboardDirection));
                    sendMotionEvent(2, convertFPoint(keyboardDirection));
                }
                return true;
            }
            //fire bead - 准星弹
            PointCoord sightBeadCoord = getSightBeadCoord();
            if (sightBeadCoord != null && keyCode == sightBeadCoord.keyCode && actionType == 1) {
                clickSightBeadButton();
                return false;
            }
            //mapping keyboard
            PointCoord coord = getMappingKeyboardEvent(keyCode);
            // An unmapped key is still handled while an fn key is held, because it may form a
            // combo mapped under its combined code.
            if (coord == null && !mFnDown) {
                LogUtils.d(TAG, "processKeyboard coord is null");
                return false;
            }
            //fn事件
            if (coord != null && coord.isFn) {
                if (actionType == 1) {//按下fn
                    mFnDown = true;
                    // Pressing an fn key sends nothing; it only arms combos for keys pressed
                    // afterwards.
                    fnList.add(keyCode);
                    LogUtils.e(TAG, "onKeyDown -----------add fn " + keyCode);
                } else {//松开fn
                    // Removes only the first matching entry, then releases cached combos whose fn
                    // part is this key.
                    for (int i = 0; i < fnList.size(); i++) {
                        if (fnList.get(i) == keyCode) {
                            fnList.remove(i);
                            cleanFnModeMapEvent(keyCode, true);
                            break;
                        }
                    }
                    if (fnList.isEmpty()) {
                        mFnDown = false;
                    }
                    LogUtils.e(TAG, "onKeyDown -----------remove fn " + keyCode);
                }
                return false;
            }

            LogUtils.e(TAG, "onKeyDown -----------actionType " + actionType + " keyCode" + keyCode + " mFnDown" + mFnDown);

            if (actionType == 1) {//down
                if (!mFnDown) {//无fn事件
                    return sendKeyboardEvent(actionType, coord);
                } else {//fn组合事件
                    boolean fnSend = false;
                    // Combo code is fn*1000 + key: fn 57 with key 29 looks up 57029. Every held fn
                    // is tried from the newest back, so several combos can fire for one key.
                    for (int i = fnList.size(); i > 0; i--) {
                        int code = fnList.get(i - 1);
                        code = code * 1000 + keyCode;
                        coord = getMappingKeyboardEvent(code);
                        if (coord != null) {
                            // A combo with a point list goes to the more-point handler, and either
                            // branch is skipped while a more-point run is active. The more-point
                            // branch leaves fnSend false, so the plain mapping below may still be
                            // sent if isMorePointRun then reports false.
                            if (coord.pointList != null && coord.pointList.size() > 0 && !isMorePointRun()) {//更多智能模式
                                sendMorePointEvent(coord, actionType);
                            } else if (!isMorePointRun()) {//普通模式
                                LogUtils.e(TAG, "onKeyDown -----------sendKeboardEvent actionType:" + actionType + " code :" + code);
                                sendKeyboardEvent(coord, actionType, code);
                                fnSend = true;
                            }
                        }
                    }
                    // With no combo sent, the key falls back to its own mapping; when a combo was
                    // sent the method ends returning false.
                    PointCoord keyCoord = getMappingKeyboardEvent(keyCode);
                    if (!fnSend && !isMorePointRun() && keyCoord != null) {//未发送组合键事件
                        return sendKeyboardEvent(actionType, keyCoord);
                    }
                }
            } else {//up 带fn上移
                LogUtils.d(TAG, "up action type" + actionType);
                if (!mFnDown) {
                    return sendKeyboardEvent(actionType, coord);
                } else {
                    // While an fn is held, the key's up sends no plain release. Cached combos
                    // whose ordinary part is this key are released instead, unless a more-point
                    // run is active.
                    if (!isMorePointRun()) {
                        cleanFnModeMapEvent(keyCode, false);
                    }
                }
            }
        }
        return false;
    }

    public void setListener(KeyboardInputModelListener listener) {
        this.listener = listener;
    }

    public void setEventMappingModel(EventMappingModel eventMappingModel) {
        this.eventMappingModel = eventMappingModel;
    }

    /**
     * Forgets held fn keys without releasing their combos.
     */
    public void clearKeyDown() {
        fnList.clear();
        mFnDown = false;
    }

    /**
     * Resets the joystick counters, the per-key up filters and the saved point; a running timer is
     * not touched here.
     */
    public void setKeyboardDirectionDefault() {
        wIsDefault = true;
        aIsDefault = true;
        sIsDefault = true;
        dIsDefault = true;
        keyboardX = 0;
        keyboardY = 0;
        fX = 0;
        fY = 0;
    }

    /**
     * 键盘/鼠标触屏事件下发
     *
     * @param type
     * @param point
     * @return
     */
    private boolean sendMotionEvent(int type, FPoint point) {
        // type uses the class's actionType codes (1 down, 2 up, 3 move); the listener's return
        // value becomes the send result, and with no listener it is false.
        String sendEventContent = MotionEventUtil.getSendMotionEventContent(type, point);
        LogUtils.d(TAG, "==sendEventContent = " + sendEventContent);
        if (listener != null) {
            return listener.onEventSend(sendEventContent);
        }
        return false;
    }

    /**
     * 按键事件下发
     *
     * @param actionType
     * @param coord
     */
    private boolean sendKeyboardEvent(int actionType, PointCoord coord) {
        // The release is cached only after the send succeeds, so only delivered presses get a
        // pending release; null is passed as the fourth argument for a plain key.
        boolean sendMotionEvent = sendMotionEvent(actionType, convertFPoint(coord));
        if (sendMotionEvent) {
            cacheModeMapEvent(actionType, coord.x, coord.y, null);
        }
        return sendMotionEvent;
    }

    /**
     * 按键事件下发
     *
     * @param coord
     * @param actionType
     * @param keyCode
     */
    private boolean sendKeyboardEvent(PointCoord coord, int actionType, int keyCode) {
        boolean sendMotionEvent = sendMotionEvent(actionType, convertFPoint(coord));
        if (sendMotionEvent) {
            // keyCode here is the combo code (fn*1000 + key), not the raw key.
            cacheModeMapEvent2(actionType, coord.x, coord.y, keyCode);
        }
        return sendMotionEvent;
    }

    private boolean sendMorePointEvent(PointCoord coord, int actionType) {
        if (listener != null) {
            return listener.onSendMorePointEvent(coord, actionType);
        }
        LogUtils.i(TAG, "sendMorePointEvent fail");
        return false;
    }

    private boolean isMorePointRun() {
        if (listener != null) {
            return listener.onMorePointRun();
        }
        LogUtils.i(TAG, "isMorePointRun fail");
        return false;
    }

    /**
     * 键盘映射的事件列表是否为空
     *
     * @return
     */
    private boolean KeyboardEventMapIsEmpty() {
        // A null model counts as not empty, so processing continues and each lookup below then
        // returns null.
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "KeyboardEventMapIsEmpty fail, eventMappingModel is null");
            return false;
        } else {
            ConcurrentHashMap<Integer, PointCoord> keyboardEventMap = eventMappingModel.getKeyboardEventMap();
            return keyboardEventMap == null || keyboardEventMap.isEmpty();
        }
    }

    /**
     * 获取键盘方向点
     *
     * @return PointCoord
     */
    private PointCoord getKeyboardDirection() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getKeyboardDirection fail, eventMappingModel is null");
            return null;
        } else {
            // The joystick center (x, y) and radius (rx, ry) are read from the keyboard map under
            // the fixed key 888.
            return eventMappingModel.getMappingKeyboardEvent(888);
        }
    }

    /**
     * 获取键盘映射
     *
     * @param keyCode
     * @return PointCoord
     */
    private PointCoord getMappingKeyboardEvent(int keyCode) {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getMappingKeyboardEvent fail, eventMappingModel is null");
            return null;
        } else {
            return eventMappingModel.getMappingKeyboardEvent(keyCode);
        }
    }

    /**
     * 获取准星按键映射
     *
     * @return PointCoord
     */
    private PointCoord getSightBeadCoord() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getSightBeadCoord fail, eventMappingModel is null");
            return null;
        }
        ButtonMappingUtil buttonMappingUtil = eventMappingModel.getButtonMappingUtil();
        if (buttonMappingUtil == null) {
            LogUtils.i(TAG, "getSightBeadCoord fail, buttonMappingUtil is null");
            return null;
        }
        return buttonMappingUtil.mSightbBeadCoord;
    }

    private void clickSightBeadButton() {
        if (listener != null) {
            listener.onSightBeadButtonClick();
        } else {
            LogUtils.i(TAG, "clickSightBeadButton fail");
        }
    }

    /**
     * PointCoord转FPoint
     *
     * @return FPoint
     */
    private FPoint convertFPoint(PointCoord coord) {
        // Returns null for a null coord and keeps only x and y; the radius fields are dropped.
        FPoint point = null;
        if (coord != null) {
            point = new FPoint(coord.x, coord.y);
        }
        return point;
    }

    /**
     * 按键事件，点映射
     *
     * @param actionType
     * @param x
     * @param y
     * @param qtValue
     */
    private void cacheModeMapEvent(int actionType, float x, float y, PointCoord qtValue) {
        if (listener != null) {
            listener.onCacheModeMapEvent(actionType, x, y, qtValue);
        } else {
            LogUtils.i(TAG, "cacheModeMapEvent fail");
        }
    }

    /**
     * 按键事件，点映射(fn组合键)
     *
     * @param actionType
     * @param x
     * @param y
     * @param keyCode
     */
    private void cacheModeMapEvent2(int actionType, float x, float y, int keyCode) {
        if (listener != null) {
            listener.onCacheModeMapEvent2(actionType, x, y, keyCode);
        } else {
            LogUtils.i(TAG, "cacheModeMapEvent2 fail");
        }
    }

    /**
     * fn键未松开时，若被组合的键松开，消除对组合键的影响
     *
     * @param keyCode
     * @param isFnDown
     */
    private void cleanFnModeMapEvent(int keyCode, boolean isFnDown) {
        if (listener != null) {
            listener.onCleanFnModeMapEvent(keyCode, isFnDown);
        } else {
            LogUtils.i(TAG, "cleanFnModeMapEvent fail");
        }
    }

    /**
     * 开始键盘方向事件
     *
     * @param coord
     * @param keyboardX
     * @param keyboardY
     */
    private void startKeyboardDirectionTimer(PointCoord coord, int keyboardX, int keyboardY) {
        if (keyboardTimer == null) {
            // Lasts 250 ms with a tick every 50 ms, capturing the current counters and the last
            // reported point (fX, fY) as its start.
            keyboardTimer = new KeyboardDirectionTimer(250, 50, coord, keyboardX, keyboardY, fX, fY);
            keyboardTimer.setListener(this);
            keyboardTimer.start();
        } else {
            // The old timer is cancelled and detached first so no late tick from it moves the
            // point after the new one starts.
            keyboardTimer.cancel();
            keyboardTimer.setListener(null);
            keyboardTimer = null;
            if (keyboardX != 0 || keyboardY != 0) {
                keyboardTimer = new KeyboardDirectionTimer(250, 50, coord, keyboardX, keyboardY, fX, fY);
                keyboardTimer.setListener(this);
                keyboardTimer.start();
            }
        }
    }

    @Override
    public void onUpdatePoint(float x, float y) {
        // Kept so the next timer can continue from this point instead of jumping back to the
        // center.
        fX = x;
        fY = y;
    }

    @Override
    public void onEvent(int actionType, FPoint point) {
        // Timer moves go out through the outer sendMotionEvent and so reach the outer listener.
        sendMotionEvent(actionType, point);
    }

    /**
     * Animates the joystick point toward the held direction: each tick scales the offset by (0.05
     * + 0.03*i)*i, giving 0.08, 0.22, 0.42 and 0.68 for i = 1 to 4, and onFinish forces i to 5 for
     * 1.0.
     */
    class KeyboardDirectionTimer extends CountDownTimer {

        private PointCoord coord;
        /**
         * i counts ticks and sets the step factor; rx and ry hold the start point, with (0,0)
         * meaning start at the center.
         */
        private int keyboardX, keyboardY, i = 0;
        private float rx, ry;
        private KeyboardDirectionTimerListener listener;

        public KeyboardDirectionTimer(long millisInFuture, long countDownInterval, PointCoord coord, int keyboardX, int keyboardY, float rx, float ry) {
            super(millisInFuture, countDownInterval);
            this.coord = coord;
            this.keyboardX = keyboardX;
            this.keyboardY = keyboardY;
            this.rx = rx;
            this.ry = ry;
            LogUtils.d(TAG, "==KeyboardDirectionTimer = " + rx + "   " + ry);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Nothing moves while no direction is held.
            if (keyboardX == 0 && keyboardY == 0) {
                return;
            }
            i++;
            if (rx == 0 && ry == 0) {
                // Starting from the center, the offset is counter times radius times factor:
                // keyboardX=1 and rx=100 at i=2 put x at center + 22.
                float fx = coord.x + keyboardX * coord.rx * (0.05f + i * 0.03f) * i;
                float fy = coord.y + keyboardY * coord.ry * (0.05f + i * 0.03f) * i;
                updatePoint(fx, fy);
            } else {
                // Starting from a previous point, the target is the center plus the values from
                // getPCdistence scaled by the radius. The point moves from the start toward that
                // target by the step factor and lands on it at factor 1.0.
                String[] pcDistence = TrackBallUtil.getPCdistence(keyboardX, keyboardY);
                float fx = rx + (coord.x + Float.parseFloat(pcDistence[0]) * coord.rx - rx) * (0.05f + i * 0.03f) * i;
                float fy = ry + (coord.y + Float.parseFloat(pcDistence[1]) * coord.ry - ry) * (0.05f + i * 0.03f) * i;
                updatePoint(fx, fy);
            }
            // Resolves to this class's sendMotionEvent, not the outer one, and reads the fX and fY
            // just set through updatePoint; with no listener neither the point nor the move goes
            // out.
            sendMotionEvent(3, new FPoint(fX, fY));
        }

        @Override
        public void onFinish() {
            // One more step when the countdown ends, landing exactly on the target (factor 1.0).
            i = 4;
            onTick(0);
        }

        public void setListener(KeyboardDirectionTimerListener listener) {
            this.listener = listener;
        }

        private void updatePoint(float fx, float fy) {
            if (listener != null) {
                listener.onUpdatePoint(fx, fy);
            }
        }

        protected void sendMotionEvent(int eventType, FPoint point) {
            if (listener != null) {
                listener.onEvent(eventType, point);
            }
        }
    }
}
