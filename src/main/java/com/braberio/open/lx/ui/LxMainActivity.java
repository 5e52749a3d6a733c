/*
 * Hosts the four-tab main screen. A bottom bar switches between tagged page fragments, which are
 * added once and then shown or hidden. Inset listeners pad the root view and the bottom bar from
 * stored base values. Each resume sends a throttled silent version report and runs the update
 * check. When no upgrade comes back or the check fails, the config is fetched, at most once per
 * instance, for a platform notice; after the notice closes, or when it has no text, home adverts
 * are shown one dialog at a time. A pending forced upgrade blocks back navigation and reappears
 * after each dismissal.
 */
package com.braberio.open.lx.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.braberio.open.BuildConfig;
import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxMainBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.ui.fragment.LxGamesPageFragment;
import com.braberio.open.lx.ui.fragment.LxGoodsPageFragment;
import com.braberio.open.lx.ui.fragment.LxIndexPageFragment;
import com.braberio.open.lx.ui.fragment.LxMyPageFragment;
import com.braberio.watermelon.core.model.game.AppUpgrade;
import com.braberio.watermelon.main.ui.dialog.AppUpdateDialog;

/**
 * 主壳：底栏 + 切页。
 */
public final class LxMainActivity extends AppCompatActivity {

    /**
     * Debug-only intent extra; when true, the update check shows a built-in forced upgrade instead
     * of asking the server.
     */
    public static final String EXTRA_FORCE_UPDATE_TEST = "lx_force_update_test";
    /**
     * Intent extra with the tab index to open (0 home, 1 games, 2 goods, 3 mine). It is read in
     * onCreate when there is no saved state, and on every onNewIntent.
     */
    public static final String EXTRA_INITIAL_TAB = "lx_initial_tab";
    /**
     * Debug-only intent actions that replace the server update check with a built-in optional or
     * forced upgrade dialog.
     */
    public static final String ACTION_OPTIONAL_UPDATE_TEST = "com.normebex.action.OPTIONAL_UPDATE_TEST";
    public static final String ACTION_FORCE_UPDATE_TEST = "com.normebex.action.FORCE_UPDATE_TEST";

    /**
     * Saved-state key for currentTab, so recreation reopens the same tab.
     */
    private static final String KEY_TAB = "lx_current_tab";
    /**
     * Fragment manager tags for the four pages; selectTab looks pages up by these tags to reuse
     * them instead of stacking new instances.
     */
    private static final String TAG_INDEX = "pages/index/index";
    private static final String TAG_GAMES = "pages/games/games";
    private static final String TAG_GOODS = "pages/goods/goods";
    private static final String TAG_MY = "pages/my/my";

    /**
     * Version string sent by the silent version report.
     */
    private static final String CURRENT_VERSION = "3.0.10";
    /** 前后台切换时版本上报的最小间隔 */
    private static final long USER_VERSION_REPORT_MIN_INTERVAL_MS = 30 * 60 * 1000L;
    /** 更新弹窗延迟展示时间 */
    private static final long APP_UPDATE_DIALOG_SHOW_DELAY_MS = 400L;

    /**
     * Set in onCreate; delayed callbacks still check it for null and fall back to the decor view.
     */
    private ActivityLxMainBinding binding;
    /**
     * Starts at 0, so the first selectTab(0) only proceeds because no fragment with the home tag
     * exists yet.
     */
    private int currentTab;
    /**
     * Whether the root leaves the status bar inset out of its top padding; both the inset listener
     * and applyTabWindowMode read it.
     */
    private boolean immersiveHeader;

