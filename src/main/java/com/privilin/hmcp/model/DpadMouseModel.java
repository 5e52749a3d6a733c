/*
 * Holds the d-pad mouse settings, choosing each step from three sources and timing the switch to
 * the long-press step. parseConfig reads the short step, long step and activation delay from a
 * string map; setDpadMouseMoveStep stores values the app sets, and the two step getters return the
 * app value first, then the config value, then 0.21. startDpadMouseLongStepActiveTimer posts a
 * DpadMouseLongStepActiveTimer to the main-thread Handler after the configured delay, and
 * cancelDpadMouseLongStepActiveTimer removes it and clears its references, so at most one is held
 * at a time.
 */
package com.privilin.hmcp.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.privilin.hmcp.business.DpadMouseLongStepActiveTimer;
import com.privilin.hmcp.utils.LogUtils;

import java.util.HashMap;

public class DpadMouseModel {
    private static final String TAG = DpadMouseModel.class.getSimpleName();
    /**
     * Fallback for both the short and long step, and the lowest value a config step may have.
     */
    public static final float DPAD_MOUSE_STEP_DEFAULT = 0.21f;
    public static final long DPAD_MOUSE_LONG_STEP_ACTIVE_TIME_MS_DEFAULT = 1000L;
    /**
     * A config value below 0.21 or above 1 is stored as null, so the getter falls through to the
     * next source.
     */
    private Float configDpadMouseStep;
    private Float configDpadMouseLongStep;
    private Float appDpadMouseStep;  // app设置的步长（优先级最高，有效范围: 0.2 < step <= 1）
    private Float appDpadMouseLongStep;  // app设置的长按步长（优先级最高，有效范围: 0.2 < step <= 1）
    /**
     * Set by start and cleared only by cancel; while it is set, further starts do nothing.
     */
    private DpadMouseLongStepActiveTimer dpadMouseLongStepActiveTimer;
    /**
     * Delay before the long step takes effect; stays 1000 ms until parseConfig finds a valid value
     * of at least 100.
     */
    private long dpadMouseLongStepActiveTime = DPAD_MOUSE_LONG_STEP_ACTIVE_TIME_MS_DEFAULT;

    /**
     * Bound to the main looper, so the posted timer runs on the main thread whichever thread
     * starts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Every call re-reads all three keys, so values from an earlier map do not survive a later map
     * that lacks them.
     */
    public void parseConfig(HashMap<String, String> tips) {
        configDpadMouseStep = parseDpadMouseShortStep(tips);
        configDpadMouseLongStep = parseDpadMouseLongStep(tips);
        dpadMouseLongStepActiveTime = parseDpadMouseLongStepActiveTime(tips);
    }

    /**
     * 设置dpad鼠标移动步长
     * @param step 短按步长，范围(0.2, 1]，为null或不在范围内时忽略
     * @param longStep 长按时的步长，范围(0.2, 1]，为null或不在范围内时忽略
     */
    public void setDpadMouseMoveStep(Float step, Float longStep) {
        // Each step is checked on its own, so a valid longStep is kept even when step is rejected.
        // A rejected or null value leaves the earlier app value in place, and nothing here clears
        // an app value once set. Example: (0.2, 0.5) keeps the old short step and sets the long
        // step to 0.5.
        LogUtils.i(TAG, "setDpadMouseMoveStep step = " + step + ", longStep = " + longStep);

        // 处理短按步长
        if (step != null) {
            // The app range excludes 0.2 itself but is looser than the config range: 0.205 is
            // accepted here while parseConfig would reject it.
            if (step > 0.2f && step <= 1.0f) {
                this.appDpadMouseStep = step;
                LogUtils.i(TAG, "setDpadMouseMoveStep: appDpadMouseStep set to " + this.appDpadMouseStep);
            } else {
                LogUtils.w(TAG, "setDpadMouseMoveStep: step value " + step + " is out of valid range (0.2, 1.0], ignoring");
            }
        } else {
            LogUtils.w(TAG, "setDpadMouseMoveStep: step is null, ignoring");
        }

        // 处理长按步长
        if (longStep != null) {
            if (longStep > 0.2f && longStep <= 1.0f) {
                this.appDpadMouseLongStep = longStep;
                LogUtils.i(TAG, "setDpadMouseMoveStep: appDpadMouseLongStep set to " + this.appDpadMouseLongStep);
            } else {
                LogUtils.w(TAG, "setDpadMouseMoveStep: longStep value " + longStep + " is out of valid range (0.2, 1.0], ignoring");
            }
        } else {
            LogUtils.w(TAG, "setDpadMouseMoveStep: longStep is null, ignoring");
        }
    }

