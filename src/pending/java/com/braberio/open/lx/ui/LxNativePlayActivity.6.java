package com.braberio.open.lx.ui;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cn.normebex.cloudconsole.CloudConsoleView;
import cn.normebex.cloudconsole.ReferenceGameControls;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxGameControlSettings;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.media.atkit.beans.VirtualOperateType;
import com.media.atkit.listeners.AnTongPlayerListener;
import com.media.atkit.widgets.AnTongVideoView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

public class LxNativePlayActivity extends AppCompatActivity implements AnTongPlayerListener {
    private CloudConsoleView cloudConsole;
    private boolean playerReady;
    private ReferenceGameControls referenceInputs;
    private String gameId;
    private String gamepadConfig = null;
    private String keyboardConfig = null;
    private String customKeyboardConfig = null;
    private String customGamepadConfig = null;
    private boolean panelKeyboardUsingCustom;
    private boolean panelGamepadUsingCustom;
    private boolean panelSupportsGamepad = true;
    // Operation modes: 0 = none, 1 = keyboard, 2 = gamepad
    private int panelOperationMode = 2;
    private int panelLastEnabledOperationMode = 2;
    private int panelVolumePercent = 100;
    private boolean panelFullscreenEnabled;
    private String playGameId;
    private boolean gameControlSettingsRequested;
    private LxGameControlSettings gameControlSettings;

    /**
     * Switches the input mode and pushes the chosen layout to the player. Mode 2 falls back to 1
     * when the game has no gamepad support. persistPreference marks a user action: only then is a
     * toast shown or a save scheduled.
     */
    private void applyPanelOperationMode(int operationMode, boolean persistPreference) {
        int resolvedMode = operationMode;
        if (resolvedMode == 2 && !panelSupportsGamepad) {
            resolvedMode = 1;
        }
        String resolvedGamepadConfig = null;
        if (resolvedMode == 1) {
            resolvedGamepadConfig = resolveKeyboardConfig();
            // With no keyboard layout, the method returns before any field changes. The re-render
            // snaps the panel switches back to the previous mode.
            if (TextUtils.isEmpty(resolvedGamepadConfig)) {
                if (persistPreference) {
                    LxUi.toast(this, "当前游戏暂无官方键鼠配置");
                }
                renderPanelInputSwitchState();
                renderPanelOperationModeState();
                return;
            }
        } else if (resolvedMode == 2) {
            resolvedGamepadConfig = resolveGamepadConfig();
        }
        panelOperationMode = resolvedMode;
        // Mode 0 leaves the last enabled mode alone, so turning input back on restores that mode.
        // This field never becomes 0.
        if (resolvedMode != 0) {
            panelLastEnabledOperationMode = resolvedMode;
        }
        AnTongVideoView priviLioVideoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        // Without a video view the mode is still recorded and rendered, but nothing reaches the
        // player until it is applied again.
        if (priviLioVideoView != null) {
            if (resolvedMode == 0) {
                priviLioVideoView.setVirtualDeviceType(VirtualOperateType.NONE);
                if (referenceInputs != null) {
                    referenceInputs.releaseInputs();
                    referenceInputs.setVisibility(View.GONE);
                }
            } else {
                if (resolvedMode == 2) {
                    PriviLioSdk.INSTANCE.setGamepadConfig(resolvedGamepadConfig);
                } else if (resolvedMode == 1) {
                    PriviLioSdk.INSTANCE.setKeyboardConfig(resolvedGamepadConfig);
                }
                applyReferenceInput(priviLioVideoView, resolvedGamepadConfig, resolvedMode);
            }
        }
        renderPanelOperationModeState();
        renderPanelInputSwitchState();
        if (persistPreference) {
            scheduleGameControlSave();
        }
    }

    private int resolveDefaultEnabledOperationMode() {
        return panelSupportsGamepad ? 2 : 1;
    }

