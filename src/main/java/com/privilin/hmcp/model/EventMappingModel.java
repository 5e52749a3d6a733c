/*
 * Turns a game's metadata strings into lookup tables that map gamepad and keyboard key codes to
 * PointCoord targets. setConfig stores the metadata and parses the gamepad JSON through
 * initButtonMappings. It parses the keyboard JSON through a shared ButtonMappingUtil, and reports
 * input modes to the listener along the way. Unversioned gamepad configs fill a ButtonMappings
 * object. Versioned or native-dpad configs fill mappingEventMap, merged with default gamepad and
 * keyboard dpad maps where the config lacks them. setListener and setNativeDpadGame must be called
 * before setConfig for that parse to see them.
 */
package com.privilin.hmcp.model;

import android.text.TextUtils;

import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.listeners.EventMappingModelListener;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventMappingModel {
    private static final String TAG = EventMappingModel.class.getSimpleName();

    /**
     * Fallback used by getMoveSpeed when no right trackball is mapped or its sp is not positive.
     */
    public static final float MOVE_SPEED_DEFAULT = 0.04f;

    //手柄按键映射
    protected ButtonMappings mCurrentButtonMappings;
    //手柄按键事件映射表
    private ConcurrentHashMap<Integer, PointCoord> mappingEventMap = new ConcurrentHashMap<>();
    //键盘按键事件映射表
    private ConcurrentHashMap<Integer, PointCoord> keyboardEventMap;
    /**
     * Receives input-mode reports; while it is null, setInputMode only logs and the report is
     * lost.
     */
    private EventMappingModelListener listener;

    /**
     * Taken from the gamepad parser; empty or null selects the unversioned format in both
     * initButtonMappings and getButtonMappings.
     */
    private String mappingVersion;
    /**
     * Shared by gamepad and keyboard parsing: initButtonMappings replaces it with a fresh
     * instance, while setConfig creates one only when none exists yet.
     */
    private ButtonMappingUtil buttonMappingUtil;

    // 游戏元信息的Map集合
    private HashMap<String, String> mMetaMap = new HashMap<>();

    /**
     * All stored metadata is replaced, so keys missing from tips are forgotten. gamepadParsed
     * repeats the test that lets initButtonMappings get past its early return.
     */
    public void setConfig(HashMap<String, String> tips) {
        // 解析游戏元信息数据
        mMetaMap.clear();
        mMetaMap.putAll(tips);
        String contents = mMetaMap.get("key_map_content_tv");
        boolean gamepadParsed = !TextUtils.isEmpty(contents) || isNativeDpadGame();
        // Called even with empty content, because its first step clears any ButtonMappings left by
        // an earlier config.
        initButtonMappings(contents);
        // 解析游戏元信息数据，鼠标键盘映射
        String keyboardContents = mMetaMap.get("key_map_content");
        if (!TextUtils.isEmpty(keyboardContents)) {
            if (null == buttonMappingUtil) {
                buttonMappingUtil = new ButtonMappingUtil();
            }
            // Keyboard content is parsed by the same parser instance that holds the gamepad
            // results, when initButtonMappings created one.
            buttonMappingUtil.initKeyboardMappings(keyboardContents);
            LogUtils.d(TAG, "initKeyboardMappings: " + keyboardContents);
            // Mode 4 is reported here only when initButtonMappings did not already report a mode.
            if (!gamepadParsed) {
                setInputMode(4);
            }
            keyboardEventMap = buttonMappingUtil.getKeyboardEventMap();
            // This uses the parser's own instance unless initButtonMappings built a merged map.
            if (!gamepadParsed || (TextUtils.isEmpty(mappingVersion) && !TextUtils.isEmpty(contents))) {
                mappingEventMap = buttonMappingUtil.getMappingEventMap();
            }
        } else {
            // With no keyboard content, hasKeyboardMappingEvent turns false and every keyboard
            // lookup returns null until a later config supplies some.
            keyboardEventMap = null;
        }
    }

    /**
     * Null is ignored and the earlier mapping stays. The given object is changed in place: a left
     * trackball rx of exactly 0 becomes 0.10, and ry of exactly 0 becomes 0.18; any other value,
     * negative included, is kept.
     */
    public void setButtonMapping(ButtonMappings buttonMappings) {
        if (buttonMappings != null) {
            mCurrentButtonMappings = buttonMappings;
            //设置默认摇杆灵敏度
            PointCoord mTrackBallL = mCurrentButtonMappings.trackBallL;
            if (mTrackBallL != null) {
                if (mTrackBallL.rx == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.rx");
                    mTrackBallL.rx = 0.10f;
                }
                if (mTrackBallL.ry == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.ry");
                    mTrackBallL.ry = 0.18f;
                }
            }
        }
    }

    /**
     * Returns null only when both metadata strings are empty. A JSON error is logged and yields an
     * empty list, because the add happens after every put succeeds.
     */
    public List getButtonMappings() {
        List keymap = new ArrayList<>();
        String buttonMappingsContent = mMetaMap.get("key_map_content_tv");
        String keyboardContent = mMetaMap.get("key_map_content");
        if (TextUtils.isEmpty(buttonMappingsContent) && TextUtils.isEmpty(keyboardContent)) {
            LogUtils.e(TAG, "getButtonMappings:mButtonMappingsList数据为空");
            return null;
        }
        LogUtils.e(TAG, "getButtonMappings:" + buttonMappingsContent);
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(buttonMappingsContent)) {
                buttonMappingsContent = StringUtils.replaceSpecialStr(buttonMappingsContent);
                //从index=0读取按键映射
                JSONObject object = new JSONObject(buttonMappingsContent);
                JSONArray array = object.getJSONArray("buttonMappingsList");
                JSONObject json = array.getJSONObject(0);
                jsonObject.put("mappingName", json.getString("mappingName"));
                // An empty version takes the parser-built joystick and dpad lists (selectors 0 and
                // 1); otherwise the entry's mapping array is copied unchanged as
                // joyKeymappingList.
                if (TextUtils.isEmpty(mappingVersion)) {
                    // 使用旧版本配置格式
                    jsonObject.put("joyKeymappingList", buttonMappingUtil.getKeymappingList(json, 0));
                    jsonObject.put("dpadKeymappingList", buttonMappingUtil.getKeymappingList(json, 1));
                } else {
                    //使用新版本配置格式
                    JSONArray mapping = json.getJSONArray("mapping");
                    jsonObject.put("joyKeymappingList", mapping);
                }
            }
            if (!TextUtils.isEmpty(keyboardContent)) {
                // Selector 2 reads the keyboard list from the parser's own state, so no JSON
                // object is passed.
                jsonObject.put("keyboardKeymappingList", buttonMappingUtil.getKeymappingList(null, 2));
            }
            keymap.add(jsonObject);
        } catch (JSONException e) {
            LogUtils.e(TAG, e.toString());
        }
        return keymap;
    }

    public void setListener(EventMappingModelListener listener) {
        this.listener = listener;
    }

    public ButtonMappingUtil getButtonMappingUtil() {
        return buttonMappingUtil;
    }

    public String getMappingVersion() {
        return mappingVersion;
    }

    public ConcurrentHashMap<Integer, PointCoord> getMappingEventMap() {
        return mappingEventMap;
    }

    public ConcurrentHashMap<Integer, PointCoord> getKeyboardEventMap() {
        return keyboardEventMap;
    }

    public ButtonMappings getCurrentButtonMapping() {
        return mCurrentButtonMappings;
    }

    public PointCoord getTrackBallL() {
        // A ButtonMappings, while set, takes precedence over the event
        // map in this and the other lookups.
        if (mCurrentButtonMappings != null) {
            return mCurrentButtonMappings.trackBallL;
        }
        if (mappingEventMap != null) {
            // Key 999 holds the entry whose rx and ry initButtonMappings defaults.
            return mappingEventMap.get(999);
        }
        return null;
    }

    public PointCoord getTrackBallR() {
        if (mCurrentButtonMappings != null) {
            return mCurrentButtonMappings.trackBallR;
        }
        if (mappingEventMap != null) {
            return mappingEventMap.get(998);
        }
        return null;
    }

    /**
     * Reads only mappingEventMap; an unversioned config's buttons are reached through
     * getCurrentButtonMappingsPointCoord instead.
     */
    public PointCoord getMappingEvent(int key) {
        if (mappingEventMap != null) {
            return mappingEventMap.get(key);
        }
        return null;
    }

    public PointCoord getMappingKeyboardEvent(int keyCode) {
        if (getKeyboardEventMap() != null) {
            return getKeyboardEventMap().get(keyCode);
        }
        return null;
    }

    /**
     * Same precedence as getTrackBallL, using key 993 in the event map.
     */
    public PointCoord getButtonDirection() {
        if (mCurrentButtonMappings != null) {
            return mCurrentButtonMappings.buttonDirection;
        }
        if (mappingEventMap != null) {
            return mappingEventMap.get(993);
        }
        return null;
    }


    /**
     * Reads only the keyboard map, under key 888; unlike the gamepad lookups there is no
     * ButtonMappings fallback.
     */
    public PointCoord getKeyboardDirection() {
        if (keyboardEventMap != null) {
            return keyboardEventMap.get(888);
        }
        return null;
    }

    /**
     * Example: sp 0.06 gives 0.06, while sp 0 or -1 gives 0.04.
     */
    public float getMoveSpeed() {
        PointCoord mTrackBallR = getTrackBallR();
        if (mTrackBallR == null) {
            return MOVE_SPEED_DEFAULT;
        }
        return mTrackBallR.sp > 0 ? mTrackBallR.sp : MOVE_SPEED_DEFAULT;
    }

    /**
     * Any non-zero sp counts here, so sp -1 returns true while getMoveSpeed falls back to the
     * default.
     */
    public boolean getTrackBallRMove() {
        PointCoord mTrackBallR = getTrackBallR();
        if (mTrackBallR == null) {
            return false;
        }
        return mTrackBallR.sp != 0;
    }

    /**
     * When true, initButtonMappings sets up dpad mappings even with no gamepad content, so it must
     * be set before setConfig.
     */
    protected boolean nativeDpadGame; //原生键盘方向游戏

    public void setNativeDpadGame(boolean isNativeDpadGame) {
        this.nativeDpadGame = isNativeDpadGame;
    }

    /**
     * 处理对应keyCode的PointCoord
     */
    public PointCoord getCurrentButtonMappingsPointCoord(int keyCode) {
        // Only the unversioned ButtonMappings is consulted; for a versioned config it is null and
        // every key yields null.
        PointCoord currentPointCoord = null;
        ButtonMappings mCurrentButtonMappings = getCurrentButtonMapping();
        if (mCurrentButtonMappings == null) {
            return currentPointCoord;
        }
        switch (keyCode) {
            // 96 to 105 are Android's KeyEvent gamepad button codes; 98, 101 and any other
            // unlisted code fall to default and return null.
            case 96:
                currentPointCoord = mCurrentButtonMappings.buttonA;
                break;
            case 97:
                currentPointCoord = mCurrentButtonMappings.buttonB;
                break;
            case 99:
                currentPointCoord = mCurrentButtonMappings.buttonX;
                break;
            case 100:
                currentPointCoord = mCurrentButtonMappings.buttonY;
                break;
            case 102:
                currentPointCoord = mCurrentButtonMappings.buttonL1;
                break;
            case 103:
                currentPointCoord = mCurrentButtonMappings.buttonR1;
                break;
            case 104:
                currentPointCoord = mCurrentButtonMappings.buttonL2;
                break;
            case 105:
                currentPointCoord = mCurrentButtonMappings.buttonR2;
                break;

            // The direction buttons are looked up under codes 997 down to 994.
            case 997:
                currentPointCoord = mCurrentButtonMappings.buttonUp;
                break;
            case 996:
                currentPointCoord = mCurrentButtonMappings.buttonDown;
                break;
            case 995:
                currentPointCoord = mCurrentButtonMappings.buttonLeft;
                break;
            case 994:
                currentPointCoord = mCurrentButtonMappings.buttonRight;
                break;
            default:
                break;
        }
        return currentPointCoord;
    }

    /**
     * The map starts empty, so this stays false until a parse fills it.
     */
    public boolean hasMappingEvent() {
        return (getMappingEventMap() != null && !getMappingEventMap().isEmpty());
    }

    public boolean hasKeyboardMappingEvent() {
        return (getKeyboardEventMap() != null && !getKeyboardEventMap().isEmpty());
    }

    /**
     * The previous ButtonMappings is always dropped first. With no content and no native-dpad flag
     * the method stops there, leaving mappingEventMap, mappingVersion and any earlier parser
     * untouched.
     */
    private void initButtonMappings(String contents) {
        mCurrentButtonMappings = null;
        if (TextUtils.isEmpty(contents) && !isNativeDpadGame()) {
            return;
        }
        // Mode 4 is reported before parsing and then once more, as 4 or 5, so the listener gets
        // two reports per call.
        setInputMode(4);
        buttonMappingUtil = new ButtonMappingUtil();
        buttonMappingUtil.initButtonMappings(contents);
        mappingVersion = buttonMappingUtil.getVersion();
        // Example: a config whose joypad converts to dpad reports 4, then 5; a config with neither
        // flag, not native-dpad, reports 4 twice.
        if (buttonMappingUtil.isJoypad2Dpad() || buttonMappingUtil.isKeyoard2Dpad() || isNativeDpadGame()) {
            setInputMode(5);
        } else {
            setInputMode(4);
        }
        // A native-dpad game with empty content also has an empty version but takes the else
        // branch, so it never gets a ButtonMappings.
        if (TextUtils.isEmpty(mappingVersion) && !TextUtils.isEmpty(contents)) {
            // Version为空或者未定义，解析按键配置
            setButtonMapping(buttonMappingUtil.getButtonMapping());
        } else {
            //清空旧数据
            mappingEventMap.clear();
            LogUtils.d(TAG, "onReceiveMetaInfos initButtonMappings isKeyoard2Dpad:" + buttonMappingUtil.isKeyoard2Dpad() + " isJoypad2Dpad:" + buttonMappingUtil.isJoypad2Dpad());
            // With both flags set, the parser's map replaces the one just cleared.
            if (buttonMappingUtil.isKeyoard2Dpad() && buttonMappingUtil.isJoypad2Dpad()) {
                // 手柄和键盘都支持的情况下直接使用现配置
                mappingEventMap = buttonMappingUtil.getMappingEventMap();
            } else {
                // 同时支持使用默认手柄或键盘配置
                if (!buttonMappingUtil.isJoypad2Dpad()) {
                    // Defaults fill only the side the config does not convert; they go in first so
                    // the config's own entries, put afterward, win on equal keys.
                    String defaultJoysMapConent = mMetaMap.get("default_gamepad_dpad_map_content");
                    ButtonMappingUtil defaultJoysMapping = new ButtonMappingUtil().initButtonMappings(defaultJoysMapConent);
                    mappingEventMap.putAll(defaultJoysMapping.getMappingEventMap());
                }
                if (!buttonMappingUtil.isKeyoard2Dpad()) {
                    String defaultKeyboardMapConent = mMetaMap.get("default_keyboard_dpad_map_content");
                    ButtonMappingUtil defaultKeyboardMapping = new ButtonMappingUtil().initButtonMappings(defaultKeyboardMapConent);
                    mappingEventMap.putAll(defaultKeyboardMapping.getMappingEventMap());
                }
                // 手柄或者键盘其中有一个支持，则覆盖配置
                if (buttonMappingUtil.isKeyoard2Dpad() || buttonMappingUtil.isJoypad2Dpad()) {
                    mappingEventMap.putAll(buttonMappingUtil.getMappingEventMap());
                }
            }
            // If neither the defaults nor the config added anything, the parser's own map is used.
            if (mappingEventMap.isEmpty()) {
                mappingEventMap = buttonMappingUtil.getMappingEventMap();
            }
            LogUtils.d(TAG, "onReceiveMetaInfos: mappingEventMap size:" + mappingEventMap.size());
            //设置默认摇杆灵敏度
            PointCoord mTrackBallL = mappingEventMap.get(999);
            // Same sensitivity defaults as setButtonMapping, written into the event-map entry in
            // place.
            if (mTrackBallL != null) {
                if (mTrackBallL.rx == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.rx");
                    mTrackBallL.rx = 0.10f;
                }
                if (mTrackBallL.ry == 0f) {
                    LogUtils.d(TAG, "init mTrackBallL.ry");
                    mTrackBallL.ry = 0.18f;
                }
            }
        }
    }

    /**
     * Modes reach only a listener set before the call; nothing is queued for one set later.
     */
    private void setInputMode(int mode) {
        if (listener != null) {
            listener.onInputMode(mode);
        } else {
            LogUtils.d(TAG, "setInputMode fail");
        }
    }

    private boolean isNativeDpadGame() {
        return nativeDpadGame;
    }
}
