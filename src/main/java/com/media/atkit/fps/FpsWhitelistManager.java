package com.media.atkit.fps;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 帧率白名单：名单内的机型 30/60 帧时降为 30 帧，高帧率名单内的机型才允许 120 帧
 */
public class FpsWhitelistManager {
    private static final String PREFS = "privilio_fps_whitelist";
    private static FpsWhitelistManager instance;
    private SharedPreferences preferences;
    private final Set<String> lowFpsModels = new HashSet<>();
    private final Set<String> highFpsModels = new HashSet<>();

    public interface OnFpsWhitelistListener {
        void onFpsWhitelist(Set<String> lowFpsModels, Set<String> highFpsModels);
    }

    public static synchronized FpsWhitelistManager getInstance() {
        if (instance == null) {
            instance = new FpsWhitelistManager();
        }
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Loads the saved lists; a null listener only loads them.
     */
    public void getFpsWhitelist(OnFpsWhitelistListener listener) {
        lowFpsModels.clear();
        highFpsModels.clear();
        lowFpsModels.addAll(Arrays.asList(preferences.getString("lowFps", "").split(",")));
        highFpsModels.addAll(Arrays.asList(preferences.getString("highFps", "").split(",")));
        if (listener != null) {
            listener.onFpsWhitelist(lowFpsModels, highFpsModels);
        }
    }

    public boolean isDeviceMatched(String model) {
        return !model.isEmpty() && lowFpsModels.contains(model);
    }

    public boolean isHighFpsDevice(String model) {
        return !model.isEmpty() && highFpsModels.contains(model);
    }
}
