package com.braberio.open.lx.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cn.normebex.cloudconsole.CloudConsoleView;
import cn.normebex.cloudconsole.CompatibilityInputPanel;
import cn.normebex.cloudconsole.ConsoleHost;
import cn.normebex.cloudconsole.ReferencePlayerSupport;
import com.braberio.open.databinding.ActivityLxNativePlayBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxGameControlSettings;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.listeners.AnTongPlayerListener;

public class LxNativePlayActivity extends AppCompatActivity implements AnTongPlayerListener {

    private CloudConsoleView cloudConsole;

    private LxGameControlSettings gameControlSettings;

    private ActivityLxNativePlayBinding binding;

    private boolean controlPanelVisible;

    private boolean fiveMinuteReminderDismissed;

    private String playGameId;

    private String gameId;

    private String gamepadConfig = null;

    private String keyboardConfig = null;

    private String customKeyboardConfig = null;

    private String customGamepadConfig = null;

    private int panelMouseSensitivityGear = 10;

    private boolean panelSupportsGamepad = true;

    // Operation modes: 0 = controls hidden, 1 = keyboard, 2 = gamepad
    private int panelOperationMode = 2;

    /**
     * Holds the mode to restore when controls are shown again after being hidden with mode 0.
     */
    private int panelLastEnabledOperationMode = 2;

    private TouchMode panelMouseMode = TouchMode.TOUCH_MODE_MOUSE;

    private int panelKeyOpacity = 85;

    private boolean panelKeyboardUsingCustom;

    private boolean panelGamepadUsingCustom;

    private boolean referenceSaveInFlight;

    private void saveReferenceConsoleLayout(String type, String config,
                                            ConsoleHost.Result result) {
        // Only one save may run at a time; a second request is rejected rather than queued.
        if (referenceSaveInFlight) {
            result.complete(false, "上一项按键设置正在保存，请稍候再试");
            return;
        }
        if (isDebugControlPanelPreviewRequested()) {
            result.complete(false, "预览模式不会保存真实按键数据");
            return;
        }
        if (!"keyboard".equals(type) && !"xbox".equals(type)) {
            result.complete(false, "按键类型不正确");
            return;
        }
        if (!isEditableKeyboardConfig(config)) {
            result.complete(false, "布局数据不完整，未修改原按键");
            return;
        }
        String unsupported = ReferencePlayerSupport.unsupported(config);
        if (unsupported != null) {
            result.complete(false, unsupported);
            return;
        }
        // gameId takes priority, and playGameId is used only when gameId is empty. The success
        // handler compares against the same expression.
        String saveGameId = firstNonEmpty(gameId, playGameId);
        if (TextUtils.isEmpty(saveGameId)) {
            result.complete(false, "当前游戏信息未加载完成");
            return;
        }
        // Key type: 1 = gamepad, 2 = keyboard
        int keyType = "xbox".equals(type) ? 1 : 2;
        // The previous custom layout is kept before it is replaced. Each entry key ends in the
        // current millisecond time, for example "42/xbox/1700000000000", so earlier backups are
        // not overwritten. An empty layout is not backed up.
        String backup = "xbox".equals(type) ? customGamepadConfig : customKeyboardConfig;
        if (!TextUtils.isEmpty(backup)) {
            getSharedPreferences("lx_console_layout_backups", MODE_PRIVATE).edit()
                    .putString(saveGameId + "/" + type + "/" + System.currentTimeMillis(), backup)
                    .apply();
        }
        // The flag is set only after every check has passed, so an early rejection cannot leave it
        // stuck. Both callbacks clear it on the main thread.
        referenceSaveInFlight = true;
        LxApiService.getInstance().setUserCustomKey(this, saveGameId, type, config,
                new LxResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void ignored) {
                        runOnMainThread(() -> {
                            referenceSaveInFlight = false;
                            // A reply that lands after the activity is closing, or after the game
                            // id has changed, must not write this layout into another game's
                            // state, so local state is left untouched.
                            if (isFinishing() || isDestroyed() || !TextUtils.equals(saveGameId,
                                    firstNonEmpty(gameId, playGameId))) {
                                return;
                            }
                            writeSavedCustomKeyboardConfig(config, keyType);
                            writeSavedCustomKeyboardType(keyType);
                            if (keyType == 1) {
                                customGamepadConfig = config;
                                panelGamepadUsingCustom = true;
                            } else {
                                customKeyboardConfig = config;
                                panelKeyboardUsingCustom = true;
                            }
                            writeReferenceLayoutUsingCustom(type, true);
                            // Key type and operation mode use different numbers: key type 1
                            // (gamepad) maps to mode 2, and key type 2 (keyboard) maps to mode 1.
                            applyPanelOperationMode(keyType == 1 ? 2 : 1, false);
                            if (gameControlSettings != null) {
                                gameControlSettings.flushSave();
                            }
                            result.complete(true, null);
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        runOnMainThread(() -> {
                            referenceSaveInFlight = false;
                            result.complete(false, message);
                        });
                    }
                });
    }

