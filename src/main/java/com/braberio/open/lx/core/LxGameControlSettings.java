/*
 * Keeps one game's control settings in step between a host screen, a local MMKV cache keyed by the
 * game id, and the remote control API. load applies a cached copy at once and then merges the
 * remote copy over it. With no cache, it waits for the remote copy before marking the settings
 * loaded. While the loading flag is set, every save path returns early. Saves are debounced on the
 * shared handler; each one captures the host's current settings, writes them to the cache and
 * uploads them. Static helpers convert between the host's numeric ids and gears and the stored
 * JSON fields, mode strings and quality labels.
 */
package com.braberio.open.lx.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

public final class LxGameControlSettings {

    /**
     * Implemented by the screen that owns the settings. captureSettings supplies the JSON that
     * saveNow caches and uploads. applySettings receives cached or remote JSON, with mergeOnly
     * true only for the remote copy fetched after a cache hit.
     */
    public interface Host {
        int getDefaultOperationMode();

        JSONObject captureSettings();

        void applySettings(JSONObject settings, boolean mergeOnly);
    }

    private static final String TAG = "LxGameControlSettings";
    private static final String MMKV_PREFIX = "gameControlSettings-";
    /**
     * Quiet period for scheduleSave, so a burst of changes produces a single save this long after
     * the last one.
     */
    private static final long SAVE_DEBOUNCE_MS = 400L;

    public static final String OPERATION_MODE_KEYBOARD = "keyboard";
    public static final String OPERATION_MODE_GAMEPAD = "gamepad";
    /**
     * Quality labels are written to currentQuality and matched exactly in parseSettings; any
     * quality id that is not smooth, high or blue is stored with the standard label.
     */
    public static final String QUALITY_SMOOTH = "流畅";
    public static final String QUALITY_STANDARD = "标准";
    public static final String QUALITY_HIGH = "高清";
    public static final String QUALITY_BLUE = "蓝光";

    private final Context appContext;
    private final String gameId;
    private final Handler handler;
    private final Host host;
    /**
     * One shared instance, so removeCallbacks can cancel a pending save before a new one is
     * posted.
     */
    private final Runnable debouncedSaveRunnable = this::saveNow;

    /**
     * loading is true from load until the first settings are applied or the remote fetch fails;
     * loaded becomes true at that point and is never reset in this class.
     */
    private boolean loading;
    private boolean loaded;

