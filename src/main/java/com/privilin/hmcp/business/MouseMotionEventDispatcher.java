/*
 * Takes mouse events from two callbacks and lets each button press or release through once, even
 * though one click can arrive both as a generic button event and as a touch event. Each accepted
 * event is copied into an EventData, stored in one of three maps keyed by its eventTime, and
 * appended to a queue in arrival order. handleMotionEvent looks in all three maps for that
 * eventTime, decides whether this is a down or an up, and returns true only for the first event of
 * a matching pair, marking both as handled. Once a release has been accepted, processEventQueue
 * drops a few entries older than one second from the queue and the maps. The maps and queue are
 * not synchronized.
 */
package com.privilin.hmcp.business;

import android.view.InputDevice;
import android.view.MotionEvent;

import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 鼠标点击会同时产生generic和touch事件，按eventTime匹配，同一次按下/抬起只处理一次
 */
public class MouseMotionEventDispatcher {

    private static final String TAG = MouseMotionEventDispatcher.class.getSimpleName();

    /**
     * Age in wall-clock milliseconds after which a queued entry may be removed.
     */
    private static final long EVENT_OFFLINE_MINIMUM_TIME_MS = 1000;

    /**
     * NONE covers stored events that are neither a press/down nor a release/up, such as a lone
     * touch ACTION_CANCEL.
     */
    private enum EventType {
        NONE, DOWN, UP
    }

    /**
     * Copy of the MotionEvent fields the matching needs, plus the handled flag and the bookkeeping
     * used for expiry.
     */
    public static class EventData {
        // 鼠标事件
        public static final int TYPE_GENERIC_EVENT = 1;
        // 触摸按下事件
        public static final int TYPE_TOUCH_DOWN_EVENT = 2;
        // 触摸抬起事件
        public static final int TYPE_TOUCH_UP_EVENT = 3;

        public int action;
        public int actionButton;
        public int buttonState;
        public long eventTime;
        public long downTime;

        public int deviceId;

        /**
         * Set on both events of a pair once one of them has been reported, so the partner returns
         * false.
         */
        public boolean handle = false;

        /**
         * 时间戳
         */
        public long timeStamp;

        /**
         * One of the TYPE_ constants; processEventQueue uses it to know which map to remove the
         * entry from.
         */
        public int type;

