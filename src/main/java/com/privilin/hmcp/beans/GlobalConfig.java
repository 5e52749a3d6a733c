/*
 * Turns string settings from a key-to-value map (passed in as tips, or held in the configs field)
 * into typed values with fallbacks: integers clamped to ranges, booleans from fixed strings, and
 * fastjson-parsed objects for keyboard, touch, gamepad and screen-slide mappings. Most getters
 * only read the map they are given, and on null, empty or unparsable input they return a default
 * or null after logging instead of throwing. Some methods store their results on the instance, and
 * later calls read them. The key map path needs getX86KeyMapContentConfig and
 * parseIsUseLargeConfig to fill mKeyMapConfig before getX86VirtualLayoutConfig calls mergeConfig
 * to fold those sections into the layout JSON.
 */
package com.privilin.hmcp.beans;

import android.content.Context;
import android.text.TextUtils;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.business.display.HmScreenMonitor;
import com.privilin.hmcp.countly.CountlyUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Mixes stateless parsers that take a tips map with stateful ones that write the public fields
 * below, so the order of calls decides what those fields hold.
 */
public class GlobalConfig {

    private static final String TAG = GlobalConfig.class.getSimpleName();

    /**
     * Read only by parseEnable and parseLongTouchBtnList, which unlike the tips-taking methods use
     * this field, so it must be assigned first or those calls return their default or null.
     */
    public HashMap<String, String> configs;

    /**
     * x86 按键映射配置
     */
    public JSONObject x86KeyboardMapConfigs;

    /**
     * 触屏映射配置
     */
    public TouchesMappingConfig mTouchesMappingConfig;

    /**
     * Set by parseGamepadMappingConfig, and keeps its earlier value when the gamepad setting is
     * absent, empty or fails to parse.
     */
    public JoyStickMappingConfig mJoyStickMappingConfig;


    public boolean rtcSurfaceRendererScreenShotEnable = false;


    /**
     * 是否启用远端同步IME类型
     */
    public boolean parseClientImeTypeEnable(HashMap<String, String> tips) {
        // Only the exact string "1" enables this, so "true", " 1" and "2" all give false, as does
        // a missing key.
        boolean enable = false;
        if (tips != null && tips.containsKey("client_ime_type_enable")) {
            String strEnable = tips.get("client_ime_type_enable");
            LogUtils.d(TAG, "client_ime_type-> enable: " + strEnable);
            enable = "1".equals(strEnable);
        } else {
            LogUtils.d(TAG, "client_ime_type-> client_ime_type_enable is not config");
        }
        return enable;
    }

