/*
 * Shows a paged list of either withdrawal requests or balance changes; the subclass chooses
 * through resolveLogMode, and only "withdraw" selects withdrawals. Every onResume reloads page 1,
 * and the load-more button appends the next page. Both go through fetchData, which uses the
 * loading flag to allow one request at a time and tracks nextPage and totalPages from each
 * response. Replies land in handleListSuccess or handleListFailure, which update items and redraw
 * every card from it. In withdraw mode a row of status tabs filters the list, and
 * requestGeneration lets a tab switch drop replies still pending for the old tab.
 */
package com.braberio.open.lx.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxBalanceLogBinding;
import com.braberio.open.databinding.ItemLxBalanceLogCardBinding;
import com.braberio.open.databinding.ItemLxDetailRowBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

abstract class LxBaseBalanceLogActivity extends AppCompatActivity {

    /**
     * Records asked for per page, so each load-more adds up to five cards.
     */
    private static final int PAGE_SIZE = 5;

    private ActivityLxBalanceLogBinding binding;

    /**
     * Status filter for each tab; the first tab's empty value is sent as is to ask for every
     * status.
     */
    private final List<TabItem> withdrawTabs = Arrays.asList(
            new TabItem("全部", ""),
            new TabItem("待处理", "0"),
            new TabItem("已打款", "1"),
            new TabItem("已拒绝", "2"));

    /**
     * All loaded records across pages, in order. A reset load clears it only when its reply
     * arrives, so the old cards stay visible until then.
     */
    private final ArrayList<JSONObject> items = new ArrayList<>();
    private int currentTabIndex;
    /**
     * Page the next load-more asks for. It is set to requestPage + 1 after a success and left
     * unchanged after a failure, so a retry asks for the same page.
     */
    private int nextPage = 1;
    /**
     * Taken from the response's pages field and never below 1.
     */
    private int totalPages = 1;
    /**
     * True while a request is pending; fetchData returns early while it is set.
     */
    private boolean loading;
    /**
     * Incremented on each tab switch. Withdraw responses from an earlier tab are dropped.
     */
    private int requestGeneration;

    protected abstract String resolveLogMode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login the screen closes before inflating, and returning skips setting binding,
        // which the rest of the class needs.
        if (!LxNavigator.ensureLoggedIn(this)) {
            finish();
            return;
        }
        binding = ActivityLxBalanceLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        initTabs();
        binding.loadMoreButton.setOnClickListener(v -> fetchData(false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list from page 1 after coming back from another
        // screen.
        fetchData(true);
    }

    private boolean isWithdrawMode() {
        return "withdraw".equals(resolveLogMode());
    }

    private void initToolbar() {
        LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
        binding.backButton.setRotation(180f);
        binding.backButton.setOnClickListener(v -> finish());
        binding.pageTitle.setText(isWithdrawMode() ? "提现记录" : "资金记录");
    }

    private void initTabs() {
        if (!isWithdrawMode()) {
            // Balance mode has no status filter, so the tab row is hidden and currentTabIndex
            // stays 0.
            binding.tabScrollView.setVisibility(View.GONE);
            return;
        }
        binding.tabScrollView.setVisibility(View.VISIBLE);
        renderTabs();
    }

    private void renderTabs() {
        // Rebuilds every tab on each call so the selected style follows currentTabIndex.
        binding.tabContainer.removeAllViews();
        for (int i = 0; i < withdrawTabs.size(); i++) {
            TabItem item = withdrawTabs.get(i);
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LxUi.dp(this, 36f));
            params.setMarginEnd(LxUi.dp(this, 10f));
            tv.setLayoutParams(params);
            tv.setGravity(android.view.Gravity.CENTER);
            tv.setMinWidth(LxUi.dp(this, 64f));
            tv.setPadding(LxUi.dp(this, 14f), 0, LxUi.dp(this, 14f), 0);
            tv.setText(item.title);
            boolean selected = i == currentTabIndex;
            tv.setBackgroundResource(selected ? R.drawable.lx_bg_category_selected : R.drawable.lx_bg_chip);
            tv.setTextColor(ContextCompat.getColor(this,
                    selected ? R.color.lx_text_primary : R.color.lx_text_secondary));
            // Copied into an effectively final local so the click lambda can capture it.
            int index = i;
            tv.setOnClickListener(v -> {
                if (currentTabIndex == index) {
                    return;
                }
                currentTabIndex = index;
                renderTabs();
                // Bumping the generation makes replies for the previous tab be ignored. Clearing
                // loading lets the new request start even while the old one is still pending.
                requestGeneration++;
                loading = false;
                fetchData(true);
            });
            binding.tabContainer.addView(tv);
        }
    }

