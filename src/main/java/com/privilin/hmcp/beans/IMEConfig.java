/*
 * Holds the input-method switching settings for a session. parseConfig reads a string map to reset
 * and set the switch flag, the acknowledgement timeout and the default instance IME, then records
 * the parsed values as an analytics event. setIMEList later supplies the IME list, and an empty
 * list turns switching off. isSupportSwitchIME combines a build or client setting with that list,
 * and getInstanceIMEName picks the entry marked as default.
 */
package com.privilin.hmcp.beans;

import android.text.TextUtils;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IMEConfig {
    /**
     * 切换输入法开关, sdk读配置文件的开关
     */
    public static final int IME_SWITCH_OFF = 0;
    public static final int IME_SWITCH_ON = 1;
    /**
     * 切换输入法超时时间
     */
    public static final int IME_SWITCH_TIME_OUT = 5;
    //本机SDK支持/不支持切换输入法
    public static final int IME_SWITCH_NOT_SUPPORT = 0;
    public static final int IME_SWITCH_SUPPORT = 1;
    //云端/本地IME
    public static final int IME_TYPE_INSTANCE = 0;
    public static final int IME_TYPE_LOCAL = 1;
    //本地输入法键盘
    public static final String LOCAL_IME = "com.heshle.holderime/.HMHolderKeyboard";
    /**
     * 切换输入法超时时间
     */
    private int switchIMEAckTimeout = IME_SWITCH_TIME_OUT;
    //SDK是否支持切换输入法 && 是否支持切换的开关
    private boolean enableSwitchIME = true;
    //IME列表
    private ArrayList<IMEBean> mIMEList;
    //当前IME类型
    private int currentIMEType;
    /**
     * 默认实例IME
     */
    private String instanceIMEConfig = "com.sohu.inputmethod.sogou/.SogouIME";

    /**
     * -1 means the app has not set a type. Any other value makes getBuildConfigSupportIME report
     * support.
     */
    private int clientImeType = -1;

    /**
     * Must run before setIMEList, because it clears mIMEList. A missing key leaves the matching
     * field at its reset or earlier value, and instanceIMEConfig is kept when the map has no
     * default.
     */
    public void parseConfig(HashMap<String, String> map) {
        //默认情况下SDK是支持切换输入法
        enableSwitchIME = true;
        // 重置输入法列表
        mIMEList = null;
        currentIMEType = Constants.CONFIG_IME_TYPE;
        //获取进入游戏拉取配置(ime模式)
        String enableImeStr = map.get("ime_switch_enable");
        if (!TextUtils.isEmpty(enableImeStr)) {
            try {
                // For example, "0" disables switching and "2" enables it.
                int status = Integer.parseInt(enableImeStr);
                // 配置值不小于 IME_SWITCH_ON 时开启切换
                enableSwitchIME = status >= IME_SWITCH_ON;
            } catch (NumberFormatException e) {
                //防护性代码: 配置非法值后, 保持IME切换关闭
                enableSwitchIME = false;
            }
        }
        String ack = map.get("ime_switch_ack_timeout");
        if (!TextUtils.isEmpty(ack)) {
            try {
                switchIMEAckTimeout = Integer.parseInt(ack);
                // The timeout is clamped from below: a configured 3 becomes 5, while 8 stays 8.
                switchIMEAckTimeout = Math.max(switchIMEAckTimeout, IME_SWITCH_TIME_OUT);
            } catch (NumberFormatException e) {
                LogUtils.d(HmIMEManager.TAG, "parse act timeout error and set default value: " + IME_SWITCH_TIME_OUT);
                switchIMEAckTimeout = IME_SWITCH_TIME_OUT;
            }
        }
        LogUtils.d(HmIMEManager.TAG, "config->ime_type: " + Constants.CONFIG_IME_TYPE + "; enable: " + enableSwitchIME + "; ack_time_out: " + switchIMEAckTimeout);
        JSONObject countlyJsonObject = new JSONObject();
        try {
            countlyJsonObject.put("ime_type", Constants.CONFIG_IME_TYPE);
            countlyJsonObject.put("enable", enableSwitchIME);
            countlyJsonObject.put("ack_time_out", switchIMEAckTimeout);
        } catch (JSONException ignored) {

        }
        // Records the parsed values under analytics event id 12704. JSON failures are ignored, so
        // the event is sent with whatever was put.
        CountlyUtil.recordEvent("12704", countlyJsonObject.toString());
        //默认情况下, 保持上次默认IME设置
        String defaultIME = map.get("instance_ime_default");
        if (!TextUtils.isEmpty(defaultIME)) {
            instanceIMEConfig = defaultIME;
            LogUtils.d(HmIMEManager.TAG, "config->instance_ime_default =>" + defaultIME);
        } else {
            LogUtils.d(HmIMEManager.TAG, "config->instance_ime_default is null! Use default ime:" + instanceIMEConfig);
        }
    }

    public boolean isEnableSwitchIME() {
        return enableSwitchIME;
    }

    /**
     * 获取是否支持切换输入法
     *
     * @return boolean
     */
    public boolean isSupportSwitchIME() {
        // Both must hold: a build or client setting that allows switching, and a non-empty IME
        // list from setIMEList. enableSwitchIME is not consulted here; isEnableSwitchIME reports
        // it separately.
        boolean buildConfigSupportIME = getBuildConfigSupportIME();
        boolean getListSuccess = mIMEList != null && mIMEList.size() > 0;
        return buildConfigSupportIME && getListSuccess;
    }

    private boolean getBuildConfigSupportIME(){
        if (clientImeType != -1) {
            LogUtils.d(HmIMEManager.TAG, "client_ime_type-> check ime switch support, app set ime type: " + clientImeType +" and support ime switch");
            return true;
        }
        // Without a client type, support depends on the build constant being equal to
        // IME_SWITCH_SUPPORT (1).
        boolean isSupport = Constants.CONFIG_IME_TYPE == IME_SWITCH_SUPPORT;
        LogUtils.d(HmIMEManager.TAG, "client_ime_type-> check ime switch support，108 config is: "+ Constants.CONFIG_IME_TYPE + " and is support: " + isSupport);
        return isSupport;
    }

    /**
     * 获取切换输入法参数列表
     *
     * @return ArrayList<IMEBean>
     */
    public ArrayList<IMEBean> getIMEList() {
        return mIMEList;
    }

    public void setIMEList(ArrayList<IMEBean> IMEList) {
        this.mIMEList = IMEList;
        //切换ime列表为空的情况下, 关闭ime切换
        if (mIMEList == null || mIMEList.size() == 0) {
            enableSwitchIME = false;
        }
    }

    public int getCurrentIMEType() {
        return currentIMEType;
    }

    public void setCurrentIMEType(int currentIMEType) {
        this.currentIMEType = currentIMEType;
    }

    /**
     * 获取切换输入法超时时间
     *
     * @return int
     */
    public int getSwitchIMEAckTimeout() {
        return switchIMEAckTimeout;
    }

    /**
     * 获取实例ime
     *
     * @return Instance IME
     */
    public String getInstanceIMEName() {
        // Returns the name of the first entry whose isDefault is 1, or null when the list is
        // missing, empty or has no default. IMEListMessage.getList sets that flag by matching the
        // default name.
        if (mIMEList == null || mIMEList.size() == 0) {
            return null;
        }
        for (IMEBean bean : mIMEList) {
            if (bean != null && bean.isDefault == 1) {
                return bean.name;
            }
        }
        return null;
    }

    /**
     * 获取实例默认ime
     * @return 默认实例ime
     */
    public String getInstanceDefaultIMEConfig() {
        return instanceIMEConfig;
    }

    /**
     * 获取本地ime
     *
     * @return Local IME
     */
    public String getLocalIMEName() {
        return LOCAL_IME;
    }

    public void setClientImeType(int clientImeType) {
        this.clientImeType = clientImeType;
    }
}