    /**
     * Builds the official and custom layouts from the game detail. Precedence for each custom
     * layout: the saved file when the saved flag is true, then detail userLayouts, then the saved
     * file anyway. The "xbox" key wins over "gamepad" in both places.
     */
    private void syncPanelInputSupportFromDetail(JSONObject data) {
        String detailGamepadConfig = null;
        String detailKeyboardConfig = null;
        if (data != null) {
            String primaryGamepadConfig = LxJsons.optString(data, "xbox");
            detailGamepadConfig = !TextUtils.isEmpty(primaryGamepadConfig)
                    ? primaryGamepadConfig
                    : null;
            if (TextUtils.isEmpty(detailGamepadConfig)) {
                String legacyGamepadConfig = LxJsons.optString(data, "gamepad");
                if (!TextUtils.isEmpty(legacyGamepadConfig)) {
                    detailGamepadConfig = legacyGamepadConfig;
                }
            }
            String keyboardValue = LxJsons.optString(data, "keyboard");
            detailKeyboardConfig = !TextUtils.isEmpty(keyboardValue)
                    ? keyboardValue
                    : null;
        }
        // Keyboard types: 1 = gamepad (xbox), 2 = keyboard
        String savedKeyboardCustomConfig = readSavedCustomKeyboardConfig(2);
        String savedGamepadCustomConfig = readSavedCustomKeyboardConfig(1);
        String detailKeyboardCustomConfig = null;
        String detailGamepadCustomConfig = null;
        if (data != null) {
            JSONObject userLayouts = data.optJSONObject("userLayouts");
            if (userLayouts != null) {
                detailKeyboardCustomConfig = LxJsons.optString(userLayouts, "keyboard");
                detailGamepadCustomConfig = LxJsons.optString(userLayouts, "xbox");
                if (TextUtils.isEmpty(detailGamepadCustomConfig)) {
                    String legacyGamepadCustomConfig = LxJsons.optString(userLayouts, "gamepad");
                    if (!TextUtils.isEmpty(legacyGamepadCustomConfig)) {
                        detailGamepadCustomConfig = legacyGamepadCustomConfig;
                    }
                }
            }
        }
        gamepadConfig = TextUtils.isEmpty(detailGamepadConfig)
                ? null : detailGamepadConfig;
        Boolean savedGamepadUsesCustom = readReferenceLayoutUsingCustom("xbox");
        if (Boolean.TRUE.equals(savedGamepadUsesCustom) && isEditableKeyboardConfig(savedGamepadCustomConfig)) {
            customGamepadConfig = savedGamepadCustomConfig;
        } else if (isEditableKeyboardConfig(detailGamepadCustomConfig)) {
            customGamepadConfig = detailGamepadCustomConfig;
        } else if (isEditableKeyboardConfig(savedGamepadCustomConfig)) {
            customGamepadConfig = savedGamepadCustomConfig;
        } else {
            customGamepadConfig = null;
        }
        // A saved flag decides on its own, but it still needs an editable config. With no saved
        // flag, custom is used whenever an editable custom config exists.
        panelGamepadUsingCustom = savedGamepadUsesCustom != null
                ? savedGamepadUsesCustom && isEditableKeyboardConfig(customGamepadConfig)
                : isEditableKeyboardConfig(customGamepadConfig);
        Boolean savedKeyboardUsesCustom = readReferenceLayoutUsingCustom("keyboard");
        if (Boolean.TRUE.equals(savedKeyboardUsesCustom) && isEditableKeyboardConfig(savedKeyboardCustomConfig)) {
            customKeyboardConfig = savedKeyboardCustomConfig;
        } else if (isEditableKeyboardConfig(detailKeyboardCustomConfig)) {
            customKeyboardConfig = detailKeyboardCustomConfig;
        } else if (isEditableKeyboardConfig(savedKeyboardCustomConfig)) {
            customKeyboardConfig = savedKeyboardCustomConfig;
        } else {
            customKeyboardConfig = null;
        }
        panelKeyboardUsingCustom = savedKeyboardUsesCustom != null
                ? savedKeyboardUsesCustom && isEditableKeyboardConfig(customKeyboardConfig)
                : isEditableKeyboardConfig(customKeyboardConfig);
        keyboardConfig = !TextUtils.isEmpty(detailKeyboardConfig)
                ? detailKeyboardConfig
                : null;
        // This must run after the custom configs are assigned, because it checks them to pick the
        // mode.
        restoreSavedCustomKeyboardTypeSelection();
        PriviLioSdk.INSTANCE.setGamepadConfig(resolveGamepadConfig());
        PriviLioSdk.INSTANCE.setKeyboardConfig(resolveKeyboardConfig());
        // Support is computed after the saved mode is restored, so a restored gamepad mode is
        // downgraded to keyboard here for games without gamepad input.
        panelSupportsGamepad = supportsGamepadFromDetail(data);
        if (!panelSupportsGamepad) {
            if (panelOperationMode == 2) {
                panelOperationMode = 1;
            }
            if (panelLastEnabledOperationMode == 2) {
                panelLastEnabledOperationMode = 1;
            }
        }
        renderPanelOperationModeState();
        renderPanelInputSwitchState();
        AnTongVideoView priviLioVideoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        // Before the player is ready the mode is only stored. It is applied later through the
        // ready path.
        if (playerReady && priviLioVideoView != null) {
            applyPanelOperationMode(panelOperationMode, false);
        }
        requestGameControlSettingsLoad();
    }

