package com.media.atkit.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CursorUtils {
    /**
     * The cursor image is left out of the logged text; anything that is not a JSON object is
     * logged as it came.
     */
    public static String formatCursorData(String extra) {
        try {
            JSONObject jsonObject = new JSONObject(extra);
            jsonObject.remove("data");
            return jsonObject.toString();
        } catch (JSONException e) {
            return extra;
        }
    }
}
