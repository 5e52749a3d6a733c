package com.braberio.open.lx.ui;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxNativePlayBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.google.android.material.slider.Slider;
import com.media.atkit.AtKit;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.listeners.AnTongPlayerListener;
import com.media.atkit.widgets.AnTongVideoView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Landscape play screen for a game stream. The side control panel is driven by the panel* fields,
 * and on-screen keys are pushed to PriviLioSdk's video view. panelOperationMode uses 0 for no
 * on-screen keys, 1 for keyboard and 2 for gamepad.
 */
public class LxNativePlayActivity extends AppCompatActivity implements AnTongPlayerListener {
    private ActivityLxNativePlayBinding binding;
    private String gameId;
    private String playGameId;
    private String gamepadConfig;
    private String keyboardConfig;
    private String customKeyboardConfig;
    private String customGamepadConfig;
    private boolean panelFullscreenEnabled;
    private boolean systemKeyboardEnabled;
    private boolean panelControlRendering;
    private boolean panelTouchFeedbackEnabled = true;
    private int panelMouseSensitivityGear = 10;
    private int panelVolumePercent = 100;
    private boolean panelSupportsGamepad = true;
    private boolean gameControlSettingsRequested;
    private int panelOperationMode = 2;
    /**
     * Only ever assigned a non-zero mode, so turning the input switch back on can restore it.
     */
    private int panelLastEnabledOperationMode = 2; // 上次开启时的具体模式
    private TouchMode panelMouseMode = TouchMode.TOUCH_MODE_MOUSE;
    private boolean panelKeyboardUsingCustom;
    private boolean panelGamepadUsingCustom;
    private boolean panelGameFullscreenEnabled;
    private int panelKeyOpacity = 85; // 键位透明度，单位为百分比