        @Override
        public String toString() {
            return "EventData{" +
                    "action=" + action +
                    ", actionButton=" + actionButton +
                    ", buttonState=" + buttonState +
                    ", eventTime=" + eventTime +
                    ", downTime=" + downTime +
                    ", deviceId=" + deviceId +
                    ", handle=" + handle +
                    ", timeStamp=" + timeStamp +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * Keys are MotionEvent eventTime values (uptime ms), so a generic and a touch event only pair
     * up when their eventTime is exactly equal.
     */
    private final HashMap<Long, EventData> genericMotionEventMap = new HashMap<>();
    private final HashMap<Long, EventData> touchMotionEventDownMap = new HashMap<>();
    private final HashMap<Long, EventData> touchMotionEventUpMap = new HashMap<>();
    /**
     * 有一个事件链表，存储着事件，如果超过了某个时间不在需要，则把此事件从链表中删除
     */
    private final ArrayList<EventData> eventQueue = new ArrayList<>();


    /**
     * Returns true only when this generic press or release is the first of its pair to be seen;
     * other events are not stored.
     */
    public boolean genericMotionEvent(MotionEvent event) {
        LogUtils.i(TAG, "onGenericMotionEvent called");
        if (!isMouse(event)) {
            LogUtils.i(TAG, "generic motion event is not mouse source");
            return false;
        }
        int action = event.getAction();
        // Hover, scroll and other generic actions fall into the else branch and are rejected
        // without being stored.
        if (action == MotionEvent.ACTION_BUTTON_PRESS  || action == MotionEvent.ACTION_BUTTON_RELEASE) {
        } else {
            LogUtils.i(TAG, "generic motion event action is not press or release");
            return false;
        }

        LogUtils.i(TAG, "trash size: " + eventQueue.size());
        LogUtils.i(TAG, "genericMotionEventMap size: " + genericMotionEventMap.size());
        EventData eventData = getEventData(event);
        eventData.type = EventData.TYPE_GENERIC_EVENT;
        eventData.timeStamp = System.currentTimeMillis();
        // Storing before matching means a touch event with the same eventTime that arrives later
        // finds this entry.
        genericMotionEventMap.put(eventData.eventTime, eventData);
        eventQueue.add(eventData);
        return handleMotionEvent(eventData.eventTime);
    }

    public  boolean touchMotionEvent(MotionEvent event) {
        LogUtils.i(TAG, "onTouchMotionEvent called");
        if (!isMouse(event)) {
            LogUtils.i(TAG, "touch motion event is not mouse source");
            return false;
        }
        int action = event.getAction();
        boolean eventAction = false;
        // ACTION_CANCEL is stored in the up map, but determineEventType only counts ACTION_UP, so
        // a lone cancel yields NONE and returns false.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                eventAction = true;
                break;
        }
        if (!eventAction) {
            LogUtils.i(TAG, "touch motion event action: " + action + " is not down or up");
            return false;
        }
        LogUtils.i(TAG, "trash size: " + eventQueue.size());
        LogUtils.i(TAG, "touchMotionEventDownMap size: " + touchMotionEventDownMap.size());
        LogUtils.i(TAG, "touchMotionEventUpMap size: " + touchMotionEventUpMap.size());
        EventData eventData = getEventData(event);
        eventData.timeStamp = System.currentTimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            eventData.type = EventData.TYPE_TOUCH_DOWN_EVENT;
            touchMotionEventDownMap.put(eventData.eventTime, eventData);
        } else {
            eventData.type = EventData.TYPE_TOUCH_UP_EVENT;
            touchMotionEventUpMap.put(eventData.eventTime, eventData);
        }
        eventQueue.add(eventData);
        return handleMotionEvent(eventData.eventTime);
    }

    /******************************************************************************/

    private boolean handleMotionEvent(long eventTime) {
        // All three lookups use the same key, so this sees the current event together with any
        // partner that arrived earlier.
        EventData genericMotionEvent = genericMotionEventMap.get(eventTime);
        EventData touchDownEvent = touchMotionEventDownMap.get(eventTime);
        EventData touchUpEvent = touchMotionEventUpMap.get(eventTime);

        EventType eventType = determineEventType(genericMotionEvent, touchDownEvent, touchUpEvent);

        if (eventType == EventType.NONE) {
            LogUtils.i(TAG, "is not click event and ignore");
            return false;
        }

        if (eventType == EventType.DOWN) {
            return handleDownEvent(genericMotionEvent, touchDownEvent);
        } else {
            return handleUpEvent(genericMotionEvent, touchUpEvent);
        }
    }

    /**
     * Down wins when both flags are set, for example when a press and an up share the same
     * eventTime.
     */
    private EventType determineEventType(EventData genericMotionEvent, EventData touchDownEvent, EventData touchUpEvent) {
        boolean isDown = false;
        boolean isUp = false;
        if (genericMotionEvent != null) {
            LogUtils.i(TAG, "genericMotionEvent: " + genericMotionEvent);
            if (genericMotionEvent.action == MotionEvent.ACTION_BUTTON_PRESS) {
                isDown = true;
            } else if (genericMotionEvent.action == MotionEvent.ACTION_BUTTON_RELEASE) {
                isUp = true;
            }
        }
        if (touchDownEvent != null) {
            LogUtils.i(TAG, "touchDownEvent: " + touchDownEvent);
            if (touchDownEvent.action == MotionEvent.ACTION_DOWN) {
                isDown = true;
            }
        }
        if (touchUpEvent != null) {
            LogUtils.i(TAG, "touchUpEvent: " + touchUpEvent);
            if (touchUpEvent.action == MotionEvent.ACTION_UP) {
                isUp = true;
            }
        }
        if (isDown) {
            return EventType.DOWN;
        } else if (isUp) {
            return EventType.UP;
        } else {
            return EventType.NONE;
        }
    }