    /**
     * The incoming config is ignored here; the official layout already loaded for the type is
     * applied instead.
     */
    private void activateReferenceOfficialLayout(String type, String config,
                                                 ConsoleHost.Result result) {
        if (!"keyboard".equals(type) && !"xbox".equals(type)) {
            result.complete(false, "按键类型不正确");
            return;
        }
        String officialConfig = "xbox".equals(type) ? gamepadConfig : keyboardConfig;
        if (TextUtils.isEmpty(officialConfig) || !isEditableKeyboardConfig(officialConfig)) {
            result.complete(false, "当前游戏暂无官方默认布局");
            return;
        }
        if ("xbox".equals(type)) {
            panelGamepadUsingCustom = false;
        } else {
            panelKeyboardUsingCustom = false;
        }
        writeReferenceLayoutUsingCustom(type, false);
        writeSavedCustomKeyboardType("xbox".equals(type) ? 1 : 2);
        applyPanelOperationMode("xbox".equals(type) ? 2 : 1, false);
        if (gameControlSettings != null) {
            gameControlSettings.flushSave();
        }
        result.complete(true, null);
    }

    /**
     * Returns false without completing the result when the type is unknown or the config differs
     * from the stored custom one, so the caller can handle it another way. Returns true only after
     * the result has been completed.
     */
    private boolean activateReferenceExistingCustomLayout(String type, String config,
                                                          ConsoleHost.Result result) {
        if (!"keyboard".equals(type) && !"xbox".equals(type)) {
            return false;
        }
        String existing = "xbox".equals(type) ? customGamepadConfig : customKeyboardConfig;
        // Both sides are trimmed before comparing, so layouts that differ only in leading or
        // trailing whitespace count as the same.
        if (TextUtils.isEmpty(existing) || TextUtils.isEmpty(config)
                || !TextUtils.equals(existing.trim(), config.trim())) {
            return false;
        }
        int keyType = "xbox".equals(type) ? 1 : 2;
        if (keyType == 1) {
            panelGamepadUsingCustom = true;
        } else {
            panelKeyboardUsingCustom = true;
        }
        writeReferenceLayoutUsingCustom(type, true);
        writeSavedCustomKeyboardType(keyType);
        applyPanelOperationMode(keyType == 1 ? 2 : 1, false);
        if (gameControlSettings != null) {
            gameControlSettings.flushSave();
        }
        result.complete(true, null);
        return true;
    }