    /**
     * Render calls set widget state while panelControlRendering is true, so they run before the
     * listeners are attached without side effects. Every listener below returns early while that
     * flag is set.
     */
    private void initializePanelControls() {
        panelTouchFeedbackEnabled = readTouchFeedbackEnabled();
        panelMouseSensitivityGear = clampMouseSensitivityGear(readMouseSensitivityGear());
        // When game control settings were requested, the volume is left at its current value
        // instead of being read from the device.
        if (!gameControlSettingsRequested) {
            panelVolumePercent = readCurrentVolumePercent();
        }
        panelOperationMode = resolveDefaultEnabledOperationMode();
        panelLastEnabledOperationMode = panelOperationMode;
        panelMouseMode = TouchMode.TOUCH_MODE_MOUSE; // 默认滑动屏幕
        renderPanelRemainingTimeFallback();
        // 渲染横屏游戏攻略列表
        renderPlayGuideTabState();
        renderPlayGuideList();
        renderPlayQualityState();
        renderPanelZoomState();
        renderPanelVolumeState();
        renderPanelOperationModeState();
        renderPanelMouseModeState();
        renderPanelInputSwitchState();
        renderPanelTouchFeedbackState();
        renderPanelFullscreenState();
        renderPanelKeyOpacityState();
        // 横屏攻略 / 操作设置 Tab 切换
        binding.controlPanel.panelGuideTabButton.setOnClickListener(view -> switchToGuideTab());
        binding.controlPanel.panelSaveTabButton.setOnClickListener(view -> switchToSettingsTab());
        // 分辨率切换
        binding.controlPanel.panelQualityStandardButton.setOnClickListener(view -> applyPlayQuality(2));
        binding.controlPanel.panelQualityHighButton.setOnClickListener(view -> applyPlayQuality(3));
        binding.controlPanel.panelQualitySmoothButton.setOnClickListener(view -> applyPlayQuality(4));
        binding.controlPanel.panelQualityBlueButton.setOnClickListener(view -> applyPlayQuality(1));
        binding.controlPanel.panelInputSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (panelControlRendering) {
                return;
            }
            if (isChecked) {
                // A stored 0 would re-enable "no keys", so fall back to the default enabled mode.
                int restoreMode = panelLastEnabledOperationMode == 0 
                        ? resolveDefaultEnabledOperationMode()
                        : panelLastEnabledOperationMode;
                applyPanelOperationMode(restoreMode, true);
            } else {
                applyPanelOperationMode(0, true);
            }
        });
        binding.controlPanel.panelOperationGamepadButton.setOnClickListener(view -> applyOfficialPanelOperationMode(2));
        binding.controlPanel.panelOperationKeyboardButton.setOnClickListener(view -> applyOfficialPanelOperationMode(1));
        binding.controlPanel.panelOperationCustomButton.setOnClickListener(view -> openCustomKeyboardEditor()); // 进入键位自定义页面
        binding.controlPanel.panelResetDefaultButton.setOnClickListener(view -> handleResetDefaultKey());
        
        // 操作设置：点击反馈、全屏游戏
        binding.controlPanel.panelSettingsTouchFeedbackSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (panelControlRendering) return;
            panelTouchFeedbackEnabled = isChecked;
            saveTouchFeedback(isChecked);
            applyInteractivePanelSettings(PriviLioSdk.INSTANCE.getPriviLioVideoView());
            renderPanelTouchFeedbackState();
            scheduleGameControlSave();
        });
        
        // 隐藏系统全屏开关所在的行
        ((View) binding.controlPanel.panelSettingsFullscreenSwitch.getParent()).setVisibility(View.GONE);
        binding.controlPanel.panelSettingsGameFullscreenSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (panelControlRendering) return;
            setPanelGameFullscreenEnabled(isChecked);
        });

        // 鼠标设置：滑动屏幕滑块调节速度
        binding.controlPanel.panelZoomIncreaseButton.setOnClickListener(view ->
                applyPanelMouseSensitivityGear(panelMouseSensitivityGear + 1));
        binding.controlPanel.panelZoomDecreaseButton.setOnClickListener(view ->
                applyPanelMouseSensitivityGear(panelMouseSensitivityGear - 1));
        binding.controlPanel.panelZoomSeek.setValueTo(100);
        // fromUser filters out the callback fired by renderPanelZoomState's setValue.
        binding.controlPanel.panelZoomSeek.addOnChangeListener((Slider.OnChangeListener) (slider, value, fromUser) -> {
            if (panelControlRendering || !fromUser) {
                return;
            }
            applyPanelMouseSensitivityGear(Math.round(value));
        });

        // 调节音量
        binding.controlPanel.panelVolumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (panelControlRendering || !fromUser) return;
                // Volume is applied on every drag step but only saved once, when tracking stops.
                applyPanelVolume(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                scheduleGameControlSave();
            }
        });

        // 键位透明度
        binding.controlPanel.panelKeyOpacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (panelControlRendering || !fromUser) return;
                applyPanelKeyOpacity(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                scheduleGameControlSave();
            }
        });

        // 滑动屏幕
        binding.controlPanel.panelMouseSlideButton.setOnClickListener(view -> applyPanelMouseMode(TouchMode.TOUCH_MODE_MOUSE));
        // 点击屏幕
        binding.controlPanel.panelMouseTouchButton.setOnClickListener(view -> applyPanelMouseMode(TouchMode.TOUCH_MODE_SCREEN));
        // 禁用鼠标
        binding.controlPanel.panelMouseDisabledButton.setOnClickListener(view -> applyPanelMouseMode(TouchMode.TOUCH_MODE_NONE));
        binding.controlPanel.panelSystemKeyboardSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (panelControlRendering) {
                return;
            }
            systemKeyboardEnabled = isChecked;
            getSharedPreferences("system_keyboard", MODE_PRIVATE)
                    .edit()
                    .putBoolean("enabled", isChecked)
                    .apply();
            scheduleGameControlSave();
        });
        // Posted so these run after the current layout pass. switchToSettingsTab therefore wins
        // over the guide tab state rendered above.
        binding.getRoot().post(this::syncPanelFullscreenStateFromSystem);
        binding.getRoot().post(this::switchToSettingsTab);
    }

    private void bindPanelStaticAssets() {
        LxUi.load(binding.settingsButton, LxUi.asset("game/icon-setting.png"));
        LxUi.load(binding.brandIcon, LxUi.asset("logo.png"));
        LxUi.load(binding.controlPanel.panelBackButton, LxUi.asset("general/back.png"));
        LxUi.load(binding.controlPanel.panelCopyTokenButton, LxUi.asset("general/copy.png"));
        // SRC_IN keeps the icon's alpha shape and replaces its colour with the primary text
        // colour.
        binding.controlPanel.panelCopyTokenButton.setColorFilter(
                ContextCompat.getColor(this, R.color.lx_text_primary),
                PorterDuff.Mode.SRC_IN);
        LxUi.load(binding.controlPanel.panelExitActionIcon, LxUi.asset("savefile/tcyx.png"));
        LxUi.load(binding.controlPanel.panelRepairActionIcon, LxUi.asset("game/repair_game.png"));
        LxUi.load(binding.controlPanel.panelNewbieGuideActionIcon, LxUi.asset("game/tips.png"));
        LxUi.load(binding.controlPanel.panelZoomIncreaseButton, LxUi.asset("savefile/jia.png"));
        LxUi.load(binding.controlPanel.panelZoomDecreaseButton, LxUi.asset("savefile/jian.png"));
        LxUi.load(binding.controlPanel.panelZoomIcon, LxUi.asset("savefile/sb.png"));
        LxUi.load(binding.controlPanel.panelOperationGamepadIcon, LxUi.asset("savefile/gfsb.png"));
        LxUi.load(binding.controlPanel.panelOperationKeyboardIcon, LxUi.asset("savefile/gfjs.gif"));
        LxUi.load(binding.controlPanel.panelOperationCustomIcon, LxUi.asset("savefile/zdy.png"));
        LxUi.load(binding.controlPanel.panelMouseSlideIcon, LxUi.asset("savefile/sbhp.gif"));
        LxUi.load(binding.controlPanel.panelMouseTouchIcon, LxUi.asset("savefile/jbck.gif"));
        LxUi.load(binding.controlPanel.panelMouseDisabledIcon, LxUi.asset("savefile/jysb.gif"));
    }


    /**
     * Each render* method wraps its widget updates in panelControlRendering. Widget callbacks
     * fired by setChecked, setValue or setProgress are then ignored instead of being treated as
     * user edits.
     */
    private void renderPanelInputSwitchState() {
        panelControlRendering = true;
        // 使用屏幕键位
        binding.controlPanel.panelInputSwitch.setChecked(panelOperationMode != 0);
        panelControlRendering = false;
    }

    private void renderPanelTouchFeedbackState() {
        panelControlRendering = true;
        // 点击反馈
        binding.controlPanel.panelSettingsTouchFeedbackSwitch.setChecked(panelTouchFeedbackEnabled);
        panelControlRendering = false;
    }

    private void renderPanelZoomState() {
        panelControlRendering = true;
        binding.controlPanel.panelZoomSeek.setValue(clampMouseSensitivityGear(panelMouseSensitivityGear));
        panelControlRendering = false;
        // Outside the flag because a TextView has no change listener. At the default gear 10 this
        // shows 50%.
        binding.controlPanel.panelZoomValueText.setText(mouseSensitivityGearToPercent(panelMouseSensitivityGear) + "%");
    }

    private void renderPanelVolumeState() {
        panelControlRendering = true;
        binding.controlPanel.panelVolumeSeek.setProgress(Math.max(0, Math.min(100, panelVolumePercent)));
        panelControlRendering = false;
        // 音量
        binding.controlPanel.panelVolumeValueText.setText(Math.max(0, Math.min(100, panelVolumePercent)) + "%");
    }

    private void renderPanelFullscreenState() {
        panelControlRendering = true;
        // 系统全屏
        binding.controlPanel.panelSettingsFullscreenSwitch.setChecked(panelFullscreenEnabled);
        panelControlRendering = false;
    }

    private void renderPanelGameFullscreenState() {
        panelControlRendering = true;
        binding.controlPanel.panelSettingsGameFullscreenSwitch.setChecked(panelGameFullscreenEnabled);
        panelControlRendering = false;
    }

    private void renderPanelKeyOpacityState() {
        panelControlRendering = true;
        binding.controlPanel.panelKeyOpacitySeek.setProgress(Math.max(0, Math.min(90, panelKeyOpacity)));
        panelControlRendering = false;
        binding.controlPanel.panelKeyOpacityValueText.setText(Math.max(0, Math.min(100, panelKeyOpacity)) + "%");
    }

    /**
     * 图层透明度：修改 layoutConfig 中每个控件的 style.opacity，再写回服务器（setUserCustomKey）。
     * 根控件和嵌套 children 均需递归设置。
     */
    private void applyPanelKeyOpacity(int opacity) {
        // Clamped to 0..100. The stored value, not the raw seek progress, drives the alpha (e.g.
        // 85 becomes 0.85f).
        panelKeyOpacity = Math.max(0, Math.min(100, opacity));
        renderPanelKeyOpacityState();
        
        // 获取当前实际生效的配置
        String config = resolveCurrentLayoutConfig();
        // Mode 0 yields an empty config. Every early return still schedules the panel save, so the
        // new percentage is kept even when no layout changes.
        if (TextUtils.isEmpty(config)) {
            Log.w("LxNativePlayActivity", "applyPanelKeyOpacity: no layout config found");
            scheduleGameControlSave();
            return;
        }
        
        // xbox 是字面量，无法修改透明度
        if ("xbox".equals(config.trim())) {
            Log.w("LxNativePlayActivity", "applyPanelKeyOpacity: config is literal 'xbox', cannot modify opacity");
            scheduleGameControlSave();
            return;
        }
        
        // 解析为 JSONObject 以遍历所有控件设置 opacity
        if (!config.trim().startsWith("{")) {
            Log.w("LxNativePlayActivity", "applyPanelKeyOpacity: config is not a JSON object, cannot modify opacity");
            scheduleGameControlSave();
            return;
        }

        try {
            JSONObject layout = new JSONObject(config);
            float alpha = panelKeyOpacity / 100f;
            // If any control item is not a JSON object, getJSONObject throws mid-walk. The catch
            // below then skips the local update, upload and input resend, so a half-edited layout
            // is never applied.
            setOpacityOnAllControls(layout, alpha);
            
            String updatedConfig = layout.toString();
            String keyType = resolveCurrentKeyType();
            
            // 1. 更新本地运行时配置，立即生效
            updateLocalLayoutConfig(updatedConfig);

            // 2. 提交到服务器持久化
            String uploadGameId = TextUtils.isEmpty(gameId) ? playGameId : gameId;
            LxApiService.getInstance().setUserCustomKey(this, uploadGameId, keyType, updatedConfig, new LxResultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    Log.d("LxNativePlayActivity", "applyPanelKeyOpacity: setUserCustomKey success");
                }

                @Override
                public void onFailure(String message) {
                    Log.w("LxNativePlayActivity", "applyPanelKeyOpacity: setUserCustomKey failed: " + message);
                }
            });

            // 3. 发送输入配置
            AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
            if (videoView != null) {
                // Resent so the running stream picks up the new opacity immediately.
                applyReferenceInput(videoView, updatedConfig, panelOperationMode);
            }
        } catch (JSONException e) {
            Log.w("LxNativePlayActivity", "applyPanelKeyOpacity: JSON parse error", e);
        }
        scheduleGameControlSave();
    }

    /**
     * 遍历 layoutConfig JSON 树，将每个控件的 style.opacity 设为指定值。
     * 包括根控件及 children 嵌套控件。
     */
    private void setOpacityOnAllControls(JSONObject layout, float opacity) throws JSONException {
        if (!layout.has("controlSets")) {
            return;
        }
        JSONObject controlSets = layout.getJSONObject("controlSets");
        // names() returns null for an empty controlSets object.
        JSONArray names = controlSets.names();
        if (names == null) {
            return;
        }
        for (int i = 0; i < names.length(); i++) {
            String setName = names.getString(i);
            // Entries whose value is not an array are skipped.
            JSONArray items = controlSets.optJSONArray(setName);
            if (items != null) {
                walkControls(items, opacity);
            }
        }
    }

    /** 递归遍历 controls 数组，设置每个控件 style.opacity；若控件有 children 则继续递归。 */
    private void walkControls(JSONArray items, float opacity) throws JSONException {
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject style = item.optJSONObject("style");
            // Controls without a style object get one, so every control ends up with an explicit
            // opacity.
            if (style == null) {
                style = new JSONObject();
                item.put("style", style);
            }
            style.put("opacity", opacity);
            if (item.has("children")) {
                JSONArray children = item.optJSONArray("children");
                if (children != null) {
                    walkControls(children, opacity);
                }
            }
        }
    }

    /**
     * Mode 0, or any other value, has no layout and returns "", which callers treat as nothing to
     * edit.
     */
    private String resolveCurrentLayoutConfig() {
        if (panelOperationMode == 2) {
            return resolveGamepadConfig();
        } else if (panelOperationMode == 1) {
            return resolveKeyboardConfig();
        }
        return "";
    }

    private String resolveCurrentKeyType() {
        // Any mode other than 2 maps to "keyboard". Callers only reach this after a non-empty
        // layout, i.e. with mode 1 or 2.
        return panelOperationMode == 2 ? "xbox" : "keyboard";
    }

    /**
     * The first edit switches the session to the custom layout and stores the edited config as
     * both base and custom. Later edits only replace the custom copy.
     */
    private void updateLocalLayoutConfig(String config) {
        String keyType = resolveCurrentKeyType();
        if ("xbox".equals(keyType)) {
            // 手柄模式：修改后的配置记为本会话的自定义配置
            if (panelGamepadUsingCustom) {
                customGamepadConfig = config;
            } else {
                gamepadConfig = config;
                panelGamepadUsingCustom = true;
                customGamepadConfig = config;
            }
            PriviLioSdk.INSTANCE.setGamepadConfig(config);
        } else {
            if (panelKeyboardUsingCustom) {
                customKeyboardConfig = config;
            } else {
                keyboardConfig = config;
                panelKeyboardUsingCustom = true;
                customKeyboardConfig = config;
            }
            PriviLioSdk.INSTANCE.setKeyboardConfig(config);
        }
    }

    private void renderPanelOperationModeState() {
        // 根据是否支持手柄，显示/隐藏“官方手柄模式”
        binding.controlPanel.panelOperationGamepadButton.setVisibility(panelSupportsGamepad ? View.VISIBLE : View.GONE);
        
        // UI 联动逻辑：
        // 1. gamepadActive 仅在 panelOperationMode 为 2 时高亮
        // 2. keyboardActive 仅在 panelOperationMode 为 1 时高亮
        // 3. customActive 始终为 false，因为它是一个动作按钮而非持久状态
        boolean gamepadActive = panelOperationMode == 2;
        boolean keyboardActive = panelOperationMode == 1;
        boolean customActive = false; // “自定义键位”不作为持久开关状态显示在 UI 上

        renderPanelCardState(binding.controlPanel.panelOperationGamepadButton, binding.controlPanel.panelOperationGamepadIcon, gamepadActive, "savefile/gfsb.png");
        renderPanelCardState(binding.controlPanel.panelOperationKeyboardButton, binding.controlPanel.panelOperationKeyboardIcon, keyboardActive, "savefile/gfjs.gif");
        renderPanelCardState(binding.controlPanel.panelOperationCustomButton, binding.controlPanel.panelOperationCustomIcon, customActive, "savefile/zdy.png");
        
        // 处于“无操作”模式时，降低未选中卡片容器的不透明度
        float containerAlpha = (panelOperationMode == 0) ? 0.82f : 1.0f;
        if (!gamepadActive) binding.controlPanel.panelOperationGamepadButton.setAlpha(containerAlpha);
        if (!keyboardActive) binding.controlPanel.panelOperationKeyboardButton.setAlpha(containerAlpha);
        // 自定义键位卡片始终保持 1.0 不透明
        binding.controlPanel.panelOperationCustomButton.setAlpha(1.0f);
    }

    private void renderPanelMouseModeState() {
        renderPanelCardState(binding.controlPanel.panelMouseSlideButton, binding.controlPanel.panelMouseSlideIcon, panelMouseMode == TouchMode.TOUCH_MODE_MOUSE, "savefile/sbhp.gif");
        renderPanelCardState(binding.controlPanel.panelMouseTouchButton, binding.controlPanel.panelMouseTouchIcon, panelMouseMode == TouchMode.TOUCH_MODE_SCREEN, "savefile/jbck.gif");
        renderPanelCardState(binding.controlPanel.panelMouseDisabledButton, binding.controlPanel.panelMouseDisabledIcon, panelMouseMode == TouchMode.TOUCH_MODE_NONE, "savefile/jysb.gif");
    }

    /**
     * Always resets alpha and reloads the icon; callers that want dimming apply it afterwards.
     */
    private void renderPanelCardState(View container, ImageView icon, boolean active, String asset) {
        if (active) {
            container.setBackgroundResource(R.drawable.lx_bg_play_control_button_active);
        } else {
            container.setBackground(null);
        }
        container.setAlpha(1.0f);
        LxUi.load(icon, LxUi.asset(asset));
    }

    private int mouseSensitivityGearToPercent(int gear) {
        // Five percent per gear, computed on the clamped gear.
        return clampMouseSensitivityGear(gear) * 5;
    }


    private void applyPanelMouseSensitivityGear(int gear) {
        panelMouseSensitivityGear = clampMouseSensitivityGear(gear);
        saveMouseSensitivityGear(panelMouseSensitivityGear);
        renderPanelZoomState();
        applyInteractivePanelSettings(PriviLioSdk.INSTANCE.getPriviLioVideoView());
        scheduleGameControlSave();
    }

    private void applyPanelMouseMode(TouchMode mode) {
        panelMouseMode = mode;
        renderPanelMouseModeState();
        // AtKit and the video view are updated separately. An AtKit failure is caught, so
        // setTouchMode below still runs.
        syncAtKitMouseMode(mode);
        AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        if (videoView != null) {
            videoView.setTouchMode(mode);
        }
        scheduleGameControlSave();
    }

    /** 把鼠标模式直接同步到 AtKit，失败时只记录日志。 */
    private void syncAtKitMouseMode(TouchMode mode) {
        // Throwable is caught so errors from AtKit do not escape into the click handler.
        try {
            AtKit.setMouseMode(toAtKitMouseMode(mode));
        } catch (Throwable t) {
            Log.w("LxNativePlayActivity", "syncAtKitMouseMode failed mode=" + mode, t);
        }
    }

    /**
     * Mouse maps to 1, screen to 2, none to 4. Any other mode falls back to 2 (screen).
     */
    private static int toAtKitMouseMode(TouchMode mode) {
        if (mode == TouchMode.TOUCH_MODE_MOUSE) return 1;
        if (mode == TouchMode.TOUCH_MODE_SCREEN) return 2;
        if (mode == TouchMode.TOUCH_MODE_NONE) return 4;
        return 2;
    }

    /**
     * Not a strict inverse of toAtKitMouseMode: 1 and any unknown value map to TOUCH_MODE_MOUSE.
     */
    private static TouchMode touchModeFromAtKit(int mode) {
        if (mode == 2) return TouchMode.TOUCH_MODE_SCREEN;
        if (mode == 4) return TouchMode.TOUCH_MODE_NONE;
        return TouchMode.TOUCH_MODE_MOUSE;
    }


    private void applyOfficialPanelOperationMode(int mode) {
        applyPanelOperationMode(mode, true);
    }

}