    /**
     * Example: a generic press and a touch down both at eventTime 5000. If the generic comes
     * first, the touch entry is not stored yet, so only the generic is marked and true is
     * returned; the touch down then finds the handled generic and gets false. In the reverse order
     * the touch down is handled alone, and the generic is blocked by touchDownEvent.handle.
     */
    private boolean handleDownEvent(EventData genericMotionEvent, EventData touchDownEvent) {
        if (genericMotionEvent != null) {
            // A generic press or touch down that was already handled blocks this one. Otherwise both are
            // marked, so the touch down arriving later returns false.
            boolean canHandle = !genericMotionEvent.handle && !(touchDownEvent != null && touchDownEvent.handle);
            if (canHandle) {
                genericMotionEvent.handle = true;
                if (touchDownEvent != null) {
                    touchDownEvent.handle = true;
                }
                LogUtils.i(TAG, "handle-event down generic");
                return true;
            } else {
                LogUtils.i(TAG, "generic don`t handle down event");
                return false;
            }
        } else if (touchDownEvent != null) {
            if (touchDownEvent.handle) {
                LogUtils.i(TAG, "touch can`t handle down event");
                return false;
            }
            LogUtils.i(TAG, "handle-event down touch");
            touchDownEvent.handle = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same first-wins rule as for down; if either event of the pair is already handled, the later
     * one returns false.
     */
    private boolean handleUpEvent(EventData genericMotionEvent, EventData touchUpEvent) {
        if (genericMotionEvent != null && genericMotionEvent.handle) {
            LogUtils.i(TAG, "generic already handle up event");
            return false;
        } else if (touchUpEvent != null && touchUpEvent.handle) {
            LogUtils.i(TAG, "touch already handle up event");
            return false;
        } else {
            if (genericMotionEvent != null) {
                genericMotionEvent.handle = true;
                LogUtils.i(TAG, "handle-event up generic");
            }
            if (touchUpEvent != null) {
                touchUpEvent.handle = true;
                LogUtils.i(TAG, "handle-event up touch");
            }
            // Cleanup runs only after an accepted release, so entries build up until the next
            // click ends.
            processEventQueue();
            return true;
        }
    }

    /**
     * Removes at most six entries per call (i goes from 0 to 5), oldest first, and stops at the
     * first entry younger than one second. Example: ten entries all two seconds old leave four
     * behind until the next accepted release.
     */
    private void processEventQueue() {
        final int maxValue = 5;
        int i = 0;
        long curTimeStamp = System.currentTimeMillis();
        while (i <= maxValue && !eventQueue.isEmpty()) {
            EventData tempItem = eventQueue.get(0);
            // Math.abs also expires entries when the wall clock has moved back by a second or
            // more.
            if (Math.abs(curTimeStamp - tempItem.timeStamp) >= EVENT_OFFLINE_MINIMUM_TIME_MS) {
                eventQueue.remove(0);
                // The else branch removes from the up map, which holds both ACTION_UP and
                // ACTION_CANCEL entries.
                if (tempItem.type == EventData.TYPE_GENERIC_EVENT) {
                    genericMotionEventMap.remove(tempItem.eventTime);
                } else if (tempItem.type == EventData.TYPE_TOUCH_DOWN_EVENT) {
                    touchMotionEventDownMap.remove(tempItem.eventTime);
                } else {
                    touchMotionEventUpMap.remove(tempItem.eventTime);
                }
            } else {
                break;
            }
            i++;
        }
    }

    /************************************/

    public boolean isMouse(MotionEvent event) {
        // Every bit of SOURCE_MOUSE must be set, so a touchscreen, which shares only the pointer
        // class bit, is rejected.
        return (event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE;
    }

    /**
     * Copies the values out so the MotionEvent itself is never kept in the maps.
     */
    private EventData getEventData(MotionEvent event) {
        EventData eventData = new EventData();
        eventData.action = event.getAction();
        eventData.actionButton = event.getActionButton();
        eventData.buttonState = event.getButtonState();
        // eventTime 使用系统开机启动时间
        eventData.eventTime = event.getEventTime();
        eventData.downTime = event.getDownTime();
        eventData.deviceId = event.getDeviceId();
        return eventData;
    }

}
