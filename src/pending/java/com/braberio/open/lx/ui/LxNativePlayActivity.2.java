package com.braberio.open.lx.ui;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import cn.normebex.cloudconsole.CloudConsoleView;
import cn.normebex.cloudconsole.ReferenceGameControls;
import com.braberio.open.BuildConfig;
import com.braberio.open.databinding.ActivityLxNativePlayBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxGameControlSettings;
import com.braberio.open.lx.core.LxGameEntryHelper;
import com.braberio.open.lx.core.LxLandscapeFullscreen;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxPlayIdleClock;
import com.braberio.open.lx.core.LxResponsiveTouch;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.media.atkit.listeners.AnTongPlayerListener;
import com.media.atkit.widgets.AnTongVideoView;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Landscape full-screen play screen. It keeps the screen on, gates entry on user info, hosts the
 * embedded queue and control panel, and feeds real user input into an idle clock.
 */
public class LxNativePlayActivity extends AppCompatActivity implements AnTongPlayerListener {
    private ActivityLxNativePlayBinding binding;
    private String gameId;
    private String playGameId;
    private int entryMode;
    private boolean skipDurationGate;
    private boolean playerReady;
    private boolean controlPanelVisible;
    private CloudConsoleView cloudConsole;
    private ReferenceGameControls referenceInputs;

    private final LxResponsiveTouch responsiveTouch = new LxResponsiveTouch();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Refreshes the delay readout once a second by reposting itself. It stops only once released
     * is set. onCreate posts it only on the normal, non-preview path.
     */
    private final Runnable delayTicker = new Runnable() {
        @Override
        public void run() {
            if (released) {
                return;
            }
            updateDelayInfo();
            handler.postDelayed(this, 1000);
        }
    };
    private int releaseRetryCount;
    private boolean queueExitReceiverRegistered;
    private boolean wechatReceiverRegistered;
    private String gameTitle = "";
    private String gameBanner = "";
    private String customKeyboardConfig = null;
    private String customGamepadConfig = null;
    private boolean panelGamepadUsingCustom;
    private boolean panelKeyboardUsingCustom;
    private boolean lastNavigationFromExternalControl;
    private boolean peakQueueReadyConfirming;
    private final ArrayList<JSONObject> playGuideItems = new ArrayList<>();
    private String playToken = "";
    private final LxPlayIdleClock inputClock = new LxPlayIdleClock();
    private float lastInputX;
    private float lastInputY;
    private long nextInputReportAt;
    private LxGameControlSettings gameControlSettings;
    private final SparseArray<float[]> joystickInputAxes = new SparseArray<>();
    private LxQueueRouteRechargeDialogController queueRouteRechargeDialogController;
    private LxEmbeddedGfQueueController embeddedGfQueueController;
    private final LxQueueRouteRechargeDialogController.Host queueRouteRechargeHost =
            new LxQueueRouteRechargeDialogController.Host() {
                @Override
                public AppCompatActivity getHostActivity() {
                    return LxNativePlayActivity.this;
                }

                @Override
                public String getGameIdForGamePackageOrder() {
                    return gameId;
                }

                @Override
                public String getGameTitleForPackageTitle() {
                    return gameTitle;
                }

                @Override
                public String getGameBannerUrl() {
                    return gameBanner;
                }

                // This host never marks new-user welfare on an abandoned quick pay, and the
                // abandon callback below does nothing.
                @Override
                public boolean shouldMarkPendingNewUserWelfareOnQuickPayAbandon() {
                    return false;
                }

                @Override
                public void onRechargeAbandonMayOfferNewUserWelfare() {
                }

                @Override
                public void onRechargePaySuccess() {
                    if (queueRouteRechargeDialogController != null) {
                        queueRouteRechargeDialogController.dismiss();
                    }
                    requestPanelUserInfo();
                }
            };
    private String networkWarningText = "";

    /**
     * Input before the player is ready is ignored. The age is read before input(now) records this
     * event. After a quiet spell of at least 30000 ms (30 s), the pending report time is cleared.
     */
    private void recordRealGameInput() {
        if (!playerReady) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (inputClock.age(now) >= 30000L) {
            nextInputReportAt = 0;
        }
        inputClock.input(now);
    }

