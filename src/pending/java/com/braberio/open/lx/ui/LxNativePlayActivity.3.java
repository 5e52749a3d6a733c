package com.braberio.open.lx.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import cn.normebex.cloudconsole.CloudConsoleView;
import cn.normebex.cloudconsole.CompatibilityInputPanel;
import cn.normebex.cloudconsole.ConsoleHost;
import cn.normebex.cloudconsole.ConsoleSettings;
import cn.normebex.cloudconsole.ReferenceConsoleHost;
import cn.normebex.cloudconsole.ReferenceGameControls;
import cn.normebex.cloudconsole.ReferencePictureStore;
import cn.normebex.cloudconsole.ReferencePlayerSupport;
import com.braberio.open.databinding.ActivityLxNativePlayBinding;
import com.braberio.open.lx.core.LxConsoleQuality;
import com.braberio.open.lx.core.LxMouseMotion;
import com.braberio.open.lx.core.LxReferenceInputSink;
import com.braberio.open.lx.core.LxReferenceVideoBridge;
import com.braberio.open.lx.core.LxResponsiveTouch;
import com.braberio.open.lx.core.LxUi;
import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.media.atkit.AbsIjkVideoView;
import com.media.atkit.beans.VirtualOperateType;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.listeners.AnTongPlayerListener;
import com.media.atkit.widgets.AnTongVideoView;
import java.util.EnumSet;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Play screen that connects the cloud console panel to the PriviLio player and to the native control
 * overlay drawn over the game.
 */
public class LxNativePlayActivity extends AppCompatActivity implements AnTongPlayerListener {
    private ActivityLxNativePlayBinding binding;
    private final LxResponsiveTouch responsiveTouch = new LxResponsiveTouch();

    private String gameId;
    private String playGameId;
    private boolean panelControlRendering;
    private boolean panelFullscreenEnabled;
    private boolean panelGameFullscreenEnabled;
    private boolean panelGamepadUsingCustom;
    private boolean panelKeyboardUsingCustom;
    private String gameTitle = "";
    private int resolutionId = 2;
    private boolean referenceEditing;
    private String gamepadConfig;
    private String keyboardConfig;
    private String customKeyboardConfig;
    private String customGamepadConfig;
    private String playToken = "";
    private boolean panelTouchFeedbackEnabled = true;
    private int panelMouseSensitivityGear = 10;
    private boolean panelSupportsGamepad = true;
    private int panelOperationMode = 2;
    private int panelLastEnabledOperationMode = 2;
    private TouchMode panelMouseMode = TouchMode.TOUCH_MODE_MOUSE;
    private int panelKeyOpacity = 85;
    private boolean systemKeyboardEnabled;
    private LxReferenceVideoBridge referenceVideo;