    /**
     * Bottom bar padding and layout height as inflated. The inset listener adds the bottom inset
     * to these base values on every pass, so repeated passes never accumulate.
     */
    private int bottomBarPaddingLeft;
    private int bottomBarPaddingTop;
    private int bottomBarPaddingRight;
    private int bottomBarPaddingBottom;
    private int bottomBarBaseHeight;
    /**
     * Root padding as inflated; each inset pass reapplies it unchanged except at the top.
     */
    private int rootPaddingLeft;
    private int rootPaddingRight;
    private int rootPaddingBottom;
    /**
     * Top system bar inset from the latest inset pass, so applyTabWindowMode can set padding at
     * once without waiting for a new pass.
     */
    private int lastStatusBarInset;
    /** root 的初始 paddingTop；非沉浸时在此基础上加状态栏高度 */
    private int rootBasePaddingTop;
    /**
     * Wall-clock time of the last report attempt; it starts at 0, so the first resume reports.
     */
    private long lastUserVersionReportWallClockMs;
    /**
     * Non-null only while a forced upgrade is pending; it blocks back navigation and makes the
     * update dialog reappear after dismissal.
     */
    private AppUpgrade pendingMandatoryUpgrade;
    /**
     * Prevents stacked update dialogs; it is true from scheduling until the dialog callback, or a
     * finishing check, clears it.
     */
    private boolean appUpdateDialogShowing;
    /**
     * Limits the config fetch and notice to once per activity instance, however many resumes
     * occur.
     */
    private boolean platformNoticeDialogShown;
    /** 待展示的广告列表 */
    private java.util.List<org.json.JSONObject> pendingAdvertList;
    /** 当前播放到第几个广告 */
    private int currentAdvertIndex;

    /**
     * Registers the back callback, then records the as-inflated paddings before applySystemBars
     * installs the listeners that rebuild from them. The starting tab comes from saved state
     * first, then the intent extra, and defaults to 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swallows back presses while a forced upgrade is pending. Otherwise it disables itself
        // and re-dispatches so the next handler or the default finish runs, then re-enables itself
        // for later presses.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (pendingMandatoryUpgrade != null) {
                    return;
                }
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        });
        binding = ActivityLxMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bottomBarPaddingLeft = binding.bottomBar.getPaddingLeft();
        bottomBarPaddingTop = binding.bottomBar.getPaddingTop();
        bottomBarPaddingRight = binding.bottomBar.getPaddingRight();
        bottomBarPaddingBottom = binding.bottomBar.getPaddingBottom();
        bottomBarBaseHeight = binding.bottomBar.getLayoutParams().height;
        rootPaddingLeft = binding.getRoot().getPaddingLeft();
        rootPaddingRight = binding.getRoot().getPaddingRight();
        rootPaddingBottom = binding.getRoot().getPaddingBottom();
        rootBasePaddingTop = binding.getRoot().getPaddingTop();

        applySystemBars();
        // Draws every tab unselected first; selectTab then redraws with the chosen tab
        // highlighted.
        bindTabIcons(false);
        bindClicks();

        int initialTab = savedInstanceState != null
                ? savedInstanceState.getInt(KEY_TAB, 0)
                : getIntent().getIntExtra(EXTRA_INITIAL_TAB, 0);
        selectTab(initialTab);
    }

    /**
     * Runs on every return to the foreground; the version report throttles itself, but the update
     * check runs each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reportUserVersionIfDue();
        checkAppUpdateSilently();
    }

    /**
     * 按最小间隔上报当前版本。失败忽略、不弹窗。
     */
    private void reportUserVersionIfDue() {
        long now = System.currentTimeMillis();
        // Example: a resume 10 minutes after the last report gives 600000 ms, below the 1800000 ms
        // interval, so it returns; at 31 minutes it reports.
        if (now - lastUserVersionReportWallClockMs < USER_VERSION_REPORT_MIN_INTERVAL_MS) {
            return;
        }
        // The timestamp is updated before the finishing check, so a skipped report still starts a
        // new interval.
        lastUserVersionReportWallClockMs = now;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        reportUserVersionSilently();
    }