    /**
     * 获取短按步长
     * 优先级: app设置值 > 配置值 > 默认值
     * @return 步长值
     */
    public float getDpadMouseStep() {
        // 优先级: app设置值 > 配置值 > 默认值
        if (appDpadMouseStep != null) {
            LogUtils.d(TAG, "dpad_mouse_step-> get app step: " + appDpadMouseStep);
            return appDpadMouseStep;
        }
        if (configDpadMouseStep != null) {
            LogUtils.d(TAG, "dpad_mouse_step-> get config step: " + configDpadMouseStep);
            return configDpadMouseStep;
        }
        LogUtils.d(TAG, "dpad_mouse_step-> get default step: " + DPAD_MOUSE_STEP_DEFAULT);
        return DPAD_MOUSE_STEP_DEFAULT;
    }

    /**
     * 获取长按步长
     * 优先级: app设置值 > 配置值 > 默认值
     * @return 步长值
     */
    public float getDpadMouseLongStep() {
        if (appDpadMouseLongStep != null) {
            LogUtils.d(TAG, "dpad_mouse_step-> get app long step: " + appDpadMouseLongStep);
            return appDpadMouseLongStep;
        }
        if (configDpadMouseLongStep != null) {
            LogUtils.d(TAG, "dpad_mouse_step-> get config long step: " + configDpadMouseLongStep);
            return configDpadMouseLongStep;
        }
        // The long step has no default of its own and shares the 0.21 short-step default.
        LogUtils.d(TAG, "dpad_mouse_step-> get default long step: " + DPAD_MOUSE_STEP_DEFAULT);
        return DPAD_MOUSE_STEP_DEFAULT;
    }

    /**
     * 启动dpad鼠标长按步长激活计时器
     * @param event 按键事件
     */
    public void startDpadMouseLongStepActiveTimer(KeyEvent event, DpadMouseLongStepActiveTimer.DpadMouseLongStepActiveTimerListener listener) {
        // Returns while a timer is held, including one that has already run, until
        // cancelDpadMouseLongStepActiveTimer clears the field; the caller must cancel before a new
        // press can start another.
        if (dpadMouseLongStepActiveTimer != null) {
            return;
        }

        long longStepActiveTime = getDpadMouseLongStepActiveTime();
        LogUtils.d(TAG, "dpad_mouse_step-> start long step timer, run at " + longStepActiveTime + "ms after");
        dpadMouseLongStepActiveTimer = new DpadMouseLongStepActiveTimer();
        dpadMouseLongStepActiveTimer.setListener(listener);
        dpadMouseLongStepActiveTimer.setEvent(event);
        // The timer object is a Runnable posted to run once after the delay, carrying the listener
        // and event set just above.
        mHandler.postDelayed(dpadMouseLongStepActiveTimer, longStepActiveTime);
    }

    /**
     * 取消dpad鼠标长按步长激活计时器
     */
    public void cancelDpadMouseLongStepActiveTimer() {
        if (dpadMouseLongStepActiveTimer != null) {
            LogUtils.d(TAG, "dpad_mouse_step-> cancel long step timer");
            // Removing the callback first keeps a pending post from running; the listener and
            // event are then cleared so the dropped timer holds no references.
            mHandler.removeCallbacks(dpadMouseLongStepActiveTimer);
            dpadMouseLongStepActiveTimer.cancel();
            dpadMouseLongStepActiveTimer.setListener(null);
            dpadMouseLongStepActiveTimer.setEvent(null);
            dpadMouseLongStepActiveTimer = null;
        }
    }

    /**
     * 解析长按步长配置
     * @param tips 配置参数
     * @return 配置的长按步长，范围[0.21, 1]，无效值返回null
     */
    private Float parseDpadMouseLongStep(HashMap<String, String> tips) {
        // A null or empty map, a missing or empty key, a non-numeric string, or a value outside
        // [0.21, 1] each give null. Example: "0.5" gives 0.5, "0.2" gives null, and "abc" throws
        // NumberFormatException and gives null.
        if (tips != null && !tips.isEmpty()) {
            String strStep = tips.get("x86_dpad_mouse_long_press_step");
            if (!TextUtils.isEmpty(strStep)) {
                Float step = null;
                try {
                    step = Float.parseFloat(strStep);
                    if (step < DPAD_MOUSE_STEP_DEFAULT || step > 1.0f) {
                        LogUtils.i(TAG, "parseDpadMouseLongStep, step value " + step + " is invalid (step < 0.21F || step > 1.0F), set to null");
                        step = null;
                    }
                } catch (NumberFormatException e) {
                    step = null;
                    LogUtils.i(TAG, "parseDpadMouseLongStep, parseFloat failed, value: " + strStep + ", error: " + e.getMessage());
                }
                LogUtils.i(TAG, "parseDpadMouseLongStep, return step value: " + step);
                return step;
            } else {
                LogUtils.i(TAG, "parseDpadMouseLongStep, x86_dpad_mouse_long_press_step is null");
            }
        } else {
            LogUtils.i(TAG, "parseDpadMouseLongStep, tips is null or empty");
        }

        return null;
    }