    /**
     * The console view is inserted just above videoContainer so it draws over the game, and it
     * starts hidden. Insets are requested again so the newly added view receives them.
     */
    private void initializeCloudConsole() {
        referenceDisplay = new ReferencePictureStore(this);
        referenceVideo = new LxReferenceVideoBridge(referenceDisplay);
        cloudConsole = new CloudConsoleView(this);
        cloudConsole.setVisibility(View.GONE);
        cloudConsole.setTag("lx-console-v111");
        ViewGroup root = binding.getRoot();
        root.addView(cloudConsole, root.indexOfChild(binding.videoContainer) + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cloudConsole.bind(gameId, gameTitle, new ReferenceConsoleHost() {
            @Override public ConsoleSettings currentSettings() {
                ConsoleSettings state = referenceDisplay.snapshot();
                state.fullscreen = panelGameFullscreenEnabled;
                // This is read from preferences with a default of true, not from
                // systemKeyboardEnabled, so it reflects the persisted choice.
                state.systemKeyboard = getSharedPreferences("system_keyboard", MODE_PRIVATE).getBoolean("enabled", true);
                state.qualityTier = LxConsoleQuality.fromPlayer(resolutionId);
                return state;
            }

            @Override public void setSpeed(int percent) {
                // Percent maps to a gear by dividing by 5 and rounding: 50 gives 10, 37 gives 7
                // (7.4), 38 gives 8 (7.6).
                applyPanelMouseSensitivityGear(Math.round(percent / 5.0F));
            }

            @Override public void setOpacity(int percent) {
                saveReferenceOpacity(percent);
            }

            @Override public void setPicture(ConsoleSettings settings, boolean persist) {
                referenceDisplay.update(settings, persist);
            }

            @Override public void comparePicture(boolean compare) {
                referenceDisplay.compare(compare);
            }

            @Override public Runnable previewGame(ImageView target, Runnable ready) {
                return referenceVideo.preview(target, ready);
            }

            @Override public void recharge() {
                cloudConsole.closePanel();
                openRechargeFromPlayPanelHideQuickPayDaySpeed();
            }

            @Override public String remainingTime() {
                return binding.controlPanel.panelRemainingTimeText.getText().toString();
            }

            @Override public String debugCode() {
                // A null or empty token is reported as "".
                return TextUtils.isEmpty(playToken) ? "" : playToken;
            }

            @Override
            public Set<ConsoleHost.Feature> features() {
                return EnumSet.of(ConsoleHost.Feature.FULLSCREEN, ConsoleHost.Feature.SYSTEM_KEYBOARD,
                        ConsoleHost.Feature.GUIDE, ConsoleHost.Feature.REPAIR, ConsoleHost.Feature.EXIT);
            }

            @Override
            public void requestLegacyQuality(int tier) {
                // Quality can only change once a player is connected. Otherwise a toast is shown
                // and nothing changes.
                AnTongVideoView player = PriviLioSdk.INSTANCE.getPriviLioVideoView();
                if (player == null) {
                    LxUi.toast(LxNativePlayActivity.this, "游戏尚未连接，暂不能切换画质");
                    return;
                }
                applyPlayQuality(LxConsoleQuality.toPlayer(tier));
            }

            @Override
            public void onFullscreenChanged(boolean enabled) {
                setPanelGameFullscreenEnabled(enabled);
            }

            @Override
            public void onSystemKeyboardChanged(boolean enabled) {
                systemKeyboardEnabled = enabled;
                getSharedPreferences("system_keyboard", MODE_PRIVATE).edit()
                        .putBoolean("enabled", enabled).apply();
                // The flag is raised only around setChecked and then restored to its earlier
                // value, not to false, so an enclosing render pass keeps its state.
                boolean previous = panelControlRendering;
                panelControlRendering = true;
                binding.controlPanel.panelSystemKeyboardSwitch.setChecked(enabled);
                panelControlRendering = previous;
                scheduleGameControlSave();
            }

            @Override
            public void onKeyboardRequested(boolean useSystemKeyboard) {
                toggleKeyboard();
            }

            @Override
            public void onGuideRequested() {
                showReferenceConsoleGuide();
            }

            @Override
            public void onRepairRequested() {
                cloudConsole.closePanel();
                showGameRepairDialog();
            }

            @Override
            public void onExitRequested() {
                cloudConsole.closePanel();
                showExitConfirm();
            }

            @Override
            public void onPanelVisibilityChanged(boolean visible) {
                if (!visible) {
                    return;
                }
                // Releasing held inputs and sending ACTION_CANCEL stops a press or drag that began
                // before the panel opened from continuing underneath it. The obtained event must
                // be recycled after dispatch.
                responsiveTouch.cancel();
                if (referenceInputs != null) {
                    referenceInputs.releaseInputs();
                }
                dismissGameGuide();
                // Cancel any touch still in progress on the game view while the panel is open.
                long now = SystemClock.uptimeMillis();
                MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0F, 0F, 0);
                binding.videoContainer.dispatchTouchEvent(cancel);
                cancel.recycle();
                // The debug preview skips the token refill and the user-info and guide-list loads.
                if (!isDebugControlPanelPreviewRequested()) {
                    schedulePlayTokenRefill();
                    requestPanelUserInfo();
                    ensurePlayGuideListLoaded();
                }
            }

            @Override
            public String layoutScope() {
                // The scope falls back from gameId to playGameId and then to "current-game".
                return firstNonEmpty(firstNonEmpty(gameId, playGameId), "current-game");
            }

            @Override
            public boolean usingCustomLayout(String type) {
                return isReferenceLayoutUsingCustom(type);
            }

            @Override
            public String layout(String type, boolean official) {
                // An official request always returns the official config. A custom request returns
                // the custom config only when custom is active and non-empty, otherwise the
                // official one.
                if ("xbox".equals(type)) {
                    return official ? gamepadConfig
                            : isReferenceLayoutUsingCustom(type) ? firstNonEmpty(customGamepadConfig, gamepadConfig) : gamepadConfig;
                }
                return official ? keyboardConfig
                        : isReferenceLayoutUsingCustom(type) ? firstNonEmpty(customKeyboardConfig, keyboardConfig) : keyboardConfig;
            }

            @Override
            public void saveLayout(String type, String raw, ConsoleHost.Result callback) {
                saveReferenceConsoleLayout(type, raw, callback);
            }

            @Override
            public void activateLayout(String type, String raw, boolean official, ConsoleHost.Result callback) {
                // A custom layout that cannot be activated as an existing one is saved as a new
                // custom layout.
                if (official) {
                    activateReferenceOfficialLayout(type, raw, callback);
                } else if (!activateReferenceExistingCustomLayout(type, raw, callback)) {
                    saveReferenceConsoleLayout(type, raw, callback);
                }
            }

            @Override
            public void openLegacyControls() {
                cloudConsole.showPanel();
            }

            @Override
            public void previewOpacity(int percent) {
                // While the native overlay is shown, opacity is applied to it directly. Otherwise
                // the SDK layout is rebuilt with the new opacity, but only when a player exists,
                // controls are not hidden (mode 0) and the layout is a JSON object.
                if (referenceInputs != null && referenceInputs.getVisibility() == View.VISIBLE) {
                    referenceInputs.opacity(percent);
                    return;
                }
                AnTongVideoView player = PriviLioSdk.INSTANCE.getPriviLioVideoView();
                String raw = resolveCurrentLayoutConfig();
                if (player == null || panelOperationMode == 0
                        || TextUtils.isEmpty(raw) || !raw.trim().startsWith("{")) {
                    return;
                }
                try {
                    JSONObject layout = new JSONObject(raw);
                    // Percent is clamped to 0..100 and scaled, so 85 becomes 0.85 and 150 becomes
                    // 1.0.
                    setOpacityOnAllControls(layout, Math.max(0, Math.min(100, percent)) / 100F);
                    player.setVirtualDeviceType(panelOperationMode == 2
                            ? VirtualOperateType.VIRTUAL_STICK_XBOX : VirtualOperateType.VIRTUAL_KEYBOARD, layout.toString());
                } catch (JSONException error) {
                    Log.w("LxNativePlayActivity", "Console opacity preview: invalid layout", error);
                }
            }

            @Override
            public void setMouseSize(int percentage, boolean persist) {
                ConsoleSettings settings = referenceDisplay.snapshot();
                // Mouse size is clamped to 50..200, so 30 is stored as 50. The player is updated
                // only if one is connected.
                settings.mouseSize = Math.max(50, Math.min(200, percentage));
                referenceDisplay.update(settings, persist);
                AnTongVideoView player = PriviLioSdk.INSTANCE.getPriviLioVideoView();
                if (player != null) {
                    referenceVideo.mouseSize(player, settings.mouseSize);
                }
            }

            @Override
            public boolean adaptFullscreen() {
                return panelFullscreenEnabled;
            }

            @Override
            public void setAdaptFullscreen(boolean on) {
                setPanelFullscreenEnabled(on);
            }

            @Override
            public void setMouseMode(int mode) {
                applyPanelMouseMode(touchModeFromAtKit(mode));
            }

            @Override
            public void setTouchFeedbackEnabled(boolean enabled) {
                binding.controlPanel.panelSettingsTouchFeedbackSwitch.setChecked(enabled);
            }

            @Override
            public boolean touchFeedbackEnabled() {
                return panelTouchFeedbackEnabled;
            }

            @Override
            public CompatibilityInputPanel.State inputState() {
                CompatibilityInputPanel.State state = new CompatibilityInputPanel.State();
                state.gamepadSupported = panelSupportsGamepad;
                // In mode 0 the controls are hidden, so the last enabled mode decides which input
                // counts as selected. Mode 2 is the gamepad.
                state.gamepadSelected = (panelOperationMode == 0
                        ? panelLastEnabledOperationMode : panelOperationMode) == 2;
                state.controlsVisible = panelOperationMode != 0;
                state.mouseGear = panelMouseSensitivityGear;
                state.opacity = panelKeyOpacity;
                state.mouseMode = toAtKitMouseMode(panelMouseMode);
                return state;
            }

            @Override
            public void showInput(boolean visible) {
                binding.controlPanel.panelInputSwitch.setChecked(visible);
            }

            @Override
            public void selectInput(boolean gamepad) {
                // 2 selects the gamepad layout and 1 the keyboard layout.
                applyOfficialPanelOperationMode(gamepad ? 2 : 1);
            }

            @Override
            public void previewSpeed(int percent) {
                AnTongVideoView player = PriviLioSdk.INSTANCE.getPriviLioVideoView();
                // The speed preview applies only when an inner player view can be found.
                AbsIjkVideoView view = player == null ? null : LxReferenceVideoBridge.findPlayer(player);
                if (view != null) {
                    LxMouseMotion.configure(view, percent);
                }
            }

            @Override
            public void guide() {
                cloudConsole.closePanel();
                showNewbieGuideVideo();
            }

            @Override
            public View createInputPanel(Context context) {
                return createCloudConsoleInputPanel();
            }

            // While editing, the overlay is hidden and the SDK's virtual device and external input
            // are blocked. Leaving edit mode unblocks input and re-applies the current operation
            // mode.
            @Override
            public void editing(boolean editing) {
                referenceEditing = editing;
                if (referenceInputs != null) {
                    referenceInputs.releaseInputs();
                    referenceInputs.setVisibility(editing ? View.GONE : View.VISIBLE);
                }
                AnTongVideoView player = PriviLioSdk.INSTANCE.getPriviLioVideoView();
                if (player == null) {
                    return;
                }
                if (editing) {
                    player.setVirtualDeviceType(VirtualOperateType.NONE);
                    player.externalInputBlocker(true);
                } else {
                    player.externalInputBlocker(false);
                    applyPanelOperationMode(panelOperationMode, false);
                }
            }
        });
        ViewCompat.requestApplyInsets(root);
    }