    private void reportUserVersionSilently() {
        // Fire-and-forget: both results are dropped, so a failed report is only retried after the
        // next interval.
        LxApiService.getInstance().reportUserVersion(this, CURRENT_VERSION, new LxResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // ignore
            }

            @Override
            public void onFailure(String message) {
                // ignore
            }
        });
    }

    /**
     * 拉取配置，indePopupText 非空时展示平台公告，公告关闭后检查首页广告；为空则直接检查首页广告。
     */
    private void checkPlatformNotice() {
        if (platformNoticeDialogShown) {
            return;
        }
        // The flag is set before the finishing check and before the request returns, so later
        // resumes do not retry a failed config fetch.
        platformNoticeDialogShown = true;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        LxApiService.getInstance().getConfig(this, new LxResultCallback<org.json.JSONObject>() {
            @Override
            public void onSuccess(org.json.JSONObject data) {
                // The activity may have finished while the request ran, so all UI work is skipped
                // in that case.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                try {
                    String indePopupText = data.optString("indePopupText", "");
                    // Missing or empty notice text skips the dialog but still moves on to the
                    // advert check.
                    if (indePopupText.isEmpty()) {
                        com.orhanobut.logger.Logger.i("LxMainActivity: indePopupText empty, skip notice, check advert");
                        checkHomeAdvert();
                        return;
                    }
                    String indePopupTitle = data.optString("indePopupTitle", "");
                    // Falls back to a fixed default title when the config gives none.
                    if (indePopupTitle.isEmpty()) {
                        indePopupTitle = "平台公告";
                    }
                    final String title = indePopupTitle;
                    final String body = indePopupText;
                    // Posting on a view runs the dialog on the main thread after a 600 ms delay;
                    // the finishing check is repeated inside because the activity can end during
                    // the wait.
                    View d = binding != null ? binding.getRoot() : getWindow().getDecorView();
                    com.orhanobut.logger.Logger.i("LxMainActivity: showing platform notice, title=" + title);
                    d.postDelayed(() -> {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        com.braberio.watermelon.main.ui.dialog.PlatformNoticeDialog.show(
                                LxMainActivity.this, title, body, () -> {
                                    checkHomeAdvert();
                                    return kotlin.Unit.INSTANCE;
                                });
                    }, 600L);
                } catch (Exception e) {
                    com.orhanobut.logger.Logger.e("LxMainActivity: checkPlatformNotice error: "
                            + e.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                // When the config fetch fails, neither the notice nor the adverts are shown.
                com.orhanobut.logger.Logger.e("LxMainActivity: getConfig failed: " + message);
            }
        });
    }

    /**
     * 拉取首页广告列表，过滤无效项后逐条显示。
     * <p>
     * 多广告串行：展示第一个 → 关闭后展示第二个 → ... → 最后一个。
     */
    private void checkHomeAdvert() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        LxApiService.getInstance().getHomeAdvertList(this, new LxResultCallback<org.json.JSONArray>() {
            @Override
            public void onSuccess(org.json.JSONArray data) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // A null or empty list ends the chain with nothing shown.
                if (data == null || data.length() == 0) {
                    com.orhanobut.logger.Logger.i("LxMainActivity: home advert list empty, skip");
                    return;
                }
                // 收集有效广告（image 非空才有用）
                java.util.List<org.json.JSONObject> valid = new java.util.ArrayList<>();
                // Entries that are not objects or that lack an image are dropped. Example: three
                // items where the second has an empty image give a queue of two.
                for (int i = 0; i < data.length(); i++) {
                    try {
                        org.json.JSONObject item = data.getJSONObject(i);
                        String img = item.optString("image", "");
                        if (!TextUtils.isEmpty(img)) {
                            valid.add(item);
                        }
                    } catch (Exception ignore) {
                    }
                }
                if (valid.isEmpty()) {
                    com.orhanobut.logger.Logger.i("LxMainActivity: no valid advert, skip");
                    return;
                }
                // Replaces any earlier queue and restarts at index 0 before showing the first
                // advert.
                pendingAdvertList = valid;
                currentAdvertIndex = 0;
                showNextAdvert();
            }

            @Override
            public void onFailure(String message) {
                com.orhanobut.logger.Logger.e("LxMainActivity: getHomeAdvertList failed: " + message);
            }
        });
    }

    /** 依次展示广告列表中的下一个，全部展示完毕后清理队列 */
    private void showNextAdvert() {
        // Every exit path clears the queue, so a later checkHomeAdvert starts fresh.
        if (isFinishing() || isDestroyed()) {
            clearAdvertQueue();
            return;
        }
        // Reaching the end of the list ends the chain; the click and close callbacks call back
        // here after each dialog.
        if (pendingAdvertList == null || currentAdvertIndex >= pendingAdvertList.size()) {
            clearAdvertQueue();
            return;
        }
        try {
            org.json.JSONObject item = pendingAdvertList.get(currentAdvertIndex);
            String imageUrl = item.optString("image", "");
            String url = item.optString("url", "");
            String param = item.optString("param", "");
            // The index is captured and the counter advanced before posting, so a callback
            // re-entering here picks the next item even though the dialog appears later.
            int index = currentAdvertIndex;
            int total = pendingAdvertList.size();
            currentAdvertIndex++;
            com.orhanobut.logger.Logger.i("LxMainActivity: showing advert "
                    + (index + 1) + "/" + total + ", url=" + url + ", param=" + param);
            View d = binding != null ? binding.getRoot() : getWindow().getDecorView();
            // The first advert waits the same 400 ms as the update dialog, later ones 200 ms. With
            // two adverts, the first shows 400 ms after posting, and the second 200 ms after the
            // first is clicked or closed.
            d.postDelayed(() -> {
                if (isFinishing() || isDestroyed()) {
                    clearAdvertQueue();
                    return;
                }
                com.braberio.watermelon.main.ui.dialog.HomeAdvertDialog.show(
                        LxMainActivity.this,
                        imageUrl,
                        null,
                        () -> { // 点击 → 跳转 + 继续下一个
                            handleAdvertClick(url, param);
                            showNextAdvert();
                            return kotlin.Unit.INSTANCE;
                        },
                        () -> { // 关闭 → 继续下一个
                            showNextAdvert();
                            return kotlin.Unit.INSTANCE;
                        }
                );
            }, index == 0 ? APP_UPDATE_DIALOG_SHOW_DELAY_MS : 200L);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e("LxMainActivity: showNextAdvert error: " + e.getMessage());
            clearAdvertQueue();
        }
    }

    private void clearAdvertQueue() {
        pendingAdvertList = null;
        currentAdvertIndex = 0;
    }

    /** 广告点击跳转，根据 url 字段区分类型 */
    private void handleAdvertClick(String url, String param) {
        // Known keywords map to in-app screens, and anything else is treated as a web URL or
        // route; an empty url makes the click do nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        com.orhanobut.logger.Logger.i(
                "LxMainActivity: handleAdvertClick url=" + url + ", param=" + param);
		switch (url) {
            case "recharge":
                handleRechargeAdvert(param);
                break;
            case "work":
                LxNavigator.openFeedback(this);
                break;
            case "goods":
                // Opens the main screen on tab 2, the goods page.
                LxNavigator.openMainTab(this, 2);
                break;
            case "missionCenter":
                LxNavigator.openMissionCenter(this);
                break;
            default:
                handleOtherAdvertUrl(url, param);
                break;
        }
    }

    /** url=recharge：从 param 中解析 type 与 from */
    private void handleRechargeAdvert(String param) {
        // With no param, the recharge screen opens with type 0.
        if (TextUtils.isEmpty(param)) {
            LxNavigator.openRecharge(this, 0);
            return;
        }
        // Example: param type=1&from=home gives vipType 1 and from home. Any type other than
        // exactly 1, including a missing one, gives 0.
        String typeStr = parseAdvertQueryParam(param, "type");
        int vipType = "1".equals(typeStr) ? 1 : 0;
        String from = parseAdvertQueryParam(param, "from");
        LxNavigator.openRecharge(this, vipType, TextUtils.isEmpty(from) ? "" : from);
    }

    /** 非内置类型：按 URL 拼接 param 后，http(s) 交给系统打开，其余按 uni 路由打开 */
    private void handleOtherAdvertUrl(String url, String param) {
        String open = url;
        if (!TextUtils.isEmpty(param)) {
            // Appends param as a query, using & when the url already has one. Example: url
            // /pages/a?x=1 with param y=2 gives /pages/a?x=1&y=2.
            open += (open.contains("?") ? "&" : "?") + param;
        }
        // Web URLs go to an external handler with NEW_TASK; a missing handler or bad URI is only
        // logged.
        if (open.startsWith("http://") || open.startsWith("https://")) {
            try {
                android.content.Intent browser = new android.content.Intent(
                        android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse(open));
                browser.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(browser);
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e("LxMainActivity: open advert url failed: "
                        + e.getMessage());
            }
            return;
        }
        // Anything that is not an http or https URL is passed to the navigator as a route.
        LxNavigator.openUniRoute(this, open);
    }

    /**
     * Scans &-separated key=value pairs and returns the value of the first pair whose key matches
     * exactly, or empty. Splitting only on the first = keeps later = signs inside the value, and
     * pairs without = are skipped. Values are not URL-decoded. Example: a=1&b=x=y with key b
     * returns x=y.
     */
    private static String parseAdvertQueryParam(String query, String key) {
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(key)) {
            return "";
        }
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && key.equals(kv[0])) {
                return kv[1];
            }
        }
        return "";
    }

    /**
     * 检测安卓强制更新。DEBUG 下 action 或 extra 可调试强/可选弹窗。
     */
    private void checkAppUpdateSilently() {
        // In debug builds only, the test action or extra replace the server check. The optional
        // test is checked first, so it wins when both apply.
        boolean forceUpdateTest = BuildConfig.DEBUG
                && getIntent() != null
                && (getIntent().getBooleanExtra(EXTRA_FORCE_UPDATE_TEST, false)
                || ACTION_FORCE_UPDATE_TEST.equals(getIntent().getAction()));
        boolean optionalUpdateTest = BuildConfig.DEBUG
                && getIntent() != null
                && ACTION_OPTIONAL_UPDATE_TEST.equals(getIntent().getAction());
        if (optionalUpdateTest) {
            // Built-in sample with force flag 0, so the dialog can be dismissed and back stays
            // enabled.
            AppUpgrade optional = new AppUpgrade(
                    "android",
                    "3.0.05",
                    "https://downloads.example/app/3004.apk",
                    "1. 优化云游戏启动速度<br>2. 提升画面流畅度与稳定性<br>3. 修复部分已知问题",
                    0);
            showMandatoryUpdate(optional);
            return;
        }
        if (forceUpdateTest) {
            // Built-in sample with force flag 1, which makes showMandatoryUpdate keep it pending
            // and re-show it.
            AppUpgrade forced = new AppUpgrade(
                    "android",
                    "3.0.04",
                    "https://downloads.example/app/3004.apk",
                    "1. 更新游戏控制台<br>2. 优化游戏按键灵敏度<br>3. 优化游戏卡顿体验<br>4. 支持自定义画质参数<br>5. 修复开枪时无法滑动视角的问题",
                    1);
            showMandatoryUpdate(forced);
            return;
        }
        // Local build code passed to the server-side update check.
        int localBuildCode = forceUpdateTest ? 0 : 3013;
        LxApiService.getInstance().checkAppUpdate(this, localBuildCode, new LxResultCallback<AppUpgrade>() {
            @Override
            public void onSuccess(AppUpgrade upgrade) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // No upgrade clears any pending forced upgrade and moves on to the notice; a
                // failure also moves on, without clearing.
                if (upgrade == null) {
                    pendingMandatoryUpgrade = null;
                    checkPlatformNotice();
                    return;
                }
                // When an upgrade is found, the notice and advert chain is not started from here.
                showMandatoryUpdate(upgrade);
            }

            @Override
            public void onFailure(String message) {
                checkPlatformNotice();
            }
        });
    }

    private void showMandatoryUpdate(AppUpgrade upgrade) {
        // The pending field is refreshed even while a dialog is already up, so a later optional
        // result releases the back lock.
        pendingMandatoryUpgrade = upgrade.getForceUpdate() == 1 ? upgrade : null;
        // Only one update dialog at a time; the flag is cleared on dismissal or when the delayed
        // post finds the activity finishing.
        if (appUpdateDialogShowing || isFinishing() || isDestroyed()) {
            return;
        }
        appUpdateDialogShowing = true;
        View d = binding != null ? binding.getRoot() : getWindow().getDecorView();
        d.postDelayed(() -> {
            if (isFinishing() || isDestroyed()) {
                appUpdateDialogShowing = false;
                return;
            }
            // On dismissal, a forced upgrade that is still pending is shown again 120 ms later;
            // optional upgrades just close.
            AppUpdateDialog.show(LxMainActivity.this, upgrade, () -> {
                appUpdateDialogShowing = false;
                if (upgrade.getForceUpdate() == 1 && pendingMandatoryUpgrade != null
                        && !isFinishing() && !isDestroyed()) {
                    d.postDelayed(() -> showMandatoryUpdate(pendingMandatoryUpgrade), 120L);
                }
                return kotlin.Unit.INSTANCE;
            });
        }, APP_UPDATE_DIALOG_SHOW_DELAY_MS);
    }

    /**
     * Also blocks the older back path while a forced upgrade is pending.
     */
    @Override
    public void onBackPressed() {
        if (pendingMandatoryUpgrade != null) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Stores the new intent so the debug checks in the following onResume see its action and
     * extras, then switches tabs; a missing tab extra selects tab 0.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent == null) {
            return;
        }
        int initialTab = intent.getIntExtra(EXTRA_INITIAL_TAB, 0);
        selectTab(initialTab);
    }

    /**
     * Makes the window draw edge to edge, into display cutouts on API 28+, with transparent bars
     * and contrast scrims off on API 29+. Two inset listeners then rebuild padding from the stored
     * base values.
     */
    private void applySystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setStatusBarContrastEnforced(false);
            getWindow().setNavigationBarContrastEnforced(false);
        }
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        getWindow().setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        final WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(
                getWindow(), binding.getRoot());
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        insetsController.show(WindowInsetsCompat.Type.navigationBars());
        insetsController.setAppearanceLightStatusBars(false);
        insetsController.setAppearanceLightNavigationBars(false);

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Stored for applyTabWindowMode, which reapplies padding when the tab changes.
            lastStatusBarInset = bars.top;
            // Example: a base top of 0 and a 24 px status bar give a top padding of 24, unless
            // immersiveHeader is set.
            int topPad = rootBasePaddingTop + (immersiveHeader ? 0 : bars.top);
            v.setPadding(rootPaddingLeft, topPad, rootPaddingRight, rootPaddingBottom);
            return insets;
        });
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomBar, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            int bottom = bars.bottom;
            v.setPadding(bottomBarPaddingLeft, bottomBarPaddingTop, bottomBarPaddingRight,
                    bottomBarPaddingBottom + bottom);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            // A fixed height grows by the bottom inset: a 56 px base with a 48 px navigation bar
            // gives 104 px and 48 px of extra bottom padding. A non-positive base (match or wrap)
            // becomes WRAP_CONTENT.
            int nav = bottomBarBaseHeight > 0 ? bottomBarBaseHeight + bottom : ViewGroup.LayoutParams.WRAP_CONTENT;
            // Calls setLayoutParams only on a real change, avoiding a layout request on every
            // inset pass.
            if (lp.height != nav) {
                lp.height = nav;
                v.setLayoutParams(lp);
            }
            return insets;
        });
    }

    private void bindClicks() {
        // These indices match fragmentTag, findOrCreateFragment and EXTRA_INITIAL_TAB.
        binding.tabHome.setOnClickListener(v -> selectTab(0));
        binding.tabGames.setOnClickListener(v -> selectTab(1));
        binding.tabGoods.setOnClickListener(v -> selectTab(2));
        binding.tabMine.setOnClickListener(v -> selectTab(3));
    }

    /**
     * Public entry for switching tabs, with the same rules as a bottom bar tap.
     */
    public void openTab(int index) {
        selectTab(index);
    }

    private void selectTab(int index) {
        final Fragment existing = getSupportFragmentManager().findFragmentByTag(fragmentTag(index));
        // Returns early only if the tab is already current and its fragment is attached and
        // visible. Otherwise every other tagged page is hidden, and the target is added under its
        // tag the first time or shown afterwards, so pages keep their state. An index outside 0 to
        // 3 uses the home tag and fragment, but currentTab keeps the raw index, so no tab is
        // highlighted.
        if (currentTab == index && existing != null && !existing.isHidden()) {
            return;
        }
        currentTab = index;
        applyTabWindowMode(index);
        Fragment target = findOrCreateFragment(index);
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < 4; i++) {
            Fragment f = getSupportFragmentManager().findFragmentByTag(fragmentTag(i));
            if (f != null && f != target) {
                tx.hide(f);
            }
        }
        if (!target.isAdded()) {
            tx.add(binding.mainContainer.getId(), target, fragmentTag(index));
        } else {
            tx.show(target);
        }
        tx.commit();
        bindTabIcons(true);
    }

    /**
     * 按 Tab 设置系统栏字色与根布局背景；根布局顶部留出状态栏高度。
     */
    private void applyTabWindowMode(int tab) {
        immersiveHeader = false;
        // Tabs 0 to 2 request light-appearance bars, meaning dark icons; tab 3 and any other index
        // get light icons.
        boolean darkTab = tab == 0 || tab == 1 || tab == 2;
        final WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(
                getWindow(), binding.getRoot());
        insetsController.show(WindowInsetsCompat.Type.statusBars());
        insetsController.show(WindowInsetsCompat.Type.navigationBars());
        insetsController.setAppearanceLightStatusBars(darkTab);
        insetsController.setAppearanceLightNavigationBars(darkTab);
        final int bgRes = tab == 0 ? R.color.lx_home_bg
                : tab == 1 ? R.color.lx_games_bg
                : tab == 2 ? R.color.lx_goods_page_top : R.color.lx_bg_root;
        binding.getRoot().setBackgroundColor(ContextCompat.getColor(this, bgRes));
        // Applies padding from the last known inset right away, then requests a fresh inset pass
        // so the listener recomputes with current values.
        int topPad = rootBasePaddingTop + (immersiveHeader ? 0 : lastStatusBarInset);
        binding.getRoot().setPadding(rootPaddingLeft, topPad, rootPaddingRight, rootPaddingBottom);
        ViewCompat.requestApplyInsets(binding.getRoot());
    }

    private Fragment findOrCreateFragment(int index) {
        // Reuses a fragment the fragment manager restored after recreation, matched by tag, so
        // pages are not duplicated.
        final Fragment existing = getSupportFragmentManager().findFragmentByTag(fragmentTag(index));
        if (existing != null) {
            return existing;
        }
        switch (index) {
            case 1:
                return new LxGamesPageFragment();
            case 2:
                return new LxGoodsPageFragment();
            case 3:
                return new LxMyPageFragment();
            case 0:
            default:
                return new LxIndexPageFragment();
        }
    }

    private String fragmentTag(int index) {
        switch (index) {
            case 1:
                return TAG_GAMES;
            case 2:
                return TAG_GOODS;
            case 3:
                return TAG_MY;
            case 0:
            default:
                return TAG_INDEX;
        }
    }

    private void bindTabIcons(boolean selectedState) {
        // With selectedState false every tab draws as inactive; with true only currentTab is
        // highlighted.
        applyTab(binding.tabHomeIcon, binding.tabHomeText,
                "tab-icons/home.png", "tab-icons/home-active.png", currentTab == 0 && selectedState);
        applyTab(binding.tabGamesIcon, binding.tabGamesText,
                "tab-icons/games.png", "tab-icons/games-active.png", currentTab == 1 && selectedState);
        applyTab(binding.tabGoodsIcon, binding.tabGoodsText,
                "tab-icons/store.png", "tab-icons/store-active.png", currentTab == 2 && selectedState);
        applyTab(binding.tabMineIcon, binding.tabMineText,
                "tab-icons/my.png", "tab-icons/my-active.png", currentTab == 3 && selectedState);
    }

    private void applyTab(ImageView icon, TextView text, String normal, String active, boolean selected) {
        // Loads the active or normal asset path through LxUi, and swaps the text color to match.
        LxUi.load(icon, LxUi.asset(selected ? active : normal));
        text.setTextColor(ContextCompat.getColor(this, selected ? R.color.lx_tab_text_selected : R.color.lx_tab_text_normal));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate, where it takes precedence over the intent extra.
        outState.putInt(KEY_TAB, currentTab);
        super.onSaveInstanceState(outState);
    }
}
