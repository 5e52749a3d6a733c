/*
 * Describes one controller slot: a connected flag, a slot index, a device kind string and an
 * active flag, with plain accessors. toJson serializes those four values under the keys connect,
 * slot, deviceInfo and active.
 */
package com.privilin.hmcp.beans;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制器连接状态
 */
public class DeviceState {

    // 控制器连接状态，已连接
    public static final boolean STATE_CONNECT = true;
    // 控制器连接状态，已断开
    public static final boolean STATE_DISCONNECT = false;

    // 枚举值 XBOX
    public static final String JOYSTICK_XBOX = "XBOX";
    // 枚举值 PS
    public static final String JOYSTICK_PS = "PS";
    // 枚举值 虚拟手柄, 当前版本值与 JOYSTICK_PS 常量一致
    public static final String JOYSTICK_XBOX_VIRTUAL = "PS";

    // 控制器连接状态，已连接或者已断开
    private boolean connect;
    // 控制器插槽值索引
    private int slot;
    // 端云枚举值约定，与具体型号无关，如 XBOX, PS，虚拟手柄等值
    private String deviceInfo;
    // 控制器是否活跃
    private boolean active;

    /**
     * No value is checked here, and deviceInfo may be null.
     */
    public DeviceState(int slot, boolean connect, String deviceInfo, boolean active) {
        this.slot = slot;
        this.connect = connect;
        this.deviceInfo = deviceInfo;
        this.active = active;
    }

    public boolean getConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }


    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        // The JSONException is swallowed, so on failure the method returns whatever keys were put
        // before the throw.
        try {
            jsonObject.put("connect", connect);
            jsonObject.put("slot", slot);
            // If deviceInfo is null, org.json put removes the key instead of storing it, so the
            // JSON then has no deviceInfo entry.
            jsonObject.put("deviceInfo", deviceInfo);
            jsonObject.put("active", active);
        } catch (JSONException ignore) {

        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        // Output is labelled SceneDevice and wraps the numeric slot in quotes. It is meant for
        // logs, while toJson gives the structured form.
        return "SceneDevice{" +
                ", connect=" + connect +
                ", slot='" + slot + '\'' +
                ", deviceInfo='" + deviceInfo + '\'' +
                ", active=" + active +
                '}';
    }
}
