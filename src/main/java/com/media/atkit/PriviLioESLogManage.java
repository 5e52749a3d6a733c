package com.media.atkit;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.media.atkit.beans.IpConf;

import org.json.JSONObject;

import java.util.Map;

/**
 * SDK 事件日志：每条事件带上 accessKeyId / channelId 写入 SDK 日志
 */
public class PriviLioESLogManage {
    private static PriviLioESLogManage instance;
    private IpConf ipConf;

    public static synchronized PriviLioESLogManage getInstance() {
        if (instance == null) {
            instance = new PriviLioESLogManage();
        }
        return instance;
    }

    public PriviLioESLogManage init(Context context) {
        return this;
    }

    public void setIpConf(IpConf ipConf) {
        this.ipConf = ipConf;
    }

    public void send(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject(map);
        try {
            jsonObject.put("accessKeyId", PriviLioManager.getInstance().getAccessKeyId());
            jsonObject.put("channelId", PriviLioManager.getInstance().getChannelId());
        } catch (Exception ignored) {
        }
        LogUtils.i("ESLog", jsonObject.toString());
    }
}
