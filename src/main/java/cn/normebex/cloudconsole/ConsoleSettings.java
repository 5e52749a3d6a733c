/*
 * Holds the user's console settings and converts them to and from a flat JSON object. fromJson and
 * copy both force each value into its allowed range, so an out-of-range stored or edited value
 * becomes the nearest bound. toJson writes every field except fullscreen.
 */
package cn.normebex.cloudconsole;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsoleSettings {
    // JSON keys for the picture parameters.
    public static final String[] PICTURE_IDS = {"brightness", "shadows", "contrast", "saturation", "warmth", "sharpness", "smoothing"};
    /**
     * PICTURE_IDS, PICTURE_NAMES, MIN, MAX and DEFAULT are parallel arrays in which index i
     * describes one picture parameter; for example, index 4 has a range of -20..20 and a default
     * of 0.
     */
    public static final String[] PICTURE_NAMES = {"亮度", "暗部提亮", "对比度", "饱和度", "色温", "轻度锐化", "平滑去颗粒"};
    public static final int[] MIN = {85, 0, 85, 0, -20, 0, 0};
    public static final int[] MAX = {125, 25, 115, 130, 20, 20, 30};
    public static final int[] DEFAULT = {117, 0, 100, 100, 0, 5, 0};

    public boolean pictureEnabled = true;
    public boolean networkEnabled = true;
    public boolean systemKeyboard = true;
    /** Runtime state only; not stored in JSON. */
    public boolean fullscreen = false;
    public boolean controlsEnabled = true;
    public int qualityTier = 3, mouseSpeed = 75, mouseSize = 200, opacity = 100;
    /** 1=touch-as-mouse, 2=absolute touch, 4=off. New installs default to mouse mode. */
    public int operationMode = 1;
    /**
     * Cloned so each instance can change its own values without altering the shared DEFAULT array.
     */
    public int[] picture = DEFAULT.clone();

    /**
     * Pins value into minimum..maximum; for example, clamp(7, 1, 4) is 4 and clamp(-3, 0, 100) is
     * 0.
     */
    public static int clamp(int value, int minimum, int maximum) {
        return Math.max(minimum, Math.min(maximum, value));
    }

    public static ConsoleSettings fromJson(String value) {
        ConsoleSettings settings = new ConsoleSettings();
        try {
            // Null input is treated as an empty object, so every field takes its default.
            JSONObject root = new JSONObject(value == null ? "{}" : value);
            settings.pictureEnabled = root.optBoolean("pictureEnabled", true);
            settings.networkEnabled = root.optBoolean("networkEnabled", true);
            settings.systemKeyboard = root.optBoolean("systemKeyboard", true);
            settings.controlsEnabled = root.optBoolean("controlsEnabled", true);
            settings.qualityTier = clamp(root.optInt("qualityTier", 3), 1, 4);
            settings.mouseSpeed = clamp(root.optInt("mouseSpeed", 75), 1, 100);
            settings.mouseSize = clamp(root.optInt("mouseSize", 200), 50, 200);
            settings.opacity = clamp(root.optInt("opacity", 100), 0, 100);
            int mode = root.optInt("operationMode", 1);
            // Only 2 and 4 are kept; any other mode, such as 3, falls back to 1.
            settings.operationMode = mode == 2 || mode == 4 ? mode : 1;
            for (int i = 0; i < settings.picture.length; i++) {
                settings.picture[i] = clamp(root.optInt(PICTURE_IDS[i], DEFAULT[i]), MIN[i], MAX[i]);
            }
        } catch (JSONException ignored) {
        }
        return settings;
    }

    public String toJson() {
        JSONObject root = new JSONObject();
        try {
            root.put("pictureEnabled", pictureEnabled).put("networkEnabled", networkEnabled)
                    .put("systemKeyboard", systemKeyboard).put("controlsEnabled", controlsEnabled)
                    .put("qualityTier", qualityTier)
                    .put("mouseSpeed", mouseSpeed).put("mouseSize", mouseSize)
                    .put("opacity", opacity).put("operationMode", operationMode);
            for (int i = 0; i < picture.length; i++) root.put(PICTURE_IDS[i], picture[i]);
        } catch (JSONException impossible) {
            throw new IllegalStateException(impossible);
        }
        return root.toString();
    }

    public ConsoleSettings copy() {
        ConsoleSettings copy = new ConsoleSettings();
        copy.pictureEnabled = pictureEnabled;
        copy.networkEnabled = networkEnabled;
        copy.systemKeyboard = systemKeyboard;
        // fullscreen is copied here even though toJson drops it, so copies keep the runtime state.
        copy.fullscreen = fullscreen;
        copy.controlsEnabled = controlsEnabled;
        copy.qualityTier = clamp(qualityTier, 1, 4);
        copy.mouseSpeed = clamp(mouseSpeed, 1, 100);
        copy.mouseSize = clamp(mouseSize, 50, 200);
        copy.opacity = clamp(opacity, 0, 100);
        copy.operationMode = operationMode == 2 || operationMode == 4 ? operationMode : 1;
        for (int i = 0; i < copy.picture.length; i++) copy.picture[i] = clamp(picture[i], MIN[i], MAX[i]);
        return copy;
    }
}
