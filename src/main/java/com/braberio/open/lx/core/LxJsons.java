package com.braberio.open.lx.core;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Null-safe reads of the backend's JSON; a missing object, key or JSON null reads as empty. */
public final class LxJsons {
    private LxJsons() {
    }

    public static String optString(JSONObject object, String key) {
        if (object == null || object.isNull(key)) return "";
        return object.optString(key, "");
    }

    public static int optInt(JSONObject object, String key) {
        return object == null ? 0 : object.optInt(key, 0);
    }

    public static long optLong(JSONObject object, String key) {
        return object == null ? 0L : object.optLong(key, 0L);
    }

    /** The object entries of the array; other entries are skipped. */
    public static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> result = new ArrayList<>();
        if (array == null) return result;
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) result.add(item);
        }
        return result;
    }

    /** The non-empty text entries of the array. */
    public static List<String> strings(JSONArray array) {
        List<String> result = new ArrayList<>();
        if (array == null) return result;
        for (int i = 0; i < array.length(); i++) {
            String value = array.isNull(i) ? "" : array.optString(i, "");
            if (!value.isEmpty()) result.add(value);
        }
        return result;
    }
}
