/*
 * Shows a paged, tab-filtered list of the signed-in user's purchase orders. When the subclass's
 * resolveOrderMode returns "vip", the membership order endpoints are used; any other value uses
 * the time order endpoints. onCreate checks login and builds the toolbar and tabs. Each onResume,
 * tab switch or successful cancel reloads page one through fetchOrders, while the load-more button
 * appends the next page. Results accumulate in the shared orders list, which renderOrders rebuilds
 * into cards each time; loading, nextPage, totalPages and requestSerial keep overlapping responses
 * from mixing into that list.
 */
package com.braberio.open.lx.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.braberio.open.R;
import com.braberio.open.databinding.ActivityLxGoodsOrderListBinding;
import com.braberio.open.databinding.ItemLxGoodsOrderCardBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

abstract class LxBasePurchaseOrderActivity extends AppCompatActivity {

    /**
     * Tab position matters: renderTabs picks each icon by index, and each status string is sent to
     * the server as the filter, with the empty string for the first, unfiltered tab.
     */
    private static final List<TabItem> DEFAULT_TABS = Arrays.asList(
            new TabItem("全部", ""),
            new TabItem("未支付", "0"),
            new TabItem("已支付", "1"),
            new TabItem("已取消", "2")
    );

    private ActivityLxGoodsOrderListBinding binding;
    private final ArrayList<JSONObject> orders = new ArrayList<>();
    /**
     * Starting at index 1 opens the screen on the status "0" tab rather than the unfiltered one.
     */
    private int currentTabIndex = 1;
    /**
     * One-based number of the next page to request; it advances only after a successful response.
     */
    private int nextPage = 1;
    /**
     * Page count reported by the server, clamped to at least 1; load-more is offered while
     * nextPage does not exceed it.
     */
    private int totalPages = 1;
    private boolean loading;
    /**
     * Incremented for every request; each callback compares its captured copy so that only the
     * newest response is applied.
     */
    private int requestSerial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before inflation means no view or listener is set up for a user who is not
        // logged in.
        if (!LxNavigator.ensureLoggedIn(this)) {
            finish();
            return;
        }
        binding = ActivityLxGoodsOrderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        renderTabs();
        binding.loadMoreButton.setOnClickListener(view -> fetchOrders(false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page one, so the list is refreshed after coming back from
        // another screen.
        fetchOrders(true);
    }

    protected abstract String resolveOrderMode();

    private boolean isVipMode() {
        return "vip".equals(resolveOrderMode());
    }

    private void initToolbar() {
        LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
        binding.backButton.setRotation(180f);
        binding.backButton.setColorFilter(Color.BLACK);
        binding.backButton.setOnClickListener(view -> finish());
        binding.pageTitle.setText(isVipMode() ? "我的会员订单" : "我的时长订单");
        String rawText = isVipMode() ? "暂无会员订单\n当前没有相关订单" : "暂无时长订单\n当前没有相关订单";
        SpannableString text = new SpannableString(rawText);
        // The heading is the text before the newline and the hint is the text after it; the
        // newline itself gets neither span.
        int splitIndex = rawText.indexOf('\n');
        text.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, splitIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(21, true), 0, splitIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(0xFF173B31), 0, splitIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(15, true), splitIndex + 1, rawText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(0xFF77828F), splitIndex + 1, rawText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.emptyView.setText(text);
        binding.emptyIllustration.setImageResource(R.drawable.lx_time_order_empty_v2);
    }

    private void renderTabs() {
        binding.tabContainer.removeAllViews();
        for (int index = 0; index < DEFAULT_TABS.size(); index++) {
            TabItem tab = DEFAULT_TABS.get(index);
            View tabView = getLayoutInflater().inflate(R.layout.item_lx_goods_order_tab, binding.tabContainer, false);
            TextView text = tabView.findViewById(R.id.tabText);
            ImageView icon = tabView.findViewById(R.id.tabIcon);
            View indicator = tabView.findViewById(R.id.tabIndicator);
            boolean selected = index == currentTabIndex;
            text.setText(tab.title);
            // Icons are chosen by position, so reordering DEFAULT_TABS also requires updating this
            // chain.
            icon.setImageResource(index == 0
                    ? R.drawable.ic_time_order_all
                    : (index == 1 ? R.drawable.ic_order_wallet
                    : (index == 2 ? R.drawable.ic_time_order_paid : R.drawable.ic_time_order_cancelled)));
            icon.setColorFilter(selected ? 0xFF18D891 : 0xFF6D8D86);
            text.setTextColor(selected ? 0xFF18D891 : 0xFF6D8D86);
            indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            final int finalIndex = index;
            // Only the tab's text view is clickable. Tapping the already selected tab does
            // nothing; otherwise the tabs are re-rendered to move the highlight and page one is
            // fetched for the new filter.
            text.setOnClickListener(view -> {
                if (currentTabIndex == finalIndex) {
                    return;
                }
                currentTabIndex = finalIndex;
                renderTabs();
                fetchOrders(true);
            });
            binding.tabContainer.addView(tabView);
        }
    }

    /**
     * A load-more call made while a request is in flight is dropped; a reset (tab switch, cancel
     * or resume) supersedes it and the older result is ignored. The page to load is fixed in
     * requestPage before the async call, and nextPage moves only on success.
     */
    private void fetchOrders(boolean reset) {
        if (loading && !reset) {
            return;
        }
        // Past the last page nothing is requested; for example, with totalPages 3 and page 3
        // loaded, nextPage is 4 and only the button state is refreshed.
        if (!reset && nextPage > totalPages) {
            updateLoadMoreState();
            return;
        }
        loading = true;
        if (reset) {
            nextPage = 1;
            // totalPages drops to 1 until the new response arrives, so an old page count cannot
            // allow load-more on the new filter.
            totalPages = 1;
        }
        final int requestPage = reset ? 1 : nextPage;
        final int serial = ++requestSerial;
        // Shows the spinner while the list is empty; otherwise it disables the button and shows
        // its loading text.
        updateLoadMoreState();
        LxResultCallback<JSONObject> callback = new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // A superseded response is dropped without touching loading, which still belongs
                // to the newer request.
                if (serial != requestSerial) {
                    return;
                }
                loading = false;
                if (reset) {
                    // Clearing here rather than when the request starts keeps the old cards on
                    // screen until the replacement data arrives.
                    orders.clear();
                }
                orders.addAll(LxJsons.objects(data.optJSONArray("list")));
                // For example, a response with pages 0 or without the field still yields 1.
                totalPages = Math.max(1, data.optInt("pages", 1));
                // Derived from the requested page, not from nextPage; for example, a successful
                // page 2 sets nextPage to 3.
                nextPage = requestPage + 1;
                renderOrders();
            }

            @Override
            public void onFailure(String message) {
                if (serial != requestSerial) {
                    return;
                }
                loading = false;
                // A failed reset empties the list to show the empty state. A failed load-more
                // keeps the loaded orders and leaves nextPage unchanged, so the next tap retries
                // the same page.
                if (reset) {
                    orders.clear();
                    renderOrders();
                } else {
                    updateLoadMoreState();
                }
                LxUi.toast(LxBasePurchaseOrderActivity.this, message);
            }
        };
        if (isVipMode()) {
            // Both endpoints are asked for 5 orders per page, filtered by the selected tab's
            // status.
            LxApiService.getInstance().getMyVipOrder(this, requestPage, 5, DEFAULT_TABS.get(currentTabIndex).status, callback);
        } else {
            LxApiService.getInstance().getMyTimeOrder(this, requestPage, 5, DEFAULT_TABS.get(currentTabIndex).status, callback);
        }
    }

    private void renderOrders() {
        // All cards are rebuilt from the whole accumulated list on every render, not only the new
        // page.
        binding.listContainer.removeAllViews();
        for (JSONObject item : orders) {
            ItemLxGoodsOrderCardBinding itemBinding = ItemLxGoodsOrderCardBinding.inflate(getLayoutInflater(), binding.listContainer, false);
            bindOrderCard(itemBinding, item);
            binding.listContainer.addView(itemBinding.getRoot());
        }
        binding.emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        binding.emptyIllustration.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        updateLoadMoreState();
    }

    private void bindOrderCard(ItemLxGoodsOrderCardBinding itemBinding, JSONObject item) {
        String tradeNo = textOr(item.optString("trade_no"), "未知");
        String status = item.optString("status");
        String statusText = textOr(item.optString("statusText"), "处理中");
        String title = textOr(item.optString("title"), isVipMode() ? "会员订单" : "时长订单");
        itemBinding.orderNoText.setText("订单号：" + tradeNo);
        itemBinding.titleText.setText(title);
        // The badge colour is keyed on the display text, not on the status code.
        applyBadgeStyle(itemBinding.statusText, statusText, colorForOrderStatus(statusText));
        itemBinding.detailGroup.setVisibility(View.VISIBLE);
        itemBinding.detailLabelText.setText("套餐名称");
        itemBinding.detailValueText.setText(textOr(item.optString("packageName"), "暂无"));
        itemBinding.logisticsGroup.setVisibility(View.GONE);
        itemBinding.cardInfoGroup.setVisibility(View.GONE);
        // Status "0", the same code as the second tab's filter, gets the pending-payment label and
        // is the only status that shows the cancel button.
        itemBinding.amountLabelText.setText("0".equals(status) ? "待支付" : "付款金额");
        itemBinding.amountValueText.setText("¥" + textOr(item.optString("price"), "0.00"));
        itemBinding.cancelButton.setVisibility("0".equals(status) ? View.VISIBLE : View.GONE);
        // If the order has no id, String.valueOf gives "null", which showCancelDialog rejects.
        itemBinding.cancelButton.setOnClickListener(view -> showCancelDialog(String.valueOf(item.opt("id"))));
    }

    private void showCancelDialog(String orderId) {
        // Empty ids and the "null" string produced for a missing id are ignored, so no dialog is
        // shown.
        if (TextUtils.isEmpty(orderId) || "null".equals(orderId)) {
            return;
        }
        new MaterialAlertDialogBuilder(this)
                .setTitle("取消订单")
                .setMessage("确认取消当前订单吗？")
                .setNegativeButton("再想想", null)
                .setPositiveButton("确认取消", (dialog, which) -> cancelOrder(orderId))
                .show();
    }

    private void cancelOrder(String orderId) {
        LxResultCallback<String> callback = new LxResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LxUi.toast(LxBasePurchaseOrderActivity.this, textOr(data, "订单已取消"));
                // After a successful cancel, page one is reloaded so the order's new status or its
                // removal from the current filter is shown.
                fetchOrders(true);
            }

            @Override
            public void onFailure(String message) {
                LxUi.toast(LxBasePurchaseOrderActivity.this, message);
            }
        };
        if (isVipMode()) {
            LxApiService.getInstance().cancelVipOrder(this, orderId, callback);
        } else {
            LxApiService.getInstance().cancelTimeOrder(this, orderId, callback);
        }
    }

    private void updateLoadMoreState() {
        // This method covers four states in order: first load (spinner only), empty list (no
        // button), loading more (disabled button) and idle (enabled or dimmed depending on
        // remaining pages).
        if (loading && orders.isEmpty()) {
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.loadMoreButton.setVisibility(View.GONE);
            return;
        }
        binding.loadingView.setVisibility(View.GONE);
        if (orders.isEmpty()) {
            binding.loadMoreButton.setVisibility(View.GONE);
            return;
        }
        binding.loadMoreButton.setVisibility(View.VISIBLE);
        if (loading) {
            binding.loadMoreButton.setEnabled(false);
            binding.loadMoreButton.setText("加载中...");
            return;
        }
        // For example, with nextPage 3 and totalPages 2 the button is disabled, shows the no-more
        // text and is dimmed to 0.65 alpha.
        boolean hasMore = nextPage <= totalPages;
        binding.loadMoreButton.setEnabled(hasMore);
        binding.loadMoreButton.setText(hasMore ? "加载更多" : "没有更多订单了");
        binding.loadMoreButton.setAlpha(hasMore ? 1f : 0.65f);
    }

    private void applyBadgeStyle(TextView view, String text, int colorValue) {
        view.setText(text);
        // The background uses the same colour at alpha 56 of 255, so the badge is a pale tint
        // behind full-strength text.
        view.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(colorValue, 56)));
        view.setTextColor(colorValue);
    }

    private int colorForOrderStatus(String statusText) {
        if ("已支付".equals(statusText)) {
            return ContextCompat.getColor(this, R.color.lx_success);
        }
        if ("未支付".equals(statusText)) {
            return ContextCompat.getColor(this, R.color.lx_warning);
        }
        if ("已取消".equals(statusText)) {
            return ContextCompat.getColor(this, R.color.lx_text_secondary);
        }
        // Any other text, including the fallback status text from bindOrderCard, uses the primary
        // text colour.
        return ContextCompat.getColor(this, R.color.lx_text_primary);
    }

    private String textOr(String value, String fallback) {
        // Both null and empty strings fall back.
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /**
     * Pairs a tab's label with the status value sent as the request filter.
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
