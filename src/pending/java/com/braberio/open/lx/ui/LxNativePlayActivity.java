package com.braberio.open.lx.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import cn.normebex.cloudconsole.CloudConsoleView;
import cn.normebex.cloudconsole.ReferenceGameControls;
import cn.normebex.cloudconsole.ReferencePictureStore;
import com.braberio.open.databinding.ActivityLxNativePlayBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxGameControlSettings;
import com.braberio.open.lx.core.LxPlayIdleClock;
import com.braberio.open.lx.core.LxReferenceVideoBridge;
import com.braberio.open.lx.core.LxResponsiveTouch;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.listeners.AnTongPlayerListener;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs a cloud play session and drives its periodic work from self-rescheduling runnables on the
 * main thread. Each runnable checks the session state before acting.
 */
public class LxNativePlayActivity extends AppCompatActivity implements AnTongPlayerListener {
    public static final String EXTRA_GAME_ID = "extra_game_id";
    public static final String EXTRA_PLAY_GAME_ID = "extra_play_game_id";
    public static final String EXTRA_ENTRY_MODE = "extra_entry_mode";
    public static final String EXTRA_SKIP_DURATION_GATE = "extra_skip_duration_gate";
    public static final String EXTRA_DEBUG_AUTO_SHOW_RECHARGE = "lx_debug_auto_show_recharge";
    public static final String EXTRA_DEBUG_PEAK_QUEUE_PREVIEW = "lx_debug_peak_queue_preview";
    public static final String EXTRA_DEBUG_PEAK_QUEUE_WAITING_PEOPLE = "lx_debug_peak_queue_waiting_people";
    public static final String EXTRA_DEBUG_GAME_TITLE = "lx_debug_game_title";
    public static final String EXTRA_DEBUG_CONTROL_PANEL_PREVIEW = "lx_debug_control_panel_preview";
    public static final String EXTRA_DEBUG_PLAY_TOKEN = "lx_debug_play_token";
    public static final int ENTRY_MODE_DIRECT = 0;
    public static final int ENTRY_MODE_GO = 1;
    private static final int CUSTOM_KEYBOARD_TYPE_GAMEPAD = 1;
    private static final int CUSTOM_KEYBOARD_TYPE_KEYBOARD = 2;
    private static final String KEY_SYS_TEXT = "sys_text";
    private static final int MAX_MOUSE_SENSITIVITY_GEAR = 100;
    private static final int PANEL_OPERATION_MODE_DISABLED = 0;
    private static final int PANEL_OPERATION_MODE_GAMEPAD = 2;
    private static final int PANEL_OPERATION_MODE_KEYBOARD = 1;
    private static final int PLAY_QUALITY_BLUE = 1;
    private static final int PLAY_QUALITY_HIGH = 3;
    private static final int PLAY_QUALITY_SMOOTH = 4;
    private static final int PLAY_QUALITY_STANDARD = 2;
    private static final String PREFS_SYS_KEYBOARD = "system_keyboard";
    private static final String REFERENCE_LAYOUT_SELECTION_PREFS = "lx_console_active_layout_v111";
    private static final String TAG = "LxNativePlayActivity";
    /**
     * Seven titles, one for each of the step views zuhaoStep0 through zuhaoStep6.
     */
    private static final String[] ZUHAO_STEP_TITLES = {"选择登录方式", "选择游戏", "取号", "填写steam账号", "填写steam密码", "获取验证码", "登录完成"};
    private static final String[] LOADING_TEXTS = {"正在启动游戏...", "加载游戏资源...", "连接游戏服务器...", "准备游戏环境...", "即将进入游戏..."};
    private static final long[] PLAY_TOKEN_REFILL_DELAYS_MS = {0L, 100L, 200L, 500L, 1000L};
    private boolean applyingPersistedGameControlSettings;
    private CloudConsoleView cloudConsole;
    private ReferenceGameControls referenceInputs;
    private ReferencePictureStore referenceDisplay;
    private LxReferenceVideoBridge referenceVideo;
    private boolean referenceEditing;
    private boolean referenceSaveInFlight;
    private ActivityLxNativePlayBinding binding;
	    /**
	     * All tickers post to this main-looper handler, so their run bodies execute on the main
	     * thread.
	     */
	    private final Handler handler = new Handler(Looper.getMainLooper());
	    private final Runnable delayTicker = new Runnable() {
	        @Override
	        public void run() {
	            // After release the ticker returns without re-posting, which ends the 1 s loop.
	            if (released) return;
	            updateDelayInfo();
	            handler.postDelayed(this, 1000L);
	        }
	    };
		    private final Runnable loadingCloseRevealRunnable = new Runnable() {
		        @Override
		        public void run() {
                    // The close button is revealed only if the session is still active and the
                    // loading panel has not been hidden yet.
                    if (!isPlaySessionActive()) return;
		            if (binding.loadingPanel.getVisibility() == View.VISIBLE) {
		                binding.loadingCloseButton.setVisibility(View.VISIBLE);
		            }
		        }
		    };
    private Dialog exitReviewDialog;
    private boolean exitReviewHandledForSession;
    private boolean exitReviewInProgress;
    private boolean exitReviewSubmitting;
    private boolean queueConfirmed;
    private boolean released;
    private boolean badNetworkPromptShown;
    private boolean badNetworkPromptVisible;
    private int consecutiveBadNetworkSamples;
    private boolean controlPanelVisible;
    private LxEmbeddedGfQueueController embeddedGfQueueController;
    private LxGameControlSettings gameControlSettings;
    private boolean gameControlSettingsRequested;
    private boolean gamePopupNoTip;
    private float keyboardDownRawX;
    private float keyboardDownRawY;
    private float keyboardDownViewX;
    private float keyboardDownViewY;
    private boolean keyboardMoved;
    private boolean keyboardVisible;
    private float lastInputX;
    private float lastInputY;
    private boolean lastNavigationFromExternalControl;
    private boolean newbieDialogShown;
    private String newbieVidoUrl;
    private boolean panelControlRendering;
    private boolean panelFullscreenEnabled;
    private boolean panelGameFullscreenEnabled;
    private boolean panelGamepadUsingCustom;
    private boolean panelKeyboardUsingCustom;
    private boolean panelUserInfoLoading;
    private boolean panelVipOpen;
    private boolean peakQueueReadyConfirming;
    private int pendingPeakWaitingPeople;
    private int playTokenRefreshGeneration;
    private boolean playerReady;
    private boolean queueAllocationCompleted;
    private boolean queueConfirming;
    private boolean queueExitReceiverRegistered;
    private LxQueueRouteRechargeDialogController queueRouteRechargeDialogController;
    private boolean queueScreenShown;
    private int releaseRetryCount;
    private boolean restarting;
    private boolean skipDurationGate;
    private View sysKeyboardDisplayView;
    private View sysKeyboardInputView;
    private boolean systemKeyboardEnabled;
    private boolean timeExhaustionHandled;
    private float toolbarDownRawX;
    private float toolbarDownRawY;
    private float toolbarDownViewX;
    private float toolbarDownViewY;
    private boolean toolbarMoved;
    private boolean wechatReceiverRegistered;
    private JSONObject zuhaoAccountInfo;
    private TextView zuhaoAccountValue;
    private TextView zuhaoCloseButton;
    private TextView zuhaoCodeValue;
    private TextView zuhaoCompleteButton;
    private TextView zuhaoConfirmCancelButton;
    private TextView zuhaoConfirmOkButton;
    private View zuhaoConfirmOverlay;
    private int zuhaoCurrentStep;
    private float zuhaoDownRawX;
    private float zuhaoDownRawY;
    private float zuhaoDownViewX;
    private float zuhaoDownViewY;
    private boolean zuhaoDragging;
    private TextView zuhaoEmptyText;
    private TextView zuhaoFetchAccountButton;
    private LinearLayout zuhaoFillAccountRow;
    private LinearLayout zuhaoFillCodeRow;
    private LinearLayout zuhaoFillPasswordRow;
    private ImageView zuhaoGameCover;
    private LinearLayout zuhaoGameGrid;
    private JSONArray zuhaoGameList;
    private TextView zuhaoGameNameText;
    private TextView zuhaoGetCodeButton;
    private boolean zuhaoLoginVisible;
    private boolean zuhaoMiniDragging;
    private boolean zuhaoMiniHasMoved;
    private boolean zuhaoMiniLeft;
    private float zuhaoMiniStartPosX;
    private float zuhaoMiniStartPosY;
    private float zuhaoMiniStartX;
    private float zuhaoMiniStartY;
    private View zuhaoMiniTab;
    private float zuhaoMiniX;
    private float zuhaoMiniY;
    private TextView zuhaoMinimizeButton;
    private LinearLayout zuhaoOfficialAccountOption;
    private LinearLayout zuhaoOwnAccountOption;
    private View zuhaoRootView;
    private TextView zuhaoSearchButton;
    private EditText zuhaoSearchInput;
    private boolean zuhaoSearched;
    private String zuhaoSelectedGameCover;
    private String zuhaoSelectedGameId;
    private String zuhaoSelectedGameName;
    private boolean zuhaoShowCloseConfirm;
    private View zuhaoStep0;
    private View zuhaoStep1;
    private View zuhaoStep2;
    private TextView zuhaoStep2BackButton;
    private View zuhaoStep3;
    private TextView zuhaoStep3BackButton;
    private TextView zuhaoStep3NextButton;
    private View zuhaoStep4;
    private TextView zuhaoStep4BackButton;
    private TextView zuhaoStep4NextButton;
    private View zuhaoStep5;
    private TextView zuhaoStep5BackButton;
    private TextView zuhaoStep5NextButton;
    private View zuhaoStep6;
    private TextView zuhaoTitle;
    private String zuhaoSearchKeyword = "";
    private String zuhaoVerifyCode = "";
    /**
     * The zuhao panel starts out minimized.
     */
    private boolean zuhaoMinimized = true;
    private final LxResponsiveTouch responsiveTouch = new LxResponsiveTouch();
    private String sysKeyboardText = "";