    /**
     * 解析短按步长配置
     * @param tips 配置参数
     * @return 配置的短按步长，范围[0.21, 1]，无效值返回null
     */
    private Float parseDpadMouseShortStep(HashMap<String, String> tips) {
        // Applies the same checks as parseDpadMouseLongStep, reading the short-press key instead.
        if (tips != null && !tips.isEmpty()) {
            String strStep = tips.get("x86_dpad_mouse_short_press_step");
            if (!TextUtils.isEmpty(strStep)) {
                Float step = null;
                try {
                    step = Float.parseFloat(strStep);
                    if (step < DPAD_MOUSE_STEP_DEFAULT || step > 1.0f) {
                        LogUtils.i(TAG, "parseDpadMouseShortStep, step value " + step + " is invalid (step < 0.21F || step > 1.0F), set to null");
                        step = null;
                    }
                } catch (NumberFormatException e) {
                    step = null;
                    LogUtils.i(TAG, "parseDpadMouseShortStep, parseFloat failed, value: " + strStep + ", error: " + e.getMessage());
                }
                LogUtils.i(TAG, "parseDpadMouseShortStep, return step value: " + step);
                return step;
            } else {
                LogUtils.i(TAG, "parseDpadMouseShortStep, x86_dpad_mouse_short_press_step is null");
            }
        } else {
            LogUtils.i(TAG, "parseDpadMouseShortStep, tips is null or empty");
        }

        return null;
    }

    /**
     * 解析长按激活时间配置
     * @param tips 配置参数
     * @return 长按激活时间(ms)，解析失败返回默认值
     */
    private long parseDpadMouseLongStepActiveTime(HashMap<String, String> tips) {
        // Starts from 1000 ms and keeps it for a missing map or key. Example: "1500" gives 1500,
        // "50" or any negative value is below 100 and gives 1000, and "abc" fails parseLong and
        // gives 1000.
        long longStepActiveTime = DPAD_MOUSE_LONG_STEP_ACTIVE_TIME_MS_DEFAULT;
        if (tips != null && !tips.isEmpty()) {
            String strActiveTime = tips.get("x86_dpad_mouse_long_press_active_time_ms");
            if (!TextUtils.isEmpty(strActiveTime)) {
                try {
                    longStepActiveTime = Long.parseLong(strActiveTime);
                    if (longStepActiveTime < 100) {  // 最小合理值（100ms）
                        LogUtils.i(TAG, "parseDpadMouseLongStepActiveTime, value " + longStepActiveTime + " is invalid (< 100), return default: " + DPAD_MOUSE_LONG_STEP_ACTIVE_TIME_MS_DEFAULT);
                        longStepActiveTime = DPAD_MOUSE_LONG_STEP_ACTIVE_TIME_MS_DEFAULT;
                    }
                } catch (NumberFormatException e) {
                    longStepActiveTime = DPAD_MOUSE_LONG_STEP_ACTIVE_TIME_MS_DEFAULT;
                    LogUtils.i(TAG, "parseDpadMouseLongStepActiveTime, parseLong failed, value: " + strActiveTime + ", error: " + e.getMessage() + ", return default: " + DPAD_MOUSE_LONG_STEP_ACTIVE_TIME_MS_DEFAULT);
                }
                LogUtils.i(TAG, "parseDpadMouseLongStepActiveTime, return activeTime: " + longStepActiveTime);
                return longStepActiveTime;
            } else {
                LogUtils.i(TAG, "parseDpadMouseLongStepActiveTime, x86_dpad_mouse_long_press_active_time_ms is null, return default: " + longStepActiveTime);
            }
        } else {
            LogUtils.i(TAG, "parseDpadMouseLongStepActiveTime, tips is null or empty, return default: " + longStepActiveTime);
        }

        return longStepActiveTime;
    }

    /**
     * 获取长按激活时间
     * @return 长按激活时间(ms)
     */
    private long getDpadMouseLongStepActiveTime() {
        return dpadMouseLongStepActiveTime;
    }
}
