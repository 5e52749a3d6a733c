/*
 * Singleton that turns input into text messages and hands them to a registered listener, which
 * decides delivery; with no listener, every send returns false. Coordinates go out as
 * "mouse:type:x,y" with values in 0..1, and keys go out as "keyDown/keyUp:code" or
 * "gamePad[n]:key:state". State for held keys and mapped points is cached in three maps so that
 * sendMorePointEvent can replay it before a multi-point gesture starts. onDestroy asks
 * GamePadManager to stop all gamepads, detaches the listener and drops the singleton.
 */
package com.privilin.hmcp.device.input.send;

import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.business.GamePadManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.device.input.parse.DeviceMappingParse;
import com.privilin.hmcp.device.input.thread.MorePointThread;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.utils.LogUtils;

import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceInputSend {
    private final static String TAG = DeviceInputSend.class.getSimpleName();
    private IWebSocket mSendWebSocket; // 发送消息
    private DeviceInputListener mDeviceInputListener;
    public final String CACHE_EVENT_DPAD_DIRECTION = "dpadDirection";
    public final String CACHE_EVENT_TRACKBALL_LEFT = "trackBallL";
    public final String CACHE_EVENT_TRACKBALL_RIGHT = "trackBallR";
    public static final String CACHE_EVENT_TRACKBALL_RIGHT_MOVE = "trackBallRMove";
    public static final String CACHE_EVENT_MORE_POINT_MOVE = "morePointMove";
    private ScreenOrientation mOrientation;
    private int mAxisStatus = 0;
    /**
     * Keyed by keycode name; the value is the release message for a key that is still down.
     */
    public ConcurrentHashMap<String, String> downEventMap = new ConcurrentHashMap<>();
    /**
     * State for held mapped points: release messages keyed by concatenated coordinates, plus
     * entries under the CACHE_EVENT names for sticks, the direction pad and multi-point moves.
     */
    public ConcurrentHashMap<String, String> mapModeEventMap = new ConcurrentHashMap<>();
    /**
     * Release messages for Fn-mode points, keyed by the keycode that pressed them.
     */
    public ConcurrentHashMap<Integer, String> mapFnModeEventMap = new ConcurrentHashMap<>();
    private static DeviceInputSend deviceInputSend;

    private DeviceInputSend() {
    }

    /**
     * Lazily creates the shared instance; after onDestroy, the next call builds a new one.
     */
    public static DeviceInputSend getInstance() {
        if (deviceInputSend == null) {
            deviceInputSend = new DeviceInputSend();
        }
        return deviceInputSend;
    }

    public void setSendWebSocket(IWebSocket sendWebSocket) {
        this.mSendWebSocket = sendWebSocket;
    }

    public IWebSocket getSendWebSocket() {
        return mSendWebSocket;
    }

    /**
     * Stops gamepads over the current socket, then forgets the socket so nothing more goes through
     * it.
     */
    private void sendStopAllGamePad() {
        GamePadManager.getInstance().sendStopAllGamePad(mSendWebSocket, true);
        mSendWebSocket = null;
    }

    public void sendMotionEvent(int eventType, FPoint targetPoint) {
        // Clamps each axis into 0..1 in place, changing the caller's FPoint. For example, type 1
        // at (1.3, 0.25) becomes "mouse:1:1.0000,0.2500". Locale.US keeps the dot as the decimal
        // separator.
        if (targetPoint.x > 1) {
            targetPoint.x = 1;
        }
        if (targetPoint.x < 0) {
            targetPoint.x = 0;
        }
        if (targetPoint.y > 1) {
            targetPoint.y = 1;
        }
        if (targetPoint.y < 0) {
            targetPoint.y = 0;
        }
        String eventContent = String.format(Locale.US, "mouse:%d:%.4f,%.4f", eventType, targetPoint.x, targetPoint.y);
        LogUtils.d(TAG, "==sendEventContent = " + eventContent);
        sendData(eventContent);
    }

    /**
     * Returns false for a null coord without sending anything, which lets sendMappingEvent skip
     * caching.
     */
    public boolean sendMotionEvent(int actionType, PointCoord coord) {
        if (coord != null) {
            FPoint fPoint = new FPoint(coord.x, coord.y);
            sendMotionEvent(actionType, fPoint);
            return true;
        }
        return false;
    }

    public void sendMorePointEvent(PointCoord mTrackBallLeft, PointCoord mTrackBallRight, PointCoord coord, int actionType) {
        // Only action 1 does anything: it marks the multi-point gesture as running and replays
        // every entry of both maps through the clearMapModeEvent methods. It then empties both
        // maps and starts MorePointThread at coord.
        if (actionType == 1) {
            DeviceMappingParse.getInstance().setMorePointIsRun(true);
            Iterator<String> stringIterator = mapModeEventMap.keySet().iterator();
            while (stringIterator.hasNext()) {
                String key = stringIterator.next();
                clearMapModeEvent(mTrackBallLeft, mTrackBallRight, key);
            }
            mapModeEventMap.clear();

            Iterator<Integer> stringIterator2 = mapFnModeEventMap.keySet().iterator();
            while (stringIterator2.hasNext()) {
                int key = stringIterator2.next();
                clearMapModeEvent2(key);
            }

            mapFnModeEventMap.clear();

            MorePointThread morePointThread = new MorePointThread(coord);
            morePointThread.start();

        }
    }

    public void sendKeyboardEvent(String keyboardType, int keyboardValue) {
        String eventContent = keyboardType + ":" + keyboardValue;
        LogUtils.d(TAG, "sendKeyboardEvent---" + eventContent);
        sendData(eventContent);
    }

    public void sendKeyboardEvent(String keyboardType, String keyCode) {
        // For example, ("1", "KEYCODE_A") sends "gamePad:KEYCODE_A:1" and remembers
        // "gamePad:KEYCODE_A:0" as its pending release; any other type clears that entry.
        String eventContent = "gamePad:" + keyCode + ":" + keyboardType;
        LogUtils.d("WebSocketManager", "sendKeyboardEvent---sendtoString==null:" + eventContent);
        sendData(eventContent);
        if ("1".equals(keyboardType)) {
            String downMapValue = "gamePad:" + keyCode + ":0";
            downEventMap.put(keyCode, downMapValue);
        } else {
            downEventMap.remove(keyCode);
        }
    }

    public void sendKeyboardEvent(String keyboardType, String keyCode, String gamePadNum) {
        // With gamePadNum "2", the prefix is "gamePad2:". The release cache is still keyed by
        // keycode alone, so the same key on two pads shares one entry.
        String gamePad = String.format("gamePad%s:", gamePadNum);
        String eventContent = gamePad + keyCode + ":" + keyboardType;
        LogUtils.d("WebSocketManager", "sendKeyboardEvent---sendtoString==null:" + eventContent);
        sendData(eventContent);
        if ("1".equals(keyboardType)) {
            String downMapValue = gamePad + keyCode + ":0";
            downEventMap.put(keyCode, downMapValue);
        } else {
            downEventMap.remove(keyCode);
        }
    }

    public boolean sendMappingEvent(PointCoord mTrackBallLeft, PointCoord mTrackBallR, PointCoord mTrackBallRFn, PointCoord coord, int actionType, int keyCode) {
        LogUtils.e("HmcpVideoView", "onKeyDown -----------:cleanFnModeMapEvent 0" + keyCode + " coord: " + coord + " actionType" + actionType + " mTrackBallR==null：" + (mTrackBallR == null));
        // Fn handling applies only when no right trackball is active, and mTrackBallRFn must be
        // non-null here. A keyCode of 0 in it means the Fn slot is free.
        if (coord != null && mTrackBallR == null) {
            if (actionType == 1) {

                // The first press claims the slot, recording origin and current position, then
                // falls through to the normal send below.
                if (mTrackBallRFn.keyCode == 0) {
                    mTrackBallRFn.oX = coord.x;
                    mTrackBallRFn.oY = coord.y;
                    mTrackBallRFn.x = coord.x;
                    mTrackBallRFn.y = coord.y;
                    mTrackBallRFn.keyCode = coord.keyCode;

                }
            } else if (actionType == 2) {
                // Only the key holding the slot releases it. The release is sent at the slot's
                // current x,y, which may differ from coord, and the early return skips the normal
                // send.
                if (mTrackBallRFn.keyCode == coord.keyCode) {
                    mTrackBallRFn.keyCode = 0;

                    sendMotionEvent(actionType, new FPoint(mTrackBallRFn.x, mTrackBallRFn.y));

                    // 缓存模拟值
                    cacheModeMapEvent(mTrackBallLeft, mTrackBallR, actionType, mTrackBallRFn.x, mTrackBallRFn.y, null);

                    // 缓存Fn模式值
                    cacheModeMapEvent2(actionType, coord.x, coord.y, keyCode);
                    LogUtils.d(TAG, "cacheModeMapEvent cacheModeMapEvent2");
                    return true;
                }
            }

        }

        // Presses, non-matching releases and all other actions go through here; caching runs only
        // if a message was actually built.
        boolean processed = sendMotionEvent(actionType, coord);

        if (processed && coord != null) {
            // 缓存Fn模式值
            cacheModeMapEvent2(actionType, coord.x, coord.y, keyCode);
            LogUtils.d(TAG, "cacheModeMapEvent2");

        }
        return processed;
    }

    /**
     * Sends whatever release was cached for this keycode.
     */
    public void clearMapModeEvent2(int key) {
        String eventContent = mapFnModeEventMap.get(key);
        sendData(eventContent);
    }

    public void clearMapModeEvent(PointCoord mTrackBallLeft, PointCoord mTrackBallRight, String key) {
        // Stick keys send action 3 then 2 at the stick's current coord, and the multi-point key
        // wraps its stored value in the same two actions. Any other key sends its stored string
        // as-is.
        if (CACHE_EVENT_TRACKBALL_LEFT.equals(key)) {
            sendMotionEvent(3, mTrackBallLeft);
            sendMotionEvent(2, mTrackBallLeft);
        } else if (CACHE_EVENT_TRACKBALL_RIGHT.equals(key)) {
            sendMotionEvent(3, mTrackBallRight);
            sendMotionEvent(2, mTrackBallRight);
        } else if (CACHE_EVENT_TRACKBALL_RIGHT_MOVE.equals(key)) {
            sendMotionEvent(3, mTrackBallRight);
            sendMotionEvent(2, mTrackBallRight);
        } else if (CACHE_EVENT_MORE_POINT_MOVE.equals(key)) {
            String eventContent = String.format(Locale.US, "mouse:%d:%s", 3, mapModeEventMap.get(key));
            sendData(eventContent);
            eventContent = String.format(Locale.US, "mouse:%d:%s", 2, mapModeEventMap.get(key));
            sendData(eventContent);
        } else {
            String eventContent = mapModeEventMap.get(key);
            sendData(eventContent);
        }
    }

    public void cacheModeMapEvent(PointCoord mTrackBallLeft, PointCoord mTrackBallRight, int eventType, float x, float y, PointCoord pointCoord) {
        // The key is a float concatenation; for example, x 0.5 and y 0.25 become "0.50.25".
        String key = "" + x + y;
        if (eventType == 1) {
            // With no pointCoord, the cached value is the release message. Otherwise the
            // coordinate key is stored under the name of the matching object, compared by
            // identity, and a pointCoord that matches none is not cached.
            if (pointCoord == null) {
                String eventContent = String.format(Locale.US, "mouse:%d:%.4f,%.4f", 2, x, y);
                mapModeEventMap.put(key, eventContent);
            } else {
                if (pointCoord == DeviceMappingParse.getInstance().buttonDirection) {
                    mapModeEventMap.put(CACHE_EVENT_DPAD_DIRECTION, key);
                } else if (pointCoord == mTrackBallLeft) {
                    mapModeEventMap.put(CACHE_EVENT_TRACKBALL_LEFT, key);
                } else if (pointCoord == mTrackBallRight) {
                    mapModeEventMap.put(CACHE_EVENT_TRACKBALL_RIGHT, key);
                }
            }
        } else if (eventType == 2) {
            // A release removes the entry that the matching press added.
            if (pointCoord == null) {
                mapModeEventMap.remove(key);
            } else {
                if (pointCoord == DeviceMappingParse.getInstance().buttonDirection) {
                    mapModeEventMap.remove(CACHE_EVENT_DPAD_DIRECTION);
                } else if (pointCoord == mTrackBallLeft) {
                    mapModeEventMap.remove(CACHE_EVENT_TRACKBALL_LEFT);
                } else if (pointCoord == mTrackBallRight) {
                    mapModeEventMap.remove(CACHE_EVENT_TRACKBALL_RIGHT);
                }
            }
        }
    }

    public void cacheModeMapEvent2(int eventType, float x, float y, int keyCode) {
        if (eventType == 1) {
            // On press, this caches the release "mouse:2:x,y" for the keycode; on release, it
            // drops that entry.
            String eventContent = String.format(Locale.US, "mouse:%d:%.4f,%.4f", 2, x, y);
            mapFnModeEventMap.put(keyCode, eventContent);
        } else if (eventType == 2) {
            mapFnModeEventMap.remove(keyCode);
        }
    }

    public ConcurrentHashMap<String, String> getMapModeEventMap() {
        return mapModeEventMap;
    }

    public ConcurrentHashMap<Integer, String> getMapFnModeEventMap() {
        return mapFnModeEventMap;
    }

    public ScreenOrientation getOrientation() {
        return mOrientation;
    }

    public void setOrientation(ScreenOrientation mOrientation) {
        this.mOrientation = mOrientation;
    }

    public void sendGamePadMoveEvent(float leftX, float leftY, float rightX, float rightY) {
        String eventContent = String.format(Locale.US, "gamePad:MOVE_EVENT:%.4f:%.4f:%.4f:%.4f", leftX, leftY, rightX, rightY);
        sendData(eventContent);
    }

    public void sendGamePadHatEvent(float x, float y) {
        // The hat axes go out as two separate messages, X first.
        String eventContent = String.format(Locale.US, "gamePad:ABS_HAT0X:%.4f", x);
        sendData(eventContent);
        eventContent = String.format(Locale.US, "gamePad:ABS_HAT0Y:%.4f", y);
        sendData(eventContent);
    }

    public boolean sendData(String eventContent) {
        return sendData(eventContent, false);
    }


    /**
     * The listener's result is returned, so callers such as the one-time gamepad start can retry
     * on failure. isDiscardable is passed on unchanged.
     */
    public boolean sendData(String eventContent, boolean isDiscardable) {
        LogUtils.d(TAG, "sendData eventContent: " + eventContent + ",isDiscardable: " + isDiscardable);
        if (mDeviceInputListener != null) {
            return mDeviceInputListener.onDeviceInputEvent(eventContent, isDiscardable);
        }
        return false;
    }

    public int getmAxisStatus() {
        return mAxisStatus;
    }

    public void setmAxisStatus(int mAxisStatus) {
        this.mAxisStatus = mAxisStatus;
    }

    /**
     * Unlike getOrientation, which returns the stored field, this asks the listener and returns
     * null when none is set.
     */
    public ScreenOrientation getScreenOrientation() {
        if (mDeviceInputListener != null) return mDeviceInputListener.getOrientation();
        return null;
    }

    public void setDeviceInputListener(DeviceInputListener deviceInputListener) {
        this.mDeviceInputListener = deviceInputListener;
    }

    /**
     * Order matters here: stopping the gamepads needs the socket, which sendStopAllGamePad then
     * clears.
     */
    public void onDestroy() {
        sendStopAllGamePad();
        mDeviceInputListener = null;
        deviceInputSend = null;
    }

}
