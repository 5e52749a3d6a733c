/*
 * Shows a logged-in user's time balances, a paged list of time records, or both, depending on the
 * PageMode a subclass returns. onCreate builds the visible sections and picks the starting tab,
 * and onResume reloads the summary and restarts the record list from page one each time the screen
 * comes back. Summary cards read seconds from the user info's "TimeAll" object. A card tap either
 * opens the log screen or switches the record tab in place. Records are fetched in pages filtered
 * by the selected tab's status, and a generation counter discards callbacks from superseded
 * requests.
 */
package com.braberio.open.lx.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxTimeRecordBinding;
import com.braberio.open.databinding.ItemLxTimeRecordCardBinding;
import com.braberio.open.databinding.ItemLxTimeSummaryCardBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses only choose the page mode and may override the initial time type; all loading and
 * rendering lives here.
 */
abstract class LxBaseTimeRecordActivity extends AppCompatActivity {
    /**
     * TOTAL shows only the summary, LOG only the record list, and LEGACY both, as decided by
     * showsSummarySection and showsRecordSection.
     */
    enum PageMode {
        TOTAL,
        LOG,
        LEGACY
    }

    /**
     * Number of records requested per page from getMyTimeList.
     */
    private static final int PAGE_SIZE = 5;

    private ActivityLxTimeRecordBinding binding;
    /**
     * True from the start of a record request until the callback of the latest generation arrives;
     * it blocks overlapping load-more calls and drives the spinner and button text.
     */
    private boolean loading;
    /**
     * Set only when a reset (page one) request fails; it switches the empty view to a tappable
     * retry message.
     */
    private boolean recordLoadFailed;
    /**
     * Incremented for every record request; a callback whose captured value no longer matches is
     * stale and is ignored.
     */
    private int requestGeneration;

    /**
     * Each entry holds the card title, a type code matching a tab status, an accent color in hex,
     * and the key read from "TimeAll"; list order is card order.
     */
    private final List<TimeSummaryItem> summaryItems = Arrays.asList(
        new TimeSummaryItem("高峰时长", "3", "#00D2FF", "globalTime"),
        new TimeSummaryItem("专属时长", "1", "#A29BFE", "GameTime"),
        new TimeSummaryItem("限时时长", "2", "#FF7675", "limitTime"),
        new TimeSummaryItem("包时时长", "4", "#FDCB6E", "Baoshi"),
        new TimeSummaryItem("福利时长", "5", "#55E6C1", "GiftTime")
    );

    /**
     * The status is sent as the record filter, and "" stands for all types; resolveInitialTab and
     * selectTab find tabs by this status.
     */
    private final List<TabItem> tabs = Arrays.asList(
        new TabItem("全部", ""),
        new TabItem("专属时长", "1"),
        new TabItem("限时时长", "2"),
        new TabItem("高峰时长", "3"),
        new TabItem("包时时长", "4"),
        new TabItem("福利时长", "5")
    );

    /**
     * Accumulates every page loaded since the last reset; it is cleared only when a reset request
     * completes, so old rows stay visible while page one reloads.
     */
    private final ArrayList<JSONObject> records = new ArrayList<>();

    private int currentTabIndex;
    /**
     * nextPage is what a load-more call requests, and totalPages comes from the response (at least
     * 1); nextPage greater than totalPages means everything is loaded.
     */
    private int nextPage = 1;
    private int totalPages = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here leaves binding unset, so nothing below may run for a logged-out user.
        if (!LxNavigator.ensureLoggedIn(this)) {
            finish();
            return;
        }
        binding = ActivityLxTimeRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applySystemBars();
        initToolbar();
        // The tab index must be known before renderTabs so the right chip is highlighted on first
        // draw.
        resolveInitialTab();
        applyPageMode();

