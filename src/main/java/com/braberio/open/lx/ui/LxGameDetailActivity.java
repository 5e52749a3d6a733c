/*
 * Shows one game's detail screen and runs every action started from it: detail, guides,
 * recommendations and paged comments, launching play, selling time packages, a first-visit overlay
 * and pinning a home-screen shortcut. onCreate reads the game id from the intent and fires
 * independent requests, and the detail response stored in detailData gates the play button, the
 * prompts, the package dialogs and the shortcut. Play runs as a callback chain: session check,
 * play history, user info, then a PlayAction chosen by LxGameEntryHelper decides where to go. The
 * package, newcomer, retain and confirm dialogs share selectedPackage, currentPackageItems and
 * currentPackageActionType, and their payment success callbacks close the purchase dialogs and
 * reload detail.
 */
package com.braberio.open.lx.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.braberio.open.BuildConfig;
import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxGameDetailBinding;
import com.braberio.open.databinding.DialogLxConfirmActionBinding;
import com.braberio.open.databinding.DialogLxGameCommentBinding;
import com.braberio.open.databinding.DialogLxHomeConfirmPurchaseBinding;
import com.braberio.open.databinding.DialogLxHomeNewUserEntryBinding;
import com.braberio.open.databinding.DialogLxHomeRetainBinding;
import com.braberio.open.databinding.ItemLxCommentBinding;
import com.braberio.open.databinding.ItemLxGameDetailPackageCardBinding;
import com.braberio.open.databinding.ItemLxGuideBinding;
import com.braberio.open.databinding.ItemLxRecommendGameBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxGameEntryHelper;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNativePlayHelper;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxPaymentFlowHelper;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxSessionBridge;
import com.braberio.open.lx.core.LxTimeExhaustionPromptStore;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.core.LxVideoCache;
import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all screen state in instance fields; the public EXTRA_ keys are the intent contract for
 * opening it, and everything else is reached through listeners bound in onCreate.
 */
public final class LxGameDetailActivity extends AppCompatActivity {

    /**
     * Required extra: onCreate finishes the activity straight away when it is missing or empty.
     */
    public static final String EXTRA_GAME_ID = "extra_game_id";
    /**
     * When true, the screen presses play by itself once, right after the first detail response has
     * been rendered.
     */
    public static final String EXTRA_AUTO_PLAY = "extra_auto_play";
    /**
     * Fallback play id used only when the detail response yields no playable game id.
     */
    public static final String EXTRA_AUTO_PLAY_GAME_ID = "extra_auto_play_game_id";
    /**
     * Entry mode handed to the play screen on the next launch only; continueToNativePlay resets it
     * to direct mode afterwards.
     */
    public static final String EXTRA_AUTO_PLAY_ENTRY_MODE = "extra_auto_play_entry_mode";
    /**
     * Both debug extras are read only when BuildConfig.DEBUG is true, so release builds ignore
     * them.
     */
    public static final String EXTRA_DEBUG_FORCE_COMMENTS = "lx_debug_force_comments";
    public static final String EXTRA_DEBUG_AUTO_SHOW_COMMENT = "lx_debug_auto_show_comment";
    /**
     * Order kinds sent to submitPay; they also pick the package dialog layout, titles and whether
     * the game id is attached to the order.
     */
    private static final String ACTION_GAME_PACKAGE = "GamePackage";
    private static final String ACTION_NEWCOMER = "newcomer";
    private static final String ACTION_GAME_XIANDING = "GameXianDing";
    /**
     * Payment method names kept in packagePayMethod and passed unchanged to submitPay and to
     * LxPaymentFlowHelper.handlePayResponse.
     */
    private static final String PAY_WX = "wxpay";
    private static final String PAY_ALI = "alipay";
    /**
     * Tab ids held in currentTab; the comment tab can only be active while commentHidden is false.
     */
    private static final int TAB_DETAIL = 0;
    private static final int TAB_COMMENT = 1;
    /**
     * Page size for each comment list request; the paging logic in loadComments advances one page
     * per non-empty response.
     */
    private static final int COMMENT_LIMIT = 10;
    /**
     * Captures the value of the last matching attribute inside the first img tag, because the
     * greedy [^>]+ backtracks from the tag end; for <img src='a.jpg' data-original='b.jpg'> the
     * group is b.jpg.
     */
    private static final Pattern RICH_IMAGE_PATTERN = Pattern.compile(
            "(?i)<img[^>]+(?:src|data-src|data-original|data-lazy-src)\\s*=\\s*['\"]([^'\"]+)['\"]"
    );