    private ReferencePictureStore referenceDisplay;
    private CloudConsoleView cloudConsole;
    private ReferenceGameControls referenceInputs;

    /**
     * Non-JSON layouts only get the key opacity applied. JSON layouts get the clamped opacity
     * written into every control and saved. panelKeyOpacity changes only when that save succeeds.
     */
    private void saveReferenceOpacity(int percent) {
        String raw = resolveCurrentLayoutConfig();
        if (TextUtils.isEmpty(raw) || !raw.trim().startsWith("{")) {
            applyPanelKeyOpacity(percent);
            return;
        }
        try {
            JSONObject draft = new JSONObject(raw);
            setOpacityOnAllControls(draft, Math.max(0, Math.min(100, percent)) / 100F);
            saveReferenceConsoleLayout(resolveCurrentKeyType(), draft.toString(), (ok, message) -> {
                if (ok) {
                    panelKeyOpacity = Math.max(0, Math.min(100, percent));
                    scheduleGameControlSave();
                } else {
                    // The save failed, so the overlay goes back to the last saved opacity.
                    if (referenceInputs != null) {
                        referenceInputs.opacity(panelKeyOpacity);
                    }
                    LxUi.toast(this, message);
                }
            });
        } catch (JSONException error) {
            // A layout that cannot be parsed leaves both the stored layout and panelKeyOpacity
            // unchanged.
            LxUi.toast(this, "按键数据无法读取，原设置已保留");
        }
    }

