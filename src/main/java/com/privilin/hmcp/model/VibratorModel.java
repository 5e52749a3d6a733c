/*
 * Turns vibration messages from the x86 side, sent as serialized GSSDK.XInputMSG protobuf, into
 * start or stop calls on either the phone vibrator or a gamepad. setConfig decides from
 * "x86_phone_vibrator_enable" whether phone vibration is allowed, and each message uses the phone
 * only when that flag is set and no joystick is attached at that moment. Motor speeds in 0–65535
 * are mapped to Android amplitudes in 1–255.
 */
package com.privilin.hmcp.model;

import android.content.Context;
import android.text.TextUtils;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.proto.GSSDK;
import com.google.protobuf.InvalidProtocolBufferException;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.VibratorUtil;

import java.util.Arrays;
import java.util.HashMap;

public class VibratorModel {
    private static final String TAG = VibratorModel.class.getSimpleName();
    private static final String VIBRATOR_TAG = TAG + "_VIBRATOR";
    private final int MAX_AMPLITUDE = 255; //震动幅度最大值, 范围 1-255
    private final int MIN_AMPLITUDE = 1;
    private final int DEFAULT_VIBRATOR_AMPLITUDE = 128;
    private final int MAX_X86_AMPLITUDE = 65535;
    /**
     * About 0.00389 per x86 unit, so 65535 maps to exactly 255.
     */
    private final float VIBRATOR_CONVERSION = 255f / MAX_X86_AMPLITUDE;//X86端最大震动强度为65535，需要转换为Android的255精度。
    private final boolean PHONE_VIBRATOR_DEFAULT = false;

    /**
     * 是否手机马达震动，true：手机马达震动，false:手柄马达震动
     */
    private boolean phoneVibrator = PHONE_VIBRATOR_DEFAULT;

    /**
     * A null or empty map keeps the previous choice; otherwise only the exact value "1" enables
     * phone vibration, and a missing, empty or any other value disables it.
     */
    public void setConfig(HashMap<String, String> config) {
        if (config == null || config.isEmpty()) {
            return;
        }
        //手机马达震动
        String x86PhoneVibratorEnable = config.get("x86_phone_vibrator_enable");
        LogUtils.i(TAG, "x86_phone_vibrator_enable = " + x86PhoneVibratorEnable);
        if (TextUtils.isEmpty(x86PhoneVibratorEnable)) {
            phoneVibrator = false;
        } else {
            phoneVibrator = TextUtils.equals("1", x86PhoneVibratorEnable);
        }

    }

