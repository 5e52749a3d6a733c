/*
 * Shows the signed-in user's goods orders as a paged list of cards, filtered by a row of status
 * tabs. Every fetch goes through fetchOrders. It either restarts at page 1 (on resume, on a tab
 * change or after a cancel) or appends the next page. Its callbacks fill the shared orders list,
 * and renderOrders then rebuilds every card from that list. The fields loading, nextPage,
 * totalPages and requestSerial are shared by these paths, and updateLoadMoreState reads them to
 * pick between the spinner, the load-more button and nothing. Cards can copy delivery or card
 * details to the clipboard, and orders with status "0" get a confirm-then-cancel flow that reloads
 * the list.
 */
package com.braberio.open.lx.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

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

public final class LxGoodsOrderListActivity extends AppCompatActivity {
    private ActivityLxGoodsOrderListBinding binding;
    /**
     * Tab order matters: the index picks both the icon in renderTabs and the status filter sent by
     * fetchOrders. The first tab's empty status is passed to the request as is.
     */
    private final List<TabItem> tabs = Arrays.asList(
            new TabItem("全部", ""),
            new TabItem("未支付", "0"),
            new TabItem("待发货", "1"),
            new TabItem("已发货", "3")
    );
    /**
     * Every order loaded so far for the current tab, in page order. It is cleared only when a
     * reset's response or failure arrives, so the old cards stay visible while a reset is in
     * flight.
     */
    private final ArrayList<JSONObject> orders = new ArrayList<>();
    private int currentTabIndex = 0;
    /**
     * Page to request on the next load-more. It becomes requestPage + 1 after each success, so
     * nextPage > totalPages means the last page has been loaded.
     */
    private int nextPage = 1;
    /**
     * Page count from the last response, never below 1.
     */
    private int totalPages = 1;
    private boolean loading;
    /**
     * Incremented for every request sent. Each callback compares the serial it captured with this
     * value and drops itself if a newer request has started since.
     */
    private int requestSerial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login the activity closes before inflating anything, so binding stays null in
        // that case.
        if (!LxNavigator.ensureLoggedIn(this)) {
            finish();
            return;
        }
        binding = ActivityLxGoodsOrderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applySystemBars();
        initToolbar();
        renderTabs();
        binding.loadMoreButton.setOnClickListener(view -> fetchOrders(false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen comes back, which also covers the first show
        // right after onCreate.
        fetchOrders(true);
    }

    private void initToolbar() {
        LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
        // The right-arrow asset is turned half a turn to act as a back arrow.
        binding.backButton.setRotation(180f);
        binding.backButton.setColorFilter(Color.BLACK);
        binding.backButton.setOnClickListener(view -> finish());
    }

    private void renderTabs() {
        // Tabs are rebuilt from scratch on every selection change rather than restyled in place.
        binding.tabContainer.removeAllViews();
        for (int index = 0; index < tabs.size(); index++) {
            final TabItem item = tabs.get(index);
            final int finalIndex = index;
            boolean active = index == currentTabIndex;
            View tabView = getLayoutInflater().inflate(R.layout.item_lx_goods_order_tab, binding.tabContainer, false);
            TextView textView = tabView.findViewById(R.id.tabText);
            ImageView iconView = tabView.findViewById(R.id.tabIcon);
            View indicatorView = tabView.findViewById(R.id.tabIndicator);
            textView.setText(item.title);
            // Icons follow the tab index, so every index from 3 up gets the truck icon.
            iconView.setImageResource(index == 0 ? R.drawable.ic_order_all
                    : index == 1 ? R.drawable.ic_order_wallet
                    : index == 2 ? R.drawable.ic_order_box : R.drawable.ic_order_truck);
            textView.setTextColor(ContextCompat.getColor(this, active ? R.color.lx_accent_green : R.color.lx_text_secondary));
            iconView.setColorFilter(active ? 0xFF18D891 : 0xFF6D8D86);
            textView.setTextSize(active ? 14f : 13f);
            indicatorView.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
            tabView.setOnClickListener(view -> {
                // Tapping the tab already selected does nothing, so it never triggers a reload.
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
     * Sends one request for the current tab, five orders per page. A reset asks for page 1 and
     * restarts paging; otherwise nextPage is requested. For example, with nextPage 2 and
     * totalPages 3, a load-more asks for page 2, and on success it appends that page's list and
     * sets nextPage to 3. After page 3, nextPage becomes 4, which is past totalPages, so later
     * load-mores return early and the button shows the finished state.
     */
    private void fetchOrders(boolean reset) {
        // A load-more while a request is in flight is dropped rather than queued. A reset replaces
        // the request in flight, and the older response is then ignored.
        if (loading && !reset) {
            return;
        }
        // Past the last page no request is sent; the button state is only refreshed so it shows
        // the end state.
        if (!reset && nextPage > totalPages) {
            updateLoadMoreState();
            return;
        }
        loading = true;
        // Captured before the request goes out so the callbacks can tell whether they are still
        // the newest.
        final int serial = ++requestSerial;
        int requestPage = reset ? 1 : nextPage;
        if (reset) {
            nextPage = 1;
            totalPages = 1;
        }
        // While the request is out this shows the spinner if the list is empty, or a disabled
        // loading button otherwise.
        updateLoadMoreState();
        LxApiService.getInstance().getGoodsOrderList(this, requestPage, 5, tabs.get(currentTabIndex).status,
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // A stale response leaves loading untouched, since the newer request still
                        // owns it.
                        if (serial != requestSerial) {
                            return;
                        }
                        loading = false;
                        if (reset) {
                            orders.clear();
                        }
                        orders.addAll(LxJsons.objects(data.optJSONArray("list")));
                        // A missing, zero or negative page count is treated as one page.
                        totalPages = Math.max(1, data.optInt("pages", 1));
                        // nextPage moves only on success, so a failed load-more is retried at the
                        // same page on the next tap.
                        nextPage = requestPage + 1;
                        renderOrders();
                    }

                    @Override
                    public void onFailure(String message) {
                        if (serial != requestSerial) {
                            return;
                        }
                        loading = false;
                        // A failed reset empties the list so the previous tab's cards do not stay
                        // under the new tab; a failed load-more keeps what was already loaded.
                        if (reset) {
                            orders.clear();
                            renderOrders();
                        } else {
                            updateLoadMoreState();
                        }
                        LxUi.toast(LxGoodsOrderListActivity.this, message);
                    }
                });
    }

    private void renderOrders() {
        // Every render rebuilds all cards, including pages that were already shown.
        binding.listContainer.removeAllViews();
        for (JSONObject item : orders) {
            ItemLxGoodsOrderCardBinding itemBinding = ItemLxGoodsOrderCardBinding.inflate(getLayoutInflater(), binding.listContainer, false);
            bindOrderCard(itemBinding, item);
            binding.listContainer.addView(itemBinding.getRoot());
        }
        // The empty view and illustration appear only when no orders remain.
        binding.emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        binding.emptyIllustration.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        updateLoadMoreState();
    }

    /**
     * Fills one card from an order object, with textOr supplying placeholder text for missing
     * strings. Both optional groups are hidden first and shown only when their condition holds, so
     * each card's visibility comes from its own data alone.
     */
    private void bindOrderCard(ItemLxGoodsOrderCardBinding itemBinding, JSONObject item) {
        String tradeNo = textOr(item.optString("trade_no"), "未知");
        String status = item.optString("status");
        String statusText = textOr(item.optString("statusText"), "处理中");
        String title = textOr(item.optString("title"), "商品订单");
        itemBinding.orderNoText.setText("订单号：" + tradeNo);
        itemBinding.titleText.setText(title);
        // Status "0" changes the amount label, and it is also the only status that shows the
        // cancel button below.
        itemBinding.amountLabelText.setText("0".equals(status) ? "待支付" : "付款金额");
        itemBinding.amountValueText.setText("¥" + textOr(item.optString("price"), "0.00"));
        // The badge colour is chosen from the status text the server returns, not from the status
        // code.
        applyBadgeStyle(itemBinding.statusText, statusText, colorForOrderStatus(statusText));

        itemBinding.logisticsGroup.setVisibility(View.GONE);
        JSONObject delivery = item.optJSONObject("delivery");
        // Delivery details appear only for status "3" orders with goodsType "0" that carry a
        // delivery object.
        if ("3".equals(status) && "0".equals(item.optString("goodsType")) && delivery != null) {
            itemBinding.logisticsGroup.setVisibility(View.VISIBLE);
            itemBinding.logisticsCompanyText.setText(textOr(delivery.optString("company"), "暂无"));
            itemBinding.logisticsTrackNoText.setText("快递单号：" + textOr(delivery.optString("trackNo"), "暂无"));
            // When a field is missing, the copied text uses an empty string instead of the
            // placeholder shown on screen.
            itemBinding.logisticsCopyButton.setOnClickListener(view -> copyText("快递公司：" + textOr(delivery.optString("company"), "")
                    + " 快递单号：" + textOr(delivery.optString("trackNo"), "")));
        }

        itemBinding.cardInfoGroup.setVisibility(View.GONE);
        JSONObject cardInfo = item.optJSONObject("cardInfo");
        // Card details depend only on goodsType "1" and a cardInfo object, whatever the order
        // status.
        if ("1".equals(item.optString("goodsType")) && cardInfo != null) {
            itemBinding.cardInfoGroup.setVisibility(View.VISIBLE);
            itemBinding.cardAccountText.setText(textOr(cardInfo.optString("account"), "暂无"));
            itemBinding.cardPasswordText.setText("提卡密码：" + textOr(cardInfo.optString("password"), "暂无"));
            itemBinding.cardCopyButton.setOnClickListener(view -> copyText("卡密内容：" + textOr(cardInfo.optString("account"), "")
                    + " 密码：" + textOr(cardInfo.optString("password"), "")));
        }

        itemBinding.cancelButton.setVisibility("0".equals(status) ? View.VISIBLE : View.GONE);
        // String.valueOf turns a missing id into "null", which showCancelDialog rejects.
        itemBinding.cancelButton.setOnClickListener(view -> showCancelDialog(String.valueOf(item.opt("id"))));
    }

    /**
     * Does nothing for an empty or "null" id; otherwise cancelOrder runs only after the positive
     * button is pressed.
     */
    private void showCancelDialog(String orderId) {
        if (TextUtils.isEmpty(orderId) || "null".equals(orderId)) {
            return;
        }
        new MaterialAlertDialogBuilder(this)
                .setTitle("取消订单")
                .setMessage("确认取消当前订单吗？")
                .setNegativeButton("再想想", null)
                .setPositiveButton("确认取消", (dialogInterface, which) -> cancelOrder(orderId))
                .show();
    }

    private void cancelOrder(String orderId) {
        // A successful cancel reloads the current tab from page 1; a failure only shows the
        // message.
        LxApiService.getInstance().cancelGoodsOrder(this, orderId, new LxResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LxUi.toast(LxGoodsOrderListActivity.this, textOr(data, "订单已取消"));
                fetchOrders(true);
            }

            @Override
            public void onFailure(String message) {
                LxUi.toast(LxGoodsOrderListActivity.this, message);
            }
        });
    }

    /**
     * Picks one of three states. It shows the full-screen loading view when nothing is listed yet,
     * and no button when the list is empty. Otherwise it shows a button that is disabled while
     * loading or once nextPage passes totalPages. For example, after page 2 of 2 loads, nextPage
     * is 3, so the button is disabled and faded.
     */
    private void updateLoadMoreState() {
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
        boolean hasMore = nextPage <= totalPages;
        binding.loadMoreButton.setEnabled(hasMore);
        binding.loadMoreButton.setText(hasMore ? "加载更多" : "没有更多订单了");
        binding.loadMoreButton.setAlpha(hasMore ? 1f : 0.65f);
    }

    private void copyText(String content) {
        // Without a clipboard service nothing is copied, but the copied toast is still shown.
        ClipboardManager clipboardManager = getSystemService(ClipboardManager.class);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("order_info", content));
        }
        LxUi.toast(this, "已复制到剪贴板");
    }

    private void applyBadgeStyle(TextView textView, String text, int color) {
        textView.setText(text);
        // The badge background is the same colour at alpha 56 out of 255, so the tint always
        // matches the text colour.
        textView.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 56)));
        textView.setTextColor(color);
    }

    /**
     * Unknown texts, including the placeholder shown for an empty status text, get the primary
     * text colour.
     */
    private int colorForOrderStatus(String statusText) {
        if ("已发货".equals(statusText)) {
            return ContextCompat.getColor(this, R.color.lx_accent_green);
        } else if ("待发货".equals(statusText)) {
            return ContextCompat.getColor(this, R.color.lx_accent_blue);
        } else if ("未支付".equals(statusText)) {
            return ContextCompat.getColor(this, R.color.lx_warning);
        } else if ("已取消".equals(statusText)) {
            return ContextCompat.getColor(this, R.color.lx_text_secondary);
        }
        return ContextCompat.getColor(this, R.color.lx_text_primary);
    }

    private String textOr(String value, String fallback) {
        // Treats null and the empty string the same.
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    private void applySystemBars() {
        // Content is laid out inside the system bars, which are kept visible, given the root
        // background colour and drawn with light icons.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.lx_bg_root));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.lx_bg_root));
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), binding.getRoot());
        controller.show(WindowInsetsCompat.Type.statusBars());
        controller.show(WindowInsetsCompat.Type.navigationBars());
        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);
    }

    /**
     * Pairs a tab's title with the status filter string sent to the server.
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
