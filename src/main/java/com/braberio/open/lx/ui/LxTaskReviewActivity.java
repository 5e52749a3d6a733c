/*
 * Shows a paged list of task review records, filtered by one of four status tabs and fetched as
 * JSON from the API service. A resume or a tab change starts a reset fetch of page 1, and the
 * load-more button asks for the next page. Each successful response adds to the records list and
 * rebuilds every card. A request serial makes responses from older requests be ignored, and the
 * loading flag blocks overlapping load-more calls. The spinner, empty view and load-more button
 * are all set by updateLoadMoreState from the loading flag, the records and the page counters.
 */
package com.braberio.open.lx.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxTaskReviewBinding;
import com.braberio.open.databinding.ItemLxTaskReviewCardBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class LxTaskReviewActivity extends AppCompatActivity {
    /**
     * Number of records asked for per request. How many pages can be loaded is set by the server's
     * "pages" value, not by this number.
     */
    private static final int PAGE_SIZE = 5;

    private ActivityLxTaskReviewBinding binding;
    /**
     * Tab order matters: iconForTab picks icons by position (1 pending, 2 passed, 3 rejected, any
     * other all), and the status string of the selected tab is sent as the filter, an empty string
     * for the first tab.
     */
    private final List<TabItem> tabs = Arrays.asList(
            new TabItem("全部", ""),
            new TabItem("待审核", "0"),
            new TabItem("已通过", "1"),
            new TabItem("已拒绝", "2")
    );
    /**
     * Records gathered across pages for the current tab. They are cleared only when a reset
     * response arrives, success or failure, so the previous tab's cards stay on screen until then.
     */
    private final ArrayList<JSONObject> records = new ArrayList<>();

    /**
     * Position in tabs. It starts at 0, the all tab.
     */
    private int currentTabIndex;
    /**
     * Page to request on the next load-more. After page 3 succeeds it becomes 4, and load-more
     * stops once it is greater than totalPages.
     */
    private int nextPage = 1;
    private int totalPages = 1;
    /**
     * True while a request is in flight. A load-more started during that time is dropped; a reset
     * starts a new request and the older response is ignored.
     */
    private boolean loading;
    /**
     * Raised for every request that starts. A callback whose captured value differs is dropped, so
     * a slow page-2 reply that arrives after a tab switch cannot append to the new tab's list.
     */
    private int requestSerial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing here skips inflation and setup, so binding is never assigned on this path.
        if (!LxNavigator.ensureLoggedIn(this)) {
            finish();
            return;
        }
        binding = ActivityLxTaskReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        renderTabs();
        // A non-reset fetch: it is dropped while a request is in flight or when no pages remain.
        binding.loadMoreButton.setOnClickListener(v -> fetchRecords(false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first, reloads page 1 of the current tab. The list therefore
        // shrinks back to one page after returning from another screen.
        fetchRecords(true);
    }

    private void initToolbar() {
        getWindow().setStatusBarColor(Color.rgb(236, 255, 249));
        getWindow().setNavigationBarColor(Color.WHITE);
        WindowInsetsControllerCompat insets = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        insets.setAppearanceLightStatusBars(true);
        insets.setAppearanceLightNavigationBars(true);
        binding.backButton.setImageResource(R.drawable.ic_arrow_back);
        binding.backButton.setRotation(0);
        binding.backButton.setOnClickListener(v -> finish());
    }

    private void renderTabs() {
        // Every tab view is rebuilt on each selection change, so the old views must be removed
        // first or the tabs would be duplicated.
        binding.tabContainer.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TabItem item = tabs.get(i);
            View tabView = getLayoutInflater().inflate(R.layout.item_lx_task_review_tab, binding.tabContainer, false);
            ImageView iconView = tabView.findViewById(R.id.tabIcon);
            TextView textView = tabView.findViewById(R.id.tabText);
            View indicatorView = tabView.findViewById(R.id.tabIndicator);

            textView.setText(item.title);
            boolean selected = i == currentTabIndex;
            iconView.setImageResource(iconForTab(i, selected));
            textView.setTextColor(Color.parseColor(selected ? "#10D489" : "#6D8087"));
            textView.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
            indicatorView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

            int tabIndex = i;
            tabView.setOnClickListener(v -> {
                // Tapping the tab that is already selected neither redraws nor refetches.
                if (currentTabIndex == tabIndex) {
                    return;
                }
                currentTabIndex = tabIndex;
                renderTabs();
                fetchRecords(true);
            });
            binding.tabContainer.addView(tabView);
        }
    }

    private int iconForTab(int index, boolean selected) {
        if (index == 1) {
            return selected ? R.drawable.ic_lx_review_pending_selected : R.drawable.ic_lx_review_pending;
        }
        if (index == 2) {
            return selected ? R.drawable.ic_lx_review_passed_selected : R.drawable.ic_lx_review_passed;
        }
        if (index == 3) {
            return selected ? R.drawable.ic_lx_review_rejected_selected : R.drawable.ic_lx_review_rejected;
        }
        return selected ? R.drawable.ic_lx_review_all_selected : R.drawable.ic_lx_review_all;
    }

    /**
     * A reset requests page 1 even if another request is in flight, and it makes that request's
     * reply stale. A non-reset call requests nextPage, but only when nothing is loading and pages
     * remain.
     */
    private void fetchRecords(boolean reset) {
        if (loading && !reset) {
            return;
        }
        // Nothing is left to load, so only the button is refreshed, which shows the
        // no-more-records text.
        if (!reset && nextPage > totalPages) {
            updateLoadMoreState();
            return;
        }

        loading = true;
        // The serial is captured before the request so that both callbacks can compare it with the
        // latest one.
        int serial = ++requestSerial;
        int requestPage = reset ? 1 : nextPage;
        // Records are not cleared here. With cards still shown, the button turns into a disabled
        // loading label; with no cards, the spinner appears.
        if (reset) {
            nextPage = 1;
            totalPages = 1;
        }
        updateLoadMoreState();

        LxApiService.getInstance().getTaskOrderList(this, requestPage, PAGE_SIZE, tabs.get(currentTabIndex).status, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // A newer request has started since this one, so its reply is discarded and the
                // flags are left alone.
                if (serial != requestSerial) {
                    return;
                }
                loading = false;
                if (reset) {
                    records.clear();
                }
                records.addAll(LxJsons.objects(data.optJSONArray("list")));
                // A missing "pages" value or a value below 1 is treated as one page.
                totalPages = Math.max(1, data.optInt("pages", 1));
                // The next page is derived from the page that was actually requested. For example,
                // a successful page 2 sets it to 3, even if a reset changed the counters in
                // between.
                nextPage = requestPage + 1;
                renderRecords();
            }

            @Override
            public void onFailure(String message) {
                if (serial != requestSerial) {
                    return;
                }
                loading = false;
                // A failed reset clears the list and shows the empty view. A failed load-more
                // keeps the records and nextPage, so the next tap retries the same page.
                if (reset) {
                    records.clear();
                    renderRecords();
                } else {
                    updateLoadMoreState();
                }
                LxUi.toast(LxTaskReviewActivity.this, message);
            }
        });
    }

    /**
     * Every card is inflated again for all records on each render, so the work grows with the
     * number of pages loaded.
     */
    private void renderRecords() {
        binding.listContainer.removeAllViews();
        for (JSONObject item : records) {
            ItemLxTaskReviewCardBinding itemBinding = ItemLxTaskReviewCardBinding.inflate(getLayoutInflater(), binding.listContainer, false);
            bindRecordCard(itemBinding, item);
            binding.listContainer.addView(itemBinding.getRoot());
        }
        binding.emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        updateLoadMoreState();
    }

    private void bindRecordCard(ItemLxTaskReviewCardBinding itemBinding, JSONObject item) {
        // The badge text comes from the server, with a fallback when it is empty. Its color is
        // then picked by matching that exact text.
        String statusText = textOr(item.optString("statusText"), "处理中");
        itemBinding.taskTitleText.setText("任务名称：" + textOr(item.optString("title"), "任务审核"));
        itemBinding.createTimeValue.setText(textOr(item.optString("create_time"), "暂无"));
        applyBadgeStyle(itemBinding.taskStatusText, statusText, colorForStatus(statusText));

        // The isNull check makes a JSON null count as empty, so the review-time group is hidden
        // instead of showing the text "null".
        String endTime = textOr(item.isNull("end_time") ? "" : item.optString("end_time"), "");
        itemBinding.reviewTimeGroup.setVisibility(TextUtils.isEmpty(endTime) ? View.GONE : View.VISIBLE);
        itemBinding.reviewTimeValue.setText(endTime);

        // Same null handling for the remark: the group is hidden when there is no text.
        String remark = textOr(item.isNull("remark") ? "" : item.optString("remark"), "");
        itemBinding.remarkGroup.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        itemBinding.remarkValue.setText(remark);
    }

    /**
     * Checks in order: spinner only while loading with no cards; no button when the list is empty;
     * a disabled loading label while a page loads; otherwise the button is enabled if nextPage <=
     * totalPages.
     */
    private void updateLoadMoreState() {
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
            return;
        }

        boolean hasMore = nextPage <= totalPages;
        binding.loadMoreButton.setEnabled(hasMore);
        binding.loadMoreButton.setText(hasMore ? "加载更多" : "没有更多记录了");
        binding.loadMoreButton.setAlpha(hasMore ? 1f : 0.65f);
    }

    private void applyBadgeStyle(TextView textView, String text, int color) {
        textView.setText(text);
        // The background uses the status color with alpha 56 out of 255, a faint tint, while the
        // text uses the full color.
        textView.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 56)));
        textView.setTextColor(color);
    }

    /**
     * Only these three exact texts get a status color; any other text, such as the fallback, uses
     * the primary text color.
     */
    private int colorForStatus(String statusText) {
        if ("已通过".equals(statusText)) {
            return ContextCompat.getColor(this, R.color.lx_success);
        }
        if ("待审核".equals(statusText)) {
            return ContextCompat.getColor(this, R.color.lx_warning);
        }
        if ("已拒绝".equals(statusText)) {
            return ContextCompat.getColor(this, R.color.lx_danger);
        }
        return ContextCompat.getColor(this, R.color.lx_text_primary);
    }

    /**
     * Returns the fallback for null or empty values.
     */
    private String textOr(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /**
     * Pairs a tab's display title with the status value sent to the server.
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