    /**
     * && binds tighter than ||. The keyboard clause needs all three tests: a keyboard source, not
     * the virtual keyboard device, and no soft-keyboard flag. Gamepad key codes, a gamepad or
     * joystick source, or any external device qualify on their own.
     */
    static boolean isExternalControlKey(KeyEvent event) {
        InputDevice device = event.getDevice();
        return KeyEvent.isGamepadButton(event.getKeyCode())
                || event.isFromSource(InputDevice.SOURCE_GAMEPAD)
                || event.isFromSource(InputDevice.SOURCE_JOYSTICK)
                || device != null && device.isExternal()
                || event.isFromSource(InputDevice.SOURCE_KEYBOARD)
                && event.getDeviceId() != KeyCharacterMap.VIRTUAL_KEYBOARD
                && (event.getFlags() & KeyEvent.FLAG_SOFT_KEYBOARD) == 0;
    }

    private static boolean isAppBackFallback(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_B
                || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE;
    }

    /**
     * Back, gamepad B and Escape are consumed on both down and up, so default back handling never
     * finishes the activity from these keys. Views that handle the key during dispatch still see
     * it first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isAppBackFallback(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isAppBackFallback(event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastNavigationFromExternalControl = false;
        }
        // && binds tighter than ||. Down, up and pointer events always count. ACTION_MOVE counts
        // only after the touch moves more than 0.5 px on either axis, so jitter does not keep the
        // idle clock fresh.
        boolean moved = action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_MOVE
                && (Math.abs(event.getX() - lastInputX) > 0.5f || Math.abs(event.getY() - lastInputY) > 0.5f);
        // The reference point moves only when an event counts, so small moves add up until they
        // pass 0.5 px.
        if (moved) {
            recordRealGameInput();
            lastInputX = event.getX();
            lastInputY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isExternalControlKey(event)) {
            lastNavigationFromExternalControl = true;
        }
        // Only DOWN and UP count, so ACTION_MULTIPLE batches are skipped. Volume keys are excluded
        // so that changing the volume is not taken as play activity. The external-control mark
        // above is set even before the player is ready.
        if (playerReady
                && (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_UP)
                && event.getKeyCode() != KeyEvent.KEYCODE_VOLUME_UP
                && event.getKeyCode() != KeyEvent.KEYCODE_VOLUME_DOWN) {
            recordRealGameInput();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A joystick axis counts as input only when it moves at least 0.08 from the value last stored
     * for that device. The stored value changes only then, so slow drift adds up. For example,
     * 0.00 to 0.05 is ignored and the stored value stays 0.00; a later 0.09 counts and is stored.
     * A new device starts from all zeros.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        boolean active;
        if ((event.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK) {
            int[] axes = new int[]{
                    MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ,
                    MotionEvent.AXIS_HAT_X, MotionEvent.AXIS_HAT_Y, MotionEvent.AXIS_LTRIGGER,
                    MotionEvent.AXIS_RTRIGGER
            };
            float[] values = joystickInputAxes.get(event.getDeviceId());
            if (values == null) {
                values = new float[axes.length];
                joystickInputAxes.put(event.getDeviceId(), values);
            }
            active = false;
            for (int i = 0; i < axes.length; i++) {
                float next = event.getAxisValue(axes[i]);
                if (Math.abs(next - values[i]) >= 0.08f) {
                    active = true;
                    values[i] = next;
                }
            }
        } else {
            // For pointer sources, button presses, releases and scrolls always count; otherwise
            // the pointer must move more than 0.5 px. Unlike touch, the reference point is updated
            // on every event, and it is shared with touch tracking.
            active = event.getActionMasked() == MotionEvent.ACTION_BUTTON_PRESS
                    || event.getActionMasked() == MotionEvent.ACTION_BUTTON_RELEASE
                    || event.getActionMasked() == MotionEvent.ACTION_SCROLL
                    || Math.abs(event.getX() - lastInputX) > 0.5f
                    || Math.abs(event.getY() - lastInputY) > 0.5f;
            lastInputX = event.getX();
            lastInputY = event.getY();
        }
        if (active) {
            recordRealGameInput();
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLxNativePlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LxLandscapeFullscreen.apply(this, binding.getRoot());
        applyLandscapeSafeAreas();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        gameId = getIntent().getStringExtra("extra_game_id");
        playGameId = getIntent().getStringExtra("extra_play_game_id");
        // resolveEntryMode supplies the default. The extra wins only when present, so an explicit
        // 0 still overrides a subclass default.
        entryMode = resolveEntryMode();
        if (getIntent().hasExtra("extra_entry_mode")) {
            entryMode = getIntent().getIntExtra("extra_entry_mode", entryMode);
        }
        skipDurationGate = getIntent().getBooleanExtra("extra_skip_duration_gate", false);
        // Without a game id, finish and return before any controller or listener is created.
        if (TextUtils.isEmpty(gameId)) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(playGameId)) {
            playGameId = gameId;
        }
        gameControlSettings = new LxGameControlSettings(this, gameId, handler, new LxGameControlSettings.Host() {
            @Override
            public JSONObject captureSettings() {
                return captureGameControlSettings();
            }

            @Override
            public void applySettings(JSONObject settings, boolean applyToSdk) {
                applyPersistedGameControlSettings(settings, applyToSdk);
            }

            @Override
            public int getDefaultOperationMode() {
                return resolveDefaultEnabledOperationMode();
            }
        });
        queueRouteRechargeDialogController = new LxQueueRouteRechargeDialogController(queueRouteRechargeHost);
        embeddedGfQueueController = new LxEmbeddedGfQueueController(
                this,
                binding.embeddedGfQueuePanel,
                gameId,
                playGameId,
                entryMode,
                new LxEmbeddedGfQueueController.Host() {
                    @Override
                    public void onExitQueue() {
                        handlePeakQueueExit();
                    }

                    @Override
                    public void onQueueReady() {
                        showPeakQueueReadyConfirm();
                    }
                });

        bindToolbar();
        bindPeakQueueConfirmPanel();
        bindBack();
        initializePanelControls();
        bindPanelStaticAssets();
        initializeCloudConsole();
        LxUi.load(binding.guideArrowImage, LxUi.asset("game/guide_arrow.png"));
        // Tapping the video only hides an open panel; it never opens one.
        binding.videoContainer.setOnClickListener(v -> {
            if (controlPanelVisible) {
                setControlPanelVisible(false);
            }
        });

        releaseRetryCount = 0;
        // Debug previews run only in debug builds and replace the real start: no sign request, no
        // network warning config, and no delay ticker.
        if (isDebugControlPanelPreviewRequested()) {
            startDebugControlPanelPreview();
        } else if (isDebugRechargePreviewRequested()) {
            startDebugRechargePreview();
        } else if (BuildConfig.DEBUG && getIntent().getBooleanExtra("lx_debug_peak_queue_preview", false)) {
            showLoading("");
            // At least one waiting person; 12 when the extra is absent.
            int previewWaitingPeople = Math.max(1, getIntent().getIntExtra("lx_debug_peak_queue_waiting_people", 12));
            handler.postDelayed(() -> renderQueueStatus(
                    "{\"time\":2,\"waitingPeople\":" + previewWaitingPeople + ",\"avg_time\":120}"), 800L);
        } else {
            checkDurationThenRequestGameSign();
            loadNetworkWarningConfig();
            handler.post(delayTicker);
        }
    }

    private boolean isDebugRechargePreviewRequested() {
        return BuildConfig.DEBUG && getIntent().getBooleanExtra("lx_debug_auto_show_recharge", false);
    }

    private boolean isDebugControlPanelPreviewRequested() {
        return BuildConfig.DEBUG && getIntent().getBooleanExtra("lx_debug_control_panel_preview", false);
    }

    /**
     * Forces playerReady so input tracking and the panel behave as in a session. The token falls
     * back to a placeholder.
     */
    private void startDebugControlPanelPreview() {
        gameTitle = firstNonEmpty(getIntent().getStringExtra("lx_debug_game_title"), gameTitle);
        playToken = firstNonEmpty(getIntent().getStringExtra("lx_debug_play_token"), "debug-cid");
        playerReady = true;
        controlPanelVisible = true;
        hideLoading();
        binding.videoContainer.setBackgroundColor(Color.BLACK);
        binding.controlPanel.delayText.setText("-1ms");
        binding.controlPanel.panelRemainingTimeText.setText("65 时 59 分");
        String[] debugGuides = new String[]{"使用教程", "去酒店后怎么开房", "警察模式怎么玩"};
        playGuideItems.clear();
        for (String title : debugGuides) {
            try {
                JSONObject item = new JSONObject();
                item.put("id", title);
                item.put("title", title);
                playGuideItems.add(item);
            } catch (JSONException ignored) {
            }
        }
        updatePanelSessionInfo();
        updateGameplayChrome();
        renderPlayGuideList();
        if (getIntent().getBooleanExtra("lx_debug_console_v111_preview", false)) {
            controlPanelVisible = false;
            updateGameplayChrome();
            // Posted so the console panel appears after layout. initializeCloudConsole ran earlier
            // in onCreate.
            binding.getRoot().post(() -> cloudConsole.showPanel());
        }
    }

