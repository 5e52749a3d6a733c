package com.privilin.hmcp.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 用 value 替换文案中的占位符 %s；文案为空时返回空串
     */
    public static String replaceString(String text, String value) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.replace("%s", value == null ? "" : value);
    }

    /**
     * 去掉空格、制表符与换行
     */
    public static String replaceSpecialStr(String text) {
        return text == null ? null : text.replaceAll("\\s*|\t|\r|\n", "");
    }

    public static String encodeToBase64String(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