    public LxGameControlSettings(Context context,
                                 @Nullable String gameId,
                                 Handler handler,
                                 Host host) {
        // Only the application context is kept, and it is what the API calls receive.
        this.appContext = context.getApplicationContext();
        this.gameId = gameId;
        this.handler = handler;
        this.host = host;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void load() {
        // With no game id nothing is loaded, loaded stays false, and every save path also returns
        // early.
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        loading = true;
        // A readable cached copy is applied on the caller's thread before any network reply
        // arrives, and the remote copy is then fetched only to merge over it.
        JSONObject cached = readLocalCache();
        if (cached != null) {
            Log.d(TAG, "load from cache gameId=" + gameId);
            host.applySettings(cached, false);
            // Loading ends before the remote merge is requested, so saves are allowed while that
            // request is still pending.
            loading = false;
            loaded = true;
            fetchRemoteAndMerge();
            return;
        }
        // Without a cache, loading stays true until the remote callback posts its result to the
        // handler.
        fetchRemoteAndApply();
    }

    public void scheduleSave() {
        if (loading || TextUtils.isEmpty(gameId)) {
            return;
        }
        // Removing before posting restarts the window on each call; for example, calls at 0, 100
        // and 300 ms lead to one save at 700 ms.
        handler.removeCallbacks(debouncedSaveRunnable);
        handler.postDelayed(debouncedSaveRunnable, SAVE_DEBOUNCE_MS);
    }

    public void flushSave() {
        if (loading || TextUtils.isEmpty(gameId)) {
            return;
        }
        // Cancels any pending debounced save and saves immediately on the calling thread instead.
        handler.removeCallbacks(debouncedSaveRunnable);
        saveNow();
    }

    private void fetchRemoteAndMerge() {
        LxApiService.getInstance().getControl(appContext, gameId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // A null reply leaves the cached settings as they are, and nothing is written to
                // the cache.
                if (data == null) {
                    return;
                }
                // The remote copy replaces the cache before it is applied, so the next load starts
                // from it.
                writeLocalCache(data);
                // Applied through the handler with mergeOnly true, because the cached settings
                // were already fully applied.
                handler.post(() -> host.applySettings(data, true));
            }

            @Override
            public void onFailure(String message) {
                Log.w(TAG, "getControl merge failed: " + message);
            }
        });
    }

    private void fetchRemoteAndApply() {
        LxApiService.getInstance().getControl(appContext, gameId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data != null) {
                    writeLocalCache(data);
                }
                // The apply and the flag changes run in one posted task, so loading ends only
                // after the remote settings reach the host.
                handler.post(() -> {
                    if (data != null) {
                        host.applySettings(data, false);
                    }
                    loading = false;
                    loaded = true;
                });
            }

            @Override
            public void onFailure(String message) {
                Log.w(TAG, "getControl failed: " + message);
                // A failed fetch still ends loading, which leaves the host's current settings in
                // effect and lets later saves upload them.
                handler.post(() -> {
                    loading = false;
                    loaded = true;
                });
            }
        });
    }

    private void saveNow() {
        // Checked again because the debounced runnable can fire after a new load has set loading.
        if (loading || TextUtils.isEmpty(gameId)) {
            return;
        }
        JSONObject body = host.captureSettings();
        // The cache is written before the upload and is kept even if saveControl fails, so the
        // local copy can be newer than the remote one.
        writeLocalCache(body);
        LxApiService.getInstance().saveControl(appContext, gameId, body, new LxResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                Log.d(TAG, "saveControl success gameId=" + gameId);
            }

            @Override
            public void onFailure(String message) {
                Log.w(TAG, "saveControl failed: " + message);
            }
        });
    }

    /**
     * Any failure, including a stored string that is not valid JSON, is logged and treated as no
     * cache, so load falls back to the remote fetch.
     */
    @Nullable
    private JSONObject readLocalCache() {
        try {
            MMKV mmkv = MMKV.defaultMMKV();
            String raw = mmkv.decodeString(MMKV_PREFIX + gameId, null);
            if (TextUtils.isEmpty(raw)) {
                return null;
            }
            return new JSONObject(raw);
        } catch (Throwable throwable) {
            Log.w(TAG, "readLocalCache failed", throwable);
            return null;
        }
    }

    /**
     * Stores the JSON text under the prefix plus the game id; errors are only logged, so callers
     * carry on either way.
     */
    private void writeLocalCache(JSONObject body) {
        try {
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.encode(MMKV_PREFIX + gameId, body.toString());
        } catch (Throwable throwable) {
            Log.w(TAG, "writeLocalCache failed", throwable);
        }
    }

    /**
     * Builds the stored settings JSON from the host's numeric state. The mode and quality ids are
     * passed in because this method only compares against them.
     */
    public static JSONObject buildSettingsJson(int operationMode,
                                               int lastEnabledOperationMode,
                                               int disabledOperationMode,
                                               int keyboardOperationMode,
                                               int gamepadOperationMode,
                                               boolean keyboardUsingCustom,
                                               boolean gamepadUsingCustom,
                                               int mouseMode,
                                               int mouseSensitivityGear,
                                               int volumePercent,
                                               int qualityId,
                                               int smoothQualityId,
                                               int standardQualityId,
                                               int highQualityId,
                                               int blueQualityId,
                                               boolean touchFeedbackEnabled,
                                               int mouseSensitivityMaxGear,
                                               int keyOpacityPercent) {
        JSONObject body = new JSONObject();
        // A disabled mode is stored as the last enabled one, and a mode that matches neither the
        // keyboard nor the gamepad id is stored as gamepad.
        int resolvedMode = operationMode == disabledOperationMode
                ? lastEnabledOperationMode
                : operationMode;
        String operationModeValue = OPERATION_MODE_GAMEPAD;
        if (resolvedMode == keyboardOperationMode) {
            operationModeValue = OPERATION_MODE_KEYBOARD;
        } else if (resolvedMode == gamepadOperationMode) {
            operationModeValue = OPERATION_MODE_GAMEPAD;
        }
        // A put failure is swallowed, and the object is returned with whatever fields were already
        // added.
        try {
            body.put("operationMode", operationModeValue);
            body.put("keyboardUsingCustom", keyboardUsingCustom);
            body.put("gamepadUsingCustom", gamepadUsingCustom);
            body.put("mouseMode", mouseMode);
            // Sensitivity is stored on a 0 to 100 scale; for example, gear 7 of 20 gives 35.
            body.put("sensitivity",
                    gearToSensitivity(mouseSensitivityGear, mouseSensitivityMaxGear));
            // Above 20 gears, the 0 to 100 scale saturates. The raw gear is therefore also stored
            // as mouseSpeedPercent at 5 per gear, capped at 500. For example, gear 30 of 100 gives
            // 150 here but a sensitivity of 100.
            if (mouseSensitivityMaxGear > 20) {
                body.put("mouseSpeedPercent", Math.max(0, Math.min(500, mouseSensitivityGear * 5)));
            }
            body.put("volume", Math.max(0, Math.min(100, volumePercent)));
            // mouseZoom is the sensitivity divided by 50, so 35 gives 0.7 and 100 gives 2.0.
            body.put("mouseZoom",
                    sensitivityToMouseZoom(gearToSensitivity(mouseSensitivityGear, mouseSensitivityMaxGear)));
            String qualityText = QUALITY_STANDARD;
            if (qualityId == smoothQualityId) {
                qualityText = QUALITY_SMOOTH;
            } else if (qualityId == highQualityId) {
                qualityText = QUALITY_HIGH;
            } else if (qualityId == blueQualityId) {
                qualityText = QUALITY_BLUE;
            }
            body.put("currentQuality", qualityText);
            // The raw quality id is stored as well, so parseSettings can match on either the label
            // or the id.
            body.put("clarity", qualityId);
            body.put("vibration", touchFeedbackEnabled);
            body.put("keyOpacity", Math.max(0, Math.min(100, keyOpacityPercent)));
        } catch (JSONException ignored) {
        }
        return body;
    }

    /**
     * Result of parseSettings, already mapped to the host's ids. sensitivityGear is on the host's
     * gear scale, and volumePercent is clamped to 0..100.
     */
    public static final class ParsedSettings {
        public final int operationMode;
        public final boolean keyboardUsingCustom;
        public final boolean gamepadUsingCustom;
        public final int mouseMode;
        public final int sensitivityGear;
        public final int volumePercent;
        public final int resolutionId;
        public final boolean vibration;

        ParsedSettings(int operationMode,
                       boolean keyboardUsingCustom,
                       boolean gamepadUsingCustom,
                       int mouseMode,
                       int sensitivityGear,
                       int volumePercent,
                       int resolutionId, boolean vibration) {
            this.operationMode = operationMode;
            this.keyboardUsingCustom = keyboardUsingCustom;
            this.gamepadUsingCustom = gamepadUsingCustom;
            this.mouseMode = mouseMode;
            this.sensitivityGear = sensitivityGear;
            this.volumePercent = volumePercent;
            this.resolutionId = resolutionId;
            this.vibration = vibration;
        }
    }

    /**
     * Maps a gear onto 0..100 against at most 20 gears, with rounding. For example, gear 7 of 20
     * gives 35, and gear 3 of 8 gives 38 (37.5 rounded up). A non-positive maxGear gives 50.
     */
    public static int gearToSensitivity(int gear, int maxGear) {
        if (maxGear <= 0) {
            return 50;
        }
        int capped = Math.min(20, maxGear);
        return Math.max(0, Math.min(100, Math.round(gear * 100f / capped)));
    }

    /**
     * Inverse of gearToSensitivity on the same capped scale; for example, 35 with 20 gears gives
     * 7. Results never exceed 20 even when maxGear is larger, and a non-positive maxGear gives 10.
     */
    public static int sensitivityToGear(int sensitivity, int maxGear) {
        if (maxGear <= 0) {
            return 10;
        }
        int capped = Math.min(20, maxGear);
        return Math.max(0, Math.min(capped, Math.round(capped * sensitivity / 100f)));
    }

    /**
     * Clamped to 0..2, so a negative sensitivity gives 0.
     */
    private static float sensitivityToMouseZoom(int sensitivity) {
        return Math.max(0f, Math.min(2f, sensitivity / 50f));
    }

    /**
     * Reads the JSON written by buildSettingsJson, and also accepts keyKind and mouseType as
     * fallback fields. Each missing value falls back to the default passed in.
     */
    public static ParsedSettings parseSettings(JSONObject settings,
                                               int defaultOperationMode,
                                               int keyboardOperationMode,
                                               int gamepadOperationMode,
                                               int smoothQualityId,
                                               int highQualityId,
                                               int blueQualityId,
                                               int standardQualityId,
                                               int defaultMouseMode,
                                               int defaultSensitivityGear,
                                               int defaultVolumePercent,
                                               int mouseSensitivityMaxGear) {
        int operationMode = defaultOperationMode;
        String operationModeText = settings.optString("operationMode", "");
        // The mode text is matched ignoring case. keyKind 0 or 1 is used only when the text is
        // neither mode; any other value keeps the default mode.
        if (OPERATION_MODE_KEYBOARD.equalsIgnoreCase(operationModeText)) {
            operationMode = keyboardOperationMode;
        } else if (OPERATION_MODE_GAMEPAD.equalsIgnoreCase(operationModeText)) {
            operationMode = gamepadOperationMode;
        } else if (settings.has("keyKind")) {
            int keyKind = settings.optInt("keyKind", -1);
            if (keyKind == 0) {
                operationMode = keyboardOperationMode;
            } else if (keyKind == 1) {
                operationMode = gamepadOperationMode;
            }
        }

        boolean keyboardUsingCustom = settings.optBoolean("keyboardUsingCustom", false);
        boolean gamepadUsingCustom = settings.optBoolean("gamepadUsingCustom", false);
        int mouseMode = settings.optInt("mouseMode", settings.optInt("mouseType", defaultMouseMode));
        // Without a sensitivity field, the default gear is converted so the value stays on the
        // same 0..100 scale.
        int remoteSensitivity = settings.has("sensitivity")
                ? settings.optInt("sensitivity",
                gearToSensitivity(defaultSensitivityGear, mouseSensitivityMaxGear))
                : gearToSensitivity(defaultSensitivityGear, mouseSensitivityMaxGear);
        int volumePercent = settings.optInt("volume", defaultVolumePercent);
        int resolutionId = standardQualityId;
        String qualityText = settings.optString("currentQuality", "");
        int clarity = settings.optInt("clarity", standardQualityId);
        // Either the label or the id can select the quality, checked in the order smooth, high,
        // blue. For example, the high label with clarity equal to the smooth id resolves to
        // smooth. Anything else resolves to standard.
        if (QUALITY_SMOOTH.equals(qualityText) || clarity == smoothQualityId) {
            resolutionId = smoothQualityId;
        } else if (QUALITY_HIGH.equals(qualityText) || clarity == highQualityId) {
            resolutionId = highQualityId;
        } else if (QUALITY_BLUE.equals(qualityText) || clarity == blueQualityId) {
            resolutionId = blueQualityId;
        }
        // Vibration defaults to on when the field is absent.
        boolean vibration = settings.optBoolean("vibration", true);
        int localSensitivityGear;
        // mouseSpeedPercent is read only for hosts with more than 20 gears, where it keeps full
        // precision; for example, 150 becomes gear 30. Otherwise the gear comes from the 0..100
        // sensitivity, or from the default gear if that field is missing.
        if (mouseSensitivityMaxGear > 20 && settings.has("mouseSpeedPercent")) {
            localSensitivityGear = Math.max(0,
                    Math.min(mouseSensitivityMaxGear,
                            Math.round(settings.optInt("mouseSpeedPercent", 50) / 5f)));
        } else if (!settings.has("sensitivity")) {
            localSensitivityGear = Math.max(0,
                    Math.min(mouseSensitivityMaxGear, defaultSensitivityGear));
        } else {
            localSensitivityGear = sensitivityToGear(remoteSensitivity, mouseSensitivityMaxGear);
        }
        return new ParsedSettings(operationMode,
                keyboardUsingCustom,
                gamepadUsingCustom,
                mouseMode,
                localSensitivityGear,
                Math.max(0, Math.min(100, volumePercent)),
                resolutionId,
                vibration);
    }
}
