/*
 * Builds a ButtonMapContent from a JSON string. The top-level flags and the version are read
 * directly, and each entry of buttonMappingsList is handed to JsonUtil to become a ButtonMappings.
 */
package com.privilin.hmcp.device.input.utils;

import com.privilin.hmcp.beans.ButtonMapContent;
import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Json2BeanUtil {
    public static final String TAG = "Json2BeanUtil";

    /**
     * Returns null when the string is not a JSON object, because the exception comes from the
     * constructor before data is created. Missing flags read as false and a missing version as an
     * empty string, following the opt methods of org.json.
     */
    public static ButtonMapContent parseButtonMapContent(String str) {
        LogUtils.d(TAG, "parseButtonMapContent data: " + str);
        ButtonMapContent data = null;
        try {
            JSONObject object = new JSONObject(str);
            data = new ButtonMapContent();
            data.defaultMouseMode = object.optBoolean("defaultMouseMode");

            data.showTips = object.optBoolean("showTips");
            data.showTipsWindow = object.optBoolean("showTipsWindow");
            data.showMaps = object.optBoolean("showMaps");
            data.isJoypad2Dpad = object.optBoolean("isJoypad2Dpad");
            data.isKeyoard2Dpad = object.optBoolean("isKeyoard2Dpad");
            data.version = object.optString("version");

            JSONArray buttonMapsArray = object.optJSONArray("buttonMappingsList");
            // If no array is found under that key, buttonMappingsList is left untouched rather
            // than set to an empty list.
            if (buttonMapsArray != null) {
                data.buttonMappingsList = new ArrayList<ButtonMappings>();
                for (int i = 0; i < buttonMapsArray.length(); i++) {
                    // optString turns each element back into JSON text, which JsonUtil then
                    // parses.
                    data.buttonMappingsList.add(JsonUtil.parseObject(buttonMapsArray.optString(i), ButtonMappings.class));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

}