    /**
     * 处理震动发生
     *
     * @param context
     * @param dataRaw              protobuf
     * @param mLastOperateDeviceId 设备ID
     * @param curOperateVendorId   vendor id
     */
    public void handleX86Vibrator(Context context, byte[] dataRaw, int mLastOperateDeviceId, String curOperateVendorId) throws InvalidProtocolBufferException {
        // Returns silently when the system lacks vibrator support; malformed bytes make parseFrom
        // throw InvalidProtocolBufferException, which reaches the caller.
        if (!HmInputDeviceManager.isSystemAPISupportVibrator()) {
            LogUtils.d(VIBRATOR_TAG, "handleVibrator failed:SystemAPISupportVibrator is unsupported");
            return;
        }
        LogUtils.d(VIBRATOR_TAG, "handleVibrator " + Arrays.toString(dataRaw));
        GSSDK.XInputMSG xInputMSG = GSSDK.XInputMSG.parseFrom(dataRaw);
        if (xInputMSG == null) {
            String message = "XInputMSG is empty.";
            LogUtils.e(VIBRATOR_TAG, message);
            CountlyUtil.recordErrorEvent(message);
            return;
        }
        LogUtils.d(VIBRATOR_TAG, "XInputMSG is " + xInputMSG);

        //1为震动信息
        if (xInputMSG.getMsgType() == 1) {

            int userIndex = xInputMSG.getUserIndex();
            HmInputDeviceManager.Vendor vendor;
            // Vendor 1 maps to PS, 0 to XBOX, and any other value is passed on as null.
            int vendorTemp = xInputMSG.getVendor();
            if (vendorTemp == 1) {
                vendor = HmInputDeviceManager.Vendor.PS;
            } else if (vendorTemp == 0) {
                vendor = HmInputDeviceManager.Vendor.XBOX;
            } else {
                vendor = null;
            }
            int leftMotorSpeed = xInputMSG.getLeftMotorSpeed();
            int rightMotorSpeed = xInputMSG.getRightMotorSpeed();
            // Both motors at zero means stop; any nonzero speed starts a vibration.
            if (leftMotorSpeed == 0 && rightMotorSpeed == 0) {
                if (context != null) {
                    if (isPhoneVibrator()) {
                        VibratorUtil.stopVibrate(context);
                        LogUtils.i(VIBRATOR_TAG, "x86, stop phone vibrator");
                    } else {
                        HmInputDeviceManager.stopVibrator(userIndex, vendor, context, mLastOperateDeviceId, curOperateVendorId);
                        LogUtils.i(VIBRATOR_TAG, "x86, stop joy stick vibrator");
                    }
                } else {
                    LogUtils.i(VIBRATOR_TAG, "x86, stop vibrator fail, Context is null");
                }
            } else {
                float duration = xInputMSG.getDuration();
                // Duration arrives in seconds and is truncated to milliseconds, e.g. 0.25 becomes
                // 250.
                int tempDuration = (int) (duration * 1000);
                int amplitude;
                // Uses the single nonzero motor; when both run, the right motor's speed wins.
                if (leftMotorSpeed == 0) {
                    amplitude = transAmplitude(rightMotorSpeed);
                } else if (rightMotorSpeed == 0) {
                    amplitude = transAmplitude(leftMotorSpeed);
                } else {
                    //这里暂取右马达的震动频率。
                    amplitude = transAmplitude(rightMotorSpeed);
                }
                if (context != null) {
                    if (isPhoneVibrator()) {
                        VibratorUtil.startVibrate(context, amplitude, tempDuration);
                        LogUtils.i(TAG, "x86, phone vibrator");
                    } else {
                        HmInputDeviceManager.startVibrator(userIndex, vendor, amplitude, tempDuration, context, mLastOperateDeviceId, curOperateVendorId);
                        LogUtils.i(TAG, "x86, joy stick vibrator");
                    }
                } else {
                    LogUtils.i(TAG, "x86, vibrator fail, Context is null");
                }
            }
        }

    }

    /**
     * X86端震动强度范围0-65535，手机端1-255，将手机端作着转换
     *
     * @param amplitude X86端震动强度
     * @return Android端震动的强度
     */
    private int transAmplitude(int amplitude) {
        // Example: 32768 gives 127.5, truncated to 127; 100 gives 0.39, truncated to 0 and then
        // raised to MIN_AMPLITUDE 1, so any nonzero speed still vibrates.
        int tempAmplitude = (int) (amplitude * VIBRATOR_CONVERSION);
        return Math.max(MIN_AMPLITUDE, Math.min(MAX_AMPLITUDE, tempAmplitude));
    }


    /**
     * 是否可以通过手机震动来实现手柄震动
     *
     * @return true:手机马达震动，false：手柄马达震动
     */
    private boolean isPhoneVibrator() {
        //没有手柄且有配置，则手机马达震动
        boolean hasJoyStick = HmInputDeviceManager.hasJoyStick();
        LogUtils.i(TAG, "has joy stick: " + hasJoyStick + ", phone vibrator: " + phoneVibrator);
        // Evaluated per message, so attaching or removing a joystick switches the target without
        // reconfiguring.
        return !hasJoyStick && phoneVibrator;
    }

}