    private ActivityLxGameDetailBinding binding;
    /**
     * Accumulates every loaded comment page in order; it is cleared only by a reset load (first
     * load, refresh after posting, or a failed reset).
     */
    private final ArrayList<JSONObject> commentItems = new ArrayList<>();
    /**
     * Cards of the package dialog currently shown; selectedPackage points at one of these same
     * objects, and renderPackageCards compares them by identity.
     */
    private final ArrayList<JSONObject> currentPackageItems = new ArrayList<>();
    /**
     * Every inline player created for a screenshot video is added here so it can be released when
     * screenshots are rebuilt or the activity is destroyed.
     */
    private final ArrayList<ExoPlayer> screenshotVideoPlayers = new ArrayList<>();
    /**
     * Receives the payment result broadcast for the wxpay method; it is registered only between
     * onStart and onStop, so results are handled only while the activity is started.
     */
    private final BroadcastReceiver wechatPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as -1 and therefore falls through to the failure toast; 0
            // means success and -2 means the user cancelled.
            int errCode = intent.getIntExtra("extra_err_code", -1);
            if (errCode == 0) {
                handlePaymentClaimed();
                return;
            }
            if (errCode == -2) {
                LxUi.toast(LxGameDetailActivity.this, "支付取消");
                return;
            }
            LxUi.toast(LxGameDetailActivity.this, "支付失败，请稍后重试");
        }
    };

    private int currentTab = TAB_DETAIL;
    /**
     * Paging flags: loadedOnce records any successful load, loading blocks overlapping requests,
     * and noMore stops further pages until a reset.
     */
    private boolean commentsLoadedOnce;
    private boolean commentsLoading;
    private boolean commentsNoMore;
    /**
     * Next page to request, starting at 1; it only advances after a page comes back non-empty.
     */
    private int commentsPage = 1;
    /**
     * Total reported by the server, or the loaded count when the server sends neither total nor
     * count.
     */
    private int commentsTotal;
    private String gameId;
    /**
     * Latest detail response; null until the first success, and most actions toast or return early
     * while it is null.
     */
    private JSONObject detailData;
    /**
     * One of the objects in currentPackageItems, or null when the package dialog has not selected
     * anything yet.
     */
    private JSONObject selectedPackage;
    /**
     * Recreated on every openCommentDialog call, while commentDialogBinding is inflated once and
     * moved between dialogs.
     */
    private Dialog commentDialog;
    private DialogLxGameCommentBinding commentDialogBinding;
    private Dialog packageDialog;
    /**
     * Views of the package dialog currently shown; set to null by the dialog's own dismiss
     * listener, so async callbacks check it before touching views.
     */
    private PackageDialogViews packageDialogViews;
    private DialogLxHomeConfirmPurchaseBinding confirmPurchaseBinding;
    private AlertDialog confirmPurchaseDialog;
    private AlertDialog retainDialog;
    private AlertDialog newUserEntryDialog;
    private DialogLxHomeRetainBinding retainBinding;
    private DialogLxHomeNewUserEntryBinding newUserEntryBinding;
    /**
     * Single countdown for the newcomer package layout; cancelled whenever a package dialog is
     * dismissed or a new countdown starts.
     */
    private CountDownTimer newUserPackageCountdown;
    /**
     * Starts true so the comment tab stays hidden until the detail response's hideGameComment flag
     * says otherwise.
     */
    private boolean commentHidden = true;
    /**
     * Blocks a second submit while a comment request is in flight.
     */
    private boolean commentSubmitting;
    /**
     * Reset to PAY_WX each time a package dialog opens; a purchase from the confirm dialog
     * overwrites it with the method that was tapped.
     */
    private String packagePayMethod = PAY_WX;
    /**
     * Order kind of the package dialog last shown; kept after the dialog closes so the retain and
     * confirm flows still know it.
     */
    private String currentPackageActionType = "";
    private String selectedPackageId = "";
    /**
     * Day price from the time package response, shown by the confirm-purchase dialog; "0" when
     * absent.
     */
    private String packageDayMoney = "0";
    private String selectedRetainCardName = "";
    /**
     * Kept so a second retain dialog is not stacked while one is showing.
     */
    private LxDayPassRetainDialog dayPassRetainDialog;
    /**
     * Runs posted work on the main thread; onDestroy clears everything still queued.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 进入播放页统一使用详情重新解析的 game_id。
    private String playGameId;
    /**
     * Set while the play chain's requests are running so repeated taps are ignored; every outcome
     * of handlePlayAction clears it.
     */
    private boolean playLaunching;
    /**
     * Auto-play extras are consumed once: pendingAutoPlay is cleared as soon as the click is
     * posted.
     */
    private String pendingAutoPlayGameId = "";
    private int pendingAutoPlayEntryMode;
    private boolean pendingAutoPlay;
    /**
     * Read by the package dialog's dismiss listener to open the newcomer package;
     * showPackageDialog, purchases and silent dismissals clear it.
     */
    private boolean pendingNewUserFollowUp;
    // 时长用完提示的待展示标记，详情加载完成后再弹出提示弹窗。
    private boolean pendingTimeExhaustedPrompt;
    // 套餐弹窗由用户主动关闭时，才允许继续弹出续购挽留。
    private boolean suppressRetainOnPackageDismiss;
    /**
     * Prevents registering the payment receiver twice and unregistering one that is not
     * registered.
     */
    private boolean wechatReceiverRegistered;
    private AlertDialog timeExhaustedDialog;
    /**
     * Incremented for every package dialog shown; each dialog's dismiss listener compares its
     * captured value with this to know whether it is still the current dialog.
     */
    private int gamePackageDialogSequence;
    /**
     * Checkbox state of the overlay; when true, closing the overlay saves a per-game setting so it
     * is not shown again.
     */
    private boolean maskingNoRemind;
    /**
     * Overlay text from the config request; stays empty and leaves the layout's own text in place
     * when the config has none.
     */
    private String maskingText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 统一使用白色系统栏和深色图标。
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        getWindow().setStatusBarColor(Color.WHITE);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(
                getWindow(),
                getWindow().getDecorView()
        );
        insetsController.setAppearanceLightStatusBars(true);
        // The binding is created before the id check because finish() alone does not stop onCreate
        // from running further; the early return does.
        binding = ActivityLxGameDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        gameId = getIntent().getStringExtra(EXTRA_GAME_ID);
        // 详情主键默认先沿用当前进入参数，后续以详情接口真正返回的 game_id 为准。
        playGameId = gameId;
        pendingAutoPlay = getIntent().getBooleanExtra(EXTRA_AUTO_PLAY, false);
        // firstNonEmpty turns a missing extra or the literal text null into an empty string, so
        // the later fallback in renderDetail can test it with isEmpty.
        pendingAutoPlayGameId = firstNonEmpty(
                getIntent().getStringExtra(EXTRA_AUTO_PLAY_GAME_ID),
                ""
        );
        pendingAutoPlayEntryMode = getIntent().getIntExtra(EXTRA_AUTO_PLAY_ENTRY_MODE, LxNativePlayActivity.ENTRY_MODE_DIRECT);
        // Without a game id nothing can be loaded, so the screen closes before any listener or
        // request is set up.
        if (TextUtils.isEmpty(gameId)) {
            finish();
            return;
        }

        // Listeners are bound before any request is sent so late responses always find a wired
        // screen; the overlay checks and the content loads run in parallel and finish in any
        // order.
        bindActions();
        bindMaskingActions();
        updateTabState();
        loadMaskingConfig();
        checkMaskingPopup();
        loadAll();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag keeps the receiver registered at most once even if onStart runs again without
        // onStop.
        if (!wechatReceiverRegistered) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
            ContextCompat.registerReceiver(
                    this,
                    wechatPayReceiver,
                    new IntentFilter("com.braberio.open.lx.action.WECHAT_PAY_RESULT"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
            );
            wechatReceiverRegistered = true;
        }
    }

    @Override
    protected void onStop() {
        // Unregistering only when the flag is set avoids the IllegalArgumentException that
        // unregisterReceiver throws for an unknown receiver.
        if (wechatReceiverRegistered) {
            unregisterReceiver(wechatPayReceiver);
            wechatReceiverRegistered = false;
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 消费缓存中的时长用完标记并展示提示弹窗。
        consumeTimeExhaustionPromptIfNeeded();
        // Whenever the activity resumes with no detail yet, all three loads are issued again;
        // loadComments drops its part while an earlier comment request is still running.
        if (detailData == null) {
            loadAll();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued work such as the retain dialog posted by the confirm dialog's cancel
        // listener, so nothing tries to show a dialog on a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        // The newcomer dialog and its binding are kept between showings, so they are released here
        // rather than in a dismiss listener.
        dismissNewUserEntryDialog();
        newUserEntryDialog = null;
        newUserEntryBinding = null;
        dismissRetainDialog();
        dismissConfirmPurchaseDialog();
        dismissTimeExhaustedDialog();
        // The silent variant sets the suppress flag first, so tearing down the package dialog does
        // not trigger the retain or newcomer follow-up from its dismiss listener.
        dismissPackageDialogSilently();
        // Players hold decoders and network resources, so every inline player is released before
        // the activity goes away.
        releaseScreenshotVideoPlayers();
        super.onDestroy();
    }

    private void bindActions() {
        binding.backButton.setOnClickListener(view -> finish());
        binding.playButton.setOnClickListener(view -> handlePlayButtonClick());
        binding.addShortcutButton.setOnClickListener(view -> addToDesktopShortcut());
        binding.detailTabButton.setOnClickListener(view -> switchTab(TAB_DETAIL));
        binding.commentTabButton.setOnClickListener(view -> switchTab(TAB_COMMENT));
        binding.packageEntryBar.setOnClickListener(view -> openGamePackageDialog());
        binding.sourceNoticeRow.setOnClickListener(view -> showUploaderInfo());
        binding.writeCommentButton.setOnClickListener(view -> openCommentDialog());
        binding.commentLoadMoreText.setOnClickListener(view -> loadComments(false));
        // Scrolling near the bottom of the comment tab loads the next page, in addition to the
        // explicit load-more text.
        binding.detailScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (
                nestedScrollView,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
        ) -> maybeLoadMoreComments(nestedScrollView, scrollY));
    }

    private void bindMaskingActions() {
        // The overlay checkbox only flips the in-memory flag; nothing is saved until the overlay
        // is closed.
        binding.maskingCheckbox.setOnClickListener(view -> {
            maskingNoRemind = !maskingNoRemind;
            updateMaskingCheckBoxStyle();
        });
        binding.maskingCloseBtn.setOnClickListener(view -> closeMasking());
        binding.maskingGlobalBtn.setOnClickListener(view -> handleGlobalNoRemind());
    }

    /**
     * Redraws the overlay checkbox from maskingNoRemind; called on each toggle and when the
     * overlay is shown.
     */
    private void updateMaskingCheckBoxStyle() {
        if (maskingNoRemind) {
            binding.maskingCheckBox.setBackgroundResource(R.drawable.lx_bg_game_detail_tip_checkbox_checked);
            binding.maskingCheckBox.setText("✓");
            binding.maskingCheckBox.setTextColor(Color.WHITE);
        } else {
            binding.maskingCheckBox.setBackgroundResource(R.drawable.lx_bg_game_detail_tip_checkbox_unchecked);
            binding.maskingCheckBox.setText("");
        }
    }

    /**
     * Three independent requests; their results can arrive in any order, so the guide and
     * screenshot renderers read detailData only as an optional fallback.
     */
    private void loadAll() {
        loadDetail();
        loadStrategyAndHot();
        loadComments(true);
    }

    private void switchTab(int tab) {
        // The comment tab cannot be selected while comments are hidden for this game.
        if (tab == TAB_COMMENT && commentHidden) {
            return;
        }
        currentTab = tab;
        updateTabState();
        // The first visit to the comment tab loads page one if the initial load has not succeeded
        // and nothing is in flight.
        if (currentTab == TAB_COMMENT && !commentsLoadedOnce && !commentsLoading) {
            loadComments(true);
        }
    }

    private void updateTabState() {
        // Hidden comments force the detail tab on, whatever currentTab holds.
        boolean detailSelected = currentTab == TAB_DETAIL || commentHidden;
        binding.detailTabButton.setTextColor(ContextCompat.getColor(
                this,
                detailSelected ? R.color.lx_accent_blue : R.color.lx_text_secondary
        ));
        binding.commentTabButton.setTextColor(ContextCompat.getColor(
                this,
                detailSelected ? R.color.lx_text_secondary : R.color.lx_accent_blue
        ));
        binding.commentTabButton.setVisibility(commentHidden ? View.GONE : View.VISIBLE);
        binding.detailContentGroup.setVisibility(detailSelected ? View.VISIBLE : View.GONE);
        binding.commentContentGroup.setVisibility(detailSelected ? View.GONE : View.VISIBLE);
        // Load-more and empty-state views depend on the tab, so they are refreshed together with
        // it.
        updateCommentStateViews();
    }

    private void loadDetail() {
        // A reload clears any pending launch; while detailData is still null the button shows the
        // loading label and stays disabled.
        playLaunching = false;
        updatePlayButtonState(false);
        LxApiService.getInstance().getGameDetail(this, gameId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // detailData is stored before rendering because renderDetail and the helpers it
                // calls read it, e.g. the poster fallback and the play button state.
                detailData = data;
                renderDetail(data);
                // onResume 可能早于详情接口返回，详情成功后再兜底消费一次弹窗 token。
                maybeShowTimeExhaustedPrompt();
                // The controller layout comes from xbox first and gamepad second; an empty result
                // is passed to the SDK as null rather than an empty string.
                String xboxControl = LxJsons.optString(data, "xbox");
                if (TextUtils.isEmpty(xboxControl)) {
                    xboxControl = LxJsons.optString(data, "gamepad");
                }
                PriviLioSdk.INSTANCE.setGamepadConfig(TextUtils.isEmpty(xboxControl) ? null : xboxControl);
                String keyboardConfig = LxJsons.optString(data, "keyboard");
                PriviLioSdk.INSTANCE.setKeyboardConfig(TextUtils.isEmpty(keyboardConfig) ? null : keyboardConfig);
            }

            @Override
            public void onFailure(String message) {
                // Two exact server messages mean the session is gone, so the user is sent to login
                // and this screen closes; any other failure toasts and closes.
                if ("登录已过期，请重新登录".equals(message) || "请先登录".equals(message)) {
                    LxNavigator.openLogin(LxGameDetailActivity.this);
                    finish();
                    return;
                }
                LxUi.toast(LxGameDetailActivity.this, message);
                finish();
            }
        });
    }

    private void loadStrategyAndHot() {
        LxApiService.getInstance().getStrategyAndHot(this, gameId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Logs the whole strategy and hot response under the LxDetailKeys tag.
                Log.i("LxDetailKeys", "strategy/hot: " + data.toString());
                renderGuides(data.optJSONArray("Strategy"));
                renderRecommendGames(data.optJSONArray("HotList"));
            }

            @Override
            public void onFailure(String message) {
                // On failure the guide area shows its empty text and the recommendation grid is
                // emptied, so stale items from a previous load never remain.
                binding.guideContainer.removeAllViews();
                binding.guideContainer.setVisibility(View.GONE);
                binding.guideEmptyText.setVisibility(View.VISIBLE);
                binding.recommendContainer.removeAllViews();
            }
        });
    }

    /**
     * Example with 25 comments: page 1 adds 10 (10 < 25, page becomes 2), page 2 adds 10, page 3
     * adds 5 and 25 >= 25 sets noMore; a later non-reset call then returns at once.
     */
    private void loadComments(boolean reset) {
        if (commentsLoading || TextUtils.isEmpty(gameId)) {
            return;
        }
        if (!reset && commentsNoMore) {
            return;
        }
        // A reset restarts at page one and re-enables paging, but the old items stay visible until
        // the response arrives.
        if (reset) {
            commentsPage = 1;
            commentsNoMore = false;
        }
        commentsLoading = true;
        updateCommentStateViews();
        // The page is captured so the callback advances from the page actually requested.
        final int requestPage = commentsPage;
        LxApiService.getInstance().getCommentList(this, gameId, requestPage, COMMENT_LIMIT, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                commentsLoadedOnce = true;
                commentsLoading = false;
                List<JSONObject> items = LxJsons.objects(data.optJSONArray("list"));
                if (reset) {
                    commentItems.clear();
                }
                commentItems.addAll(items);
                // With neither total nor count in the response, the total equals the loaded count,
                // so noMore becomes true after the first non-empty page.
                commentsTotal = data.optInt("total", data.optInt("count", commentItems.size()));
                // An empty page always ends paging, even when the reported total says more should
                // exist.
                if (items.isEmpty()) {
                    commentsNoMore = true;
                } else {
                    commentsPage = requestPage + 1;
                    commentsNoMore = commentsTotal > 0 && commentItems.size() >= commentsTotal;
                }
                renderComments();
                updateCommentStateViews();
            }

            @Override
            public void onFailure(String message) {
                commentsLoading = false;
                // A failed reset clears the list so the empty state shows; a failed later page
                // keeps what was loaded and allows a retry.
                if (reset) {
                    commentItems.clear();
                    commentsTotal = 0;
                }
                updateCommentStateViews();
                // Failures are only toasted on the comment tab, so a background comment load does
                // not interrupt the detail tab.
                if (currentTab == TAB_COMMENT) {
                    LxUi.toast(LxGameDetailActivity.this, message);
                }
            }
        });
    }

    private void renderDetail(JSONObject data) {
        // The play id is re-resolved from every detail response; later launches, the queue, login
        // and the shortcut all use it.
        playGameId = LxNativePlayHelper.resolvePlayGameId(gameId, data);
        if (TextUtils.isEmpty(playGameId)) {
            // 详情缺字段时退回到上一页传入的 game_id。
            playGameId = firstNonEmpty(pendingAutoPlayGameId, gameId);
        }
        // image wins over banner; the same cover is reused as the screenshot fallback below.
        String cover = firstNonEmpty(data.optString("image"), data.optString("banner"));
        LxUi.load(binding.coverImage, cover);
        binding.gameTitle.setText(firstNonEmpty(data.optString("name"), "未命名游戏"));
        binding.packageEntryBar.setImageResource(R.drawable.lx_detail_package_banner_reference);
        LxUi.load(binding.uploaderAvatar, firstNonEmpty(data.optString("avatar"), LxUi.asset("logo.png")));
        renderMeta(data);
        renderTags(data);
        // Rich content is preferred; plain portray text is used only when content is empty.
        if (!TextUtils.isEmpty(data.optString("content"))) {
            LxUi.richText(binding.descriptionText, data.optString("content"));
        } else {
            binding.descriptionText.setText(firstNonEmpty(data.optString("portray"), "暂无介绍"));
        }
        renderScreenshots(data.optJSONArray("imageCollection"), cover);

        // hideGameComment accepts a boolean or the text 1/true, see parseFlag.
        commentHidden = parseFlag(data.opt("hideGameComment"));
        if (BuildConfig.DEBUG && getIntent().getBooleanExtra(EXTRA_DEBUG_FORCE_COMMENTS, false)) {
            commentHidden = false;
        }
        // A tab hidden by the new response cannot stay selected.
        if (commentHidden && currentTab == TAB_COMMENT) {
            currentTab = TAB_DETAIL;
        }
        updateTabState();
        // Runs after detailData is set, so the button reflects the new bagName.
        updatePlayButtonState(false);
        // Both follow-ups run last, once the tab state and play id are final.
        maybeOpenDebugCommentDialog();
        maybeContinueAutoPlay();

        // 添加快捷方式按钮始终显示
        binding.addShortcutButton.setVisibility(View.VISIBLE);
    }

    private void maybeOpenDebugCommentDialog() {
        // 调试包支持通过启动参数直接拉起评论输入框。
        if (!BuildConfig.DEBUG || !getIntent().getBooleanExtra(EXTRA_DEBUG_AUTO_SHOW_COMMENT, false)) {
            return;
        }
        // The extra is removed so later detail reloads do not open the comment dialog again.
        getIntent().removeExtra(EXTRA_DEBUG_AUTO_SHOW_COMMENT);
        currentTab = TAB_COMMENT;
        updateTabState();
        // Posted so the dialog opens after the tab switch has been applied.
        binding.writeCommentButton.post(this::openCommentDialog);
    }

    private void handlePlayButtonClick() {
        // Ignored while a launch chain is already running or no game id is known.
        if (TextUtils.isEmpty(gameId) || playLaunching) {
            return;
        }
        // Without a session the login screen gets both ids so it can continue to play afterwards.
        if (!LxSessionBridge.hasAvailableSession(this)) {
            LxNavigator.openLoginForPlay(this, gameId, playGameId, 0);
            return;
        }
        // The button switches to its loading label until handlePlayAction resolves the chain.
        playLaunching = true;
        updatePlayButtonState(true);
        LxApiService.getInstance().getMyGameHistory(this, new LxResultCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray history) {
                // The latest history entry for either id decides whether a previous session still
                // blocks a new launch.
                int historyStatus = LxGameEntryHelper.resolveLatestHistoryStatus(
                        history,
                        gameId,
                        playGameId
                );
                // A blocking status skips the user info request and resolves the action straight
                // away, with a fixed message for the fallback toast.
                if (LxGameEntryHelper.shouldBlockPlayForHistoryStatus(historyStatus)) {
                    handlePlayAction(
                            LxGameEntryHelper.resolvePlayAction(null, gameId, "", historyStatus),
                            "上一个链接正在释放，请稍后再试"
                    );
                    return;
                }
                requestUserInfoForPlay(historyStatus);
            }

            @Override
            public void onFailure(String message) {
                // A failed history request only stops the chain when the error maps to login; any
                // other failure continues without history by passing Integer.MIN_VALUE as the
                // status.
                LxGameEntryHelper.PlayAction historyFailureAction = LxGameEntryHelper.resolvePlayAction(
                        null,
                        gameId,
                        message
                );
                if (historyFailureAction == LxGameEntryHelper.PlayAction.OPEN_LOGIN) {
                    handlePlayAction(historyFailureAction, message);
                    return;
                }
                requestUserInfoForPlay(Integer.MIN_VALUE);
            }
        });
    }

    /**
     * Second step of the play chain; the user info, or the failure message, plus the history
     * status decide the PlayAction.
     */
    private void requestUserInfoForPlay(int historyStatus) {
        LxApiService.getInstance().getUserInfo(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                handlePlayAction(LxGameEntryHelper.resolvePlayAction(data, gameId, "", historyStatus));
            }

            @Override
            public void onFailure(String message) {
                handlePlayAction(LxGameEntryHelper.resolvePlayAction(null, gameId, message, historyStatus), message);
            }
        });
    }

    private void handlePlayAction(LxGameEntryHelper.PlayAction action) {
        handlePlayAction(action, "");
    }

    /**
     * Every branch other than OPEN_PLAY restores the button before navigating or toasting, and
     * OPEN_PLAY restores it in continueToNativePlay.
     */
    private void handlePlayAction(LxGameEntryHelper.PlayAction action, String failureMessage) {
        switch (action) {
            case OPEN_PLAY:
                continueToNativePlay();
                return;
            case OPEN_QUEUE:
                playLaunching = false;
                updatePlayButtonState(false);
                LxNavigator.openPlayQueue(this, gameId, playGameId, "");
                return;
            case OPEN_LOGIN:
                playLaunching = false;
                updatePlayButtonState(false);
                LxNavigator.openLoginForPlay(this, gameId, playGameId, 0);
                return;
            default:
                playLaunching = false;
                updatePlayButtonState(false);
                // An empty failure message falls back to the generic cannot-enter text.
                LxUi.toast(this, firstNonEmpty(failureMessage, "当前无法进入游戏，请稍后重试"));
        }
    }

    private void continueToNativePlay() {
        playLaunching = false;
        updatePlayButtonState(false);
        // The auto-play entry mode applies to one launch; later taps open in direct mode.
        int entryMode = pendingAutoPlayEntryMode;
        pendingAutoPlayEntryMode = LxNativePlayActivity.ENTRY_MODE_DIRECT;
        LxNavigator.openPlay(this, gameId, playGameId, entryMode);
    }

    private void maybeContinueAutoPlay() {
        // Needs detail to have arrived and no launch running; clearing pendingAutoPlay first makes
        // the automatic click happen once.
        if (!pendingAutoPlay || detailData == null || TextUtils.isEmpty(gameId) || playLaunching) {
            return;
        }
        pendingAutoPlay = false;
        // Posted so the click runs after renderDetail has finished updating the views.
        binding.playButton.post(this::handlePlayButtonClick);
    }

    private void updatePlayButtonState(boolean loading) {
        // Play is possible only when detail has a bagName that is neither empty nor the text null;
        // otherwise the button reads as under maintenance.
        boolean enabled = detailData != null
                && !TextUtils.isEmpty(detailData.optString("bagName"))
                && !"null".equals(detailData.optString("bagName"));
        binding.playButton.setEnabled(enabled && !loading);
        // Loading wins over every other state; with no detail yet the button keeps the play
        // background but stays disabled.
        if (loading) {
            binding.playButton.setText("进入中...");
            binding.playButton.setBackgroundResource(R.drawable.lx_detail_btn_play);
            return;
        }
        if (detailData == null) {
            binding.playButton.setText("加载中...");
            binding.playButton.setBackgroundResource(R.drawable.lx_detail_btn_play);
            return;
        }
        binding.playButton.setText(enabled ? "立即游玩" : "维护中");
        binding.playButton.setBackgroundResource(enabled ? R.drawable.lx_detail_btn_play : R.drawable.lx_detail_btn_disabled);
    }

    private void renderMeta(JSONObject data) {
        // Logs the whole detail response under the LxDetailKeys tag.
        Log.i("LxDetailKeys", "detail json: " + data.toString());
        LxUi.load(binding.gameIcon, firstNonEmpty(data.optString("image"), data.optString("banner"), LxUi.asset("logo.png")));
        applyRoundCorners(binding.gameIcon, 12f);

        // The subtitle is the first non-empty field in this order, ending with the content HTML
        // reduced to plain text.
        String subtitle = firstNonEmpty(
                data.optString("subtitle"),
                data.optString("slogan"),
                data.optString("remark"),
                data.optString("brief"),
                data.optString("portray"),
                plainTextFromHtml(data.optString("content"))
        );
        // Long subtitles are cut to 24 characters plus an ellipsis, e.g. a 30-character slogan
        // shows its first 24 characters followed by …
        if (subtitle.length() > 24) {
            subtitle = subtitle.substring(0, 24) + "…";
        }
        binding.gameSubtitle.setText(subtitle);
        binding.gameSubtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);

        // For game id 42: score 9.0 + 2/10 = 9.2, recommend 90 + (1309 mod 9 = 4) = 94%, played
        // 300 + 5519 = 5819, online 20 + (717 mod 480 = 237) = 257; the same id always yields the
        // same numbers.
        long seed = stableSeed();
        // The score ranges 9.0 to 9.9, recommend 90% to 98%, played 300 to 8999 and online 20 to
        // 499.
        String placeholderScore = String.format(Locale.getDefault(), "%.1f", 9.0d + (Math.floorMod(seed, 10) / 10.0d));
        String placeholderRecommend = (90 + Math.floorMod(seed * 31 + 7, 9)) + "%";
        String placeholderPlayed = String.valueOf(300 + Math.floorMod(seed * 131 + 17, 8700));
        String placeholderOnline = String.valueOf(20 + Math.floorMod(seed * 17 + 3, 480));

        String score = data.optString("score");
        binding.scoreValue.setText(TextUtils.isEmpty(score) ? placeholderScore : score);

        String recommend = firstNonEmpty(
                data.optString("recommend_index"),
                data.optString("recommendRate"),
                data.optString("recommend")
        );
        // formatPercent maps an empty value or "0" to "--", which is what selects the seeded
        // percentage instead.
        String recommendText = formatPercent(recommend);
        binding.statRecommend.setText("--".equals(recommendText) ? placeholderRecommend : recommendText);

        String played = firstNonEmpty(
                data.optString("played"),
                data.optString("play_count"),
                data.optString("playNum"),
                data.optString("game_num"),
                data.optString("people_num")
        );
        binding.statPlayed.setText(TextUtils.isEmpty(played) ? placeholderPlayed : played);

        String online = firstNonEmpty(
                data.optString("online"),
                data.optString("online_count"),
                data.optString("onlineNum"),
                data.optString("online_num")
        );
        binding.statOnline.setText(TextUtils.isEmpty(online) ? placeholderOnline : online);
        // The first non-empty date field is shown as given, or "--" when all are empty.
        binding.statDate.setText(orDash(firstNonEmpty(
                data.optString("online_time"),
                data.optString("up_time"),
                data.optString("add_time"),
                data.optString("create_time"),
                data.optString("onlineTime")
        )));
    }

    private void consumeTimeExhaustionPromptIfNeeded() {
        // 标记只消费一次，并把状态带到详情页生命周期。
        if (LxTimeExhaustionPromptStore.consume(this, gameId)) {
            pendingTimeExhaustedPrompt = true;
        }
        maybeShowTimeExhaustedPrompt();
    }

    private void maybeShowTimeExhaustedPrompt() {
        // Waits for detail and a live activity; the flag is cleared before showing so the prompt
        // appears once.
        if (!pendingTimeExhaustedPrompt || detailData == null || isFinishing() || isDestroyed()) {
            return;
        }
        pendingTimeExhaustedPrompt = false;
        showTimeExhaustedDialog();
    }

    private void showTimeExhaustedDialog() {
        // Any earlier prompt is closed first so only one exists.
        dismissTimeExhaustedDialog();
        DialogLxConfirmActionBinding dialogBinding = DialogLxConfirmActionBinding.inflate(getLayoutInflater());
        dialogBinding.dialogTitleText.setText("游戏时长已用完");
        dialogBinding.dialogMessageText.setText("游戏存档已经保存\n还想继续玩吗？");
        dialogBinding.dialogCancelButton.setText("暂不购买");
        dialogBinding.dialogConfirmButton.setText("继续畅玩");
        timeExhaustedDialog = new MaterialAlertDialogBuilder(this, R.style.LxAlertDialogTheme)
                .setView(dialogBinding.getRoot())
                .create();
        // The prompt cannot be dismissed by back or outside taps, so one of its two buttons always
        // runs.
        timeExhaustedDialog.setCancelable(false);
        timeExhaustedDialog.setCanceledOnTouchOutside(false);
        prepareTransparentDialogWindow(timeExhaustedDialog);
        dialogBinding.dialogConfirmButton.setOnClickListener(v -> {
            dismissTimeExhaustedDialog();
            // Continue goes straight to the game time packages, skipping the newcomer check of the
            // banner flow.
            fetchGameTimePackageAndShow();
        });
        dialogBinding.dialogCancelButton.setOnClickListener(v -> {
            dismissTimeExhaustedDialog();
            // 暂不购买时检查是否需要弹出新人礼包。
            checkAndShowNewUserPackageAfterRetain();
        });
        timeExhaustedDialog.show();
        // The size is set after show() so the dialog window's own layout does not override it.
        applyTimeExhaustedDialogWindow();
    }

    private void applyTimeExhaustedDialogWindow() {
        if (timeExhaustedDialog == null || timeExhaustedDialog.getWindow() == null) {
            return;
        }
        Window window = timeExhaustedDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(LxUi.dp(this, 324f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void dismissTimeExhaustedDialog() {
        if (timeExhaustedDialog != null && timeExhaustedDialog.isShowing()) {
            timeExhaustedDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later show always builds a fresh one.
        timeExhaustedDialog = null;
    }

    private String plainTextFromHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // No-break spaces from entities are turned into normal spaces before trimming, so the
        // subtitle length check counts visible text.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().replace('\u00A0', ' ').trim();
    }

    /**
     * A numeric id is used as is; any other id uses its hash as an unsigned 32-bit value, e.g. a
     * negative hash becomes a large positive long, and a blank id gives 1.
     */
    private long stableSeed() {
        String id = gameId == null ? "" : gameId.trim();
        if (TextUtils.isEmpty(id)) {
            return 1L;
        }
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException ignored) {
            return id.hashCode() & 0xffffffffL;
        }
    }

    /**
     * "85" becomes "85%", "85%" stays, and an empty value or "0" becomes "--".
     */
    private String formatPercent(String value) {
        if (TextUtils.isEmpty(value) || "0".equals(value)) {
            return "--";
        }
        return value.contains("%") ? value : value + "%";
    }

    private String orDash(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    private void applyRoundCorners(View view, float radiusDp) {
        // The radius is converted to pixels once, and the outline reads the view's size each time
        // it is computed, so it follows later size changes.
        final float radius = LxUi.dp(this, radiusDp);
        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, android.graphics.Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
    }

    private void renderTags(JSONObject data) {
        binding.tagContainer.removeAllViews();
        for (String tag : parseDetailTags(data)) {
            addTag(tag);
        }
    }

    /**
     * Shared by the detail header and the recommendation cards; a non-empty labelArr array wins,
     * otherwise the label text is parsed, and null input gives an empty list.
     */
    static List<String> parseDetailTags(JSONObject data) {
        List<String> tags = new ArrayList<>();
        if (data == null) {
            return tags;
        }
        JSONArray labelArray = data.optJSONArray("labelArr");
        if (labelArray != null && labelArray.length() > 0) {
            for (String item : LxJsons.strings(labelArray)) {
                addCleanTag(tags, item);
            }
            return tags;
        }
        addTagsFromRawText(tags, data.optString("label"));
        return tags;
    }

    /**
     * Text shaped like a JSON array is parsed as one; if parsing fails or yields no tags, the raw
     * text is split on separators instead.
     */
    private static void addTagsFromRawText(List<String> tags, String rawText) {
        String raw = rawText == null ? "" : rawText.trim();
        if (TextUtils.isEmpty(raw)) {
            return;
        }
        if (raw.startsWith("[") && raw.endsWith("]")) {
            try {
                JSONArray array = new JSONArray(raw);
                for (String item : LxJsons.strings(array)) {
                    addCleanTag(tags, item);
                }
                if (!tags.isEmpty()) {
                    return;
                }
            } catch (JSONException ignored) {
                // 解析失败时回退到普通分隔符解析。
            }
        }
        // Splits on runs of middle dots, bars, ASCII or full-width commas, slashes and spaces,
        // e.g. "动作·冒险|单机" gives three tags.
        String[] parts = raw.split("[·|,，/ ]+");
        for (String part : parts) {
            addCleanTag(tags, part);
        }
    }

    private static void addCleanTag(List<String> tags, String rawText) {
        String tag = cleanTagText(rawText);
        if (!TextUtils.isEmpty(tag)) {
            tags.add(tag);
        }
    }

    /**
     * Peels matching brackets and quotes repeatedly, e.g. "['RPG']" becomes "'RPG'" and then
     * "RPG"; unmatched wrappers are left alone.
     */
    private static String cleanTagText(String rawText) {
        String tag = rawText == null ? "" : rawText.trim();
        while ((tag.startsWith("[") && tag.endsWith("]"))
                || (tag.startsWith("\"") && tag.endsWith("\""))
                || (tag.startsWith("'") && tag.endsWith("'"))) {
            tag = tag.substring(1, tag.length() - 1).trim();
        }
        return tag;
    }

    private void addTag(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(13f);
        view.setTextColor(0xFF666666);
        view.setBackgroundResource(R.drawable.lx_detail_chip);
        view.setPadding(LxUi.dp(this, 14f), LxUi.dp(this, 7f), LxUi.dp(this, 14f), LxUi.dp(this, 7f));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.setMarginEnd(LxUi.dp(this, 10f));
        view.setLayoutParams(params);
        binding.tagContainer.addView(view);
    }

    private void renderScreenshots(JSONArray data, String cover) {
        // Players from a previous render are released before their views are discarded.
        releaseScreenshotVideoPlayers();
        binding.screenshotContainer.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(this);
        List<JSONObject> items = LxJsons.objects(data);
        // With no media list, the cover alone is shown so the strip is never empty.
        if (items.isEmpty()) {
            // 没有详情多媒体时，退回封面图兜底展示，避免列表空白。
            View itemView = inflater.inflate(R.layout.item_lx_screenshot, binding.screenshotContainer, false);
            ImageView imageView = itemView.findViewById(R.id.screenshotImage);
            LxUi.load(imageView, cover);
            binding.screenshotContainer.addView(itemView);
            return;
        }
        for (JSONObject item : items) {
            View itemView = inflater.inflate(R.layout.item_lx_screenshot, binding.screenshotContainer, false);
            ImageView imageView = itemView.findViewById(R.id.screenshotImage);
            PlayerView videoView = itemView.findViewById(R.id.screenshotVideoView);
            View playBadge = itemView.findViewById(R.id.videoPlayBadge);
            // Only items whose type is video, in any case, get the play badge and inline playback;
            // everything else is an image.
            boolean isVideo = "video".equalsIgnoreCase(item.optString("type"));
            // A video's poster is the first of its own cover or poster, the detail poster, then
            // the game cover.
            String poster = firstNonEmpty(
                    item.optString("cover"),
                    item.optString("poster"),
                    detailData == null ? "" : detailData.optString("poster"),
                    cover
            );
            // An image item shows its own url and uses the poster only when the url is empty.
            String imageUrl = isVideo ? poster : firstNonEmpty(item.optString("url"), poster);
            LxUi.load(imageView, imageUrl);
            videoView.setVisibility(View.GONE);
            playBadge.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            if (isVideo) {
                String videoUrl = item.optString("url");
                // Copies keep the lambda capturing effectively final values.
                String posterUrl = poster;
                itemView.setOnClickListener(view -> playInlineVideo(imageView, videoView, playBadge, videoUrl, posterUrl));
            } else {
                itemView.setOnClickListener(view -> openImageDialog(imageUrl));
            }
            binding.screenshotContainer.addView(itemView);
        }
    }

    /**
     * Swaps the poster for a PlayerView in place; an empty url only toasts and leaves the poster
     * showing.
     */
    private void playInlineVideo(
            ImageView imageView,
            PlayerView videoView,
            View playBadge,
            String videoUrl,
            String poster
    ) {
        if (TextUtils.isEmpty(videoUrl)) {
            LxUi.toast(this, "视频地址为空");
            return;
        }
        imageView.setVisibility(View.GONE);
        playBadge.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        // A new player is created for each call and tracked so it is released later.
        ExoPlayer player = LxVideoCache.createPlayer(this);
        screenshotVideoPlayers.add(player);
        videoView.setUseController(true);
        videoView.setPlayer(player);
        // On a playback error the poster and badge come back, and the player is removed from
        // tracking before release so it is not released twice.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                videoView.setPlayer(null);
                videoView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                playBadge.setVisibility(View.VISIBLE);
                screenshotVideoPlayers.remove(player);
                player.release();
                LxUi.toast(LxGameDetailActivity.this, "视频播放失败");
            }
        });
        // The url goes through LxUi.media before use, as for the poster in buildVideoHtml.
        player.setMediaItem(MediaItem.fromUri(LxUi.media(videoUrl)));
        player.prepare();
        player.play();
    }

    private void releaseScreenshotVideoPlayers() {
        // Iterates a copy so removals by an error listener cannot disturb the loop.
        for (ExoPlayer player : new ArrayList<>(screenshotVideoPlayers)) {
            player.release();
        }
        screenshotVideoPlayers.clear();
    }

    /**
     * Full-screen preview on a black background; a tap on the image or the frame closes it.
     */
    private void openImageDialog(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            LxUi.toast(this, "图片地址为空");
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        FrameLayout previewRoot = new FrameLayout(this);
        previewRoot.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        LxUi.load(imageView, imageUrl);
        imageView.setOnClickListener(view -> dialog.dismiss());
        previewRoot.setOnClickListener(view -> dialog.dismiss());
        previewRoot.addView(imageView);
        dialog.setContentView(previewRoot);
        // The window is adjusted in the show listener because its attributes are only final once
        // the dialog is shown.
        dialog.setOnShowListener(dialogInterface -> applyMediaPreviewWindow(dialog));
        dialog.show();
    }

    /**
     * Builds a standalone HTML page with an autoplaying inline video; both urls are HTML-encoded
     * so quotes in them cannot break out of the attributes.
     */
    private String buildVideoHtml(String videoUrl, String poster) {
        return "<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width, initial-scale=1'/>"
                + "<style>html,body{margin:0;width:100%;height:100%;overflow:hidden;background:#000;}"
                + "video{display:block;width:100%;height:100%;object-fit:cover;background:#000;}</style></head>"
                + "<body><video controls autoplay playsinline webkit-playsinline poster='"
                + TextUtils.htmlEncode(LxUi.media(poster))
                + "' src='" + TextUtils.htmlEncode(LxUi.media(videoUrl)) + "'></video></body></html>";
    }

    /**
     * Transparent window, 0.92 dim behind and full-screen layout, so the black frame fills the
     * screen.
     */
    private void applyMediaPreviewWindow(Dialog dialog) {
        android.view.Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.92f);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Shows at most the first two guides, or hides the row and shows the empty text when the list
     * is empty.
     */
    private void renderGuides(JSONArray data) {
        binding.guideContainer.removeAllViews();
        List<JSONObject> list = LxJsons.objects(data);
        if (list.isEmpty()) {
            binding.guideContainer.setVisibility(View.GONE);
            binding.guideEmptyText.setVisibility(View.VISIBLE);
            return;
        }
        binding.guideContainer.setVisibility(View.VISIBLE);
        binding.guideEmptyText.setVisibility(View.GONE);
        int shown = Math.min(list.size(), 2);
        for (int index = 0; index < shown; index++) {
            JSONObject item = list.get(index);
            ItemLxGuideBinding itemBinding = ItemLxGuideBinding.inflate(getLayoutInflater(), binding.guideContainer, false);
            LxUi.load(itemBinding.guideImage, guidePreviewImage(item));
            applyRoundCorners(itemBinding.guideImage, 10f);
            itemBinding.guideTitle.setText(firstNonEmpty(item.optString("title"), "游戏攻略"));
            // The last card drops its end margin so the row lines up with the right edge.
            if (index == shown - 1) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemBinding.getRoot().getLayoutParams();
                lp.setMarginEnd(0);
                itemBinding.getRoot().setLayoutParams(lp);
            }
            itemBinding.getRoot().setOnClickListener(view -> {
                // A missing id turns into the text null through String.valueOf, so both checks are
                // needed before opening the guide.
                String guideId = String.valueOf(item.opt("id"));
                if (!TextUtils.isEmpty(guideId) && !"null".equals(guideId)) {
                    LxNavigator.openGuideDetail(this, guideId);
                }
            });
            binding.guideContainer.addView(itemBinding.getRoot());
        }
    }

    /**
     * Looks for a preview in eight direct fields, then in the first image of the guide's HTML,
     * then falls back to the game's own image and finally the app logo.
     */
    private String guidePreviewImage(JSONObject item) {
        String image = firstNonEmpty(
                item.optString("image"),
                item.optString("cover"),
                item.optString("coverImage"),
                item.optString("thumb"),
                item.optString("thumbnail"),
                item.optString("poster"),
                item.optString("pic"),
                item.optString("url")
        );
        if (!TextUtils.isEmpty(image)) {
            return image;
        }
        image = firstImageFromRichText(firstNonEmpty(
                item.optString("content"),
                item.optString("desc"),
                item.optString("description")
        ));
        if (!TextUtils.isEmpty(image)) {
            return image;
        }
        return detailData == null
                ? LxUi.asset("logo.png")
                : firstNonEmpty(detailData.optString("image"), detailData.optString("banner"), LxUi.asset("logo.png"));
    }

    /**
     * Returns "" when nothing matches, so the caller can go on to the next fallback.
     */
    private String firstImageFromRichText(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        Matcher matcher = RICH_IMAGE_PATTERN.matcher(html);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * Lays out up to four games in two columns; e.g. a 1080 px screen at density 3 gives (1080 -
     * 96 - 36) / 2 = 474 px per card.
     */
    private void renderRecommendGames(JSONArray data) {
        binding.recommendContainer.removeAllViews();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int horizontalPadding = LxUi.dp(this, 32f);
        int columnGap = LxUi.dp(this, 12f);
        int itemWidth = (screenWidth - horizontalPadding - columnGap) / 2;
        int index = 0;
        for (JSONObject item : LxJsons.objects(data)) {
            if (index >= 4) {
                break;
            }
            ItemLxRecommendGameBinding itemBinding = ItemLxRecommendGameBinding.inflate(
                    getLayoutInflater(),
                    binding.recommendContainer,
                    false
            );
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = itemWidth;
            params.height = GridLayout.LayoutParams.WRAP_CONTENT;
            // Even indexes are left cards and odd ones right cards; each gets half the gap on its
            // inner side.
            if (index % 2 == 0) {
                params.rightMargin = columnGap / 2;
            } else {
                params.leftMargin = columnGap / 2;
            }
            itemBinding.getRoot().setLayoutParams(params);
            LxUi.load(itemBinding.recommendImage, firstNonEmpty(item.optString("image"), item.optString("banner")));
            applyRoundCorners(itemBinding.recommendImage, 12f);
            itemBinding.recommendName.setText(firstNonEmpty(item.optString("name"), "推荐游戏"));
            String score = item.optString("score");
            if (TextUtils.isEmpty(score)) {
                // A card without a score gets one from its id hash: 7.0 plus (hash mod 29) tenths,
                // e.g. a hash of 30 gives 7.1.
                long itemSeed = Math.abs(String.valueOf(item.opt("id")).hashCode());
                score = String.format(Locale.getDefault(), "%.1f", 7.0d + (itemSeed % 29L) / 10.0d);
            }
            itemBinding.recommendScore.setText(score);
            itemBinding.recommendScore.setVisibility(View.VISIBLE);
            itemBinding.recommendStar.setVisibility(View.VISIBLE);
            List<String> tags = parseDetailTags(item);
            // Tags are joined with a middle dot, and a fixed pair is shown when the game has none.
            String tagText = TextUtils.join("·", tags);
            if (TextUtils.isEmpty(tagText)) {
                tagText = "热门·精品";
            }
            itemBinding.recommendTags.setText(tagText);
            itemBinding.recommendTags.setVisibility(View.VISIBLE);
            itemBinding.getRoot().setOnClickListener(view -> {
                // Opens another detail screen for the tapped game unless its id is missing.
                String nextId = String.valueOf(item.opt("id"));
                if (!TextUtils.isEmpty(nextId) && !"null".equals(nextId)) {
                    LxNavigator.openGameDetail(this, nextId);
                }
            });
            binding.recommendContainer.addView(itemBinding.getRoot());
            index++;
        }
    }

    /**
     * Rebuilds all rows from commentItems each time, so appending a page redraws the whole list.
     */
    private void renderComments() {
        binding.commentContainer.removeAllViews();
        for (JSONObject item : commentItems) {
            ItemLxCommentBinding itemBinding = ItemLxCommentBinding.inflate(getLayoutInflater(), binding.commentContainer, false);
            JSONObject user = item.optJSONObject("user");
            itemBinding.commentUser.setText(user == null ? "匿名用户" : firstNonEmpty(user.optString("nick_name"), "匿名用户"));
            itemBinding.commentTime.setText(firstNonEmpty(item.optString("create_time"), item.optString("time")));
            itemBinding.commentContent.setText(firstNonEmpty(item.optString("content"), "这个玩家还没有留下评论"));
            // A missing or unparsable rating shows as zero stars.
            itemBinding.commentRatingBar.setRating((float) safeDouble(item.optString("rating")));
            LxUi.load(itemBinding.commentAvatar, user == null ? LxUi.asset("logo.png") : firstNonEmpty(user.optString("avatar"), LxUi.asset("logo.png")));
            binding.commentContainer.addView(itemBinding.getRoot());
        }
    }

    /**
     * The heading count is the larger of the server total and the loaded count, so it never shows
     * fewer than the rows on screen.
     */
    private void updateCommentStateViews() {
        binding.commentCountText.setText("评论（" + Math.max(commentsTotal, commentItems.size()) + "）");
        boolean showEmpty = !commentsLoading && commentItems.isEmpty();
        binding.commentEmptyText.setVisibility(showEmpty && currentTab == TAB_COMMENT && !commentHidden ? View.VISIBLE : View.GONE);
        // Outside the comment tab or when comments are hidden, the load-more text is always gone.
        if (commentHidden || currentTab != TAB_COMMENT) {
            binding.commentLoadMoreText.setVisibility(View.GONE);
            return;
        }
        if (commentsLoading) {
            binding.commentLoadMoreText.setVisibility(View.VISIBLE);
            binding.commentLoadMoreText.setText("加载中...");
            return;
        }
        if (commentItems.isEmpty()) {
            binding.commentLoadMoreText.setVisibility(View.GONE);
            return;
        }
        binding.commentLoadMoreText.setVisibility(View.VISIBLE);
        // Tapping the text calls loadComments(false), which does nothing once noMore is set, so
        // the end label is inert.
        binding.commentLoadMoreText.setText(commentsNoMore ? "没有更多了" : "加载更多");
    }

    private void maybeLoadMoreComments(NestedScrollView nestedScrollView, int scrollY) {
        if (currentTab != TAB_COMMENT || commentHidden || commentsLoading || commentsNoMore) {
            return;
        }
        View child = nestedScrollView.getChildAt(0);
        if (child == null) {
            return;
        }
        // Example: content bottom 3000, view height 1800, scrollY 900 leaves 300 px; at density 3
        // the threshold is 360 px, so the next page loads.
        int remain = child.getBottom() - (nestedScrollView.getHeight() + scrollY);
        if (remain <= LxUi.dp(this, 120f)) {
            loadComments(false);
        }
    }

    private void openCommentDialog() {
        // The binding and its character counter are created once and reused for every later
        // dialog.
        if (commentDialogBinding == null) {
            commentDialogBinding = DialogLxGameCommentBinding.inflate(getLayoutInflater());
            commentDialogBinding.commentInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The counter shows the current length over 200.
                    commentDialogBinding.commentCountText.setText(s.length() + "/200");
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Each opening starts from an empty text, five stars and an enabled submit button.
        commentDialogBinding.commentInput.setText("");
        commentDialogBinding.commentRatingBar.setRating(5f);
        commentDialogBinding.commentCountText.setText("0/200");
        commentSubmitting = false;
        commentDialogBinding.commentSubmitBtn.setEnabled(true);
        // Listeners are rebound every time because commentDialog is a new object on each opening.
        commentDialogBinding.commentCancelBtn.setOnClickListener(view -> commentDialog.dismiss());
        commentDialogBinding.commentSubmitBtn.setOnClickListener(view -> submitComment());
        // 复用的布局仍挂在上一个弹窗里时，先摘下再放进新弹窗。
        ViewGroup previousParent = (ViewGroup) commentDialogBinding.getRoot().getParent();
        if (previousParent != null) {
            previousParent.removeView(commentDialogBinding.getRoot());
        }
        // A plain Dialog without a title bar; its window is styled after show() in
        // applyCommentDialogWindow.
        commentDialog = new Dialog(this);
        commentDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(commentDialogBinding.getRoot());
        commentDialog.show();
        applyCommentDialogWindow();
    }

    private void submitComment() {
        // Ignored while a submission is running or when no dialog is open.
        if (commentDialogBinding == null || commentDialog == null || commentSubmitting) {
            return;
        }
        String content = commentDialogBinding.commentInput.getText() == null
                ? ""
                : commentDialogBinding.commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            LxUi.toast(this, "请输入内容");
            return;
        }
        if (TextUtils.isEmpty(gameId)) {
            LxUi.toast(this, "游戏信息异常");
            return;
        }
        commentSubmitting = true;
        commentDialogBinding.commentSubmitBtn.setEnabled(false);
        // Ratings are rounded and at least 1, e.g. 0.4 stars becomes 1 and 3.5 becomes 4.
        int rating = Math.max(1, Math.round(commentDialogBinding.commentRatingBar.getRating()));
        LxApiService.getInstance().submitComment(this, gameId, rating, content, new LxResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                commentSubmitting = false;
                if (commentDialog != null) {
                    commentDialog.dismiss();
                }
                // After posting, the comment tab is shown and page one is reloaded so the new
                // comment appears.
                currentTab = TAB_COMMENT;
                updateTabState();
                LxUi.toast(LxGameDetailActivity.this, firstNonEmpty(data, "评论成功"));
                loadComments(true);
            }

            @Override
            public void onFailure(String message) {
                commentSubmitting = false;
                // The button is re-enabled only while a dialog still exists, so the user can
                // retry.
                if (commentDialog != null) {
                    commentDialogBinding.commentSubmitBtn.setEnabled(true);
                }
                LxUi.toast(LxGameDetailActivity.this, message);
            }
        });
    }

    private void applyCommentDialogWindow() {
        if (commentDialog == null || commentDialog.getWindow() == null) {
            return;
        }
        android.view.Window window = commentDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.72f);
        // The dialog is the screen width minus 48 dp but never below 300 dp, e.g. 1080 px at
        // density 3 gives 936 px.
        int width = getResources().getDisplayMetrics().widthPixels - LxUi.dp(this, 48f);
        window.setLayout(Math.max(width, LxUi.dp(this, 300f)), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Resizing for the keyboard keeps the input and buttons visible while typing.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void openGamePackageDialog() {
        if (detailData == null) {
            LxUi.toast(this, "详情加载中，请稍后再试");
            return;
        }
        // Only games whose detail sets newUser ask the server about the user; all others go
        // straight to the time packages, as does a failed check.
        if (!parseFlag(detailData.opt("newUser"))) {
            fetchGameTimePackageAndShow();
            return;
        }
        LxApiService.getInstance().getNewUser(this, new LxResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isNewUser) {
                // Each callback checks isFinishing so no dialog is shown for a closing activity.
                if (isFinishing()) {
                    return;
                }
                if (Boolean.TRUE.equals(isNewUser)) {
                    showNewUserEntryDialog();
                } else {
                    fetchGameTimePackageAndShow();
                }
            }

            @Override
            public void onFailure(String message) {
                if (isFinishing()) {
                    return;
                }
                fetchGameTimePackageAndShow();
            }
        });
    }

    /**
     * Fetches this screen's time packages; an empty list only toasts, otherwise the dialog opens
     * first and its description is requested after.
     */
    private void fetchGameTimePackageAndShow() {
        LxApiService.getInstance().getGameTimePackage(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (isFinishing()) {
                    return;
                }
                List<JSONObject> packages = LxJsons.objects(data.optJSONArray("list"));
                if (packages.isEmpty()) {
                    LxUi.toast(LxGameDetailActivity.this, "暂无可购买套餐");
                    return;
                }
                // The day price is stored for the confirm-purchase dialog.
                packageDayMoney = firstNonEmpty(data.optString("dayMoney"), "0");
                showPackageDialog(
                        "专属畅玩卡",
                        packages,
                        ACTION_GAME_PACKAGE
                );
                // Requested after showPackageDialog because loadPackageIntroduce does nothing
                // while packageDialogViews is null.
                loadPackageIntroduce("game");
            }

            @Override
            public void onFailure(String message) {
                if (!isFinishing()) {
                    LxUi.toast(LxGameDetailActivity.this, message);
                }
            }
        });
    }

    private void showNewUserEntryDialog() {
        if (isFinishing()) {
            return;
        }
        // The dialog is built once and reused; show() is skipped while it is already visible.
        ensureNewUserEntryDialog();
        if (newUserEntryDialog != null && !newUserEntryDialog.isShowing()) {
            newUserEntryDialog.show();
            applyNewUserEntryWindow();
        }
    }

    private void ensureNewUserEntryDialog() {
        if (newUserEntryDialog != null || isFinishing()) {
            return;
        }
        // Inflated with a plain inflater since the binding becomes the content of an AlertDialog.
        newUserEntryBinding = DialogLxHomeNewUserEntryBinding.inflate(LayoutInflater.from(this));
        LxUi.load(newUserEntryBinding.bannerImage, LxUi.asset("common/image/newlyweds.png"));
        newUserEntryBinding.closeButton.setOnClickListener(view -> handleNewUserEntryDismissed());
        newUserEntryBinding.cancelButton.setOnClickListener(view -> handleNewUserEntryDismissed());
        // Accepting the offer closes the entry and opens the game time packages.
        newUserEntryBinding.confirmButton.setOnClickListener(view -> {
            dismissNewUserEntryDialog();
            fetchGameTimePackageAndShow();
        });
        newUserEntryDialog = new MaterialAlertDialogBuilder(this, R.style.LxAlertDialogTheme)
                .setView(newUserEntryBinding.getRoot())
                .create();
        newUserEntryDialog.setCancelable(true);
        newUserEntryDialog.setCanceledOnTouchOutside(true);
        // Back and outside taps go through the same handler as the two close buttons.
        newUserEntryDialog.setOnCancelListener(dialogInterface -> handleNewUserEntryDismissed());
        prepareTransparentDialogWindow(newUserEntryDialog);
    }

    private void applyNewUserEntryWindow() {
        if (newUserEntryDialog == null || newUserEntryDialog.getWindow() == null || isFinishing()) {
            return;
        }
        newUserEntryDialog.getWindow().setGravity(Gravity.CENTER);
        // Fixed 298 dp width centered on screen, applied after show().
        newUserEntryDialog.getWindow().setLayout(LxUi.dp(this, 298f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void dismissNewUserEntryDialog() {
        if (newUserEntryDialog != null && newUserEntryDialog.isShowing()) {
            newUserEntryDialog.dismiss();
        }
    }

    private void handleNewUserEntryDismissed() {
        // 这里只关闭当前引导弹窗。
        dismissNewUserEntryDialog();
    }

    /**
     * Opens the newcomer package dialog only when the server returns at least one package; an
     * empty list does nothing.
     */
    private void maybeOpenNewUserPackageDialog() {
        if (isFinishing()) {
            return;
        }
        LxApiService.getInstance().getNewUserPackage(this, new LxResultCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray data) {
                if (isFinishing()) {
                    return;
                }
                List<JSONObject> packages = LxJsons.objects(data);
                if (packages.isEmpty()) {
                    return;
                }
                showPackageDialog(
                        "新人专属礼包",
                        packages,
                        ACTION_NEWCOMER
                );
                // Uses the newcomer description rather than the game one.
                loadPackageIntroduce("new");
            }

            @Override
            public void onFailure(String message) {
                if (!isFinishing()) {
                    LxUi.toast(LxGameDetailActivity.this, message);
                }
            }
        });
    }

    private void showPackageDialog(String title, List<JSONObject> items, String actionType) {
        // The sequence moves before the old dialog is dismissed, so the old dialog's dismiss
        // listener sees a stale tag and leaves the new dialog's state alone.
        final int packageDismissTag = ++gamePackageDialogSequence;
        dismissPackageDialogOnly();
        packageDialogViews = PackageDialogViews.inflate(getLayoutInflater(), actionType);
        // Attaches the customer service link with this game's id and name.
        LxCustomerServiceDialog.bindContactLink(
                packageDialogViews.root,
                this,
                false,
                gameId,
                firstNonEmpty(detailData == null ? "" : detailData.optString("name"), "当前游戏")
        );
        packageDialogViews.packageTitleText.setText(title);
        // bannerTitle and the other optional views may be absent from the layout, so each is
        // checked before use.
        if (packageDialogViews.bannerTitle != null) {
            if (ACTION_GAME_PACKAGE.equals(actionType)) {
                packageDialogViews.bannerTitle.setText("专属游戏畅玩卡");
            } else {
                packageDialogViews.bannerTitle.setText(
                        firstNonEmpty(detailData == null ? "" : detailData.optString("name"), "游戏") + "畅玩卡"
                );
            }
        }
        if (packageDialogViews.packageSubtitleText != null) {
            String gameName = firstNonEmpty(
                    detailData == null ? "" : detailData.optString("name"),
                    "当前游戏"
            );
            String subtitleTop = "专属通道，秒进游戏";
            String subtitleBottom = "-" + gameName + "，畅玩不卡顿-";
            // Two lines: the first in white at 90% opacity, the second, naming the game, in bold
            // cyan.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int start = builder.length();
            builder.append(subtitleTop);
            builder.setSpan(
                    new ForegroundColorSpan(0xE6FFFFFF),
                    start,
                    builder.length(),
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            builder.append('\n');
            start = builder.length();
            builder.append(subtitleBottom);
            builder.setSpan(
                    new ForegroundColorSpan(0xFF00E5FF),
                    start,
                    builder.length(),
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            builder.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    start,
                    builder.length(),
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            packageDialogViews.packageSubtitleText.setText(builder);
        }
        // Only the newcomer layout has a countdown; it starts from 24:00:00 each time the dialog
        // opens.
        if (packageDialogViews.packageCountdownTime != null) {
            packageDialogViews.packageCountdownTime.setText("24:00:00");
            startNewUserPackageCountdown(packageDialogViews.packageCountdownTime);
        }
        packageDialogViews.packageDescText.setText("");
        // Items are copied into the shared list; the selection and pay method are reset before the
        // cards are drawn.
        currentPackageItems.clear();
        currentPackageItems.addAll(items);
        currentPackageActionType = actionType;
        packagePayMethod = PAY_WX;
        pendingNewUserFollowUp = false;
        selectedPackage = null;
        selectedPackageId = "";
        // renderPackageCards preselects the first card, and the two updates then draw the pay rows
        // and the enabled buy button.
        renderPackageCards();
        updatePackagePayMethodUi();
        updatePackageActionButton();
        packageDialogViews.moreDiscountText.setPaintFlags(
                packageDialogViews.moreDiscountText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
        );
        packageDialogViews.paymentWxRow.setOnClickListener(view -> {
            packagePayMethod = PAY_WX;
            updatePackagePayMethodUi();
        });
        packageDialogViews.paymentAliRow.setOnClickListener(view -> {
            packagePayMethod = PAY_ALI;
            updatePackagePayMethodUi();
        });

        LxUi.load(packageDialogViews.paymentWxIcon, LxUi.asset("common/image/wxpay.png"));
        LxUi.load(packageDialogViews.paymentAliIcon, LxUi.asset("common/image/alipay.png"));
        packageDialogViews.packageActionButton.setOnClickListener(view -> submitPackagePurchase());
        packageDialogViews.packageCloseButton.setOnClickListener(view -> handlePackageDialogClose());
        // Leaving for the recharge screen is not a user close, so the retain and newcomer
        // follow-ups are suppressed.
        packageDialogViews.moreDiscountText.setOnClickListener(view -> {
            suppressRetainOnPackageDismiss = true;
            pendingNewUserFollowUp = false;
            dismissPackageDialogOnly();
            startActivity(LxNavigator.buildRechargeIntent(this, 0, "gameDetail"));
        });

        packageDialog = new Dialog(this);
        packageDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        packageDialog.setContentView(packageDialogViews.root);
        packageDialog.setCancelable(true);
        packageDialog.setCanceledOnTouchOutside(true);
        packageDialog.setOnCancelListener(dialogInterface -> handlePackageDialogClose());
        // Runs for every dismissal; a replaced dialog's listener stops at the tag check after
        // cancelling the countdown.
        packageDialog.setOnDismissListener(dialogInterface -> {
            cancelNewUserPackageCountdown();
            if (packageDismissTag != gamePackageDialogSequence) {
                return;
            }
            // 仅在“用户主动关闭”时展示续购挽留，避免支付/recharge跳转等程序触发关闭时弹出挽留。
            String actionAtDismiss = currentPackageActionType;
            // Views are dropped so late introduce callbacks and card updates find null and stop.
            packageDialog = null;
            packageDialogViews = null;
            // The suppress flag is consumed here, so it affects one dismissal only.
            if (suppressRetainOnPackageDismiss) {
                // 清除标志位以供下次使用
                suppressRetainOnPackageDismiss = false;
                return;
            }
            // A user close of the game package dialog with a selection opens the retain dialog for
            // the selected card; the newcomer follow-up is then skipped.
            if (ACTION_GAME_PACKAGE.equals(actionAtDismiss)) {
                if (selectedPackage != null && !currentPackageItems.isEmpty()) {
                    selectedRetainCardName = firstNonEmpty(
                            selectedPackage.optString("title"),
                            "专属时长"
                    );
                    showRetainDialog();
                    return;
                }
            }
            if (pendingNewUserFollowUp) {
                pendingNewUserFollowUp = false;
                maybeOpenNewUserPackageDialog();
            }
        });
        packageDialog.show();
        applyPackageDialogWindow();
    }

    private void cancelNewUserPackageCountdown() {
        if (newUserPackageCountdown != null) {
            newUserPackageCountdown.cancel();
            newUserPackageCountdown = null;
        }
    }

    private void startNewUserPackageCountdown(TextView timeView) {
        cancelNewUserPackageCountdown();
        final TextView timeLabel = timeView;
        // Counts 24 hours in one-second ticks; e.g. 3,661,000 ms left is 3661 s, shown as
        // 01:01:01.
        newUserPackageCountdown = new CountDownTimer(24 * 60 * 60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks after the activity starts finishing leave the label unchanged.
                if (timeLabel == null || isFinishing()) {
                    return;
                }
                long total = millisUntilFinished / 1000L;
                long hours = total / 3600L;
                long minutes = (total % 3600L) / 60L;
                long seconds = total % 60L;
                timeLabel.setText(String.format(
                        Locale.getDefault(),
                        "%02d:%02d:%02d",
                        hours,
                        minutes,
                        seconds
                ));
            }

            @Override
            public void onFinish() {
                if (timeLabel == null || isFinishing()) {
                    return;
                }
                timeLabel.setText("00:00:00");
            }
        };
        newUserPackageCountdown.start();
    }

    private void loadPackageIntroduce(String name) {
        // The description is requested only while a package dialog exists and is checked again on
        // return, since the dialog may have closed meanwhile.
        if (packageDialogViews == null) {
            return;
        }
        LxApiService.getInstance().getIntroduce(this, name, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (packageDialogViews == null) {
                    return;
                }
                String content = stringifyIntroduce(data.opt("content"));
                if (TextUtils.isEmpty(content)) {
                    packageDialogViews.packageDescText.setText("");
                    return;
                }
                // The text is rendered as HTML and links in it become tappable.
                packageDialogViews.packageDescText.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
                packageDialogViews.packageDescText.setMovementMethod(LinkMovementMethod.getInstance());
            }

            @Override
            public void onFailure(String message) {
                if (packageDialogViews != null) {
                    packageDialogViews.packageDescText.setText("");
                }
            }
        });
    }

    /**
     * Styles the package window after show(): dimmed, with a white navigation bar and dark nav
     * icons.
     */
    private void applyPackageDialogWindow() {
        if (packageDialog == null || packageDialog.getWindow() == null) {
            return;
        }
        android.view.Window window = packageDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setDimAmount(0.68f);
        window.setNavigationBarColor(Color.WHITE);
        // Contrast enforcement can only be turned off on API 29 and later.
        if (Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(false);
        }
        window.getDecorView().setSystemUiVisibility(
                window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );
        // The newcomer layout is a centered card, e.g. 1080 px at density 3 gives min(1080 - 84,
        // 1110) = 996 px; every other kind is a full-width sheet at the bottom.
        if (ACTION_NEWCOMER.equals(currentPackageActionType)) {
            window.setGravity(Gravity.CENTER);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int dialogWidth = Math.min(screenWidth - LxUi.dp(this, 28f), LxUi.dp(this, 370f));
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Public entry that runs the same flow as tapping the package banner.
     */
    public void openPackageCenterFromCustomerService() {
        openGamePackageDialog();
    }

    /**
     * An array becomes "title：content" entries separated by two line breaks, with defaults for
     * missing parts; other values are used as text, and null or the text null gives "".
     */
    private String stringifyIntroduce(Object content) {
        if (content instanceof JSONArray) {
            StringBuilder builder = new StringBuilder();
            List<JSONObject> items = LxJsons.objects((JSONArray) content);
            for (int index = 0; index < items.size(); index++) {
                JSONObject item = items.get(index);
                if (builder.length() > 0) {
                    builder.append("<br/><br/>");
                }
                builder.append(firstNonEmpty(item.optString("title"), "说明"))
                        .append("：")
                        .append(firstNonEmpty(item.optString("content"), "暂无说明"));
            }
            return builder.toString();
        }
        if (content == null || content == JSONObject.NULL) {
            return "";
        }
        String text = String.valueOf(content);
        return "null".equalsIgnoreCase(text) ? "" : text;
    }

    /**
     * Rebuilds all cards; when nothing is selected yet it draws the first as selected, then
     * selectPackage(0) renders once more with the real selection.
     */
    private void renderPackageCards() {
        if (packageDialogViews == null) {
            return;
        }
        packageDialogViews.packageContainer.removeAllViews();
        for (int index = 0; index < currentPackageItems.size(); index++) {
            // prepareTimePackage returns the same object it is given, so the identity check
            // against selectedPackage still holds.
            JSONObject item = prepareTimePackage(currentPackageItems.get(index));
            ItemLxGameDetailPackageCardBinding itemBinding = ItemLxGameDetailPackageCardBinding.inflate(
                    getLayoutInflater(),
                    packageDialogViews.packageContainer,
                    false
            );
            // Index 0 counts as selected only while no card has been chosen.
            boolean selected = (index == 0 && selectedPackage == null) || item == selectedPackage;
            bindPackageCard(itemBinding, item, selected);
            final int finalIndex = index;
            itemBinding.cardRoot.setOnClickListener(view -> selectPackage(finalIndex));
            // Cards share the row equally: zero width, weight 1, full height, with a 10 dp gap
            // except after the last card.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemBinding.getRoot().getLayoutParams();
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            } else {
                lp.width = 0;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.weight = 1f;
            }
            lp.setMarginEnd(index == currentPackageItems.size() - 1 ? 0 : LxUi.dp(this, 10f));
            itemBinding.getRoot().setLayoutParams(lp);
            packageDialogViews.packageContainer.addView(itemBinding.getRoot());
        }
        // The recursive call sets selectedPackage, so the second pass does not reach this branch
        // again.
        if (!currentPackageItems.isEmpty() && selectedPackage == null) {
            selectPackage(0);
        }
        updateAmount();
    }

    /**
     * Adds avgPrice per hour to the package itself when missing, e.g. price 48 for 2 days
     * (timetype 1) is 48 hours, so avgPrice is "1"; price 10 for 3 hours gives "3.33".
     */
    private JSONObject prepareTimePackage(JSONObject item) {
        if (item == null) {
            return new JSONObject();
        }
        long hours = 0L;
        // Type 0 counts time in hours and type 1 in days; any other type gets no hourly price.
        int timeType = item.optInt("timetype");
        if (timeType == 0) {
            hours = item.optLong("time");
        } else if (timeType == 1) {
            hours = item.optLong("time") * 24L;
        }
        if (hours > 0L && TextUtils.isEmpty(item.optString("avgPrice"))) {
            double avg = safeDouble(item.optString("price")) / hours;
            try {
                item.put("avgPrice", formatMoney(avg));
            } catch (JSONException ignored) {
            }
        }
        return item;
    }

    private void bindPackageCard(ItemLxGameDetailPackageCardBinding itemBinding, JSONObject item, boolean selected) {
        String tips = item.optString("tips");
        itemBinding.tipText.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
        itemBinding.tipText.setText(tips);
        itemBinding.titleText.setText(formatPackageCardTitle(item));
        // The price is shown as given; the currency sign sits in symbolText.
        itemBinding.amountText.setText(firstNonEmpty(item.optString("price"), "0"));
        // 不单独展示“元”。
        itemBinding.suffixText.setText("");
        String avgPrice = item.optString("avgPrice");
        itemBinding.extraText.setVisibility(TextUtils.isEmpty(avgPrice) ? View.GONE : View.VISIBLE);
        // The hourly line is hidden when the package has no avgPrice.
        itemBinding.extraText.setText("¥" + avgPrice + "/小时");
        itemBinding.cardRoot.setBackgroundResource(
                selected ? R.drawable.lx_bg_excl_card_selected : R.drawable.lx_bg_excl_card_normal
        );
        itemBinding.selectedLine.setVisibility(View.GONE);
        itemBinding.symbolText.setText("¥");
        // The selected card uses white text on its highlighted background and a dark label on
        // yellow; others use teal prices on a normal background.
        if (selected) {
            itemBinding.symbolText.setTextColor(0xFFFFFFFF);
            itemBinding.amountText.setTextColor(0xFFFFFFFF);
            itemBinding.titleText.setTextColor(0xFFFFFFFF);
            itemBinding.extraText.setTextColor(0xB3FFFFFF);
            itemBinding.tipText.setBackgroundResource(R.drawable.lx_bg_excl_tag_yellow);
            // 选中态标签在黄色底上使用深色字。
            itemBinding.tipText.setTextColor(0xFF1A1A1A);
        } else {
            itemBinding.symbolText.setTextColor(0xFF1FC1B2);
            itemBinding.amountText.setTextColor(0xFF1FC1B2);
            itemBinding.titleText.setTextColor(0xFF1A1A1A);
            itemBinding.extraText.setTextColor(0xFF9AA0A6);
            itemBinding.tipText.setBackgroundResource(R.drawable.lx_bg_excl_tag_cyan);
            itemBinding.tipText.setTextColor(0xFFFFFFFF);
        }
    }

    /**
     * An explicit title is used, with 畅玩 appended for day packages in the game package dialog;
     * without one, e.g. time 7 reads "7天畅玩" for days and "7小时" for any other type.
     */
    private String formatPackageCardTitle(JSONObject item) {
        String explicitTitle = firstNonEmpty(item.optString("title"), item.optString("name"));
        if (!TextUtils.isEmpty(explicitTitle)) {
            if (ACTION_GAME_PACKAGE.equals(currentPackageActionType)
                    && item.optInt("timetype") == 1
                    && !explicitTitle.contains("畅玩")) {
                return explicitTitle + "畅玩";
            }
            return explicitTitle;
        }
        String time = item.optString("time");
        if (TextUtils.isEmpty(time)) {
            return "时长套餐";
        }
        int timeType = item.optInt("timetype");
        if (timeType == 1) {
            return time + "天畅玩";
        }
        return time + "小时";
    }

    /**
     * Out-of-range indexes are ignored; a valid one stores both the object and its id, then
     * redraws cards and the buy button.
     */
    private void selectPackage(int index) {
        if (index < 0 || index >= currentPackageItems.size()) {
            return;
        }
        selectedPackage = currentPackageItems.get(index);
        selectedPackageId = selectedPackage.optString("id");
        renderPackageCards();
        updatePackageActionButton();
    }

    private void updatePackagePayMethodUi() {
        if (packageDialogViews == null) {
            return;
        }
        boolean wxSelected = PAY_WX.equals(packagePayMethod);
        // The newcomer layout has its own selected and normal backgrounds for the pay rows.
        int selectedBg = packageDialogViews.newcomerUi
                ? R.drawable.lx_bg_game_detail_new_user_gift_payment_selected
                : R.drawable.lx_bg_excl_pay_selected;
        int normalBg = packageDialogViews.newcomerUi
                ? R.drawable.lx_bg_game_detail_new_user_gift_payment_normal
                : R.drawable.lx_bg_excl_pay_normal;
        packageDialogViews.paymentWxRow.setBackgroundResource(wxSelected ? selectedBg : normalBg);
        packageDialogViews.paymentAliRow.setBackgroundResource(wxSelected ? normalBg : selectedBg);

        packageDialogViews.paymentWxDot.setVisibility(View.VISIBLE);
        packageDialogViews.paymentAliDot.setVisibility(View.VISIBLE);
        packageDialogViews.paymentWxDot.setImageResource(
                wxSelected ? R.drawable.lx_ic_check_cyan : R.drawable.lx_ic_uncheck_cyan
        );
        packageDialogViews.paymentAliDot.setImageResource(
                wxSelected ? R.drawable.lx_ic_uncheck_cyan : R.drawable.lx_ic_check_cyan
        );
    }

    private void updatePackageActionButton() {
        if (packageDialogViews == null) {
            return;
        }
        // Without a selection the buy button is disabled and asks the user to choose a package.
        if (selectedPackage == null) {
            packageDialogViews.packageActionButton.setText("请选择套餐");
            packageDialogViews.packageActionButton.setEnabled(false);
            return;
        }
        packageDialogViews.packageActionButton.setEnabled(true);
        packageDialogViews.packageActionButton.setText("立即购买");
    }

    private void updateAmount() {
        // The amount row exists in only some layouts, so a missing view is skipped.
        if (packageDialogViews == null || packageDialogViews.packageAmountValue == null) {
            return;
        }
        if (selectedPackage == null) {
            packageDialogViews.packageAmountValue.setText("¥0.00");
            return;
        }
        String price = firstNonEmpty(selectedPackage.optString("price"), "0");
        packageDialogViews.packageAmountValue.setText("¥" + price);
    }

    private void submitPackagePurchase() {
        // Both the object and its id are required; a package without an id cannot be ordered.
        if (selectedPackage == null || TextUtils.isEmpty(selectedPackageId)) {
            LxUi.toast(this, "请先选择套餐");
            return;
        }
        // Type 3 packages can only be bought inside the late-night window checked by
        // isAllowedTime.
        if (selectedPackage.optInt("timetype") == 3 && !isAllowedTime()) {
            LxUi.toast(this, "该套餐仅限 23:00 - 02:00 时间段购买");
            return;
        }
        pendingNewUserFollowUp = false;
        final String payType = packagePayMethod;
        // Only game package orders carry the game id; newcomer orders send null.
        String gameIdForOrder = ACTION_GAME_PACKAGE.equals(currentPackageActionType) ? gameId : null;
        LxApiService.getInstance().submitPay(
                this,
                currentPackageActionType,
                payType,
                LxPaymentFlowHelper.resolvePayMode(),
                selectedPackageId,
                gameIdForOrder,
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The helper receives the pay type to handle the response and is given
                        // handlePaymentClaimed for success.
                        LxPaymentFlowHelper.handlePayResponse(
                                LxGameDetailActivity.this,
                                data,
                                payType,
                                LxGameDetailActivity.this::handlePaymentClaimed
                        );
                    }

                    @Override
                    public void onFailure(String message) {
                        LxUi.toast(LxGameDetailActivity.this, message);
                    }
                }
        );
    }

    /**
     * Closes every purchase dialog without triggering retain or newcomer follow-ups, then reloads
     * detail so the play state reflects the purchase.
     */
    private void handlePaymentClaimed() {
        dismissPackageDialogSilently();
        dismissRetainDialog();
        dismissConfirmPurchaseDialog();
        loadDetail();
    }

    private void handlePackageDialogClose() {
        // Does nothing when no package dialog is showing.
        if (packageDialog == null || !packageDialog.isShowing()) {
            return;
        }
        // 显式取消/关闭时统一走 dismiss。
        dismissPackageDialogOnly();
    }

    /**
     * Dismissal itself goes through the dialog's dismiss listener, which decides about follow-up
     * dialogs.
     */
    private void dismissPackageDialogOnly() {
        cancelNewUserPackageCountdown();
        if (packageDialog != null && packageDialog.isShowing()) {
            packageDialog.dismiss();
        }
    }

    /**
     * Marks the coming dismissal as not user-initiated, so the listener skips retain and newcomer
     * dialogs.
     */
    private void dismissPackageDialogSilently() {
        suppressRetainOnPackageDismiss = true;
        pendingNewUserFollowUp = false;
        dismissPackageDialogOnly();
    }

    private void showRetainDialog() {
        // Returns while the activity is going away, while a retain dialog is already up, or when
        // there is no selected package to offer.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (dayPassRetainDialog != null && dayPassRetainDialog.isShowing()) {
            return;
        }
        if (selectedPackage == null) {
            return;
        }
        // The game id is attached only for game package orders, as in submitPackagePurchase.
        final String retainedGameId = ACTION_GAME_PACKAGE.equals(currentPackageActionType) ? gameId : "";
        LxRetainedPackage original = LxRetainedPackage.fromSelection(
                currentPackageActionType,
                selectedPackage,
                formatPackageCardTitle(selectedPackage),
                retainedGameId,
                detailData == null ? "当前游戏" : detailData.optString("name")
        );
        // Closing the retain dialog leads to the newcomer check, and a purchase in it leads to
        // handlePaymentClaimed.
        dayPassRetainDialog = new LxDayPassRetainDialog(
                this,
                original,
                retainedGameId,
                detailData != null ? detailData.optString("name") : "当前游戏",
                false,
                this::checkAndShowNewUserPackageAfterRetain,
                this::handlePaymentClaimed
        );
        dayPassRetainDialog.show();
    }

    private void dismissRetainDialog() {
        if (dayPassRetainDialog != null) {
            dayPassRetainDialog.dismiss();
        }
    }

    /**
     * Fills the confirm dialog with the day price from the last time package response and shows it
     * if it is not already visible.
     */
    private void showConfirmPurchaseDialog() {
        ensureConfirmPurchaseDialog();
        if (confirmPurchaseBinding == null || confirmPurchaseDialog == null) {
            return;
        }
        confirmPurchaseBinding.confirmTitleText.setText(
                buildHighlightedSentence("真的要购买", "一天畅玩卡", "吗？")
        );
        confirmPurchaseBinding.amountValueText.setText(buildAmountText(firstNonEmpty(packageDayMoney, "0")));
        confirmPurchaseBinding.amountDescText.setText("现在买畅玩到明天这个时候");
        if (!confirmPurchaseDialog.isShowing()) {
            confirmPurchaseDialog.show();
            applyConfirmPurchaseWindow();
        }
    }

    private void ensureConfirmPurchaseDialog() {
        if (confirmPurchaseDialog != null) {
            return;
        }
        confirmPurchaseBinding = DialogLxHomeConfirmPurchaseBinding.inflate(getLayoutInflater());
        LxUi.load(confirmPurchaseBinding.wxIcon, LxUi.asset("common/image/wxpay.png"));
        LxUi.load(confirmPurchaseBinding.aliIcon, LxUi.asset("common/image/alipay.png"));
        confirmPurchaseBinding.closeButton.setOnClickListener(view -> {
            dismissConfirmPurchaseDialog();
            checkAndShowNewUserPackageAfterRetain();
        });
        // Both pay buttons order the day pass kind, GameXianDing, with the chosen method.
        confirmPurchaseBinding.wxPayButton.setOnClickListener(view -> submitDetailRetainPurchase(
                ACTION_GAME_XIANDING,
                PAY_WX
        ));
        confirmPurchaseBinding.aliPayButton.setOnClickListener(view -> submitDetailRetainPurchase(
                ACTION_GAME_XIANDING,
                PAY_ALI
        ));
        // Going back reopens the retain dialog.
        confirmPurchaseBinding.backText.setOnClickListener(view -> {
            dismissConfirmPurchaseDialog();
            showRetainDialog();
        });
        confirmPurchaseDialog = new MaterialAlertDialogBuilder(this, R.style.LxAlertDialogTheme)
                .setView(confirmPurchaseBinding.getRoot())
                .create();
        confirmPurchaseDialog.setCancelable(true);
        confirmPurchaseDialog.setCanceledOnTouchOutside(true);
        // Posted so the cancelled dialog finishes closing before the retain dialog is shown.
        confirmPurchaseDialog.setOnCancelListener(dialogInterface -> mainHandler.post(this::showRetainDialog));
        prepareTransparentDialogWindow(confirmPurchaseDialog);
    }

    private void applyConfirmPurchaseWindow() {
        if (confirmPurchaseDialog == null || confirmPurchaseDialog.getWindow() == null) {
            return;
        }
        confirmPurchaseDialog.getWindow().setGravity(Gravity.CENTER);
        confirmPurchaseDialog.getWindow().setLayout(LxUi.dp(this, 276f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void dismissConfirmPurchaseDialog() {
        if (confirmPurchaseDialog != null && confirmPurchaseDialog.isShowing()) {
            confirmPurchaseDialog.dismiss();
        }
    }

    private void prepareTransparentDialogWindow(AlertDialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        // A transparent window lets the layout's own rounded background show without the default
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Reopens the game packages from the stored list when there is one, otherwise fetches them
     * again.
     */
    private void reopenGamePackageDialogFromRetainCancel() {
        dismissRetainDialog();
        if (currentPackageItems.isEmpty()) {
            fetchGameTimePackageAndShow();
            return;
        }
        showPackageDialog(
                "专属畅玩卡",
                new ArrayList<>(currentPackageItems),
                ACTION_GAME_PACKAGE
        );
        loadPackageIntroduce("game");
    }

    /**
     * Asks the server and opens the newcomer package only when the user is new; failures are
     * ignored.
     */
    private void checkAndShowNewUserPackageAfterRetain() {
        if (detailData == null || isFinishing()) {
            return;
        }
        LxApiService.getInstance().getNewUser(this, new LxResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isNewUser) {
                if (isFinishing()) {
                    return;
                }
                if (Boolean.TRUE.equals(isNewUser)) {
                    maybeOpenNewUserPackageDialog();
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    private void submitDetailRetainPurchase(String actionType, String payTypeOverride) {
        // An explicit method overrides the stored one and is kept for later purchases.
        String payType = TextUtils.isEmpty(payTypeOverride) ? packagePayMethod : payTypeOverride;
        packagePayMethod = payType;
        final String packageId;
        // Game package orders need the selected package and its time window; day pass orders send
        // package id "0"; any other kind only toasts.
        if (ACTION_GAME_PACKAGE.equals(actionType)) {
            if (selectedPackage == null || TextUtils.isEmpty(selectedPackageId)) {
                LxUi.toast(this, "请先选择套餐");
                return;
            }
            if (selectedPackage.optInt("timetype") == 3 && !isAllowedTime()) {
                LxUi.toast(this, "该套餐仅限 23:00 - 02:00 时间段购买");
                return;
            }
            packageId = selectedPackageId;
        } else if (ACTION_GAME_XIANDING.equals(actionType)) {
            packageId = "0";
        } else {
            LxUi.toast(this, "套餐类型异常");
            return;
        }
        LxApiService.getInstance().submitPay(
                this,
                actionType,
                payType,
                LxPaymentFlowHelper.resolvePayMode(),
                packageId,
                gameId,
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The retain and confirm dialogs close as soon as the order is created,
                        // before the payment result.
                        dismissRetainDialog();
                        dismissConfirmPurchaseDialog();
                        LxPaymentFlowHelper.handlePayResponse(
                                LxGameDetailActivity.this,
                                data,
                                payType,
                                () -> {
                                    // On payment success the package dialog closes silently and
                                    // detail reloads, like handlePaymentClaimed.
                                    dismissPackageDialogSilently();
                                    loadDetail();
                                }
                        );
                    }

                    @Override
                    public void onFailure(String message) {
                        LxUi.toast(LxGameDetailActivity.this, message);
                    }
                }
        );
    }

    /**
     * The currency sign is drawn at 0.9 size and the amount at 1.3 size in bold, e.g. "￥9.9".
     */
    private CharSequence buildAmountText(String amount) {
        SpannableStringBuilder builder = new SpannableStringBuilder("￥" + amount);
        builder.setSpan(
                new RelativeSizeSpan(0.9f),
                0,
                1,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new RelativeSizeSpan(1.3f),
                1,
                builder.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new StyleSpan(Typeface.BOLD),
                1,
                builder.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return builder;
    }

    /**
     * Colors prefix and suffix red and the highlighted middle in the accent blue and bold.
     */
    private CharSequence buildHighlightedSentence(String prefix, String highlight, String suffix) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int baseColor = Color.parseColor("#FF6B6B");
        int highlightColor = ContextCompat.getColor(this, R.color.lx_accent_blue);
        int start = builder.length();
        builder.append(prefix);
        builder.setSpan(
                new ForegroundColorSpan(baseColor),
                start,
                builder.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        start = builder.length();
        builder.append(highlight);
        builder.setSpan(
                new ForegroundColorSpan(highlightColor),
                start,
                builder.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new StyleSpan(Typeface.BOLD),
                start,
                builder.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        start = builder.length();
        builder.append(suffix);
        builder.setSpan(
                new ForegroundColorSpan(baseColor),
                start,
                builder.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return builder;
    }

    /**
     * Static notice dialog explaining where the game comes from, with a single dismiss button.
     */
    private void showUploaderInfo() {
        new MaterialAlertDialogBuilder(this)
                .setTitle("内容来源说明")
                .setMessage("该游戏由示例平台玩家上传，仅供玩家交流学习之用，游戏作品版权归原作者所有，游戏资料信息都来自互联网。若有侵权，请邮箱联系处理：contact@mail.example")
                .setPositiveButton("知道了", null)
                .show();
    }

    private void addToDesktopShortcut() {
        // Needs detail for the label and icon; the never-ask preference is stored per game id.
        if (detailData == null || TextUtils.isEmpty(gameId)) {
            LxUi.toast(this, "游戏信息未加载完成");
            return;
        }
        android.content.SharedPreferences prefs = getSharedPreferences("shortcut_config", MODE_PRIVATE);
        boolean isNeverAskAgain = prefs.getBoolean("never_ask_" + gameId, false);

        // A game marked never-ask pins at once without checking launcher support again.
        if (isNeverAskAgain) {
            executeCreateShortcutDirectly();
        } else {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            // Launchers that cannot pin shortcuts only get a toast.
            boolean supported = shortcutManager != null && shortcutManager.isRequestPinShortcutSupported();
            if (supported) {
                showShortcutExplanationDialog();
            } else {
                LxUi.toast(this, "当前设备主屏幕不支持添加快捷方式");
            }
        }
    }

    private void showShortcutExplanationDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        // Dialog sizes are set in pixels from density, e.g. 24 dp is 72 px at density 3.
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setColor(Color.parseColor("#1A1A1A"));
        bg.setCornerRadius(16 * density);
        root.setBackground(bg);
        root.setPadding((int)(24 * density), (int)(24 * density), (int)(24 * density), (int)(20 * density));

        TextView hintText = new TextView(this);
        hintText.setText("应用正在尝试...");
        hintText.setTextColor(Color.parseColor("#8E8E93"));
        hintText.setTextSize(13f);
        root.addView(hintText);

        TextView titleText = new TextView(this);
        titleText.setText("创建桌面快捷方式");
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(19f);
        titleText.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = (int)(12 * density);
        root.addView(titleText, titleParams);

        LinearLayout infoBlock = new LinearLayout(this);
        infoBlock.setOrientation(LinearLayout.VERTICAL);
        android.graphics.drawable.GradientDrawable infoBg = new android.graphics.drawable.GradientDrawable();
        infoBg.setColor(Color.parseColor("#2C2C2E"));
        infoBg.setCornerRadius(12 * density);
        infoBlock.setBackground(infoBg);
        infoBlock.setPadding((int)(16 * density), (int)(16 * density), (int)(16 * density), (int)(16 * density));
        LinearLayout.LayoutParams blockParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        blockParams.topMargin = (int)(18 * density);
        blockParams.bottomMargin = (int)(20 * density);

        TextView contentText = new TextView(this);
        contentText.setText("用于在桌面创建快捷方式，方便快捷访问。");
        contentText.setTextColor(Color.parseColor("#E5E5EA"));
        contentText.setTextSize(14f);
        infoBlock.addView(contentText);

        LinearLayout checkboxLayout = new LinearLayout(this);
        checkboxLayout.setOrientation(LinearLayout.HORIZONTAL);
        checkboxLayout.setGravity(android.view.Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams cbRowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cbRowParams.topMargin = (int)(14 * density);

        TextView mockCheckBox = new TextView(this);
        mockCheckBox.setGravity(android.view.Gravity.CENTER);
        mockCheckBox.setTextSize(11f);
        mockCheckBox.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        // A one-element array lets the click lambda change the checkbox state.
        boolean[] isChecked = {false};

        setCheckBoxStyle(mockCheckBox, isChecked[0], density);

        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(
                (int)(16 * density), (int)(16 * density));
        boxParams.rightMargin = (int)(8 * density);
        checkboxLayout.addView(mockCheckBox, boxParams);

        TextView checkboxLabel = new TextView(this);
        checkboxLabel.setText("下次不提醒");
        checkboxLabel.setTextColor(Color.parseColor("#8E8E93"));
        checkboxLabel.setTextSize(13f);
        checkboxLayout.addView(checkboxLabel);

        android.view.View.OnClickListener toggleListener = v -> {
            isChecked[0] = !isChecked[0];
            setCheckBoxStyle(mockCheckBox, isChecked[0], density);
        };
        checkboxLayout.setOnClickListener(toggleListener);

        infoBlock.addView(checkboxLayout);

        root.addView(infoBlock, blockParams);

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView btnDeny = new TextView(this);
        btnDeny.setText("我知道了");
        btnDeny.setTextColor(Color.WHITE);
        btnDeny.setTextSize(15f);
        btnDeny.setGravity(android.view.Gravity.CENTER);
        btnDeny.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        android.graphics.drawable.GradientDrawable denyBg = new android.graphics.drawable.GradientDrawable();
        denyBg.setColor(Color.parseColor("#2C2C2E"));
        denyBg.setCornerRadius(12 * density);
        btnDeny.setBackground(denyBg);
        LinearLayout.LayoutParams denyParams = new LinearLayout.LayoutParams(
                0, (int)(46 * density), 1f);
        denyParams.rightMargin = (int)(12 * density);
        buttonLayout.addView(btnDeny, denyParams);

        TextView btnAllow = new TextView(this);
        btnAllow.setText("去开启");
        btnAllow.setTextColor(Color.WHITE);
        btnAllow.setTextSize(15f);
        btnAllow.setGravity(android.view.Gravity.CENTER);
        btnAllow.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        android.graphics.drawable.GradientDrawable allowBg = new android.graphics.drawable.GradientDrawable();
        allowBg.setColor(Color.parseColor("#007EFF"));
        allowBg.setCornerRadius(12 * density);
        btnAllow.setBackground(allowBg);
        LinearLayout.LayoutParams allowParams = new LinearLayout.LayoutParams(
                0, (int)(46 * density), 1f);
        buttonLayout.addView(btnAllow, allowParams);

        root.addView(buttonLayout);

        dialog.setContentView(root);
        android.view.Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog takes 86% of the screen width, e.g. 928 px on a 1080 px screen.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.86);
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        // Both buttons save never-ask when ticked and create the shortcut; the second also opens
        // settings so the permission can be allowed.
        btnDeny.setOnClickListener(v -> {
            dialog.dismiss();
            if (isChecked[0]) {
                getSharedPreferences("shortcut_config", MODE_PRIVATE).edit().putBoolean("never_ask_" + gameId, true).apply();
            }
            executeCreateShortcutDirectly();
        });

        btnAllow.setOnClickListener(v -> {
            dialog.dismiss();
            if (isChecked[0]) {
                getSharedPreferences("shortcut_config", MODE_PRIVATE).edit().putBoolean("never_ask_" + gameId, true).apply();
            }
            executeCreateShortcutDirectly();
            goToShortcutPermissionSetting(this);
            LxUi.toast(this, "请在设置中将「桌面快捷方式」设为允许");
        });

        // Back and outside taps are disabled, so one of the two buttons is always used.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Draws the custom checkbox: filled blue with a check mark when on, grey outline and no text
     * when off.
     */
    private void setCheckBoxStyle(TextView checkBox, boolean checked, float density) {
        android.graphics.drawable.GradientDrawable boxBg = new android.graphics.drawable.GradientDrawable();
        boxBg.setCornerRadius(3 * density);
        if (checked) {
            boxBg.setColor(Color.parseColor("#007EFF"));
            checkBox.setText("✓");
            checkBox.setTextColor(Color.WHITE);
        } else {
            boxBg.setColor(Color.TRANSPARENT);
            boxBg.setStroke((int)(1.5 * density), Color.parseColor("#666666"));
            checkBox.setText("");
        }
        checkBox.setBackground(boxBg);
    }

    /**
     * Builds the shortcut from detailData; callers only reach it after detail has loaded.
     */
    private void executeCreateShortcutDirectly() {
        String gameName = firstNonEmpty(detailData.optString("name"), "未命名游戏");
        String coverUrl = firstNonEmpty(detailData.optString("image"), detailData.optString("banner"));

        // The shortcut starts play directly, with both ids and direct entry mode.
        android.content.Intent targetIntent = new android.content.Intent(this, LxPlayActivity.class);
        targetIntent.setAction(android.content.Intent.ACTION_VIEW);
        targetIntent.putExtra("extra_game_id", gameId);
        targetIntent.putExtra("extra_play_game_id", playGameId);
        targetIntent.putExtra("extra_entry_mode", LxNativePlayActivity.ENTRY_MODE_DIRECT);
        // NEW_TASK is needed when starting from the launcher, and CLEAR_TOP reuses an existing
        // play screen.
        targetIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);

        android.graphics.drawable.Icon shortcutIcon = null;

        // The cover already shown is reused when it is a BitmapDrawable; otherwise the url is
        // loaded.
        Bitmap coverBitmap = getCoverBitmapFromImageView();

        if (coverBitmap == null && !TextUtils.isEmpty(coverUrl)) {
            coverBitmap = loadCoverBitmap(coverUrl);
        }

        if (coverBitmap != null) {
            try {
                int width = coverBitmap.getWidth();
                int height = coverBitmap.getHeight();

                // Scales so the shorter side is 144 px, e.g. a 600 x 300 cover gives scale 0.48
                // and becomes 288 x 144.
                int targetSize = 144;

                float scale;
                if (width >= height) {
                    scale = (float) targetSize / height;
                } else {
                    scale = (float) targetSize / width;
                }

                int newWidth = Math.round(width * scale);
                int newHeight = Math.round(height * scale);

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(coverBitmap, newWidth, newHeight, true);
                shortcutIcon = android.graphics.drawable.Icon.createWithBitmap(scaledBitmap);
            } catch (Exception e) {
            }
        }

        // Any failure falls back to the launcher icon.
        if (shortcutIcon == null) {
            shortcutIcon = android.graphics.drawable.Icon.createWithResource(this, R.mipmap.ic_launcher);
        }

        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        if (shortcutManager != null) {
            // The id is tied to the game, so pinning the same game again reuses the id.
            ShortcutInfo shortcut = new ShortcutInfo.Builder(this, "game_shortcut_" + gameId)
                    .setShortLabel(gameName)
                    .setIcon(shortcutIcon)
                    .setIntent(targetIntent)
                    .build();
            // The system shows its own confirmation; the toast only says that a request was made.
            shortcutManager.requestPinShortcut(shortcut, null);
            LxUi.toast(this, "已尝试生成桌面图标");
        }
    }

    /**
     * Drawable types other than BitmapDrawable, or any error, give null.
     */
    private Bitmap getCoverBitmapFromImageView() {
        try {
            android.graphics.drawable.Drawable drawable = binding.coverImage.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private Bitmap loadCoverBitmap(String url) {
        final FutureTarget<Bitmap> target = Glide.with(this)
                .asBitmap()
                .load(url)
                .submit(144, 144);
        try {
            // Glide does not allow a blocking get on the main thread, so a worker waits instead.
            FutureTask<Bitmap> task = new FutureTask<>(() -> target.get());
            new Thread(task).start();
            // The main thread waits at most 500 ms; a slower or failed load gives null and the
            // fallback icon.
            return task.get(500, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // Cancelling stops the Glide request when the wait fails.
            target.cancel(true);
            return null;
        }
    }

    /**
     * On devices whose manufacturer matches the checked name, a vendor permission editor is tried
     * first; otherwise, or if that fails, app details settings open, and a toast remains when
     * neither works.
     */
    private void goToShortcutPermissionSetting(Context context) {
        String packageName = context.getPackageName();
        if (Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("xiaomi")) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.putExtra("extra_pkgname", packageName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                try {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.putExtra("extra_pkgname", packageName);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                } catch (Exception ignore) {
                }
            }
        }
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LxUi.toast(context, "请前往手机设置开启「桌面快捷方式」权限");
        }
    }

    /**
     * Allowed from 23:00 to 02:00 inclusive: 23:30 is 1410 >= 1380, 02:00 is 120 <= 120, 02:01 is
     * 121 and rejected.
     */
    private boolean isAllowedTime() {
        Calendar calendar = Calendar.getInstance();
        int currentMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        return currentMinutes >= 1380 || currentMinutes <= 120;
    }

    /**
     * Accepts a real boolean or the text 1 or true in any case; e.g. Integer 1 gives "1" and true,
     * while null becomes "null" and false.
     */
    private boolean parseFlag(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        String raw = String.valueOf(value);
        return "1".equals(raw) || "true".equalsIgnoreCase(raw);
    }

    /**
     * Empty or unparsable numbers are treated as zero.
     */
    private double safeDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0d;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException ignored) {
            return 0d;
        }
    }

    /**
     * Whole values lose their decimals, e.g. 3.0 gives "3"; others get two decimals with a dot,
     * e.g. 3.333 gives "3.33", whatever the device locale.
     */
    private String formatMoney(double value) {
        if (Math.floor(value) == value) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * 关闭蒙层
     */
    private void closeMasking() {
        // The overlay hides at once; only with the checkbox ticked is the per-game setting saved,
        // and the result is ignored.
        binding.maskingOverlay.setVisibility(View.GONE);
        if (maskingNoRemind) {
            org.json.JSONObject control = new org.json.JSONObject();
            try {
                control.put("game_details_masking", 1);
            } catch (org.json.JSONException ignored) {
            }
            LxApiService.getInstance().saveControl(this, gameId, control, new LxResultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                }

                @Override
                public void onFailure(String message) {
                }
            });
        }
    }

    /**
     * 全游戏不提醒
     */
    private void handleGlobalNoRemind() {
        // Hides the overlay and saves the setting for all games; the toast only appears when the
        // response code is 200.
        binding.maskingOverlay.setVisibility(View.GONE);
        LxApiService.getInstance().saveGamesDetailsNoMasking(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code", 0) == 200) {
                    LxUi.toast(LxGameDetailActivity.this, "已设置全游戏不提醒");
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 检查是否显示蒙层
     */
    private void checkMaskingPopup() {
        // A 200 code from the global check keeps the overlay hidden; any other code or a failure
        // goes on to the per-game check.
        LxApiService.getInstance().getGamesDetailsMasking(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code", 0) == 200) {
                    return;
                }
                checkSingleGameMasking();
            }

            @Override
            public void onFailure(String message) {
                checkSingleGameMasking();
            }
        });
    }

    /**
     * 检查单个游戏是否不提醒
     */
    private void checkSingleGameMasking() {
        // The overlay appears unless this game's setting is 1 or true; a failed lookup also shows
        // it.
        LxApiService.getInstance().getControl(this, gameId, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject settings) {
                Object val = settings.opt("game_details_masking");
                if ("1".equals(String.valueOf(val)) || Boolean.TRUE.equals(val)) {
                } else {
                    showMaskingPopup();
                }
            }

            @Override
            public void onFailure(String message) {
                showMaskingPopup();
            }
        });
    }

    /**
     * 加载蒙层配置
     */
    private void loadMaskingConfig() {
        // Replaces the overlay text only when the config has a non-empty value.
        LxApiService.getInstance().getConfig(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                String text = data.optString("maskingAddDesktopText");
                if (!TextUtils.isEmpty(text)) {
                    maskingText = text;
                    binding.maskingDesc.setText(maskingText);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 显示蒙层
     */
    private void showMaskingPopup() {
        // The checkbox is redrawn from the current flag each time the overlay appears.
        binding.maskingOverlay.setVisibility(View.VISIBLE);
        updateMaskingCheckBoxStyle();
    }

    /**
     * Returns the first value that is not null, empty or the text null in any case, so JSON nulls
     * read as missing; "" when all are.
     */
    private String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Holds the views of either package layout so the rest of the code can treat both dialogs
     * alike; newcomerUi tells which one was inflated.
     */
    private static final class PackageDialogViews {
        final View root;
        final TextView packageTitleText;
        final TextView packageSubtitleText;
        final TextView packageCountdownTime;
        final LinearLayout packageContainer;
        final TextView packageDescText;
        final LinearLayout paymentWxRow;
        final LinearLayout paymentAliRow;
        final ImageView paymentWxIcon;
        final ImageView paymentAliIcon;
        final ImageView paymentWxDot;
        final ImageView paymentAliDot;
        final TextView packageActionButton;
        final TextView moreDiscountText;
        final View packageCloseButton;
        final TextView bannerTitle;
        final TextView packageAmountValue;
        /**
         * True for the newcomer gift layout; it selects the pay row backgrounds.
         */
        final boolean newcomerUi;

        private PackageDialogViews(
                View root,
                TextView packageTitleText,
                TextView packageSubtitleText,
                TextView packageCountdownTime,
                LinearLayout packageContainer,
                TextView packageDescText,
                LinearLayout paymentWxRow,
                LinearLayout paymentAliRow,
                ImageView paymentWxIcon,
                ImageView paymentAliIcon,
                ImageView paymentWxDot,
                ImageView paymentAliDot,
                TextView packageActionButton,
                TextView moreDiscountText,
                View packageCloseButton,
                TextView bannerTitle,
                TextView packageAmountValue,
                boolean newcomerUi
        ) {
            this.root = root;
            this.packageTitleText = packageTitleText;
            this.packageSubtitleText = packageSubtitleText;
            this.packageCountdownTime = packageCountdownTime;
            this.packageContainer = packageContainer;
            this.packageDescText = packageDescText;
            this.paymentWxRow = paymentWxRow;
            this.paymentAliRow = paymentAliRow;
            this.paymentWxIcon = paymentWxIcon;
            this.paymentAliIcon = paymentAliIcon;
            this.paymentWxDot = paymentWxDot;
            this.paymentAliDot = paymentAliDot;
            this.packageActionButton = packageActionButton;
            this.moreDiscountText = moreDiscountText;
            this.packageCloseButton = packageCloseButton;
            this.bannerTitle = bannerTitle;
            this.packageAmountValue = packageAmountValue;
            this.newcomerUi = newcomerUi;
        }

        /**
         * The newcomer layout supplies a countdown but no subtitle and the other layout the
         * reverse, so the missing one is passed as null.
         */
        static PackageDialogViews inflate(LayoutInflater inflater, String actionType) {
            boolean newcomer = ACTION_NEWCOMER.equals(actionType);
            int layoutId = newcomer
                    ? R.layout.dialog_lx_game_detail_new_user_gift_package
                    : R.layout.dialog_lx_game_detail_exclusive_play_card;
            // Inflated without a parent because the view becomes a Dialog's content.
            View root = inflater.inflate(layoutId, null, false);
            return new PackageDialogViews(
                    root,
                    root.findViewById(R.id.packageTitleText),
                    newcomer ? null : root.findViewById(R.id.packageSubtitleText),
                    newcomer ? root.findViewById(R.id.packageCountdownTime) : null,
                    root.findViewById(R.id.packageContainer),
                    root.findViewById(R.id.packageDescText),
                    root.findViewById(R.id.paymentWxRow),
                    root.findViewById(R.id.paymentAliRow),
                    root.findViewById(R.id.paymentWxIcon),
                    root.findViewById(R.id.paymentAliIcon),
                    root.findViewById(R.id.paymentWxDot),
                    root.findViewById(R.id.paymentAliDot),
                    root.findViewById(R.id.packageActionButton),
                    root.findViewById(R.id.moreDiscountText),
                    root.findViewById(R.id.packageCloseButton),
                    root.findViewById(R.id.bannerTitle),
                    root.findViewById(R.id.packageAmountValue),
                    newcomer
            );
        }
    }
}
