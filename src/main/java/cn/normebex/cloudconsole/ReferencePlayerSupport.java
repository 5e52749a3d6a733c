/*
 * Checks a layout JSON before it is played and returns null when every control is accepted, or
 * otherwise a message for the first problem found. Text that does not start with "{" is not
 * checked and also yields null. Controls are walked recursively through containers and radial
 * buttons, and each mapping's targets are checked against fixed lists of types, gamepad buttons,
 * mouse buttons and wheel directions.
 */
package cn.normebex.cloudconsole;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReferencePlayerSupport {
    private static final Set<String> TYPES = new HashSet<>(Arrays.asList(
            "button", "mouse_click", "joystick", "cross-pad", "d-pad", "gamepad_dpad",
            "gamepad_stick", "kb-container", "radial"));
    private static final Set<String> GAMEPAD = new HashSet<>(Arrays.asList(
            "A", "B", "X", "Y", "LT", "RT", "LB", "RB", "LS", "RS", "L1", "R1", "L2", "R2",
            "L3", "R3", "SELECT", "BACK", "START", "DPAD_UP", "DPAD_DOWN", "DPAD_LEFT", "DPAD_RIGHT"));

    private ReferencePlayerSupport() {
    }

    /**
     * Adds the unchanged-data suffix to any reason found by inspect. A parse error and a missing
     * set or control list get their own messages.
     */
    public static String unsupported(String json) {
        if (json == null || !json.trim().startsWith("{")) return null;
        try {
            JSONObject root = new JSONObject(json);
            JSONObject sets = root.optJSONObject("controlSets");
            if (sets == null) return "未识别的布局格式，原按键未修改";
            JSONArray controls = sets.optJSONArray(root.optString("initialSet", "default"));
            if (controls == null) return "当前按键集合不存在，原按键未修改";
            String reason = inspect(controls, 0);
            return reason == null ? null : reason + "，原按键未修改";
        } catch (JSONException e) {
            return "布局数据无法读取，原按键未修改";
        }
    }

    /**
     * Checks the controls in order: type, then mapping, then each entry of mappings, then the
     * mapping requirement, then children, then radial buttons. Only kb-container and radial may
     * lack a mapping, and nesting is rejected once the depth passes 8.
     */
    private static String inspect(JSONArray controls, int depth) {
        if (depth > 8) return "收纳层级过多";
        for (int i = 0; i < controls.length(); i++) {
            JSONObject control = controls.optJSONObject(i);
            if (control == null) return "按键数据不完整";
            String type = control.optString("type");
            if (!TYPES.contains(type)) return "尚不支持的按键类型：" + type;
            JSONObject mapping = control.optJSONObject("mapping");
            if (mapping != null) {
                String reason = mapping(mapping);
                if (reason != null) return reason;
            }
            JSONObject mappings = control.optJSONObject("mappings");
            if (mappings != null) {
                Iterator<String> names = mappings.keys();
                while (names.hasNext()) {
                    String reason = mapping(mappings.optJSONObject(names.next()));
                    if (reason != null) return reason;
                }
            }
            if (!(type.equals("kb-container") || type.equals("radial")) && mapping == null && mappings == null) {
                return "按键缺少映射";
            }
            JSONArray children = control.optJSONArray("containerArr");
            if (children != null) {
                String reason = inspect(children, depth + 1);
                if (reason != null) return reason;
            }
            // This check applies to any control with a buttons array, whatever its type; each
            // button needs a valid mapping, and more than eight are refused.
            JSONArray radial = control.optJSONArray("buttons");
            if (radial != null) {
                if (radial.length() > 8) return "轮盘最多八个方向";
                for (int j = 0; j < radial.length(); j++) {
                    JSONObject item = radial.optJSONObject(j);
                    String reason = mapping(item == null ? null : item.optJSONObject("mapping"));
                    if (reason != null) return reason;
                }
            }
        }
        return null;
    }

    /**
     * The type defaults to keyboard. A gamepad stick target is accepted on its own when it names
     * left, right, L or R; otherwise one to four codes are required.
     */
    private static String mapping(JSONObject mapping) {
        if (mapping == null) return "按键缺少映射";
        String type = mapping.optString("type", "keyboard");
        JSONObject target = mapping.optJSONObject("target");
        if (target == null) return "按键缺少映射目标";
        if (type.equals("gamepad") && target.has("stick")) {
            String stick = target.optString("stick");
            return stick.equals("left") || stick.equals("right") || stick.equals("L") || stick.equals("R")
                    ? null : "摇杆方向不正确";
        }
        List<String> codes = ReferenceInput.codes(mapping);
        if (codes.isEmpty() || codes.size() > 4) return "请选择一至四个有效映射";
        // Each code carries a two-character prefix that is cut off before the lookup. Codes with
        // an unlisted prefix are not checked.
        for (String value : codes) {
            String code = value.substring(2);
            if (value.startsWith("k:") && ReferenceInput.virtualKey(code) < 0) {
                return "不支持的键盘映射：" + code;
            }
            if (value.startsWith("g:") && !GAMEPAD.contains(code)) {
                return "不支持的手柄映射：" + code;
            }
            if (value.startsWith("m:") && !Arrays.asList("left", "right", "middle").contains(code)) {
                return "不支持的鼠标按键：" + code;
            }
            if (value.startsWith("w:") && !Arrays.asList("up", "down", "wheelUp", "wheelDown").contains(code)) {
                return "滚轮方向不正确";
            }
        }
        return null;
    }
}