    private void fetchData(boolean reset) {
        if (loading) {
            return;
        }
        // If the last page is already loaded, a load-more only refreshes the button; for example
        // nextPage 4 with totalPages 3.
        if (!reset && nextPage > totalPages) {
            updateLoadMoreState();
            return;
        }
        loading = true;
        // A reset always asks for page 1 and resets the counters before the reply arrives.
        int requestPage = reset ? 1 : nextPage;
        if (reset) {
            nextPage = 1;
            totalPages = 1;
        }
        // Runs after loading is set, so the view shows the spinner or a disabled loading button.
        updateLoadMoreState();

        if (isWithdrawMode()) {
            fetchWithdrawLogs(reset, requestPage);
        } else {
            fetchRecords(reset, requestPage);
        }
    }

    private void fetchRecords(boolean reset, int requestPage) {
        LxApiService.getInstance().getRecordsLogData(this, requestPage, PAGE_SIZE, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                handleListSuccess(reset, requestPage, data);
            }

            @Override
            public void onFailure(String message) {
                handleListFailure(reset, message);
            }
        });
    }

    private void fetchWithdrawLogs(boolean reset, int requestPage) {
        // Captured when the request is made and compared in both callbacks; only tab clicks change
        // it.
        int generation = requestGeneration;
        LxApiService.getInstance().getWithdrawLog(this, requestPage, PAGE_SIZE, withdrawTabs.get(currentTabIndex).status,
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        handleListSuccess(reset, requestPage, data);
                    }

                    @Override
                    public void onFailure(String message) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        handleListFailure(reset, message);
                    }
                });
    }

    private void handleListSuccess(boolean reset, int requestPage, JSONObject data) {
        loading = false;
        if (reset) {
            items.clear();
        }
        // Appends this page's entries; a reset clears items first, so page 1 replaces what was
        // shown.
        items.addAll(LxJsons.objects(data.optJSONArray("list")));
        // Example: a reply with pages 3 for page 2 gives nextPage 3, so load-more stays enabled.
        // After page 3, nextPage is 4 and the button reports no more records. A missing, zero or
        // negative pages value becomes 1.
        totalPages = Math.max(1, data.optInt("pages", 1));
        nextPage = requestPage + 1;
        renderList();
    }

    private void handleListFailure(boolean reset, String message) {
        loading = false;
        // A failed reset shows the empty state instead of stale rows, while a failed load-more
        // keeps the rows already loaded.
        if (reset) {
            items.clear();
            renderList();
        } else {
            updateLoadMoreState();
        }
        LxUi.toast(this, message);
    }

    private void renderList() {
        // All cards are rebuilt from items on every render, so the work grows with the number of
        // pages loaded.
        binding.listContainer.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        for (JSONObject item : items) {
            ItemLxBalanceLogCardBinding cardBinding = ItemLxBalanceLogCardBinding.inflate(inflater, binding.listContainer, false);
            bindCard(cardBinding, item);
            binding.listContainer.addView(cardBinding.getRoot());
        }
        binding.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        updateLoadMoreState();
    }

    private void bindCard(ItemLxBalanceLogCardBinding cardBinding, JSONObject item) {
        cardBinding.detailContainer.removeAllViews();
        String orderLabel = isWithdrawMode() ? "订单号：" : "关联订单号：";
        // A missing trade_no shows a placeholder, while a tap copies an empty string, which
        // copyText ignores.
        cardBinding.orderNoText.setText(orderLabel + textOr(item.optString("trade_no"), "无"));
        cardBinding.orderNoText.setOnClickListener(v -> copyText(textOr(item.optString("trade_no"), "")));

        cardBinding.titleText.setText(isWithdrawMode() ? "提现申请" : "资金变动");
        if (isWithdrawMode()) {
            String statusText = withdrawStatusText(item);
            cardBinding.statusText.setVisibility(View.VISIBLE);
            applyBadgeStyle(cardBinding.statusText, statusText,
                    colorForWithdrawStatus(statusText));
            addDetailRow(cardBinding, "收款姓名", item.optString("name"));
            addDetailRow(cardBinding, "收款账号", item.optString("account"));
            // Any type other than "alipay" is labelled as WeChat.
            addDetailRow(cardBinding, "收款方式", "alipay".equals(item.optString("type")) ? "支付宝" : "微信");
            addDetailRow(cardBinding, "处理备注", item.optString("remark"));
            addDetailRow(cardBinding, "申请时间", item.optString("create_time"));
            addDetailRow(cardBinding, "处理时间", item.optString("end_time"));
            cardBinding.amountGroup.setVisibility(View.VISIBLE);
            cardBinding.amountLabelText.setText("提现金额：");
            cardBinding.amountValueText.setText("¥" + textOr(item.optString("price"), "0.00"));
        } else {
            cardBinding.statusText.setVisibility(View.GONE);
            addDetailRow(cardBinding, "操作原因", item.optString("name"));
            addDetailRow(cardBinding, "变动金额", item.optString("money"));
            // Only type "1" reads as an increase; any other value, including a missing one, reads
            // as a decrease.
            addDetailRow(cardBinding, "变动方式", "1".equals(item.optString("type")) ? "增加" : "减少");
            addDetailRow(cardBinding, "变动时间", item.optString("create_time"));
            cardBinding.amountGroup.setVisibility(View.GONE);
        }
    }

    private void addDetailRow(ItemLxBalanceLogCardBinding cardBinding, String label, String value) {
        // Skips empty values and the literal text "null", which org.json's optString yields for
        // JSON null fields, so absent fields leave no blank rows.
        if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
            return;
        }
        ItemLxDetailRowBinding rowBinding = ItemLxDetailRowBinding.inflate(getLayoutInflater(), cardBinding.detailContainer, false);
        rowBinding.detailLabelText.setText(label);
        rowBinding.detailValueText.setText(value);
        cardBinding.detailContainer.addView(rowBinding.getRoot());
    }

    private void updateLoadMoreState() {
        // Four states. Loading with no rows shows only the spinner, and no rows hides the button
        // behind the empty view. Loading with rows disables the button with loading text.
        // Otherwise the button is enabled exactly while nextPage <= totalPages.
        if (loading && items.isEmpty()) {
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.loadMoreButton.setVisibility(View.GONE);
            return;
        }
        binding.loadingView.setVisibility(View.GONE);
        if (items.isEmpty()) {
            binding.loadMoreButton.setVisibility(View.GONE);
            return;
        }
        binding.loadMoreButton.setVisibility(View.VISIBLE);
        if (loading) {
            binding.loadMoreButton.setEnabled(false);
            binding.loadMoreButton.setText("加载中...");
            return;
        }
        boolean enabled = nextPage <= totalPages;
        binding.loadMoreButton.setEnabled(enabled);
        binding.loadMoreButton.setText(enabled ? "加载更多" : "没有更多记录了");
        binding.loadMoreButton.setAlpha(enabled ? 1f : 0.65f);
    }

    private void copyText(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ClipboardManager manager = getSystemService(ClipboardManager.class);
        if (manager != null) {
            // lx_log is the clip label; the confirmation toast appears only when a clipboard
            // service was returned.
            manager.setPrimaryClip(ClipData.newPlainText("lx_log", content));
            LxUi.toast(this, "已复制");
        }
    }

    private void applyBadgeStyle(TextView view, String text, int color) {
        view.setText(text);
        view.setTextColor(color);
        // Alpha 38 of 255 gives the badge background about 15% of the text color.
        view.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 38)));
    }

    private int colorForWithdrawStatus(String status) {
        if ("待处理".equals(status)) {
            return ContextCompat.getColor(this, R.color.lx_accent_gold);
        }
        if ("已打款".equals(status)) {
            return ContextCompat.getColor(this, R.color.lx_accent_green);
        }
        // Refused, and any custom statusText from the server, fall through to blue.
        return ContextCompat.getColor(this, R.color.lx_accent_blue);
    }

    private static String withdrawStatusText(JSONObject item) {
        // A server-supplied statusText wins; otherwise the status code is mapped, and unknown or
        // missing codes read as pending.
        String status = item.optString("statusText");
        if (!TextUtils.isEmpty(status)) {
            return status;
        }
        switch (item.optString("status")) {
            case "1":
                return "已打款";
            case "2":
                return "已拒绝";
            case "0":
            default:
                return "待处理";
        }
    }

    private static String textOr(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /**
     * Pairs a tab label with the status value sent to getWithdrawLog.
     */
    private static final class TabItem {
        final String title;
        final String status;

        TabItem(String title, String status) {
            this.title = title;
            this.status = status;
        }
    }
}