    private final BroadcastReceiver queueExitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the queue-exit action is handled. A null intent is compared as an empty action,
            // so it is ignored instead of throwing.
            if (!TextUtils.equals("com.braberio.open.lx.action.QUEUE_EXIT", intent == null ? "" : intent.getAction())) return;
            runOnMainThread(() -> {
                dismissQueueScreenIfNeeded();
                finishGame();
            });
        }
    };
    private final BroadcastReceiver wechatPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as -1 and falls into the failure branch. Only 0 dismisses the
            // recharge dialog and refreshes user info.
            int errCode = intent.getIntExtra("extra_err_code", -1);
            if (errCode == 0) {
                if (queueRouteRechargeDialogController != null) {
                    queueRouteRechargeDialogController.dismiss();
                }
                requestPanelUserInfo();
            } else {
                // -2 means the user cancelled the payment
                LxUi.toast(LxNativePlayActivity.this, errCode == -2 ? "支付取消" : "支付失败，请稍后重试");
            }
        }
    };
            private String gameTitle = "";
            private String gameBanner = "";
            private int resolutionId = 2;
            /**
             * Async callbacks capture this value and compare it before touching state, so results
             * from an earlier session are ignored.
             */
            private int playSessionGeneration;
            private boolean bannerLoaded;
            private int initProgress;
            private int loadingTextIndex;
            private String gameId;
            private String playGameId;
            private int entryMode = ENTRY_MODE_DIRECT;
            private String gamepadConfig;
            private String keyboardConfig;
            private String customKeyboardConfig;
            private String customGamepadConfig;
            private final ArrayList<JSONObject> playGuideItems = new ArrayList<>();
    private final HashMap<String, String> playGuideContentCache = new HashMap<>();
    private String playExpandedGuideId = "";
    private boolean playGuideListLoading;
    private boolean playExpandedGuideLoading;
            private String playToken = "";
            private long durationId;
            /**
             * -1 means no remaining time has been synced yet. remainingTimeTicker stops without
             * re-posting while it is negative.
             */
            private long remainingSecondsAtSync = -1L;
            private long remainingSyncedElapsedMs;
            private boolean fiveMinuteReminderDismissed;
            private final Runnable remainingTimeTicker = new Runnable() {
                @Override
                public void run() {
                    if (!isPlaySessionActive()) return;
                    // Once stopped here, the ticker only resumes if it is posted again after a
                    // sync.
                    if (remainingSecondsAtSync < 0) return;
                    renderRemainingTimeReminder();
                    handler.postDelayed(this, 1000L);
                }
            };
            private final LxPlayIdleClock inputClock = new LxPlayIdleClock();
            private boolean inputLeaseReady;
            private boolean inputReportPending;
            private long nextInputReportAt;
            private final SparseArray<float[]> joystickInputAxes = new SparseArray<>();
	    private final Runnable inputIdleTicker = new Runnable() {
	        @Override
	        public void run() {
                    if (!isPlaySessionActive()) return;
                    // Returning here does not re-post the ticker, so it has to be posted again
                    // after the clock starts.
                    if (!inputClock.started()) return;
                    // elapsedRealtime is monotonic, so changes to the wall clock cannot shorten or
                    // extend the idle and report timers.
                    long nowMs = SystemClock.elapsedRealtime();
                    if (inputClock.expired(nowMs)) {
                        LxUi.toast(LxNativePlayActivity.this, "已连续5分钟无操作，已退出游戏，剩余高峰时长已保留");
                        finishGame();
                        return;
                    }
                    // The lease must be confirmed by a successful report within 30 s of the idle
                    // clock's elapsed time. Otherwise the session ends.
                    if (!inputLeaseReady && inputClock.elapsed(nowMs) >= 30000L) {
                        LxUi.toast(LxNativePlayActivity.this, "游戏计时保护连接失败，已退出，请检查网络后重试");
                        finishGame();
                        return;
                    }
                    // At most one input report is in flight at a time. The next one is due 10 s
                    // after this tick once the lease is confirmed, or 3 s after it before then.
                    // For example, a tick at 5000 ms with no lease schedules the next report for
                    // 8000 ms.
                    if (!inputReportPending && nowMs >= nextInputReportAt) {
                        refreshPlayTokenFromSdk();
                        nextInputReportAt = nowMs + (inputLeaseReady ? 10000L : 3000L);
                        // If the token is still empty, no request is sent, but nextInputReportAt
                        // has already moved forward. The retry therefore waits for the next
                        // interval instead of firing every tick.
                        if (!TextUtils.isEmpty(playToken)) {
                            inputReportPending = true;
                            // Captured so that a response arriving after a restart or exit can be
                            // recognised and dropped.
                            final int generation = playSessionGeneration;
                            LxApiService.getInstance().reportPlayInput(LxNativePlayActivity.this, gameId, playToken,
                                    inputClock.sequence(), inputClock.age(nowMs), false, new LxResultCallback<JSONObject>() {
                                        @Override
                                        public void onSuccess(JSONObject data) {
                                            // A stale response leaves inputReportPending alone
                                            // because that flag now belongs to the newer session.
                                            if (!isCurrentPlaySession(generation)) return;
                                            inputReportPending = false;
                                            inputLeaseReady = true;
                                            if (data != null && data.optBoolean("stop_required", false)) {
                                                LxUi.toast(LxNativePlayActivity.this, "本次游戏已结束，剩余高峰时长已保留");
                                                finishGame();
                                            }
                                        }

                                        @Override
                                        public void onFailure(String message) {
                                            // Clearing the flag on failure lets a later tick
                                            // retry. inputLeaseReady is not touched, so an earlier
                                            // confirmation still counts.
                                            if (isCurrentPlaySession(generation)) inputReportPending = false;
                                        }
                                    });
                        }
                    }
	            handler.postDelayed(this, 1000L);
	        }
	    };
	    private final Runnable keepPlayOnlineRunnable = new Runnable() {
	        @Override
	        public void run() {
	            if (!isPlaySessionActive()) return;
	            // The result is ignored either way. The request repeats every 180000 ms, which is
	            // 3 minutes, until the session stops.
	            LxApiService.getInstance().keepPlayOnline(LxNativePlayActivity.this, gameId, new LxResultCallback<JSONObject>() {
	                @Override
	                public void onSuccess(JSONObject data) {
	                }

	                @Override
	                public void onFailure(String message) {
	                }
	            });
		            handler.postDelayed(this, 180000L);
		        }
		    };
	            private final Runnable activePlayTimeRunnable = new Runnable() {
	                @Override
	                public void run() {
	                    if (!isPlaySessionActive()) return;
	                    LxApiService.getInstance().activePlayTime(LxNativePlayActivity.this, gameId, new LxResultCallback<JSONObject>() {
	                        @Override
	                        public void onSuccess(JSONObject data) {
                                // The response may arrive after the session has ended, so the
                                // check is repeated before any state is written.
                                if (!isPlaySessionActive()) return;
                                // Missing data or a non-positive recordId keeps the previous
                                // durationId rather than overwriting it with 0.
                                long recordId = data == null ? 0L : data.optLong("recordId", 0L);
	                            if (recordId > 0L) {
	                                durationId = recordId;
	                            }
                            updateRemainingTimeFromData(data);
	                        }

	                        @Override
	                        public void onFailure(String message) {
	                        }
	                    });
	                    // Reports every 60 s for as long as the session stays active.
	                    handler.postDelayed(this, 60000L);
	                }
	            };
	    private final Runnable progressSimulationRunnable = new Runnable() {
	        @Override
	        public void run() {
                    if (!isPlaySessionActive()) return;
                    // Returning without re-posting pauses the simulation while the bottom chrome
                    // is shown. It must be posted again to continue.
                    if (isLoadingBottomChromeVisible()) {
                        return;
                    }
	            // Below 20 each 150 ms tick adds 0 to 2, because (int) of random*3 is 0, 1 or 2.
	            // From 20 to 39 each tick adds 0 or 1.
	            if (initProgress < 20) {
	                initProgress += (int) (Math.random() * 3);
	            } else if (initProgress < 40) {
	                initProgress += (int) (Math.random() * 2);
	            } else if (initProgress < 60) {
	                initProgress += (int) (Math.random() * 1.5);
	            } else if (initProgress < 80) {
	                initProgress += (int) (Math.random());
	            } else if (initProgress < 100) {
	                initProgress += (int) (Math.random() * 0.5);
	            }
	            // Clamped to 100, and the loop stops rescheduling once 100 is reached.
	            initProgress = Math.min(100, initProgress);
	            applyLoadingProgress();
	            if (initProgress < 100) {
	                handler.postDelayed(this, 150L);
	            }
	        }
	    };
		    private final Runnable textRotationRunnable = new Runnable() {
		        @Override
		        public void run() {
                    if (!isPlaySessionActive()) return;
                    // Paused under the same condition as the progress simulation, and it also
                    // needs to be re-posted to resume.
                    if (isLoadingBottomChromeVisible()) {
                        return;
                    }
	            // Wraps back to the first of the five texts, advancing one step every 2 s.
	            loadingTextIndex = (loadingTextIndex + 1) % LOADING_TEXTS.length;
	            binding.loadingTitle.setText(LOADING_TEXTS[loadingTextIndex]);
	            handler.postDelayed(this, 2000L);
	        }
		    };
    private boolean panelTouchFeedbackEnabled = true;
    /**
     * Default mouse sensitivity gear, out of a maximum of MAX_MOUSE_SENSITIVITY_GEAR (100).
     */
    private int panelMouseSensitivityGear = 10;
    private boolean panelSupportsGamepad = true;
    /**
     * Starts in gamepad mode, matching PANEL_OPERATION_MODE_GAMEPAD.
     */
    private int panelOperationMode = 2;
    /**
     * Also defaults to gamepad mode.
     */
    private int panelLastEnabledOperationMode = 2;
    private TouchMode panelMouseMode = TouchMode.TOUCH_MODE_MOUSE;
    private int panelVolumePercent = 100;
    private int panelKeyOpacity = 85;

}
