package com.braberio.open.lx.ui;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxNativePlayBinding;
import com.braberio.open.databinding.DialogLxConfirmActionBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxGameControlSettings;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNativePlayHelper;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxSessionBridge;
import com.braberio.open.lx.core.LxSessionStore;
import com.braberio.open.lx.core.LxUi;
import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.braberio.watermelon.core.common.manage.MouseSensitivityManage;
import com.braberio.watermelon.core.common.manage.TouchFeedbackManage;
import com.braberio.watermelon.core.model.game.SignInfo;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.listeners.AnTongPlayerListener;
import com.media.atkit.widgets.AnTongVideoView;
import com.media.sdk.webrtc.RendererCommon;
import org.json.JSONException;
import org.json.JSONObject;

public class LxNativePlayActivity extends AppCompatActivity implements AnTongPlayerListener {

    private boolean applyingPersistedGameControlSettings;
    private ActivityLxNativePlayBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String gameId;
    private String playGameId;
    private int entryMode;
    private LxGameControlSettings gameControlSettings;
    private int resolutionId = 2;
    private boolean playerReady;
    private boolean restarting;
    private boolean queueAllocationCompleted;
    /**
     * Async callbacks in requestGameSign and startPlayer capture this value and pass it to
     * isCurrentPlaySession, so results that arrive for an earlier session are logged and dropped.
     */
    private int playSessionGeneration = 0;
    private boolean keyboardVisible;
    private boolean panelControlRendering;
    private boolean panelKeyboardUsingCustom;
    private boolean panelGamepadUsingCustom;
    private String customKeyboardConfig = null;
    private String customGamepadConfig = null;
    private String playToken = "";
    private boolean panelFullscreenEnabled;
    private boolean panelGameFullscreenEnabled;
    private boolean panelTouchFeedbackEnabled = true;
    private int panelMouseSensitivityGear = 10;
    private boolean panelSupportsGamepad = true;
    private int panelOperationMode = 2;
    private int panelLastEnabledOperationMode = 2;
    private TouchMode panelMouseMode = TouchMode.TOUCH_MODE_MOUSE;
    private int panelVolumePercent = 100;
    private View zuhaoRootView;
    private View zuhaoMiniTab;
    private int panelKeyOpacity = 85;
    private boolean zuhaoLoginVisible;
    private boolean systemKeyboardEnabled;

    /**
     * When enabled, system bars are hidden and a swipe shows them only briefly.
     */
    private void setPanelFullscreenEnabled(boolean enabled) {
        panelFullscreenEnabled = enabled;
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (controller != null) {
            if (enabled) {
                controller.hide(WindowInsetsCompat.Type.systemBars());
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            } else {
                controller.show(WindowInsetsCompat.Type.systemBars());
            }
        }
        renderPanelFullscreenState();
    }