        if (showsRecordSection()) {
            renderTabs();
            // Load-more appends the next page instead of resetting.
            binding.loadMoreButton.setOnClickListener(view -> fetchRecords(false));
            // The empty view retries only after a failed reset; otherwise a tap does nothing.
            binding.emptyView.setOnClickListener(view -> {
                if (recordLoadFailed) {
                    fetchRecords(true);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first data load happens here rather than in onCreate, so returning from another
        // screen always refreshes both sections.
        if (showsSummarySection()) {
            loadSummary();
        }
        if (showsRecordSection()) {
            fetchRecords(true);
        }
    }

    protected abstract PageMode resolvePageMode();

    /**
     * May return null when the extra is absent; resolveInitialTab treats null and empty the same.
     */
    protected String resolveInitialTimeType() {
        return getIntent() == null ? "" : getIntent().getStringExtra("extra_time_type");
    }

    private boolean showsSummarySection() {
        PageMode mode = resolvePageMode();
        return mode == PageMode.TOTAL || mode == PageMode.LEGACY;
    }

    private boolean showsRecordSection() {
        PageMode mode = resolvePageMode();
        return mode == PageMode.LOG || mode == PageMode.LEGACY;
    }

    private void initToolbar() {
        LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
        binding.backButton.setRotation(180f);
        binding.backButton.setColorFilter(Color.BLACK);
        binding.backButton.setOnClickListener(view -> finish());
        switch (resolvePageMode()) {
            case LOG:
                binding.pageTitle.setText("时长记录");
                break;
            case TOTAL:
            case LEGACY:
            default:
                binding.pageTitle.setText("我的资产");
                break;
        }
    }

    private void applySystemBars() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        // Opaque ARGB color used for both bars, paired with dark bar icons below.
        int pageSurface = 0xFFF6FCFF;
        getWindow().setStatusBarColor(pageSurface);
        getWindow().setNavigationBarColor(pageSurface);
        WindowInsetsControllerCompat insetsController =
            WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);
    }

    /**
     * Sets the starting visibility for each section; the error, empty and load-more views stay
     * hidden until a load reports back.
     */
    private void applyPageMode() {
        int summaryVisibility = showsSummarySection() ? View.VISIBLE : View.GONE;
        binding.summaryContainer.setVisibility(summaryVisibility);
        binding.summaryDescriptionTitle.setVisibility(summaryVisibility);
        binding.summaryDescriptionSection.setVisibility(summaryVisibility);
        binding.summaryErrorView.setVisibility(View.GONE);
        binding.summaryErrorView.setOnClickListener(view -> loadSummary());

        int recordVisibility = showsRecordSection() ? View.VISIBLE : View.GONE;
        binding.tabScrollView.setVisibility(recordVisibility);
        binding.listContainer.setVisibility(recordVisibility);
        binding.emptyView.setVisibility(View.GONE);
        binding.loadMoreButton.setVisibility(View.GONE);
    }

    /**
     * Maps the requested time type to a tab by status; for example "4" selects index 4 (包时时长),
     * while empty or unknown types fall back to index 0, the "all" tab.
     */
    private void resolveInitialTab() {
        String initialTimeType = resolveInitialTimeType();
        if (TextUtils.isEmpty(initialTimeType)) {
            currentTabIndex = 0;
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (initialTimeType.equals(tabs.get(i).status)) {
                currentTabIndex = i;
                return;
            }
        }
        currentTabIndex = 0;
    }

    /**
     * The error view is hidden before the request; success shows and rebuilds the cards, while
     * failure hides the cards and shows the error view, whose click calls this method again.
     */
    private void loadSummary() {
        binding.summaryErrorView.setVisibility(View.GONE);
        LxApiService.getInstance().getUserInfo(this, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                binding.summaryContainer.setVisibility(View.VISIBLE);
                binding.summaryErrorView.setVisibility(View.GONE);
                JSONObject timeAll = data.optJSONObject("TimeAll");
                renderSummary(timeAll);
            }

            @Override
            public void onFailure(String message) {
                binding.summaryContainer.setVisibility(View.GONE);
                binding.summaryErrorView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Rebuilds all cards on each call; a missing "TimeAll" object shows every balance as zero
     * seconds.
     */
    private void renderSummary(JSONObject timeAll) {
        binding.summaryContainer.removeAllViews();
        for (TimeSummaryItem item : summaryItems) {
            ItemLxTimeSummaryCardBinding card = ItemLxTimeSummaryCardBinding.inflate(getLayoutInflater(), binding.summaryContainer, false);
            int accent = Color.parseColor(item.colorValue);
            long seconds = timeAll == null ? 0L : timeAll.optLong(item.dataKey);
            Drawable background = card.summaryCardRoot.getBackground();
            if (background instanceof GradientDrawable) {
                // mutate keeps the stroke color change from leaking into other cards that share
                // the same background drawable state.
                GradientDrawable drawable = (GradientDrawable) background.mutate();
                drawable.setStroke(1, accent);
            }

            card.summaryNameText.setText(item.title);
            card.summaryNameText.setTextColor(accent);
            card.summaryValueText.setText(LxUi.formatClockDuration(seconds));
            card.summaryValueText.setTextColor(accent);
            card.summaryIconText.setText(iconFor(item.type));
            card.summaryIconText.setTextColor(accent);
            card.summaryIconText.setText("");
            card.summaryIconText.setBackgroundResource(iconBackgroundFor(item.type));
            // With no record section on this page, the tap opens the log screen filtered to this
            // type; otherwise it switches the local tab and reloads.
            card.summaryCardRoot.setOnClickListener(view -> {
                if (!showsRecordSection()) {
                    LxNavigator.openTimeLog(this, item.type);
                } else {
                    selectTab(item.type);
                }
            });
            binding.summaryContainer.addView(card.getRoot());
        }
    }

    /**
     * Glyph per type code; any unknown code gets "◉".
     */
    private String iconFor(String type) {
        switch (type) {
            case "1":
                return "◆";
            case "2":
                return "⌛";
            case "3":
                return "ϟ";
            case "4":
                return "∞";
            case "5":
                return "🎁";
            default:
                return "◉";
        }
    }

    /**
     * Orb drawable per type code, with a generic orb for unknown codes.
     */
    private int iconBackgroundFor(String type) {
        switch (type) {
            case "1":
                return R.drawable.lx_asset_exclusive_orb_v2;
            case "2":
                return R.drawable.lx_asset_limited_orb_v2;
            case "3":
                return R.drawable.lx_asset_high_peak_orb_v2;
            case "4":
                return R.drawable.lx_asset_package_orb_v2;
            case "5":
                return R.drawable.lx_asset_welfare_orb_v2;
            default:
                return R.drawable.lx_bg_asset_icon_orb;
        }
    }

    /**
     * Recreates every tab view so selection styling follows currentTabIndex; tapping the already
     * selected tab is ignored, any other tab changes the index, redraws and reloads from page one.
     */
    private void renderTabs() {
        binding.tabContainer.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TabItem item = tabs.get(i);
            TextView tab = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                LxUi.dp(this, 36)
            );
            params.setMarginEnd(LxUi.dp(this, 10));
            tab.setLayoutParams(params);
            tab.setGravity(Gravity.CENTER);
            tab.setMinWidth(LxUi.dp(this, 72));
            tab.setPadding(LxUi.dp(this, 14), 0, LxUi.dp(this, 14), 0);
            tab.setText(item.title);
            boolean selected = i == currentTabIndex;
            tab.setBackgroundResource(selected ? R.drawable.lx_bg_category_selected : R.drawable.lx_bg_chip);
            tab.setTextColor(ContextCompat.getColor(this, selected ? R.color.lx_text_primary : R.color.lx_text_secondary));
            int finalIndex = i;
            tab.setOnClickListener(view -> {
                if (currentTabIndex == finalIndex) {
                    return;
                }
                currentTabIndex = finalIndex;
                renderTabs();
                fetchRecords(true);
            });
            binding.tabContainer.addView(tab);
        }
    }

    /**
     * Unlike a tab tap, this reloads even if the type is already selected; an unknown type leaves
     * the selection and list untouched.
     */
    private void selectTab(String timeType) {
        for (int i = 0; i < tabs.size(); i++) {
            if (timeType.equals(tabs.get(i).status)) {
                currentTabIndex = i;
                renderTabs();
                fetchRecords(true);
                return;
            }
        }
    }

    /**
     * reset=true starts over at page one for the current tab; reset=false requests nextPage.
     */
    private void fetchRecords(boolean reset) {
        if (!showsRecordSection()) {
            return;
        }
        // A reset replaces a pending request, whose result is then ignored. Other calls made
        // while one is pending are dropped, not queued.
        if (loading && !reset) {
            return;
        }
        // Nothing left to load, so only the button is refreshed to its "no more" state.
        if (!reset && nextPage > totalPages) {
            updateLoadMoreState();
            return;
        }

        loading = true;
        recordLoadFailed = false;
        // Captured before nextPage is reset so the callback knows which page it fetched.
        final int requestPage = reset ? 1 : nextPage;
        final int generation = ++requestGeneration;
        if (reset) {
            nextPage = 1;
            totalPages = 1;
        }
        // With no records this shows the spinner; with records it disables the button as "加载中...".
        updateLoadMoreState();

        LxApiService.getInstance().getMyTimeList(this, requestPage, PAGE_SIZE, tabs.get(currentTabIndex).status, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (generation != requestGeneration) {
                    return;
                }
                loading = false;
                recordLoadFailed = false;
                if (reset) {
                    records.clear();
                }
                records.addAll(LxJsons.objects(data.optJSONArray("list")));
                // A missing or non-positive "pages" value counts as one page.
                totalPages = Math.max(1, data.optInt("pages", 1));
                // For example, with pages=3 a successful page 3 sets nextPage to 4, which exceeds
                // totalPages and shows "没有更多记录了".
                nextPage = requestPage + 1;
                renderRecords();
            }

            @Override
            public void onFailure(String message) {
                if (generation != requestGeneration) {
                    return;
                }
                loading = false;
                // A failed reset empties the list and shows the retry view; a failed load-more
                // keeps the rows and nextPage, so the button retries the same page.
                if (reset) {
                    recordLoadFailed = true;
                    records.clear();
                    renderRecords();
                } else {
                    updateLoadMoreState();
                }
                LxUi.toast(LxBaseTimeRecordActivity.this, message);
            }
        });
    }

    /**
     * Redraws the whole list from records on every call, then updates the empty view and button.
     */
    private void renderRecords() {
        binding.listContainer.removeAllViews();
        for (JSONObject item : records) {
            ItemLxTimeRecordCardBinding card = ItemLxTimeRecordCardBinding.inflate(getLayoutInflater(), binding.listContainer, false);
            bindRecordCard(card, item);
            binding.listContainer.addView(card.getRoot());
        }

        binding.emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        binding.emptyView.setText(recordLoadFailed ? "加载失败，点击重试" : "暂无时长记录");
        binding.emptyView.setClickable(recordLoadFailed);
        updateLoadMoreState();
    }

    /**
     * Optional fields pass through normalizeDisplay, so blank, "null" or "undefined" text hides
     * the line; the order id and status fall back to "无" and "处理中".
     */
    private void bindRecordCard(ItemLxTimeRecordCardBinding card, JSONObject item) {
        String orderId = textOr(normalizeDisplay(item.optString("order_id")), "无");
        String statusText = textOr(item.optString("statusText"), "处理中");
        card.orderIdText.setText("关联订单号：" + orderId);
        applyBadgeStyle(card.statusText, statusText, colorForTimeStatus(statusText));

        String typeName = normalizeDisplay(item.optString("typeName"));
        if (TextUtils.isEmpty(typeName)) {
            card.typeText.setVisibility(View.GONE);
        } else {
            card.typeText.setVisibility(View.VISIBLE);
            card.typeText.setText("套餐类型：" + typeName);
        }

        String gameName = normalizeDisplay(item.optString("gameName"));
        card.gameNameText.setVisibility(TextUtils.isEmpty(gameName) ? View.GONE : View.VISIBLE);
        card.gameNameText.setText("可用游戏：" + gameName);

        String source = normalizeDisplay(item.optString("source"));
        card.sourceText.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
        card.sourceText.setText("获取来源：" + source);

        // Tries several possible keys and uses the first one holding a usable whole number; a row
        // without any of them hides the change line.
        Long changeSeconds = firstPresentLong(item, "change_seconds", "changeSeconds", "duration_seconds", "durationSeconds", "seconds");
        card.changeText.setVisibility(changeSeconds != null ? View.VISIBLE : View.GONE);
        if (changeSeconds != null) {
            // Zero gets no sign; for example -3600 becomes "-" followed by the formatted 3600
            // seconds.
            String prefix = changeSeconds > 0 ? "+" : changeSeconds < 0 ? "-" : "";
            card.changeText.setText("时长变动：" + prefix + LxUi.formatDurationWithDay(Math.abs(changeSeconds)));
        }

        // First non-empty value among the listed time keys, or "" to hide the line.
        String createTime = firstNonEmptyDisplay(item, "create_time", "createTime", "add_time", "time");
        card.createTimeText.setVisibility(TextUtils.isEmpty(createTime) ? View.GONE : View.VISIBLE);
        card.createTimeText.setText("产生时间：" + createTime);

        String expireText = normalizeDisplay(item.optString("endTime"));
        card.expireText.setVisibility(TextUtils.isEmpty(expireText) ? View.GONE : View.VISIBLE);
        card.expireText.setText("作废时间：" + expireText);
        // A missing "remain_seconds" shows as zero.
        card.remainValueText.setText(LxUi.formatDurationWithDay(item.optLong("remain_seconds")));
    }

    /**
     * Four states: loading with no rows shows only the spinner; no rows hides both; loading with
     * rows disables the button; otherwise it is enabled only while nextPage is at most totalPages.
     */
    private void updateLoadMoreState() {
        if (!showsRecordSection()) {
            return;
        }
        if (loading && records.isEmpty()) {
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.loadMoreButton.setVisibility(View.GONE);
            return;
        }

        binding.loadingView.setVisibility(View.GONE);
        if (records.isEmpty()) {
            binding.loadMoreButton.setVisibility(View.GONE);
            return;
        }

        binding.loadMoreButton.setVisibility(View.VISIBLE);
        if (loading) {
            binding.loadMoreButton.setEnabled(false);
            binding.loadMoreButton.setText("加载中...");
        } else {
            boolean hasMore = nextPage <= totalPages;
            binding.loadMoreButton.setEnabled(hasMore);
            binding.loadMoreButton.setText(hasMore ? "加载更多" : "没有更多记录了");
            binding.loadMoreButton.setAlpha(hasMore ? 1f : 0.65f);
        }
    }

    private void applyBadgeStyle(TextView textView, String text, int color) {
        textView.setText(text);
        // Alpha 56 of 255 gives a faint tinted badge behind full-color text.
        textView.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 56)));
        textView.setTextColor(color);
    }

    /**
     * Known status texts map to theme colors; anything else, including the "处理中" fallback, uses
     * the primary text color.
     */
    private int colorForTimeStatus(String statusText) {
        if ("待激活".equals(statusText)) {
            return ContextCompat.getColor(this, R.color.lx_warning);
        }
        if ("激活中".equals(statusText)) {
            return ContextCompat.getColor(this, R.color.lx_success);
        }
        if ("已耗尽".equals(statusText)) {
            return ContextCompat.getColor(this, R.color.lx_accent_blue);
        }
        if ("已过期".equals(statusText)) {
            return ContextCompat.getColor(this, R.color.lx_text_secondary);
        }
        return ContextCompat.getColor(this, R.color.lx_text_primary);
    }

    private String textOr(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /**
     * Returns trimmed text, or "" for null, blank, "null" or "undefined" in any letter case.
     */
    private String normalizeDisplay(String raw) {
        if (raw == null) {
            return "";
        }
        String value = raw.trim();
        if (value.isEmpty()) {
            return "";
        }
        if ("null".equalsIgnoreCase(value) || "undefined".equalsIgnoreCase(value)) {
            return "";
        }
        return value;
    }

    /**
     * Absent or JSON-null keys are skipped; numbers are truncated by longValue (90.7 gives 90),
     * text is trimmed and parsed, and unparsable text such as "1.5" moves on to the next key; null
     * means no key matched.
     */
    private Long firstPresentLong(JSONObject item, String... keys) {
        for (String key : keys) {
            if (!item.has(key) || item.isNull(key)) {
                continue;
            }
            Object value = item.opt(key);
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            String raw = normalizeDisplay(String.valueOf(value));
            if (!TextUtils.isEmpty(raw)) {
                try {
                    return Long.parseLong(raw);
                } catch (NumberFormatException ignored) {
                    // Move to next key.
                }
            }
        }
        return null;
    }

    /**
     * Same key order rule as firstPresentLong, but for display text; "" when none match.
     */
    private String firstNonEmptyDisplay(JSONObject item, String... keys) {
        for (String key : keys) {
            String value = normalizeDisplay(item.optString(key));
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * One balance card: title, type code, hex accent color and the "TimeAll" key holding its
     * seconds.
     */
    private static final class TimeSummaryItem {
        private final String title;
        private final String type;
        private final String colorValue;
        private final String dataKey;

        private TimeSummaryItem(String title, String type, String colorValue, String dataKey) {
            this.title = title;
            this.type = type;
            this.colorValue = colorValue;
            this.dataKey = dataKey;
        }
    }

    /**
     * One filter chip: label and the status value sent with record requests.
     */
    private static final class TabItem {
        private final String title;
        private final String status;

        private TabItem(String title, String status) {
            this.title = title;
            this.status = status;
        }
    }
}
