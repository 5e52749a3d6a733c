/*
 * Turns touch or mouse pointer movement into a virtual analog-stick position and sends it to the
 * player view. handleJoystickMapping is the entry point. It records each new finger's start
 * position and tracks which fingers are not on the gamepad pointer-ID list. Then it feeds each
 * such finger's per-event offset to handleMouseMovement. Offsets accumulate into a point held
 * inside a circle of radius JOYSTICK_RADIUS and are sent with each axis scaled to -1..1. The stick
 * goes back to zero when the last tracked finger lifts, on cancel, or in mouse mode when a
 * main-thread timer fires after currentStopDetectionTime milliseconds without movement.
 */
package com.privilin.hmcp.widgets;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.JoyStickMappingConfig;
import com.privilin.hmcp.beans.TouchesMappingConfig;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class JoystickMappingHandler {

    private static final String TAG = JoystickMappingHandler.class.getSimpleName();
    private JoyStickMappingConfig mJoyStickMappingConfig;//摇杆映射配置
    private TouchesMappingConfig mTouchesMappingConfig;//触屏配置
    private AbsIjkVideoView mBaseRtcVideoView;//播放器
    private boolean mIsMouse = false;//是否鼠标事件
    /**
     * Accumulated offsets are capped at this distance, and dividing by it turns the stick point
     * into values between -1 and 1.
     */
    private static final float JOYSTICK_RADIUS = 100f;
    /**
     * Mouse relative motion is multiplied by this before accumulating, so a 3-unit mouse move
     * shifts the stick point by 30 of the 100 radius units.
     */
    public static final float MOUSE_SCALE = 10.0f;
    /**
     * Current stick point in radius units. It is kept across events, each axis stays within plus
     * or minus JOYSTICK_RADIUS, and resetJoyStickRockerMapping and reset zero it.
     */
    private float accumulatedX = 0;
    private float accumulatedY = 0;
    /**
     * Type and event of the most recent send, reused when the zero position is sent on release.
     */
    private int lastType = 0;
    private MotionEvent lastEvent = null;
    /**
     * Created once and reused, so removeCallbacks can find the pending post.
     */
    private Runnable joyStickReleaseRunnable;

    // 鼠标刷新频率相关变量
    private List<Double> mouseMoveIntervals = new ArrayList<>();
    /**
     * Size of the sliding window of gaps between movements; the oldest gap is dropped when it is
     * full.
     */
    private static final int MAX_INTERVAL_SAMPLES = 10;
    /**
     * Time of the previous movement in milliseconds; 0 means none yet, so the first movement adds
     * no interval.
     */
    private double lastMouseMoveTime = 0;
    /**
     * Delay in milliseconds before an idle mouse stick is re-centred; it is replaced from the
     * refresh-rate config once five intervals exist.
     */
    private int currentStopDetectionTime = 20;

    //Record each finger's last position for non-usePointId fingers only
    private HashMap<Integer, Point> fingerLastPositions = new HashMap<>();

    // Class to represent a point with x and y coordinates
    private static class Point {
        /**
         * Mutable, so a finger's stored record is updated in place after each offset.
         */
        int x, y;
        Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Record active non-usePointId finger IDs
     */
    private List<Integer> activeNonUsePointIds = new ArrayList<>();

    /**
     * Bound to the main looper, so the release runnable runs on the main thread and touches the
     * same fields as the event path.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    // Constructor
    public JoystickMappingHandler(AbsIjkVideoView baseRtcVideoView, JoyStickMappingConfig the, TouchesMappingConfig touchesMappingConfig,
                                  boolean isMouse) {
        this.mBaseRtcVideoView = baseRtcVideoView;
        this.mJoyStickMappingConfig = the;
        this.mTouchesMappingConfig = touchesMappingConfig;
        this.mIsMouse = isMouse;
    }

    public void setJoyStickMappingConfig(JoyStickMappingConfig mMouseConfig) {
        this.mJoyStickMappingConfig = mMouseConfig;
    }

    public void setTouchesMappingConfig(TouchesMappingConfig mTouchesMappingConfig) {
        this.mTouchesMappingConfig = mTouchesMappingConfig;
    }

    public void setBaseRtcVideoView(AbsIjkVideoView mBaseRtcVideoView) {
        this.mBaseRtcVideoView = mBaseRtcVideoView;
    }

    /**
     * Processing logic: distinguish between Joystick mapping fingers and non-Joystick mapping fingers
     */
    public void handleJoystickMapping(MotionEvent event) {
        // Without a view nothing can be sent, so the event is dropped before any tracking state
        // changes.
        if (mBaseRtcVideoView == null) {
            LogUtils.e(TAG, "handleJoystickMapping: mBaseRtcVideoView is null");
            return;
        }

        int action = event.getActionMasked();
        // The action index names the pointer that went down or up; for ACTION_MOVE it is 0, so
        // pointerId is just the first pointer.
        int pointerIndex = event.getActionIndex();

        int pointerId = event.getPointerId(pointerIndex);

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            // Recording the down position before the offset pass makes a new finger's first
            // touch-mode offset zero, so its first move is measured from where it touched.
            int currentPointerIndex = event.findPointerIndex(pointerId);
            if (currentPointerIndex >= 0) {
                int x = (int) event.getX(currentPointerIndex);
                int y = (int) event.getY(currentPointerIndex);
                fingerLastPositions.put(pointerId, new Point(x, y));

                LogUtils.d(TAG, "handleJoystickMapping: Initialized finger " + pointerId +
                        " coordinates - X:" + x + ", Y:" + y);
            }
        }

        // Order matters: on an up event the lifted finger's record is removed first, so the offset
        // pass below re-records it instead of sending another offset.
        handleMultiTouchState(event, pointerId, action);
        handleAllNonUsePointIds(event);
    }

    private void handleAllNonUsePointIds(MotionEvent event) {
        // Traverse all active pointers to handle non-usePointId finger movements
        for (int i = 0; i < event.getPointerCount(); i++) {
            int currentPointerId = event.getPointerId(i);

            // Only handle non-usePointId fingers
            if (!HmVirtualDeviceManager.get().isUsePointID(currentPointerId)) {
                // Coordinates are truncated to whole pixels, so touch offsets are integer
                // differences, e.g. a move from 100.7 to 103.2 gives 103 - 100 = 3.
                int currentX = (int) event.getX(i);
                int currentY = (int) event.getY(i);

                // Get last position of the current finger
                Point lastPos = fingerLastPositions.get(currentPointerId);
                // A pointer without a record only gets one here, with no offset sent, so its next
                // movement is measured from this position.
                if (lastPos == null) {
                    // If no record exists, initialize current position
                    lastPos = new Point(currentX, currentY);
                    fingerLastPositions.put(currentPointerId, lastPos);
                    LogUtils.d(TAG, "handleAllNonUsePointIds: Initialized finger " + currentPointerId +
                            " position - X:" + currentX + ", Y:" + currentY);
                } else {
                    int mouseX, mouseY;

                    // Mouse mode takes the event's relative axes and ignores the stored position,
                    // which is still kept current below.
                    if (mIsMouse) {
                        mouseX = (int) event.getAxisValue(MotionEvent.AXIS_RELATIVE_X);
                        mouseY = (int) event.getAxisValue(MotionEvent.AXIS_RELATIVE_Y);
                    } else {
                        // Calculate movement value (current position - last position)
                        mouseX = currentX - lastPos.x;
                        mouseY = currentY - lastPos.y;
                    }

                    LogUtils.d(TAG, "handleAllNonUsePointIds pointID:" + currentPointerId + " offsetX:" + mouseX + ",offsetY:" + mouseY + " (lastX:" + lastPos.x + ", lastY:" + lastPos.y + ")");

                    // Each tracked finger's offset is applied separately, so two moving fingers
                    // both push the same accumulated stick point.
                    handleMouseMovement(event, mouseX, mouseY, mIsMouse);

                    // Update current finger's last position
                    lastPos.x = currentX;
                    lastPos.y = currentY;
                }
            }
        }
    }

    private void handleMultiTouchState(MotionEvent event, int pointerId, int action) {
        // A cancel ends the whole gesture, so every tracked finger is released at once
        if (action == MotionEvent.ACTION_CANCEL) {
            boolean hadActive = !activeNonUsePointIds.isEmpty();
            activeNonUsePointIds.clear();
            fingerLastPositions.clear();
            if (hadActive) {
                resetJoyStickRockerMapping();
            }
            return;
        }
        // First check if pointerID is in the gamepad whitelist
        if (HmVirtualDeviceManager.get().isUsePointID(pointerId)) return;
        // Only the acting pointer of the event joins or leaves the tracked list here; other
        // pointers change membership only on their own down or up events.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Use new variable for recording
                if (!activeNonUsePointIds.contains(pointerId)) {
                    activeNonUsePointIds.add(pointerId);
                    LogUtils.d(TAG, "handleMultiTouchState: Added pointID " + pointerId + ", active count: " + activeNonUsePointIds.size());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                if (activeNonUsePointIds.contains(pointerId)) {
                    // Boxing with Integer.valueOf makes List.remove delete by value; an int
                    // argument would be taken as an index.
                    activeNonUsePointIds.remove(Integer.valueOf(pointerId));

                    //Clean up position record for released finger
                    fingerLastPositions.remove(pointerId);

                    LogUtils.d(TAG, "handleMultiTouchState: Removed pointID " + pointerId + ", active count: " + activeNonUsePointIds.size() + ", cleaned position record");

                    // Use new variable for judgment
                    if (activeNonUsePointIds.isEmpty()) {
                        LogUtils.d(TAG, "handleMultiTouchState: Last non-usePointId finger released, resetting joystick");
                        // For touch mode, reset joystick mapping when last non-usePointId finger leaves
                        resetJoyStickRockerMapping();
                    }
                }
                break;
        }
    }


    /**
     * Adds one offset to the accumulated point, keeps it inside the circle, normalizes it and
     * sends it. It is called once per tracked pointer per event, with pixel offsets for touch or
     * relative units for mouse.
     */
    private void handleMouseMovement(MotionEvent event, float mouseX, float mouseY, boolean isMouse) {
        // First perform refresh rate detection and settings
        checkMouseRefreshRate();
        // Each mouse movement cancels the pending release, so the stick re-centres only after a
        // pause; the timer is posted again when sending below.
        if (isMouse) {
            // If mouse has subsequent displacement, stop the previous timer
            cancelJoyStickReleaseTimer();
        }
        // Apply touch sensitivity
        if (!isMouse && mTouchesMappingConfig != null) {
            float touchesSensitivity = mTouchesMappingConfig.sensitivity;
            // A zero or negative sensitivity falls back to 1, so the stick is neither frozen nor
            // inverted by it.
            if (touchesSensitivity <= 0) {
                touchesSensitivity = 1f;
            }
            mouseX *= touchesSensitivity;
            mouseY *= touchesSensitivity;
        }
        if (isMouse) {
            mouseX *= MOUSE_SCALE;
            mouseY *= MOUSE_SCALE;
        }
        // Each axis is clamped first, e.g. accumulatedX 80 plus a mouse offset of 5 scaled to 50
        // gives 130, which is held at 100.
        accumulatedX = Math.min(JOYSTICK_RADIUS, Math.max(-JOYSTICK_RADIUS, accumulatedX + mouseX));
        accumulatedY = Math.min(JOYSTICK_RADIUS, Math.max(-JOYSTICK_RADIUS, accumulatedY + mouseY));

        LogUtils.d(TAG, "handleMouseMovement11: mouseX:" + mouseX + ",mouseY:" + mouseY + ",accumulatedX:" + accumulatedX + ",accumulatedY:" + accumulatedY);

        // Keep the angle, scale the distance if it's too large
        float distance = (float) Math.sqrt(accumulatedX * accumulatedX + accumulatedY * accumulatedY);
        // The per-axis clamp still allows corners. With X and Y both 100 the distance is about
        // 141.4 and the scale about 0.707, so both become about 70.7 and the point stays on the
        // circle at 45 degrees.
        if (distance > JOYSTICK_RADIUS) {
            // Scale coordinates proportionally
            float scale = JOYSTICK_RADIUS / distance;
            accumulatedX *= scale;
            accumulatedY *= scale;
        }

        float stickX = accumulatedX / JOYSTICK_RADIUS;
        float stickY = accumulatedY / JOYSTICK_RADIUS;

        int type = 0;
        // Type starts at 0 and is taken from the touch config. In mouse mode it becomes 2 or 3 for
        // the configured stick; any other stick value keeps the touch-config type.
        if (mTouchesMappingConfig != null) {
            type = mTouchesMappingConfig.touchesMapperType;
        }

        if (isMouse && mJoyStickMappingConfig != null) {
            if ("LEFT_STICK".equals(mJoyStickMappingConfig.getStickEnabled())) {
                type = 2;
            } else if ("RIGHT_STICK".equals(mJoyStickMappingConfig.getStickEnabled())) {
                type = 3;
            }
        }
        lastType = type;
        lastEvent = event;

        // Send the event
        LogUtils.d(TAG, "handleMouseMovement: stickX:" + stickX + ",stickY:" + stickY + ",type:" + type);
        // Mouse mode sends on every event and arms the release timer. Touch mode sends only on
        // ACTION_MOVE, so offsets from down or pointer-up events still move the accumulated point
        // but are not sent until the next move.
        if (isMouse) {
            startJoyStickReleaseTimer();
            mBaseRtcVideoView.sendGamePadDataMappingMotion(event, stickX, stickY, type, mIsMouse);
        } else {
            // if MotionEvent = ACTION_MOVE, means move the mouse
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                mBaseRtcVideoView.sendGamePadDataMappingMotion(event, stickX, stickY, type, mIsMouse);
            }
        }
    }

    private void startJoyStickReleaseTimer() {
        if (joyStickReleaseRunnable == null) {
            joyStickReleaseRunnable = new Runnable() {
                @Override
                public void run() {
                    // Reset joystick if no mouse movement for some time
                    resetJoyStickRockerMapping();
                }
            };
        }
        // Each call adds a new post; its only caller cancels the previous one first, so one
        // release is pending at a time.
        handler.postDelayed(joyStickReleaseRunnable, currentStopDetectionTime);
    }

    private void resetJoyStickRockerMapping() {
        // The point is zeroed even when nothing is sent, so the next movement starts from the
        // centre.
        accumulatedX = 0f;
        accumulatedY = 0f;
        // Nothing is sent before the first movement, since lastEvent is null until then.
        if (mBaseRtcVideoView != null && lastEvent != null) {
            mBaseRtcVideoView.sendGamePadDataMappingMotion(lastEvent, 0f, 0f, lastType, mIsMouse);
        }
    }

    private void cancelJoyStickReleaseTimer() {
        if (joyStickReleaseRunnable != null) {
            handler.removeCallbacks(joyStickReleaseRunnable);
        }
    }

    /**
     * Averages the gaps between movement calls and picks the release delay from the configured
     * rate list; without a rate list the delay is left unchanged.
     */
    private void checkMouseRefreshRate() {
        LogUtils.d(TAG, "checkMouseRefreshRate: begin");
        // Check if refresh frequency configuration exists
        if (mJoyStickMappingConfig == null || mJoyStickMappingConfig.MOUSE_REFRESH_RATES == null || mJoyStickMappingConfig.MOUSE_REFRESH_RATES.isEmpty()) {
            LogUtils.d(TAG, "checkMouseRefreshRate: no mouse refresh rate config");
            // No mouse refresh rate config, keep the current stop detection time
            return;
        }
        double now = System.currentTimeMillis();
        if (lastMouseMoveTime > 0) {
            double interval = now - lastMouseMoveTime;

            // Add new interval to sampling window
            if (mouseMoveIntervals.size() >= MAX_INTERVAL_SAMPLES) {
                // Dropping index 0 keeps only the newest MAX_INTERVAL_SAMPLES gaps.
                mouseMoveIntervals.remove(0);
            }
            mouseMoveIntervals.add(interval);

            // Collect some samples to detect mouse movement frequency
            if (mouseMoveIntervals.size() >= 5) {
                // Calculate average interval
                double sum = 0;
                for (double intervalValue : mouseMoveIntervals) {
                    sum += intervalValue;
                }
                // The average covers all held samples, from 5 to 10, e.g. gaps 8, 8, 9, 7 and 8
                // average 8 ms.
                double avgInterval = sum / mouseMoveIntervals.size();

                // Update stop detection time based on frequency interval
                for (JoyStickMappingConfig.MouseRefreshRate rate : mJoyStickMappingConfig.MOUSE_REFRESH_RATES) {
                    // The first entry whose interval is at least the average wins, so list order
                    // decides the result; if none matches, the previous delay stays.
                    if (avgInterval <= rate.interval) {
                        currentStopDetectionTime = rate.detectionTime;
                        LogUtils.d("JoystickInput", "avgInterval = " + avgInterval + " currentStopDetectionTime = " + currentStopDetectionTime);
                        break;
                    }
                }
            }
        }

        lastMouseMoveTime = now;
    }

    // Reset all mapping state
    public void reset() {
        // Clears the point, finger tracking and rate samples without sending a zero position, and
        // cancels any pending release. The release delay becomes 0 until five new intervals select
        // a configured value.
        accumulatedX = 0f;
        accumulatedY = 0f;
        lastType = 0;
        lastEvent = null;
        fingerLastPositions.clear();
        mouseMoveIntervals.clear();
        lastMouseMoveTime = 0;
        currentStopDetectionTime = 0;
        activeNonUsePointIds.clear();

        //Cancel all timers
        cancelJoyStickReleaseTimer();
    }
}
