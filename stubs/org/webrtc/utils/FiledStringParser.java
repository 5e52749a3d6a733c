// Stand-in for the WebRTC fork's org.webrtc.utils.FiledStringParser: parses "key:value" fields
// separated by ',', ';', '/' or whitespace (e.g. "enable:1,interval_ms:100").
package org.webrtc.utils;

import java.util.HashMap;
import java.util.Map;

public class FiledStringParser {
    private final Map<String, String> mFields = new HashMap<>();

    public FiledStringParser(String value) {
        this(value, "");
    }

    public FiledStringParser(String value, String defaultValue) {
        String text = value == null ? defaultValue : value;
        if (text == null) {
            return;
        }
        for (String field : text.split("[,;/\\s]+")) {
            int index = field.indexOf(':');
            if (index > 0) {
                mFields.put(field.substring(0, index).trim(), field.substring(index + 1).trim());
            }
        }
    }

    public String getStringValue(String key, String defaultValue) {
        String value = mFields.get(key);
        return value == null ? defaultValue : value;
    }

    public int getIntValue(String key, int defaultValue) {
        try {
            return Integer.parseInt(mFields.get(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public long getLongValue(String key, long defaultValue) {
        try {
            return Long.parseLong(mFields.get(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public boolean getBoolValue(String key, boolean defaultValue) {
        String value = mFields.get(key);
        if (value == null) {
            return defaultValue;
        }
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