    /**
     * 服务Ime Type
     */
    public int getServerImeType(HashMap<String, String> tips) {
        // Defaults to 0, and a present but non-numeric value is logged and also gives 0; a key
        // mapped to null makes Integer.parseInt throw NumberFormatException, so that case ends at
        // 0 as well.
        int type = 0;
        if (tips != null && tips.containsKey("ime_type")) {
            try {
                type = Integer.parseInt(tips.get("ime_type"));
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, "ime_typeerror:" + e.getLocalizedMessage());
            }
        }
        return type;
    }

    /**
     * 抬起策略, 取值1或2, 默认1
     */
    public int getTouchUpPolicy(HashMap<String, String> tips) {
        // An empty map takes the same early default as null, before the key is looked up.
        if (tips == null || tips.isEmpty()) return 1;

        int result = 1;
        String config = tips.get("touch_up_policy");
        LogUtils.d(TAG, "touch up policy config value : " + config);
        if (!TextUtils.isEmpty(config)) {
            try {
                result = Integer.parseInt(config);
                // Values outside 1..2 fall back to 1, so "3" or "0" give 1 and "2" stays 2.
                if (result < 1 || result > 2) result = 1;
            } catch (NumberFormatException e) {
                result = 1;
            }
        }
        return result;
    }

    /**
     * Returns the parsed integer as it is, not as a flag: any number, including negatives, passes
     * through, while a missing, empty or non-numeric value gives 0.
     */
    public int getScreenOrientationChangeEnable(HashMap<String, String> tips) {
        if (tips == null) {
            return 0;
        }
        int result = 0;
        String config = tips.get("screen_orientation_monitor_enable");
        LogUtils.d(HmScreenMonitor.TAG, "Screen monitor enable config is: " + config);
        if (!TextUtils.isEmpty(config)) {
            try {
                result = Integer.parseInt(config);
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }

    /**
     * Parses a comma-separated list of delays and drops items that fail to parse without a trace;
     * the result is null, never an empty array, when tips is null, the value is empty or no item
     * parses.
     */
    public Integer[] getScreenOrientationChangeOrderTimeout(HashMap<String, String> tips) {
        if (tips == null) {
            return null;
        }
        Integer[] result = null;
        String config = tips.get("screen_orientation_order_time_out");
        LogUtils.d(HmScreenMonitor.TAG, "Screen order timeout config is: " + config);
        if (TextUtils.isEmpty(config)) {
            return null;
        }

        ArrayList<Integer> timeoutList = new ArrayList<>();
        String[] timeoutArr;
        timeoutArr = config.split(",");
        timeoutList.clear();
        for (String timeout : timeoutArr) {
            try {
                // Values below 1000 are raised to 1000 and larger ones are kept, e.g.
                // "500,abc,2000" gives [1000, 2000]; surrounding spaces are not trimmed, so "500,
                // 2000" gives only [1000].
                int delay = Math.max(Integer.parseInt(timeout), 1000);
                timeoutList.add(delay);
            } catch (NumberFormatException e) {
            }
        }

        if (!timeoutList.isEmpty()) {
            result = new Integer[timeoutList.size()];
            // With a presized array, toArray fills and returns that same array, so the result has
            // exactly the number of parsed items.
            result = timeoutList.toArray(result);
        }

        return result;
    }

    /**
     * The default is 800; zero, negative and unparsable values also give 800, while any positive
     * number is kept with no upper bound.
     */
    public long getMouseSlideTouchTime(HashMap<String, String> tips) {
        if (tips == null || tips.isEmpty()) {
            return 800;
        }

        long result = 800;
        String mouseSlideTouchConfig = tips.get("mouse_slide_mode_down_duration");
        LogUtils.d(HmScreenMonitor.TAG, "mouse slide touch time config is: " + mouseSlideTouchConfig);
        if (TextUtils.isEmpty(mouseSlideTouchConfig)) {
            return result;
        }

        try {
            result = Long.parseLong(mouseSlideTouchConfig);
            if (result <= 0) {
                result = 800;
            }
        } catch (NumberFormatException e) {
        }

        return result;
    }

    /**
     * Same pattern as getMouseSlideTouchTime with a default of 10, e.g. "0" gives 10, "25" gives
     * 25 and "x" gives 10.
     */
    public int getMouseSlideOffset(HashMap<String, String> tips) {
        if (tips == null || tips.isEmpty()) {
            return 10;
        }

        int result = 10;
        String mouseSlideOffsetConfig = tips.get("mouse_slide_mode_down_move_distance");
        LogUtils.d(HmScreenMonitor.TAG, "mouse slide offset config is: " + mouseSlideOffsetConfig);
        if (TextUtils.isEmpty(mouseSlideOffsetConfig)) {
            return result;
        }

        try {
            result = Integer.parseInt(mouseSlideOffsetConfig);
            if (result <= 0) {
                result = 10;
            }
        } catch (NumberFormatException e) {
        }

        return result;
    }

    /**
     * Builds the layout in three steps: gets the x86 layout JSON for tips from
     * HmVirtualDeviceUtils, lets mergeConfig overlay the key map sections held in mKeyMapConfig,
     * then hands the merged text to the virtual device manager for pkgName. The overlay only
     * happens if mKeyMapConfig was filled beforehand.
     */
    public HmVirtualLayoutBean getX86VirtualLayoutConfig(HashMap<String, String> tips, Context context, String pkgName) {
        String x86LayoutContent = HmVirtualDeviceUtils.getX86VirtualLayoutConfigStr(tips, context);
        String layoutContent = mergeConfig(x86LayoutContent);
        return HmVirtualDeviceManager.get().loadingLayoutFromJson(layoutContent, pkgName, context);
    }

    /**
     * Returns the ime_digits text unchanged, with no validation, and null when tips is null or
     * empty or the key is absent.
     */
    public String getImeDigits(HashMap<String, String> tips) {
        if (tips == null || tips.isEmpty()) {
            return null;
        }

        String result = null;
        String imeDigits = tips.get("ime_digits");
        LogUtils.d(TAG, "ime digits config: " + imeDigits);
        result = imeDigits;

        return result;
    }

    /**
     * The final Math.max clamps negatives to 0, e.g. "-50" gives 0, "120" gives 120 and "x" gives
     * 0.
     */
    public int getTouchScreenModeClickDelay(HashMap<String, String> tips) {
        if (tips == null || tips.isEmpty()) {
            return 0;
        }

        int result = 0;
        String touchScreenDelayConfig = tips.get("touch_screen_mode_click_delay");
        LogUtils.d(HmScreenMonitor.TAG, "x86 touch screen mode click delay config is: " + touchScreenDelayConfig);
        if (TextUtils.isEmpty(touchScreenDelayConfig)) {
            return result;
        }

        try {
            result = Integer.parseInt(touchScreenDelayConfig);
        } catch (NumberFormatException e) {
        }

        return Math.max(result, 0);
    }

    /**
     * Picks either the normal or the large-screen key map list, reports that choice to
     * HmVirtualDeviceUtils, then parses the chosen text into x86KeyboardMapConfigs. The
     * large-screen list is used only when the large-screen check passes and that list is
     * non-empty; otherwise the normal list is kept.
     */
    public void parseKeyboardMapConfigs(HashMap<String, String> tips, Context context) {
        if (tips == null || tips.isEmpty()) {
            LogUtils.e(TAG, "parseKeyboardMapConfigs failed:params is invalid");
            return;
        }

        String x86KeyboardMapStr = tips.get("x86_key_map_game_list");
        String x86KeyboardMapLargeScreenStr = tips.get("x86_key_map_game_list_large_screen");

        // 检查配置,如果是大屏优先判断大屏配置是否存在否则切换小屏
        boolean largeScreenConfigEnable = false;
        if (HmVirtualDeviceUtils.usingLargeScreenConfig(tips, context)) {
            if (!TextUtils.isEmpty(x86KeyboardMapLargeScreenStr)) {
                x86KeyboardMapStr = x86KeyboardMapLargeScreenStr;
                largeScreenConfigEnable = true;
            }
        }
        LogUtils.i(TAG, "parseKeyboardMapConfigs usingLargeScreen " + largeScreenConfigEnable);

        // Receives the real outcome, so a large screen that has no large-screen list is reported
        // as false.
        HmVirtualDeviceUtils.dealUsingLargeLayoutConfig(largeScreenConfigEnable);

        try {
            // When parsing throws JSONException the assignment never happens, and the field keeps
            // whatever an earlier call stored.
            this.x86KeyboardMapConfigs = JSON
                    .parseObject(x86KeyboardMapStr);
        } catch (JSONException e) {
            String error = "x86KeyboardMapConfigs config is invalid";
            LogUtils.i(TAG, error);
            CountlyUtil.recordErrorEvent(error);
        }
        // An empty or missing map is only logged and recorded as an error event; there is no
        // fallback content.
        if (x86KeyboardMapConfigs == null || x86KeyboardMapConfigs.isEmpty()) {
            String error = "x86KeyboardMapConfigs is null or empty, please reset config";
            LogUtils.i(TAG, error);
            CountlyUtil.recordErrorEvent(error);
            return;
        }
        LogUtils.i(TAG, "x86KeyboardMapConfigs size: " + x86KeyboardMapConfigs.size());
    }

    /**
     * Returns null for null or empty tips, for an empty value, and when parsing throws, since
     * every Exception is caught and logged here.
     */
    public X86ScreenSlideConfig getScreenSlideConfig(HashMap<String, String> tips) {
        if (tips == null || tips.isEmpty()) {
            LogUtils.e(TAG, "getScreenSlideConfig tips is empty ");
            return null;
        }

        X86ScreenSlideConfig result = null;
        String screenSlideConfig = tips.get("x86_screen_slide_config");
        LogUtils.d(TAG, "x86_screen_slide_config getScreenSlideConfig config is: " + screenSlideConfig);

        if (TextUtils.isEmpty(screenSlideConfig)) {
            return null;
        }

        try {
            result = JsonUtil.parseObject(screenSlideConfig, X86ScreenSlideConfig.class);
        } catch (Exception e) {
            LogUtils.e(TAG, "getScreenSlideConfig config parse exception : " + e);
        }
        LogUtils.d(TAG, "getScreenSlideConfig config after parsed is: " + (result == null ? "null" : result.toString()));
        return result;
    }

    /**
     * Stores the result in mJoyStickMappingConfig instead of returning it, and sorts its mouse
     * refresh rates ascending by interval straight after parsing so readers of the field see that
     * order.
     */
    public void parseGamepadMappingConfig(HashMap<String, String> tips) {
        if (tips == null || tips.isEmpty()) {
            LogUtils.e(TAG, "getGamepadMappingConfig tips is empty ");
            return;
        }

        String config = tips.get("x86_keyboard_mapper_gamepad");
        LogUtils.d(TAG, "x86_keyboard_mapper_gamepad getGamepadMappingConfig config is: " + config);
        if(TextUtils.isEmpty(config)) {
            LogUtils.e(TAG, "getGamepadMappingConfig value is empty ");
            return;
        }

        try {
            mJoyStickMappingConfig = JsonUtil.parseObject(config, JoyStickMappingConfig.class);
            if(mJoyStickMappingConfig != null) {
                // The sort runs inside the try, so if it throws, the field already holds the
                // parsed object and the exception is only logged.
                mJoyStickMappingConfig.sortMouseRefreshRatesByIntervalAsc();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getGamepadMappingConfig config parse exception : " + e);
        }
    }

    /**
     * Stores the parsed touch mapping in mTouchesMappingConfig; an absent or empty value, or a
     * parse exception, leaves the field as it was.
     */
    public void parseTouchesMappingConfig(HashMap<String, String> tips) {
        if (tips == null || tips.isEmpty()) {
            LogUtils.e(TAG, "parseTouchesMappingConfig tips is empty ");
            return;
        }

        String config = tips.get("x86_touches_mapper_input_device");
        LogUtils.d(TAG, "x86_touches_mapper_input_device parseTouchesMappingConfig config is: " + config);
        if(TextUtils.isEmpty(config)) {
            LogUtils.e(TAG, "parseTouchesMappingConfig value is empty ");
            return;
        }

        try {
            mTouchesMappingConfig = JsonUtil.parseObject(config, TouchesMappingConfig.class);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseTouchesMappingConfig config parse exception : " + e);
        }
    }

    /**
     * Writes into the caller's X86TouchConfig instead of returning, so that argument must not be
     * null once the extra JSON is present. Each key that is present overwrites its field, using
     * 500, 2000 and 30 when its value is empty, the text "null" or non-numeric; absent keys leave
     * the field untouched.
     */
    public void getMouseSlideConfig(HashMap<String, String> tips, X86TouchConfig x86TouchConfig) {
        if (tips == null || tips.isEmpty()) {
            return;
        }
        String mouseSlideModeExtra = tips.get("mouse_slide_mode_extra");
        if (TextUtils.isEmpty(mouseSlideModeExtra)) {
            String error = "=mouseSlideRMode==mouseSlideModeExtra is empty";
            LogUtils.i(TAG, error);
            return;
        }
        try {
            JSONObject mouseSlideModeExtraJson = JSON
                    .parseObject(mouseSlideModeExtra);
            if (mouseSlideModeExtraJson == null) {
                String error = "=mouseSlideRMode==mouseSlideModeExtraJson is null";
                LogUtils.i(TAG, error);
                return;
            }
            // Set before any key is checked, so any JSON object that parses, even {}, switches the
            // right-click slide mode on.
            x86TouchConfig.isMouseSlideModeRClickModeOn = true;
            if (mouseSlideModeExtraJson.containsKey("right_down_duration")) {
                x86TouchConfig.rightDownDuration = parseIntValue(mouseSlideModeExtraJson.getString("right_down_duration"), 500);
            }
            if (mouseSlideModeExtraJson.containsKey("left_down_duration")) {
                x86TouchConfig.leftDownDuration = parseIntValue(mouseSlideModeExtraJson.getString("left_down_duration"), 2000);
            }
            if (mouseSlideModeExtraJson.containsKey("down_max_distance")) {
                x86TouchConfig.downMaxDistance = parseIntValue(mouseSlideModeExtraJson.getString("down_max_distance"), 30);
            }
            String info = "=mouseSlideRMode==x86TouchConfig.downMaxDistance="
                    + x86TouchConfig.downMaxDistance
                    + " x86TouchConfig.rightDownDuration="
                    + x86TouchConfig.rightDownDuration
                    + " x86TouchConfig.leftDownDuration="
                    + x86TouchConfig.leftDownDuration;
            LogUtils.i(TAG, info);
        } catch (JSONException e) {
            String error = "x86KeyboardMapConfigs config is invalid";
            LogUtils.i(TAG, error);
            CountlyUtil.recordErrorEvent(error);
        }
    }


    /**
     * Any positive integer under is_virtual_keyboard_visible makes the view visible; missing,
     * empty, zero, negative or non-numeric values give false.
     */
    public boolean getVirtualKeyViewEnable() {
        return parseEnable("is_virtual_keyboard_visible", false);
    }

    /**
     * Looks the name up in the configs field and treats the value as a positive-means-on integer,
     * e.g. "2" gives true, "0" gives false and "yes" falls back to deFaultValue.
     */
    private boolean parseEnable(String configName, boolean deFaultValue) {
        if (configs == null || configs.isEmpty() || configName == null || configName.isEmpty()) {
            return deFaultValue;
        }
        String value = configs.get(configName);
        if (TextUtils.isEmpty(value)) {
            return deFaultValue;
        }
        boolean enable = deFaultValue;
        try {
            int flagEnable = Integer.parseInt(value);
            enable = flagEnable > 0;
        } catch (NumberFormatException e) {

        } catch (Throwable tr) {

        }
        return enable;
    }


    /**
     * Treats the literal text "null" like an empty value, so both give defaultValue, as does any
     * non-numeric text after a warning.
     */
    private int parseIntValue(String value, int defaultValue) {
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return defaultValue;
        } else {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                LogUtils.w(TAG, "Failed to parse integer value from: " + value);
                return defaultValue;
            }
        }
    }

    /**
     * 用于处理客户端自处理的长触事件的按钮
     *
     * @return 按钮的id–>按钮的配置
     */
    public Map<String, LongTouchBtnConfig> parseLongTouchBtnList() {
        // Returns a map from button id to its config, read from the configs field. The result is
        // null when configs or the value is empty and when parsing fails; failures are logged and
        // recorded as an error event.
        if (configs == null || configs.isEmpty()) {
            return null;
        }
        String config = configs.get("handle_long_touch_btn_list");
        LogUtils.i(TAG, config);
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        Map<String, LongTouchBtnConfig> configMap = null;
        try {
            // The anonymous TypeReference subclass keeps the generic type, so fastjson builds
            // LongTouchBtnConfig values instead of plain JSONObjects.
            configMap = JSON.parseObject(config, new TypeReference<Map<String, LongTouchBtnConfig>>() {
            });
        } catch (Exception ex) {
            String error = "parse handle_long_touch_btn_list config failure";
            LogUtils.e(TAG, error);
            CountlyUtil.recordErrorEvent(error);
        }
        return configMap;
    }

    /**
     * State shared by the key map merge: created on demand by getX86KeyMapContentConfig or
     * parseIsUseLargeConfig, filled with raw section strings and flags, then read by mergeConfig
     * and the process methods.
     */
    public X86KeyMapContentConfig mKeyMapConfig;

    /**
     * Copies ten raw strings, five normal sections and five large-screen sections, without parsing
     * them. Each call with a non-empty tips overwrites all ten fields, so a key that is absent
     * sets its field to null; null or empty tips leaves mKeyMapConfig untouched and possibly still
     * null.
     */
    public void getX86KeyMapContentConfig(HashMap<String, String> tips, Context context) {
        if (tips != null && !tips.isEmpty()) {
            //读取x86 按键配置常规数据
            String x86KeyMapContentConfig = tips.get("x86_key_map_content_config");
            String x86KeyMapContentMouse = tips.get("x86_key_map_content_mouse");
            String x86KeyMapContentXbox = tips.get("x86_key_map_content_xbox");
            String x86KeyMapContentKeyboard = tips.get("x86_key_map_content_keyboard");
            String x86KeyMapContentFnBtns = tips.get("x86_key_map_content_fnBtns");
            if (mKeyMapConfig == null) {
                mKeyMapConfig = new X86KeyMapContentConfig();
            }
            mKeyMapConfig.x86KeyMapContentConfig = x86KeyMapContentConfig;
            mKeyMapConfig.x86KeyMapContentMouse = x86KeyMapContentMouse;
            mKeyMapConfig.x86KeyMapContentXbox = x86KeyMapContentXbox;
            mKeyMapConfig.x86KeyMapContentKeyboard = x86KeyMapContentKeyboard;
            mKeyMapConfig.x86KeyMapContentFnBtns = x86KeyMapContentFnBtns;

            //读取x86 按键配置大屏数据
            String x86KeyMapContentLargeScreenConfig = tips.get("x86_key_map_content_large_screen_config");
            String x86KeyMapContentLargeScreenMouse = tips.get("x86_key_map_content_large_screen_mouse");
            String x86KeyMapContentLargeScreenXbox = tips.get("x86_key_map_content_large_screen_xbox");
            String x86KeyMapContentLargeScreenKeyboard = tips.get("x86_key_map_content_large_screen_keyboard");
            String x86KeyMapContentLargeScreenFnBtns = tips.get("x86_key_map_content_large_screen_fnBtns");
            mKeyMapConfig.x86KeyMapContentLargeScreenConfig = x86KeyMapContentLargeScreenConfig;
            mKeyMapConfig.x86KeyMapContentLargeScreenMouse = x86KeyMapContentLargeScreenMouse;
            mKeyMapConfig.x86KeyMapContentLargeScreenXbox = x86KeyMapContentLargeScreenXbox;
            mKeyMapConfig.x86KeyMapContentLargeScreenKeyboard = x86KeyMapContentLargeScreenKeyboard;
            mKeyMapConfig.x86KeyMapContentLargeScreenFnBtns = x86KeyMapContentLargeScreenFnBtns;
        }
    }

    /**
     * Always makes sure mKeyMapConfig exists, even when tips is null. The ratio flag is only ever
     * set to true here and never cleared, so once a map with x86_key_map_reference_aspect_ratio
     * has been seen, later calls keep it true and the process methods keep using the getters.
     */
    public void parseIsUseLargeConfig(HashMap<String, String> tips, Context context) {

        if (mKeyMapConfig == null) {
            mKeyMapConfig = new X86KeyMapContentConfig();
        }
        if (tips != null && tips.containsKey("x86_key_map_reference_aspect_ratio")) {
            //标记 包含标准屏幕比例的配置
            mKeyMapConfig.isContainsRatioConfig = true;
        }

        //使用大屏配置
        mKeyMapConfig.isUseLargeConfig = HmVirtualDeviceUtils.usingLargeScreenConfig(tips, context);

        LogUtils.i(TAG, "parseKeyboardMapConfigs usingLargeScreen " + mKeyMapConfig.isUseLargeConfig);

        if (mKeyMapConfig.isUseLargeConfig) {
            HmVirtualDeviceUtils.dealUsingLargeLayoutConfig(true);
        } else {
            HmVirtualDeviceUtils.dealUsingLargeLayoutConfig(false);
        }
    }

    /**
     * 测试用按键数据
     */
    private void test() {
        // Overwrites the keyboard, xbox and config sections with fixed literal JSON, and needs
        // mKeyMapConfig to exist or it throws NullPointerException.
        mKeyMapConfig.x86KeyMapContentKeyboard = "[{\"kT\":6,\"ks\":[{\"c\":7,\"k\":\"WASD\"}],\"n\":\"\",\"p\":{\"h\":320,\"w\":320,\"x\":0.094,\"y\":0.559},\"s\":1.07,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":27,\"k\":\"ESC\"}],\"n\":\"\",\"p\":{\"h\":108,\"w\":108,\"x\":0.032,\"y\":0.065},\"s\":0.8,\"sT\":0},{\"kT\":9,\"ks\":[{\"c\":514,\"k\":\"MR\"}],\"n\":\"\",\"p\":{\"h\":108,\"w\":108,\"x\":0.91,\"y\":0.704},\"s\":0.98,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":32,\"k\":\"Space\"}],\"n\":\"\u8df3\u8dc3\",\"p\":{\"h\":108,\"w\":108,\"x\":0.793,\"y\":0.855},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":70,\"k\":\"F\"}],\"n\":\"\u4f19\u4f34\u6280\u80fd\",\"p\":{\"h\":108,\"w\":108,\"x\":0.712,\"y\":0.425},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":160,\"k\":\"Shift\"}],\"n\":\"\u5954\u8dd1\",\"p\":{\"h\":108,\"w\":108,\"x\":0.917,\"y\":0.553},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":17,\"k\":\"Ctrl\"}],\"n\":\"\u7ffb\u6eda\",\"p\":{\"h\":108,\"w\":108,\"x\":0.845,\"y\":0.553},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":81,\"k\":\"Q\"}],\"n\":\"\u4e22\u7403\",\"p\":{\"h\":108,\"w\":108,\"x\":0.679,\"y\":0.554},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":69,\"k\":\"E\"}],\"n\":\"\u4e22\u5e15\u9c81\",\"p\":{\"h\":108,\"w\":108,\"x\":0.746,\"y\":0.553},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":50,\"k\":\"2\"}],\"n\":\"\u6362\u5e15\u9c81\u7403\",\"p\":{\"h\":108,\"w\":108,\"x\":0.916,\"y\":0.219},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":82,\"k\":\"R\"}],\"n\":\"\u91cd\u65b0\u88c5\u586b\",\"p\":{\"h\":108,\"w\":108,\"x\":0.845,\"y\":0.219},\"s\":0.81,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":86,\"k\":\"V\"}],\"n\":\"\u5347\u7ea7\",\"p\":{\"h\":108,\"w\":108,\"x\":0.917,\"y\":0.423},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":52,\"k\":\"4\"}],\"n\":\"\u5e15\u9c81\u6307\u793a\",\"p\":{\"h\":108,\"w\":108,\"x\":0.916,\"y\":0.319},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":67,\"k\":\"C\"}],\"n\":\"\u4e0b\u8e72\",\"p\":{\"h\":108,\"w\":108,\"x\":0.716,\"y\":0.854},\"s\":0.8,\"sT\":0},{\"kT\":11,\"ks\":[{\"c\":515,\"k\":\"WU\"}],\"n\":\"\",\"p\":{\"h\":108,\"w\":108,\"x\":0.675,\"y\":0.709},\"s\":0.9,\"sT\":0},{\"kT\":12,\"ks\":[{\"c\":515,\"k\":\"WD\"}],\"n\":\"\",\"p\":{\"h\":108,\"w\":108,\"x\":0.743,\"y\":0.709},\"s\":0.9,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":77,\"k\":\"M\"}],\"n\":\"\u5730\u56fe\",\"p\":{\"h\":108,\"w\":108,\"x\":0.032,\"y\":0.319},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":66,\"k\":\"B\"}],\"n\":\"\u5efa\u9020\",\"p\":{\"h\":108,\"w\":108,\"x\":0.102,\"y\":0.318},\"s\":0.8,\"sT\":0},{\"kT\":8,\"ks\":[{\"c\":512,\"k\":\"ML\"}],\"n\":\"\",\"p\":{\"h\":108,\"w\":108,\"x\":0.838,\"y\":0.703},\"s\":1,\"sT\":0},{\"kT\":2,\"ks\":[{\"c\":66,\"k\":\"B\"},{\"c\":67,\"k\":\"C\"}],\"n\":\"\u62c6\u9664\",\"p\":{\"h\":108,\"w\":108,\"x\":0.032,\"y\":0.425},\"s\":0.8,\"sT\":0},{\"kT\":1,\"ks\":[{\"c\":9,\"k\":\"Tab\"}],\"n\":\"\u80cc\u530511\",\"p\":{\"h\":108,\"w\":108,\"x\":0.032,\"y\":0.218},\"s\":0.8,\"sT\":0}]";
        mKeyMapConfig.x86KeyMapContentXbox = "[{\"kT\":1,\"ks\":[{\"c\":0,\"k\":\"LT\"}],\"n\":\"LT\",\"p\":{\"h\":144,\"w\":144,\"x\":0.062,\"y\":0.222},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":256,\"k\":\"LB\"}],\"n\":\"LB1\",\"p\":{\"h\":144,\"w\":144,\"x\":0.062,\"y\":0.378},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":0,\"k\":\"RT\"}],\"n\":\"RT\",\"p\":{\"h\":144,\"w\":144,\"x\":0.863,\"y\":0.222},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":512,\"k\":\"RB\"}],\"n\":\"RB\",\"p\":{\"h\":144,\"w\":144,\"x\":0.863,\"y\":0.378},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":16,\"k\":\"START\"}],\"n\":\"START\",\"p\":{\"h\":96,\"w\":96,\"x\":0.509,\"y\":0.033},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":32,\"k\":\"SELECT\"}],\"n\":\"SELECT\",\"p\":{\"h\":96,\"w\":96,\"x\":0.441,\"y\":0.033},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":64,\"k\":\"LS\"}],\"n\":\"LS\",\"p\":{\"h\":120,\"w\":120,\"x\":0.01,\"y\":0.519},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":128,\"k\":\"RS\"}],\"n\":\"RS\",\"p\":{\"h\":120,\"w\":120,\"x\":0.927,\"y\":0.519},\"s\":1,\"sT\":2},{\"kT\":4,\"ks\":[{\"c\":0,\"k\":\"LR\"}],\"n\":\"LR\",\"p\":{\"h\":320,\"w\":320,\"x\":0.083,\"y\":0.611},\"s\":1,\"sT\":2},{\"kT\":3,\"ks\":[{\"c\":1,\"k\":\"UP\"},{\"c\":2,\"k\":\"DOWN\"},{\"c\":4,\"k\":\"LEFT\"},{\"c\":8,\"k\":\"RIGHT\"}],\"n\":\"DIRECTION\",\"p\":{\"h\":240,\"w\":240,\"x\":0.312,\"y\":0.722},\"s\":1,\"sT\":2},{\"kT\":5,\"ks\":[{\"c\":0,\"k\":\"RR\"}],\"n\":\"RR\",\"p\":{\"h\":240,\"w\":240,\"x\":0.562,\"y\":0.722},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":4096,\"k\":\"A\"}],\"n\":\"A\",\"p\":{\"h\":120,\"w\":120,\"x\":0.839,\"y\":0.833},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":8192,\"k\":\"B\"}],\"n\":\"B\",\"p\":{\"h\":120,\"w\":120,\"x\":0.896,\"y\":0.731},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":16384,\"k\":\"X\"}],\"n\":\"X\",\"p\":{\"h\":120,\"w\":120,\"x\":0.781,\"y\":0.731},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":32768,\"k\":\"Y\"}],\"n\":\"Y\",\"p\":{\"h\":120,\"w\":120,\"x\":0.839,\"y\":0.63},\"s\":1,\"sT\":2}]";
        mKeyMapConfig.x86KeyMapContentConfig = "{\"default_layout\":\"xbox\",\"xbox_alpha\":1}";
    }

    /**
     * Returns the input unchanged when the edit-mode flag is off, when mKeyMapConfig is null, or
     * when the merged object ends up empty. Otherwise it starts from the parsed input and each
     * process step replaces one top-level key: config, mouse, xbox, keyboard and fnBtns. For
     * example, input {"a":1} with only x86KeyMapContentMouse set to {"m":2} and the ratio flag off
     * gives an object with "a" and "mouse":{"m":2}.
     */
    public String mergeConfig(String x86KeyMapConfig) {
        LogUtils.i(TAG, "mergeConfig begin configJsonStr=" + x86KeyMapConfig + "\n" + mKeyMapConfig);

        //如果开关配置关闭 返回 tips的配置
        if (!Constants.CONFIG_IS_CLOUD_COMPUTER_KEYBOARD_EDIT_MODE) {
            return x86KeyMapConfig;
        }

        //根据标记选择合并
        if (mKeyMapConfig == null) {
            return x86KeyMapConfig;
        }

        JSONObject jsonObject = null;

        // Empty, unparsable or null-parsing input becomes an empty object, so the stored sections
        // can still build a layout from nothing.
        if (TextUtils.isEmpty(x86KeyMapConfig)) {
            jsonObject = new JSONObject();
        } else {
            try {
                jsonObject = JSON.parseObject(x86KeyMapConfig);
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }
            } catch (JSONException e) {
                LogUtils.e(TAG, "mergeConfig parse error: " + e.getMessage());
                jsonObject = new JSONObject();
            }
        }

        // 处理配置项
        processConfig(jsonObject);

        // 处理鼠标配置
        processMouse(jsonObject);

        // 处理Xbox配置
        processXbox(jsonObject);

        // 处理键盘配置
        processKeyboard(jsonObject);

        // 处理功能按钮配置
        processFnBtns(jsonObject);

        // Empty here means the input gave no keys and no section applied, so the original text is
        // returned as it was rather than "{}".
        if (jsonObject.isEmpty()) {
            return x86KeyMapConfig;
        }

        String result = jsonObject.toJSONString();
        LogUtils.i(TAG, "mergeConfig end configJsonStr=" + result);

        return result;
    }

    /**
     * 处理配置项
     */
    private void processConfig(JSONObject jsonObject) {
        // Source choice shared by all five process methods: with the ratio flag set, the matching
        // getter on mKeyMapConfig supplies the text; without it, the raw normal field is used.
        // Empty text leaves the key as in the input, and a parse failure is logged with the key
        // unchanged.
        if (mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.getConfig())) {
            try {
                JSONObject configJson = JSON.parseObject(mKeyMapConfig.getConfig());
                jsonObject.put("config", configJson);
            } catch (Exception e) {
                LogUtils.e(TAG, "parse config error: " + e.getMessage());
            }
        } else if (!mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.x86KeyMapContentConfig)) {
            try {
                JSONObject configJson = JSON.parseObject(mKeyMapConfig.x86KeyMapContentConfig);
                jsonObject.put("config", configJson);
            } catch (Exception e) {
                LogUtils.e(TAG, "parse config error: " + e.getMessage());
            }
        }
    }

    /**
     * 处理鼠标配置
     */
    private void processMouse(JSONObject jsonObject) {
        // Uses parseObject like processConfig, so a section that is a JSON array rather than an
        // object throws and is only logged.
        if (mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.getMouseConfig())) {
            try {
                JSONObject mouseJson = JSON.parseObject(mKeyMapConfig.getMouseConfig());
                jsonObject.put("mouse", mouseJson);
            } catch (Exception e) {
                LogUtils.e(TAG, "parse mouse config error: " + e.getMessage());
            }
        } else if (!mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.x86KeyMapContentMouse)) {
            try {
                JSONObject mouseJson = JSON.parseObject(mKeyMapConfig.x86KeyMapContentMouse);
                jsonObject.put("mouse", mouseJson);
            } catch (Exception e) {
                LogUtils.e(TAG, "parse mouse config error: " + e.getMessage());
            }
        }
    }

    /**
     * 处理Xbox配置
     */
    private void processXbox(JSONObject jsonObject) {
        // Uses JSON.parse instead of parseObject, so an array or any other JSON value is stored
        // under xbox as it is.
        if (mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.getXboxConfig())) {
            try {
                Object xboxArray = JSON.parse(mKeyMapConfig.getXboxConfig());
                jsonObject.put("xbox", xboxArray);
            } catch (Exception e) {
                LogUtils.e(TAG, "parse xbox config error: " + e.getMessage());
            }
        } else if (!mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.x86KeyMapContentXbox)) {
            try {
                Object xboxArray = JSON.parse(mKeyMapConfig.x86KeyMapContentXbox);
                jsonObject.put("xbox", xboxArray);
            } catch (Exception e) {
                LogUtils.e(TAG, "parse xbox config error: " + e.getMessage());
            }
        }
    }

    /**
     * 处理键盘配置
     */
    private void processKeyboard(JSONObject jsonObject) {
        // Same source choice as processXbox, storing whatever JSON value results under the
        // keyboard key.
        if (mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.getKeyboardConfig())) {
            try {
                Object keyboardArray = JSON.parse(mKeyMapConfig.getKeyboardConfig());
                jsonObject.put("keyboard", keyboardArray);
            } catch (Exception e) {
                LogUtils.e(TAG, "parse keyboard config error: " + e.getMessage());
            }
        } else if (!mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.x86KeyMapContentKeyboard)) {
            try {
                Object keyboardArray = JSON.parse(mKeyMapConfig.x86KeyMapContentKeyboard);
                jsonObject.put("keyboard", keyboardArray);
            } catch (Exception e) {
                LogUtils.e(TAG, "parse keyboard config error: " + e.getMessage());
            }
        }
    }

    /**
     * 处理功能按钮配置
     */
    private void processFnBtns(JSONObject jsonObject) {
        // Same source choice as processXbox, storing whatever JSON value results under the fnBtns
        // key.
        if (mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.getFnBtnsConfig())) {
            try {
                Object fnBtnsArray = JSON.parse(mKeyMapConfig.getFnBtnsConfig());
                jsonObject.put("fnBtns", fnBtnsArray);
            } catch (Exception e) {
                LogUtils.e(TAG, "parse fnBtns config error: " + e.getMessage());
            }
        } else if (!mKeyMapConfig.isContainsRatioConfig && !TextUtils.isEmpty(mKeyMapConfig.x86KeyMapContentFnBtns)) {
            try {
                Object fnBtnsArray = JSON.parse(mKeyMapConfig.x86KeyMapContentFnBtns);
                jsonObject.put("fnBtns", fnBtnsArray);
            } catch (Exception e) {
                LogUtils.e(TAG, "parse fnBtns config error: " + e.getMessage());
            }
        }
    }


    /**
     * 是否使用鼠标位置比例配置
     */
    public boolean parseX86CursorPositionPercentageEnable(HashMap<String, String> tips) {
        // Only "true" in any letter case enables this, so "1" or "yes" give false.
        boolean enable = false;
        if (tips != null && tips.containsKey("x86_enable_cursor_ratio")) {
            String strEnable = tips.get("x86_enable_cursor_ratio");
            LogUtils.d(TAG, "x86_cursor_position_percentage_enable-> enable: " + strEnable);
            enable = !TextUtils.isEmpty(strEnable) && "true".equalsIgnoreCase(strEnable);
        } else {
            LogUtils.d(TAG, "x86_cursor_position_percentage_enable-> x86_enable_cursor_ratio is not config");
        }
        return enable;
    }

    /**
     * 是否允许执行 onConfigurationChanged, 未配置或为空时默认允许
     */
    public boolean parseAllowOnConfigurationChangedExecution(HashMap<String, String> tips) {
        // Only "false" in any letter case disallows this; a missing key, an empty value, "0" or
        // "no" all allow it.
        if (tips != null && tips.containsKey("allow_on_configuration_changed_execution")) {
            String strEnable = tips.get("allow_on_configuration_changed_execution");
            LogUtils.d(TAG, "allow_on_configuration_changed_execution-> value: " + strEnable);
            if (!TextUtils.isEmpty(strEnable)) {
                return !"false".equalsIgnoreCase(strEnable);
            }
        } else {
            LogUtils.d(TAG, "allow_on_configuration_changed_execution-> allow_on_configuration_changed_execution is not config");
        }
        return true;
    }
}
