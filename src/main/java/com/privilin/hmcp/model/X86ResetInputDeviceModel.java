/*
 * Keeps the input-device type numbers read from the "x86_action_cancel_reset_input_devices" config
 * entry and converts them on request into GSSDK.ResetInputDevices.InputDevice values. parseConfig
 * replaces the stored list on every call, and getResetInputDevices builds a fresh result list from
 * whatever it currently holds.
 */
package com.privilin.hmcp.model;

import android.text.TextUtils;

import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class X86ResetInputDeviceModel {

    private static final String TAG = "X86ResetInputDeviceModel";
    /**
     * Reused across parses; emptied whenever the config is null, empty, or lacks the key.
     */
    private final ArrayList<Integer> resetInputDeviceTypes = new ArrayList<>();

    public X86ResetInputDeviceModel() {
    }

    public void parseConfig(HashMap<String, String> config) {
        if (config == null || config.isEmpty()) {
            resetInputDeviceTypes.clear();
            return;
        }

        // 配置值为字符串数组, 如 ["1"]
        String configData = config.get("x86_action_cancel_reset_input_devices");
        if(TextUtils.isEmpty(configData)){
            resetInputDeviceTypes.clear();
            return;
        }

        LogUtils.d(TAG, "parseConfig configData: " + configData);
        // Cleared before parsing, so JSON that fails to parse leaves the list empty rather than
        // keeping old values.
        resetInputDeviceTypes.clear();
        try {
            JSONArray jsonArray = new JSONArray(configData);
            for (int i = 0; i < jsonArray.length(); i++) {
                Object elementObject = jsonArray.get(i);
                // Only string elements count: ["1", 2, "x"] yields [1], because the number 2 is
                // not a String and "x" fails parseInt and is dropped.
                if (elementObject instanceof String) {
                    try {
                        int value = Integer.parseInt((String) elementObject);
                        resetInputDeviceTypes.add(value);
                    } catch (NumberFormatException ignored) {

                    }
                }
            }

            LogUtils.d(TAG, "parseConfig resetInputDeviceTypes: " + resetInputDeviceTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 配置的类型解析成 GSSDK.ResetInputDevices.InputDevice
     */
    public ArrayList<GSSDK.ResetInputDevices.InputDevice> getResetInputDevices() {
        ArrayList<GSSDK.ResetInputDevices.InputDevice> inputDevices = new ArrayList<>();
        for (Integer devicesTypeNumber : resetInputDeviceTypes) {
            // forNumber returns null for numbers with no matching enum constant, and those are
            // skipped; duplicates are kept in order.
            GSSDK.ResetInputDevices.InputDevice inputDevice = GSSDK.ResetInputDevices.InputDevice.forNumber(devicesTypeNumber);
            if (inputDevice != null) {
                inputDevices.add(inputDevice);
            }
        }

        LogUtils.d(TAG, "getResetInputDevices inputDevices: " + inputDevices);
        return inputDevices;
    }

}
