package com.privilin.hmcp.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON 工具，基于 fastjson
 */
public class JsonUtil {
    private static final String TAG = "JsonUtil";

    public static String toJsonString(Object object) {
        try {
            return JSON.toJSONString(object);
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            return "";
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            return null;
        }
    }

    public static Object parse(String json) {
        try {
            return JSON.parse(json);
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            return null;
        }
    }

    public static boolean isJsonObject(String json) {
        try {
            return JSON.parse(json) instanceof com.alibaba.fastjson.JSONObject;
        } catch (Exception e) {
            return false;
        }
    }
}
