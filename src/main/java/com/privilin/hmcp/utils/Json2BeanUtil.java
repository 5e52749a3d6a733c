/*
 * Turns JSON strings into bean objects with org.json. parseButtonMapContent builds a
 * ButtonMapContent whose buttonMappingsList holds one ButtonMappings per array element. Each named
 * button slot in those mappings is filled by parsePointCoord, which expands an optional pointList
 * into PointCoord2 entries. All fields are read with opt getters, so absent keys fall back to
 * defaults instead of failing: false, 0, an empty string, NaN for doubles and null for nested
 * objects or arrays.
 */
package com.privilin.hmcp.utils;

import android.text.TextUtils;

import com.privilin.hmcp.beans.ButtonMapContent;
import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.MessagePayload;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.beans.PointCoord2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json转实体类
 */

public class Json2BeanUtil {
    public static final String TAG = "Json2BeanUtil";

    public static ButtonMapContent parseButtonMapContent(String data) {
        LogUtils.d(TAG, "parseButtonMapContent data: " + data);
        ButtonMapContent result = null;
        try {
            // Only this constructor can throw JSONException; on malformed input the catch leaves
            // result null, so callers must handle a null return.
            JSONObject testObj = new JSONObject(data);
            result = new ButtonMapContent();
            result.defaultMouseMode = (testObj.optBoolean("defaultMouseMode"));
            result.showTips = (testObj.optBoolean("showTips"));
            result.showTipsWindow = (testObj.optBoolean("showTipsWindow"));
            result.showMaps = (testObj.optBoolean("showMaps"));
            result.isJoypad2Dpad = (testObj.optBoolean("isJoypad2Dpad"));
            // A missing version becomes an empty string, not null.
            result.version = (testObj.optString("version"));
            JSONArray buttonMappingsListArray = testObj.optJSONArray("buttonMappingsList");
            // Stays null when the key is absent or not an array, so the bean then carries null
            // rather than an empty list.
            List<ButtonMappings> buttonMappingsList = null;
            if(buttonMappingsListArray != null){
                buttonMappingsList = new ArrayList<>();
                // Entries keep the array's order, so list index i matches array element i.
                for (int i = 0; i < buttonMappingsListArray.length(); i++) {
                    JSONObject buttonMappingsObj = buttonMappingsListArray.optJSONObject(i);
                    ButtonMappings buttonMappings = new ButtonMappings();
                    buttonMappings.mappingName = buttonMappingsObj.optString("mappingName");
                    buttonMappings.imageURL = buttonMappingsObj.optString("imageURL");
                    buttonMappings.buttonFn = buttonMappingsObj.optInt("buttonFn");
                    // A slot is null when its key is absent or not an object, since
                    // parsePointCoord returns null for null input.
                    buttonMappings.buttonX = parsePointCoord(buttonMappingsObj.optJSONObject("buttonX"));
                    buttonMappings.buttonY = parsePointCoord(buttonMappingsObj.optJSONObject("buttonY"));
                    buttonMappings.buttonB = parsePointCoord(buttonMappingsObj.optJSONObject("buttonB"));
                    buttonMappings.buttonA = parsePointCoord(buttonMappingsObj.optJSONObject("buttonA"));
                    buttonMappings.buttonL1 = parsePointCoord(buttonMappingsObj.optJSONObject("buttonL1"));
                    buttonMappings.buttonL2 = parsePointCoord(buttonMappingsObj.optJSONObject("buttonL2"));
                    buttonMappings.buttonR1 = parsePointCoord(buttonMappingsObj.optJSONObject("buttonR1"));
                    buttonMappings.buttonR2 = parsePointCoord(buttonMappingsObj.optJSONObject("buttonR2"));
                    buttonMappings.buttonUp = parsePointCoord(buttonMappingsObj.optJSONObject("buttonUp"));
                    buttonMappings.buttonDown = parsePointCoord(buttonMappingsObj.optJSONObject("buttonDown"));
                    buttonMappings.buttonLeft = parsePointCoord(buttonMappingsObj.optJSONObject("buttonLeft"));
                    buttonMappings.buttonRight = parsePointCoord(buttonMappingsObj.optJSONObject("buttonRight"));
                    buttonMappings.trackBallL = parsePointCoord(buttonMappingsObj.optJSONObject("trackBallL"));
                    buttonMappings.trackBallR = parsePointCoord(buttonMappingsObj.optJSONObject("trackBallR"));
                    buttonMappings.buttonAB = parsePointCoord(buttonMappingsObj.optJSONObject("buttonAB"));
                    buttonMappings.buttonNum0 = parsePointCoord(buttonMappingsObj.optJSONObject("buttonNum0"));
                    buttonMappings.buttonNum1 = parsePointCoord(buttonMappingsObj.optJSONObject("buttonNum1"));
                    buttonMappings.buttonNum2 = parsePointCoord(buttonMappingsObj.optJSONObject("buttonNum2"));
                    buttonMappings.buttonNum3 = parsePointCoord(buttonMappingsObj.optJSONObject("buttonNum3"));
                    buttonMappings.buttonNum4 = parsePointCoord(buttonMappingsObj.optJSONObject("buttonNum4"));
                    buttonMappings.buttonNum5 = parsePointCoord(buttonMappingsObj.optJSONObject("buttonNum5"));
                    buttonMappings.buttonNum6 = parsePointCoord(buttonMappingsObj.optJSONObject("buttonNum6"));
                    buttonMappings.buttonNum7 = parsePointCoord(buttonMappingsObj.optJSONObject("buttonNum7"));
                    buttonMappings.buttonNum8 = parsePointCoord(buttonMappingsObj.optJSONObject("buttonNum8"));
                    buttonMappings.buttonNum9 = parsePointCoord(buttonMappingsObj.optJSONObject("buttonNum9"));
                    buttonMappings.buttonDirection = parsePointCoord(buttonMappingsObj.optJSONObject("buttonDirection"));
                    buttonMappings.buttonCenter = parsePointCoord(buttonMappingsObj.optJSONObject("buttonCenter"));
                    buttonMappingsList.add(buttonMappings);
                }
            }
            result.buttonMappingsList = buttonMappingsList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d(TAG, "result: " + result);
        return result;
    }

    /**
     * Accepting null lets callers pass optJSONObject results directly.
     */
    public static PointCoord parsePointCoord(JSONObject button) {
        if (button == null) {
            return null;
        }
        PointCoord result = new PointCoord();
        // A missing or non-numeric value comes back from optDouble as NaN, and the cast keeps
        // Float.NaN, so absent coordinates are NaN rather than 0.
        result.x = (float) button.optDouble("x");
        result.y = (float) button.optDouble("y");
        result.rx = (float) button.optDouble("rx");
        result.ry = (float) button.optDouble("ry");
        result.sp = (float) button.optDouble("sp");
        result.oX = (float) button.optDouble("oX");
        result.oY = (float) button.optDouble("oY");
        // Missing key codes read as 0, a missing isFn as false and a missing buttonName as an
        // empty string.
        result.keyCode = (button.optInt("keyCode"));
        result.fnKeyCode = (button.optInt("fnKeyCode"));
        result.toKeyCode = (button.optInt("toKeyCode"));
        result.isFn = (button.optBoolean("isFn"));
        result.buttonName = (button.optString("buttonName"));
        JSONArray pointListArray = button.optJSONArray("pointList");
        // pointList stays unset when the key is absent; an empty array yields an empty list.
        if (pointListArray != null) {
            List<PointCoord2> pointCoord2List = new ArrayList<>();
            for (int j = 0; j < pointListArray.length(); j++) {
                JSONObject pointAObj = pointListArray.optJSONObject(j);
                PointCoord2 pointCoord2 = new PointCoord2();
                // Each point reads its ints with a default of 0 and its coordinates with a default
                // of NaN, in array order.
                pointCoord2.runTime = pointAObj.optInt("runTime");
                pointCoord2.keyType = pointAObj.optInt("keyType");
                pointCoord2.repeatCount = pointAObj.optInt("repeatCount");
                pointCoord2.x = (float) pointAObj.optDouble("x");
                pointCoord2.y = (float) pointAObj.optDouble("y");
                pointCoord2List.add(pointCoord2);
            }
            result.pointList = pointCoord2List;
            return result;
        }
        return result;
    }

    /**
     * 解析消息内容
     */
    public static MessagePayload parseMessagePayload(String data) {
        // Null or empty input returns null before any parsing; malformed JSON also returns null
        // through the catch.
        if(TextUtils.isEmpty(data)){
            return null;
        }
        MessagePayload result = null;
        try {
            JSONObject testObj = new JSONObject(data);
            result = new MessagePayload();
            // An absent code reads as 0; an absent uid or description reads as an empty string.
            result.code = (testObj.optInt("code"));
            result.uid = (testObj.optString("uid"));
            result.description = (testObj.optString("description"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
