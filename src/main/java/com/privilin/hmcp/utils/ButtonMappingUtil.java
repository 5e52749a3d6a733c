package com.privilin.hmcp.utils;

import android.text.TextUtils;

import com.privilin.hmcp.beans.ButtonMapContent;
import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.HmInputMappingContent;
import com.privilin.hmcp.beans.HmInputMappings;
import com.privilin.hmcp.beans.PointCoord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 解析服务端下发的按键映射配置。
 * 旧格式（无 version）：buttonMappingsList[0] 中按按钮名给出坐标，见 {@link Json2BeanUtil#parseButtonMapContent}。
 * 新格式（有 version）：buttonMappingsList[0].mapping 为数组，每项是一个 PointCoord，按 keyCode 建表；
 * keyCode 999/998 为左右摇杆，993 为方向键，994~997 为十字键（HAT）；joypad 给出对战时要发送的手柄事件。
 * 键盘映射（key_map_content）：mapping 数组按 keyCode 建表，888 为键盘方向键，sightBead 为准星。
 */
public class ButtonMappingUtil {
    private static final String TAG = "ButtonMappingUtil";
    public static final int KEY_CODE_DIRECTION_CENTER = 888;

    public PointCoord mSightbBeadCoord;
    private String mVersion;
    private boolean mJoypad2Dpad;
    private boolean mKeyoard2Dpad;
    private boolean mDpad2JoypadInBattle;
    private ButtonMappings mButtonMapping;
    private final ConcurrentHashMap<Integer, PointCoord> mMappingEventMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, PointCoord> mKeyboardEventMap = new ConcurrentHashMap<>();
    private JSONArray mKeyboardMappingList;

    public ButtonMappingUtil initButtonMappings(String contents) {
        if (TextUtils.isEmpty(contents)) {
            return this;
        }
        ButtonMapContent content = Json2BeanUtil.parseButtonMapContent(contents);
        if (content == null) {
            return this;
        }
        mVersion = content.version;
        mJoypad2Dpad = content.isJoypad2Dpad;
        if (content.buttonMappingsList != null && !content.buttonMappingsList.isEmpty()) {
            mButtonMapping = content.buttonMappingsList.get(0);
        }
        try {
            JSONObject object = new JSONObject(contents);
            mKeyoard2Dpad = object.optBoolean("isKeyoard2Dpad");
            mDpad2JoypadInBattle = object.optBoolean("isDpad2JoypadInBattle");
            JSONArray list = object.optJSONArray("buttonMappingsList");
            if (!TextUtils.isEmpty(mVersion) && list != null && list.length() > 0) {
                putMapping(list.getJSONObject(0).optJSONArray("mapping"), mMappingEventMap);
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "initButtonMappings: " + e);
        }
        return this;
    }

    public void initKeyboardMappings(String contents) {
        try {
            JSONObject object = new JSONObject(contents);
            mKeyboardMappingList = object.optJSONArray("mapping");
            putMapping(mKeyboardMappingList, mKeyboardEventMap);
            mSightbBeadCoord = Json2BeanUtil.parsePointCoord(object.optJSONObject("sightBead"));
        } catch (JSONException e) {
            LogUtils.e(TAG, "initKeyboardMappings: " + e);
        }
    }

    private static void putMapping(JSONArray mapping, ConcurrentHashMap<Integer, PointCoord> map) {
        if (mapping == null) {
            return;
        }
        for (int i = 0; i < mapping.length(); i++) {
            JSONObject item = mapping.optJSONObject(i);
            PointCoord coord = Json2BeanUtil.parsePointCoord(item);
            if (coord == null) {
                continue;
            }
            coord.type = item.optInt("type");
            JSONObject joypad = item.optJSONObject("joypad");
            if (joypad != null) {
                coord.joypad = new PointCoord.Joypad();
                coord.joypad.keyCodeEvent = joypad.optString("keyCodeEvent");
                coord.joypad.down = toStringArray(joypad.optJSONArray("down"));
                coord.joypad.up = toStringArray(joypad.optJSONArray("up"));
            }
            map.put(coord.keyCode, coord);
        }
    }

    private static String[] toStringArray(JSONArray array) {
        if (array == null) {
            return null;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            result[i] = array.optString(i);
        }
        return result;
    }

    public String getVersion() {
        return mVersion;
    }

    public boolean isJoypad2Dpad() {
        return mJoypad2Dpad;
    }

    public boolean isKeyoard2Dpad() {
        return mKeyoard2Dpad;
    }

    public boolean isDpad2JoypadInBattle() {
        return mDpad2JoypadInBattle;
    }

    public ButtonMappings getButtonMapping() {
        return mButtonMapping;
    }

    public ConcurrentHashMap<Integer, PointCoord> getMappingEventMap() {
        return mMappingEventMap;
    }

    public ConcurrentHashMap<Integer, PointCoord> getKeyboardEventMap() {
        return mKeyboardEventMap;
    }

    /**
     * 上报用的按键列表。type 0：旧格式手柄按钮；1：旧格式方向键与数字键；2：键盘映射
     */
    public JSONArray getKeymappingList(JSONObject buttonMappings, int type) {
        if (type == 2) {
            return mKeyboardMappingList == null ? new JSONArray() : mKeyboardMappingList;
        }
        JSONArray result = new JSONArray();
        if (buttonMappings == null) {
            return result;
        }
        java.util.Iterator<String> keys = buttonMappings.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject button = buttonMappings.optJSONObject(key);
            if (button == null) {
                continue;
            }
            boolean dpadKey = key.startsWith("buttonNum") || key.equals("buttonUp") || key.equals("buttonDown")
                    || key.equals("buttonLeft") || key.equals("buttonRight") || key.equals("buttonCenter");
            if ((type == 1) == dpadKey) {
                try {
                    result.put(new JSONObject().put("name", key).put("value", button));
                } catch (JSONException e) {
                    LogUtils.e(TAG, "getKeymappingList: " + e);
                }
            }
        }
        return result;
    }

    /**
     * 对战中遥控器按键要发送的手柄事件：action 1 为按下，2 为抬起。事件中的 %d 替换为玩家序号
     */
    public String[] getDpad2JoypadMappingData(int action, PointCoord pointCoord, int player) {
        if (pointCoord == null || pointCoord.joypad == null) {
            return null;
        }
        String[] events = action == 1 ? pointCoord.joypad.down : pointCoord.joypad.up;
        if (events == null) {
            return null;
        }
        String[] result = new String[events.length];
        for (int i = 0; i < events.length; i++) {
            result[i] = events[i].replace("%d", String.valueOf(player));
        }
        return result;
    }

    /**
     * 十字键（HAT）：994 右、995 左、996 下、997 上
     */
    public static boolean isCrossKey(int keyCode) {
        return keyCode >= 994 && keyCode <= 997;
    }

    /**
     * key_input_op_mapping_content：{"viewMoveOffset":0.005,"mapping":[{"value":..,"type":..,"direction":..,"posX":..,"posY":..,"viewState":..}]}
     */
    public static HmInputMappings getHmInputOpMappings(String content) {
        try {
            JSONObject object = new JSONObject(content);
            HmInputMappings result = new HmInputMappings();
            result.viewMoveOffset = object.optDouble("viewMoveOffset", 0.005);
            result.mapping = new HashMap<>();
            JSONArray mapping = object.optJSONArray("mapping");
            for (int i = 0; mapping != null && i < mapping.length(); i++) {
                JSONObject item = mapping.getJSONObject(i);
                HmInputMappingContent mappingContent = new HmInputMappingContent();
                mappingContent.value = item.optInt("value");
                mappingContent.type = item.optInt("type");
                mappingContent.direction = item.optInt("direction");
                mappingContent.posX = item.optDouble("posX");
                mappingContent.posY = item.optDouble("posY");
                mappingContent.viewState = item.optInt("viewState");
                result.mapping.put(mappingContent.value, mappingContent);
            }
            return result;
        } catch (JSONException e) {
            LogUtils.e(TAG, "getHmInputOpMappings: " + e);
            return null;
        }
    }

    /**
     * 方向键的中心：映射表中 value 为 888 的一项
     */
    public static PointCoord getHmInputOpDirection(HmInputMappings mappings) {
        if (mappings == null || mappings.mapping == null) {
            return null;
        }
        HmInputMappingContent content = mappings.mapping.get(KEY_CODE_DIRECTION_CENTER);
        if (content == null) {
            return null;
        }
        PointCoord direction = new PointCoord();
        direction.x = (float) content.posX;
        direction.y = (float) content.posY;
        return direction;
    }
}
