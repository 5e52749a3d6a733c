package com.media.atkit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.media.sdk.CursorData;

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

    /**
     * The cursor image carried by the packet, or null when it has none.
     */
    public static Bitmap parseCursorBitmap(CursorData data) {
        if (data.data == null || data.data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data.data, 0, data.data.length);
    }
}