    private void showReferenceConsoleGuide() {
        ensurePlayGuideListLoaded();
        Dialog guideDialog = new Dialog(this);
        LinearLayout guideContent = new LinearLayout(this);
        guideContent.setOrientation(LinearLayout.VERTICAL);
        guideContent.setPadding(LxUi.dp(this, 14), LxUi.dp(this, 10),
                LxUi.dp(this, 14), LxUi.dp(this, 10));
        guideContent.setBackgroundColor(0xFF123556);
        TextView title = new TextView(this);
        title.setText("游戏攻略                 返回控制台");
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(16);
        title.setOnClickListener(view -> guideDialog.dismiss());
        guideContent.addView(title);
        // Temporarily move the panel's guide view into the dialog; it is put back on dismiss
        View guideView = binding.controlPanel.panelGuideScrollView;
        ViewGroup originalGuideParent = (ViewGroup) guideView.getParent();
        // The index and layout params are saved so that dismissing the dialog puts the view back
        // in the same slot with the same size.
        int originalGuideIndex = originalGuideParent.indexOfChild(guideView);
        ViewGroup.LayoutParams originalGuideParams = guideView.getLayoutParams();
        originalGuideParent.removeView(guideView);
        guideView.setVisibility(View.VISIBLE);
        // Zero height with weight 1 makes the guide fill the space left under the title.
        guideContent.addView(guideView, new LinearLayout.LayoutParams(-1, 0, 1));
        guideDialog.setContentView(guideContent);
        guideDialog.setOnDismissListener(dialog -> {
            guideContent.removeView(guideView);
            originalGuideParent.addView(guideView, originalGuideIndex, originalGuideParams);
            guideView.setVisibility(View.GONE);
        });
        guideDialog.show();
        // The size is set after show(). For example, on a 2400×1080 display the dialog becomes
        // 1560×918.
        Window window = guideDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.65f),
                    (int) (getResources().getDisplayMetrics().heightPixels * 0.85f));
        }
    }

    private View createCloudConsoleInputPanel() {
        CompatibilityInputPanel.State state = new CompatibilityInputPanel.State();
        state.gamepadSupported = panelSupportsGamepad;
        // When controls are hidden (mode 0), the panel still shows the last enabled mode as
        // selected.
        int selectedMode = panelOperationMode == 0
                ? panelLastEnabledOperationMode : panelOperationMode;
        state.gamepadSelected = selectedMode == 2;
        state.controlsVisible = panelOperationMode != 0;
        state.mouseGear = panelMouseSensitivityGear;
        state.opacity = panelKeyOpacity;
        state.mouseMode = toAtKitMouseMode(panelMouseMode);
        return new CompatibilityInputPanel(this, state, new CompatibilityInputPanel.Actions() {
            @Override public void selectGamepad(boolean gamepad) {
                applyOfficialPanelOperationMode(gamepad ? 2 : 1);
            }
            @Override public void showControls(boolean visible) {
                // Visibility goes through the control-panel switch, so the switch state follows
                // this choice.
                binding.controlPanel.panelInputSwitch.setChecked(visible);
            }
            @Override public void mouseGear(int gear) {
                applyPanelMouseSensitivityGear(gear);
            }
            @Override public void opacity(int percent) {
                applyPanelKeyOpacity(percent);
            }
            @Override public void mouseMode(int mode) {
                applyPanelMouseMode(touchModeFromAtKit(mode));
            }
            @Override public void edit() {
                cloudConsole.closePanel();
                openCustomKeyboardEditor();
            }
            @Override public void legacySettings() {
                setControlPanelVisible(true);
            }
            @Override public void recharge() {
                cloudConsole.closePanel();
                openRechargeFromPlayPanelHideQuickPayDaySpeed();
            }
            @Override public void guide() {
                cloudConsole.closePanel();
                showNewbieGuideVideo();
            }
        }, () -> {
            // Rebuilds the panel only when it is already showing; a closed panel stays closed.
            if (cloudConsole != null && cloudConsole.isPanelShowing()) {
                cloudConsole.showPanel();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (cloudConsole != null) {
            // The console runs only while the window has focus; it pauses when focus is lost, for
            // example under a dialog.
            if (hasFocus) cloudConsole.resume();
            else cloudConsole.pause();
        }
    }

    private boolean lastNavigationFromExternalControl;

    private void bindToolbar() {
        binding.exitButton.setOnClickListener(v -> showExitConfirm());
        binding.loadingCloseButton.setOnClickListener(v -> finishGame());
        binding.controlPanel.closePanelButton.setOnClickListener(v -> setControlPanelVisible(false));
        binding.controlPanel.panelBackButton.setOnClickListener(v -> setControlPanelVisible(false));
        binding.controlPanel.panelTopDismissHit.setOnClickListener(v -> setControlPanelVisible(false));
        binding.controlPanel.panelGutterDismissHit.setOnClickListener(v -> setControlPanelVisible(false));
        binding.controlPanel.panelCopyTokenButton.setOnClickListener(v -> copyPlayToken());
        binding.controlPanel.panelExitButton.setOnClickListener(v -> showExitConfirm());
        binding.controlPanel.panelRepairButton.setOnClickListener(v -> showGameRepairDialog());
        binding.controlPanel.panelNewbieGuideButton.setOnClickListener(v -> showNewbieGuideVideo());
        LxUi.load(binding.keyboardShortcut, LxUi.asset("game/keyboard_new.png"));
        binding.keyboardShortcut.setOnTouchListener(this::handleKeyboardTouch);
        binding.keyboardShortcut.setOnClickListener(v -> toggleKeyboard());
        binding.controlPanel.rechargeButton.setOnClickListener(v -> openRechargeFromPlayPanelHideQuickPayDaySpeed());

        // 设置按钮与 WiFi 区域点击切换控制面板，触摸交由浮动工具栏处理拖动
        binding.settingsButton.setOnClickListener(v -> toggleControlPanel());
        binding.settingsWifiGroup.setOnClickListener(v -> toggleControlPanel());
        binding.floatingToolbar.setOnTouchListener(this::handleFloatingToolbarTouch);
        // Touches on these children are sent to the toolbar's handler, so the whole toolbar can be
        // dragged from them while their click listeners still toggle the panel.
        binding.settingsWifiGroup.setOnTouchListener((v, event) ->
                handleFloatingToolbarTouch(binding.floatingToolbar, event));
        binding.settingsButton.setOnTouchListener((v, event) ->
                handleFloatingToolbarTouch(binding.floatingToolbar, event));
        binding.remainingTimeRechargeButton.setOnClickListener(v -> openRechargeFromPlayPanelHideQuickPayDaySpeed());
        binding.fiveMinuteRechargeButton.setOnClickListener(v -> openRechargeFromPlayPanelHideQuickPayDaySpeed());
        // The flag records that the reminder was closed by hand.
        binding.fiveMinuteCloseButton.setOnClickListener(v -> {
            fiveMinuteReminderDismissed = true;
            binding.fiveMinutePanel.setVisibility(View.GONE);
        });
    }

    private void applyLandscapeSafeAreas() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (view, insets) -> {
            // Margins avoid the display cutout and the mandatory gesture areas. System bar insets
            // are not included.
            Insets safe = insets.getInsets(WindowInsetsCompat.Type.displayCutout()
                    | WindowInsetsCompat.Type.mandatorySystemGestures());
            setSafeMargins(binding.exitButton, safe.left + LxUi.dp(this, 12),
                    safe.top + LxUi.dp(this, 8), 0, 0);
            setSafeMargins(binding.floatingToolbar, 0, safe.top + LxUi.dp(this, 4),
                    safe.right + LxUi.dp(this, 4), 0);
            setSafeMargins(binding.keyboardShortcut, safe.left + LxUi.dp(this, 8), 0, 0,
                    safe.bottom + LxUi.dp(this, 8));
            binding.controlPanel.getRoot().setPadding(safe.left, safe.top, safe.right, safe.bottom);
            if (cloudConsole != null) {
                cloudConsole.setSafeInsets(safe.left, safe.top, safe.right, safe.bottom);
            }
            binding.embeddedGfQueuePanel.getRoot().setPadding(0, 0, 0, 0);
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        // Requests a pass now so the margins are applied without waiting for the next insets
        // change.
        ViewCompat.requestApplyInsets(binding.getRoot());
    }

    private void setSafeMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams raw = view.getLayoutParams();
        // A view whose params have no margins is left unchanged.
        if (!(raw instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) raw;
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    private void bindBack() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // While this flag is set, back presses are swallowed before the console or panel
                // can see them.
                if (lastNavigationFromExternalControl) {
                    return;
                }
                // The cloud console gets the first chance to handle back, then the control panel.
                if (cloudConsole != null && cloudConsole.handleBack()) {
                    return;
                }
                // When nothing above handles back, the press is consumed and does nothing. This
                // callback is always enabled, so back never finishes the activity; leaving the
                // game goes through the exit buttons.
                if (controlPanelVisible) {
                    setControlPanelVisible(false);
                    return;
                }
            }
        });
    }
}
