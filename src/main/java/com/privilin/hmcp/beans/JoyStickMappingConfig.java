/*
 * Holds a gamepad mapping read from JSON, where each top-level key fills the public field of the
 * same name, as main shows with fastjson. The lookup methods work in reverse: given a keyboard key
 * name or mouse button name, they return the gamepad control bound to it. That control is a button
 * name, a bare D-pad direction, or "STICK:DIRECTION". Each lookup walks the sections in a fixed
 * priority and returns the first match. Any section may be absent, so every read is null-checked.
 * The class also reports which stick the mouse drives and sorts the refresh-rate table in place.
 */
package com.privilin.hmcp.beans;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.utils.LogUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class JoyStickMappingConfig {
    /**
     * Each button field stays null when the JSON omits it, and every lookup skips null entries.
     */
    public ButtonConfig A;
    public ButtonConfig B;
    public ButtonConfig X;
    public ButtonConfig Y;
    public ButtonConfig LB;
    public ButtonConfig RB;
    public ButtonConfig LT;
    public ButtonConfig RT;
    public ButtonConfig BACK;
    public ButtonConfig START;
    public ButtonConfig LS;
    public ButtonConfig RS;

    /**
     * The keyboard map is keyed by direction name as written in the JSON, such as "UP", and that
     * key is what the D-pad lookup returns.
     */
    public DpadConfig DPAD;
    public StickConfig LEFT_STICK;
    public StickConfig RIGHT_STICK;
    /**
     * Kept in JSON order until sortMouseRefreshRatesByIntervalAsc reorders this same list in
     * place.
     */
    public List<MouseRefreshRate> MOUSE_REFRESH_RATES;

    /**
     * keyboardKey is a list, so several keys can map to one button; mouse.button is compared by
     * exact, case-sensitive string equality.
     */
    public static class ButtonConfig {
        public Integer inputOp;
        public Integer value;
        public List<String> keyboardKey;
        public MouseConfig mouse;
    }

    public static class DpadConfig {
        public Integer inputOp;
        public Map<String, DirectionConfig> keyboard;
    }

    /**
     * inputOp holds separate x and y values because a stick has two axes, unlike a button's single
     * inputOp.
     */
    public static class StickConfig {
        public InputOpConfig inputOp;
        public Map<String, DirectionConfig> keyboard;
        public MouseConfig mouse;
    }

    public static class DirectionConfig {
        public Integer value;
        public List<String> keyboardKey;
    }

    /**
     * button is read by the mouse lookups and enabled only by getStickEnabled; a null enabled
     * counts as off.
     */
    public static class MouseConfig {
        public String button;
        public Boolean enabled;
    }

    public static class InputOpConfig {
        public Integer x;
        public Integer y;
    }

    /**
     * interval is the sort key for sortMouseRefreshRatesByIntervalAsc.
     */
    public static class MouseRefreshRate {
        public Integer rate;
        public Double interval;
        public Integer detectionTime;
    }


    private static String TAG = JoyStickMappingConfig.class.getSimpleName();

    /**
     * 根据鼠标按钮查找手柄按钮
     */
    private String findJoyStickButtonByMouseButton(String mouseButton) {
        if (mouseButton == null || mouseButton.isEmpty()) {
            return null;
        }

        // Index i in this array must line up with index i in buttonNames; array order is also the
        // priority, so A is checked first.
        ButtonConfig[] buttons = new ButtonConfig[]{
                A, B, X, Y, LB, RB, LT, RT, BACK, START, LS, RS
        };

        String[] buttonNames = new String[]{
                "A", "B", "X", "Y", "LB", "RB", "LT", "RT", "BACK", "START", "LS", "RS"
        };

        for (int i = 0; i < buttons.length; i++) {
            ButtonConfig button = buttons[i];
            if (button != null && button.mouse != null) {
                // mouseButton is known non-null here, so equals is safe even when the config's
                // button is null; in the sample data "right" resolves to "LT".
                if (mouseButton.equals(button.mouse.button)) {
                    return buttonNames[i];
                }
            }
        }
        return null;
    }

    /**
     * 根据鼠标按钮查找手柄摇杆
     */
    private String findJoyStickStickByMouseButton(String mouseButton) {
        if (mouseButton == null || mouseButton.isEmpty()) {
            return null;
        }

        // 检查左摇杆
        if (LEFT_STICK != null && LEFT_STICK.mouse != null) {
            // The left stick is checked before the right, so if both bind the same mouse button
            // "LEFT_STICK" wins.
            if (mouseButton.equals(LEFT_STICK.mouse.button)) {
                return "LEFT_STICK";
            }
        }

        // 检查右摇杆
        if (RIGHT_STICK != null && RIGHT_STICK.mouse != null) {
            if (mouseButton.equals(RIGHT_STICK.mouse.button)) {
                return "RIGHT_STICK";
            }
        }

        return null;
    }

    /**
     * 根据鼠标按钮查找对应的手柄控制
     */
    public String findJoystickControlByMouse(String mouseButton) {
        LogUtils.i(TAG, "findJoystickControlByMouse, mouseButton: " + mouseButton);
        // TextUtils.isEmpty covers both null and "", so the helpers below only ever see a
        // non-empty name.
        if (TextUtils.isEmpty(mouseButton)) {
            LogUtils.i(TAG, "findJoystickControlByMouse, mouseButton is empty");
            return null;
        }

        // Buttons are searched before sticks, so a mouse button bound to both returns the button.
        // With the sample data, "left" gives "RT" and "middle" gives "RS".
        String joystickButton = findJoyStickButtonByMouseButton(mouseButton);
        if (joystickButton != null) {
            LogUtils.i(TAG, "findJoystickControlByMouse, button=" + joystickButton);
            return joystickButton;
        }

        String joystickStick = findJoyStickStickByMouseButton(mouseButton);
        if (joystickStick != null) {
            LogUtils.i(TAG, "findJoystickControlByMouse, stick=" + joystickStick);
            return joystickStick;
        }

        return null;
    }


    /**
     * 根据键盘键名查找对应的手柄按钮
     */
    private String findJoyStickButtonByKeyboardKey(String keyboardKeyName) {
        if (keyboardKeyName == null || keyboardKeyName.isEmpty()) {
            return null;
        }

        // 检查所有按钮配置 A, B, X, Y, LB, RB, LT, RT, BACK, START, LS, RS
        ButtonConfig[] buttons = new ButtonConfig[]{
                A, B, X, Y, LB, RB, LT, RT, BACK, START, LS, RS
        };

        String[] buttonNames = new String[]{
                "A", "B", "X", "Y", "LB", "RB", "LT", "RT", "BACK", "START", "LS", "RS"
        };

        // Scans buttons in array order and each one's key list in list order; the first equal key
        // decides, so a key listed under two buttons resolves to the earlier one.
        for (int i = 0; i < buttons.length; i++) {
            ButtonConfig button = buttons[i];
            if (button != null && button.keyboardKey != null) {
                for (String key : button.keyboardKey) {
                    if (keyboardKeyName.equals(key)) {
                        return buttonNames[i];
                    }
                }
            }
        }

        return null; // 没有找到对应的手柄按钮
    }

    /**
     * Returns the bare direction key such as "UP", without a stick prefix. If one key is listed
     * under two directions, the result depends on the map's iteration order.
     */
    private String findJoyStickDpadByKeyboardKey(String keyboardKeyName) {
        if (keyboardKeyName == null || keyboardKeyName.isEmpty()) {
            return null;
        }

        // 检查方向键配置
        if (DPAD != null && DPAD.keyboard != null) {
            for (Map.Entry<String, DirectionConfig> entry : DPAD.keyboard.entrySet()) {
                DirectionConfig config = entry.getValue();
                if (config != null && config.keyboardKey != null) {
                    for (String key : config.keyboardKey) {
                        if (keyboardKeyName.equals(key)) {
                            return entry.getKey();
                        }
                    }
                }
            }
        }

        return null; // 没有找到对应的方向
    }

    /**
     * 根据键盘键名查找对应的手柄摇杆控制, 返回 "摇杆:方向"
     */
    private String findJoyStickByKeyboardKey(String keyboardKeyName) {
        if (keyboardKeyName == null || keyboardKeyName.isEmpty()) {
            return null;
        }

        // 检查左摇杆配置
        if (LEFT_STICK != null && LEFT_STICK.keyboard != null) {
            for (Map.Entry<String, DirectionConfig> entry : LEFT_STICK.keyboard.entrySet()) {
                DirectionConfig config = entry.getValue();
                if (config != null && config.keyboardKey != null) {
                    for (String key : config.keyboardKey) {
                        if (keyboardKeyName.equals(key)) {
                            // The returned value joins stick and direction, e.g. "KeyW" in the
                            // sample gives "LEFT_STICK:UP"; the left stick is searched fully
                            // before the right.
                            return "LEFT_STICK:"+entry.getKey();
                        }
                    }
                }
            }
        }

        // 检查右摇杆配置
        if (RIGHT_STICK != null && RIGHT_STICK.keyboard != null) {
            for (Map.Entry<String, DirectionConfig> entry : RIGHT_STICK.keyboard.entrySet()) {
                DirectionConfig config = entry.getValue();
                if (config != null && config.keyboardKey != null) {
                    for (String key : config.keyboardKey) {
                        if (keyboardKeyName.equals(key)) {
                            return "RIGHT_STICK:"+entry.getKey();
                        }
                    }
                }
            }
        }

        return null; // 没有找到对应的摇杆方向
    }

    /**
     * 根据键盘键名查找对应的手柄控制
     * 优先查找按钮，其次方向键，最后摇杆
     */
    public String findJoystickControlByKeyboard(String keyName) {
        // Priority is buttons, then D-pad, then sticks. With the sample data, "Space" gives "A",
        // "Digit1" gives "UP", "ArrowUp" gives "RIGHT_STICK:UP" and an unbound key gives null.
        // Only the empty and not-found paths log.
        if (keyName == null || keyName.isEmpty()) {
            LogUtils.i(TAG, "findJoystickControlByKeyboard, keyName is empty");
            return null;
        }

        // 优先查找按钮
        String joystickButton = findJoyStickButtonByKeyboardKey(keyName);
        if (joystickButton != null) {
            return joystickButton;
        }

        // 如果没有找到按钮，查找方向键
        String joystickDpad = findJoyStickDpadByKeyboardKey(keyName);
        if (joystickDpad != null) {
            return joystickDpad;
        }

        // 查找摇杆
        String joystickStick = findJoyStickByKeyboardKey(keyName);
        if (joystickStick != null) {
            return joystickStick;
        }

        LogUtils.i(TAG, "findJoystickControlByKeyboard finish, no mapping control");
        return null; // 没有找到对应的任何控制
    }

    /**
     * Returns "" rather than null when no stick has mouse control, which isMouseConfigured relies
     * on.
     */
    public String getStickEnabled() {
        if (LEFT_STICK == null && RIGHT_STICK == null) {
            return "";
        }

        // Right is checked first, so when both sticks are enabled the result is "RIGHT_STICK"; the
        // null check comes before unboxing enabled. The sample has left false and right true,
        // giving "RIGHT_STICK".
        if (RIGHT_STICK != null && RIGHT_STICK.mouse != null &&
                RIGHT_STICK.mouse.enabled != null && RIGHT_STICK.mouse.enabled) {
            return "RIGHT_STICK";
        }

        if (LEFT_STICK != null && LEFT_STICK.mouse != null &&
                LEFT_STICK.mouse.enabled != null && LEFT_STICK.mouse.enabled) {
            return "LEFT_STICK";
        }

        return "";
    }

    /**
     * True only when a stick has mouse.enabled set to true; mouse buttons bound to gamepad buttons
     * do not count.
     */
    public boolean isMouseConfigured() {
        return !TextUtils.isEmpty(getStickEnabled());
    }

    public void sortMouseRefreshRatesByIntervalAsc() {
        // A null, empty or one-entry list is left as is.
        if (MOUSE_REFRESH_RATES == null || MOUSE_REFRESH_RATES.size() <= 1) return;

        // Collections.sort is stable, so entries with equal intervals keep their relative JSON
        // order.
        Collections.sort(MOUSE_REFRESH_RATES, new Comparator<MouseRefreshRate>() {
            @Override
            public int compare(MouseRefreshRate o1, MouseRefreshRate o2) {
                // 处理 null 值
                if (o1 == o2) return 0;
                // Null entries sort after all non-null ones.
                if (o1 == null) return 1;
                if (o2 == null) return -1;

                // 比较 interval 字段
                Double interval1 = o1.interval;
                Double interval2 = o2.interval;

                // 同样处理 interval 可能为 null 的情况
                if (interval1 == interval2) return 0;
                // An entry with a null interval sorts after every entry that has one.
                if (interval1 == null) return 1;
                if (interval2 == null) return -1;

                // 升序排序
                return Double.compare(interval1, interval2);
            }
        });
    }


    // 测试方法
    public static void main(String[] args) {
        // 创建测试数据
        String jsonString = "{\n" +
                "  \"A\": { \"inputOp\": 1024, \"value\": 4096, \"keyboardKey\": [\"Space\"] },\n" +
                "  \"B\": { \"inputOp\": 1024, \"value\": 8192, \"keyboardKey\": [\"ControlLeft\"] },\n" +
                "  \"X\": { \"inputOp\": 1024, \"value\": 16384, \"keyboardKey\": [\"KeyF\"] },\n" +
                "  \"Y\": { \"inputOp\": 1024, \"value\": 32768, \"keyboardKey\": [\"KeyR\"] },\n" +
                "  \"LB\": { \"inputOp\": 1024, \"value\": 256, \"keyboardKey\": [\"KeyG\"] },\n" +
                "  \"RB\": { \"inputOp\": 1024, \"value\": 512, \"keyboardKey\": [\"KeyT\"] },\n" +
                "  \"LT\": { \"inputOp\": 1025, \"value\": 255, \"keyboardKey\": [\"KeyQ\"], \"mouse\": { \"button\": \"right\" } },\n" +
                "  \"RT\": { \"inputOp\": 1026, \"value\": 255, \"keyboardKey\": [\"KeyE\"], \"mouse\": { \"button\": \"left\" } },\n" +
                "  \"BACK\": { \"inputOp\": 1024, \"value\": 32, \"keyboardKey\": [\"Tab\"] },\n" +
                "  \"START\": { \"inputOp\": 1024, \"value\": 16, \"keyboardKey\": [\"KeyL\"] },\n" +
                "  \"LS\": { \"inputOp\": 1024, \"value\": 64, \"keyboardKey\": [\"ShiftLeft\"] },\n" +
                "  \"RS\": { \"inputOp\": 1024, \"value\": 128, \"keyboardKey\": [\"KeyC\"], \"mouse\": { \"button\": \"middle\" } },\n" +
                "  \"DPAD\": {\n" +
                "    \"inputOp\": 1024,\n" +
                "    \"keyboard\": {\n" +
                "      \"UP\": { \"value\": 1, \"keyboardKey\": [\"Digit1\"] },\n" +
                "      \"DOWN\": { \"value\": 2, \"keyboardKey\": [\"Digit2\"] },\n" +
                "      \"LEFT\": { \"value\": 4, \"keyboardKey\": [\"Digit3\"] },\n" +
                "      \"RIGHT\": { \"value\": 8, \"keyboardKey\": [\"Digit4\"] }\n" +
                "    }\n" +
                "  },\n" +
                "  \"LEFT_STICK\": {\n" +
                "    \"inputOp\": { \"x\": 1027, \"y\": 1028 },\n" +
                "    \"keyboard\": {\n" +
                "      \"UP\": { \"value\": 32767, \"keyboardKey\": [\"KeyW\"] },\n" +
                "      \"DOWN\": { \"value\": -32767, \"keyboardKey\": [\"KeyS\"] },\n" +
                "      \"LEFT\": { \"value\": -32767, \"keyboardKey\": [\"KeyA\"] },\n" +
                "      \"RIGHT\": { \"value\": 32767, \"keyboardKey\": [\"KeyD\"] }\n" +
                "    },\n" +
                "    \"mouse\": { \"enabled\": false }\n" +
                "  },\n" +
                "  \"RIGHT_STICK\": {\n" +
                "    \"inputOp\": { \"x\": 1029, \"y\": 1030 },\n" +
                "    \"keyboard\": {\n" +
                "      \"UP\": { \"value\": 32767, \"keyboardKey\": [\"ArrowUp\"] },\n" +
                "      \"DOWN\": { \"value\": -32767, \"keyboardKey\": [\"ArrowDown\"] },\n" +
                "      \"LEFT\": { \"value\": -32767, \"keyboardKey\": [\"ArrowLeft\"] },\n" +
                "      \"RIGHT\": { \"value\": 32767, \"keyboardKey\": [\"ArrowRight\"] }\n" +
                "    },\n" +
                "    \"mouse\": { \"enabled\": true }\n" +
                "  },\n" +
                "  \"MOUSE_REFRESH_RATES\": [\n" +
                "    { \"rate\": 2000, \"interval\": 0.5, \"detectionTime\": 1 },\n" +
                "    { \"rate\": 1000, \"interval\": 1, \"detectionTime\": 2 },\n" +
                "    { \"rate\": 250, \"interval\": 4, \"detectionTime\": 5 },\n" +
                "    { \"rate\": 125, \"interval\": 8, \"detectionTime\": 8 },\n" +
                "    { \"rate\": 0, \"interval\": 1000000, \"detectionTime\": 20 }\n" +
                "  ]\n" +
                "}  ";

        // 解析JSON
        JoyStickMappingConfig config = JSON.parseObject(jsonString, JoyStickMappingConfig.class);


        // 测试反向查找
        System.out.println("=== 反向查找测试 ===");

        // 测试键盘键对应的手柄控制
        String spaceControl = config.findJoystickControlByKeyboard("Space");
        // Prints "A", because Space is bound to button A and buttons are searched first.
        System.out.println("键盘键 'Space' 对应手柄控制: " + spaceControl);

        String fControl = config.findJoystickControlByKeyboard("KeyF");
        System.out.println("键盘键 'KeyF' 对应手柄控制: " + fControl);

        // Digit1 appears only under DPAD.UP, so the result is the bare "UP".
        String digit1Control = config.findJoystickControlByKeyboard("Digit1");
        System.out.println("键盘键 'Digit1' 对应手柄控制: " + digit1Control);

        String digit2Control = config.findJoystickControlByKeyboard("Digit2");
        System.out.println("键盘键 'Digit2' 对应手柄控制: " + digit2Control);

        // KeyW is not bound to any button or D-pad direction, so the stick search returns
        // "LEFT_STICK:UP".
        String wControl = config.findJoystickControlByKeyboard("KeyW");
        System.out.println("键盘键 'KeyW' 对应手柄控制: " + wControl);

        String arrowUpControl = config.findJoystickControlByKeyboard("ArrowUp");
        System.out.println("键盘键 'ArrowUp' 对应手柄控制: " + arrowUpControl);

        // No section lists this key, so the result is null, which concatenation prints as "null".
        String notFoundControl = config.findJoystickControlByKeyboard("UnknownKey");
        System.out.println("键盘键 'UnknownKey' 对应手柄控制: " + notFoundControl);
    }
}