    /**
     * Loads the settings at most once per activity instance. The flag is set only after both
     * checks pass, so an early return lets a later call try again.
     */
    private void requestGameControlSettingsLoad() {
        if (gameControlSettings == null || gameControlSettingsRequested) {
            return;
        }
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        gameControlSettingsRequested = true;
        gameControlSettings.load();
    }

    /**
     * Null detail counts as gamepad supported. Otherwise any gamepad hint is enough: inputMethods
     * (case-insensitive), a top-level layout, or a user layout.
     */
    private boolean supportsGamepadFromDetail(JSONObject data) {
        if (data == null) {
            return true;
        }
        for (String value : LxJsons.strings(data.optJSONArray("inputMethods"))) {
            if ("xbox".equalsIgnoreCase(value) || "gamepad".equalsIgnoreCase(value)) {
                return true;
            }
        }
        if (!TextUtils.isEmpty(LxJsons.optString(data, "xbox"))) {
            return true;
        }
        if (!TextUtils.isEmpty(LxJsons.optString(data, "gamepad"))) {
            return true;
        }
        JSONObject userLayouts = data.optJSONObject("userLayouts");
        return userLayouts != null
                && (!TextUtils.isEmpty(LxJsons.optString(userLayouts, "xbox"))
                || !TextUtils.isEmpty(LxJsons.optString(userLayouts, "gamepad")));
    }

    /**
     * Order: editable custom, then official, then the SDK's current value. The last resort is the
     * literal "xbox", which the editor accepts as a template even though it is not JSON.
     */
    private String resolveGamepadConfig() {
        if (isReferenceLayoutUsingCustom("xbox") && isEditableKeyboardConfig(customGamepadConfig)) {
            return customGamepadConfig;
        }
        if (!TextUtils.isEmpty(gamepadConfig)) {
            return gamepadConfig;
        }
        String sdkGamepadConfig = PriviLioSdk.INSTANCE.getGamepadConfig();
        return !TextUtils.isEmpty(sdkGamepadConfig) ? sdkGamepadConfig : "xbox";
    }

    /**
     * Unlike the gamepad path, this ends in "". Callers treat empty as "no keyboard layout".
     */
    private String resolveKeyboardConfig() {
        if (isReferenceLayoutUsingCustom("keyboard") && isEditableKeyboardConfig(customKeyboardConfig)) {
            return customKeyboardConfig;
        }
        if (!TextUtils.isEmpty(keyboardConfig)) {
            return keyboardConfig;
        }
        String sdkKeyboardConfig = PriviLioSdk.INSTANCE.getKeyboardConfig();
        return !TextUtils.isEmpty(sdkKeyboardConfig) ? sdkKeyboardConfig : "";
    }

