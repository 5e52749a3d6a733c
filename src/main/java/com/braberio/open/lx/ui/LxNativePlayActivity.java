package com.braberio.open.lx.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import cn.normebex.cloudconsole.CloudConsoleView;
import cn.normebex.cloudconsole.CompatibilityInputPanel;
import cn.normebex.cloudconsole.ConsoleHost;
import cn.normebex.cloudconsole.ConsoleSettings;
import cn.normebex.cloudconsole.ReferenceConsoleHost;
import cn.normebex.cloudconsole.ReferenceGameControls;
import cn.normebex.cloudconsole.ReferencePictureStore;
import cn.normebex.cloudconsole.ReferencePlayerSupport;
import com.braberio.open.BuildConfig;
import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxNativePlayBinding;
import com.braberio.open.databinding.DialogLxConfirmActionBinding;
import com.braberio.open.databinding.DialogLxGameCommentBinding;
import com.braberio.open.databinding.DialogLxGamePopupBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxConsoleQuality;
import com.braberio.open.lx.core.LxFloatingToolbarHelper;
import com.braberio.open.lx.core.LxGameControlSettings;
import com.braberio.open.lx.core.LxGameEntryHelper;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxLandscapeFullscreen;
import com.braberio.open.lx.core.LxMouseMotion;
import com.braberio.open.lx.core.LxNativePlayHelper;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxNetworkStats;
import com.braberio.open.lx.core.LxPlayIdleClock;
import com.braberio.open.lx.core.LxReferenceInputSink;
import com.braberio.open.lx.core.LxReferenceVideoBridge;
import com.braberio.open.lx.core.LxResponsiveTouch;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxSessionBridge;
import com.braberio.open.lx.core.LxSessionStore;
import com.braberio.open.lx.core.LxTimeExhaustionPromptStore;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.core.LxVideoCache;
import com.braberio.open.lx.widget.LxGuidePanelWebView;
import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.braberio.watermelon.core.common.manage.MouseSensitivityManage;
import com.braberio.watermelon.core.common.manage.TouchFeedbackManage;
import com.braberio.watermelon.core.model.game.SignInfo;
import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.media.atkit.AbsIjkVideoView;
import com.media.atkit.AtKit;
import com.media.atkit.beans.VideoDelayInfo;
import com.media.atkit.beans.VirtualOperateType;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.listeners.AnTongPlayerListener;
import com.media.atkit.utils.StatusCallbackUtil;
import com.media.atkit.widgets.AnTongVideoView;
import com.media.sdk.webrtc.RendererCommon;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a cloud play session and drives its periodic work from self-rescheduling runnables on the
 * main thread. Each runnable checks the session state before acting.
 * <p>
 * Landscape full-screen play screen. It keeps the screen on, gates entry on user info, hosts the
 * embedded queue and control panel, and feeds real user input into an idle clock.
 * <p>
 * Play screen that connects the cloud console panel to the PriviLio player and to the native control
 * overlay drawn over the game.
 * <p>
 * Landscape play screen for a game stream. The side control panel is driven by the panel* fields,
 * and on-screen keys are pushed to PriviLioSdk's video view. panelOperationMode uses 0 for no
 * on-screen keys, 1 for keyboard and 2 for gamepad.
 * <p>
 * Native play screen over the game video. It runs a full-screen guide video dialog, a hidden
 * one-pixel input that forwards typed text to the AnTongVideoView, and a draggable zuhao panel
 * added into videoContainer. Delayed work is posted to the main-looper handler.
 */
public class LxNativePlayActivity extends AppCompatActivity implements AnTongPlayerListener {
    /**
     * Intent extra keys. onCreate reads the same values as string literals rather than through
     * these constants, so a renamed constant must be changed in both places.
     */
    public static final String EXTRA_GAME_ID = "extra_game_id";
    public static final String EXTRA_PLAY_GAME_ID = "extra_play_game_id";
    public static final String EXTRA_ENTRY_MODE = "extra_entry_mode";
    public static final String EXTRA_SKIP_DURATION_GATE = "extra_skip_duration_gate";
    /**
     * Debug-only extras. Each one is honoured only when BuildConfig.DEBUG is true, and it replaces
     * the real sign-and-play flow with a preview.
     */
    public static final String EXTRA_DEBUG_AUTO_SHOW_RECHARGE = "lx_debug_auto_show_recharge";
    public static final String EXTRA_DEBUG_PEAK_QUEUE_PREVIEW = "lx_debug_peak_queue_preview";
    public static final String EXTRA_DEBUG_PEAK_QUEUE_WAITING_PEOPLE = "lx_debug_peak_queue_waiting_people";
    public static final String EXTRA_DEBUG_GAME_TITLE = "lx_debug_game_title";
    public static final String EXTRA_DEBUG_CONTROL_PANEL_PREVIEW = "lx_debug_control_panel_preview";
    public static final String EXTRA_DEBUG_PLAY_TOKEN = "lx_debug_play_token";
    /**
     * Entry mode decides whether finishGame reopens the game detail screen (through
     * LxNativePlayHelper.shouldReturnToDetail). resolveEntryMode supplies the default, and an
     * explicit extra_entry_mode extra overrides it.
     */
    public static final int ENTRY_MODE_DIRECT = 0;
    public static final int ENTRY_MODE_GO = 1;
    /**
     * Custom keyboard types as the SDK editor and the local files use them: 1 is gamepad (the
     * "xbox" key type) and 2 is keyboard. The panel operation modes below number these the other
     * way round, so conversions must go through the explicit ternaries.
     */
    private static final int CUSTOM_KEYBOARD_TYPE_GAMEPAD = 1;
    private static final int CUSTOM_KEYBOARD_TYPE_KEYBOARD = 2;
    /**
     * Preference key for the text typed into the hidden system-keyboard input;
     * toggleSystemKeyboard and clearSystemKeyboardText use the same literal.
     */
    private static final String KEY_SYS_TEXT = "sys_text";
    /**
     * Upper bound for the mouse sensitivity gear. The displayed percentage is gear times 5, so
     * gear 100 shows as 500%.
     */
    private static final int MAX_MOUSE_SENSITIVITY_GEAR = 100;
    /**
     * Panel operation modes: 0 hides the on-screen keys, 1 uses the keyboard layout and 2 the
     * gamepad layout. panelLastEnabledOperationMode only ever holds 1 or 2.
     */
    private static final int PANEL_OPERATION_MODE_DISABLED = 0;
    private static final int PANEL_OPERATION_MODE_GAMEPAD = 2;
    private static final int PANEL_OPERATION_MODE_KEYBOARD = 1;
    /**
     * Quality ids are passed straight to the SDK in onSwitchResolution and
     * setVideoStreamDimensionsForResult, and are stored in resolutionId.
     */
    private static final int PLAY_QUALITY_BLUE = 1;
    private static final int PLAY_QUALITY_HIGH = 3;
    private static final int PLAY_QUALITY_SMOOTH = 4;
    private static final int PLAY_QUALITY_STANDARD = 2;
    /**
     * Preferences file that stores the "enabled" system-keyboard flag and the saved "sys_text".
     */
    private static final String PREFS_SYS_KEYBOARD = "system_keyboard";
    /**
     * Preferences file that stores, per game and key type, whether the custom layout is the active
     * one. Keys come from referenceLayoutSelectionKey.
     */
    private static final String REFERENCE_LAYOUT_SELECTION_PREFS = "lx_console_active_layout_v111";
    private static final String TAG = "LxNativePlayActivity";
    /**
     * Titles indexed by zuhaoCurrentStep. There are seven entries, so the step must stay within 0
     * to 6.
     */
    private static final String[] ZUHAO_STEP_TITLES = {"选择登录方式", "选择游戏", "取号", "填写steam账号", "填写steam密码", "获取验证码", "登录完成"};
    /**
     * Loading captions cycled by textRotationRunnable every 2 s; showLoading always starts from
     * the first one.
     */
    private static final String[] LOADING_TEXTS = {"正在启动游戏...", "加载游戏资源...", "连接游戏服务器...", "准备游戏环境...", "即将进入游戏..."};
    /**
     * Delays for schedulePlayTokenRefill. Each call posts one token lookup per entry, so there are
     * five lookups within the first second.
     */
    private static final long[] PLAY_TOKEN_REFILL_DELAYS_MS = {0L, 100L, 200L, 500L, 1000L};
    /**
     * True only while applyPersistedGameControlSettings runs. scheduleGameControlSave checks it,
     * so loading saved settings never schedules a save of those same settings.
     */
    private boolean applyingPersistedGameControlSettings;
    /**
     * Created in initializeCloudConsole during onCreate and cleared only in onDestroy. Several
     * paths choose between the console and the legacy panel by checking it for null.
     */
    private CloudConsoleView cloudConsole;
    /**
     * Natively drawn on-screen controls. They are created lazily by applyReferenceInput, placed
     * inside videoContainer, and removed and nulled when the video view is torn down.
     */
    private ReferenceGameControls referenceInputs;
    private ReferencePictureStore referenceDisplay;
    /**
     * Bridge to the SDK renderer for picture adjustment, preview and mouse size. It is attached at
     * the ready status and disposed with the video view.
     */
    private LxReferenceVideoBridge referenceVideo;
    /**
     * Set while the console edits a layout. applyReferenceInput then shows no controls, and the
     * SDK virtual device stays NONE.
     */
    private boolean referenceEditing;
    /**
     * Allows only one layout upload at a time; a second save is refused with a message until the
     * first returns.
     */
    private boolean referenceSaveInFlight;
    private ActivityLxNativePlayBinding binding;
	    /**
	     * All tickers and delayed work are posted to this main-looper handler, so state fields are
	     * only touched on the main thread.
	     */
	    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Samples network delay once a second. It is started in onCreate and stops once released is
     * set or stopCurrentSession removes it.
     */
    private final Runnable delayTicker = new Runnable() {
	        @Override
	        public void run() {
	            if (released) return;
	            updateDelayInfo();
	            handler.postDelayed(this, 1000L);
	        }
	    };
		    /**
		     * Posted one second after each showLoadingState. The close button appears only if the
		     * loading panel is still up, so the user can abandon a slow start.
		     */
		    private final Runnable loadingCloseRevealRunnable = new Runnable() {
		        @Override
		        public void run() {
                    if (!isPlaySessionActive()) return;
		            if (binding.loadingPanel.getVisibility() == View.VISIBLE) {
		                binding.loadingCloseButton.setVisibility(View.VISIBLE);
		            }
		        }
		    };
    /**
     * The rating dialog shown after the game is stopped on exit, held so the submit callback can
     * dismiss it.
     */
    private Dialog exitReviewDialog;
    /**
     * In-memory flag set after a rating is sent or skipped. It lives only as long as this activity
     * instance.
     */
    private boolean exitReviewHandledForSession;
    /**
     * While true, an SDK exit status does not call finishGame, because the rating dialog decides
     * when to finish.
     */
    private boolean exitReviewInProgress;
    /**
     * Blocks a second submit while one request is in flight.
     */
    private boolean exitReviewSubmitting;
    /**
     * Set once the user accepts the peak queue. Later queue statuses then mount the embedded queue
     * directly instead of prompting again.
     */
    private boolean queueConfirmed;
    /**
     * Set once by releasePlayer. isPlaySessionActive turns false, and every ticker stops on its
     * next run.
     */
    private boolean released;
    /**
     * The slow-network prompt is shown at most once per activity because this flag is never
     * cleared; the visible flag only prevents a second prompt while one is open.
     */
    private boolean badNetworkPromptShown;
    private boolean badNetworkPromptVisible;
    /**
     * Counts consecutive one-second delay samples at or above 100 ms; any faster sample resets it
     * to 0.
     */
    private int consecutiveBadNetworkSamples;
    /**
     * Legacy control panel state. setControlPanelVisible only lets it become true while gameplay
     * chrome may be shown.
     */
    private boolean controlPanelVisible;
    private LxEmbeddedGfQueueController embeddedGfQueueController;
    private LxGameControlSettings gameControlSettings;
    /**
     * Ensures LxGameControlSettings.load runs once. Once it is set, initializePanelControls no
     * longer reads the system volume, so the volume from the loaded settings is kept.
     */
    private boolean gameControlSettingsRequested;
    /**
     * Checkbox state of the game popup. It is a field, so it carries over if the popup is shown
     * again in this activity.
     */
    private boolean gamePopupNoTip;
    /**
     * Drag state for the keyboard shortcut: raw touch and view positions captured on ACTION_DOWN,
     * and whether the finger moved far enough to count as a drag.
     */
    private float keyboardDownRawX;
    private float keyboardDownRawY;
    private float keyboardDownViewX;
    private float keyboardDownViewY;
    private boolean keyboardMoved;
    /**
     * Tracks the SDK full keyboard state that toggleKeyboard flips when the system keyboard is
     * off.
     */
    private boolean keyboardVisible;
    /**
     * Last pointer position, shared by touch and generic motion handling, used for the 0.5 px
     * movement threshold that decides what counts as real input.
     */
    private float lastInputX;
    private float lastInputY;
    /**
     * Set by key events from gamepads or hardware keyboards and cleared by any touch ACTION_DOWN.
     * While it is set, the back callback and showExitConfirm do nothing, so controller buttons
     * cannot end the game.
     */
    private boolean lastNavigationFromExternalControl;
    private boolean newbieDialogShown;
    private String newbieVidoUrl;
    /**
     * Set while code writes to panel widgets. Their listeners return early and
     * scheduleGameControlSave is skipped, so rendering does not echo back as user changes.
     */
    private boolean panelControlRendering;
    /**
     * Whether system bars are hidden. It is not saved and is reset to true on every onResume.
     */
    private boolean panelFullscreenEnabled;
    /**
     * Scaling choice for the game video: BALANCED when true, FIT when false. It is saved to the
     * server separately by saveGameFullscreenSetting.
     */
    private boolean panelGameFullscreenEnabled;
    /**
     * Whether the custom layout is used for each key type. isReferenceLayoutUsingCustom prefers
     * the stored preference, and these flags are only its fallback when no choice has been stored.
     */
    private boolean panelGamepadUsingCustom;
    private boolean panelKeyboardUsingCustom;
    /**
     * Prevents overlapping getUserInfo requests from the panel; it is cleared in both callbacks.
     */
    private boolean panelUserInfoLoading;
    private boolean panelVipOpen;
    /**
     * Selects which prompt the shared peak-queue confirm panel shows, and what its confirm button
     * does: entering the game after the queue, or joining the queue.
     */
    private boolean peakQueueReadyConfirming;
    /**
     * Last waiting count reported by the SDK, passed on when the embedded queue is mounted and
     * shown on the loading layer.
     */
    private int pendingPeakWaitingPeople;
    /**
     * Incremented by each schedulePlayTokenRefill call, so lookups still pending from an earlier
     * call see a newer value and skip.
     */
    private int playTokenRefreshGeneration;
    /**
     * Set at SDK status 102 or by the debug previews, and cleared in onDestroy. Input tracking,
     * quality switching and the time reminders all wait for it.
     */
    private boolean playerReady;
    /**
     * Once true, later queue statuses only dismiss the queue UI. startPlayer resets it for each
     * new start.
     */
    private boolean queueAllocationCompleted;
    private boolean queueConfirming;
    /**
     * Registration flags let onStart and onStop pair register and unregister calls even across
     * repeated start and stop cycles.
     */
    private boolean queueExitReceiverRegistered;
    private LxQueueRouteRechargeDialogController queueRouteRechargeDialogController;
    // 排队界面相关状态
    private boolean queueScreenShown;
    /**
     * Counts retries after SDK error 2111119. It is set to 0 only in onCreate, so at most five
     * retries happen per activity.
     */
    private int releaseRetryCount;
    private boolean restarting;
    /**
     * From the intent. When true, the user-info and queue check is skipped and the game is signed
     * directly.
     */
    private boolean skipDurationGate;
    private View sysKeyboardDisplayView;
    private View sysKeyboardInputView;
    /**
     * In-memory copy of the "enabled" flag in the system-keyboard preferences. toggleKeyboard
     * reads the preference again before using it.
     */
    private boolean systemKeyboardEnabled;
    /**
     * Ensures the time-exhaustion path runs once even if both a status and an error report it.
     */
    private boolean timeExhaustionHandled;
    /**
     * Drag state for the floating toolbar, shared by the toolbar and the two children that forward
     * their touches to it.
     */
    private float toolbarDownRawX;
    private float toolbarDownRawY;
    private float toolbarDownViewX;
    private float toolbarDownViewY;
    private boolean toolbarMoved;
    private boolean wechatReceiverRegistered;
    /**
     * Account returned by getZuhaoAccount. Its userAccountID, password and gameUserId fields feed
     * steps 3 to 5 and the final release call.
     */
    private JSONObject zuhaoAccountInfo;
    // Step 3: account info
    private TextView zuhaoAccountValue;
    /**
     * These view references stay null until initZuhaoViews runs on the first showZuhaoLoginDialog,
     * so handlers that use them must run only after that.
     */
    private TextView zuhaoCloseButton;
    private TextView zuhaoCodeValue;
    // Step 6: completed
    private TextView zuhaoCompleteButton;
    private TextView zuhaoConfirmCancelButton;
    private TextView zuhaoConfirmOkButton;
    private View zuhaoConfirmOverlay;
    /**
     * Current step, from 0 to 6. It picks both the visible step container and its title.
     */
    private int zuhaoCurrentStep;
    /**
     * Drag state for the zuhao panel; the drag starts only after the finger moves more than 10 px.
     */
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
    // Step 2: game selected confirm
    private TextView zuhaoGameNameText;
    // Step 5: verify code
    private TextView zuhaoGetCodeButton;
    /**
     * Whether the zuhao panel should be shown. The auto-open after loading checks it so it does
     * not toggle an already open panel shut.
     */
    private boolean zuhaoLoginVisible;
    private boolean zuhaoMiniDragging;
    private boolean zuhaoMiniHasMoved;
    private boolean zuhaoMiniLeft;
    private float zuhaoMiniStartPosX;
    private float zuhaoMiniStartPosY;
    private float zuhaoMiniStartX;
    private float zuhaoMiniStartY;
    /**
     * Created once by showZuhaoMiniTab and afterwards only shown or hidden.
     */
    private View zuhaoMiniTab;
    private float zuhaoMiniX;
    private float zuhaoMiniY;
    private TextView zuhaoMinimizeButton;
    // Step 0: selection
    private LinearLayout zuhaoOfficialAccountOption;
    private LinearLayout zuhaoOwnAccountOption;
    private View zuhaoRootView;
    private TextView zuhaoSearchButton;
    // Step 1: game search
    private EditText zuhaoSearchInput;
    /**
     * Distinguishes "not searched yet" from "searched with no result", so the empty text only
     * appears after a search.
     */
    private boolean zuhaoSearched;
    private String zuhaoSelectedGameCover;
    private String zuhaoSelectedGameId;
    private String zuhaoSelectedGameName;
    private boolean zuhaoShowCloseConfirm;
    // Step contents
    private View zuhaoStep0;
    private View zuhaoStep1;
    private View zuhaoStep2;
    private TextView zuhaoStep2BackButton;
    private View zuhaoStep3;
    private TextView zuhaoStep3BackButton;
    private TextView zuhaoStep3NextButton;
    private View zuhaoStep4;
    // Step 4: password — reuses zuhaoAccountInfo

