package org.webrtc.haima;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.Logging;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a JSON string whose "image_enhancement_conf" member holds comma-separated key:value pairs
 * into a map. It exposes the "enable" flag and the "default_strength" number from that map. For
 * example "enable:1, default_strength:3" gives isEnabled true and strength 3.
 */
public class HmImageEnhancementConfig {
    private static final String TAG = "HmImageEnhancementConfig";

    private static final String CONF_KEY = "image_enhancement_conf";

    private final Map<String, String> mConfig = new HashMap<>();

    public HmImageEnhancementConfig(String info) {
        parse(info);
    }

    private void parse(String info) {
        if (info == null || info.isEmpty()) {
            Logging.w(TAG, "parse: empty result");
            return;
        }

        try {
            JSONObject jObj = new JSONObject(info);
            // optString returns an empty string when the key is absent, which the next check
            // treats as "not configured".
            String conf = jObj.optString(CONF_KEY);
            if (conf.isEmpty()) {
                Logging.w(TAG, "parse: " + CONF_KEY + " not found in " + info);
                return;
            }

            String[] kvs = conf.split(",");
            for (String s : kvs) {
                // The limit of 2 keeps any later colons inside the value. Entries with no colon
                // are skipped, and a repeated key keeps its last value.
                String[] kv = s.split(":", 2);
                if (kv.length == 2) {
                    mConfig.put(kv[0].trim(), kv[1].trim());
                }
            }
            Logging.d(TAG, "parsed config: " + mConfig.toString());
        } catch (JSONException e) {
            Logging.e(TAG, "parse JSONException: " + e.toString());
        }
    }

    public boolean isEnabled() {
        // Only the exact value "1" enables it. A missing key, or values such as "true", leave it
        // disabled.
        return "1".equals(mConfig.get("enable"));
    }

    public int getImageEnhanceMentStrength() {
        try {
            String value = mConfig.get("default_strength");
            // A missing key parses the fallback "-1". A non-numeric value throws and also returns
            // -1, so callers see -1 for "not set".
            return Integer.parseInt(value != null ? value : "-1");
        } catch (NumberFormatException e) {
            Logging.e(TAG, "getImageEnhanceMentStrength NumberFormatException: " + e.toString());
            return -1;
        }
    }

    @Override
    public String toString() {
        return TAG + mConfig.toString();
    }

}
