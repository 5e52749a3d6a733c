/*
 * Holds release events for mapped presses that are still down, so they can be sent later one at a
 * time or all at once. One map is keyed by text: a point's coordinates for plain keys, or a fixed
 * name for the direction pad, the trackballs and the move entries. A second map is keyed by fn
 * combo code. Releases go out through a MapModeEventCacheModelListener, either as a prebuilt event
 * string or as a move then an up at a point the listener supplies. The listener also supplies the
 * PointCoord objects that presses are compared against.
 */
package com.privilin.hmcp.model;

import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.listeners.MapModeEventCacheModelListener;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class MapModeEventCacheModel {
    private static final String TAG = MapModeEventCacheModel.class.getSimpleName();
    public static final String CACHE_EVENT_MORE_POINT_MOVE = "morePointMove";//more point模式
    public static final String CACHE_EVENT_TRACKBALL_RIGHT_MOVE = "trackBallRMove";//ball move
    public final String CACHE_EVENT_DPAD_DIRECTION = "dpadDirection";//方向事件map的key
    public final String CACHE_EVENT_TRACKBALL_LEFT = "trackBallL";//方向事件map的key
    public final String CACHE_EVENT_TRACKBALL_RIGHT = "trackBallR";//方向事件map的key
    private MapModeEventCacheModelListener listener;
    /**
     * Values are either a ready up-event string or, for fixed-name keys set by cacheModeMapEvent,
     * the coordinate key of the press.
     */
    private final ConcurrentHashMap<String, String> mapModeEventMap = new ConcurrentHashMap<>();//要释放的点事件
    /**
     * Key is the combo code fn*1000 + key; value is the ready up-event string at the press point.
     */
    private final ConcurrentHashMap<Integer, String> mapFnModeEventMap = new ConcurrentHashMap<>();//fn组合键映射点事件

    public MapModeEventCacheModel() {
    }

    /**
     * 往map里添加数据
     *
     * @param key
     * @param value
     */
    public void put(String key, String value) {
        mapModeEventMap.put(key, value);
    }

    /**
     * 移除map里的数据
     *
     * @param key
     */
    public void remove(String key) {
        mapModeEventMap.remove(key);
    }

    /**
     * 按键事件，点映射
     *
     * @param actionType 1 - down;2 - up
     * @param x
     * @param y
     * @param qtValue
     */
    public void cacheModeMapEvent(int actionType, float x, float y, PointCoord qtValue) {
        // The key is the two floats joined as text: x=0.5, y=0.25 gives "0.50.25", so the matching
        // up must carry the same floats to find the entry.
        String key = "" + x + y;
        if (actionType == 1) {
            if (qtValue == null) {
                // 缓存对应的松开事件
                String value = String.format(Locale.US, "mouse:%d:%.4f,%.4f", 2, x, y);
                mapModeEventMap.put(key, value);
            } else {
                // Special points are matched by object identity with what the listener returns,
                // not by coordinates; a qtValue matching none of them is not cached.
                if (qtValue == getButtonDirection()) {
                    mapModeEventMap.put(CACHE_EVENT_DPAD_DIRECTION, key);
                } else if (qtValue == getTrackBallL()) {
                    mapModeEventMap.put(CACHE_EVENT_TRACKBALL_LEFT, key);
                } else if (qtValue == getTrackBallR()) {
                    mapModeEventMap.put(CACHE_EVENT_TRACKBALL_RIGHT, key);
                }
            }
        } else if (actionType == 2) {
            if (qtValue == null) {
                mapModeEventMap.remove(key);
            } else {
                if (qtValue == getButtonDirection()) {
                    mapModeEventMap.remove(CACHE_EVENT_DPAD_DIRECTION);
                } else if (qtValue == getTrackBallL()) {
                    mapModeEventMap.remove(CACHE_EVENT_TRACKBALL_LEFT);
                } else if (qtValue == getTrackBallR()) {
                    mapModeEventMap.remove(CACHE_EVENT_TRACKBALL_RIGHT);
                }
            }
        }
    }

    /**
     * 按键事件，点映射(fn组合键)
     * x - cursor x
     * y - cursor y
     *
     * @param actionType 1 - down;2 - up;3 - move
     * @param keyCode    key code
     */
    public void cacheModeMapEvent2(int actionType, float x, float y, int keyCode) {
        if (actionType == 1) {
            // A second down of the same combo overwrites the stored up event.
            String value = String.format(Locale.US, "mouse:%d:%.4f,%.4f", 2, x, y);
            mapFnModeEventMap.put(keyCode, value);
        } else if (actionType == 2) {
            mapFnModeEventMap.remove(keyCode);
        }
    }

    /**
     * 松开对应的事件
     *
     * @param key
     */
    public void clearMapModeEvent(String key) {
        // Fixed-name entries are released at the listener's current point with a move then an up,
        // not from the stored value.
        if (CACHE_EVENT_DPAD_DIRECTION.equals(key)) {
            sendMotionEvent(3, getDpadPoint());
            sendMotionEvent(2, getDpadPoint());
        } else if (CACHE_EVENT_TRACKBALL_LEFT.equals(key)) {
            sendMotionEvent(3, getTrackBallL());
            sendMotionEvent(2, getTrackBallL());
        } else if (CACHE_EVENT_TRACKBALL_RIGHT.equals(key)) {
            sendMotionEvent(3, getTrackBallR());
            sendMotionEvent(2, getTrackBallR());
        } else if (CACHE_EVENT_TRACKBALL_RIGHT_MOVE.equals(key)) {
            sendMotionEvent(3, getTrackBallR());
            sendMotionEvent(2, getTrackBallR());
        } else if (CACHE_EVENT_MORE_POINT_MOVE.equals(key)) {
            // The stored text is inserted as-is after the action type: with 0.5000,0.2500 stored,
            // this sends mouse:3:0.5000,0.2500 then mouse:2:0.5000,0.2500.
            String move = String.format(Locale.US, "mouse:%d:%s", 3, mapModeEventMap.get(key));
            sendEvent(move);
            String up = String.format(Locale.US, "mouse:%d:%s", 2, mapModeEventMap.get(key));
            sendEvent(up);
        } else {
            // Plain keys replay their cached up string; the entry itself is not removed here.
            sendEvent(mapModeEventMap.get(key));
        }
    }

    /**
     * 清空map模式下的动作
     */
    public void clearAllMapModeEvent() {
        // Iteration over a ConcurrentHashMap key set is weakly consistent, so an entry added
        // during the loop may or may not be released before the clear below.
        for (String key : mapModeEventMap.keySet()) {
            clearMapModeEvent(key);
        }
        mapModeEventMap.clear();
    }

    /**
     * 松开组合键时释放fn组合键映射的点事件
     *
     * @param keyCode
     * @param isFnDown true:fn上移;false:原生键盘的上移
     */
    public void cleanFnModeMapEvent(int keyCode, boolean isFnDown) {
        LogUtils.d(TAG, "cleanFnModeMapEvent keycode:" + keyCode + " isfn" + isFnDown);
        final ArrayList<Integer> keysList = new ArrayList<Integer>();
        // Matching keys are collected first, so the listener sends below do not run while this map
        // is being iterated.
        for (int key : mapFnModeEventMap.keySet()) {
            // 组合键值 = fn键值 * 1000 + 普通键值
            int num = isFnDown ? key / 1000 : key % 1000;
            // For 57029, an fn release of 57 or a key release of 29 matches; splitting with % 1000
            // needs key codes below 1000.
            if (keyCode == num) {
                keysList.add(key);
            }
        }
        if (keysList.size() < 1) {
            return;
        }
        // Entries are not removed here. Each is sent as an up (2) with its current mapping, and a
        // combo missing from the mapping map passes null.
        ConcurrentHashMap<Integer, PointCoord> mappingEventMap = getMappingEventMap();
        if (mappingEventMap != null) {
            for (int key : keysList) {
                sendMappingEvent(mappingEventMap.get(key), key);
            }
        }
    }

    /**
     * 清空map模式（fn组合键）下的动作
     */
    public void clearAllFnModeMapEvent() {
        // Replays each cached combo up string, then empties the map.
        for (int key : mapFnModeEventMap.keySet()) {
            clearMapModeEvent2(key);
        }
        mapFnModeEventMap.clear();
    }

    public void setListener(MapModeEventCacheModelListener listener) {
        this.listener = listener;
    }

    private void sendEvent(String event) {
        if (listener != null) {
            listener.onSendEvent(event);
        } else {
            LogUtils.i(TAG, "sendEvent fail(FPoint)");
        }
    }

    private void sendMotionEvent(int eventType, FPoint point) {
        if (listener != null) {
            listener.onSendMotionEvent(eventType, point);
        } else {
            LogUtils.i(TAG, "sendMotionEvent fail(FPoint)");
        }
    }

    private void sendMotionEvent(int eventType, PointCoord point) {
        if (listener != null) {
            listener.onSendMotionEvent(eventType, point);
        } else {
            LogUtils.i(TAG, "sendMotionEvent fail(PointCoord)");
        }
    }

    private void sendMappingEvent(PointCoord pointCoord, int keyCode) {
        if (listener != null) {
            listener.onSendMappingEvent(pointCoord, 2, keyCode);
        } else {
            LogUtils.i(TAG, "sendMotionEvent fail(PointCoord)");
        }
    }

    /**
     * Returns null with no listener, and then no qtValue can match in cacheModeMapEvent, since
     * qtValue is non-null there.
     */
    private PointCoord getButtonDirection() {
        if (listener != null) {
            return listener.onButtonDirection();
        }
        LogUtils.i(TAG, "getButtonDirection fail");
        return null;
    }

    private PointCoord getTrackBallL() {
        if (listener != null) {
            return listener.onTrackBallL();
        }
        LogUtils.i(TAG, "getTrackBallL fail");
        return null;
    }

    private PointCoord getTrackBallR() {
        if (listener != null) {
            return listener.onTrackBallR();
        }
        LogUtils.i(TAG, "getTrackBallR fail");
        return null;
    }

    private FPoint getDpadPoint() {
        if (listener != null) {
            return listener.onDpadPoint();
        }
        LogUtils.i(TAG, "getDpadPoint fail");
        return null;
    }

    private ConcurrentHashMap<Integer, PointCoord> getMappingEventMap() {
        if (listener != null) {
            return listener.onGetMappingEventMap();
        }
        LogUtils.i(TAG, "getMappingEventMap fail");
        return null;
    }

    private void clearMapModeEvent2(int key) {
        // Sends the cached up string for this combo; the entry is removed by the clear in
        // clearAllFnModeMapEvent.
        sendEvent(mapFnModeEventMap.get(key));
    }

}