    private TextView zuhaoStep4BackButton;
    private TextView zuhaoStep4NextButton;
    private View zuhaoStep5;
    private TextView zuhaoStep5BackButton;
    private TextView zuhaoStep5NextButton;
    private View zuhaoStep6;
    private TextView zuhaoTitle;
    private String zuhaoSearchKeyword = "";
    private String zuhaoVerifyCode = "";
    private boolean zuhaoMinimized = true;
    /**
     * Attached to the SDK input player in applyInteractivePanelSettings. It is cancelled on pause
     * and when the console panel opens, and disposed with the video view.
     */
    private final LxResponsiveTouch responsiveTouch = new LxResponsiveTouch();
    /**
     * Mirrors the saved "sys_text" preference; it is cleared in onDestroy.
     */
    private String sysKeyboardText = "";
    /**
     * Ends the game when another screen broadcasts the queue-exit action. A null intent compares
     * as an empty action and is ignored.
     */
    private final BroadcastReceiver queueExitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.equals("com.braberio.open.lx.action.QUEUE_EXIT", intent == null ? "" : intent.getAction())) return;
            // Runs on the main thread because finishGame touches views and the handler-owned
            // state.
            runOnMainThread(() -> {
                dismissQueueScreenIfNeeded();
                finishGame();
            });
        }
    };
    /**
     * Handles the payment result broadcast. A missing extra_err_code defaults to -1 and is treated
     * as a failure.
     */
    private final BroadcastReceiver wechatPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int errCode = intent.getIntExtra("extra_err_code", -1);
            // On success the recharge dialog is closed and user info reloaded, so remaining time
            // and VIP state refresh at once.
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
            /**
             * Filled from the game detail in showLoadingState. It starts empty, so the console
             * gets the real name later through updatePanelSessionInfo.
             */
            private String gameTitle = "";
    /** 当前游戏封面。 */
    private String gameBanner = "";
    /** 当前画质档位。 */
    private int resolutionId = PLAY_QUALITY_STANDARD;
            /**
             * Incremented only by releasePlayer. Callbacks compare their captured value to it so
             * responses from an older session are dropped.
             */
            private int playSessionGeneration;
            /**
             * Set before the detail request, so the detail is requested at most once per activity
             * even if that request fails.
             */
            private boolean bannerLoaded;
            /**
             * Loading progress from 0 to 100, raised by the random simulation and by
             * bumpInitProgress milestones.
             */
            private int initProgress;
    /** 加载文案轮播索引。 */
    private int loadingTextIndex;
            /**
             * Detail game id used for APIs and as the settings scope. playGameId falls back to it
             * when the intent gives none.
             */
            private String gameId;
            private String playGameId;
            private int entryMode = ENTRY_MODE_DIRECT;
            /**
             * Official layouts from the game detail (gamepadConfig, keyboardConfig) and user
             * layouts (custom*). Each is null when unknown; resolveGamepadConfig and
             * resolveKeyboardConfig pick between them.
             */
            private String gamepadConfig;
            private String keyboardConfig;
            private String customKeyboardConfig;
            private String customGamepadConfig;
            /**
             * Guide list for the panel; the cache maps a guide id to its HTML and stores "" after
             * a failed load so the row shows the empty state.
             */
            private final ArrayList<JSONObject> playGuideItems = new ArrayList<>();
    private final HashMap<String, String> playGuideContentCache = new HashMap<>();
    private String playExpandedGuideId = "";
    private boolean playGuideListLoading;
    private boolean playExpandedGuideLoading;
            /**
             * Token from the sign data, replaced by newer SDK tokens in refreshPlayTokenFromSdk.
             * It is shown as the debug code and sent with input reports.
             */
            private String playToken = "";
            /**
             * Play-time record id from activePlayTime. stopCurrentSession sends stopPlayTime only
             * when it is above 0, then resets it.
             */
            private long durationId;
            /**
             * Remaining play time in seconds at the last sync, or -1 when unknown. The reminder
             * ticker does nothing while it is negative.
             */
            private long remainingSecondsAtSync = -1L;
            /**
             * elapsedRealtime at the last sync; currentRemainingSeconds counts down from it.
             */
            private long remainingSyncedElapsedMs;
            /**
             * Once the user closes the five-minute panel, it stays hidden for the rest of this
             * activity.
             */
            private boolean fiveMinuteReminderDismissed;
            /**
             * Re-renders the time reminders each second. updateRemainingTimeFromData removes and
             * reposts it on every sync, so only one copy runs.
             */
            private final Runnable remainingTimeTicker = new Runnable() {
                @Override
                public void run() {
                    if (!isPlaySessionActive()) return;
                    if (remainingSecondsAtSync < 0) return;
                    renderRemainingTimeReminder();
                    handler.postDelayed(this, 1000L);
                }
            };
            private final LxPlayIdleClock inputClock = new LxPlayIdleClock();
            /**
             * Becomes true after the first successful input report. Until then the ticker reports
             * every 3 s and ends the game if no report has succeeded by the time the clock reports
             * 30 s elapsed.
             */
            private boolean inputLeaseReady;
            private boolean inputReportPending;
            /**
             * Next elapsedRealtime at which an input report may be sent. recordRealGameInput sets
             * it to 0 to force an immediate report.
             */
            private long nextInputReportAt;
            /**
             * Last axis values per joystick device id, so only real stick or trigger movement
             * counts as input.
             */
            private final SparseArray<float[]> joystickInputAxes = new SparseArray<>();
	    /**
	     * Started at SDK status 102. Each second it ends the game on idle expiry, ends it if the
	     * report lease never came up, and otherwise sends a report when one is due. Example: ready
	     * at t=0; the first report goes out at once; if it fails, retries follow every 3 s, and if
	     * none succeeds before the 30 s mark, the game exits.
	     */
	    private final Runnable inputIdleTicker = new Runnable() {
	        @Override
	        public void run() {
                    if (!isPlaySessionActive()) return;
                    // The clock starts only at the ready status, so the ticker does nothing before
                    // that.
                    if (!inputClock.started()) return;
                    long nowMs = SystemClock.elapsedRealtime();
                    if (inputClock.expired(nowMs)) {
                        LxUi.toast(LxNativePlayActivity.this, "已连续5分钟无操作，已退出游戏，剩余高峰时长已保留");
                        finishGame();
                        return;
                    }
                    if (!inputLeaseReady && inputClock.elapsed(nowMs) >= 30000L) {
                        LxUi.toast(LxNativePlayActivity.this, "游戏计时保护连接失败，已退出，请检查网络后重试");
                        finishGame();
                        return;
                    }
                    // Only one report is in flight at a time. The token is refreshed first so the
                    // report carries the newest SDK token.
                    if (!inputReportPending && nowMs >= nextInputReportAt) {
                        refreshPlayTokenFromSdk();
                        // The schedule advances even when no token is available, so a missing
                        // token is retried after the interval instead of every second.
                        nextInputReportAt = nowMs + (inputLeaseReady ? 10000L : 3000L);
                        if (!TextUtils.isEmpty(playToken)) {
                            inputReportPending = true;
                            // The generation is captured so a reply arriving after release or
                            // restart is ignored.
                            final int generation = playSessionGeneration;
                            LxApiService.getInstance().reportPlayInput(LxNativePlayActivity.this, gameId, playToken,
                                    inputClock.sequence(), inputClock.age(nowMs), false, new LxResultCallback<JSONObject>() {
                                        @Override
                                        public void onSuccess(JSONObject data) {
                                            if (!isCurrentPlaySession(generation)) return;
                                            inputReportPending = false;
                                            inputLeaseReady = true;
                                            // The server can ask for the session to stop; the game
                                            // then exits.
                                            if (data != null && data.optBoolean("stop_required", false)) {
                                                LxUi.toast(LxNativePlayActivity.this, "本次游戏已结束，剩余高峰时长已保留");
                                                finishGame();
                                            }
                                        }

                                        @Override
                                        public void onFailure(String message) {
                                            // A failed report only clears the pending flag; the
                                            // lease stays as it was and the next interval retries.
                                            if (isCurrentPlaySession(generation)) inputReportPending = false;
                                        }
                                    });
                        }
                    }
	            handler.postDelayed(this, 1000L);
	        }
	    };
	    /**
	     * Keeps the server session alive every 180 s. It is first posted three minutes after the
	     * ready status; its results are ignored.
	     */
	    private final Runnable keepPlayOnlineRunnable = new Runnable() {
	        @Override
	        public void run() {
	            if (!isPlaySessionActive()) return;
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
	            /**
	             * Reports active play time every 60 s, starting right at the ready status. Each
	             * reply may carry a new record id and a fresh remaining time.
	             */
	            private final Runnable activePlayTimeRunnable = new Runnable() {
	                @Override
	                public void run() {
	                    if (!isPlaySessionActive()) return;
	                    LxApiService.getInstance().activePlayTime(LxNativePlayActivity.this, gameId, new LxResultCallback<JSONObject>() {
	                        @Override
	                        public void onSuccess(JSONObject data) {
                                if (!isPlaySessionActive()) return;
                                // A record id of 0 or a missing one leaves the previous durationId
                                // in place.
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
	                    handler.postDelayed(this, 60000L);
	                }
	            };
	    /**
	     * Fakes smooth loading progress every 150 ms. The increments truncate to whole numbers:
	     * below 60 they are 0 to 2 or 0 to 1, but from 60 up (int)Math.random() and
	     * (int)(Math.random()*0.5) are always 0. So the simulation alone stops at 60, and only
	     * bumpInitProgress milestones such as 80 move it further.
	     */
	    private final Runnable progressSimulationRunnable = new Runnable() {
	        @Override
	        public void run() {
                    if (!isPlaySessionActive()) return;
                    // When this check returns true the runnable ends without reposting itself;
                    // showLoadingState must post it again.
                    if (isLoadingBottomChromeVisible()) {
                        return;
                    }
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
	            // Caps the value at 100, after which the runnable stops reposting.
	            initProgress = Math.min(100, initProgress);
	            applyLoadingProgress();
	            if (initProgress < 100) {
	                handler.postDelayed(this, 150L);
	            }
	        }
	    };
		    /**
		     * Cycles the loading caption every 2 s; for example, index 4 wraps back to 0. It
		     * shares the early-exit check with the progress simulation.
		     */
		    private final Runnable textRotationRunnable = new Runnable() {
		        @Override
		        public void run() {
                    if (!isPlaySessionActive()) return;
                    if (isLoadingBottomChromeVisible()) {
                        return;
                    }
	            loadingTextIndex = (loadingTextIndex + 1) % LOADING_TEXTS.length;
	            binding.loadingTitle.setText(LOADING_TEXTS[loadingTextIndex]);
	            handler.postDelayed(this, 2000L);
	        }
		    };
    /**
     * Defaults apply until settings load: touch feedback on, gear 10 (50%), gamepad assumed
     * supported until the game detail says otherwise, volume 100% and key opacity 85%.
     */
    private boolean panelTouchFeedbackEnabled = true;
    private int panelMouseSensitivityGear = 10;
    private boolean panelSupportsGamepad = true;
    private int panelOperationMode = PANEL_OPERATION_MODE_GAMEPAD;
    /**
     * Remembered so the input switch and the console can restore the last enabled layout after the
     * keys were hidden.
     */
    private int panelLastEnabledOperationMode = PANEL_OPERATION_MODE_GAMEPAD;
 // 上次开启时的具体模式
    private TouchMode panelMouseMode = TouchMode.TOUCH_MODE_MOUSE;
    private int panelVolumePercent = 100;
    private int panelKeyOpacity = 85;
    /**
     * Supplies game id, title and banner to the recharge dialog. The new-user welfare prompt on
     * abandoning quick pay is turned off. A successful payment is handled the same way as a
     * successful payment broadcast.
     */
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
    /**
     * Keeps the configured text only when it is non-empty and is not the literal "null".
     */
    private String networkWarningText = "";
    /**
     * Thresholds for the countdown reminders: the ten-minute pill covers 301 to 600 s and the
     * five-minute panel covers 1 to 300 s.
     */
    private static final long FIVE_MIN_WARNING_SECONDS = 300L;
    private static final long TEN_MIN_WARNING_SECONDS = 600L;

    /**
     * Feeds real user input into the idle clock, but only once the game is playable. If the last
     * input was 30 s or more ago, the next ticker run reports at once so the server sees activity
     * resume without waiting up to 10 s. Example: input after 45 s of idle sets nextInputReportAt
     * to 0.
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
     * && binds tighter than ||, so the last clause is one condition: a keyboard source that is not
     * the virtual keyboard and not flagged as a soft keyboard. Any gamepad button, gamepad or
     * joystick source, or external device also qualifies.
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

    /**
     * Back, gamepad B and Escape are consumed in onKeyDown and onKeyUp, so the activity's default
     * key handling never acts on them; exiting goes through the on-screen buttons.
     */
    private static boolean isAppBackFallback(KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK
                || event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_B
                || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE;
    }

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

    /**
     * Counts down, up and pointer changes as input, and moves only when X or Y changed by more
     * than 0.5 px; the && applies only to ACTION_MOVE. A touch ACTION_DOWN also marks navigation
     * as no longer coming from an external control.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastNavigationFromExternalControl = false;
        }
        boolean moved = action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_MOVE
                && (Math.abs(event.getX() - lastInputX) > 0.5f || Math.abs(event.getY() - lastInputY) > 0.5f);
        if (moved) {
            recordRealGameInput();
            lastInputX = event.getX();
            lastInputY = event.getY();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Any key from an external control marks the navigation source before dispatch. Volume keys
     * are excluded from input tracking, so changing the volume does not count as playing.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isExternalControlKey(event)) {
            lastNavigationFromExternalControl = true;
        }
        if (playerReady
                && (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_UP)
                && event.getKeyCode() != KeyEvent.KEYCODE_VOLUME_UP
                && event.getKeyCode() != KeyEvent.KEYCODE_VOLUME_DOWN) {
            recordRealGameInput();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Joystick events count as input only when one of eight axes moved by 0.08 or more since its
     * last recorded value. Only changed axes are stored, so slow drift adds up: 0.00 then 0.05 is
     * ignored, and 0.09 later counts. Other sources such as a mouse count on button press or
     * release, scroll, or more than 0.5 px of movement.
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
            // Arrays are kept per device id, so two controllers do not overwrite each other's
            // baselines.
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
            active = event.getActionMasked() == MotionEvent.ACTION_BUTTON_PRESS
                    || event.getActionMasked() == MotionEvent.ACTION_BUTTON_RELEASE
                    || event.getActionMasked() == MotionEvent.ACTION_SCROLL
                    || Math.abs(event.getX() - lastInputX) > 0.5f
                    || Math.abs(event.getY() - lastInputY) > 0.5f;
            // The position is updated on every non-joystick event, so the 0.5 px test compares
            // against the previous event.
            lastInputX = event.getX();
            lastInputY = event.getY();
        }
        if (active) {
            recordRealGameInput();
        }
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Sets up the screen in a fixed order: the layout, landscape full screen and insets,
     * keep-screen-on, extras, controllers and bindings, then the debug previews or the real entry
     * flow. Helpers used later rely on binding and the controllers existing.
     */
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
        // resolveEntryMode gives the default, and an explicit extra replaces it.
        entryMode = resolveEntryMode();
        if (getIntent().hasExtra("extra_entry_mode")) {
            entryMode = getIntent().getIntExtra("extra_entry_mode", entryMode);
        }
        skipDurationGate = getIntent().getBooleanExtra("extra_skip_duration_gate", false);
        // Without a game id there is nothing to play, so the activity finishes before any
        // controller or console is created.
        if (TextUtils.isEmpty(gameId)) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(playGameId)) {
            playGameId = gameId;
        }
        // The settings helper reads and writes the panel state through these callbacks and asks
        // for the default mode when a saved one is missing.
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
        // Queue exit ends the game; queue ready shows the "queue finished" variant of the confirm
        // panel.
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

        // The panel controls are initialised before the console is created, so their first render
        // happens while cloudConsole is still null.
        bindToolbar();
        bindPeakQueueConfirmPanel();
        bindBack();
        initializePanelControls();
        bindPanelStaticAssets();
        initializeCloudConsole();
        LxUi.load(binding.guideArrowImage, LxUi.asset("game/guide_arrow.png"));
        // Tapping the game area closes the legacy panel when it is open; otherwise the tap only
        // reaches the video view.
        binding.videoContainer.setOnClickListener(v -> {
            if (controlPanelVisible) {
                setControlPanelVisible(false);
            }
        });

        releaseRetryCount = 0;
        if (isDebugControlPanelPreviewRequested()) {
            startDebugControlPanelPreview();
        } else if (isDebugRechargePreviewRequested()) {
            startDebugRechargePreview();
        } else if (BuildConfig.DEBUG && getIntent().getBooleanExtra("lx_debug_peak_queue_preview", false)) {
            showLoading("");
            // The preview waiting count is at least 1 (12 by default) and is injected as a fake
            // queue status after 800 ms.
            int previewWaitingPeople = Math.max(1, getIntent().getIntExtra("lx_debug_peak_queue_waiting_people", 12));
            handler.postDelayed(() -> renderQueueStatus(
                    "{\"time\":2,\"waitingPeople\":" + previewWaitingPeople + ",\"avg_time\":120}"), 800L);
        } else {
            // Real entry: gate on user info, load the network warning text, and start the
            // one-second delay sampler.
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
     * Fakes a ready session so the legacy panel can be inspected. firstNonEmpty also rejects
     * JSON-looking extras, so such values fall back to the defaults.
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
        // The console preview closes the legacy panel and opens the console panel after the next
        // layout pass.
        if (getIntent().getBooleanExtra("lx_debug_console_v111_preview", false)) {
            controlPanelVisible = false;
            updateGameplayChrome();
            binding.getRoot().post(() -> cloudConsole.showPanel());
        }
    }

    /**
     * Fakes a ready session and opens the recharge dialog after 600 ms.
     */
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
     * Shows loading, then either signs at once when the gate is skipped, or loads user info first.
     * The info updates the remaining time and may send the user to the queue screen instead of
     * playing. Every failure ends the activity: the two login-related messages open login first,
     * other messages are shown as a toast.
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
                    // The queue screen takes over the start, so this activity finishes instead of
                    // signing.
                    LxNavigator.openPlayQueue(LxNativePlayActivity.this, gameId, playGameId, "");
                    finish();
                    return;
                }
                requestGameSign();
            }

            @Override
            public void onFailure(String message) {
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
     * Default entry mode for this screen; the intent extra can override it.
     */
    protected int resolveEntryMode() {
        return ENTRY_MODE_DIRECT;
    }

    /**
     * Resumes the console and the SDK video view. SDK errors are only logged so resuming never
     * crashes. The volume controls are redrawn from panelVolumePercent, and system bars are hidden
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (cloudConsole != null) {
            cloudConsole.resume();
        }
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

    /**
     * Full screen and insets are applied again after a configuration change. The fullscreen flag
     * and chrome are synced after layout, when root insets are available.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LxLandscapeFullscreen.apply(this, binding.getRoot());
        ViewCompat.requestApplyInsets(binding.getRoot());
        binding.getRoot().post(() -> {
            syncPanelFullscreenStateFromSystem();
            updateGameplayChrome();
        });
    }

    /**
     * Cancels touches and releases held native keys so nothing stays pressed while paused. A
     * pending settings save is written out immediately, then the console and SDK view pause before
     * super.onPause.
     */
    @Override
    protected void onPause() {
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

    /**
     * Receivers are not exported, so only broadcasts from inside the app arrive. The flags stop a
     * second registration if onStart runs again before onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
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
        if (embeddedGfQueueController != null) {
            // The embedded queue's video is paused in onStop and resumed here.
            embeddedGfQueueController.resumeVideoAfterStop();
        }
    }

    /**
     * Unregisters only what onStart registered, using the same flags, and pauses the queue video.
     */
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
        if (embeddedGfQueueController != null) {
            embeddedGfQueueController.pauseVideoForStop();
        }
        super.onStop();
    }

    /**
     * 编辑完按键保存后回到这里：本地保存并应用对应的操作方式，再把自定义键位上传到服务端。
     */
    private void handleEditedKeyboardConfig(String editedConfig, int keyboardType, String editedGameId) {
        // Ignores anything that does not look like a JSON object or array, so an empty result from
        // the editor leaves the current layout untouched.
        if (!isEditableKeyboardConfig(editedConfig)) {
            return;
        }

        // 1) 本地持久化
        writeSavedCustomKeyboardConfig(editedConfig, keyboardType);
        // The type file records which layout was edited last, so the next detail load restores
        // that operation mode.
        writeSavedCustomKeyboardType(keyboardType);
        // Type 1 is gamepad; any other value is treated as keyboard here.
        if (keyboardType == CUSTOM_KEYBOARD_TYPE_GAMEPAD) {
            customGamepadConfig = editedConfig;
            panelGamepadUsingCustom = true;
            applyPanelOperationMode(PANEL_OPERATION_MODE_GAMEPAD, true);
        } else {
            customKeyboardConfig = editedConfig;
            panelKeyboardUsingCustom = true;
            applyPanelOperationMode(PANEL_OPERATION_MODE_KEYBOARD, true);
        }

        // The server names key types "xbox" and "keyboard". The upload id prefers the editor's
        // game id, then gameId, then playGameId.
        String keyTypeStr = keyboardType == CUSTOM_KEYBOARD_TYPE_GAMEPAD ? "xbox" : "keyboard";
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
     * One panel serves two prompts. Cancel always leaves the queue and ends the game. Confirm
     * either closes the finished queue so play can continue, or accepts joining the queue,
     * depending on peakQueueReadyConfirming.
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
            // In the "queue finished" variant, confirming removes the embedded queue so the game
            // view shows.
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

    /**
     * Creates the picture store, the video bridge and the console view. The console is inserted
     * right above videoContainer, so it draws over the game but under later overlays, and it stays
     * hidden until updateGameplayChrome shows it. The host callbacks below let the console read
     * and change this screen's state.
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
                // Combines stored picture settings with live screen state. The system keyboard
                // flag comes from preferences so it matches what toggleKeyboard will read.
                ConsoleSettings state = referenceDisplay.snapshot();
                state.fullscreen = panelGameFullscreenEnabled;
                // This is read from preferences with a default of false, not from
                // systemKeyboardEnabled, so it reflects the persisted choice.
                state.systemKeyboard = getSharedPreferences("system_keyboard", MODE_PRIVATE).getBoolean("enabled", false);
                state.qualityTier = LxConsoleQuality.fromPlayer(resolutionId);
                return state;
            }

            @Override public void setSpeed(int percent) {
                // The console speaks percent and the panel speaks gears of 5%. Example: 52%
                // becomes round(10.4) = gear 10.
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

            // Closes the console panel first so the recharge dialog is not covered.
            @Override public void recharge() {
                cloudConsole.closePanel();
                openRechargeFromPlayPanelHideQuickPayDaySpeed();
            }

            // Returns whatever text the legacy panel last rendered, including its loading or
            // fallback text.
            @Override public String remainingTime() {
                return binding.controlPanel.panelRemainingTimeText.getText().toString();
            }

            @Override public String debugCode() {
                return TextUtils.isEmpty(playToken) ? "" : playToken;
            }

            @Override
            public Set<ConsoleHost.Feature> features() {
                return EnumSet.of(ConsoleHost.Feature.FULLSCREEN, ConsoleHost.Feature.SYSTEM_KEYBOARD,
                        ConsoleHost.Feature.GUIDE, ConsoleHost.Feature.REPAIR, ConsoleHost.Feature.EXIT);
            }

            // Needs an SDK view here; applyPlayQuality further requires the player to be ready and
            // shows its own toast otherwise.
            @Override
            public void requestLegacyQuality(int tier) {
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

            // Persists the choice and mirrors it into the legacy switch. The rendering flag is set
            // during the write so the switch listener does not run a second time, and its earlier
            // value is restored afterwards rather than forced to false.
            @Override
            public void onSystemKeyboardChanged(boolean enabled) {
                systemKeyboardEnabled = enabled;
                getSharedPreferences("system_keyboard", MODE_PRIVATE).edit()
                        .putBoolean("enabled", enabled).apply();
                boolean previous = panelControlRendering;
                panelControlRendering = true;
                binding.controlPanel.panelSystemKeyboardSwitch.setChecked(enabled);
                panelControlRendering = previous;
                scheduleGameControlSave();
            }

            // The argument is not used; toggleKeyboard reads the stored preference to choose
            // between the system and SDK keyboards.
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

            // Only the opening of the panel matters. Active touches and held keys are cancelled so
            // the game does not keep receiving input under the panel. Fresh token, user info and
            // guides are then loaded, except in the control-panel preview.
            @Override
            public void onPanelVisibilityChanged(boolean visible) {
                if (!visible) {
                    return;
                }
                responsiveTouch.cancel();
                if (referenceInputs != null) {
                    referenceInputs.releaseInputs();
                }
                dismissGameGuide();
                // Cancel any touch still in progress on the game view while the panel is open.
                long now = SystemClock.uptimeMillis();
                // A synthetic ACTION_CANCEL ends any gesture in progress on the game view; it must
                // be recycled after dispatch.
                MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0F, 0F, 0);
                binding.videoContainer.dispatchTouchEvent(cancel);
                cancel.recycle();
                if (!isDebugControlPanelPreviewRequested()) {
                    schedulePlayTokenRefill();
                    requestPanelUserInfo();
                    ensurePlayGuideListLoaded();
                }
            }

            // Scope for console layout storage: gameId, else playGameId, else a fixed fallback. It
            // matches referenceLayoutSelectionKey.
            @Override
            public String layoutScope() {
                return firstNonEmpty(firstNonEmpty(gameId, playGameId), "current-game");
            }

            @Override
            public boolean usingCustomLayout(String type) {
                return isReferenceLayoutUsingCustom(type);
            }

            @Override
            public String layout(String type, boolean official) {
                // An official request always returns the official config. A custom request returns
                // the saved custom config, active or not, and null when none is saved.
                if ("xbox".equals(type)) {
                    return official ? gamepadConfig : customGamepadConfig;
                }
                return official ? keyboardConfig : customKeyboardConfig;
            }

            @Override
            public void saveLayout(String type, String raw, ConsoleHost.Result callback) {
                saveReferenceConsoleLayout(type, raw, callback);
            }

            // An official activation switches back to the official layout. A custom layout equal
            // to the stored one is activated without uploading. Anything else is uploaded first
            // through saveReferenceConsoleLayout and activated on success.
            @Override
            public void activateLayout(String type, String raw, boolean official, ConsoleHost.Result callback) {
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

            // Shows an opacity change live without saving. Native controls take the value
            // directly; otherwise the current JSON layout is rewritten with the new opacity and
            // sent to the SDK. The value is clamped, so 130 becomes 1.0 and -5 becomes 0.
            @Override
            public void previewOpacity(int percent) {
                if (referenceInputs != null && referenceInputs.getVisibility() == View.VISIBLE) {
                    referenceInputs.opacity(percent);
                    return;
                }
                AnTongVideoView player = PriviLioSdk.INSTANCE.getPriviLioVideoView();
                String raw = resolveCurrentLayoutConfig();
                // The SDK path needs a player, an enabled mode and a JSON object layout; literal
                // layouts such as "xbox" have no per-control opacity.
                if (player == null || panelOperationMode == PANEL_OPERATION_MODE_DISABLED
                        || TextUtils.isEmpty(raw) || !raw.trim().startsWith("{")) {
                    return;
                }
                try {
                    JSONObject layout = new JSONObject(raw);
                    setOpacityOnAllControls(layout, Math.max(0, Math.min(100, percent)) / 100F);
                    player.setVirtualDeviceType(panelOperationMode == PANEL_OPERATION_MODE_GAMEPAD
                            ? VirtualOperateType.VIRTUAL_STICK_XBOX : VirtualOperateType.VIRTUAL_KEYBOARD, layout.toString());
                } catch (JSONException error) {
                    Log.w("LxNativePlayActivity", "Console opacity preview: invalid layout", error);
                }
            }

            // Mouse size is clamped to 50–200% (250 becomes 200), stored, and sent to the renderer
            // when a player exists.
            @Override
            public void setMouseSize(int percentage, boolean persist) {
                ConsoleSettings settings = referenceDisplay.snapshot();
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

            // Goes through the legacy switch so its listener saves and applies the change.
            @Override
            public void setTouchFeedbackEnabled(boolean enabled) {
                binding.controlPanel.panelSettingsTouchFeedbackSwitch.setChecked(enabled);
            }

            @Override
            public boolean touchFeedbackEnabled() {
                return panelTouchFeedbackEnabled;
            }

            // When keys are hidden, the selected type shows the last enabled mode, so hiding keys
            // does not also change the selected type.
            @Override
            public CompatibilityInputPanel.State inputState() {
                CompatibilityInputPanel.State state = new CompatibilityInputPanel.State();
                state.gamepadSupported = panelSupportsGamepad;
                state.gamepadSelected = (panelOperationMode == PANEL_OPERATION_MODE_DISABLED
                        ? panelLastEnabledOperationMode : panelOperationMode) == PANEL_OPERATION_MODE_GAMEPAD;
                state.controlsVisible = panelOperationMode != PANEL_OPERATION_MODE_DISABLED;
                state.mouseGear = panelMouseSensitivityGear;
                state.opacity = panelKeyOpacity;
                state.mouseMode = toAtKitMouseMode(panelMouseMode);
                return state;
            }

            // Toggling the switch runs its listener, which hides the keys or restores the last
            // enabled mode.
            @Override
            public void showInput(boolean visible) {
                binding.controlPanel.panelInputSwitch.setChecked(visible);
            }

            @Override
            public void selectInput(boolean gamepad) {
                applyOfficialPanelOperationMode(gamepad ? PANEL_OPERATION_MODE_GAMEPAD : PANEL_OPERATION_MODE_KEYBOARD);
            }

            // Live preview of mouse speed on the input player; saving happens only through
            // setSpeed.
            @Override
            public void previewSpeed(int percent) {
                AnTongVideoView player = PriviLioSdk.INSTANCE.getPriviLioVideoView();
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

            // While editing, native controls are hidden and released, and the SDK's virtual device
            // is cleared with external input blocked so the game ignores taps. Leaving edit mode
            // unblocks input and applies the current mode again without saving.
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

    /**
     * Saves opacity into the active layout itself. Non-JSON layouts take the local path in
     * applyPanelKeyOpacity. JSON layouts are uploaded as a custom layout, and panelKeyOpacity
     * changes only after the upload succeeds.
     */
    private void saveReferenceOpacity(int percent) {
        String raw = resolveCurrentLayoutConfig();
        if (TextUtils.isEmpty(raw) || !raw.trim().startsWith("{")) {
            applyPanelKeyOpacity(percent);
            return;
        }
        try {
            JSONObject draft = new JSONObject(raw);
            // Example: 85% becomes style.opacity 0.85 on every control.
            setOpacityOnAllControls(draft, Math.max(0, Math.min(100, percent)) / 100F);
            saveReferenceConsoleLayout(resolveCurrentKeyType(), draft.toString(), (ok, message) -> {
                if (ok) {
                    panelKeyOpacity = Math.max(0, Math.min(100, percent));
                    scheduleGameControlSave();
                } else {
                    // On failure the native controls return to the previously kept opacity,
                    // undoing any preview.
                    if (referenceInputs != null) {
                        referenceInputs.opacity(panelKeyOpacity);
                    }
                    LxUi.toast(this, message);
                }
            });
        } catch (JSONException error) {
            LxUi.toast(this, "按键数据无法读取，原设置已保留");
        }
    }

    /**
     * Chooses who draws the controls: native ReferenceGameControls for a supported JSON object
     * layout, otherwise the SDK. JSON arrays count as editable elsewhere but go to the SDK here.
     * Native controls are hidden first so switching modes never leaves old controls on screen.
     */
    private void applyReferenceInput(AnTongVideoView player, String config, int mode) {
        if (referenceInputs != null) {
            referenceInputs.releaseInputs();
            referenceInputs.setVisibility(View.GONE);
        }
        // JSON object layouts are drawn natively; anything else is handed to the SDK.
        boolean nativeLayout = config != null && config.trim().startsWith("{");
        if (!referenceEditing && mode != PANEL_OPERATION_MODE_DISABLED && nativeLayout
                && ReferencePlayerSupport.unsupported(config) == null) {
            try {
                // The sink looks up the SDK view on every event through the supplier, so it keeps
                // working after the view is recreated.
                if (referenceInputs == null) {
                    referenceInputs = new ReferenceGameControls(this,
                            new LxReferenceInputSink(() -> PriviLioSdk.INSTANCE.getPriviLioVideoView()));
                    binding.videoContainer.addView(referenceInputs, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                referenceInputs.setGameplayView(player);
                referenceInputs.setTouchFeedbackEnabled(panelTouchFeedbackEnabled);
                referenceInputs.load(config);
                // The SDK's own virtual device is turned off so the controls are not drawn twice.
                player.setVirtualDeviceType(VirtualOperateType.NONE);
                referenceInputs.setVisibility(View.VISIBLE);
                referenceInputs.bringToFront();
                return;
            } catch (JSONException error) {
                Log.w("LxNativePlayActivity", "Native layout invalid; retained SDK input", error);
            }
        }
        // Hidden keys or edit mode leave no virtual device at all.
        if (!referenceEditing && mode != PANEL_OPERATION_MODE_DISABLED) {
            PriviLioSdk.INSTANCE.applyVirtualInputConfig(player, config);
        } else {
            player.setVirtualDeviceType(VirtualOperateType.NONE);
        }
    }

    /**
     * Key format is "<scope>/<type>". Example: game "123" and type "xbox" give "123/xbox". An id
     * that starts with "{" or "[" is skipped by firstNonEmpty.
     */
    private String referenceLayoutSelectionKey(String type) {
        return firstNonEmpty(firstNonEmpty(gameId, playGameId), "current-game") + "/" + type;
    }

    /**
     * Three-state result: null means no choice has ever been stored, which callers treat
     * differently from false.
     */
    private Boolean readReferenceLayoutUsingCustom(String type) {
        SharedPreferences preferences = getSharedPreferences("lx_console_active_layout_v111", MODE_PRIVATE);
        String key = referenceLayoutSelectionKey(type);
        return preferences.contains(key) ? preferences.getBoolean(key, false) : null;
    }

    private void writeReferenceLayoutUsingCustom(String type, boolean usingCustom) {
        getSharedPreferences("lx_console_active_layout_v111", MODE_PRIVATE).edit()
                .putBoolean(referenceLayoutSelectionKey(type), usingCustom).apply();
    }

    /**
     * A stored choice wins; otherwise the in-memory flag for that type decides.
     */
    private boolean isReferenceLayoutUsingCustom(String type) {
        Boolean savedChoice = readReferenceLayoutUsingCustom(type);
        if (savedChoice != null) {
            return savedChoice;
        }
        return "xbox".equals(type) ? panelGamepadUsingCustom : panelKeyboardUsingCustom;
    }

    /**
     * Checks run in order: one save at a time, no preview mode, a known type, an editable layout,
     * support by the native renderer, and a known game id. Each failure reports a message without
     * changing anything. The previous custom layout is kept in a backup preference keyed by game,
     * type and time before uploading.
     */
    private void saveReferenceConsoleLayout(String type, String config,
                                            ConsoleHost.Result result) {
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
        String saveGameId = firstNonEmpty(gameId, playGameId);
        if (TextUtils.isEmpty(saveGameId)) {
            result.complete(false, "当前游戏信息未加载完成");
            return;
        }
        // Key type: 1 = gamepad, 2 = keyboard
        int keyType = "xbox".equals(type) ? CUSTOM_KEYBOARD_TYPE_GAMEPAD : CUSTOM_KEYBOARD_TYPE_KEYBOARD;
        String backup = "xbox".equals(type) ? customGamepadConfig : customKeyboardConfig;
        if (!TextUtils.isEmpty(backup)) {
            getSharedPreferences("lx_console_layout_backups", MODE_PRIVATE).edit()
                    .putString(saveGameId + "/" + type + "/" + System.currentTimeMillis(), backup)
                    .apply();
        }
        // Cleared in both callbacks on the main thread, so a failed upload does not block later
        // saves.
        referenceSaveInFlight = true;
        LxApiService.getInstance().setUserCustomKey(this, saveGameId, type, config,
                new LxResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void ignored) {
                        runOnMainThread(() -> {
                            referenceSaveInFlight = false;
                            // The upload reply is ignored if the activity is closing or the game
                            // id changed meanwhile, so it cannot overwrite another game's state.
                            if (isFinishing() || isDestroyed() || !TextUtils.equals(saveGameId,
                                    firstNonEmpty(gameId, playGameId))) {
                                return;
                            }
                            // The local file, type file, in-memory config, custom flag and stored
                            // choice are all updated together, so the next detail load picks the
                            // same layout.
                            writeSavedCustomKeyboardConfig(config, keyType);
                            writeSavedCustomKeyboardType(keyType);
                            if (keyType == CUSTOM_KEYBOARD_TYPE_GAMEPAD) {
                                customGamepadConfig = config;
                                panelGamepadUsingCustom = true;
                            } else {
                                customKeyboardConfig = config;
                                panelKeyboardUsingCustom = true;
                            }
                            writeReferenceLayoutUsingCustom(type, true);
                            // Applied without the persist flag; the settings save is then written
                            // immediately with flushSave.
                            applyPanelOperationMode(keyType == CUSTOM_KEYBOARD_TYPE_GAMEPAD ? PANEL_OPERATION_MODE_GAMEPAD : PANEL_OPERATION_MODE_KEYBOARD, false);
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
     * Switches a key type back to its official layout without uploading anything. It refuses when
     * the game has no editable official layout for that type.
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
        // The type file still records the type just chosen, so the next start opens this mode.
        writeSavedCustomKeyboardType("xbox".equals(type) ? CUSTOM_KEYBOARD_TYPE_GAMEPAD : CUSTOM_KEYBOARD_TYPE_KEYBOARD);
        applyPanelOperationMode("xbox".equals(type) ? PANEL_OPERATION_MODE_GAMEPAD : PANEL_OPERATION_MODE_KEYBOARD, false);
        if (gameControlSettings != null) {
            gameControlSettings.flushSave();
        }
        result.complete(true, null);
    }

    /**
     * Returns false to tell the caller to upload. It returns true only when the given layout
     * equals the stored custom one after trimming; for example, a stored layout that ends with a
     * newline still matches the same text without it.
     */
    private boolean activateReferenceExistingCustomLayout(String type, String config,
                                                          ConsoleHost.Result result) {
        if (!"keyboard".equals(type) && !"xbox".equals(type)) {
            return false;
        }
        String existing = "xbox".equals(type) ? customGamepadConfig : customKeyboardConfig;
        if (TextUtils.isEmpty(existing) || TextUtils.isEmpty(config)
                || !TextUtils.equals(existing.trim(), config.trim())) {
            return false;
        }
        int keyType = "xbox".equals(type) ? CUSTOM_KEYBOARD_TYPE_GAMEPAD : CUSTOM_KEYBOARD_TYPE_KEYBOARD;
        if (keyType == CUSTOM_KEYBOARD_TYPE_GAMEPAD) {
            panelGamepadUsingCustom = true;
        } else {
            panelKeyboardUsingCustom = true;
        }
        writeReferenceLayoutUsingCustom(type, true);
        writeSavedCustomKeyboardType(keyType);
        applyPanelOperationMode(keyType == CUSTOM_KEYBOARD_TYPE_GAMEPAD ? PANEL_OPERATION_MODE_GAMEPAD : PANEL_OPERATION_MODE_KEYBOARD, false);
        if (gameControlSettings != null) {
            gameControlSettings.flushSave();
        }
        result.complete(true, null);
        return true;
    }

    /**
     * Borrows the legacy panel's guide list and shows it in a dialog. The view is detached from
     * its parent, added to the dialog, and on dismiss put back at its original index with its
     * original layout params and hidden again. The window is 65% by 85% of the screen; 2400×1080
     * gives 1560×918.
     */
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
        int originalGuideIndex = originalGuideParent.indexOfChild(guideView);
        ViewGroup.LayoutParams originalGuideParams = guideView.getLayoutParams();
        originalGuideParent.removeView(guideView);
        guideView.setVisibility(View.VISIBLE);
        guideContent.addView(guideView, new LinearLayout.LayoutParams(-1, 0, 1));
        guideDialog.setContentView(guideContent);
        guideDialog.setOnDismissListener(dialog -> {
            guideContent.removeView(guideView);
            originalGuideParent.addView(guideView, originalGuideIndex, originalGuideParams);
            guideView.setVisibility(View.GONE);
        });
        guideDialog.show();
        Window window = guideDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.65f),
                    (int) (getResources().getDisplayMetrics().heightPixels * 0.85f));
        }
    }

    /**
     * Builds the console's input panel from a snapshot of the current input state and routes each
     * action to the same methods the legacy panel uses. The last callback re-shows the console
     * panel if it is open, so it reflects the new state.
     */
    private View createCloudConsoleInputPanel() {
        CompatibilityInputPanel.State state = new CompatibilityInputPanel.State();
        state.gamepadSupported = panelSupportsGamepad;
        int selectedMode = panelOperationMode == PANEL_OPERATION_MODE_DISABLED
                ? panelLastEnabledOperationMode : panelOperationMode;
        state.gamepadSelected = selectedMode == PANEL_OPERATION_MODE_GAMEPAD;
        state.controlsVisible = panelOperationMode != PANEL_OPERATION_MODE_DISABLED;
        state.mouseGear = panelMouseSensitivityGear;
        state.opacity = panelKeyOpacity;
        state.mouseMode = toAtKitMouseMode(panelMouseMode);
        return new CompatibilityInputPanel(this, state, new CompatibilityInputPanel.Actions() {
            @Override public void selectGamepad(boolean gamepad) {
                applyOfficialPanelOperationMode(gamepad ? PANEL_OPERATION_MODE_GAMEPAD : PANEL_OPERATION_MODE_KEYBOARD);
            }
            @Override public void showControls(boolean visible) {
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
            if (cloudConsole != null && cloudConsole.isPanelShowing()) {
                cloudConsole.showPanel();
            }
        });
    }

    /**
     * The console is paused whenever the window loses focus, such as when a dialog opens, and
     * resumed when focus returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (cloudConsole != null) {
            if (hasFocus) cloudConsole.resume();
            else cloudConsole.pause();
        }
    }

    /**
     * Wires the buttons and overlays. The settings button and the network group forward their
     * touches to the floating toolbar's drag handler, so dragging either one moves the whole
     * toolbar and a tap toggles the panel.
     */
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
        // handleKeyboardTouch calls performClick only when no drag happened, and that is what
        // triggers this listener.
        binding.keyboardShortcut.setOnClickListener(v -> toggleKeyboard());
        binding.controlPanel.rechargeButton.setOnClickListener(v -> openRechargeFromPlayPanelHideQuickPayDaySpeed());

        // 设置按钮与 WiFi 区域点击切换控制面板，触摸交由浮动工具栏处理拖动
        binding.settingsButton.setOnClickListener(v -> toggleControlPanel());
        binding.settingsWifiGroup.setOnClickListener(v -> toggleControlPanel());
        binding.floatingToolbar.setOnTouchListener(this::handleFloatingToolbarTouch);
        binding.settingsWifiGroup.setOnTouchListener((v, event) ->
                handleFloatingToolbarTouch(binding.floatingToolbar, event));
        binding.settingsButton.setOnTouchListener((v, event) ->
                handleFloatingToolbarTouch(binding.floatingToolbar, event));
        binding.remainingTimeRechargeButton.setOnClickListener(v -> openRechargeFromPlayPanelHideQuickPayDaySpeed());
        binding.fiveMinuteRechargeButton.setOnClickListener(v -> openRechargeFromPlayPanelHideQuickPayDaySpeed());
        // Closing the five-minute panel keeps it hidden for the rest of the session.
        binding.fiveMinuteCloseButton.setOnClickListener(v -> {
            fiveMinuteReminderDismissed = true;
            binding.fiveMinutePanel.setVisibility(View.GONE);
        });
    }

    /**
     * Keeps controls clear of the display cutout and mandatory gesture areas, plus small dp
     * offsets. Example: a left inset of 80 px puts the exit button 80 px + 12 dp from the left.
     */
    private void applyLandscapeSafeAreas() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (view, insets) -> {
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
            // The embedded queue is drawn edge to edge, so its padding is cleared.
            binding.embeddedGfQueuePanel.getRoot().setPadding(0, 0, 0, 0);
            // Insets are returned unconsumed so child views still receive them.
            return insets;
        });
        ViewCompat.requestApplyInsets(binding.getRoot());
    }

    /**
     * Views whose layout params carry no margins are left unchanged.
     */
    private void setSafeMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams raw = view.getLayoutParams();
        if (!(raw instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) raw;
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    /**
     * The callback is always enabled, so system back never finishes this activity. It only closes
     * the console's inner page or the legacy panel, and does nothing right after external-control
     * input.
     */
    private void bindBack() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (lastNavigationFromExternalControl) {
                    return;
                }
                if (cloudConsole != null && cloudConsole.handleBack()) {
                    return;
                }
                if (controlPanelVisible) {
                    setControlPanelVisible(false);
                    return;
                }
            }
        });
    }

 // 键位透明度，单位为百分比



    private void initializePanelControls() {
        // Loads defaults, renders every control, and only then attaches listeners, so the initial
        // renders cannot trigger saves.
        panelTouchFeedbackEnabled = readTouchFeedbackEnabled();
        panelMouseSensitivityGear = clampMouseSensitivityGear(readMouseSensitivityGear());
        // Once saved settings have been requested, their volume wins over the current system
        // volume.
        if (!gameControlSettingsRequested) {
            panelVolumePercent = readCurrentVolumePercent();
        }
        // At this point panelSupportsGamepad is still true, so the first default is gamepad;
        // syncPanelInputSupportFromDetail may downgrade it later.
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
        binding.controlPanel.panelQualityStandardButton.setOnClickListener(view -> applyPlayQuality(PLAY_QUALITY_STANDARD));
        binding.controlPanel.panelQualityHighButton.setOnClickListener(view -> applyPlayQuality(PLAY_QUALITY_HIGH));
        binding.controlPanel.panelQualitySmoothButton.setOnClickListener(view -> applyPlayQuality(PLAY_QUALITY_SMOOTH));
        binding.controlPanel.panelQualityBlueButton.setOnClickListener(view -> applyPlayQuality(PLAY_QUALITY_BLUE));
        // Turning the switch on restores the last enabled mode, or the default if none is stored.
        // Turning it off hides the keys while keeping that memory.
        binding.controlPanel.panelInputSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (panelControlRendering) {
                return;
            }
            if (isChecked) {
                int restoreMode = panelLastEnabledOperationMode == PANEL_OPERATION_MODE_DISABLED 
                        ? resolveDefaultEnabledOperationMode()
                        : panelLastEnabledOperationMode;
                applyPanelOperationMode(restoreMode, true);
            } else {
                applyPanelOperationMode(PANEL_OPERATION_MODE_DISABLED, true);
            }
        });
        binding.controlPanel.panelOperationGamepadButton.setOnClickListener(view -> applyOfficialPanelOperationMode(PANEL_OPERATION_MODE_GAMEPAD));
        binding.controlPanel.panelOperationKeyboardButton.setOnClickListener(view -> applyOfficialPanelOperationMode(PANEL_OPERATION_MODE_KEYBOARD));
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
        binding.controlPanel.panelZoomSeek.setValueTo(MAX_MOUSE_SENSITIVITY_GEAR);
        // Programmatic slider updates are ignored through both the rendering flag and fromUser.
        binding.controlPanel.panelZoomSeek.addOnChangeListener((slider, value, fromUser) -> {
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
        // The system keyboard choice is written to preferences here, where toggleKeyboard reads
        // it, and into the per-game settings.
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
        // Posted so the first sync runs after layout, when root insets exist; the settings tab is
        // then shown by default.
        binding.getRoot().post(this::syncPanelFullscreenStateFromSystem);
        binding.getRoot().post(this::switchToSettingsTab);
    }

    private void bindPanelStaticAssets() {
        LxUi.load(binding.settingsButton, LxUi.asset("game/icon-setting.png"));
        LxUi.load(binding.brandIcon, LxUi.asset("logo.png"));
        LxUi.load(binding.controlPanel.panelBackButton, LxUi.asset("general/back.png"));
        LxUi.load(binding.controlPanel.panelCopyTokenButton, LxUi.asset("general/copy.png"));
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
     * The render helpers below all set panelControlRendering around widget writes, so listeners
     * see the change as programmatic and do not save.
     */
    private void renderPanelInputSwitchState() {
        panelControlRendering = true;
        // 使用屏幕键位
        binding.controlPanel.panelInputSwitch.setChecked(panelOperationMode != PANEL_OPERATION_MODE_DISABLED);
        panelControlRendering = false;
    }

    private void renderPanelTouchFeedbackState() {
        panelControlRendering = true;
        // 点击反馈
        binding.controlPanel.panelSettingsTouchFeedbackSwitch.setChecked(panelTouchFeedbackEnabled);
        panelControlRendering = false;
    }

    /**
     * The label is written after the flag is cleared because it has no listener. Example: gear 10
     * shows "50%".
     */
    private void renderPanelZoomState() {
        panelControlRendering = true;
        binding.controlPanel.panelZoomSeek.setValue(clampMouseSensitivityGear(panelMouseSensitivityGear));
        panelControlRendering = false;
        binding.controlPanel.panelZoomValueText.setText(mouseSensitivityGearToPercent(panelMouseSensitivityGear) + "%");
    }

    private void renderPanelVolumeState() {
        panelControlRendering = true;
        // Progress and label are both clamped to 0–100 whatever panelVolumePercent holds.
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
        // Clamps and renders first, then rewrites every control's style.opacity in the active JSON
        // layout, updates the in-memory layout, uploads it as the custom layout and re-applies it.
        // Empty, literal "xbox" or non-object layouts only save the settings value.
        panelKeyOpacity = Math.max(0, Math.min(100, opacity));
        renderPanelKeyOpacityState();
        
        // 获取当前实际生效的配置
        String config = resolveCurrentLayoutConfig();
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
            // Example: opacity 85 becomes alpha 0.85.
            float alpha = panelKeyOpacity / 100f;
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
                // The current mode is passed, so hidden keys stay hidden even after opacity
                // changes.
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
        // Expects controlSets to be an object of named arrays. A layout without it, or with an
        // empty object, is left unchanged.
        if (!layout.has("controlSets")) {
            return;
        }
        JSONObject controlSets = layout.getJSONObject("controlSets");
        JSONArray names = controlSets.names();
        if (names == null) {
            return;
        }
        for (int i = 0; i < names.length(); i++) {
            String setName = names.getString(i);
            JSONArray items = controlSets.optJSONArray(setName);
            if (items != null) {
                walkControls(items, opacity);
            }
        }
    }

    /** 递归遍历 controls 数组，设置每个控件 style.opacity；若控件有 children 则继续递归。 */
    private void walkControls(JSONArray items, float opacity) throws JSONException {
        // Adds a style object to controls that lack one and recurses into children arrays. A
        // non-object array entry throws JSONException, which stops the whole update in the caller.
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject style = item.optJSONObject("style");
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
     * Hidden keys yield "", which every caller treats as "no layout to change".
     */
    private String resolveCurrentLayoutConfig() {
        if (panelOperationMode == PANEL_OPERATION_MODE_GAMEPAD) {
            return resolveGamepadConfig();
        } else if (panelOperationMode == PANEL_OPERATION_MODE_KEYBOARD) {
            return resolveKeyboardConfig();
        }
        return "";
    }

    /**
     * Any mode other than gamepad, including hidden keys, maps to the keyboard key type.
     */
    private String resolveCurrentKeyType() {
        return panelOperationMode == PANEL_OPERATION_MODE_GAMEPAD ? "xbox" : "keyboard";
    }

    /**
     * Stores an edited layout as this session's custom layout and hands it to the SDK's config
     * store. When the official layout was active, the official field is also overwritten and the
     * custom flag turned on, so the edit stays selected.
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
        boolean gamepadActive = panelOperationMode == PANEL_OPERATION_MODE_GAMEPAD;
        boolean keyboardActive = panelOperationMode == PANEL_OPERATION_MODE_KEYBOARD;
        boolean customActive = false; // “自定义键位”不作为持久开关状态显示在 UI 上

        renderPanelCardState(binding.controlPanel.panelOperationGamepadButton, binding.controlPanel.panelOperationGamepadIcon, gamepadActive, "savefile/gfsb.png");
        renderPanelCardState(binding.controlPanel.panelOperationKeyboardButton, binding.controlPanel.panelOperationKeyboardIcon, keyboardActive, "savefile/gfjs.gif");
        renderPanelCardState(binding.controlPanel.panelOperationCustomButton, binding.controlPanel.panelOperationCustomIcon, customActive, "savefile/zdy.png");
        
        // 处于“无操作”模式时，降低未选中卡片容器的不透明度
        float containerAlpha = (panelOperationMode == PANEL_OPERATION_MODE_DISABLED) ? 0.82f : 1.0f;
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
     * Active cards get the highlighted background and inactive ones none; the icon is loaded again
     * on each render.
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

    /**
     * Example: gear 7 gives 35%; gears outside 0–100 are clamped first.
     */
    private int mouseSensitivityGearToPercent(int gear) {
        return clampMouseSensitivityGear(gear) * 5;
    }

    /**
     * Clamps, stores in the shared sensitivity manager, redraws, pushes the gear to the player
     * through applyInteractivePanelSettings, and schedules the per-game save.
     */
    private void applyPanelMouseSensitivityGear(int gear) {
        panelMouseSensitivityGear = clampMouseSensitivityGear(gear);
        saveMouseSensitivityGear(panelMouseSensitivityGear);
        renderPanelZoomState();
        applyInteractivePanelSettings(PriviLioSdk.INSTANCE.getPriviLioVideoView());
        scheduleGameControlSave();
    }

    /**
     * The mode is set both globally in AtKit and on the current view so the two agree; the view
     * part is skipped before a view exists.
     */
    private void applyPanelMouseMode(TouchMode mode) {
        panelMouseMode = mode;
        renderPanelMouseModeState();
        syncAtKitMouseMode(mode);
        AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        if (videoView != null) {
            videoView.setTouchMode(mode);
        }
        scheduleGameControlSave();
    }

    /** 把鼠标模式直接同步到 AtKit，失败时只记录日志。 */
    private void syncAtKitMouseMode(TouchMode mode) {
        try {
            AtKit.setMouseMode(toAtKitMouseMode(mode));
        } catch (Throwable t) {
            Log.w("LxNativePlayActivity", "syncAtKitMouseMode failed mode=" + mode, t);
        }
    }

    /**
     * Maps panel mouse modes to AtKit's numbers: slide is 1, tap is 2, disabled is 4, and anything
     * else is 2. touchModeFromAtKit reverses it, so 4 returns to disabled, while any unknown
     * number becomes slide.
     */
    private static int toAtKitMouseMode(TouchMode mode) {
        if (mode == TouchMode.TOUCH_MODE_MOUSE) return 1;
        if (mode == TouchMode.TOUCH_MODE_SCREEN) return 2;
        if (mode == TouchMode.TOUCH_MODE_NONE) return 4;
        return 2;
    }

    private static TouchMode touchModeFromAtKit(int mode) {
        if (mode == 2) return TouchMode.TOUCH_MODE_SCREEN;
        if (mode == 4) return TouchMode.TOUCH_MODE_NONE;
        return TouchMode.TOUCH_MODE_MOUSE;
    }

    /**
     * Persists the choice; the layout applied still comes from resolveGamepadConfig or
     * resolveKeyboardConfig, which return the custom layout when that one is selected.
     */
    private void applyOfficialPanelOperationMode(int mode) {
        applyPanelOperationMode(mode, true);
    }

    /**
     * Resolves a requested mode to a layout and applies it. Gamepad falls back to keyboard when
     * unsupported. Keyboard with no layout at all leaves the mode unchanged and redraws the
     * controls. Gamepad always gets a layout because resolveGamepadConfig falls back to the
     * literal "xbox". The fields change even without a player; the SDK is only updated when its
     * view exists.
     */
    private void applyPanelOperationMode(int operationMode, boolean persistPreference) {
        int resolvedMode = operationMode;
        if (resolvedMode == PANEL_OPERATION_MODE_GAMEPAD && !panelSupportsGamepad) {
            resolvedMode = PANEL_OPERATION_MODE_KEYBOARD;
        }
        String resolvedConfig = null;
        if (resolvedMode == PANEL_OPERATION_MODE_KEYBOARD) {
            resolvedConfig = resolveKeyboardConfig();
            if (TextUtils.isEmpty(resolvedConfig)) {
                // The toast is shown only for user actions, so automatic re-applies stay quiet.
                if (persistPreference) {
                    LxUi.toast(this, "当前游戏暂无官方键鼠配置");
                }
                // Redrawing puts the switch and cards back on the mode that was kept.
                renderPanelInputSwitchState();
                renderPanelOperationModeState();
                return;
            }
        } else if (resolvedMode == PANEL_OPERATION_MODE_GAMEPAD) {
            resolvedConfig = resolveGamepadConfig();
        }
        panelOperationMode = resolvedMode;
        if (resolvedMode != PANEL_OPERATION_MODE_DISABLED) {
            panelLastEnabledOperationMode = resolvedMode;
        }
        AnTongVideoView priviLioVideoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        if (priviLioVideoView != null) {
            if (resolvedMode == PANEL_OPERATION_MODE_DISABLED) {
                priviLioVideoView.setVirtualDeviceType(VirtualOperateType.NONE);
                if (referenceInputs != null) {
                    referenceInputs.releaseInputs();
                    referenceInputs.setVisibility(View.GONE);
                }
            } else {
                // The SDK's config store is updated before the layout is applied, so both hold the
                // same layout.
                if (resolvedMode == PANEL_OPERATION_MODE_GAMEPAD) {
                    PriviLioSdk.INSTANCE.setGamepadConfig(resolvedConfig);
                } else if (resolvedMode == PANEL_OPERATION_MODE_KEYBOARD) {
                    PriviLioSdk.INSTANCE.setKeyboardConfig(resolvedConfig);
                }
                applyReferenceInput(priviLioVideoView, resolvedConfig, resolvedMode);
            }
        }
        renderPanelOperationModeState();
        renderPanelInputSwitchState();
        if (persistPreference) {
            scheduleGameControlSave();
        }
    }

    /**
     * Gamepad when the game supports it, otherwise keyboard.
     */
    private int resolveDefaultEnabledOperationMode() {
        return panelSupportsGamepad ? PANEL_OPERATION_MODE_GAMEPAD : PANEL_OPERATION_MODE_KEYBOARD;
    }

    /**
     * Rebuilds the layout state from a game detail. Official layouts come from "xbox" (or the
     * older "gamepad") and "keyboard". Each custom layout is chosen in this order: the local file
     * when the stored choice says custom, the server's userLayouts, the local file, then none. The
     * using-custom flags follow the stored choice when one exists. Finally the game's gamepad
     * support is detected, modes are downgraded if needed, and saved settings are loaded.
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
        // An empty official layout is stored as null, so resolveGamepadConfig moves on to the SDK
        // value or the literal.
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
        // With a stored choice, custom is used only if that choice is true and a custom layout
        // exists; without one, any editable custom layout is used.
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
        // Restores the last edited type before the support check, so a restored gamepad mode can
        // still be downgraded just below.
        restoreSavedCustomKeyboardTypeSelection();
        PriviLioSdk.INSTANCE.setGamepadConfig(resolveGamepadConfig());
        PriviLioSdk.INSTANCE.setKeyboardConfig(resolveKeyboardConfig());
        panelSupportsGamepad = supportsGamepadFromDetail(data);
        if (!panelSupportsGamepad) {
            if (panelOperationMode == PANEL_OPERATION_MODE_GAMEPAD) {
                panelOperationMode = PANEL_OPERATION_MODE_KEYBOARD;
            }
            if (panelLastEnabledOperationMode == PANEL_OPERATION_MODE_GAMEPAD) {
                panelLastEnabledOperationMode = PANEL_OPERATION_MODE_KEYBOARD;
            }
        }
        renderPanelOperationModeState();
        renderPanelInputSwitchState();
        AnTongVideoView priviLioVideoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        // Applied only when a game is already running; otherwise the ready status applies the
        // mode.
        if (playerReady && priviLioVideoView != null) {
            applyPanelOperationMode(panelOperationMode, false);
        }
        // Settings load last so applyPersistedGameControlSettings sees the custom layouts just
        // resolved.
        requestGameControlSettingsLoad();
    }

    /**
     * Loads saved settings once per activity, and only when a game id is known.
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
     * A missing detail counts as supported. Otherwise gamepad is supported when inputMethods lists
     * "xbox" or "gamepad" (any case), or an official or user gamepad layout exists. Example:
     * inputMethods ["keyboard"] with no gamepad layouts gives false.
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
     * Order: the selected custom layout, the official layout, the SDK's stored config, then the
     * literal "xbox". The result is never empty.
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
     * Same order as for gamepad, but it ends with "", which callers read as "no keyboard layout".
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
     * Restores the official layout by uploading it as the user's custom layout. On success the
     * official text becomes the stored custom layout with the custom flag set, so the server and
     * device agree, and the mode is applied and saved.
     */
    private void handleResetDefaultKey() {
        String keyType = resolveCurrentKeyType();
        final String officialConfig = "xbox".equals(keyType)
                ? gamepadConfig : keyboardConfig;
        if (TextUtils.isEmpty(officialConfig)) {
            LxUi.toast(this, "当前游戏暂无官方默认配置");
            return;
        }
        String uploadGameId = TextUtils.isEmpty(gameId) ? playGameId : gameId;
        LxApiService.getInstance().setUserCustomKey(this, uploadGameId, keyType, officialConfig, new LxResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                runOnMainThread(() -> {
                    if ("xbox".equals(keyType)) {
                        customGamepadConfig = officialConfig;
                        panelGamepadUsingCustom = true;
                        writeSavedCustomKeyboardConfig(officialConfig, CUSTOM_KEYBOARD_TYPE_GAMEPAD);
                        writeSavedCustomKeyboardType(CUSTOM_KEYBOARD_TYPE_GAMEPAD);
                    } else {
                        customKeyboardConfig = officialConfig;
                        panelKeyboardUsingCustom = true;
                        writeSavedCustomKeyboardConfig(officialConfig, CUSTOM_KEYBOARD_TYPE_KEYBOARD);
                        writeSavedCustomKeyboardType(CUSTOM_KEYBOARD_TYPE_KEYBOARD);
                    }
                    applyPanelOperationMode("xbox".equals(keyType)
                                    ? PANEL_OPERATION_MODE_GAMEPAD
                                    : PANEL_OPERATION_MODE_KEYBOARD, true);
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
     * cloudConsole is set in onCreate and cleared only in onDestroy, so the SDK editor below is
     * reached only when the console is absent.
     */
    private void openCustomKeyboardEditor() {
        if (cloudConsole != null) {
            cloudConsole.showLayouts();
            return;
        }
        int targetKeyboardType = panelOperationMode
                == PANEL_OPERATION_MODE_DISABLED ? panelLastEnabledOperationMode : panelOperationMode;
        // Map operation mode to keyboard type: gamepad mode -> 1, otherwise -> 2
        targetKeyboardType = targetKeyboardType == PANEL_OPERATION_MODE_GAMEPAD ? CUSTOM_KEYBOARD_TYPE_GAMEPAD : CUSTOM_KEYBOARD_TYPE_KEYBOARD;
        // Marks custom as in use when a custom layout exists, so the resolved template is the
        // user's own layout.
        if (targetKeyboardType == CUSTOM_KEYBOARD_TYPE_GAMEPAD && isEditableKeyboardConfig(customGamepadConfig)) {
            panelGamepadUsingCustom = true;
        } else if (targetKeyboardType == CUSTOM_KEYBOARD_TYPE_KEYBOARD && isEditableKeyboardConfig(customKeyboardConfig)) {
            panelKeyboardUsingCustom = true;
        }
        String template = targetKeyboardType == CUSTOM_KEYBOARD_TYPE_GAMEPAD
                ? resolveGamepadConfig() : resolveKeyboardConfig();
        // The literal "xbox" counts as a valid gamepad template even though it is not JSON.
        boolean isXbox = "xbox".equals(template);
        // A gamepad target with nothing to edit falls back to the keyboard layout.
        if (!isEditableKeyboardConfig(template) && !isXbox && targetKeyboardType == CUSTOM_KEYBOARD_TYPE_GAMEPAD) {
            targetKeyboardType = CUSTOM_KEYBOARD_TYPE_KEYBOARD;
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
                targetKeyboardType = CUSTOM_KEYBOARD_TYPE_GAMEPAD;
                template = fallback;
            }
        }
        if (!isEditableKeyboardConfig(template) && !"xbox".equals(template)) {
            LxUi.toast(this, "当前游戏暂无可编辑键位配置");
            return;
        }
        String editorGameId = TextUtils.isEmpty(gameId) ? playGameId : gameId;
        Log.d("LxNativePlayActivity", "openSdkKeyboardEditor received params -> keyboardType: " + targetKeyboardType + ", config: " + template);
        if (!openSdkKeyboardEditor(template, targetKeyboardType, editorGameId)) {
            LxUi.toast(this, "当前无法打开自定义键位面板");
        }
    }

    /**
     * Opens the SDK's editor with the template. The save callback is moved to the UI thread before
     * the edited layout is handled. Any SDK failure returns false so the caller can show a toast.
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
     * Any type other than 1 becomes keyboard.
     */
    private int normalizeKeyboardType(int keyboardType) {
        return keyboardType == CUSTOM_KEYBOARD_TYPE_GAMEPAD
                ? CUSTOM_KEYBOARD_TYPE_GAMEPAD
                : CUSTOM_KEYBOARD_TYPE_KEYBOARD;
    }

    /**
     * A layout counts as editable when, after trimming, it starts with "{" or "[". Example: "
     * {\"a\":1}" is editable, "xbox" is not.
     */
    private boolean isEditableKeyboardConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        String trimmed = config.trim();
        return trimmed.startsWith("{") || trimmed.startsWith("[");
    }

    /**
     * Reads the per-game layout file. Lines are joined without line breaks; a missing, empty or
     * unreadable file returns "".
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
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException ignored) {
            return "";
        }
        return builder.toString();
    }

    /**
     * Overwrites the file and creates the folder first. Write errors are only logged, so local
     * state can lag behind memory.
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

    /**
     * Stores "1" or "2" after normalising.
     */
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
     * Returns -1 when the file is missing, unreadable or not a number; any other integer becomes
     * 2. Example: "7" reads as keyboard.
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
     * Picks the start mode from the last edited type when that type has a custom layout. An
     * explicit stored "official" choice keeps the custom flag off. Without a usable type, keyboard
     * is chosen only when just a keyboard custom layout exists.
     */
    private void restoreSavedCustomKeyboardTypeSelection() {
        int savedType = readSavedCustomKeyboardType();
        Boolean savedKeyboardUsesCustom = readReferenceLayoutUsingCustom("keyboard");
        Boolean savedGamepadUsesCustom = readReferenceLayoutUsingCustom("xbox");
        if (savedType == CUSTOM_KEYBOARD_TYPE_KEYBOARD && isEditableKeyboardConfig(customKeyboardConfig)) {
            if (!Boolean.FALSE.equals(savedKeyboardUsesCustom)) {
                panelKeyboardUsingCustom = true;
            }
            panelOperationMode = PANEL_OPERATION_MODE_KEYBOARD;
            panelLastEnabledOperationMode = PANEL_OPERATION_MODE_KEYBOARD;
            return;
        } else if (savedType == CUSTOM_KEYBOARD_TYPE_GAMEPAD && isEditableKeyboardConfig(customGamepadConfig)) {
            if (!Boolean.FALSE.equals(savedGamepadUsesCustom)) {
                panelGamepadUsingCustom = true;
            }
            panelOperationMode = PANEL_OPERATION_MODE_GAMEPAD;
            panelLastEnabledOperationMode = PANEL_OPERATION_MODE_GAMEPAD;
            return;
        }
        if (!isEditableKeyboardConfig(customGamepadConfig) && isEditableKeyboardConfig(customKeyboardConfig)) {
            if (!Boolean.FALSE.equals(savedKeyboardUsesCustom)) {
                panelKeyboardUsingCustom = true;
            }
            panelOperationMode = PANEL_OPERATION_MODE_KEYBOARD;
            panelLastEnabledOperationMode = PANEL_OPERATION_MODE_KEYBOARD;
        }
    }

    /**
     * Files live in the external app folder, or internal storage when that is unavailable.
     * Characters outside letters, digits, dot, underscore and dash become underscores. Example:
     * game "a/b:c" gives lx_custom_keyboard/a_b_c.keyboard.cfg.
     */
    private String customKeyboardSavePath(int keyType) {
        final File filesDir = getExternalFilesDir(null);
        File rootDir = filesDir != null ? filesDir
                : getFilesDir();
        String safeGameId = TextUtils.isEmpty(gameId) ? "unknown" : gameId.replaceAll("[^a-zA-Z0-9._-]", "_");
        String suffix = keyType == CUSTOM_KEYBOARD_TYPE_GAMEPAD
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
     * Converts the media stream volume to a percent. Example: 7 of 15 is round(46.67) = 47. A
     * missing manager or a maximum of 0 reads as 100.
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

    /**
     * Sets the device media volume and mutes the game stream only at 0%. Example: 47% of a 15-step
     * maximum gives round(7.05) = 7; flag 0 shows no system volume UI.
     */
    private void applyPanelVolume(int percent) {
        panelVolumePercent = Math.max(0, Math.min(100, percent));
        AudioManager audioManager = getSystemService(AudioManager.class);
        if (audioManager != null) {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int targetVolume = max <= 0 ? 0 : Math.round(max * (panelVolumePercent / 100f));
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
        }
        renderPanelVolumeState();
        AnTongVideoView priviLioVideoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        if (priviLioVideoView != null) {
            priviLioVideoView.setAudioMute(panelVolumePercent <= 0);
        }
    }

    /**
     * Root insets are null before the view is attached, in which case the flag is left as is.
     */
    private void syncPanelFullscreenStateFromSystem() {
        View decorView = getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
        if (insets == null) {
            return;
        }
        panelFullscreenEnabled = !insets.isVisible(WindowInsetsCompat.Type.systemBars());
        renderPanelFullscreenState();
    }

    /**
     * Hidden bars can be swiped in briefly and hide again on their own.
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
     * Turning game fullscreen on first asks the config for a notice. If there is one the user must
     * confirm it; if there is none, or the request fails, it turns on directly. Turning it off
     * applies at once.
     */
    private void setPanelGameFullscreenEnabled(boolean enabled) {
        if (enabled) {
            LxApiService.getInstance().getConfig(this, new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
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

    /**
     * Cancelling only redraws the switch, which still shows the old value because
     * panelGameFullscreenEnabled has not changed.
     */
    private void showGameFullScreenPopupDialog(String text) {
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

    /**
     * Switches the scaling mode on the current view, redraws the switch and saves the choice to
     * the server directly.
     */
    private void applyGameFullscreenEnabled(boolean enabled) {
        panelGameFullscreenEnabled = enabled;
        AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        if (videoView != null) {
            if (enabled) {
                videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
            } else {
                videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            }
        }
        renderPanelGameFullscreenState();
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
     * Falls back to enabled if the shared manager fails.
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

    /**
     * Falls back to gear 10 if the shared manager fails.
     */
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

    private int clampMouseSensitivityGear(int gear) {
        return Math.max(0, Math.min(gear, MAX_MOUSE_SENSITIVITY_GEAR));
    }

    /**
     * Skipped while settings are being applied or widgets rendered, so only real user changes are
     * saved.
     */
    private void scheduleGameControlSave() {
        if (applyingPersistedGameControlSettings || panelControlRendering) {
            return;
        }
        if (gameControlSettings != null) {
            gameControlSettings.scheduleSave();
        }
    }

    /**
     * Builds the saved settings JSON. The mode and quality constants are passed in so the helper
     * can encode them. Game fullscreen and the system keyboard (as 1 or 0) are added afterwards.
     */
    private JSONObject captureGameControlSettings() {
        JSONObject settings = LxGameControlSettings.buildSettingsJson(
                panelOperationMode,
                panelLastEnabledOperationMode,
                PANEL_OPERATION_MODE_DISABLED,
                PANEL_OPERATION_MODE_KEYBOARD,
                PANEL_OPERATION_MODE_GAMEPAD,
                panelKeyboardUsingCustom,
                panelGamepadUsingCustom,
                toAtKitMouseMode(panelMouseMode),
                panelMouseSensitivityGear,
                panelVolumePercent,
                resolutionId,
                PLAY_QUALITY_SMOOTH,
                PLAY_QUALITY_STANDARD,
                PLAY_QUALITY_HIGH,
                PLAY_QUALITY_BLUE,
                panelTouchFeedbackEnabled,
                MAX_MOUSE_SENSITIVITY_GEAR,
                panelKeyOpacity);
        try {
            settings.put("fullscreen_game", panelGameFullscreenEnabled);
        } catch (JSONException ignored) {}
        try {
            settings.put("system_keyboard", systemKeyboardEnabled ? 1 : 0);
        } catch (JSONException ignored) {}
        return settings;
    }

    /**
     * Applies saved settings with both guard flags set, so widget writes and helper calls do not
     * save them again; finally clears both even if parsing throws. Custom flags come from the
     * stored choice and the layouts already loaded, not from the settings. With applyToSdk set and
     * the game ready, mode and resolution are also sent to the player.
     */
    private void applyPersistedGameControlSettings(JSONObject settings, boolean applyToSdk) {
        applyingPersistedGameControlSettings = true;
        panelControlRendering = true;
        try {
            LxGameControlSettings.ParsedSettings parsed = LxGameControlSettings.parseSettings(
                    settings,
                    resolveDefaultEnabledOperationMode(),
                    PANEL_OPERATION_MODE_KEYBOARD,
                    PANEL_OPERATION_MODE_GAMEPAD,
                    PLAY_QUALITY_SMOOTH,
                    PLAY_QUALITY_HIGH,
                    PLAY_QUALITY_BLUE,
                    PLAY_QUALITY_STANDARD,
                    1,
                    panelMouseSensitivityGear,
                    panelVolumePercent,
                    MAX_MOUSE_SENSITIVITY_GEAR);

            Boolean savedGamepadChoice = readReferenceLayoutUsingCustom("xbox");
            Boolean savedKeyboardChoice = readReferenceLayoutUsingCustom("keyboard");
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
            // Key opacity is read directly from the JSON with the current value as fallback,
            // clamped to 0–100.
            panelKeyOpacity = Math.max(0, Math.min(100, settings.optInt("keyOpacity", panelKeyOpacity)));
            panelOperationMode = parsed.operationMode;
            // A saved gamepad mode is downgraded when this game has no gamepad layout.
            if (panelOperationMode == PANEL_OPERATION_MODE_GAMEPAD && !panelSupportsGamepad) {
                panelOperationMode = PANEL_OPERATION_MODE_KEYBOARD;
            }
            if (panelOperationMode != PANEL_OPERATION_MODE_DISABLED) {
                panelLastEnabledOperationMode = panelOperationMode;
            }

            if (settings.has("fullscreen_game")) {
                panelGameFullscreenEnabled = settings.optBoolean("fullscreen_game", false);
            }
            // The saved system keyboard value also overwrites the preference, so toggleKeyboard
            // follows it.
            if (settings.has("system_keyboard")) {
                systemKeyboardEnabled = settings.optInt("system_keyboard", 0) == 1;
                getSharedPreferences("system_keyboard", MODE_PRIVATE)
                        .edit()
                        .putBoolean("enabled", systemKeyboardEnabled)
                        .apply();
                panelControlRendering = true;
                binding.controlPanel.panelSystemKeyboardSwitch.setChecked(systemKeyboardEnabled);
                panelControlRendering = false;
            }

            // Values are written back to the shared managers so other screens read the same gear
            // and feedback setting.
            saveMouseSensitivityGear(panelMouseSensitivityGear);
            saveTouchFeedback(panelTouchFeedbackEnabled);
            // Sets the device volume as well, which is why the system volume is not read once
            // settings have been requested.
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
                if (playerReady && videoView != null) {
                    if (panelOperationMode == PANEL_OPERATION_MODE_DISABLED) {
                        applyPanelOperationMode(PANEL_OPERATION_MODE_DISABLED, false);
                    } else {
                        applyPanelOperationMode(panelOperationMode, false);
                    }
                    // A resolution id of 0 or below is not sent to the player.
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
     * Asks the server for sign data for this session. Both callbacks drop replies for an old
     * generation. Success moves progress to 20 and starts the player. Failure shows the message,
     * opens login for the two login-related messages, and always finishes.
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
        // Copies tokens into the session store before signing.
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
                    if ("登录已过期，请重新登录".equals(message) || "请先登录".equals(message)) {
                        LxNavigator.openLoginForPlay(LxNativePlayActivity.this, gameId, playGameId, entryMode);
                    }
                    finish();
                });
            }
        });
    }

    /**
     * Runs at once when already on the main thread; otherwise the action is posted to the handler.
     */
    private void runOnMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            handler.post(action);
        }
    }

    /**
     * Builds a new SDK session from sign data. Any previous game and view are stopped and removed
     * first, so a retry starts clean. The view is then created, attached and configured, and
     * playNew is called 300 ms later if the session is still current. Progress moves to 40, 60 and
     * 80 along the way.
     */
    private void startPlayer(JSONObject data) {
        if (!isPlaySessionActive()) {
            return;
        }
        // Reset so queue statuses for this new start are handled again.
        queueAllocationCompleted = false;
        // The sign data carries the sign and play token, so only its size is logged
        Log.i("LxNativePlayActivity", "startPlayer: signData fields=" + data.length());
        try {
            PriviLioSdk.INSTANCE.stopGame();
        } catch (Exception ignored) {
        }
        safeRemovePriviLioView();
        PriviLioSdk.INSTANCE.initPriviLioVideoView(this);
        bumpInitProgress(40);
        AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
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
        // userInfo may arrive as an object or as a JSON string; the raw form is passed to SignInfo
        // in either case.
        String userInfoRaw = userInfo == null ? LxJsons.optString(data, "userInfo") : userInfo.toString();
        String userId = userInfo == null ? "" : userInfo.optString("userID");
        playToken = LxJsons.optString(data, "playToken");
        updatePanelSessionInfo();
        // When the user id was not in an object, it is parsed from the raw string; a parse failure
        // leaves it empty.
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
        // The start is delayed 300 ms after the view is attached and checked against the
        // generation, so a release in between cancels it.
        handler.postDelayed(() -> {
            if (!isCurrentPlaySession(startGeneration)) {
                Log.i("LxNativePlayActivity", "startPlayer: playNew ignored for stale session");
                return;
            }
            PriviLioSdk.INSTANCE.playNew(LxNativePlayActivity.this, finalUserId, token, signInfo);
            // The SDK may issue its token only after play starts, so lookups follow right away.
            schedulePlayTokenRefill();
        }, 300L);
    }

    /**
     * Detaches the SDK view from any earlier parent, then empties videoContainer, which also
     * removes any other overlay added there earlier.
     */
    private void attachVideoView(AnTongVideoView videoView) {
        ViewGroup parent = videoView.getParent() instanceof ViewGroup ? (ViewGroup) videoView.getParent() : null;
        if (parent != null) {
            parent.removeView(videoView);
        }
        binding.videoContainer.removeAllViews();
        binding.videoContainer.addView(videoView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
    }

    /**
     * Reads the stored choice each time. The system keyboard opens a hidden input; otherwise the
     * SDK's full keyboard state is flipped.
     */
    private void toggleKeyboard() {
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

    /**
     * Hides the panel and shows the small tab that brings it back.
     */
    private void minimizeZuhao() {
        if (zuhaoRootView != null) {
            zuhaoRootView.setVisibility(View.GONE);
        }
        zuhaoLoginVisible = false;
        showZuhaoMiniTab();
    }

    /**
     * Creates the tab once and later only shows it. It starts at the middle of the right edge; for
     * example, at 2400×1080 and density 3 the tab is 228 px wide, so x = 2400 − 228 − 36 = 2136
     * and y = 540 − 51 = 489.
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
                    lastX[0] = v.getX() - event.getRawX();
                    lastY[0] = v.getY() - event.getRawY();
                    break;
                case android.view.MotionEvent.ACTION_MOVE:
                    v.setX(event.getRawX() + lastX[0]);
                    v.setY(event.getRawY() + lastY[0]);
                    break;
                // On release the tab snaps to the nearer side edge, 12 dp in, over 150 ms.
                case android.view.MotionEvent.ACTION_UP:
                    float curX = v.getX();
                    float midX = dm.widthPixels / 2f;
                    float targetX = curX < midX ? dp2px(12f) : dm.widthPixels - v.getWidth() - dp2px(12f);
                    v.animate().x(targetX).setDuration(150).start();
                    break;
            }
            // Returning false lets the TextView's own touch handling run, so its click listener
            // still works.
            return false;
        });
        zuhaoMiniTab = miniTab;
    }

    private void restoreZuhao() {
        if (zuhaoRootView != null) {
            zuhaoRootView.setVisibility(View.VISIBLE);
        }
        zuhaoLoginVisible = true;
    }

    /**
     * Pushes touch feedback, mouse speed (gear × 5 percent), mouse mode, mute and scaling to the
     * player. Native controls get feedback even when the view is null; everything else needs the
     * view.
     */
    private void applyInteractivePanelSettings(AnTongVideoView videoView) {
        if (referenceInputs != null) {
            referenceInputs.setTouchFeedbackEnabled(panelTouchFeedbackEnabled);
        }
        if (videoView == null) {
            return;
        }
        videoView.enableTouchFeedback(panelTouchFeedbackEnabled);
        com.media.atkit.AbsIjkVideoView inputPlayer = LxReferenceVideoBridge.findPlayer(videoView);
        if (inputPlayer != null) {
            responsiveTouch.attach(inputPlayer);
            LxMouseMotion.configure(inputPlayer, panelMouseSensitivityGear * 5);
        }
        syncAtKitMouseMode(panelMouseMode);
        videoView.setTouchMode(panelMouseMode);
        videoView.setAudioMute(panelVolumePercent <= 0);
        if (panelGameFullscreenEnabled) {
            videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
        } else {
            videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        }
    }

    /**
     * Reads the latest delay from the SDK each second and updates the labels, dots, accent color
     * and the console. Delays under 50 ms are green, under 100 ms yellow, otherwise red. Three red
     * samples in a row, such as 120, 130 and 110 ms, raise the prompt to switch to smooth quality,
     * unless smooth is already on or it was shown before.
     */
    private void updateDelayInfo() {
        AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        if (videoView == null) {
            return;
        }
        VideoDelayInfo delayInfo = videoView.getClockDiffVideoLatencyInfo();
        if (delayInfo == null) {
            return;
        }
        float netDelay = delayInfo.getNetDelay();
        binding.controlPanel.delayText.setText(Math.round(netDelay) + "ms");
        if (cloudConsole != null) {
            cloudConsole.updateNetwork((double) netDelay, LxNetworkStats.lossPercent(delayInfo));
        }
        String iconAsset;
        if (netDelay >= 100f) {
            iconAsset = "game/red.png";
        } else if (netDelay >= 50f) {
            iconAsset = "game/yellow.png";
        } else {
            iconAsset = "game/green.png";
        }
        LxUi.load(binding.floatingDelayDot, LxUi.asset(iconAsset));
        LxUi.load(binding.controlPanel.panelDelayDot, LxUi.asset(iconAsset));
        int accentColor = resolveDelayAccentColor(netDelay);
        androidx.core.graphics.drawable.DrawableCompat.setTint(binding.controlPanel.panelModeChip.getBackground().mutate(), accentColor);
        binding.controlPanel.panelPacketLossText.setText(LxNetworkStats.lossText(delayInfo));
        // The floating network warning is hidden on every sample.
        binding.floatingWifiWarning.setVisibility(View.GONE);
        consecutiveBadNetworkSamples = netDelay >= 100f ? consecutiveBadNetworkSamples + 1 : 0;
        if (playerReady && resolutionId != PLAY_QUALITY_SMOOTH
                && consecutiveBadNetworkSamples >= 3
                && !badNetworkPromptShown
                && !badNetworkPromptVisible) {
            showBadNetworkQualityPrompt();
        }
    }

    /**
     * Shown once per activity; it cannot be cancelled by tapping outside. Confirming switches to
     * smooth quality. The visible flag clears on any dismiss.
     */
    private void showBadNetworkQualityPrompt() {
        badNetworkPromptVisible = true;
        badNetworkPromptShown = true;
        com.braberio.open.databinding.DialogLxConfirmActionBinding dialogBinding =
                com.braberio.open.databinding.DialogLxConfirmActionBinding.inflate(getLayoutInflater());
        dialogBinding.dialogTitleText.setText("\u7f51\u7edc\u72b6\u6001\u8f83\u5dee");
        dialogBinding.dialogMessageText.setText("\u5f53\u524d\u7f51\u7edc\u5ef6\u8fdf\u8f83\u9ad8\uff0c\u5207\u6362\u6d41\u7545\u753b\u8d28\u53ef\u51cf\u5c11\u5361\u987f");
        dialogBinding.dialogCancelButton.setText("\u6682\u4e0d\u5207\u6362");
        dialogBinding.dialogConfirmButton.setText("\u5207\u6362\u6d41\u7545");
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setView(dialogBinding.getRoot())
                .setCancelable(false)
                .create();
        dialogBinding.dialogCancelButton.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.dialogConfirmButton.setOnClickListener(v -> {
            applyPlayQuality(PLAY_QUALITY_SMOOTH);
            dialog.dismiss();
        });
        dialog.setOnDismissListener(d -> badNetworkPromptVisible = false);
        dialog.show();
        applyExitConfirmDialogWindow(dialog);
    }

    /**
     * Re-bases the countdown on a new server value and restarts the ticker. Example: 700 s synced
     * now shows 635 s 65 s later. Data without a remaining value leaves the current countdown
     * untouched.
     */
    private void updateRemainingTimeFromData(JSONObject data) {
        Long remainSeconds = findRemainingSeconds(data);
        if (remainSeconds == null) {
            return;
        }
        remainingSecondsAtSync = Math.max(0L, remainSeconds);
        remainingSyncedElapsedMs = android.os.SystemClock.elapsedRealtime();
        handler.removeCallbacks(remainingTimeTicker);
        renderRemainingTimeReminder();
        handler.postDelayed(remainingTimeTicker, 1000L);
    }

    /**
     * Looks in the TimeAll or timeAll object first, then at the top level, then inside a nested
     * data object. The first numeric value wins.
     */
    private Long findRemainingSeconds(JSONObject data) {
        if (data == null) {
            return null;
        }
        JSONObject timeAll = data.optJSONObject("TimeAll");
        if (timeAll == null) {
            timeAll = data.optJSONObject("timeAll");
        }
        Long fromTimeAll = firstLong(timeAll, "remainAll", "remain_seconds", "remainSeconds");
        if (fromTimeAll != null) {
            return fromTimeAll;
        }
        JSONObject nestedData = data.optJSONObject("data");
        Long fromData = firstLong(data, "remainAll", "remain_seconds", "remainSeconds", "remaining_seconds");
        if (fromData != null) {
            return fromData;
        }
        return firstLong(nestedData, "remainAll", "remain_seconds", "remainSeconds", "remaining_seconds");
    }

    /**
     * Accepts numbers (a double is truncated, so 12.5 becomes 12) and numeric strings. Non-numeric
     * strings such as "12.5" or "abc" are skipped and the next key is tried.
     */
    private Long firstLong(JSONObject source, String... keys) {
        if (source == null) {
            return null;
        }
        for (String key : keys) {
            if (source.has(key) && !source.isNull(key)) {
                Object value = source.opt(key);
                if (value instanceof Number) {
                    return ((Number) value).longValue();
                }
                try {
                    return Long.parseLong(String.valueOf(value));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Whole seconds since the sync are subtracted, never dropping below 0.
     */
    private long currentRemainingSeconds() {
        long elapsedSeconds = Math.max(0L, (android.os.SystemClock.elapsedRealtime() - remainingSyncedElapsedMs) / 1000L);
        return Math.max(0L, remainingSecondsAtSync - elapsedSeconds);
    }

    /**
     * Shows the ten-minute pill for 301–600 s and the five-minute panel for 1–300 s unless it was
     * dismissed. At 0, or before the game is ready, neither shows.
     */
    private void renderRemainingTimeReminder() {
        long remainSeconds = currentRemainingSeconds();
        boolean showTenMinute = playerReady
                && remainSeconds > FIVE_MIN_WARNING_SECONDS
                && remainSeconds <= TEN_MIN_WARNING_SECONDS;
        boolean showFiveMinute = playerReady
                && remainSeconds > 0L
                && remainSeconds <= FIVE_MIN_WARNING_SECONDS
                && !fiveMinuteReminderDismissed;
        binding.remainingTimePill.setVisibility(showTenMinute ? View.VISIBLE : View.GONE);
        binding.fiveMinutePanel.setVisibility(showFiveMinute ? View.VISIBLE : View.GONE);
        if (showTenMinute) {
            binding.remainingTimeText.setText("\u5269\u4f59 " + formatShortCountdown(remainSeconds));
            binding.remainingTimePill.bringToFront();
        }
        if (showFiveMinute) {
            binding.fiveMinuteTitleText.setText("\u4ec5\u5269 " + formatShortCountdown(remainSeconds) + "\uff0c\u8bf7\u53ca\u65f6\u4fdd\u5b58\u6e38\u620f");
            binding.fiveMinutePanel.bringToFront();
        }
    }

    /**
     * Minutes are not wrapped into hours: 125 s gives "2:05" and 3725 s gives "62:05".
     */
    private String formatShortCountdown(long seconds) {
        long safeSeconds = Math.max(0L, seconds);
        return String.format(java.util.Locale.getDefault(), "%d:%02d", safeSeconds / 60L, safeSeconds % 60L);
    }

    private void showLoading(String message) {
        showLoadingState(LOADING_TEXTS[0], message);
    }

    /**
     * Puts the loading layer up, restarts progress, the close-button delay and the caption
     * rotation. On the first call only, it loads the game detail, which supplies title, banner and
     * layouts and may open the zuhao panel 1.5 s later for titles containing the keyword checked
     * below. The legacy panel flag is cleared without closing the console.
     */
    private void showLoadingState(String title, String message) {
        controlPanelVisible = false;
        binding.loadingBackground.setVisibility(View.VISIBLE);
        binding.loadingPanel.setVisibility(View.VISIBLE);
        binding.loadingBottomChrome.setVisibility(View.VISIBLE);
        binding.loadingDimOverlay.setVisibility(View.VISIBLE);
        binding.loadingTitle.setText(title);
        updateLoadingDetailText(message);
        startProgressSimulation();
        handler.removeCallbacks(loadingCloseRevealRunnable);
        binding.loadingCloseButton.setVisibility(View.GONE);
        handler.postDelayed(loadingCloseRevealRunnable, 1000L);
        // 轮播加载文案
        handler.removeCallbacks(textRotationRunnable);
        loadingTextIndex = 0;
        handler.postDelayed(textRotationRunnable, 2000L);
        if (!bannerLoaded && !TextUtils.isEmpty(gameId)) {
            bannerLoaded = true;
            LxApiService.getInstance().getGameDetail(this, gameId, new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    gameTitle = firstNonEmpty(LxJsons.optString(data, "name"), gameTitle);
                    String banner = LxJsons.optString(data, "banner");
                    if (!TextUtils.isEmpty(banner)) {
                        gameBanner = banner;
                        // The banner is drawn only if the loading background is still showing when
                        // the detail arrives.
                        if (binding.loadingBackground.getVisibility() == View.VISIBLE) {
                            Glide.with(LxNativePlayActivity.this)
                                    .load(banner)
                                    .centerCrop()
                                    .into(binding.loadingBackground);
                        }
                    }
                    String bagName = LxJsons.optString(data, "bagName");
                    if (TextUtils.isEmpty(bagName)) {
                        LxUi.toast(LxNativePlayActivity.this, "\u8be5\u6e38\u620f\u6b63\u5728\u7ef4\u62a4\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    }
                    syncPanelInputSupportFromDetail(data);
                    // The lowercase check uses a fixed locale so the match does not depend on the
                    // device language.
                    if (!TextUtils.isEmpty(gameTitle) && gameTitle.toLowerCase(java.util.Locale.US).contains("steam")) {
                        handler.postDelayed(() -> {
                            if (!zuhaoLoginVisible && isPlaySessionActive()) {
                                toggleZuhaoLogin();
                            }
                        }, 1500);
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
        }
        updateGameplayChrome();
    }

    private void updateLoadingDetailText(String message) {
        // The detail line is shown only when a message is given.
        boolean hasMessage = !TextUtils.isEmpty(message);
        binding.loadingMessage.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
        binding.loadingMessage.setText(hasMessage ? message : "");
        boolean hasQueueMeta = !TextUtils.isEmpty("");
        binding.loadingQueueMeta.setVisibility(hasQueueMeta ? View.VISIBLE : View.GONE);
        binding.loadingQueueMeta.setText("");
    }

    private void hideLoading() {
        stopProgressSimulation();
        handler.removeCallbacks(textRotationRunnable);
        handler.removeCallbacks(loadingCloseRevealRunnable);
        binding.loadingCloseButton.setVisibility(View.GONE);
        binding.loadingBackground.setVisibility(View.GONE);
        binding.loadingBottomChrome.setVisibility(View.GONE);
        binding.loadingPanel.setVisibility(View.GONE);
        updateGameplayChrome();
    }

    private boolean isLoadingBottomChromeVisible() {
        return binding.loadingBottomChrome.getVisibility() != View.VISIBLE;
    }

    /**
     * Only changes a visible loading layer. While the confirm panel is up, the dim layer, captions
     * and rotation are removed and the waiting count is shown if known; afterwards the captions
     * come back.
     */
    private void updateLoadingLayerForPeakConfirm(boolean confirming) {
        if (binding.loadingPanel.getVisibility() != View.VISIBLE) {
            return;
        }
        if (confirming) {
            handler.removeCallbacks(textRotationRunnable);
            binding.loadingDimOverlay.setVisibility(View.GONE);
            binding.loadingTitle.setVisibility(View.GONE);
            binding.loadingMessage.setVisibility(View.GONE);
            if (pendingPeakWaitingPeople > 0) {
                binding.loadingQueueMeta.setVisibility(View.VISIBLE);
                binding.loadingQueueMeta.setText("\u6392\u961f\u4eba\u6570 " + pendingPeakWaitingPeople);
            }
            return;
        }
        binding.loadingDimOverlay.setVisibility(View.VISIBLE);
        binding.loadingTitle.setVisibility(View.VISIBLE);
        binding.loadingMessage.setVisibility(TextUtils.isEmpty(binding.loadingMessage.getText()) ? View.GONE : View.VISIBLE);
        binding.loadingQueueMeta.setVisibility(View.GONE);
    }

    /**
     * Starts from the current progress, so a later loading screen does not jump back to 0.
     */
    private void startProgressSimulation() {
        stopProgressSimulation();
        if (initProgress <= 0) {
            initProgress = 0;
            applyLoadingProgress();
        }
        handler.post(progressSimulationRunnable);
    }

    private void stopProgressSimulation() {
        handler.removeCallbacks(progressSimulationRunnable);
    }

    /**
     * Progress only rises. Example: at 35, milestone 20 keeps 35 and milestone 60 moves it to 60.
     */
    private void bumpInitProgress(int milestone) {
        initProgress = Math.max(initProgress, Math.min(100, milestone));
        applyLoadingProgress();
    }

    private void applyLoadingProgress() {
        binding.loadingProgressBar.setProgress(Math.round(initProgress));
    }

    /**
     * Clears every queue flag and hides the confirm panel; callers unmount the embedded queue
     * separately.
     */
    private void resetPeakQueueUiState() {
        queueConfirming = false;
        queueConfirmed = false;
        peakQueueReadyConfirming = false;
        queueScreenShown = false;
        dismissPeakQueueConfirmDialog();
    }

    /**
     * Decides all overlay visibility from ready state, loading and the legacy panel. The floating
     * toolbar and keyboard shortcut are used only when there is no console. The console hides, and
     * closes its panel, while the legacy panel is open. The exit button appears only when no
     * chrome, loading, queue or confirm layer is showing.
     */
    private void updateGameplayChrome() {
        boolean gameplayChromeVisible = LxNativePlayHelper.shouldShowGameplayChrome(playerReady, binding.loadingPanel.getVisibility() == View.VISIBLE);
        boolean floatingToolsVisible = LxNativePlayHelper.shouldShowFloatingToolbar(playerReady, binding.loadingPanel.getVisibility() == View.VISIBLE, controlPanelVisible);
        boolean controlPanelModuleVisible = LxNativePlayHelper.shouldShowControlPanel(playerReady, binding.loadingPanel.getVisibility() == View.VISIBLE, controlPanelVisible);
        binding.brandChip.setVisibility(View.GONE);
        binding.floatingToolbar.setVisibility(cloudConsole == null && floatingToolsVisible ? View.VISIBLE : View.GONE);
        binding.keyboardShortcut.setVisibility(cloudConsole == null && floatingToolsVisible ? View.VISIBLE : View.GONE);
        binding.controlPanel.getRoot().setVisibility(controlPanelModuleVisible ? View.VISIBLE : View.GONE);
        if (cloudConsole != null) {
            boolean showConsole = gameplayChromeVisible && !controlPanelVisible;
            if (!showConsole) {
                cloudConsole.closePanel();
            }
            cloudConsole.setVisibility(showConsole ? View.VISIBLE : View.GONE);
        }
        boolean queueOverlayVisible = embeddedGfQueueController != null && embeddedGfQueueController.isMounted();
        binding.exitButton.setVisibility(gameplayChromeVisible || binding.loadingPanel.getVisibility() == View.VISIBLE || queueOverlayVisible || isPeakQueueConfirmVisible()
                ? View.GONE
                : View.VISIBLE);
    }

    /**
     * Uses the same 50 and 100 ms thresholds as the dot icons.
     */
    private int resolveDelayAccentColor(float netDelay) {
        if (netDelay >= 100f) {
            return ContextCompat.getColor(this, R.color.lx_danger);
        }
        if (netDelay >= 50f) {
            return ContextCompat.getColor(this, R.color.lx_warning);
        }
        return ContextCompat.getColor(this, R.color.lx_success);
    }

    private void loadNetworkWarningConfig() {
        LxApiService.getInstance().getConfig(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                String text = data != null ? data.optString("networkWarningText", "") : "";
                if (!TextUtils.isEmpty(text) && !"null".equals(text)) {
                    networkWarningText = text;
                }
            }

            @Override
            public void onFailure(String message) {
                android.util.Log.w("LxNativePlayActivity", "loadNetworkWarningConfig: getConfig failed: " + message);
            }
        });
    }

    /**
     * Shows the configured guide text once per ready status when it is non-empty.
     */
    private void checkGameGuide() {
        if (TextUtils.isEmpty(gameId)) return;
        com.braberio.open.lx.core.LxApiService.getInstance().getConfig(this,
                new com.braberio.open.lx.core.LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                String guideText = data != null ? data.optString("guideText", "") : "";
                if (TextUtils.isEmpty(guideText)) return;
                runOnMainThread(() -> showGameGuide(guideText));
            }
            @Override
            public void onFailure(String message) {
                android.util.Log.w("LxNativePlayActivity", "checkGameGuide: getConfig failed: " + message);
            }
        });
    }

    /**
     * Brings the overlay forward, then the console or toolbar above it, so the user can still
     * reach the controls.
     */
    private void showGameGuide(String text) {
        if (isFinishing() || isDestroyed()) return;
        binding.guideText.setText(text);
        binding.guideText.setVisibility(View.VISIBLE);
        binding.guideOverlay.setVisibility(View.VISIBLE);
        if (cloudConsole == null) binding.floatingToolbar.setVisibility(View.VISIBLE);
        // 引导层置顶
        binding.guideOverlay.bringToFront();
        if (cloudConsole != null) cloudConsole.bringToFront();
        else binding.floatingToolbar.bringToFront();
        binding.getRoot().requestLayout();
    }

    private void dismissGameGuide() {
        if (binding.guideOverlay.getVisibility() != View.VISIBLE) return;
        binding.guideOverlay.setVisibility(View.GONE);
        binding.guideText.setVisibility(View.GONE);
    }

    /**
     * With a console, opening goes to the console panel; the legacy panel is only toggled closed
     * or used when there is no console.
     */
    private void toggleControlPanel() {
        if (binding.guideOverlay.getVisibility() == View.VISIBLE) dismissGameGuide();
        if (cloudConsole != null && !controlPanelVisible) {
            cloudConsole.showPanel();
        } else {
            setControlPanelVisible(!controlPanelVisible);
        }
    }

    /**
     * Consumes the whole gesture. Moves are measured from the ACTION_DOWN positions and clamped
     * inside the parent. A release without a real drag toggles the panel directly, with
     * performClick kept for accessibility. Children that forward here use the toolbar view, so
     * they move the whole toolbar.
     */
    private boolean handleFloatingToolbarTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                toolbarDownRawX = event.getRawX();
                toolbarDownRawY = event.getRawY();
                toolbarDownViewX = view.getX();
                toolbarDownViewY = view.getY();
                toolbarMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = view.getParent() instanceof View ? (View) view.getParent() : null;
                if (parent == null) {
                    return false;
                }
                float nextX = LxFloatingToolbarHelper.clampX(
                        toolbarDownViewX + (event.getRawX() - toolbarDownRawX),
                        parent.getWidth(),
                        view.getWidth()
                );
                float nextY = LxFloatingToolbarHelper.clampY(
                        toolbarDownViewY + (event.getRawY() - toolbarDownRawY),
                        parent.getHeight(),
                        view.getHeight()
                );
                view.setX(nextX);
                view.setY(nextY);
                toolbarMoved = toolbarMoved || LxFloatingToolbarHelper.hasDraggedEnough(
                        toolbarDownRawX,
                        toolbarDownRawY,
                        event.getRawX(),
                        event.getRawY()
                );
                return true;
            case MotionEvent.ACTION_UP:
                if (!toolbarMoved) {
                    view.performClick();
                    toggleControlPanel();
                }
                toolbarMoved = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                toolbarMoved = false;
                return true;
            default:
                return false;
        }
    }

    /**
     * Same drag rules as the toolbar; a tap calls performClick, which runs the shortcut's click
     * listener.
     */
    private boolean handleKeyboardTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                keyboardDownRawX = event.getRawX();
                keyboardDownRawY = event.getRawY();
                keyboardDownViewX = view.getX();
                keyboardDownViewY = view.getY();
                keyboardMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = view.getParent() instanceof View ? (View) view.getParent() : null;
                if (parent == null) {
                    return false;
                }
                float nextX = LxFloatingToolbarHelper.clampX(
                        keyboardDownViewX + (event.getRawX() - keyboardDownRawX),
                        parent.getWidth(),
                        view.getWidth()
                );
                float nextY = LxFloatingToolbarHelper.clampY(
                        keyboardDownViewY + (event.getRawY() - keyboardDownRawY),
                        parent.getHeight(),
                        view.getHeight()
                );
                view.setX(nextX);
                view.setY(nextY);
                keyboardMoved = keyboardMoved || LxFloatingToolbarHelper.hasDraggedEnough(
                        keyboardDownRawX,
                        keyboardDownRawY,
                        event.getRawX(),
                        event.getRawY()
                );
                return true;
            case MotionEvent.ACTION_UP:
                if (!keyboardMoved) {
                    view.performClick();
                }
                keyboardMoved = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                keyboardMoved = false;
                return true;
            default:
                return false;
        }
    }

    /**
     * Always closes the console panel first. The legacy panel opens only while gameplay chrome may
     * be shown, and opening it refreshes the token, user info and guides.
     */
    private void setControlPanelVisible(boolean visible) {
        if (cloudConsole != null) {
            cloudConsole.closePanel();
        }
        controlPanelVisible = visible && LxNativePlayHelper.shouldShowGameplayChrome(
                playerReady,
                binding.loadingPanel.getVisibility() == View.VISIBLE
        );
        if (controlPanelVisible && !isDebugControlPanelPreviewRequested()) {
            schedulePlayTokenRefill();
            requestPanelUserInfo();
            ensurePlayGuideListLoaded();
        }
        updateGameplayChrome();
    }

    /**
     * Posts five token lookups at 0, 100, 200, 500 and 1000 ms. A newer call or a new session
     * makes the older pending lookups return early.
     */
    private void schedulePlayTokenRefill() {
        playTokenRefreshGeneration++;
        final int refreshGeneration = playTokenRefreshGeneration;
        final int sessionGeneration = playSessionGeneration;
        for (long delayMs : PLAY_TOKEN_REFILL_DELAYS_MS) {
            handler.postDelayed(() -> {
                if (refreshGeneration != playTokenRefreshGeneration || !isCurrentPlaySession(sessionGeneration)) {
                    return;
                }
                refreshPlayTokenFromSdk();
                updatePanelSessionInfo();
            }, delayMs);
        }
    }

    /**
     * Tries getPlayToken, then getPlayerToken; each may throw and is only logged. The stored token
     * changes only when a non-empty, different value is found, and the token itself is not logged.
     */
    private void refreshPlayTokenFromSdk() {
        String latestToken = "";
        try {
            latestToken = normalizePlayToken(AtKit.getPlayToken());
        } catch (Throwable throwable) {
            Log.d("LxNativePlayActivity", "refreshPlayTokenFromSdk: getPlayToken unavailable", throwable);
        }
        if (TextUtils.isEmpty(latestToken)) {
            try {
                latestToken = normalizePlayToken(AtKit.getPlayerToken());
            } catch (Throwable throwable) {
                Log.d("LxNativePlayActivity", "refreshPlayTokenFromSdk: getPlayerToken unavailable", throwable);
            }
        }
        if (!TextUtils.isEmpty(latestToken) && !TextUtils.equals(playToken, latestToken)) {
            playToken = latestToken;
            Log.i("LxNativePlayActivity", "refreshPlayTokenFromSdk: playToken updated");
        }
    }

    /**
     * Empty or "null" tokens become "". JSON tokens are unwrapped to their playToken or
     * playerToken field; for example, {"playerToken":"abc"} gives "abc". Malformed JSON gives "".
     */
    private String normalizePlayToken(String rawToken) {
        if (TextUtils.isEmpty(rawToken) || "null".equalsIgnoreCase(rawToken)) {
            return "";
        }
        String token = rawToken.trim();
        if (!token.startsWith("{")) {
            return token;
        }
        try {
            JSONObject tokenObject = new JSONObject(token);
            return firstNonEmpty(tokenObject.optString("playToken"), tokenObject.optString("playerToken"));
        } catch (JSONException ignored) {
            return "";
        }
    }

    /**
     * Also passes the title to the console. The copy button is dimmed to 45% and disabled while
     * there is no token.
     */
    private void updatePanelSessionInfo() {
        if (cloudConsole != null) {
            cloudConsole.setGameName(gameTitle);
        }
        String cidText;
        if (TextUtils.isEmpty(playToken)) {
            cidText = "\u8c03\u8bd5\u7801: \u83b7\u53d6\u4e2d...";
        } else {
            cidText = "\u8c03\u8bd5\u7801\uff1a" + playToken;
        }
        binding.controlPanel.panelTokenText.setText(cidText);
        binding.controlPanel.panelCopyTokenButton.setAlpha(TextUtils.isEmpty(playToken) ? 0.45f : 1f);
        binding.controlPanel.panelCopyTokenButton.setEnabled(!TextUtils.isEmpty(playToken));
    }

    /**
     * Only one request runs at a time; while it runs the remaining-time label shows a placeholder.
     * Both results are handled on the main thread.
     */
    private void requestPanelUserInfo() {
        if (panelUserInfoLoading) {
            return;
        }
        panelUserInfoLoading = true;
        binding.controlPanel.panelRemainingTimeText.setText("\u83b7\u53d6\u4e2d...");
        LxApiService.getInstance().getUserInfo(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                runOnMainThread(() -> {
                    panelUserInfoLoading = false;
                    renderPanelUserInfo(data);
                });
            }

            @Override
            public void onFailure(String message) {
                runOnMainThread(() -> {
                    panelUserInfoLoading = false;
                    renderPanelRemainingTimeFallback();
                });
            }
        });
    }

    /**
     * The same reply sets the panel text, the countdown used by the reminders, and the VIP flag
     * used when rendering quality.
     */
    private void renderPanelUserInfo(JSONObject data) {
        String remainText = resolvePanelRemainingTime(data);
        updateRemainingTimeFromData(data);
        panelVipOpen = parseFlag(data == null ? null : data.opt("vipStatus"));
        binding.controlPanel.panelRemainingTimeText.setText(remainText);
        renderPlayQualityState();
    }

    /**
     * On failure VIP is treated as off and the fallback text is shown.
     */
    private void renderPanelRemainingTimeFallback() {
        panelVipOpen = false;
        binding.controlPanel.panelRemainingTimeText.setText("0\u79d2");
        renderPlayQualityState();
    }

    private void renderPlayGuideTabState() {
        binding.controlPanel.panelGuideTabButton.setBackgroundResource(R.drawable.lx_bg_play_tab_inactive);
    }

    private void switchToGuideTab() {
        binding.controlPanel.panelGuideTabButton.setBackgroundResource(R.drawable.lx_bg_play_tab_inactive);
        binding.controlPanel.panelSaveTabButton.setBackground(null);
        binding.controlPanel.panelGuideScrollView.setVisibility(View.VISIBLE);
        binding.controlPanel.panelSettingsScrollView.setVisibility(View.GONE);
        ensurePlayGuideListLoaded();
    }

    private void switchToSettingsTab() {
        binding.controlPanel.panelSaveTabButton.setBackgroundResource(R.drawable.lx_bg_play_tab_inactive);
        binding.controlPanel.panelGuideTabButton.setBackground(null);
        binding.controlPanel.panelGuideScrollView.setVisibility(View.GONE);
        binding.controlPanel.panelSettingsScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the guide list only when it is empty, not loading and a game id exists; otherwise it
     * just redraws. A successful load replaces the list and clears cached contents. An empty reply
     * leaves the list empty, so the next call fetches again.
     */
    private void ensurePlayGuideListLoaded() {
        if (playGuideListLoading || !playGuideItems.isEmpty() || TextUtils.isEmpty(gameId)) {
            renderPlayGuideList();
            return;
        }
        playGuideListLoading = true;
        renderPlayGuideList();
        LxApiService.getInstance().getStrategyAndHot(this, gameId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                runOnMainThread(() -> {
                    playGuideListLoading = false;
                    playGuideItems.clear();
                    playGuideContentCache.clear();
                    playGuideItems.addAll(LxJsons.objects(data == null ? null : data.optJSONArray("Strategy")));
                    renderPlayGuideList();
                });
            }

            @Override
            public void onFailure(String message) {
                runOnMainThread(() -> {
                    playGuideListLoading = false;
                    renderPlayGuideList();
                });
            }
        });
    }

    /**
     * Rebuilds every row on each call. An expanded row shows loading, its HTML, or an empty
     * notice, depending on the cache.
     */
    private void renderPlayGuideList() {
        binding.controlPanel.panelGuideContainer.removeAllViews();
        binding.controlPanel.panelGuideLoadingText.setVisibility(playGuideListLoading ? View.VISIBLE : View.GONE);
        if (playGuideItems.isEmpty()) {
            binding.controlPanel.panelGuideEmptyText.setVisibility(playGuideListLoading ? View.GONE : View.VISIBLE);
            return;
        }
        binding.controlPanel.panelGuideEmptyText.setVisibility(View.GONE);
        for (int index = 0; index < playGuideItems.size(); index++) {
            JSONObject item = playGuideItems.get(index);
            View row = getLayoutInflater().inflate(R.layout.item_lx_play_guide, binding.controlPanel.panelGuideContainer, false);
            ImageView numBg = row.findViewById(R.id.guideNumBg);
            TextView numText = row.findViewById(R.id.guideNumText);
            TextView title = row.findViewById(R.id.guideTitle);
            TextView arrow = row.findViewById(R.id.guideArrow);
            TextView status = row.findViewById(R.id.guideStatus);
            WebView contentWeb = row.findViewById(R.id.guideContentWeb);
            View header = row.findViewById(R.id.guideHeader);
            String guideId = normalizeGuideId(item);
            // Only one row is expanded, matched by normalized id; rows without an id never expand.
            boolean expanded = !TextUtils.isEmpty(guideId) && TextUtils.equals(playExpandedGuideId, guideId);
            String content = TextUtils.isEmpty(guideId) ? "" : playGuideContentCache.get(guideId);
            LxUi.load(numBg, LxUi.asset("savefile/num.png"));
            numText.setText(String.valueOf(index + 1));
            title.setText(firstNonEmpty(item.optString("title"), "\u6e38\u620f\u653b\u7565"));
            arrow.setText(expanded ? "\u25b2" : "\u25bc");
            if (expanded && playExpandedGuideLoading) {
                status.setVisibility(View.VISIBLE);
                status.setText("\u52a0\u8f7d\u4e2d...");
                contentWeb.setVisibility(View.GONE);
            } else if (expanded && !TextUtils.isEmpty(content)) {
                status.setVisibility(View.GONE);
                contentWeb.setVisibility(View.VISIBLE);
                LxUi.loadHtmlPlayGuidePanel(
                        contentWeb,
                        LxUi.wrapNativePlayGuidePanelHtml(content),
                        (clickedImageIndex, imageUrls) ->
                                LxImagePreviewActivity.start(this, imageUrls, clickedImageIndex),
                        LxGuidePanelWebView::requestReflow
                );
            } else if (expanded) {
                status.setVisibility(View.VISIBLE);
                status.setText("\u6682\u65e0\u653b\u7565\u5185\u5bb9");
                contentWeb.setVisibility(View.GONE);
            } else {
                status.setVisibility(View.GONE);
                contentWeb.setVisibility(View.GONE);
            }
            header.setOnClickListener(view -> togglePlayGuide(item));
            binding.controlPanel.panelGuideContainer.addView(row);
        }
    }

    /**
     * Tapping the open row closes it. Tapping another row opens it from the cache, or loads its
     * content. A failed load caches "" so the row shows the empty notice instead of loading again.
     */
    private void togglePlayGuide(JSONObject item) {
        String guideId = normalizeGuideId(item);
        if (TextUtils.isEmpty(guideId)) {
            return;
        }
        if (TextUtils.equals(playExpandedGuideId, guideId)) {
            playExpandedGuideId = "";
            playExpandedGuideLoading = false;
            renderPlayGuideList();
            return;
        }
        playExpandedGuideId = guideId;
        if (playGuideContentCache.containsKey(guideId)) {
            playExpandedGuideLoading = false;
            renderPlayGuideList();
            return;
        }
        playExpandedGuideLoading = true;
        renderPlayGuideList();
        LxApiService.getInstance().getGuideDetail(this, guideId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                runOnMainThread(() -> {
                    playExpandedGuideLoading = false;
                    playGuideContentCache.put(guideId, firstNonEmpty(LxJsons.optString(data, "content"), ""));
                    renderPlayGuideList();
                });
            }

            @Override
            public void onFailure(String message) {
                runOnMainThread(() -> {
                    playExpandedGuideLoading = false;
                    playGuideContentCache.put(guideId, "");
                    renderPlayGuideList();
                });
            }
        });
    }

    /**
     * Ids may be numbers or strings; 12 becomes "12". A JSON null turns into the text "null" and
     * is treated as no id.
     */
    private String normalizeGuideId(JSONObject item) {
        if (item == null) {
            return "";
        }
        Object rawId = item.opt("id");
        if (rawId == null) {
            return "";
        }
        String id = String.valueOf(rawId);
        return "null".equalsIgnoreCase(id) ? "" : id;
    }

    /**
     * Quality changes need a ready game and the SDK's input player. resolutionId changes and is
     * saved only in the success callback from LxConsoleQuality; errors are shown as toasts.
     */
    private void applyPlayQuality(int nextResolutionId) {
        AnTongVideoView priviLioVideoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        AbsIjkVideoView player = priviLioVideoView == null
                ? null
                : LxReferenceVideoBridge.findPlayer(priviLioVideoView);
        if (!playerReady || player == null) {
            LxUi.toast(this, "\u6e38\u620f\u5c1a\u672a\u8fde\u63a5\uff0c\u6682\u4e0d\u80fd\u5207\u6362\u753b\u8d28");
            return;
        }
        LxConsoleQuality.request(
                () -> player.setVideoStreamDimensionsForResult(nextResolutionId),
                () -> {
                    resolutionId = nextResolutionId;
                    renderPlayQualityState();
                    scheduleGameControlSave();
                },
                message -> LxUi.toast(this, message)
        );
    }

    private void renderPlayQualityState() {
        applyQualityButtonState(
                binding.controlPanel.panelQualitySmoothButton,
                binding.controlPanel.panelQualitySmoothText,
                PLAY_QUALITY_SMOOTH
        );
        applyQualityButtonState(
                binding.controlPanel.panelQualityStandardButton,
                binding.controlPanel.panelQualityStandardText,
                PLAY_QUALITY_STANDARD
        );
        applyQualityButtonState(
                binding.controlPanel.panelQualityHighButton,
                binding.controlPanel.panelQualityHighText,
                PLAY_QUALITY_HIGH
        );
        applyQualityButtonState(
                binding.controlPanel.panelQualityBlueButton,
                binding.controlPanel.panelQualityBlueText,
                PLAY_QUALITY_BLUE
        );
    }

    /**
     * Highlights the button whose id equals resolutionId.
     */
    private void applyQualityButtonState(View button, TextView label, int targetResolutionId) {
        boolean selected = resolutionId == targetResolutionId;
        button.setBackgroundResource(selected ? R.drawable.lx_bg_play_quality_active : R.drawable.lx_bg_play_quality);
        label.setTextColor(ContextCompat.getColor(this, selected ? R.color.lx_text_primary : R.color.lx_text_secondary));
    }

    /**
     * Prefers the server's formatted text, then formats remainAll when it is positive, then falls
     * back to a fixed text.
     */
    private String resolvePanelRemainingTime(JSONObject data) {
        JSONObject timeAllJson = data == null ? null : data.optJSONObject("TimeAll");
        if (timeAllJson == null) {
            return "0\u79d2";
        }
        String remainText = LxJsons.optString(timeAllJson, "remainTime_format");
        if (TextUtils.isEmpty(remainText)) {
            long remainAll = LxJsons.optLong(timeAllJson, "remainAll");
            remainText = remainAll > 0 ? LxUi.formatDurationWithDay(remainAll) : "0\u79d2";
        }
        return TextUtils.isEmpty(remainText) ? "0\u79d2" : remainText;
    }

    /**
     * Accepts a Boolean, "1" or "true" in any case. null becomes "null" and reads false; the
     * number 1 reads true, 1.0 reads false.
     */
    private boolean parseFlag(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String text = String.valueOf(value);
        return "1".equals(text) || "true".equalsIgnoreCase(text);
    }

    /**
     * The copy is refused with a toast while no token exists.
     */
    private void copyPlayToken() {
        if (TextUtils.isEmpty(playToken)) {
            LxUi.toast(this, "CID \u6682\u672a\u751f\u6210");
            return;
        }
        ClipboardManager clipboardManager = getSystemService(ClipboardManager.class);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("play_token", playToken));
        }
        LxUi.toast(this, "CID \u5df2\u590d\u5236\u5230\u526a\u8d34\u677f");
    }

    /**
     * Closes queue UI, releases the session, opens the game detail when the entry mode asks for
     * it, and finishes. releasePlayer returns at once on later calls, so a repeated call does not
     * send stop requests twice.
     */
    private void finishGame() {
        Log.i("LxNativePlayActivity", "finishGame: entryMode=" + entryMode
                + ", taskRoot=" + isTaskRoot() + ", playerReady=" + playerReady);
        dismissQueueScreenIfNeeded();
        releasePlayer();
        if (LxNativePlayHelper.shouldReturnToDetail(entryMode, isTaskRoot())) {
            LxNavigator.openGameDetail(this, gameId);
        }
        finish();
    }

    /**
     * Runs once per activity. Bumping the generation makes every pending callback and delayed
     * action from this session return early.
     */
    private void releasePlayer() {
        if (released) {
            return;
        }
        released = true;
        playSessionGeneration++;
        stopCurrentSession();
    }

    /**
     * Sends a final input report marked as the end, stops the idle clock and all tickers, closes
     * queue UI, ends the play-time record, and stops and removes the SDK view. Server replies are
     * ignored.
     */
    private void stopCurrentSession() {
        handler.removeCallbacks(inputIdleTicker);
        if (inputClock.started() && !TextUtils.isEmpty(playToken)) {
            LxApiService.getInstance().reportPlayInput(this, gameId, playToken,
                    inputClock.sequence(), inputClock.age(SystemClock.elapsedRealtime()),
                    true, new LxResultCallback<JSONObject>() {
                        public void onSuccess(JSONObject data) {}

                        public void onFailure(String msg) {}
                    });
        }
        inputClock.end();
        handler.removeCallbacks(delayTicker);
        handler.removeCallbacks(keepPlayOnlineRunnable);
        handler.removeCallbacks(activePlayTimeRunnable);
        handler.removeCallbacks(remainingTimeTicker);
        handler.removeCallbacks(textRotationRunnable);
        handler.removeCallbacks(loadingCloseRevealRunnable);
        stopProgressSimulation();
        dismissPeakQueueConfirmDialog();
        unmountEmbeddedGfQueue();
        if (durationId > 0) {
            LxApiService.getInstance().stopPlayTime(this, durationId, new LxResultCallback<JSONObject>() {
                public void onSuccess(JSONObject data) {}

                public void onFailure(String msg) {}
            });
            durationId = 0;
        }
        try {
            PriviLioSdk.INSTANCE.stopGame();
        } catch (Exception ignored) {}
        safeRemovePriviLioView();
        binding.videoContainer.removeAllViews();
    }

    /**
     * Disposes touch handling and native controls, then asks the SDK to remove its view; SDK
     * failures are logged.
     */
    private void safeRemovePriviLioView() {
        responsiveTouch.dispose();
        if (referenceInputs != null) {
            referenceInputs.releaseInputs();
            if (referenceInputs.getParent() instanceof ViewGroup) {
                ((ViewGroup) referenceInputs.getParent()).removeView(referenceInputs);
            }
            referenceInputs = null;
        }
        if (referenceVideo != null) referenceVideo.dispose();
        try {
            PriviLioSdk.INSTANCE.removeView();
        } catch (Throwable throwable) {
            Log.w("LxNativePlayActivity", "safeRemovePriviLioView: ignored SDK removeView failure", throwable);
        }
    }

    /**
     * Does nothing right after external-control input. The dialog's key listener consumes keys
     * from external controls, so a gamepad cannot press its buttons.
     */
    private void showExitConfirm() {
        if (lastNavigationFromExternalControl) return;
        com.braberio.open.databinding.DialogLxConfirmActionBinding dialogBinding =
                com.braberio.open.databinding.DialogLxConfirmActionBinding.inflate(getLayoutInflater());
        dialogBinding.dialogTitleText.setText("结束游戏");
        dialogBinding.dialogMessageText.setText("确定要退出当前游戏吗？");
        dialogBinding.dialogCancelButton.setText("继续游戏");
        dialogBinding.dialogConfirmButton.setText("退出游戏");
        androidx.appcompat.app.AlertDialog dialog =
                new com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                        .setView(dialogBinding.getRoot())
                        .create();
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> isExternalControlKey(event));
        dialogBinding.dialogCancelButton.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.dialogConfirmButton.setOnClickListener(
                v -> {
                    dialog.dismiss();
                    beginExitReviewFlow();
                });
        dialog.show();
        applyExitConfirmDialogWindow(dialog);
    }

    /**
     * The game is stopped before the rating dialog, so play ends even if the user stays on the
     * dialog. If a rating was already handled in this activity, it finishes directly.
     */
    private void beginExitReviewFlow() {
        dismissQueueScreenIfNeeded();
        exitReviewInProgress = true;
        releasePlayer();
        if (wasExitReviewSubmitted()) {
            exitReviewInProgress = false;
            finishGame();
            return;
        }
        showExitReviewDialog();
    }

    /**
     * Builds the rating dialog. Skip or cancel finish right away. Submit sends the rating and
     * comment and finishes only on success. A failure re-enables submit; messages with
     * already-rated wording also mark the rating as done.
     */
    private void showExitReviewDialog() {
        com.braberio.open.databinding.DialogLxGameCommentBinding reviewBinding =
                com.braberio.open.databinding.DialogLxGameCommentBinding.inflate(getLayoutInflater());
        compactExitReviewLayout(reviewBinding);
        reviewBinding.commentTitleText.setText("本次游戏体验如何？");
        reviewBinding.commentInput.setHint("可以留下意见（选填）");
        reviewBinding.commentCancelBtn.setText("跳过并退出");
        reviewBinding.commentSubmitBtn.setText("提交评价并退出");
        reviewBinding.commentInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reviewBinding.commentCountText.setText(s.length() + "/200");
            }
            public void afterTextChanged(Editable s) {}
        });
        exitReviewDialog = new Dialog(this);
        exitReviewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitReviewDialog.setContentView(reviewBinding.getRoot());
        exitReviewDialog.setCancelable(true);
        reviewBinding.commentCancelBtn.setOnClickListener(v -> { exitReviewHandledForSession = true; exitReviewInProgress = false; exitReviewDialog.dismiss(); finishGame(); });
        reviewBinding.commentSubmitBtn.setOnClickListener(v -> {
            if (exitReviewSubmitting) return;
            // Ratings are rounded and at least 1; 0 stars sends 1 and 3.4 sends 3.
            int rating = Math.max(1, Math.round(reviewBinding.commentRatingBar.getRating()));
            String content = reviewBinding.commentInput.getText() == null
                    ? "" : reviewBinding.commentInput.getText().toString().trim();
            exitReviewSubmitting = true;
            reviewBinding.commentSubmitBtn.setEnabled(false);
            LxApiService.getInstance().submitComment(this, gameId, rating, content,
                    new LxResultCallback<String>() {
                        @Override public void onSuccess(String data) {
                            exitReviewSubmitting = false;
                            markExitReviewSubmitted();
                            exitReviewInProgress = false;
                            if (exitReviewDialog != null) exitReviewDialog.dismiss();
                            LxUi.toast(LxNativePlayActivity.this,
                                    TextUtils.isEmpty(data) ? "评价成功" : data);
                            finishGame();
                        }
                        @Override public void onFailure(String message) {
                            exitReviewSubmitting = false;
                            reviewBinding.commentSubmitBtn.setEnabled(true);
                            String displayMessage = TextUtils.isEmpty(message) ? "评价提交失败" : message;
                            if (displayMessage.contains("已评价")
                                    || displayMessage.contains("已评论")
                                    || displayMessage.contains("重复")) {
                                markExitReviewSubmitted();
                            }
                            LxUi.toast(LxNativePlayActivity.this, displayMessage + "，可跳过退出");
                        }
                    });
        });
        exitReviewDialog.setOnCancelListener(dialog -> { exitReviewHandledForSession = true; exitReviewInProgress = false; finishGame(); });
        exitReviewDialog.show();
        if (exitReviewDialog.getWindow() != null) {
            // Width is min(560 dp, screen width − 64 dp); height wraps the content.
            exitReviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            int maximum = LxUi.dp(this, 560);
            int available = Math.max(
                    0, getResources().getDisplayMetrics().widthPixels - LxUi.dp(this, 64));
            exitReviewDialog.getWindow().setLayout(Math.min(maximum, available),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Shrinks paddings, text size and heights so the dialog fits a landscape screen.
     */
    private void compactExitReviewLayout(
            com.braberio.open.databinding.DialogLxGameCommentBinding reviewBinding) {
        int padding = LxUi.dp(this, 12);
        reviewBinding.getRoot().setPadding(padding, padding, padding, padding);
        reviewBinding.commentTitleText.setPadding(0, 0, 0, LxUi.dp(this, 4));
        reviewBinding.commentTitleText.setTextSize(16);

        ViewGroup.LayoutParams inputRaw = reviewBinding.commentInput.getLayoutParams();
        inputRaw.height = LxUi.dp(this, 60);
        if (inputRaw instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) inputRaw).topMargin = LxUi.dp(this, 8);
        }
        reviewBinding.commentInput.setLayoutParams(inputRaw);

        ViewGroup.LayoutParams countRaw = reviewBinding.commentCountText.getLayoutParams();
        if (countRaw instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) countRaw).topMargin = LxUi.dp(this, 2);
        }
        reviewBinding.commentCountText.setLayoutParams(countRaw);

        View actions = (View) reviewBinding.commentCancelBtn.getParent();
        ViewGroup.LayoutParams actionsRaw = actions.getLayoutParams();
        if (actionsRaw instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) actionsRaw).topMargin = LxUi.dp(this, 8);
        }
        actions.setLayoutParams(actionsRaw);
        ViewGroup.LayoutParams cancelRaw = reviewBinding.commentCancelBtn.getLayoutParams();
        cancelRaw.height = LxUi.dp(this, 36);
        reviewBinding.commentCancelBtn.setLayoutParams(cancelRaw);
        ViewGroup.LayoutParams submitRaw = reviewBinding.commentSubmitBtn.getLayoutParams();
        submitRaw.height = LxUi.dp(this, 36);
        reviewBinding.commentSubmitBtn.setLayoutParams(submitRaw);
    }

    private String exitReviewPreferenceKey() {
        String token = LxSessionStore.getToken(this);
        return "exit_review_" + Integer.toHexString(token == null ? 0 : token.hashCode())
                + "_" + gameId;
    }

    private boolean wasExitReviewSubmitted() {
        return exitReviewHandledForSession;
    }

    private void markExitReviewSubmitted() {
        exitReviewHandledForSession = true;
    }

    /**
     * Width is min(520 dp, screen − 96 dp). Example at density 3 on a 2400 px screen: min(1560,
     * 2112) = 1560 px.
     */
    private void applyExitConfirmDialogWindow(androidx.appcompat.app.AlertDialog dialog) {
        if (dialog == null || dialog.getWindow() == null) return;
        float density = getResources().getDisplayMetrics().density;
        int horizontalInset = Math.round(48f * density);
        int maximumWidth = Math.round(520f * density);
        int availableWidth = getResources().getDisplayMetrics().widthPixels;
        int width = Math.min(
                maximumWidth, Math.max(0, availableWidth - horizontalInset * 2));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * False once released or once the activity is finishing or destroyed; tickers and callbacks
     * test it before acting.
     */
    private boolean isPlaySessionActive() {
        return !released && !isFinishing() && !isDestroyed();
    }

    /**
     * True only for the generation captured at request time and while the session is still active.
     */
    private boolean isCurrentPlaySession(int generation) {
        return generation == playSessionGeneration && isPlaySessionActive();
    }

    private void openRecharge() {
        queueRouteRechargeDialogController.show(LxQueueRouteRechargeDialogController.RECHARGE_TAB_GAME);
    }

    /**
     * Maps a service category to a recharge tab: "vip" opens 2, "peak" and "time" open 1, anything
     * else opens 0.
     */
    public void openPackageCenterFromCustomerService(String category) {
        int initialTab = 0;
        if ("vip".equals(category)) initialTab = 2;
        else if ("peak".equals(category) || "time".equals(category)) initialTab = 1;
        queueRouteRechargeDialogController.show(initialTab);
    }

    private void openRechargeFromPlayPanelHideQuickPayDaySpeed() {
        queueRouteRechargeDialogController.show(LxQueueRouteRechargeDialogController.RECHARGE_TAB_GAME, LxQueueRouteRechargeDialogController.QUICK_PAY_DAY_SPEED_LINK_HIDDEN);
    }

    // ==================== AnTongPlayerListener ====================

    @Override public void privilioPlayerStatusCallback(String callback) {
        // Empty callbacks are ignored; the rest are parsed and handled on the main thread.
        if (TextUtils.isEmpty(callback)) return;
        runOnMainThread(() -> {
            try {
                JSONObject j = new JSONObject(callback);
                int status = j.optInt(StatusCallbackUtil.STATUS);
                Log.i("LxNativePlayActivity", "privilioPlayerStatusCallback: status=" + status + ", callback=" + callback);

                switch (status) {
                    // Status 2 marks allocation as done, closes queue UI and keeps the loading
                    // layer up.
                    case 2:
                        onGameSessionPlayable();
                        showLoading("");
                        break;

                    // Status 3 ends the game unless the rating dialog is open, in which case the
                    // dialog decides when to finish. A time-exhaustion signal takes its own path.
                    case 3:
                        dismissQueueScreenIfNeeded();
                        if (exitReviewInProgress) return;
                        if (isTimeExhaustionSignal(j.optString("data"))) {
                            finishGameForTimeExhaustion();
                        } else {
                            LxUi.toast(this, "游戏已退出");
                            finishGame();
                        }
                        break;

                    // Status 13 carries queue data for renderQueueStatus.
                    case 13:
                        renderQueueStatus(j.optString("data"));
                        break;

                    // Status 102 is where play starts. Readiness and the idle clock begin, the
                    // input ticker is removed before posting so only one copy runs, loading hides,
                    // and the picture bridge, resolution, player settings and layout are applied
                    // to the view. Token lookups, play-time reports and keep-online follow, then
                    // the popup, guide and newbie checks.
                    case 102:
                        playerReady = true;
                        inputClock.start(SystemClock.elapsedRealtime());
                        handler.removeCallbacks(inputIdleTicker);
                        handler.post(inputIdleTicker);
                        onGameSessionPlayable();

                        hideLoading();
                        final com.media.atkit.widgets.AnTongVideoView readyVideoView =
                                PriviLioSdk.INSTANCE.getPriviLioVideoView();
                        if (readyVideoView != null) {
                            try {
                                // When the renderer cannot take native picture controls, the game
                                // still plays without them.
                                if (!referenceVideo.attach(readyVideoView)) {
                                    android.util.Log.w("LxNativePlayActivity", "Current renderer cannot attach native picture controls");
                                    LxUi.toast(this,
                                            "当前播放器暂不支持画面调节，原游戏画面已保留");
                                }
                            } catch (RuntimeException error) {
                                android.util.Log.e("LxNativePlayActivity", "Native picture renderer unavailable", error);
                                LxUi.toast(this, "画面调节初始化失败，已保留原游戏画面");
                            }
                            // The stored resolution is sent first, then interactive settings and
                            // the current layout.
                            readyVideoView.onSwitchResolution(resolutionId);
                            applyInteractivePanelSettings(readyVideoView);
                            if (panelOperationMode == PANEL_OPERATION_MODE_DISABLED) {
                                applyPanelOperationMode(PANEL_OPERATION_MODE_DISABLED, false);
                            } else {
                                applyPanelOperationMode(panelOperationMode, false);
                            }
                            schedulePlayTokenRefill();
                            handler.post(activePlayTimeRunnable);
                            handler.postDelayed(keepPlayOnlineRunnable, 3 * 60_000L);
                        }
                        checkGamePopup();
                        checkGameGuide();
                        checkNewbieGuideConfig();
                        break;

                    // Status 105 closes queue UI. Before ready it shows loading; after ready it
                    // hides loading only for the final archived-results progress.
                    case 105:
                        if (playerReady) {
                            dismissPeakQueueConfirmDialog();
                        } else {
                            dismissQueueScreenIfNeeded();
                        }
                        if (!playerReady) {
                            showLoading("");
                            break;
                        }
                        // Only the final archived-results progress hides the loading layer.
                        try {
                            JSONObject progress = new JSONObject(j.optString("data"));
                            if ("archivedResults".equals(progress.optString("progressType"))
                                    && progress.optBoolean("results")) {
                                hideLoading();
                            }
                        } catch (Exception ignored) {
                        }
                        break;

                    // Statuses 200021, 201003 and 201102 each end the game with a message, using
                    // the SDK's data text when present.
                    case 200021:
                        dismissQueueScreenIfNeeded();
                        LxUi.toast(this, "长时间未操作，游戏已停止");
                        finishGame();
                        break;

                    case 201003:
                        dismissQueueScreenIfNeeded();
                        LxUi.toast(this, firstNonEmpty(j.optString("data"), "验签失败"));
                        finishGame();
                        break;

                    case 201102:
                        dismissQueueScreenIfNeeded();
                        LxUi.toast(this, firstNonEmpty(j.optString("data"), "未获取到相应游戏"));
                        finishGame();
                        break;
                }
            } catch (Exception e) {
                Log.w("LxNativePlayActivity", "privilioPlayerStatusCallback parse failed: " + callback, e);
            }
        });
    }

    /**
     * Handles queue data until the game is ready or allocated. Example:
     * {"time":2,"waitingPeople":12} stores 12 and shows the queue prompt, or updates the mounted
     * queue. A count of 0 or below marks allocation as done and shows "connecting". Data that
     * fails to parse is ignored.
     */
    private void renderQueueStatus(String data) {
        if (playerReady || queueAllocationCompleted) {
            dismissQueueScreenIfNeeded();
            return;
        }

        controlPanelVisible = false;

        boolean parsed = false;
        int waitingPeople = 0;
        int countdown = 0;
        try {
            JSONObject queue = new JSONObject(data);
            parsed = true;
            JSONObject queueObj = queue;
            // waitingTotalNum is the fallback when waitingPeople is missing.
            waitingPeople = queueObj.optInt("waitingPeople", queueObj.optInt("waitingTotalNum", 0));
            countdown = queueObj.optInt("time", 0);
        } catch (Exception ignored) {
        }
        if (!parsed) return;
        if (waitingPeople <= 0) {
            queueAllocationCompleted = true;
            dismissQueueScreenIfNeeded();
            if (!playerReady) {
                showLoading("正在连接游戏...");
            }
            return;
        }
        // A countdown of exactly 1 is ignored, so the last tick does not reopen the prompt.
        if (countdown > 0 && countdown <= 1) {
            return;
        }
        pendingPeakWaitingPeople = waitingPeople;
        if (embeddedGfQueueController != null && embeddedGfQueueController.isMounted()) {
            embeddedGfQueueController.updateWaitingPeople(waitingPeople);
        } else {
            showPeakQueueEntryConfirm();
        }
    }

    /**
     * Called when the SDK reports a playable session; later queue statuses are then ignored.
     */
    private void onGameSessionPlayable() {
        queueAllocationCompleted = true;
        dismissQueueScreenIfNeeded();
    }

    /**
     * Shows the "join the queue" prompt over the loading layer. If the user already agreed, or the
     * queue is mounted, the queue is mounted or updated instead. A visible prompt is not rebuilt.
     */
    private void showPeakQueueEntryConfirm() {
        if (playerReady) {
            dismissPeakQueueConfirmDialog();
            return;
        }
        if (queueConfirmed || (embeddedGfQueueController != null && embeddedGfQueueController.isMounted())) {
            mountEmbeddedGfQueue(pendingPeakWaitingPeople);
            return;
        }
        if (queueConfirming && isPeakQueueConfirmVisible()) return;
        queueConfirming = true;
        peakQueueReadyConfirming = false;
        binding.peakQueueConfirmPanel.dialogTitleText.setText("高峰排队提示");
        binding.peakQueueConfirmPanel.dialogMessageText.setText(
                "当前高峰机器爆满，即将进入高峰排队。排队期间请保持页面开启");
        binding.peakQueueConfirmPanel.dialogCancelButton.setText("退出");
        binding.peakQueueConfirmPanel.dialogConfirmButton.setText("进入排队");
        if (binding.loadingPanel.getVisibility() != View.VISIBLE) {
            showLoading("");
        }
        binding.peakQueueConfirmPanel.getRoot().setVisibility(View.VISIBLE);
        updateLoadingLayerForPeakConfirm(true);
        updateGameplayChrome();
    }

    /**
     * Keeps the views and player of one video dialog together; each caller releases the player
     * when its dialog is dismissed.
     */
    private static class VideoDialogHolder {
        final Dialog dialog;
        final PlayerView videoView;
        final ExoPlayer player;
        final ImageView coverView;
        final TextView topHintView;

        VideoDialogHolder(Dialog dialog, PlayerView videoView, ExoPlayer player, ImageView coverView, TextView topHintView) {
            this.dialog = dialog;
            this.videoView = videoView;
            this.player = player;
            this.coverView = coverView;
            this.topHintView = topHintView;
        }
    }

    /**
     * Reuses the confirm panel for the "queue finished" prompt and brings it to the front; a
     * visible one is not rebuilt.
     */
    private void showPeakQueueReadyConfirm() {
        if (peakQueueReadyConfirming && isPeakQueueConfirmVisible()) {
            return;
        }
        peakQueueReadyConfirming = true;
        queueConfirming = true;
        binding.peakQueueConfirmPanel.dialogTitleText.setText("排队已完成");
        binding.peakQueueConfirmPanel.dialogMessageText.setText("游戏已准备好，现在进入游戏吗？");
        binding.peakQueueConfirmPanel.dialogCancelButton.setText("暂不进入");
        binding.peakQueueConfirmPanel.dialogConfirmButton.setText("立即进入");
        binding.peakQueueConfirmPanel.getRoot().setVisibility(View.VISIBLE);
        binding.peakQueueConfirmPanel.getRoot().bringToFront();
        updateLoadingLayerForPeakConfirm(true);
        updateGameplayChrome();
    }

    /**
     * Hides loading and mounts the embedded queue with the last waiting count.
     */
    private void acceptPeakQueueConfirm() {
        queueConfirming = false;
        queueConfirmed = true;
        hideLoading();
        mountEmbeddedGfQueue(pendingPeakWaitingPeople);
    }

    /**
     * Leaving the queue clears all queue UI and ends the game.
     */
    private void handlePeakQueueExit() {
        resetPeakQueueUiState();
        unmountEmbeddedGfQueue();
        finishGame();
    }

    /**
     * Marks the queue screen as shown before mounting so chrome updates hide the exit button.
     */
    private void mountEmbeddedGfQueue(int waitingPeople) {
        if (embeddedGfQueueController == null) {
            return;
        }
        queueScreenShown = true;
        embeddedGfQueueController.mount(waitingPeople);
        updateGameplayChrome();
    }

    private void unmountEmbeddedGfQueue() {
        if (embeddedGfQueueController != null) {
            embeddedGfQueueController.unmount();
        }
        queueScreenShown = false;
        updateGameplayChrome();
    }

    /**
     * Hiding the panel also restores the loading captions and updates the chrome.
     */
    private void dismissPeakQueueConfirmDialog() {
        queueConfirming = false;
        binding.peakQueueConfirmPanel.getRoot().setVisibility(View.GONE);
        updateLoadingLayerForPeakConfirm(false);
        updateGameplayChrome();
    }

    /**
     * Returns early when no queue UI was ever shown, so exits without a queue skip the extra work.
     */
    private void dismissQueueScreenIfNeeded() {
        boolean hadQueueUi = queueScreenShown
                || queueConfirming
                || queueConfirmed
                || isPeakQueueConfirmVisible()
                || (embeddedGfQueueController != null && embeddedGfQueueController.isMounted());
        if (!hadQueueUi) {
            return;
        }
        resetPeakQueueUiState();
        unmountEmbeddedGfQueue();
    }

    // ===== AnTongPlayerListener =====

    @Override
    public void onPlayerError(int errorCode, String errorInfo) {
        // Error 2111119 is retried up to five times per activity, each 3 s after tearing down the
        // SDK view, and only while the session is still current. Example: a sixth occurrence falls
        // through to the generic handling and finishes.
        runOnMainThread(() -> {
            Log.e("LxNativePlayActivity", "onPlayerError: errorCode=" + errorCode + ", errorInfo=" + errorInfo);
            dismissQueueScreenIfNeeded();
            // 2111119: the previous connection has to be released before requesting the game again
            if (errorCode == 2111119 && !released && releaseRetryCount < 5) {
                final int retryGeneration = playSessionGeneration;
                releaseRetryCount++;
                Log.i("LxNativePlayActivity", "onPlayerError: releasing previous connection, retrying in 3s (attempt " + releaseRetryCount + "/5)");
                showLoading("正在断开旧连接，稍候重试...");
                try {
                    PriviLioSdk.INSTANCE.stopGame();
                } catch (Exception ignored) {
                }
                safeRemovePriviLioView();
                // Retry after 3 seconds if this session is still the current one
                handler.postDelayed(() -> {
                    if (!isCurrentPlaySession(retryGeneration)) return;
                    requestGameSign();
                }, 3000);
                return;
            }
            // Errors that signal used-up play time take the time-exhaustion exit; all others show
            // the message and finish.
            if (isTimeExhaustionSignal(errorInfo)) {
                finishGameForTimeExhaustion();
                return;
            }
            LxUi.toast(this, firstNonEmpty(errorInfo, "云玩发生异常"));
            finishGame();
        });
    }

    /**
     * Passes -1 when no remaining time is known, so the helper can tell unknown from zero.
     */
    private boolean isTimeExhaustionSignal(String errorInfo) {
        long remaining = remainingSecondsAtSync < 0 ? -1 : currentRemainingSeconds();
        return LxNativePlayHelper.isTimeExhaustionSignal(errorInfo, playerReady, remaining);
    }

    /**
     * Runs once; the game is recorded in LxTimeExhaustionPromptStore before finishing.
     */
    private void finishGameForTimeExhaustion() {
        if (timeExhaustionHandled) {
            return;
        }
        timeExhaustionHandled = true;
        LxTimeExhaustionPromptStore.mark(this, gameId);
        finishGame();
    }

    /**
     * Returns the second value when the first is empty or looks like JSON. Example: ("{}", "x")
     * gives "x". A plain first value is returned untrimmed.
     */
    private String firstNonEmpty(String first, String second) {
        if (TextUtils.isEmpty(first)) return second;
        String trimmed = first.trim();
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) return second;
        return first;
    }

    // ===== 游戏弹窗/修复/新手指导 =====

    private void showGameRepairDialog() {
        if (isFinishing() || isDestroyed()) return;
        LxApiService.getInstance().getConfig(this, new LxResultCallback<org.json.JSONObject>() {
            @Override public void onSuccess(org.json.JSONObject data) {
                String repairText = data != null ? data.optString("repairPopupText", "") : "";
                if (TextUtils.isEmpty(repairText)) {
                    runOnMainThread(() -> executeGameRepair());
                } else {
                    final String text = repairText;
                    runOnMainThread(() -> showGameRepairConfirmDialog(text));
                }
            }

            @Override public void onFailure(String message) {
                runOnMainThread(() -> executeGameRepair());
            }
        });
    }

    private void showGameRepairConfirmDialog(String text) {
        if (isFinishing() || isDestroyed()) return;
        DialogLxConfirmActionBinding dialogBinding = DialogLxConfirmActionBinding.inflate(getLayoutInflater());
        dialogBinding.dialogTitleText.setText("修复游戏");
        dialogBinding.dialogMessageText.setText(text);
        dialogBinding.dialogCancelButton.setText("取消");
        dialogBinding.dialogConfirmButton.setText("确认");
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setView(dialogBinding.getRoot())
                .setCancelable(false);
        AlertDialog dialog = builder.create();

        dialogBinding.dialogCancelButton.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.dialogConfirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            executeGameRepair();
        });

        dialog.show();
        applyExitConfirmDialogWindow(dialog);
    }

    /**
     * Sends the repair command to the game and closes the legacy panel; without a view only a
     * toast is shown.
     */
    private void executeGameRepair() {
        AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        if (videoView != null) {
            try {
                videoView.resumeGameProcess();
                LxUi.toast(this, "修复指令已发送");
                setControlPanelVisible(false);
            } catch (Throwable t) {
                Log.w("LxNativePlayActivity", "executeGameRepair: resumeGameProcess failed", t);
                LxUi.toast(this, "修复失败，请稍后重试");
            }
        } else {
            LxUi.toast(this, "游戏尚未启动");
        }
    }

    /**
     * Skips the popup for games where the user chose not to see it again on this device; otherwise
     * the configured text is shown.
     */
    private void checkGamePopup() {
        if (TextUtils.isEmpty(gameId)) return;

        String noTipKey = "game_popup_nodisplay_" + gameId;
        boolean noDisplay = getSharedPreferences("game_popup", MODE_PRIVATE)
                .getBoolean(noTipKey, false);
        if (noDisplay) return;

        LxApiService.getInstance().getConfig(this, new LxResultCallback<org.json.JSONObject>() {
            @Override public void onSuccess(org.json.JSONObject data) {
                String text = data != null ? data.optString("gamePopupText", "") : "";
                if (TextUtils.isEmpty(text)) return;

                final String popupText = text;
                runOnMainThread(() -> showGamePopupDialog(popupText));
            }

            @Override public void onFailure(String message) {
                Log.w("LxNativePlayActivity", "checkGamePopup: getConfig failed: " + message);
            }
        });
    }

    /**
     * Confirming with the checkbox ticked stores "do not show again" both locally and on the
     * server.
     */
    private void showGamePopupDialog(String text) {
        if (isFinishing() || isDestroyed()) return;

        DialogLxGamePopupBinding popupBinding = DialogLxGamePopupBinding.inflate(getLayoutInflater());
        popupBinding.gamePopupText.setText(text);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setView(popupBinding.getRoot())
                .setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        popupBinding.gamePopupCheckbox.setOnClickListener(v -> {
            gamePopupNoTip = !gamePopupNoTip;
            updateGamePopupCheckbox(popupBinding);
        });

        popupBinding.gamePopupConfirmBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (gamePopupNoTip) {
                String noTipKey = "game_popup_nodisplay_" + gameId;
                getSharedPreferences("game_popup", MODE_PRIVATE)
                        .edit().putBoolean(noTipKey, true).apply();
                // Save to server
                try {
                    org.json.JSONObject control = new org.json.JSONObject();
                    control.put("game_popup_nodisplay", true);
                    LxApiService.getInstance().saveControl(this, gameId, control,
                            new LxResultCallback<Void>() {
                                @Override public void onSuccess(Void result) {
                                    Log.d("LxNativePlayActivity", "game_popup_nodisplay saved to server");
                                }
                                @Override public void onFailure(String message) {
                                    Log.w("LxNativePlayActivity", "game_popup_nodisplay save to server failed: " + message);
                                }
                            });
                } catch (org.json.JSONException e) {
                    Log.w("LxNativePlayActivity", "game_popup_nodisplay save control JSON error", e);
                }
            }
        });

        dialog.show();
        applyGamePopupDialogWindow(dialog);
    }

    private void updateGamePopupCheckbox(DialogLxGamePopupBinding popupBinding) {
        if (gamePopupNoTip) {
            popupBinding.gamePopupCheckboxBox.setBackgroundResource(R.drawable.lxb_bg_checkbox_checked);
            popupBinding.gamePopupCheckboxBox.setText("✓");
        } else {
            popupBinding.gamePopupCheckboxBox.setBackgroundResource(R.drawable.lxb_bg_checkbox_unchecked);
            popupBinding.gamePopupCheckboxBox.setText("");
        }
    }

    /**
     * Width is min(320 dp, screen − 48 dp). Example at density 3 on 2400 px: min(960, 2256) = 960.
     */
    private void applyGamePopupDialogWindow(AlertDialog dialog) {
        if (dialog == null || dialog.getWindow() == null) return;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        float density = getResources().getDisplayMetrics().density;
        int maxWidth = Math.round(320 * density);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int horizontalMargin = Math.round(24 * density * 2);
        int width = Math.min(maxWidth, screenWidth - horizontalMargin);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // ===== 新手指导 =====

    private void checkNewbieGuideConfig() {
        if (TextUtils.isEmpty(gameId) || newbieDialogShown) return;
        LxApiService.getInstance().getConfig(this, new LxResultCallback<org.json.JSONObject>() {
            @Override public void onSuccess(org.json.JSONObject data) {
                String url = data != null ? data.optString("newbieVidoUrl", "") : "";
                if (TextUtils.isEmpty(url)) return;
                newbieVidoUrl = url;
                handler.postDelayed(() -> tryShowNewbieDialog(), 500);
            }

            @Override public void onFailure(String message) {
                Log.w("LxNativePlayActivity", "checkNewbieGuideConfig: getConfig failed: " + message);
            }
        });
    }

    /**
     * Waits, polling every 500 ms, while the guide overlay or legacy panel is visible. The server
     * then decides: code 400 shows the dialog, and a missing code counts as 200.
     */
    private void tryShowNewbieDialog() {
        if (newbieDialogShown || TextUtils.isEmpty(newbieVidoUrl)) return;

        if (binding.guideOverlay.getVisibility() == View.VISIBLE || controlPanelVisible) {
            handler.postDelayed(() -> tryShowNewbieDialog(), 500);
            return;
        }

        LxApiService.getInstance().getGamesNewbieVido(this, new LxResultCallback<org.json.JSONObject>() {
            @Override public void onSuccess(org.json.JSONObject data) {
                int code = data != null ? data.optInt("code", 200) : 200;
                if (code == 400) {
                    runOnMainThread(() -> showNewbieDialog());
                }
            }

            @Override public void onFailure(String message) {
                Log.w("LxNativePlayActivity", "tryShowNewbieDialog: getGamesNewbieVido failed: " + message);
            }
        });
    }

    /**
     * Shown once. The first button plays the tutorial; the second marks it as watched without
     * playing.
     */
    private void showNewbieDialog() {
        if (isFinishing() || isDestroyed() || newbieDialogShown) return;
        newbieDialogShown = true;

        DialogLxConfirmActionBinding dialogBinding = DialogLxConfirmActionBinding.inflate(getLayoutInflater());
        dialogBinding.dialogTitleText.setText("云游戏操作指导");
        dialogBinding.dialogMessageText.setText("你是云游戏新手吗？");
        dialogBinding.dialogCancelButton.setText("我是新手");
        dialogBinding.dialogConfirmButton.setText("我是老手");

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setView(dialogBinding.getRoot())
                .setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        dialogBinding.dialogCancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            showNewbieVideo();
        });
        dialogBinding.dialogConfirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            // 老手也保存，标记已完成
            saveNewbieVido();
        });
        dialog.show();
        applyExitConfirmDialogWindow(dialog);
    }

    /**
     * Plays the tutorial in a dialog that cannot be closed, with game audio muted. The end
     * triggers the replay-or-exit dialog; a playback error unmutes, closes and still marks the
     * tutorial as watched.
     */
    private void showNewbieVideo() {
        if (isFinishing() || isDestroyed() || TextUtils.isEmpty(newbieVidoUrl)) {
            saveNewbieVido();
            return;
        }

        VideoDialogHolder holder = createFullscreenVideoDialog(false, false);
        if (holder == null) return;

        final Dialog dialog = holder.dialog;
        final PlayerView video = holder.videoView;
        final ExoPlayer player = holder.player;
        final ImageView cover = holder.coverView;
        final TextView topHint = holder.topHintView;
        topHint.setText("教程视频需完整观看完毕方可退出，请耐心观看。");
        topHint.setVisibility(View.VISIBLE);
        muteGameAudio(true);

        // The listener and media are set only once the dialog is shown, so playback begins with a
        // visible surface.
        dialog.setOnShowListener(d -> {
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == Player.STATE_READY) cover.setVisibility(View.GONE);
                    if (playbackState == Player.STATE_ENDED) {
                        showNewbieVideoEndDialog(dialog, true);
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    muteGameAudio(false);
                    dialog.dismiss();
                    // 新手也保存，不管视频播放失败
                    saveNewbieVido();
                }
            });
            player.setMediaItem(MediaItem.fromUri(LxUi.media(newbieVidoUrl)));
            player.prepare();
            player.play();
        });
        // The player is released on every dismiss; audio is unmuted by the end dialog's exit or
        // the error path.
        dialog.setOnDismissListener(d -> {
            video.setPlayer(null);
            player.release();
        });
        dialog.show();
    }

    /**
     * Offers replay or exit. Replay closes the current video dialog and opens a closable replay;
     * exit unmutes, closes and marks the tutorial as watched.
     */
    private void showNewbieVideoEndDialog(Dialog videoDialog, boolean isNewbie) {
        if (isFinishing() || isDestroyed()) return;

        DialogLxConfirmActionBinding dialogBinding = DialogLxConfirmActionBinding.inflate(getLayoutInflater());
        dialogBinding.dialogTitleText.setText("教程视频");
        dialogBinding.dialogMessageText.setText("没看懂?是否重新观看/已看懂，退出视频");
        dialogBinding.dialogCancelButton.setText("重新观看");
        dialogBinding.dialogConfirmButton.setText("退出");

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setView(dialogBinding.getRoot())
                .setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        dialogBinding.dialogCancelButton.setOnClickListener(v -> {
            dialog.dismiss();
            videoDialog.dismiss();
            playNewbieVideoReplay();
        });
        dialogBinding.dialogConfirmButton.setOnClickListener(v -> {
            dialog.dismiss();
            muteGameAudio(false);
            videoDialog.dismiss();
            saveNewbieVido();
        });
        dialog.show();
        applyExitConfirmDialogWindow(dialog);
    }

    /**
     * Replay dialogs can be closed and show media controls; an error simply closes them.
     */
    private void playNewbieVideoReplay() {
        if (isFinishing() || isDestroyed() || TextUtils.isEmpty(newbieVidoUrl)) return;

        VideoDialogHolder holder = createFullscreenVideoDialog(true, true);
        if (holder == null) return;
        final Dialog dialog = holder.dialog;
        final PlayerView video = holder.videoView;
        final ExoPlayer player = holder.player;
        final ImageView cover = holder.coverView;

        dialog.setOnShowListener(d -> {
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (playbackState == Player.STATE_READY) cover.setVisibility(View.GONE);
                    if (playbackState == Player.STATE_ENDED) {
                        showNewbieVideoEndDialog(dialog, false);
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    dialog.dismiss();
                }
            });
            player.setMediaItem(MediaItem.fromUri(LxUi.media(newbieVidoUrl)));
            player.prepare();
            player.play();
        });
        dialog.setOnDismissListener(d -> {
            video.setPlayer(null);
            player.release();
        });
        dialog.show();
    }

    /**
     * 展示新手指导视频
     */
    private void showNewbieGuideVideo() {
        // Opened from the panel buttons; without a URL only a toast is shown.
        if (isFinishing() || isDestroyed() || TextUtils.isEmpty(newbieVidoUrl)) {
            LxUi.toast(this, "暂无新手指导视频");
            return;
        }

        // 1. 隐藏控制面板（防止误触）
        setControlPanelVisible(false);

        // 2. 关闭游戏音效
        muteGameAudio(true);

        // 3. 显示视频播放弹窗
        VideoDialogHolder holder = createFullscreenVideoDialog(true, true);
        if (holder == null) {
            return;
        }
        Dialog dialog = holder.dialog;
        PlayerView video = holder.videoView;
        ExoPlayer player = holder.player;
        ImageView cover = holder.coverView;
        dialog.setOnShowListener(d -> {
            // 播放开始时隐藏封面
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_READY) {
                        // 视频已准备就绪，可以开始播放
                        cover.setVisibility(View.GONE);
                    }
                    // 播放结束后显示结束弹窗
                    if (state == Player.STATE_ENDED) {
                        showNewbieVideoEndDialog(dialog, false);
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    // 播放失败时恢复音频并关闭弹窗
                    muteGameAudio(false);
                    dialog.dismiss();
                }
            });
            player.setMediaItem(MediaItem.fromUri(LxUi.media(newbieVidoUrl)));
            player.prepare();
            player.play();
        });
        // Game audio comes back however this dialog is closed.
        dialog.setOnDismissListener(d -> {
            video.setPlayer(null);
            player.release();
            // 恢复游戏声音
            muteGameAudio(false);
        });
        dialog.show();
    }

    /**
     * 静音/取消静音游戏音效
     */
    private void muteGameAudio(boolean mute) {
         AnTongVideoView privilioVideoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
         if (privilioVideoView != null) {
             privilioVideoView.setAudioMute(mute);
         }
    }

    /**
     * Builds a black full-screen dialog with a new player from LxVideoCache. Closable dialogs get
     * a close button at the top end, which assumes the layout root is a FrameLayout. Returns null
     * while finishing.
     */
    private VideoDialogHolder createFullscreenVideoDialog(boolean closable, boolean showMediaController) {
        if (isFinishing() || isDestroyed()) {
            return null;
        }
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View root = getLayoutInflater().inflate(R.layout.dialog_lx_video, null, false);
        dialog.setContentView(root);
        PlayerView video = root.findViewById(R.id.lxVideoView);
        ExoPlayer player = LxVideoCache.createPlayer(this);
        video.setPlayer(player);
        ImageView cover = root.findViewById(R.id.lxVideoPoster);
        TextView topHint = root.findViewById(R.id.lxVideoTopHint);
        video.setUseController(showMediaController);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }

        if (closable) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // "关闭"按钮（右上角）
            TextView closeBtn = new TextView(this);
            closeBtn.setText("关闭");
            closeBtn.setTextColor(0xFFFFFFFF);
            closeBtn.setTextSize(14);
            closeBtn.setGravity(Gravity.CENTER);
            closeBtn.setPadding(dp2px(16), dp2px(8), dp2px(16), dp2px(8));
            closeBtn.setBackgroundResource(R.drawable.lx_bg_play_control_button);
            closeBtn.setOnClickListener(v -> dialog.dismiss());

            // 添加到弹窗根布局（右上角）
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            lp.gravity = Gravity.TOP | Gravity.END;
            lp.topMargin = dp2px(48);
            lp.rightMargin = dp2px(16);

            ((FrameLayout) root).addView(closeBtn, lp);
        } else {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        return new VideoDialogHolder(dialog, video, player, cover, topHint);
    }

    /**
     * Tells the server the tutorial was handled; results are only logged.
     */
    private void saveNewbieVido() {

        LxApiService.getInstance().saveGameNewbieVido(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                Log.d("LxNativePlayActivity", "saveNewbieVido success");
            }

            @Override
            public void onFailure(String message) {
                Log.w("LxNativePlayActivity", "saveNewbieVido failed: " + message);
            }
        });

    }

    /**
     * 发送文本消息到游戏内部
     */
    private void sendCustomMessage(String text) {
        // 从 SDK 获取引用的 AnTongVideoView 实例
        AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        if (videoView != null) {
            try {
                videoView.replaceTextMessage(text);
                Log.d("LxNativePlayActivity", "sendCustomMessage (replaceTextMessage): " + text);
            } catch (Throwable t) {
                Log.w("LxNativePlayActivity", "sendCustomMessage failed", t);
            }
        }
    }

    /**
     * 替换游戏内部的文本消息（null 按空串处理）
     */
    private void replaceTextMessage(String textMessage) {
        // Sends text to the game, replacing its current text input; null is sent as "".
        AnTongVideoView videoView = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        if (videoView != null) {
           try {
                videoView.replaceTextMessage(textMessage != null ? textMessage : "");
                Log.d("LxNativePlayActivity", "replaceTextMessage: " + (textMessage != null ? textMessage : ""));
            } catch (Throwable t) {
                Log.w("LxNativePlayActivity", "replaceTextMessage failed", t);
            }
        }
    }

    /**
     * 弹出系统键盘输入框
     * 使用一个 1x1 的透明 EditText 获取焦点来弹出键盘
     */
    private void toggleSystemKeyboard() {
        // 检查 Activity 状态
        if (isFinishing() || isDestroyed()) {
            return;
        }
        
        // Builds a fresh hidden input on each call: restores the saved text, makes it transparent,
        // adds it to videoContainer at 1×1 px, saves every change, and opens the soft keyboard
        // after 100 ms. Send or Enter passes the text to the game; losing focus removes the input.
        Log.d("LxNativePlayActivity", "toggleSystemKeyboard: called");
        
        // 清理旧的键盘视图
        destroySystemKeyboardView();
        
        // 读取已保存的文本
        sysKeyboardText = getSharedPreferences("system_keyboard", MODE_PRIVATE)
                .getString("sys_text", "");
        
        // A real EditText is needed because the soft keyboard attaches only to a focused view in
        // the window.
        EditText inputView = new EditText(this);
        // 设置 ID 用于后续查找
        inputView.setId(View.generateViewId());
        inputView.setText(sysKeyboardText);
        // 保持可见以确保能获取焦点
        inputView.setVisibility(View.VISIBLE);
        // 设置 inputType 为普通文本输入
        inputView.setInputType(InputType.TYPE_CLASS_TEXT);
        // 键盘回车键显示为“发送”
        inputView.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // 设置透明背景，避免遮挡
        inputView.setBackgroundColor(Color.TRANSPARENT);
        // Text and background are both transparent, so only the keyboard is visible.
        inputView.setTextColor(Color.TRANSPARENT);
        // 隐藏光标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Drawable cursor = inputView.getTextCursorDrawable();
                if (cursor != null) {
                    cursor.setAlpha(0);
                }
            } catch (Throwable ignore) {
            }
        }
        
        Log.d("LxNativePlayActivity", "toggleSystemKeyboard: created inputView, visibility=" + inputView.getVisibility());
        
        // 将创建的 EditText 以 1x1 大小添加到视频容器中，确保它有父视图
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(1, 1);
        // Being attached to videoContainer gives the input a window token, which the keyboard
        // calls need.
        binding.videoContainer.addView(inputView, lp);
        
        sysKeyboardInputView = inputView;
        
        // 监听文本变化并保存
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change is saved, so reopening the keyboard brings back the same text
                // within this activity.
                sysKeyboardText = s.toString();
                getSharedPreferences("system_keyboard", MODE_PRIVATE)
                        .edit()
                        .putString("sys_text", sysKeyboardText)
                        .apply();
            }
            
            @Override
            public void afterTextChanged(Editable s) { 
            }
        });
        
        // 处理发送键和回车键
        inputView.setOnEditorActionListener((v, actionId, event) -> {
            // Handles both the IME send action and a hardware Enter key.
            if (actionId == EditorInfo.IME_ACTION_SEND || 
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String msg = inputView.getText().toString();
                // Empty text is not sent, but the keyboard still closes.
                if (!TextUtils.isEmpty(msg)) {
                    replaceTextMessage(msg);
                }
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The input is removed 50 ms later, after the keyboard has been hidden.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // 延迟销毁视图
                handler.postDelayed(() -> {
                    destroySystemKeyboardView();
                }, 50);
                return true;
            }
            return false;
        });
        
        // 监听焦点变化，当失去焦点时自动销毁视图
        inputView.setOnFocusChangeListener((v, hasFocus) -> {
            // Losing focus removes the input after 100 ms, so no stray view stays behind.
            Log.d("LxNativePlayActivity", "toggleSystemKeyboard: onFocusChange hasFocus=" + hasFocus);
            if (!hasFocus) {
                // 延迟销毁视图
                handler.postDelayed(() -> {
                    destroySystemKeyboardView();
                }, 100);
            }
        });
        
        // 请求焦点并显示软键盘（使用延迟确保视图已添加到窗口）
        handler.postDelayed(() -> {
            // Both the toggle and the forced show are called once the view has focus.
            if (sysKeyboardInputView != null) {
                Log.d("LxNativePlayActivity", "toggleSystemKeyboard: requesting focus and showing soft input");
                sysKeyboardInputView.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // 先调用 toggleSoftInput，再调用 showSoftInput
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    Log.d("LxNativePlayActivity", "toggleSystemKeyboard: toggleSoftInput called");
                    imm.showSoftInput(sysKeyboardInputView, InputMethodManager.SHOW_FORCED);
                    Log.d("LxNativePlayActivity", "toggleSystemKeyboard: showSoftInput(SHOW_FORCED) called");
                } else {
                    Log.w("LxNativePlayActivity", "toggleSystemKeyboard: InputMethodManager is null");
                }
            } else {
                Log.w("LxNativePlayActivity", "toggleSystemKeyboard: sysKeyboardInputView is null when trying to show keyboard");
            }
        }, 100);
    }

    
    /**
     * 销毁系统键盘输入框
     */
    private void destroySystemKeyboardView() {
        // Removes the input and display views from videoContainer if they are still attached, and
        // clears both references.
        if (sysKeyboardInputView != null) {
            try {
                if (sysKeyboardInputView.getParent() != null) {
                    binding.videoContainer.removeView(sysKeyboardInputView);
                }
            } catch (Exception e) {
                Log.w("LxNativePlayActivity", "destroySystemKeyboardView: removeView failed", e);
            }
            sysKeyboardInputView = null;
        }
        
        // 清理显示用的视图（如果存在）
        if (sysKeyboardDisplayView != null) {
            try {
                if (sysKeyboardDisplayView.getParent() != null) {
                    binding.videoContainer.removeView(sysKeyboardDisplayView);
                }
            } catch (Exception e) {
                Log.w("LxNativePlayActivity", "destroySystemKeyboardView: removeView failed for display", e);
            }
            sysKeyboardDisplayView = null;
        }
    }

    
    /**
     * 清空系统键盘文本
     */
    private void clearSystemKeyboardText() {
        // Called in onDestroy, so saved keyboard text does not carry over to a later game.
        sysKeyboardText = "";
        getSharedPreferences("system_keyboard", MODE_PRIVATE)
                .edit()
                .remove("sys_text")
                .apply();
    }

    
    /**
     * Rounds dp to pixels; 12 dp at density 2.75 gives 33 px.
     */
    private int dp2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    
    /**
     * 切换 zuhao 登录面板的显示
     */
    private void toggleZuhaoLogin() {
        // Flips the visible flag and shows or hides the panel to match.
        zuhaoLoginVisible = !zuhaoLoginVisible;
        if (zuhaoLoginVisible) {
            showZuhaoLoginDialog();
        } else {
            dismissZuhaoLoginDialog();
        }
    }

    
    /**
     * 显示 zuhao 登录面板（使用覆盖层而非 Dialog）
     * 将布局添加到 videoContainer 中
     */
    private void showZuhaoLoginDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        
        // 首次显示时加载布局
        if (zuhaoRootView == null) {
            // Inflated once, then kept and re-added when detached.
            zuhaoRootView = getLayoutInflater().inflate(
                    R.layout.layout_zuhao_login,
                    binding.videoContainer,
                    false
            );
            
            // 初始化视图引用
            initZuhaoViews();
            
            // 设置事件监听
            bindZuhaoEvents();

            // 面板支持拖动（位置限制在父视图范围内）
            View panel = zuhaoRootView.findViewById(R.id.zuhaoPanel);
            // The panel can be dragged once the finger moves more than 10 px and stays inside its
            // parent. Example: in a 2400 px wide parent a 1080 px panel can move between x = 0 and
            // x = 1320.
            if (panel != null) {
                panel.setOnTouchListener((v, event) -> {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN: {
                            zuhaoDownRawX = event.getRawX();
                            zuhaoDownRawY = event.getRawY();
                            zuhaoDownViewX = v.getX();
                            zuhaoDownViewY = v.getY();
                            zuhaoDragging = false;
                            return true;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            float dx = event.getRawX() - zuhaoDownRawX;
                            float dy = event.getRawY() - zuhaoDownRawY;
                            if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                                zuhaoDragging = true;
                            }
                            if (!zuhaoDragging) {
                                return true;
                            }
                            View parent = (v.getParent() instanceof View) ? (View) v.getParent() : null;
                            if (parent != null) {
                                float newX = zuhaoDownViewX + dx;
                                float newY = zuhaoDownViewY + dy;
                                float maxX = parent.getWidth() - v.getWidth();
                                float maxY = parent.getHeight() - v.getHeight();
                                newX = Math.max(0, Math.min(newX, maxX));
                                newY = Math.max(0, Math.min(newY, maxY));
                                v.setX(newX);
                                v.setY(newY);
                            }
                            return true;
                        }
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            zuhaoDragging = false;
                            return true;
                    }
                    return false;
                });
            }
        }
        
        // 确保布局已添加到 videoContainer
        if (zuhaoRootView.getParent() == null) {
            // videoContainer can be emptied when the SDK view is attached again, so the panel is
            // added back if it has no parent.
            binding.videoContainer.addView(zuhaoRootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }
        
        // 显示布局
        zuhaoRootView.setVisibility(View.VISIBLE);
        
        // 居中显示面板（在视图测量完成后）
        zuhaoRootView.post(() -> {
            // Centered after layout; unmeasured sizes fall back to 360×480 dp.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            View panel = zuhaoRootView.findViewById(R.id.zuhaoPanel);
            if (panel != null) {
                int panelW = panel.getWidth() > 0 ? panel.getWidth() : dp2px(360);
                int panelH = panel.getHeight() > 0 ? panel.getHeight() : dp2px(480);
                float cx = (dm.widthPixels - panelW) / 2f;
                float cy = (dm.heightPixels - panelH) / 2f;
                panel.setX(Math.max(0, cx));
                panel.setY(Math.max(0, cy));
            } else {
                // 找不到面板时，按默认尺寸居中根布局
                int panelWidth = dp2px(360);
                int panelHeight = dp2px(480);
                float cx = (dm.widthPixels - panelWidth) / 2f;
                float cy = (dm.heightPixels - panelHeight) / 2f;
                zuhaoRootView.setX(Math.max(0, cx));
                zuhaoRootView.setY(Math.max(0, cy));
            }
        });
        
        // 渲染当前步骤
        renderZuhaoStep();
    }

    
    /**
     * 关闭 zuhao 登录面板：直接隐藏覆盖层
     */
    private void dismissZuhaoLoginDialog() {
        // Only hides the panel; callers set zuhaoLoginVisible and the step.
        if (zuhaoRootView != null) {
            zuhaoRootView.setVisibility(View.GONE);
        }
    }

    
    /**
     * 初始化 zuhao 登录视图引用
     */
    private void initZuhaoViews() {
        // Looks up every step view once after inflation; later handlers use these fields.
        zuhaoTitle = zuhaoRootView.findViewById(R.id.zuhaoTitle);
        zuhaoMinimizeButton = zuhaoRootView.findViewById(R.id.zuhaoMinimizeButton);
        zuhaoCloseButton = zuhaoRootView.findViewById(R.id.zuhaoCloseButton);

        zuhaoStep0 = zuhaoRootView.findViewById(R.id.zuhaoStep0);
        zuhaoStep1 = zuhaoRootView.findViewById(R.id.zuhaoStep1);
        zuhaoStep2 = zuhaoRootView.findViewById(R.id.zuhaoStep2);
        zuhaoStep3 = zuhaoRootView.findViewById(R.id.zuhaoStep3);
        zuhaoStep4 = zuhaoRootView.findViewById(R.id.zuhaoStep4);
        zuhaoStep5 = zuhaoRootView.findViewById(R.id.zuhaoStep5);
        zuhaoStep6 = zuhaoRootView.findViewById(R.id.zuhaoStep6);

        zuhaoOwnAccountOption = zuhaoRootView.findViewById(R.id.zuhaoOwnAccountOption);
        zuhaoOfficialAccountOption = zuhaoRootView.findViewById(R.id.zuhaoOfficialAccountOption);

        zuhaoSearchInput = zuhaoRootView.findViewById(R.id.zuhaoSearchInput);
        zuhaoSearchButton = zuhaoRootView.findViewById(R.id.zuhaoSearchButton);
        zuhaoGameGrid = zuhaoRootView.findViewById(R.id.zuhaoGameGrid);
        zuhaoEmptyText = zuhaoRootView.findViewById(R.id.zuhaoEmptyText);

        zuhaoGameCover = zuhaoRootView.findViewById(R.id.zuhaoGameCover);
        zuhaoGameNameText = zuhaoRootView.findViewById(R.id.zuhaoGameNameText);
        zuhaoFetchAccountButton = zuhaoRootView.findViewById(R.id.zuhaoFetchAccountButton);
        zuhaoStep2BackButton = zuhaoRootView.findViewById(R.id.zuhaoStep2BackButton);

        zuhaoAccountValue = zuhaoRootView.findViewById(R.id.zuhaoAccountValue);
        zuhaoFillAccountRow = zuhaoRootView.findViewById(R.id.zuhaoFillAccountRow);
        zuhaoStep3BackButton = zuhaoRootView.findViewById(R.id.zuhaoStep3BackButton);
        zuhaoStep3NextButton = zuhaoRootView.findViewById(R.id.zuhaoStep3NextButton);
        zuhaoFillPasswordRow = zuhaoRootView.findViewById(R.id.zuhaoFillPasswordRow);
        zuhaoStep4BackButton = zuhaoRootView.findViewById(R.id.zuhaoStep4BackButton);
        zuhaoStep4NextButton = zuhaoRootView.findViewById(R.id.zuhaoStep4NextButton);

        zuhaoGetCodeButton = zuhaoRootView.findViewById(R.id.zuhaoGetCodeButton);
        zuhaoCodeValue = zuhaoRootView.findViewById(R.id.zuhaoCodeValue);
        zuhaoFillCodeRow = zuhaoRootView.findViewById(R.id.zuhaoFillCodeRow);
        zuhaoStep5BackButton = zuhaoRootView.findViewById(R.id.zuhaoStep5BackButton);
        zuhaoStep5NextButton = zuhaoRootView.findViewById(R.id.zuhaoStep5NextButton);
        zuhaoCompleteButton = zuhaoRootView.findViewById(R.id.zuhaoCompleteButton);

        zuhaoConfirmOverlay = zuhaoRootView.findViewById(R.id.zuhaoConfirmOverlay);
        zuhaoConfirmCancelButton = zuhaoRootView.findViewById(R.id.zuhaoConfirmCancelButton);
        zuhaoConfirmOkButton = zuhaoRootView.findViewById(R.id.zuhaoConfirmOkButton);
    }

    /**
     * Wires all steps. The mask and minimize button collapse to the tab. Close asks for
     * confirmation once past step 0, and confirming resets to step 0 while keeping the fetched
     * account.
     */
    private void bindZuhaoEvents() {
        zuhaoRootView.findViewById(R.id.zuhaoMask).setOnClickListener(v -> minimizeZuhao());
        zuhaoMinimizeButton.setOnClickListener(v -> minimizeZuhao());

        zuhaoCloseButton.setOnClickListener(v -> {
            if (zuhaoCurrentStep > 0) {
                zuhaoConfirmOverlay.setVisibility(View.VISIBLE);
            } else {
                dismissZuhaoLoginDialog();
                zuhaoLoginVisible = false;
            }
        });

        zuhaoConfirmCancelButton.setOnClickListener(v -> zuhaoConfirmOverlay.setVisibility(View.GONE));

        zuhaoConfirmOkButton.setOnClickListener(v -> {
            zuhaoConfirmOverlay.setVisibility(View.GONE);
            dismissZuhaoLoginDialog();
            zuhaoLoginVisible = false;
            zuhaoCurrentStep = 0;
        });

        // Step 0: selection options
        zuhaoOwnAccountOption.setOnClickListener(v -> {
            dismissZuhaoLoginDialog();
            zuhaoLoginVisible = false;
            zuhaoCurrentStep = 0;
        });

        // The official-account path starts a new search with an empty keyword and no result list.
        zuhaoOfficialAccountOption.setOnClickListener(v -> {
            zuhaoCurrentStep = 1;
            zuhaoSearched = false;
            zuhaoGameList = null;
            zuhaoSearchKeyword = "";
            renderZuhaoStep();
        });

        // Step 1: game search
        zuhaoSearchButton.setOnClickListener(v -> {
            zuhaoSearchKeyword = zuhaoSearchInput.getText().toString().trim();
            searchZuhaoGames();
        });

        zuhaoSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                zuhaoSearchKeyword = zuhaoSearchInput.getText().toString().trim();
                searchZuhaoGames();
                return true;
            }
            return false;
        });

        // Step 2: get account
        zuhaoFetchAccountButton.setOnClickListener(v -> getZuhaoAccount());
        zuhaoStep2BackButton.setOnClickListener(v -> {
            zuhaoCurrentStep = 1;
            renderZuhaoStep();
        });

        // Step 3: fill account
        zuhaoFillAccountRow.setOnClickListener(v -> {
            // Fills the account text into the game's focused field through replaceTextMessage.
            String account = zuhaoAccountInfo != null ? zuhaoAccountInfo.optString("userAccountID", "") : "";
            if (!TextUtils.isEmpty(account)) {
                replaceTextMessage(account);
                LxUi.toast(this, "steam账号已填入");
            }
        });
        zuhaoStep3BackButton.setOnClickListener(v -> {
            zuhaoCurrentStep = 2;
            renderZuhaoStep();
        });
        zuhaoStep3NextButton.setOnClickListener(v -> {
            zuhaoCurrentStep = 4;
            renderZuhaoStep();
        });

        // Step 4: fill password
        zuhaoFillPasswordRow.setOnClickListener(v -> {
            String password = zuhaoAccountInfo != null ? zuhaoAccountInfo.optString("password", "") : "";
            if (!TextUtils.isEmpty(password)) {
                replaceTextMessage(password);
                LxUi.toast(this, "steam密码已填入");
            }
        });
        zuhaoStep4BackButton.setOnClickListener(v -> {
            zuhaoCurrentStep = 3;
            renderZuhaoStep();
        });
        zuhaoStep4NextButton.setOnClickListener(v -> {
            zuhaoCurrentStep = 5;
            renderZuhaoStep();
        });

        // Step 5: get verify code
        zuhaoGetCodeButton.setOnClickListener(v -> getZuhaoMotionCode());
        zuhaoFillCodeRow.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(zuhaoVerifyCode)) {
                replaceTextMessage(zuhaoVerifyCode);
                LxUi.toast(this, "验证码已填入");
            }
        });
        zuhaoStep5BackButton.setOnClickListener(v -> {
            zuhaoCurrentStep = 4;
            renderZuhaoStep();
        });
        zuhaoStep5NextButton.setOnClickListener(v -> {
            zuhaoCurrentStep = 6;
            renderZuhaoStep();
        });

        // Step 6: complete
        zuhaoCompleteButton.setOnClickListener(v -> {
            dismissZuhaoLoginDialog();
            zuhaoLoginVisible = false;
            zuhaoCurrentStep = 0;
            releaseZuhaoUser();
        });
    }

    /**
     * Hides every step, then shows the current one with its title; some steps redraw their data
     * from the stored fields.
     */
    private void renderZuhaoStep() {
        zuhaoStep0.setVisibility(View.GONE);
        zuhaoStep1.setVisibility(View.GONE);
        zuhaoStep2.setVisibility(View.GONE);
        zuhaoStep3.setVisibility(View.GONE);
        zuhaoStep4.setVisibility(View.GONE);
        zuhaoStep5.setVisibility(View.GONE);
        zuhaoStep6.setVisibility(View.GONE);

        zuhaoTitle.setText(ZUHAO_STEP_TITLES[zuhaoCurrentStep]);

        switch (zuhaoCurrentStep) {
            case 0:
                zuhaoStep0.setVisibility(View.VISIBLE);
                break;
            case 1:
                zuhaoStep1.setVisibility(View.VISIBLE);
                zuhaoSearchInput.setText(zuhaoSearchKeyword);
                zuhaoSearchInput.setSelection(zuhaoSearchKeyword.length());
                renderZuhaoGameList();
                break;
            case 2:
                zuhaoStep2.setVisibility(View.VISIBLE);
                zuhaoGameNameText.setText(!TextUtils.isEmpty(zuhaoSelectedGameName) ? zuhaoSelectedGameName : "");
                if (!TextUtils.isEmpty(zuhaoSelectedGameCover)) {
                    Glide.with(this).load(zuhaoSelectedGameCover).centerCrop()
                            .placeholder(R.drawable.lx_bg_zuhao_game_cover_placeholder).into(zuhaoGameCover);
                }
                break;
            case 3:
                zuhaoStep3.setVisibility(View.VISIBLE);
                String account = zuhaoAccountInfo != null ? zuhaoAccountInfo.optString("userAccountID", "") : "";
                zuhaoAccountValue.setText(account);
                break;
            case 4:
                zuhaoStep4.setVisibility(View.VISIBLE);
                break;
            case 5:
                zuhaoStep5.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(zuhaoVerifyCode)) {
                    zuhaoCodeValue.setText(zuhaoVerifyCode);
                    zuhaoFillCodeRow.setVisibility(View.VISIBLE);
                    zuhaoGetCodeButton.setText("重新获取");
                } else {
                    zuhaoFillCodeRow.setVisibility(View.GONE);
                    zuhaoGetCodeButton.setText("获取验证码");
                }
                break;
            case 6:
                zuhaoStep6.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds one tile per game. The name falls back from gameName to name and the cover from
     * coverImg to cover. The local gameId here is the listed game's id, not the activity field.
     * Tapping a tile selects it and moves to step 2.
     */
    private void renderZuhaoGameList() {
        zuhaoGameGrid.removeAllViews();

        if (zuhaoGameList == null || zuhaoGameList.length() == 0) {
            zuhaoEmptyText.setVisibility(zuhaoSearched ? View.VISIBLE : View.GONE);
            return;
        }
        zuhaoEmptyText.setVisibility(View.GONE);

        for (int i = 0; i < zuhaoGameList.length(); i++) {
            try {
                JSONObject game = zuhaoGameList.getJSONObject(i);
                String gameName = game.optString("gameName", game.optString("name", ""));
                String gameId = game.optString("id", "");
                String cover = game.optString("coverImg", game.optString("cover", ""));

                View item = getLayoutInflater().inflate(R.layout.item_zuhao_game, zuhaoGameGrid, false);
                TextView nameText = item.findViewById(R.id.zuhaoGameItemName);
                android.widget.ImageView coverImg = item.findViewById(R.id.zuhaoGameItemCover);

                nameText.setText(gameName);
                if (!TextUtils.isEmpty(cover)) {
                    Glide.with(this).load(cover).centerCrop()
                            .placeholder(R.drawable.lx_bg_zuhao_game_cover_placeholder).into(coverImg);
                }

                item.setOnClickListener(v -> {
                    zuhaoSelectedGameId = gameId;
                    zuhaoSelectedGameName = gameName;
                    zuhaoSelectedGameCover = cover;
                    zuhaoCurrentStep = 2;
                    LxUi.toast(this, "已选择游戏: " + gameName);
                    renderZuhaoStep();
                });

                zuhaoGameGrid.addView(item);
            } catch (JSONException e) {
                android.util.Log.w("LxNativePlayActivity", "renderZuhaoGameList: parse error", e);
            }
        }
    }

    /**
     * Requires a keyword and hides the keyboard first. A reply with a data array replaces the
     * list. A reply without one but with an id is treated as a single game. Otherwise the previous
     * list stays.
     */
    private void searchZuhaoGames() {
        if (TextUtils.isEmpty(zuhaoSearchKeyword)) {
            LxUi.toast(this, "请输入游戏名称");
            return;
        }
        if (zuhaoSearchInput != null) {
            zuhaoSearchInput.clearFocus();
            android.view.inputmethod.InputMethodManager imm =
                    (android.view.inputmethod.InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(zuhaoSearchInput.getWindowToken(), 0);
            }
        }
        LxApiService.getInstance().getZuhaoGames(this, zuhaoSearchKeyword, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                runOnMainThread(() -> {
                    zuhaoSearched = true;
                    JSONArray list = data != null ? data.optJSONArray("data") : null;
                    if (list == null) {
                        // single object fallback
                        if (data != null && data.has("id")) {
                            zuhaoGameList = new JSONArray();
                            zuhaoGameList.put(data);
                        }
                    } else {
                        zuhaoGameList = list;
                    }
                    renderZuhaoGameList();
                });
            }

            @Override
            public void onFailure(String message) {
                runOnMainThread(() -> LxUi.toast(LxNativePlayActivity.this, "搜索失败: " + message));
            }
        });
    }

    /**
     * Needs a selected game. A non-null reply moves to step 3; a null reply keeps the step and
     * shows a toast.
     */
    private void getZuhaoAccount() {
        if (TextUtils.isEmpty(zuhaoSelectedGameId)) {
            LxUi.toast(this, "请先选择游戏");
            return;
        }
        LxApiService.getInstance().getZuhaoAccount(this, zuhaoSelectedGameId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                runOnMainThread(() -> {
                    zuhaoAccountInfo = data;
                    if (zuhaoAccountInfo != null) {
                        zuhaoCurrentStep = 3;
                        renderZuhaoStep();
                        LxUi.toast(LxNativePlayActivity.this, "取号成功");
                    } else {
                        LxUi.toast(LxNativePlayActivity.this, "取号失败，暂无可用账号");
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                runOnMainThread(() -> LxUi.toast(LxNativePlayActivity.this, "取号失败: " + message));
            }
        });
    }

    /**
     * Sends the account and game user ids, or an empty object when no account is held. A returned
     * code is shown and can then be filled into the game.
     */
    private void getZuhaoMotionCode() {
        try {
            JSONObject postData = new JSONObject();
            if (zuhaoAccountInfo != null) {
                postData.put("userAccountID", zuhaoAccountInfo.optString("userAccountID", ""));
                postData.put("gameUserId", zuhaoAccountInfo.optString("gameUserId", ""));
            }
            LxApiService.getInstance().getZuhaoMotionCode(this, postData, new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    runOnMainThread(() -> {
                        String code = data != null ? data.optString("code", "") : "";
                        if (!TextUtils.isEmpty(code)) {
                            zuhaoVerifyCode = code;
                            renderZuhaoStep();
                            LxUi.toast(LxNativePlayActivity.this, "验证码已获取");
                        } else {
                            LxUi.toast(LxNativePlayActivity.this, "获取验证码失败");
                        }
                    });
                }

                @Override
                public void onFailure(String message) {
                    runOnMainThread(() -> LxUi.toast(LxNativePlayActivity.this, "获取验证码失败: " + message));
                }
            });
        } catch (JSONException e) {
            LxUi.toast(this, "请求参数错误");
        }
    }

    /**
     * Releases the account on the server by its gameUserId; nothing is sent when none is held.
     */
    private void releaseZuhaoUser() {
        if (zuhaoAccountInfo == null) return;
        LxApiService.getInstance().getZuhaoReleaseUser(this,
                zuhaoAccountInfo.optString("gameUserId", ""),
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        android.util.Log.d("LxNativePlayActivity", "releaseZuhaoUser success");
                    }
                    @Override
                    public void onFailure(String message) {
                        android.util.Log.w("LxNativePlayActivity", "releaseZuhaoUser failed: " + message);
                    }
                });
    }

    private String sdkVersion() {
        // Format is "V<version>_<sdkVersion>", both taken from the PriviLioManager instance.
        return "V" + com.media.atkit.PriviLioManager.getInstance().getVersion()
                + "_" + com.media.atkit.PriviLioManager.getInstance().getSDKVersion();
    }

    @Override
    protected void onDestroy() {
        // Releases the console, clears readiness, closes the recharge dialog and queue UI,
        // releases the session (a no-op if finishGame already did), and clears the saved keyboard
        // text.
        android.util.Log.i("LxNativePlayActivity", "onDestroy");
        if (cloudConsole != null) {
            cloudConsole.release();
            cloudConsole = null;
        }
        playerReady = false;
        if (queueRouteRechargeDialogController != null) {
            queueRouteRechargeDialogController.dismiss();
        }
        dismissQueueScreenIfNeeded();
        releasePlayer();
        clearSystemKeyboardText();
        super.onDestroy();
    }
}