    private void startDebugRechargePreview() {
        gameTitle = firstNonEmpty(getIntent().getStringExtra("lx_debug_game_title"), gameTitle);
        playerReady = true;
        controlPanelVisible = true;
        hideLoading();
        binding.videoContainer.setBackgroundColor(Color.BLACK);
        binding.controlPanel.delayText.setText("21ms");
        binding.controlPanel.panelRemainingTimeText.setText("7时43分");
        updatePanelSessionInfo();
        updateGameplayChrome();
        handler.postDelayed(this::openRecharge, 600);
    }

    /**
     * Unless skipDurationGate is set, user info is checked first. The check may route to the queue
     * page, in which case this activity finishes without requesting a game instance.
     */
    private void checkDurationThenRequestGameSign() {
        showLoading("正在申请游戏实例...");
        if (skipDurationGate) {
            requestGameSign();
            return;
        }
        LxApiService.getInstance().getUserInfo(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                updateRemainingTimeFromData(data);
                // 需要排队时先跳转排队页，否则直接申请游戏实例
                if (LxGameEntryHelper.shouldOpenQueueBeforePlay(data, gameId)) {
                    LxNavigator.openPlayQueue(LxNativePlayActivity.this, gameId, playGameId, "");
                    finish();
                    return;
                }
                requestGameSign();
            }

            @Override
            public void onFailure(String message) {
                // Only these two exact messages count as a lost login and lead to login-for-play.
                // Any other failure shows the message or a fallback. Both paths finish this
                // activity.
                if ("登录已过期，请重新登录".equals(message) || "请先登录".equals(message)) {
                    LxNavigator.openLoginForPlay(LxNativePlayActivity.this, gameId, playGameId, entryMode);
                } else {
                    LxUi.toast(LxNativePlayActivity.this, firstNonEmpty(message, "当前无法进入游戏，请稍后重试"));
                }
                finish();
            }
        });
    }

    /**
     * Subclass hook for the default entry mode; the base class uses 0.
     */
    protected int resolveEntryMode() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cloudConsole != null) {
            cloudConsole.resume();
        }
        // A failure in the SDK video view is logged instead of breaking the lifecycle callback.
        try {
            AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
            if (videoView != null) {
                videoView.onResume();
            }
        } catch (Throwable t) {
            Log.w("LxNativePlayActivity", "AnTongVideoView.onResume() failed", t);
        }
        renderPanelVolumeState();
        // 回到前台时始终恢复沉浸式全屏
        setPanelFullscreenEnabled(true);
        // 仅在充值主弹窗可见时刷新用户信息
        if (queueRouteRechargeDialogController != null && queueRouteRechargeDialogController.isMainDialogShowing()) {
            requestPanelUserInfo();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LxLandscapeFullscreen.apply(this, binding.getRoot());
        ViewCompat.requestApplyInsets(binding.getRoot());
        // Posted so the fullscreen sync reads the system bar state after the new layout pass.
        binding.getRoot().post(() -> {
            syncPanelFullscreenStateFromSystem();
            updateGameplayChrome();
        });
    }

    @Override
    protected void onPause() {
        // Held inputs are released before the console pauses so nothing stays pressed while away.
        // Control settings are flushed while the activity is still alive.
        responsiveTouch.cancel();
        if (referenceInputs != null) {
            referenceInputs.releaseInputs();
        }
        if (cloudConsole != null) {
            cloudConsole.pause();
        }
        if (gameControlSettings != null) {
            gameControlSettings.flushSave();
        }
        try {
            AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
            if (videoView != null) {
                videoView.onPause();
            }
        } catch (Throwable t) {
            Log.w("LxNativePlayActivity", "AnTongVideoView.onPause() failed", t);
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flags keep registration paired with onStop. The receivers are not exported, so only
        // this app's broadcasts reach them.
        if (!queueExitReceiverRegistered) {
            IntentFilter filter = new IntentFilter("com.braberio.open.lx.action.QUEUE_EXIT");
            ContextCompat.registerReceiver(this, queueExitReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            queueExitReceiverRegistered = true;
        }
        if (!wechatReceiverRegistered) {
            ContextCompat.registerReceiver(this, wechatPayReceiver,
                    new IntentFilter("com.braberio.open.lx.action.WECHAT_PAY_RESULT"), ContextCompat.RECEIVER_NOT_EXPORTED);
            wechatReceiverRegistered = true;
        }
    }

    @Override
    protected void onStop() {
        if (queueExitReceiverRegistered) {
            unregisterReceiver(queueExitReceiver);
            queueExitReceiverRegistered = false;
        }
        if (wechatReceiverRegistered) {
            unregisterReceiver(wechatPayReceiver);
            wechatReceiverRegistered = false;
        }
        super.onStop();
    }

    /**
     * 编辑完按键保存后回到这里：本地保存并应用对应的操作方式，再把自定义键位上传到服务端。
     */
    private void handleEditedKeyboardConfig(String editedConfig, int keyboardType, String editedGameId) {
        // An invalid config returns before anything is saved or applied.
        if (!isEditableKeyboardConfig(editedConfig)) {
            return;
        }

        // 1) 本地持久化
        writeSavedCustomKeyboardConfig(editedConfig, keyboardType);
        writeSavedCustomKeyboardType(keyboardType);
        // keyboardType 1 is the gamepad: it is kept as the custom gamepad layout, switches to
        // operation mode 2 and uploads as "xbox". Any other value is treated as keyboard and uses
        // mode 1.
        if (keyboardType == 1) {
            customGamepadConfig = editedConfig;
            panelGamepadUsingCustom = true;
            applyPanelOperationMode(2, true);
        } else {
            customKeyboardConfig = editedConfig;
            panelKeyboardUsingCustom = true;
            applyPanelOperationMode(1, true);
        }

        String keyTypeStr = keyboardType == 1 ? "xbox" : "keyboard";
        // The upload target is the edited game id, else gameId, else playGameId. The local save
        // already happened, so a failed upload leaves the edited layout applied here.
        String uploadGameId = TextUtils.isEmpty(editedGameId)
                ? (TextUtils.isEmpty(gameId) ? playGameId : gameId)
                : editedGameId;

        // 2) 上报服务端
        LxApiService.getInstance().setUserCustomKey(this, uploadGameId, keyTypeStr, editedConfig, new LxResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                LxUi.toast(LxNativePlayActivity.this, "自定义键位已保存");
            }

            @Override
            public void onFailure(String message) {
                LxUi.toast(LxNativePlayActivity.this, "键位上传失败");
            }
        });
    }

    /**
     * The confirm button serves two flows. When peakQueueReadyConfirming is set, it unmounts the
     * embedded queue and returns to gameplay; otherwise it hands over to acceptPeakQueueConfirm.
     * Cancel always clears the flag and exits the queue.
     */
    private void bindPeakQueueConfirmPanel() {
        View root = binding.peakQueueConfirmPanel.getRoot();
        LxCustomerServiceDialog.bindContactLink(root, this, true, gameId, "");
        binding.peakQueueConfirmPanel.getRoot().setVisibility(View.GONE);
        binding.peakQueueConfirmPanel.dialogCancelButton.setOnClickListener(v -> {
            peakQueueReadyConfirming = false;
            dismissPeakQueueConfirmDialog();
            handlePeakQueueExit();
        });
        binding.peakQueueConfirmPanel.dialogConfirmButton.setOnClickListener(v -> {
            if (peakQueueReadyConfirming) {
                peakQueueReadyConfirming = false;
                dismissPeakQueueConfirmDialog();
                unmountEmbeddedGfQueue();
                updateGameplayChrome();
            } else {
                dismissPeakQueueConfirmDialog();
                acceptPeakQueueConfirm();
            }
        });
    }

    private boolean isPeakQueueConfirmVisible() {
        return binding.peakQueueConfirmPanel.getRoot().getVisibility() == View.VISIBLE;
    }
}
