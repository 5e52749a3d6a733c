/*
 * Checks and tidies the apply-game form. validateGameName returns an error message, or an empty
 * string when the name is valid, and buildPayloadFields returns the trimmed fields to send.
 */
package com.braberio.open.lx.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 申请游戏表单解析助手。
 *
 * 只校验并整理用户填写的业务字段。
 */
public final class LxApplyGameHelper {
    private LxApplyGameHelper() {
    }

    public static String validateGameName(String gameName) {
        if (trim(gameName).isEmpty()) {
            return "请输入游戏名称";
        }
        return "";
    }

    public static Map<String, String> buildPayloadFields(String gameName, String reason, String link) {
        // Insertion order is kept, so the fields always come out as gameName, reason, link, and
        // null inputs become empty strings.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("gameName", trim(gameName));
        fields.put("reason", trim(reason));
        fields.put("link", trim(link));
        return fields;
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }
}