    /**
     * Enabling first fetches config to show an optional confirmation popup. Disabling applies
     * immediately with no popup.
     */
    private void setPanelGameFullscreenEnabled(boolean enabled) {
        if (enabled) {
            LxApiService.getInstance().getConfig(this, new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    // A null config or an empty popup text enables fullscreen directly. A failed
                    // config request enables it as well, without a popup.
                    String popupText = data == null ? "" : data.optString("gameFullScreenPopup", "");
                    if (!TextUtils.isEmpty(popupText)) {
                        runOnMainThread(() -> showGameFullScreenPopupDialog(popupText));
                    } else {
                        runOnMainThread(() -> applyGameFullscreenEnabled(true));
                    }
                }
                @Override
                public void onFailure(String message) {
                    runOnMainThread(() -> applyGameFullscreenEnabled(true));
                }
            });
        } else {
            applyGameFullscreenEnabled(false);
        }
    }

    private void showGameFullScreenPopupDialog(String text) {
        // Shown from an async callback, so it is skipped if the activity is already going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        DialogLxConfirmActionBinding dialogBinding = DialogLxConfirmActionBinding.inflate(getLayoutInflater());
        dialogBinding.dialogTitleText.setText("提示");
        dialogBinding.dialogMessageText.setText(text);
        dialogBinding.dialogCancelButton.setText("取消");
        dialogBinding.dialogConfirmButton.setText("确认");
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setView(dialogBinding.getRoot())
                .setCancelable(false)
                .create();
        // Cancel leaves panelGameFullscreenEnabled untouched and re-renders so the panel shows the
        // unchanged state.
        dialogBinding.dialogCancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            renderPanelGameFullscreenState();
        });
        dialogBinding.dialogConfirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            applyGameFullscreenEnabled(true);
        });
        dialog.show();
        applyExitConfirmDialogWindow(dialog);
    }

    private void applyGameFullscreenEnabled(boolean enabled) {
        panelGameFullscreenEnabled = enabled;
        AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        if (videoView != null) {
            if (enabled) {
                // BALANCED scaling fills more of the screen than FIT, which keeps the whole frame
                // inside the view.
                videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
            } else {
                videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            }
        }
        renderPanelGameFullscreenState();
        // The choice is saved per game under fullscreen_game. A save failure is only logged and
        // the local state is kept.
        saveGameFullscreenSetting(enabled);
    }

    private void saveGameFullscreenSetting(boolean enabled) {
        try {
            JSONObject control = new JSONObject();
            control.put("fullscreen_game", enabled);
            LxApiService.getInstance().saveControl(this, gameId, control, new LxResultCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    Log.d("LxNativePlayActivity", "fullscreen_game saved: " + enabled);
                }
                @Override
                public void onFailure(String message) {
                    Log.w("LxNativePlayActivity", "fullscreen_game save failed: " + message);
                }
            });
        } catch (JSONException e) {
            Log.w("LxNativePlayActivity", "fullscreen_game save JSON error", e);
        }
    }

    /**
     * If the manager throws, these readers fall back to true and gear 10, matching the field
     * defaults. The savers swallow errors.
     */
    private boolean readTouchFeedbackEnabled() {
        try {
            return TouchFeedbackManage.INSTANCE.isTouchFeedbackEnabled();
        } catch (Throwable ignored) {
            return true;
        }
    }

    private void saveTouchFeedback(boolean enabled) {
        try {
            TouchFeedbackManage.INSTANCE.saveTouchFeedback(enabled);
        } catch (Throwable ignored) {
        }
    }

    private int readMouseSensitivityGear() {
        try {
            return MouseSensitivityManage.INSTANCE.getMouseSensitivityGear();
        } catch (Throwable ignored) {
            return 10;
        }
    }

    private void saveMouseSensitivityGear(int gear) {
        try {
            MouseSensitivityManage.INSTANCE.saveMouseSensitivityGear(gear);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Keeps the gear within 0..100, e.g. 150 becomes 100 and -5 becomes 0.
     */
    private int clampMouseSensitivityGear(int gear) {
        return Math.max(0, Math.min(gear, 100));
    }

    private void scheduleGameControlSave() {
        // Restoring or re-rendering panel state sets these flags, so changes made while applying
        // saved values are not saved again.
        if (applyingPersistedGameControlSettings || panelControlRendering) {
            return;
        }
        if (gameControlSettings != null) {
            gameControlSettings.scheduleSave();
        }
    }

    /**
     * Snapshot of the current panel state in the builder's format, with fullscreen_game and
     * system_keyboard added on top.
     */
    private JSONObject captureGameControlSettings() {
        JSONObject settings = LxGameControlSettings.buildSettingsJson(
                panelOperationMode,
                panelLastEnabledOperationMode,
                0,
                1,
                2,
                panelKeyboardUsingCustom,
                panelGamepadUsingCustom,
                toAtKitMouseMode(panelMouseMode),
                panelMouseSensitivityGear,
                panelVolumePercent,
                resolutionId,
                4,
                2,
                3,
                1,
                panelTouchFeedbackEnabled,
                100,
                panelKeyOpacity);
        try {
            settings.put("fullscreen_game", panelGameFullscreenEnabled);
        } catch (JSONException ignored) {}
        try {
            // Stored as 1/0 rather than a boolean. applyPersistedGameControlSettings treats only 1
            // as enabled.
            settings.put("system_keyboard", systemKeyboardEnabled ? 1 : 0);
        } catch (JSONException ignored) {}
        return settings;
    }

    /**
     * Restores saved control settings into panel fields and rendering. When applyToSdk is true,
     * they are also pushed to the live video view.
     */
    private void applyPersistedGameControlSettings(JSONObject settings, boolean applyToSdk) {
        // Both flags stay set for the whole restore and are cleared in the finally block, even if
        // parsing or rendering throws.
        applyingPersistedGameControlSettings = true;
        panelControlRendering = true;
        try {
            LxGameControlSettings.ParsedSettings parsed = LxGameControlSettings.parseSettings(
                    settings,
                    resolveDefaultEnabledOperationMode(),
                    1,
                    2,
                    4,
                    3,
                    1,
                    2,
                    1,
                    panelMouseSensitivityGear,
                    panelVolumePercent,
                    100);

            Boolean savedGamepadChoice = readReferenceLayoutUsingCustom("xbox");
            Boolean savedKeyboardChoice = readReferenceLayoutUsingCustom("keyboard");
            // A custom layout is used only when its config is editable. With no saved choice it
            // follows editability alone, and a saved true still needs an editable config.
            panelGamepadUsingCustom = savedGamepadChoice == null
                    ? isEditableKeyboardConfig(customGamepadConfig)
                    : savedGamepadChoice && isEditableKeyboardConfig(customGamepadConfig);
            panelKeyboardUsingCustom = savedKeyboardChoice == null
                    ? isEditableKeyboardConfig(customKeyboardConfig)
                    : savedKeyboardChoice && isEditableKeyboardConfig(customKeyboardConfig);

            panelMouseMode = touchModeFromAtKit(parsed.mouseMode);
            panelMouseSensitivityGear = clampMouseSensitivityGear(parsed.sensitivityGear);
            panelTouchFeedbackEnabled = parsed.vibration;
            resolutionId = parsed.resolutionId;
            // keyOpacity is read straight from the JSON rather than from parsed. A missing key
            // keeps the current value, and the result is clamped to 0..100, so 140 becomes 100.
            panelKeyOpacity = Math.max(0, Math.min(100, settings.optInt("keyOpacity", panelKeyOpacity)));
            panelOperationMode = parsed.operationMode;
            // Mode 2 is downgraded to 1 when this game has no gamepad support.
            if (panelOperationMode == 2 && !panelSupportsGamepad) {
                panelOperationMode = 1;
            }
            // Mode 0 is never recorded as the last enabled mode, so leaving mode 0 can restore the
            // mode used before it.
            if (panelOperationMode != 0) {
                panelLastEnabledOperationMode = panelOperationMode;
            }

            // Overwritten only when the key is present, so older saved settings keep the current
            // value.
            if (settings.has("fullscreen_game")) {
                panelGameFullscreenEnabled = settings.optBoolean("fullscreen_game", false);
            }
            if (settings.has("system_keyboard")) {
                systemKeyboardEnabled = settings.optInt("system_keyboard", 0) == 1;
                // Mirrored into shared preferences because toggleKeyboard reads the flag from
                // there rather than from the field.
                getSharedPreferences("system_keyboard", MODE_PRIVATE)
                        .edit()
                        .putBoolean("enabled", systemKeyboardEnabled)
                        .apply();
                panelControlRendering = true;
                binding.controlPanel.panelSystemKeyboardSwitch.setChecked(systemKeyboardEnabled);
                panelControlRendering = false;
            }

            saveMouseSensitivityGear(panelMouseSensitivityGear);
            saveTouchFeedback(panelTouchFeedbackEnabled);
            applyPanelVolume(parsed.volumePercent);
            renderPanelZoomState();
            renderPanelFullscreenState();
            renderPanelGameFullscreenState();
            renderPanelMouseModeState();
            renderPanelTouchFeedbackState();
            renderPlayQualityState();
            renderPanelOperationModeState();
            renderPanelInputSwitchState();
            renderPanelKeyOpacityState();

            if (applyToSdk) {
                AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
                applyInteractivePanelSettings(videoView);
                // SDK mode and resolution calls are made only once the player is ready and a video
                // view exists. A resolutionId of 0 or less leaves the resolution unchanged.
                if (playerReady && videoView != null) {
                    if (panelOperationMode == 0) {
                        applyPanelOperationMode(0, false);
                    } else {
                        applyPanelOperationMode(panelOperationMode, false);
                    }
                    if (resolutionId > 0) {
                        videoView.onSwitchResolution(resolutionId);
                    }
                }
            }
        } finally {
            panelControlRendering = false;
            applyingPersistedGameControlSettings = false;
        }
    }

    /**
     * Requests a game instance for the current session. Success starts the player, and failure
     * shows the message and ends the activity.
     */
    private void requestGameSign() {
        if (!isPlaySessionActive()) {
            return;
        }
        final int requestGeneration = playSessionGeneration;
        String signRequestId = LxNativePlayHelper.resolveSignRequestId(gameId, playGameId);
        Log.i("LxNativePlayActivity", "requestGameSign: detailId=" + gameId + ", playGameId=" + playGameId
                + ", signRequestId=" + signRequestId + ", entryMode=" + entryMode
                + ", restarting=" + restarting);
        LxSessionBridge.syncFromOpenTokens(this);
        showLoading("正在申请游戏实例...");
        LxApiService.getInstance().requestGameSign(this, signRequestId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                runOnMainThread(() -> {
                    if (!isCurrentPlaySession(requestGeneration)) {
                        Log.i("LxNativePlayActivity", "requestGameSign success ignored: stale session");
                        return;
                    }
                    Log.i("LxNativePlayActivity", "requestGameSign success");
                    restarting = false;
                    bumpInitProgress(20);
                    startPlayer(data);
                });
            }
            @Override
            public void onFailure(String message) {
                runOnMainThread(() -> {
                    if (!isCurrentPlaySession(requestGeneration)) {
                        Log.i("LxNativePlayActivity", "requestGameSign failure ignored: stale session");
                        return;
                    }
                    Log.w("LxNativePlayActivity", "requestGameSign failure: " + message);
                    restarting = false;
                    dismissQueueScreenIfNeeded();
                    LxUi.toast(LxNativePlayActivity.this, message);
                    // Only these exact message texts redirect to login. Every failure, redirected
                    // or not, finishes the activity.
                    if ("登录已过期，请重新登录".equals(message) || "请先登录".equals(message)) {
                        LxNavigator.openLoginForPlay(LxNativePlayActivity.this, gameId, playGameId, entryMode);
                    }
                    finish();
                });
            }
        });
    }

    /**
     * Runs inline when already on the main thread, otherwise posts to the main-looper handler.
     */
    private void runOnMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            handler.post(action);
        }
    }

    private void startPlayer(JSONObject data) {
        if (!isPlaySessionActive()) {
            return;
        }
        // A new player has not finished queue allocation yet.
        queueAllocationCompleted = false;
        // The sign data carries the sign and play token, so only its size is logged
        Log.i("LxNativePlayActivity", "startPlayer: signData fields=" + data.length());
        try {
            // Any running game is stopped before the view is re-created. Failures are ignored so a
            // restart still goes ahead.
            PriviLioSdk.INSTANCE.stopGame();
        } catch (Exception ignored) {
        }
        safeRemovePriviLioView();
        PriviLioSdk.INSTANCE.initPriviLioVideoView(this);
        bumpInitProgress(40);
        AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        // Without a video view nothing can be shown, so the activity ends here.
        if (videoView == null) {
            Log.e("LxNativePlayActivity", "startPlayer: videoView init failed");
            LxUi.toast(this, "云玩组件初始化失败");
            finish();
            return;
        }
        bumpInitProgress(60);
        videoView.setHmcpPlayerListener(this);
        attachVideoView(videoView);
        applyInteractivePanelSettings(videoView);
        JSONObject userInfo = data.optJSONObject("userInfo");
        // userInfo may arrive as a nested object or as a string. The raw string form goes into
        // SignInfo, and userID is taken from whichever form is present.
        String userInfoRaw = userInfo == null ? LxJsons.optString(data, "userInfo") : userInfo.toString();
        String userId = userInfo == null ? "" : userInfo.optString("userID");
        playToken = LxJsons.optString(data, "playToken");
        updatePanelSessionInfo();
        // Fallback for the string form. If parsing fails, userId stays empty and playNew still
        // runs with it.
        if (TextUtils.isEmpty(userId)) {
            try {
                JSONObject parsed = new JSONObject(userInfoRaw);
                userId = parsed.optString("userID");
            } catch (Exception ignored) {
            }
        }
        SignInfo signInfo = new SignInfo(
                LxJsons.optString(data, "appID"),
                LxJsons.optString(data, "appendValue"),
                LxJsons.optString(data, "businessGameId"),
                LxJsons.optString(data, "clientType"),
                LxJsons.optString(data, "gameID"),
                LxJsons.optString(data, "protoData"),
                LxJsons.optString(data, "sign"),
                LxJsons.optString(data, "signType"),
                LxJsons.optString(data, "timeStamp"),
                userInfoRaw,
                LxJsons.optString(data, "playToken"),
                LxJsons.optString(data, "channelId")
        );
        Log.i("LxNativePlayActivity", "startPlayer: playNew detailId=" + gameId + ", playGameId=" + playGameId
                + ", sdkGameId=" + LxJsons.optString(data, "gameID")
                + ", userId=" + userId);
        final int startGeneration = playSessionGeneration;
        final String finalUserId = userId;
        final String token = LxSessionStore.getToken(this);
        bumpInitProgress(80);
        // playNew runs 300 ms later and is skipped if the session changed in the meantime. The
        // login token is read before the delay, not when playNew runs.
        handler.postDelayed(() -> {
            if (!isCurrentPlaySession(startGeneration)) {
                Log.i("LxNativePlayActivity", "startPlayer: playNew ignored for stale session");
                return;
            }
            PriviLioSdk.INSTANCE.playNew(LxNativePlayActivity.this, finalUserId, token, signInfo);
            schedulePlayTokenRefill();
        }, 300L);
    }

    private void attachVideoView(AnTongVideoView videoView) {
        // A View can have only one parent, so it is detached first. Otherwise addView would throw
        // IllegalStateException.
        ViewGroup parent = videoView.getParent() instanceof ViewGroup ? (ViewGroup) videoView.getParent() : null;
        if (parent != null) {
            parent.removeView(videoView);
        }
        // removeAllViews also drops anything else added to this container, including views added
        // by showZuhaoMiniTab.
        binding.videoContainer.removeAllViews();
        binding.videoContainer.addView(videoView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
    }

    private void toggleKeyboard() {
        // The preference is re-read on every toggle. When it is off, the SDK full keyboard is
        // flipped using the locally tracked visibility.
        systemKeyboardEnabled = getSharedPreferences("system_keyboard", MODE_PRIVATE)
                .getBoolean("enabled", false);
        if (systemKeyboardEnabled) {
            toggleSystemKeyboard();
        } else {
            keyboardVisible = !keyboardVisible;
            AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
            if (videoView != null) {
                videoView.setFullKeyboardState(keyboardVisible);
            }
        }
    }

    private void minimizeZuhao() {
        if (zuhaoRootView != null) {
            zuhaoRootView.setVisibility(View.GONE);
        }
        zuhaoLoginVisible = false;
        showZuhaoMiniTab();
    }

    /**
     * The tab is created once and reused, so later calls only make it visible again.
     */
    private void showZuhaoMiniTab() {
        if (zuhaoMiniTab != null) {
            zuhaoMiniTab.setVisibility(View.VISIBLE);
            return;
        }
        TextView miniTab = new TextView(this);
        miniTab.setId(View.generateViewId());
        miniTab.setText("上号器");
        miniTab.setTextColor(Color.parseColor("#E0E0E0"));
        miniTab.setTextSize(12f);
        miniTab.setGravity(Gravity.CENTER);
        miniTab.setPadding(dp2px(12f), dp2px(6f), dp2px(12f), dp2px(6f));
        miniTab.setBackgroundResource(R.drawable.lx_bg_zuhao_panel);
        miniTab.setElevation(8f);
        miniTab.setClickable(true);
        miniTab.setFocusable(true);
        miniTab.setSingleLine(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(dp2px(17f));
        bg.setColor(Color.parseColor("#EB1E2028"));
        bg.setStroke(dp2px(1f), Color.parseColor("#2600E5FF"));
        miniTab.setBackground(bg);
        // 设置小圆点
        miniTab.setCompoundDrawablesWithIntrinsicBounds(new GradientDrawable() {{
            setShape(GradientDrawable.OVAL);
            setSize(dp2px(6f), dp2px(6f));
            setColor(Color.parseColor("#00E5FF"));
        }}, null, null, null);
        miniTab.setCompoundDrawablePadding(dp2px(6f));
        // 位置：右侧中间
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int tabWidth = dp2px(76f);
        int tabHeight = dp2px(34f);
        // Placed 12 dp from the right edge and vertically centred, using the fixed 76x34 dp size
        // because the real wrap-content size is not measured yet.
        miniTab.setX(dm.widthPixels - tabWidth - dp2px(12f));
        miniTab.setY(dm.heightPixels / 2f - tabHeight / 2f);
        binding.videoContainer.addView(miniTab, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        miniTab.setOnClickListener(v -> {
            miniTab.setVisibility(View.GONE);
            restoreZuhao();
        });
        // Drag and edge-snap for mini tab
        final float[] lastX = {miniTab.getX()};
        final float[] lastY = {miniTab.getY()};
        miniTab.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case android.view.MotionEvent.ACTION_DOWN:
                    // Keeps the offset between the finger and the view so the tab does not jump to
                    // the touch point.
                    lastX[0] = v.getX() - event.getRawX();
                    lastY[0] = v.getY() - event.getRawY();
                    break;
                case android.view.MotionEvent.ACTION_MOVE:
                    v.setX(event.getRawX() + lastX[0]);
                    v.setY(event.getRawY() + lastY[0]);
                    break;
                case android.view.MotionEvent.ACTION_UP:
                    float curX = v.getX();
                    float midX = dm.widthPixels / 2f;
                    // Snaps to whichever side the tab's left edge is nearer to, with a 12 dp
                    // margin.
                    float targetX = curX < midX ? dp2px(12f) : dm.widthPixels - v.getWidth() - dp2px(12f);
                    v.animate().x(targetX).setDuration(150).start();
                    break;
            }
            // Returning false passes every event on to the view's own handling, which is what
            // fires the click listener.
            return false;
        });
        zuhaoMiniTab = miniTab;
    }

}
