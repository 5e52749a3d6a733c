package com.privilio.keyboard.sa.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privilio.keyboard.sa.KeyInfo;

/**
 * 新版布局（controlSets）中的一项转为 KeyInfo：位置尺寸换算到设计尺寸，映射转为键码
 */
public class JsonConvert {
    // 新版布局 vw/vh 所对应的画布尺寸
    private static final float CANVAS_WIDTH = 852f;
    private static final float CANVAS_HEIGHT = 393f;

    /**
     * Returns null for an item without an id.
     */
    public static KeyInfo parseControlItem(JsonObject item, int designWidth, int designHeight) {
        if (!item.has("id")) {
            return null;
        }
        JsonObject key = new JsonObject();
        for (String name : new String[]{"id", "type", "labelTips", "labelTipsBR", "tipsBgColor", "tipsTextColor",
                "backgroundImage", "backgroundImagePressed", "foregroundImage", "zoneBackgroundImage",
                "stickBackgroundImage", "centerLabel", "longPressDelay", "expandRadius", "angle"}) {
            if (item.has(name)) {
                key.add(name, item.get(name));
            }
        }
        key.addProperty("text", string(item, "label"));
        float scaleX = designWidth / CANVAS_WIDTH;
        float scaleY = designHeight / CANVAS_HEIGHT;
        JsonObject position = object(item, "position");
        key.addProperty("left", Math.round(unit(string(position, "left"), CANVAS_WIDTH) * scaleX));
        key.addProperty("top", Math.round(unit(string(position, "top"), CANVAS_HEIGHT) * scaleY));
        JsonObject size = object(item, "size");
        float width = size.has("radius") ? 2 * unit(string(size, "radius"), CANVAS_WIDTH) : unit(string(size, "width"), CANVAS_WIDTH);
        float height = size.has("height") ? unit(string(size, "height"), CANVAS_HEIGHT) : width;
        key.addProperty("rawWidth", Math.round((width > 0 ? width : 50) * scaleX));
        key.addProperty("rawHeight", Math.round((height > 0 ? height : 50) * scaleX));
        JsonObject style = object(item, "style");
        key.addProperty("scale", style.has("scale") ? style.get("scale").getAsFloat() : 1f);
        key.addProperty("opacity", item.has("opacity") ? item.get("opacity").getAsInt() : 100);
        JsonObject mapping = object(item, "mapping");
        JsonObject target = object(mapping, "target");
        key.addProperty("mappingType", string(mapping, "type"));
        if (target.has("codes")) {
            JsonArray codes = target.getAsJsonArray("codes");
            key.add("keyCodes", codes);
            key.addProperty("inputOp", inputOp(codes.get(codes.size() - 1).getAsString()));
        } else if (target.has("code")) {
            key.addProperty("keyCode", string(target, "code"));
            key.addProperty("inputOp", inputOp(string(target, "code")));
        } else if (target.has("button")) {
            key.addProperty("keyCode", string(target, "button"));
        } else if (target.has("scroll")) {
            key.addProperty("mouseButton", string(target, "scroll"));
        }
        if (item.has("items")) {
            JsonArray children = new JsonArray();
            for (JsonElement child : item.getAsJsonArray("items")) {
                KeyInfo sub = parseControlItem(child.getAsJsonObject(), designWidth, designHeight);
                if (sub != null) {
                    children.add(new Gson().toJsonTree(sub));
                }
            }
            key.add("containerArr", children);
        }
        return new Gson().fromJson(key, KeyInfo.class);
    }

    /**
     * "KeyA" gives "A", "Digit1" gives "1", "ControlLeft" gives "Ctrl", arrows become arrow signs.
     */
    public static String toDisplayLabel(String code) {
        if (code == null) return "";
        if (code.startsWith("Key")) return code.substring(3);
        if (code.startsWith("Digit")) return code.substring(5);
        if (code.startsWith("Control")) return "Ctrl";
        if (code.startsWith("Shift")) return "Shift";
        if (code.startsWith("Alt")) return "Alt";
        if (code.startsWith("Meta")) return "Win";
        return code.replace("ArrowUp", "↑").replace("ArrowDown", "↓")
                .replace("ArrowLeft", "←").replace("ArrowRight", "→");
    }

    /**
     * The Windows virtual-key value of a key code name, 0 when unknown.
     */
    private static int inputOp(String code) {
        if (code.startsWith("Key") && code.length() == 4) return code.charAt(3);
        if (code.startsWith("Digit") && code.length() == 6) return code.charAt(5);
        if (code.matches("F\\d{1,2}")) return 111 + Integer.parseInt(code.substring(1));
        switch (code) {
            case "Backspace": return 8;
            case "Tab": return 9;
            case "Enter": return 13;
            case "ShiftLeft": return 16;
            case "ControlLeft": return 17;
            case "AltLeft": return 18;
            case "CapsLock": return 20;
            case "Escape": return 27;
            case "Space": return 32;
            case "ArrowLeft": return 37;
            case "ArrowUp": return 38;
            case "ArrowRight": return 39;
            case "ArrowDown": return 40;
            case "Delete": return 46;
            case "ShiftRight": return 161;
            case "ControlRight": return 163;
            case "AltRight": return 165;
            default: return 0;
        }
    }

    private static JsonObject object(JsonObject owner, String name) {
        JsonElement element = owner.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject owner, String name) {
        JsonElement element = owner.get(name);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : "";
    }

    /**
     * "vw"/"vh" are relative to the canvas, "%" to the reference, anything else is px; bad input
     * gives 0.
     */
    private static float unit(String value, float reference) {
        try {
            String text = value.trim();
            if (text.endsWith("vw")) return Float.parseFloat(text.replace("vw", "")) * CANVAS_WIDTH / 100f;
            if (text.endsWith("vh")) return Float.parseFloat(text.replace("vh", "")) * CANVAS_HEIGHT / 100f;
            if (text.endsWith("%")) return Float.parseFloat(text.replace("%", "")) * reference / 100f;
            return Float.parseFloat(text.replace("px", ""));
        } catch (Exception e) {
            return 0;
        }
    }
}
