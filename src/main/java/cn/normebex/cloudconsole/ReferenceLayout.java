/*
 * Parses a layout JSON document, picks out the control array of its initial set, and offers static
 * helpers that edit single control objects in place. The helpers set keyboard or gamepad mappings
 * and labels, and they convert size and position strings in vw, vh, % or px to pixels on a canvas
 * (852 by 393 unless given) and back. The control array lives inside root, so any edit made
 * through the helpers shows up in json() without further copying.
 */
package cn.normebex.cloudconsole;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the parsed document and the live control array of its initial set; controls is the same
 * object that sits inside root, not a copy.
 */
public final class ReferenceLayout {
    final JSONObject root;
    final JSONArray controls;

    private ReferenceLayout(JSONObject root, JSONArray controls) {
        this.root = root;
        this.controls = controls;
    }

    /**
     * Reads controlSets and picks the list named by initialSet, falling back to "default". It
     * throws JSONException when either is missing, so callers keep the original text untouched.
     */
    public static ReferenceLayout parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONObject sets = root.optJSONObject("controlSets");
        if (sets == null) {
            throw new JSONException("此旧版布局格式暂不能编辑；原按键已保留");
        }
        String name = root.optString("initialSet", "default");
        JSONArray array = sets.optJSONArray(name);
        if (array == null) {
            throw new JSONException("布局按键列表缺失，未修改原数据");
        }
        return new ReferenceLayout(root, array);
    }

    /**
     * Builds a minimal document with one empty "default" set; platform "xbox" selects gamepad
     * input mode, and any other value selects keyboard.
     */
    public static ReferenceLayout empty(String platform) {
        JSONObject root = new JSONObject();
        put(root, "layoutId", "custom-layout");
        put(root, "name", "自定义布局");
        put(root, "initialSet", "default");
        put(root, "activeInputMode", platform.equals("xbox") ? "gamepad" : "keyboard");
        JSONObject sets = new JSONObject();
        JSONArray controls = new JSONArray();
        put(sets, "default", controls);
        put(root, "controlSets", sets);
        return new ReferenceLayout(root, controls);
    }

    public String json() {
        return root.toString();
    }

    /**
     * Deep-copies by serialising and reparsing, so nested objects are not shared with the source.
     */
    public static JSONObject cloneObject(JSONObject value) {
        try {
            return new JSONObject(value.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Returns the named child object, creating and attaching an empty one first when it is absent,
     * so callers can write into nested paths directly.
     */
    static JSONObject object(JSONObject owner, String name) {
        JSONObject child = owner.optJSONObject(name);
        if (child == null) {
            child = new JSONObject();
            put(owner, name, child);
        }
        return child;
    }

    /**
     * Wraps the checked JSONException in IllegalArgumentException so the editing helpers need no
     * try blocks.
     */
    static void put(JSONObject owner, String name, Object value) {
        try {
            owner.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Shortens key codes for labels by prefix, e.g. "KeyA" gives "A", "Digit5" gives "5" and
     * "ShiftLeft" gives "Shift"; arrow names become arrow symbols, and any other code passes
     * through.
     */
    static String display(String code) {
        if (code.startsWith("Key")) return code.substring(3);
        if (code.startsWith("Digit")) return code.substring(5);
        if (code.startsWith("Control")) return "Ctrl";
        if (code.startsWith("Shift")) return "Shift";
        if (code.startsWith("Alt")) return "Alt";
        if (code.startsWith("Meta")) return "Win";
        return code.replace("ArrowUp", "↑").replace("ArrowDown", "↓")
                .replace("ArrowLeft", "←").replace("ArrowRight", "→")
                .replace("Space", "Space");
    }

    /**
     * Builds the label from mapping.target, giving "" when either object is missing. A codes array
     * is joined, e.g. ["ControlLeft","KeyC"] gives "Ctrl + C"; otherwise the first present field
     * among code, button, stick and scroll is used.
     */
    static String mappingLabel(JSONObject key) {
        JSONObject mapping = key.optJSONObject("mapping");
        if (mapping == null) return "";
        JSONObject target = mapping.optJSONObject("target");
        if (target == null) return "";
        JSONArray codes = target.optJSONArray("codes");
        if (codes != null) {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < codes.length(); i++) names.add(display(codes.optString(i)));
            return String.join(" + ", names);
        }
        String single = target.optString("code", target.optString("button", target.optString("stick", target.optString("scroll", ""))));
        return display(single);
    }

    /**
     * Accepts 1 to 4 codes. Old target fields are cleared first so that only the new keyboard
     * target remains; one code is stored as "code" and several as a "codes" array, and the label
     * is refreshed afterwards from the new target.
     */
    static void map(JSONObject key, List<String> codes) {
        if (codes.isEmpty() || codes.size() > 4) throw new IllegalArgumentException("请选择 1 至 4 个按键");
        JSONObject mapping = object(key, "mapping");
        JSONObject target = object(mapping, "target");
        put(mapping, "type", "keyboard");
        for (String old : new String[]{"button", "codes", "code", "scroll", "wheel", "stick"}) target.remove(old);
        if (codes.size() == 1) put(target, "code", codes.get(0));
        else put(target, "codes", new JSONArray(codes));
        put(key, "labelTipsBR", mappingLabel(key));
    }

    /**
     * Works like map but stores a single gamepad button; null or empty input is rejected before
     * anything is changed.
     */
    static void mapGamepad(JSONObject key, String button) {
        if (button == null || button.isEmpty()) throw new IllegalArgumentException("请选择手柄按键");
        JSONObject mapping = object(key, "mapping");
        JSONObject target = object(mapping, "target");
        put(mapping, "type", "gamepad");
        for (String old : new String[]{"button", "codes", "code", "scroll", "wheel", "stick"}) target.remove(old);
        put(target, "button", button);
        put(key, "labelTipsBR", mappingLabel(key));
    }

    /**
     * Sets both visible labels to the text, recomputes the mapping tip, and forces a transparent
     * tip background with white text.
     */
    static void name(JSONObject key, String text) {
        put(key, "label", text);
        put(key, "labelTips", text);
        put(key, "labelTipsBR", mappingLabel(key));
        put(key, "tipsBgColor", "rgba(0,0,0,0)");
        put(key, "tipsTextColor", "#ffffff");
    }

    static double unit(String value, double reference) {
        return unit(value, reference, 852f, 393f);
    }

    /**
     * Converts a CSS-like length to pixels: "10vw" on a width of 852 gives 85.2, "50%" of
     * reference 200 gives 100, and "12px" or "12" gives 12. Unparseable text yields 0 instead of
     * throwing.
     */
    static double unit(String value, double reference, float width, float height) {
        try {
            String text = value.trim();
            if (text.endsWith("vw")) return Double.parseDouble(text.replace("vw", "")) * width / 100.0;
            if (text.endsWith("vh")) return Double.parseDouble(text.replace("vh", "")) * height / 100.0;
            if (text.endsWith("%")) return Double.parseDouble(text.replace("%", "")) * reference / 100;
            return Double.parseDouble(text.replace("px", ""));
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * A missing, non-finite, zero or negative scale falls back to 1.
     */
    static float scale(JSONObject key) {
        JSONObject style = key.optJSONObject("style");
        double scale = style == null ? 1 : style.optDouble("scale", 1);
        return (float) (Double.isFinite(scale) && scale > 0 ? scale : 1);
    }

    static float width(JSONObject key) {
        return width(key, 852f, 393f);
    }

    /**
     * Prefers radius over width, and defaults to 6vw (51.12 on the 852 canvas). A minWidth raises
     * the result, and a missing size object gives 50.
     */
    static float width(JSONObject key, float width, float height) {
        JSONObject size = key.optJSONObject("size");
        if (size == null) return 50;
        String raw = size.optString("radius", size.optString("width", "6vw"));
        double value = unit(raw, width, width, height);
        double min = unit(size.optString("minWidth", "0"), width, width, height);
        return (float) Math.max(min, value);
    }

    static float height(JSONObject key) {
        return height(key, 852f, 393f);
    }

    /**
     * Round keys (radius) and keys without a size object are square. An aspectRatio "16/9" gives
     * width*9/16; a bad ratio falls through to height, then width, each measured against the
     * canvas height.
     */
    static float height(JSONObject key, float width, float height) {
        JSONObject size = key.optJSONObject("size");
        if (size == null) return width(key, width, height);
        if (size.has("radius")) return width(key, width, height);
        String ratio = size.optString("aspectRatio", "");
        if (ratio.contains("/")) {
            try {
                String[] parts = ratio.split("/");
                return width(key, width, height) * Float.parseFloat(parts[1]) / Float.parseFloat(parts[0]);
            } catch (Exception ignored) {
            }
        }
        return (float) unit(size.optString("height", size.optString("width", "6vw")), height, width, height);
    }

    static float x(JSONObject key) {
        return x(key, 852f, 393f);
    }

    /**
     * Returns the left edge in pixels. For a right anchor the right offset is subtracted, e.g.
     * right "2vw" with a 51.12-wide key gives 852-17.04-51.12 = 783.84. For a center anchor the
     * left offset marks the key's middle.
     */
    static float x(JSONObject key, float width, float height) {
        JSONObject pos = key.optJSONObject("position");
        if (pos == null) return width / 2;
        String anchor = pos.optString("anchor", "top-left");
        float keyWidth = width(key, width, height);
        if (anchor.contains("right")) return (float) (width - unit(pos.optString("right", pos.optString("left", "0")), width, width, height) - keyWidth);
        float left = (float) unit(pos.optString("left", "50vw"), width, width, height);
        return anchor.contains("center") ? left - keyWidth / 2f : left;
    }

    static float y(JSONObject key) {
        return y(key, 852f, 393f);
    }

    /**
     * Returns the top edge in the same way, using bottom anchors, and centres vertically only for
     * anchors that start with "middle" or are exactly "center".
     */
    static float y(JSONObject key, float width, float height) {
        JSONObject pos = key.optJSONObject("position");
        if (pos == null) return height / 2;
        String anchor = pos.optString("anchor", "top-left");
        float keyHeight = height(key, width, height);
        if (anchor.contains("bottom")) return (float) (height - unit(pos.optString("bottom", pos.optString("top", "0")), height, width, height) - keyHeight);
        float top = (float) unit(pos.optString("top", "50vh"), height, width, height);
        return anchor.startsWith("middle") || anchor.equals("center") ? top - keyHeight / 2f : top;
    }

    static void move(JSONObject key, float x, float y) {
        move(key, x, y, 852f, 393f);
    }

    /**
     * Stores the position as top-left percentages with five decimals, e.g. x 426 on 852 gives
     * "50.00000vw". Locale.ROOT keeps the decimal point a dot, and dropping right and bottom makes
     * x and y take the top-left path afterwards.
     */
    static void move(JSONObject key, float x, float y, float width, float height) {
        JSONObject pos = object(key, "position");
        put(pos, "anchor", "top-left");
        put(pos, "left", String.format(Locale.ROOT, "%.5fvw", x / width * 100));
        put(pos, "top", String.format(Locale.ROOT, "%.5fvh", y / height * 100));
        pos.remove("right");
        pos.remove("bottom");
    }

    /**
     * Matches by object identity, not equality, and searches nested containerArr and buttons
     * arrays depth-first. It removes only the first match and reports whether one was found.
     */
    static boolean remove(JSONArray controls, JSONObject target) {
        for (int i = 0; i < controls.length(); i++) {
            JSONObject item = controls.optJSONObject(i);
            if (item == target) {
                controls.remove(i);
                return true;
            }
            if (item != null) {
                for (String childName : new String[]{"containerArr", "buttons"}) {
                    JSONArray children = item.optJSONArray(childName);
                    if (children != null && remove(children, target)) return true;
                }
            }
        }
        return false;
    }
}