    /**
     * Sends the official layout to the server as the user's custom layout. Only after success does
     * it store the layout locally as custom and switch to the matching mode. The game id falls
     * back to playGameId when gameId is empty.
     */
    private void handleResetDefaultKey() {
        String keyType = resolveCurrentKeyType();
        final String finalizedOfficialConfig = "xbox".equals(keyType)
                ? gamepadConfig : keyboardConfig;
        if (TextUtils.isEmpty(finalizedOfficialConfig)) {
            LxUi.toast(this, "当前游戏暂无官方默认配置");
            return;
        }
        String gameIdTemp = TextUtils.isEmpty(gameId) ? playGameId : gameId;
        LxApiService.getInstance().setUserCustomKey(this, gameIdTemp, keyType, finalizedOfficialConfig, new LxResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The callback thread is not assumed. State, files and views are touched only on
                // the main thread.
                runOnMainThread(() -> {
                    if ("xbox".equals(keyType)) {
                        customGamepadConfig = finalizedOfficialConfig;
                        panelGamepadUsingCustom = true;
                        writeSavedCustomKeyboardConfig(finalizedOfficialConfig, 1);
                        writeSavedCustomKeyboardType(1);
                    } else {
                        customKeyboardConfig = finalizedOfficialConfig;
                        panelKeyboardUsingCustom = true;
                        writeSavedCustomKeyboardConfig(finalizedOfficialConfig, 2);
                        writeSavedCustomKeyboardType(2);
                    }
                    applyPanelOperationMode("xbox".equals(keyType)
                                    ? 2
                                    : 1, true);
                    LxUi.toast(LxNativePlayActivity.this, "已还原官方默认按键");
                });
            }

            @Override
            public void onFailure(String message) {
                LxUi.toast(LxNativePlayActivity.this, "还原失败，请稍后重试");
            }
        });
    }

    /**
     * When a cloud console exists, its layout screen replaces the SDK editor entirely.
     */
    private void openCustomKeyboardEditor() {
        if (cloudConsole != null) {
            cloudConsole.showLayouts();
            return;
        }
        // Mode 0 edits the layout of the last enabled mode.
        int targetKeyboardType = panelOperationMode
                == 0 ? panelLastEnabledOperationMode : panelOperationMode;
        // Map operation mode to keyboard type: gamepad mode -> 1, otherwise -> 2
        targetKeyboardType = targetKeyboardType == 2 ? 1 : 2;
        // Turning custom on here makes the resolve call below return the custom layout instead of
        // the official one.
        if (targetKeyboardType == 1 && isEditableKeyboardConfig(customGamepadConfig)) {
            panelGamepadUsingCustom = true;
        } else if (targetKeyboardType == 2 && isEditableKeyboardConfig(customKeyboardConfig)) {
            panelKeyboardUsingCustom = true;
        }
        String template = targetKeyboardType == 1
                ? resolveGamepadConfig() : resolveKeyboardConfig();
        boolean isXbox = "xbox".equals(template);
        // A non-editable gamepad template that is not the "xbox" marker switches the editor to the
        // keyboard layout.
        if (!isEditableKeyboardConfig(template) && !isXbox && targetKeyboardType == 1) {
            targetKeyboardType = 2;
            if (isEditableKeyboardConfig(customKeyboardConfig)) {
                panelKeyboardUsingCustom = true;
            }
            template = resolveKeyboardConfig();
        } else if (!isEditableKeyboardConfig(template) && !isXbox) {
            if (isEditableKeyboardConfig(customGamepadConfig)) {
                panelGamepadUsingCustom = true;
            }
            String fallback = resolveGamepadConfig();
            if (isEditableKeyboardConfig(fallback)) {
                targetKeyboardType = 1;
                template = fallback;
            }
        }
        if (!isEditableKeyboardConfig(template) && !"xbox".equals(template)) {
            LxUi.toast(this, "当前游戏暂无可编辑键位配置");
            return;
        }
        String finalizedGameId = TextUtils.isEmpty(gameId) ? playGameId : gameId;
        Log.d("LxNativePlayActivity", "openSdkKeyboardEditor received params -> keyboardType: " + targetKeyboardType + ", config: " + template);
        if (!openSdkKeyboardEditor(template, targetKeyboardType, finalizedGameId)) {
            LxUi.toast(this, "当前无法打开自定义键位面板");
        }
    }

    /**
     * Returns false when there is no video view or when the SDK throws. The save callback is
     * posted to the UI thread.
     */
    private boolean openSdkKeyboardEditor(String config, int keyboardType, String editorGameId) {
        AnTongVideoView priviLioVideoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        if (priviLioVideoView == null) {
            return false;
        }
        try {
            Log.d("LxNativePlayActivity", "openSdkKeyboardEditor received params -> keyboardType: " + keyboardType + ", config: " + config);
            int resolvedKeyboardType = normalizeKeyboardType(keyboardType);
            priviLioVideoView.openKeyboardEditor(config, resolvedKeyboardType,
                    (savedConfig, savedType) -> runOnUiThread(() -> {
                        handleEditedKeyboardConfig(savedConfig, savedType, editorGameId);
                    }));
            return true;
        } catch (final Throwable throwable) {
            Log.w("LxNativePlayActivity", "openSdkKeyboardEditor failed", throwable);
            return false;
        }
    }

    /**
     * Any value other than 1 becomes 2, e.g. 0, -1 or 7 all map to keyboard.
     */
    private int normalizeKeyboardType(int keyboardType) {
        return keyboardType == 1
                ? 1
                : 2;
    }

    /**
     * Only the first non-blank character is checked ({ or [). The content is not parsed as JSON.
     */
    private boolean isEditableKeyboardConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        String trimmed = config.trim();
        return trimmed.startsWith("{") || trimmed.startsWith("[");
    }

    /**
     * A missing, empty or unreadable file gives "", never null.
     */
    private String readSavedCustomKeyboardConfig(int keyType) {
        File file = new File(customKeyboardSavePath(keyType));
        if (!file.isFile() || file.length() <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            // readLine drops line breaks, so a multi-line file is joined into one line. This is
            // harmless for JSON.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException ignored) {
            return "";
        }
        return builder.toString();
    }

    /**
     * Overwrites the file. Failures are only logged, so the in-memory state can get ahead of the
     * disk.
     */
    private void writeSavedCustomKeyboardConfig(String config, int keyType) {
        try {
            File file = new File(customKeyboardSavePath(keyType));
            File parent = file.getParentFile();
            if (parent != null) {
                // noinspection ResultOfMethodCallIgnored
                parent.mkdirs();
            }
            try (OutputStreamWriter writer = new OutputStreamWriter(
                    new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
                writer.write(config);
            }
        } catch (IOException exception) {
            Log.w("LxNativePlayActivity", "writeSavedCustomKeyboardConfig failed", exception);
        }
    }

    private void writeSavedCustomKeyboardType(int keyType) {
        try {
            File file = new File(customKeyboardTypeSavePath());
            File parent = file.getParentFile();
            if (parent != null) {
                // noinspection ResultOfMethodCallIgnored
                parent.mkdirs();
            }
            try (OutputStreamWriter writer = new OutputStreamWriter(
                    new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
                writer.write(String.valueOf(normalizeKeyboardType(keyType)));
            }
        } catch (IOException exception) {
            Log.w("LxNativePlayActivity", "writeSavedCustomKeyboardType failed", exception);
        }
    }

    /**
     * Returns -1 when the file is missing or not a number. Any other number is normalized, e.g.
     * "7" reads back as 2.
     */
    private int readSavedCustomKeyboardType() {
        File file = new File(customKeyboardTypeSavePath());
        if (!file.isFile() || file.length() <= 0) {
            return -1;
        }
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException exception) {
            return -1;
        }
        try {
            return normalizeKeyboardType(Integer.parseInt(builder.toString().trim()));
        } catch (NumberFormatException exception) {
            return -1;
        }
    }

    /**
     * A saved type wins only if the matching custom layout is editable. An explicit FALSE flag
     * keeps the official layout but still selects the mode. With no usable saved type, keyboard
     * mode is chosen only when a keyboard custom layout exists and a gamepad one does not.
     */
    private void restoreSavedCustomKeyboardTypeSelection() {
        int savedType = readSavedCustomKeyboardType();
        Boolean savedKeyboardUsesCustom = readReferenceLayoutUsingCustom("keyboard");
        Boolean savedGamepadUsesCustom = readReferenceLayoutUsingCustom("xbox");
        if (savedType == 2 && isEditableKeyboardConfig(customKeyboardConfig)) {
            if (!Boolean.FALSE.equals(savedKeyboardUsesCustom)) {
                panelKeyboardUsingCustom = true;
            }
            panelOperationMode = 1;
            panelLastEnabledOperationMode = 1;
            return;
        } else if (savedType == 1 && isEditableKeyboardConfig(customGamepadConfig)) {
            if (!Boolean.FALSE.equals(savedGamepadUsesCustom)) {
                panelGamepadUsingCustom = true;
            }
            panelOperationMode = 2;
            panelLastEnabledOperationMode = 2;
            return;
        }
        if (!isEditableKeyboardConfig(customGamepadConfig) && isEditableKeyboardConfig(customKeyboardConfig)) {
            if (!Boolean.FALSE.equals(savedKeyboardUsesCustom)) {
                panelKeyboardUsingCustom = true;
            }
            panelOperationMode = 1;
            panelLastEnabledOperationMode = 1;
        }
    }

    /**
     * Prefers external app storage and falls back to internal. Characters outside [a-zA-Z0-9._-]
     * become "_", e.g. "a/b c" -> "a_b_c". Every game with an empty id shares the "unknown" files.
     * The path follows gameId at call time.
     */
    private String customKeyboardSavePath(int keyType) {
        final File filesDir = getExternalFilesDir(null);
        File rootDir = filesDir != null ? filesDir
                : getFilesDir();
        String safeGameId = TextUtils.isEmpty(gameId) ? "unknown" : gameId.replaceAll("[^a-zA-Z0-9._-]", "_");
        String suffix = keyType == 1
                ? ".xbox.cfg" : ".keyboard.cfg";
        return new File(new File(rootDir, "lx_custom_keyboard"), safeGameId + suffix).getAbsolutePath();
    }

    private String customKeyboardTypeSavePath() {
        final File filesDir = getExternalFilesDir(null);
        File rootDir = filesDir != null ? filesDir : getFilesDir();
        String safeGameId = TextUtils.isEmpty(gameId) ? "unknown" : gameId.replaceAll("[^a-zA-Z0-9._-]", "_");
        return new File(new File(rootDir, "lx_custom_keyboard"), safeGameId + ".input_type").getAbsolutePath();
    }

    /**
     * Worked example: max 15, current 7 -> 700/15 = 46.67 -> 47%. A missing AudioManager or zero
     * max reports 100.
     */
    private int readCurrentVolumePercent() {
        AudioManager audioManager = getSystemService(AudioManager.class);
        if (audioManager == null) {
            return 100;
        }
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (max <= 0) {
            return 100;
        }
        return Math.max(0, Math.min(100, Math.round((current * 100f) / max)));
    }

    private void applyPanelVolume(int percent) {
        panelVolumePercent = Math.max(0, Math.min(100, percent));
        AudioManager audioManager = getSystemService(AudioManager.class);
        if (audioManager != null) {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Worked example: 47% of max 15 -> 7.05 -> 7. Flags 0 change the volume without
            // showing the system volume UI.
            int targetVolume = max <= 0 ? 0 : Math.round(max * (panelVolumePercent / 100f));
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
        }
        renderPanelVolumeState();
        AnTongVideoView priviLioVideoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        if (priviLioVideoView != null) {
            // The player is muted at 0% separately from the system stream, and unmuted at any
            // higher value.
            priviLioVideoView.setAudioMute(panelVolumePercent <= 0);
        }
    }

    private void syncPanelFullscreenStateFromSystem() {
        View decorView = getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
        if (insets == null) {
            return;
        }
        // Fullscreen means the system bars are hidden. Null insets, e.g. before the view is
        // attached, leave the state unchanged.
        panelFullscreenEnabled = !insets.isVisible(WindowInsetsCompat.Type.systemBars());
        renderPanelFullscreenState();
    }

}