    /**
     * Any existing native overlay is released and hidden first, so no key stays held and no stale
     * layout shows. The native path runs only when not editing, the mode is not 0, the config is a
     * JSON object and ReferencePlayerSupport.unsupported finds nothing (it returns null).
     */
    private void applyReferenceInput(AnTongVideoView player, String config, int mode) {
        if (referenceInputs != null) {
            referenceInputs.releaseInputs();
            referenceInputs.setVisibility(View.GONE);
        }
        // JSON object layouts are drawn natively; anything else is handed to the SDK.
        boolean nativeLayout = config != null && config.trim().startsWith("{");
        if (!referenceEditing && mode != 0 && nativeLayout
                && ReferencePlayerSupport.unsupported(config) == null) {
            try {
                // The overlay is created once and added to videoContainer, so it sits on top of
                // the game view.
                if (referenceInputs == null) {
                    referenceInputs = new ReferenceGameControls(this,
                            new LxReferenceInputSink(() -> PriviLioSdk.INSTANCE.getPriviLioVideoView()));
                    binding.videoContainer.addView(referenceInputs, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                referenceInputs.setGameplayView(player);
                referenceInputs.setTouchFeedbackEnabled(panelTouchFeedbackEnabled);
                referenceInputs.load(config);
                // The SDK's own virtual controls are switched off so the two control sets never
                // stack on the game view.
                player.setVirtualDeviceType(VirtualOperateType.NONE);
                referenceInputs.setVisibility(View.VISIBLE);
                referenceInputs.bringToFront();
                return;
            } catch (JSONException error) {
                Log.w("LxNativePlayActivity", "Native layout invalid; retained SDK input", error);
            }
        }
        if (!referenceEditing && mode != 0) {
            PriviLioSdk.INSTANCE.applyVirtualInputConfig(player, config);
        } else {
            player.setVirtualDeviceType(VirtualOperateType.NONE);
        }
    }

    /**
     * Gives one key per game and layout type. With gameId "abc" the key is "abc/xbox". With no ids
     * it is "current-game/xbox".
     */
    private String referenceLayoutSelectionKey(String type) {
        return firstNonEmpty(firstNonEmpty(gameId, playGameId), "current-game") + "/" + type;
    }

    private Boolean readReferenceLayoutUsingCustom(String type) {
        SharedPreferences preferences = getSharedPreferences("lx_console_active_layout_v111", MODE_PRIVATE);
        String key = referenceLayoutSelectionKey(type);
        // Returns null when no choice was ever stored, so callers can tell "never chosen" apart
        // from false.
        return preferences.contains(key) ? preferences.getBoolean(key, false) : null;
    }

    private void writeReferenceLayoutUsingCustom(String type, boolean usingCustom) {
        getSharedPreferences("lx_console_active_layout_v111", MODE_PRIVATE).edit()
                .putBoolean(referenceLayoutSelectionKey(type), usingCustom).apply();
    }

    /**
     * A stored per-game choice wins. Without one, the panel's current custom flag for that type is
     * used.
     */
    private boolean isReferenceLayoutUsingCustom(String type) {
        Boolean savedChoice = readReferenceLayoutUsingCustom(type);
        if (savedChoice != null) {
            return savedChoice;
        }
        return "xbox".equals(type) ? panelGamepadUsingCustom : panelKeyboardUsingCustom;
    }

}
