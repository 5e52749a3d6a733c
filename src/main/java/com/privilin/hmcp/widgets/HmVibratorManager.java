/*
 * Turns vibration messages, received as JSON strings, into calls on VibratorUtil to start or stop
 * the device's vibrators. Each message is parsed into a wrapper whose data field holds the
 * amplitude, duration, target device id and a dual-vibrator flag. Bad JSON or out-of-range values
 * are logged and dropped. A dual-vibrator message goes to a specific vibrator only when the system
 * supports two. Otherwise only device 0 is served on the default vibrator. A per-instance disabled
 * flag gates starting vibrations only.
 */
package com.privilin.hmcp.widgets;

import android.content.Context;
import android.text.TextUtils;

import com.privilin.hmcp.beans.BaseWsMessage4JsonParse;
import com.privilin.hmcp.beans.VibratorMsg;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.VibratorUtil;

public class HmVibratorManager {
    private static final String TAG = "HmVibratorManager";
    private Context mContext;
    /**
     * Checked only by processVibratorOn; processVibratorOff and stopAllVibrators still act while
     * this is true.
     */
    private boolean disabled = false;

    /**
     * Leaves mContext null; the only public entry point is newInstance, which uses the other
     * constructor.
     */
    private HmVibratorManager() {
    }

    private HmVibratorManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Each call returns a fresh instance with its own disabled flag, so disabling one instance
     * does not affect another.
     */
    public static HmVibratorManager newInstance(Context context) {
        return new HmVibratorManager(context);
    }

    public void processVibratorOn(String msg) {
        LogUtils.d(TAG, "start processVibratorOn : " + msg);
        if (disabled) {
            LogUtils.d(TAG, "processVibratorOn : feature is disabled");
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        BaseWsMessage4JsonParse<VibratorMsg> content = null;
        try {
            // The anonymous TypeReference subclass keeps the generic argument, so fastjson builds
            // a VibratorMsg for data rather than a generic map.
            content = JSON.parseObject(msg, new TypeReference<BaseWsMessage4JsonParse<VibratorMsg>>() {
            });
        } catch (Exception e) {
            // A parse failure is only logged and leaves content null, which the next check turns
            // into an early return.
            LogUtils.e(TAG, "processVibratorOn : parse json exception : " + e);
        }

        if (content == null) {
            LogUtils.e(TAG, "processVibratorOn : content is empty!");
            return;
        }

        VibratorMsg data = content.data;
        if (data == null) {
            LogUtils.e(TAG, "processVibratorOn : data is empty!");
            return;
        }

        int amplitude = data.amplitude;
        // Out-of-range values drop the whole message rather than being clamped; for example 300 or
        // -1 is rejected, while 0 and 255 pass.
        if (amplitude < 0 || amplitude > 255) {
            LogUtils.e(TAG, "processVibratorOn : amplitude is invalid");
            return;
        }

        int duration = data.duration;
        // A duration of zero or less drops the message.
        if (duration <= 0) {
            LogUtils.e(TAG, "processVibratorOn : duration is invalid");
            return;
        }

        int deviceId = data.deviceId;
        boolean isDualVibrate = data.isDualVibrate;
        boolean isSystemSupportDualVibrator = VibratorUtil.isSupportDualVibrator(mContext);
        LogUtils.d(TAG, "processVibratorOn : isDualVibrate " + isDualVibrate + " isSystemSupportDualVibrator " + isSystemSupportDualVibrator);

        // Example: isDualVibrate true on a single-vibrator device with deviceId 0 plays on the
        // default vibrator, but deviceId 1 is logged and discarded. With isDualVibrate false,
        // deviceId is ignored.
        if (isDualVibrate) {
            if (isSystemSupportDualVibrator) {
                VibratorUtil.startVibrate(mContext, amplitude, duration, deviceId);
            } else {
                if (deviceId == 0) {
                    VibratorUtil.startVibrate(mContext, amplitude, duration);
                } else {
                    LogUtils.d(TAG, "processVibratorOn : local device is dual-vibrator-unsupported,so this msg is discarded");
                }
            }
        } else {
            VibratorUtil.startVibrate(mContext, amplitude, duration);
        }
    }

    public void processVibratorOff(String msg) {
        LogUtils.d(TAG, "start processVibratorOff : " + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        BaseWsMessage4JsonParse<VibratorMsg> content = null;
        try {
            content = JSON.parseObject(msg, new TypeReference<BaseWsMessage4JsonParse<VibratorMsg>>() {
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "processVibratorOff : parse json exception : " + e);
        }

        if (content == null) {
            LogUtils.e(TAG, "processVibratorOff : content is empty!");
            return;
        }

        VibratorMsg data = content.data;
        if (data == null) {
            LogUtils.e(TAG, "processVibratorOff : data is empty!");
            return;
        }

        int deviceId = data.deviceId;
        boolean isDualVibrate = data.isDualVibrate;
        boolean isSystemSupportDualVibrator = VibratorUtil.isSupportDualVibrator(mContext);
        LogUtils.d(TAG, "processVibratorOff : isDualVibrate " + isDualVibrate + " isSystemSupportDualVibrator " + isSystemSupportDualVibrator);

        // Mirrors the routing in processVibratorOn so a stop reaches the same vibrator that a
        // matching start used.
        if (isDualVibrate) {
            if (isSystemSupportDualVibrator) {
                VibratorUtil.stopVibrate(mContext, deviceId);
            } else {
                // On a single-vibrator device a stop for any deviceId other than 0 is ignored,
                // with no log line.
                if (deviceId == 0) {
                    VibratorUtil.stopVibrate(mContext);
                }
            }
        } else {
            VibratorUtil.stopVibrate(mContext);
        }
    }

    public void stopAllVibrators() {
        LogUtils.e(TAG, "stopAllVibrators");
        // Does not consult the disabled flag and needs no message.
        VibratorUtil.stopAllVibrators(mContext);
    }


    /**
     * 开启或关闭震动反馈功能
     */
    public void disabled(boolean disable) {
        // Logged at error level for either value, so both the enable and the disable show up in
        // filtered logs.
        LogUtils.e(TAG, "vibrator feature is " + (disable ? "disabled" : "enabled"));
        this.disabled = disable;
    }
}
