/*
 * Holds a named keyboard or gamepad layout as a list of control keys, parsed from and written back
 * to schema 1 JSON. parse checks size, schema, input type, key count and ID uniqueness. It keeps a
 * full copy of the input so that fields this class does not model survive toJson, and copy is a
 * toJson-then-parse round trip.
 */
package cn.normebex.cloudconsole;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** CloudConsole layout plus a complete raw copy for lossless round trips. */
public final class ConsoleLayout {
    public String name = "我的键鼠";
    public String inputType = "keyboard";
    public final List<ControlKey> keys = new ArrayList<>();
    private JSONObject extra = new JSONObject();

    /**
     * Any type other than exactly "gamepad", including null, yields a keyboard layout.
     */
    public static ConsoleLayout empty(String type) {
        ConsoleLayout layout = new ConsoleLayout();
        layout.inputType = "gamepad".equals(type) ? "gamepad" : "keyboard";
        layout.name = layout.inputType.equals("gamepad") ? "我的手柄" : "我的键鼠";
        return layout;
    }

    public static ConsoleLayout parse(String value) throws JSONException {
        if (value == null || value.length() > 1_000_000) {
            throw new JSONException("布局为空或过大");
        }
        JSONObject root = new JSONObject(value);
        if (root.optInt("schema", -1) != 1) {
            throw new JSONException("需要 CloudConsole schema 1；服务商/H5格式请先转换");
        }
        String inputType = root.optString("inputType", "keyboard");
        if (!inputType.equals("keyboard") && !inputType.equals("gamepad")) {
            throw new JSONException("Unsupported inputType");
        }
        ConsoleLayout layout = empty(root.optString("inputType", "keyboard"));
        // Copying the whole root means toJson later writes back every unknown field, overwriting
        // only schema, name, inputType and keys.
        layout.extra = new JSONObject(root.toString());
        layout.name = root.optString("name", layout.name);
        JSONArray array = root.getJSONArray("keys");
        // The 100 limit counts top-level keys only; children are not counted here.
        if (array.length() > 100) {
            throw new JSONException("最多100个按键");
        }
        Set<String> ids = new HashSet<>();
        for (int index = 0; index < array.length(); index++) {
            ControlKey key = ControlKey.fromJson(array.getJSONObject(index), 0);
            // IDs must be non-empty and unique across the whole tree, children included, because
            // one set is shared through the recursion.
            checkIds(key, ids);
            layout.keys.add(key);
        }
        return layout;
    }

    private static void checkIds(ControlKey key, Set<String> ids) throws JSONException {
        if (key.id.isEmpty() || !ids.add(key.id)) {
            throw new JSONException("按键ID重复或为空");
        }
        for (ControlKey child : key.children) {
            checkIds(child, ids);
        }
    }

    public String toJson() {
        try {
            JSONObject root = new JSONObject(extra.toString());
            JSONArray array = new JSONArray();
            for (ControlKey key : keys) {
                array.put(key.toJson());
            }
            return root.put("schema", 1)
                    .put("name", name)
                    .put("inputType", inputType)
                    .put("keys", array)
                    .toString();
        } catch (JSONException impossible) {
            throw new IllegalStateException(impossible);
        }
    }

    /**
     * Because it re-parses, copy throws IllegalStateException if the layout now breaks parse's
     * rules, such as having over 100 keys or duplicate IDs.
     */
    public ConsoleLayout copy() {
        try {
            return parse(toJson());
        } catch (JSONException impossible) {
            throw new IllegalStateException(impossible);
        }
    }
}
