package com.privilin.hmcp.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.privilin.hmcp.business.WebSocketInstanceType;
import com.privilin.hmcp.countly.CountlyUtil;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 通用工具：IP/域名判断、线程、电视设备判断、异常栈
 */
public class Utils {
    private static final String TAG = "Utils";
    private static final Pattern IPV4_PATTERN = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static final Pattern IPV6_PATTERN = Pattern.compile("^[0-9a-fA-F:.]*:[0-9a-fA-F:.]*$");
    private static final Pattern HOST_NAME_PATTERN = Pattern.compile(
            "^([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z][a-zA-Z0-9-]{0,61}[a-zA-Z0-9]$");
    public static boolean isValidIPV4Address(String ip) {
        return !TextUtils.isEmpty(ip) && IPV4_PATTERN.matcher(ip).matches();
    }

    public static boolean isIpv4Address(String ip) {
        return isValidIPV4Address(ip);
    }

    public static boolean isIPv6Address(String ip) {
        return !TextUtils.isEmpty(ip) && IPV6_PATTERN.matcher(ip).matches();
    }

    public static boolean isIpv6Address(String ip) {
        return isIPv6Address(ip);
    }

    /**
     * 域名：不是 IP，且符合主机名规则
     */
    public static boolean isHostName(String host) {
        return !isValidIPV4Address(host) && !isIPv6Address(host) && !TextUtils.isEmpty(host)
                && HOST_NAME_PATTERN.matcher(host).matches();
    }

    /**
     * IPv6 地址在 URL 中需加方括号
     */
    public static String getIpv6AddressStyle(String ip) {
        if (isIPv6Address(ip) && !ip.startsWith("[")) {
            return "[" + ip + "]";
        }
        return ip;
    }

    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isTV() {
        int uiMode = Resources.getSystem().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static String exceptionStackTrace(Throwable e) {
        return Log.getStackTraceString(e);
    }

    /**
     * websocket 下发的打点指令 {"type":"countly","eventId":..,"eventData":..}：记录后返回 true，表示消息已消费
     */
    public static boolean countlyMessage(WebSocketInstanceType type, String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            if (!"countly".equals(json.optString("type"))) {
                return false;
            }
            CountlyUtil.recordEvent(json.optString("eventId"), type + ":" + json.optString("eventData"));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 当前处于 resumed 状态的 Activity，取不到时返回 null
     */
    public static Activity getTopActOrNull() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(activityThread);
            for (Object record : activities.values()) {
                Class<?> recordClass = record.getClass();
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getTopActOrNull: " + e);
        }
        return null;
    }
}
