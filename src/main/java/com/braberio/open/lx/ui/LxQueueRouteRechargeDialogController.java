/*
 * Drives a recharge dialog with three tabs (game, peak and VIP), each backed by its own package
 * list that is fetched once and kept for later openings. show() builds the dialog from a view
 * binding and renders it with no selection, then switchRechargeTab() fills the list from the cache
 * or the API and selects the first package. The selection, pay method and agreement flag live in
 * fields that every render method reads; all of those methods do nothing once the binding is null.
 * Closing with a package selected hides the main dialog and opens an LxDayPassRetainDialog, whose
 * callbacks later dismiss everything. The main dialog's dismiss listener resets state and may
 * notify the host.
 */
package com.braberio.open.lx.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.braberio.open.R;
import com.braberio.open.databinding.DialogLxQueueRouteRechargeMainBinding;
import com.braberio.open.databinding.ItemLxQueueRoutePackageCardBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxPaymentFlowHelper;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排队线路页「主充值弹窗」控制器：
 * 管理窗体、游戏 / 巅峰 / VIP 三 Tab、<strong>套餐加载与缓存</strong>、支付方式与协议勾选，
 * 关闭已选套餐的弹窗时改为展示挽留快捷支付弹窗。
 * 时长套餐按时长与价格换算每小时单价 {@code avgPrice}（见 {@link #prepareTimePackageJson}）。
 */
public final class LxQueueRouteRechargeDialogController {

    /**
     * Tab ids used for rechargeCurrentTab; the same values are passed to show() and
     * switchRechargeTab().
     */
    public static final int RECHARGE_TAB_GAME = 0;
    public static final int RECHARGE_TAB_PEAK = 1;
    public static final int RECHARGE_TAB_VIP = 2;
    public static final int QUICK_PAY_DAY_SPEED_LINK_DEFAULT = 0;

    public static final int QUICK_PAY_DAY_SPEED_LINK_HIDDEN = 1;

    /** 宿主 Activity 与回调能力。 */
    public interface Host {
        AppCompatActivity getHostActivity();
        String getGameTitleForPackageTitle();
        String getGameIdForGamePackageOrder();
        String getGameBannerUrl();
        boolean shouldMarkPendingNewUserWelfareOnQuickPayAbandon();
        void onRechargePaySuccess();
        void onRechargeAbandonMayOfferNewUserWelfare();
    }

    /**
     * Supplies the activity used for inflating, API calls and toasts, the game id and title, and
     * the callbacks for payment success and abandonment.
     */
    private final Host host;

    /**
     * Per-tab package caches, filled only on the UI thread. show() and dismiss() never clear them,
     * so a reopened dialog reuses them. Only an empty list makes switchRechargeTab() fetch again.
     */
    private final List<JSONObject> gamePackageItems = new ArrayList<>();
    private final List<JSONObject> peakPackageItems = new ArrayList<>();
    private final List<JSONObject> vipPackageItems = new ArrayList<>();

    /**
     * Both are non-null only while a main dialog exists; the dismiss listener nulls them. Late
     * network callbacks check the binding to tell whether there is still a dialog to update.
     */
    private Dialog rechargeDialog;
    private DialogLxQueueRouteRechargeMainBinding rechargeDialogBinding;

    private int rechargeCurrentTab = RECHARGE_TAB_GAME;
    /**
     * Index into the current tab's list; kept in range by selectFirstRechargePackageIfNeeded() and
     * checked by selectRechargePackage().
     */
    private int rechargeSelectedIndex;
    /**
     * Non-null selection is what enables the buy button and what makes closing open the retain
     * dialog instead of dismissing.
     */
    private JSONObject rechargeSelectedPackage;
    /**
     * Pay type string sent as payType to the order APIs; show() resets it to WeChat Pay each time.
     */
    private String rechargePayMethod = PAY_WX;
    private boolean rechargeAgreed = true;
    /**
     * True while the current tab's packages are being fetched; it disables the buy button and
     * makes a close request dismiss outright.
     */
    private boolean rechargeLoading;

    /** 放弃挽留快捷支付弹窗后置位，主弹窗关闭时通知宿主。 */
    private boolean pendingNewUserWelfareAfterDismiss;
    /**
     * Retain dialog shown after a close request; it is held so dismiss() and a later show() can
     * close it first.
     */
    private LxDayPassRetainDialog dayPassRetainDialog;

    private static final String PAY_WX = "wxpay";
    private static final String PAY_ALI = "alipay";
    /** 主充值弹窗整体缩放。 */
    private static final float MAIN_DIALOG_CONTENT_SCALE = 0.8f;
    private static final float FREE_QUEUE_QUICK_PAY_CONTENT_SCALE = 0.8f;

    /**
     * The host must be able to return its activity whenever show() or a callback runs, because the
     * activity is fetched fresh from it each time.
     */
    public LxQueueRouteRechargeDialogController(Host host) {
        this.host = host;
    }

    public boolean isMainDialogShowing() {
        return rechargeDialog != null && rechargeDialog.isShowing();
    }

    /**
     * Closes the retain dialog first, then the main one; the main dialog's dismiss listener
     * performs the state reset.
     */
    public void dismiss() {
        dismissRechargeQuickPayDialog();
        if (rechargeDialog != null) {
            rechargeDialog.dismiss();
        }
    }

    /**
     * Shows the given tab with the default quick-pay link mode.
     */
    public void show(int tab) {
        show(tab, QUICK_PAY_DAY_SPEED_LINK_DEFAULT);
    }

    /**
     * Dismissing first makes the old dialog's listener run while rechargeDialog still points at
     * it, so its reset happens before new state is set.
     */
    public void show(int tab, int daySpeedLinkMode) {
        dismiss();
        // Cleared after dismiss() so that a flag left over from an earlier dialog cannot fire when
        // this one closes.
        pendingNewUserWelfareAfterDismiss = false;
        rechargeCurrentTab = tab;
        rechargeSelectedIndex = 0;
        rechargeSelectedPackage = null;
        rechargePayMethod = PAY_WX;
        rechargeAgreed = true;
        rechargeLoading = false;

        AppCompatActivity activity = host.getHostActivity();
        // Inflated before the Dialog exists, so the render calls below already have a binding to
        // fill.
        rechargeDialogBinding = DialogLxQueueRouteRechargeMainBinding.inflate(activity.getLayoutInflater());
        LxCustomerServiceDialog.bindContactLink(
                rechargeDialogBinding.getRoot(),
                activity,
                activity instanceof LxNativePlayActivity,
                host.getGameIdForGamePackageOrder(),
                host.getGameTitleForPackageTitle());
        rechargeDialogBinding.getRoot().setScaleX(MAIN_DIALOG_CONTENT_SCALE);
        rechargeDialogBinding.getRoot().setScaleY(MAIN_DIALOG_CONTENT_SCALE);
        bindRechargeDialogActions();
        bindRechargeStaticViews();
        // These first renders run with no selection and loading off; switchRechargeTab() at the
        // end supplies the real packages.
        renderRechargeTabState();
        renderRechargeAgreementState();
        updateRechargePayMethodUi();
        renderRechargePackages();
        updateRechargeActionButton();

        // Overriding cancel() sends the back key and outside touches through the same close
        // handling as the close button, so a selected package leads to the retain dialog rather
        // than a plain close.
        rechargeDialog = new Dialog(activity, R.style.LxQueueRouteMainRechargeDialogTheme) {
            @Override
            public void cancel() {
                handleRechargeCloseRequested();
            }
        };
        rechargeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rechargeDialog.setContentView(rechargeDialogBinding.getRoot());
        rechargeDialog.setCancelable(true);
        rechargeDialog.setCanceledOnTouchOutside(true);
        rechargeDialog.setOnDismissListener(d -> {
            // Ignores dismiss events from a dialog that has already been replaced, so they cannot
            // wipe the newer dialog's state.
            if (d != rechargeDialog) return;
            dismissRechargeQuickPayDialog();
            // Set by the retain dialog's abandon callback just before dismiss(); it is consumed
            // here so the host hears about it once.
            if (pendingNewUserWelfareAfterDismiss) {
                pendingNewUserWelfareAfterDismiss = false;
                host.onRechargeAbandonMayOfferNewUserWelfare();
            }
            rechargeDialog = null;
            rechargeDialogBinding = null;
            rechargeSelectedPackage = null;
            rechargeSelectedIndex = 0;
            rechargeLoading = false;
        });
        rechargeDialog.show();
        // The window is styled after show(), once the dialog has a window to adjust.
        applyRechargeDialogWindow();
        switchRechargeTab(tab);
    }

    private void bindRechargeDialogActions() {
        rechargeDialogBinding.closeButton.setOnClickListener(view -> handleRechargeCloseRequested());
        rechargeDialogBinding.tabGameButton.setOnClickListener(view -> switchRechargeTab(RECHARGE_TAB_GAME));
        rechargeDialogBinding.tabPeakButton.setOnClickListener(view -> switchRechargeTab(RECHARGE_TAB_PEAK));
        rechargeDialogBinding.tabVipButton.setOnClickListener(view -> switchRechargeTab(RECHARGE_TAB_VIP));
        rechargeDialogBinding.paymentWxRow.setOnClickListener(view -> {
            rechargePayMethod = PAY_WX;
            updateRechargePayMethodUi();
        });
        rechargeDialogBinding.paymentAliRow.setOnClickListener(view -> {
            rechargePayMethod = PAY_ALI;
            updateRechargePayMethodUi();
        });
        rechargeDialogBinding.agreementCheck.setOnClickListener(view -> toggleRechargeAgreement());
        // Agreement id 3 is passed to the navigator as given.
        rechargeDialogBinding.agreementLink.setOnClickListener(view -> LxNavigator.openAgreement(host.getHostActivity(), 3));
        rechargeDialogBinding.rechargeActionButton.setOnClickListener(view -> submitRecharge());
    }

    private void bindRechargeStaticViews() {
        LxUi.load(rechargeDialogBinding.paymentWxIcon, LxUi.asset("common/image/wx.png"));
        LxUi.load(rechargeDialogBinding.paymentAliIcon, LxUi.asset("common/image/alipay_icon.png"));
        LxUi.load(rechargeDialogBinding.paymentWxDui, LxUi.asset("game/dui.png"));
        LxUi.load(rechargeDialogBinding.paymentAliDui, LxUi.asset("game/dui.png"));
    }

    private void applyRechargeDialogWindow() {
        if (rechargeDialog == null || rechargeDialog.getWindow() == null) return;
        LxRechargeDialogUi.styleQueueRouteMainRechargeDialogWindow(host.getHostActivity(), rechargeDialog.getWindow());
    }

    /**
     * hide() keeps the dialog, binding and selection alive while the retain dialog is up. Either
     * retain callback then calls dismiss(), which closes both dialogs. With no selection, or while
     * loading, the dialog closes at once.
     */
    private void handleRechargeCloseRequested() {
        if (!rechargeLoading && rechargeSelectedPackage != null) {
            if (rechargeDialog != null) rechargeDialog.hide();
            showRechargeQuickPayDialog(rechargeCurrentTab, rechargeSelectedPackage);
            return;
        }
        dismiss();
    }

    private void showRechargeQuickPayDialog(int tab, JSONObject selectedPackage) {
        dismissRechargeQuickPayDialog();
        // Only game packages need a game id. Without one the retain offer cannot be built, so
        // everything closes instead.
        String gameId = tab == RECHARGE_TAB_GAME ? host.getGameIdForGamePackageOrder() : "";
        if (tab == RECHARGE_TAB_GAME && TextUtils.isEmpty(gameId)) {
            dismiss();
            return;
        }
        // The tab is mapped to the same money-type strings that submitRechargeSelection() uses for
        // orders.
        LxRetainedPackage originalPackage = LxRetainedPackage.fromSelection(
                tab == RECHARGE_TAB_VIP ? "Vip" :
                        tab == RECHARGE_TAB_PEAK ? "Peak" : "GamePackage",
                selectedPackage,
                resolveRechargePackageDisplayTitle(selectedPackage),
                gameId,
                host.getGameTitleForPackageTitle());
        dayPassRetainDialog = new LxDayPassRetainDialog(
                host.getHostActivity(),
                originalPackage,
                gameId,
                host.getGameTitleForPackageTitle(),
                host.getHostActivity() instanceof LxNativePlayActivity,
                () -> {
                    // The flag must be set before dismiss(), because the main dialog's dismiss
                    // listener reads it while dismiss() runs.
                    pendingNewUserWelfareAfterDismiss = host.shouldMarkPendingNewUserWelfareOnQuickPayAbandon();
                    dismiss();
                },
                () -> {
                    // Dismisses first so both dialogs are gone before the host reacts to the
                    // successful payment.
                    dismiss();
                    host.onRechargePaySuccess();
                });
        dayPassRetainDialog.show();
    }

    /**
     * Resets the selection and shows the cached list if it has items. Otherwise it sets loading,
     * shows a status line and fetches the list. Each response is posted to the UI thread and
     * always refills that tab's cache. onRechargePackagesLoaded() and onRechargePackagesFailed()
     * then ignore the response if the tab changed or the dialog closed meanwhile.
     */
    private void switchRechargeTab(int tab) {
        rechargeCurrentTab = tab;
        rechargeSelectedIndex = 0;
        rechargeSelectedPackage = null;
        renderRechargeTabState();
        List<JSONObject> packages = getCurrentRechargeItems();
        if (!packages.isEmpty()) {
            rechargeLoading = false;
            selectFirstRechargePackageIfNeeded();
            renderRechargePackages();
            updateRechargeActionButton();
            return;
        }
        rechargeLoading = true;
        showRechargeStatus("加载套餐中...");
        renderRechargePackages();
        updateRechargeActionButton();
        AppCompatActivity activity = host.getHostActivity();
        if (tab == RECHARGE_TAB_GAME) {
            LxApiService.getInstance().getGameTimePackage(activity, new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    activity.runOnUiThread(() -> {
                        gamePackageItems.clear();
                        // The game endpoint wraps its items in a "list" array. A null response
                        // passes null on to LxJsons.objects.
                        JSONArray list = data == null ? null : data.optJSONArray("list");
                        for (JSONObject item : LxJsons.objects(list)) {
                            // Each game item gets an avgPrice from prepareTimePackageJson() so its
                            // card can show a per-hour price.
                            gamePackageItems.add(prepareTimePackageJson(item));
                        }
                        onRechargePackagesLoaded(RECHARGE_TAB_GAME);
                    });
                }

                @Override
                public void onFailure(String message) {
                    activity.runOnUiThread(() -> onRechargePackagesFailed(RECHARGE_TAB_GAME, message));
                }
            });
        } else if (tab == RECHARGE_TAB_PEAK) {
            // The peak endpoint returns a bare array; its items are time packages prepared the
            // same way.
            LxApiService.getInstance().getPeakTimePackage(activity, new LxResultCallback<JSONArray>() {
                @Override
                public void onSuccess(JSONArray data) {
                    activity.runOnUiThread(() -> {
                        peakPackageItems.clear();
                        for (JSONObject item : LxJsons.objects(data)) {
                            peakPackageItems.add(prepareTimePackageJson(item));
                        }
                        onRechargePackagesLoaded(RECHARGE_TAB_PEAK);
                    });
                }

                @Override
                public void onFailure(String message) {
                    activity.runOnUiThread(() -> onRechargePackagesFailed(RECHARGE_TAB_PEAK, message));
                }
            });
        } else {
            LxApiService.getInstance().getVipPackage(activity, new LxResultCallback<JSONArray>() {
                @Override
                public void onSuccess(JSONArray data) {
                    activity.runOnUiThread(() -> {
                        vipPackageItems.clear();
                        // VIP items are stored as received; VIP cards hide the per-hour line, so
                        // no avgPrice is needed.
                        vipPackageItems.addAll(LxJsons.objects(data));
                        onRechargePackagesLoaded(RECHARGE_TAB_VIP);
                    });
                }

                @Override
                public void onFailure(String message) {
                    activity.runOnUiThread(() -> onRechargePackagesFailed(RECHARGE_TAB_VIP, message));
                }
            });
        }
    }

    private void onRechargePackagesLoaded(int tab) {
        // Drops responses for a tab the user has left or for a dialog that is already closed; the
        // cache was still filled by the caller.
        if (rechargeCurrentTab != tab || rechargeDialogBinding == null) return;
        rechargeLoading = false;
        List<JSONObject> packages = getCurrentRechargeItems();
        showRechargeStatus(packages.isEmpty() ? "暂无可购买套餐" : null);
        selectFirstRechargePackageIfNeeded();
        renderRechargePackages();
        updateRechargeActionButton();
    }

    private void onRechargePackagesFailed(int tab, String message) {
        if (rechargeCurrentTab != tab || rechargeDialogBinding == null) return;
        rechargeLoading = false;
        // Uses the server message, or a fallback when that is empty. The cache stays empty, so the
        // next switch to this tab fetches again.
        showRechargeStatus(firstNonEmpty(message, "套餐加载失败"));
        renderRechargePackages();
        updateRechargeActionButton();
    }

    /**
     * Returns the live cache list itself, so the selection code and the renderers see the same
     * objects.
     */
    private List<JSONObject> getCurrentRechargeItems() {
        if (rechargeCurrentTab == RECHARGE_TAB_PEAK) return peakPackageItems;
        if (rechargeCurrentTab == RECHARGE_TAB_VIP) return vipPackageItems;
        return gamePackageItems;
    }

    private void renderRechargeTabState() {
        if (rechargeDialogBinding == null) return;
        boolean gameSelected = rechargeCurrentTab == RECHARGE_TAB_GAME;
        boolean peakSelected = rechargeCurrentTab == RECHARGE_TAB_PEAK;
        boolean vipSelected = rechargeCurrentTab == RECHARGE_TAB_VIP;
        applyRechargeTabLook(rechargeDialogBinding.tabGameButton, gameSelected);
        applyRechargeTabLook(rechargeDialogBinding.tabPeakButton, peakSelected);
        applyRechargeTabLook(rechargeDialogBinding.tabVipButton, vipSelected);
        renderRechargeContextText();
    }

    /**
     * Game-tab text falls back to a generic name when the host has no title; for example, title
     * "X" gives 《X》专属畅玩卡.
     */
    private void renderRechargeContextText() {
        if (rechargeDialogBinding == null) return;
        if (rechargeCurrentTab == RECHARGE_TAB_PEAK) {
            rechargeDialogBinding.dialogContextText.setText("平台全部游戏均可畅玩");
        } else if (rechargeCurrentTab == RECHARGE_TAB_VIP) {
            rechargeDialogBinding.dialogContextText.setText("超级SVIP｜每天赠送2小时通用时长");
        } else {
            String gameTitle = firstNonEmpty(host.getGameTitleForPackageTitle(), "当前游戏");
            rechargeDialogBinding.dialogContextText.setText("《" + gameTitle + "》专属畅玩卡");
        }
    }

    private void applyRechargeTabLook(TextView tab, boolean selected) {
        if (selected) {
            LxRechargeDialogUi.clearTabTextShader(tab, Color.WHITE);
            tab.setBackgroundResource(R.drawable.lx_bg_queue_purchase_tab_selected);
        } else {
            tab.setBackgroundResource(R.drawable.lx_bg_queue_purchase_tab_wrap);
            LxRechargeDialogUi.clearTabTextShader(tab, Color.parseColor("#52677F"));
        }
    }

    /**
     * Rebuilds every card on each call, including each selection change. When the list is empty,
     * the empty message is only shown if nothing is loading and no status is visible, so a loading
     * or failure message is not overwritten.
     */
    private void renderRechargePackages() {
        if (rechargeDialogBinding == null) return;
        List<JSONObject> packages = getCurrentRechargeItems();
        rechargeDialogBinding.packageContainer.removeAllViews();
        if (packages.isEmpty()) {
            if (!rechargeLoading && rechargeDialogBinding.loadingText.getVisibility() != View.VISIBLE) {
                showRechargeStatus("暂无可购买套餐");
            }
            return;
        }
        selectFirstRechargePackageIfNeeded();
        showRechargeStatus(null);
        AppCompatActivity activity = host.getHostActivity();
        for (int i = 0; i < packages.size(); i++) {
            final int index = i;
            JSONObject item = packages.get(i);
            ItemLxQueueRoutePackageCardBinding card = ItemLxQueueRoutePackageCardBinding.inflate(
                    activity.getLayoutInflater(),
                    rechargeDialogBinding.packageContainer,
                    false);
            boolean selected = i == rechargeSelectedIndex;
            bindRechargePackageCard(card, item, selected);
            card.cardRoot.setOnClickListener(view -> selectRechargePackage(index));
            rechargeDialogBinding.packageContainer.addView(card.getRoot());
        }
        // The scroll hint appears only when there are more cards than the three that
        // fitRechargePackageCardsToViewport() sizes to fill the width.
        rechargeDialogBinding.packageScrollHint.setVisibility(packages.size() > 3 ? View.VISIBLE : View.GONE);
        // Posted because the scroll view's width is still 0 before layout; the fit step returns
        // early on a zero width.
        rechargeDialogBinding.packageScroll.post(this::fitRechargePackageCardsToViewport);
    }

    /**
     * Sizes cards so up to three fill the viewport. Example: if LxUi.dp gives 16 for 8 and 240 for
     * 120, then 5 cards in 1200px make (1200-48)/3=384 each. With 2 cards the 174 dp cap applies:
     * if 174 dp is 348px, then min(584, 348)=348.
     */
    private void fitRechargePackageCardsToViewport() {
        if (rechargeDialogBinding == null) return;
        int count = rechargeDialogBinding.packageContainer.getChildCount();
        int viewportWidth = rechargeDialogBinding.packageScroll.getWidth();
        if (count <= 0 || viewportWidth <= 0) return;
        int visibleCards = Math.min(3, count);
        int marginDp = 8;
        int gap = LxUi.dp(host.getHostActivity(), marginDp);
        int totalGap = gap * visibleCards;
        int width = Math.max(LxUi.dp(host.getHostActivity(), 120), (viewportWidth - totalGap) / visibleCards);
        if (count < 3) {
            width = Math.min(width, LxUi.dp(host.getHostActivity(), 174));
        }
        for (int i = 0; i < count; i++) {
            View child = rechargeDialogBinding.packageContainer.getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Layout params are only reset when the width differs, which avoids asking for another
            // layout pass on every post.
            if (lp.width != width) {
                lp.width = width;
                child.setLayoutParams(lp);
            }
        }
    }

    /**
     * The tag colour is chosen by keywords in tips, and the recommend check wins over the value
     * check. Example: "性价比推荐" turns orange, "性价比" turns blue and any other text turns teal. Empty
     * tips hide the tag.
     */
    private void bindRechargePackageCard(ItemLxQueueRoutePackageCardBinding card, JSONObject item, boolean selected) {
        String tips = item.optString("tips");
        if (TextUtils.isEmpty(tips)) {
            card.tipText.setVisibility(View.GONE);
            card.tipText.setBackground(null);
        } else {
            card.tipText.setVisibility(View.VISIBLE);
            card.tipText.setText(tips);
            boolean recommend = tips.contains("推荐") || tips.contains("无限");
            boolean value = tips.contains("2.3") || tips.contains("性价比");
            card.tipText.setTextColor(Color.WHITE);
            card.tipText.setBackgroundResource(recommend
                    ? R.drawable.lx_bg_queue_purchase_tag_orange
                    : value ? R.drawable.lx_bg_queue_purchase_tag_blue : R.drawable.lx_bg_queue_purchase_tag_teal);
        }
        // VIP cards show the title, falling back to a default name, and the total price with no
        // per-hour line.
        if (rechargeCurrentTab == RECHARGE_TAB_VIP) {
            card.titleText.setText(firstNonEmpty(item.optString("title"), "至尊SVIP"));
            card.extraText.setVisibility(View.GONE);
            card.symbolText.setText("合计¥");
            card.amountText.setText(firstNonEmpty(item.optString("price"), "0"));
            card.suffixText.setText("");
        } else {
            String time = item.optString("time");
            // The title falls back to the duration, so time "5" with no title shows "5小时".
            String title = firstNonEmpty(item.optString("title"), TextUtils.isEmpty(time) ? "时长套餐" : time + "小时");
            card.titleText.setText(firstNonEmpty(title, "时长套餐"));
            card.symbolText.setText("合计¥");
            card.amountText.setText(firstNonEmpty(item.optString("price"), "0"));
            card.suffixText.setText("");
            String avg = item.optString("avgPrice");
            // The per-hour line shows only when avgPrice is present, for example "￥2.50元/时".
            card.extraText.setVisibility(TextUtils.isEmpty(avg) ? View.GONE : View.VISIBLE);
            card.extraText.setText("￥" + avg + "元/时");
        }
        card.selectedLine.setVisibility(selected ? View.VISIBLE : View.GONE);
        card.cardRoot.setBackgroundResource(selected
                ? R.drawable.lx_bg_queue_purchase_card_selected
                : R.drawable.lx_bg_queue_purchase_card);
    }

    /**
     * Out-of-range indexes are ignored. A valid pick re-renders all cards so only one carries the
     * selected styling.
     */
    private void selectRechargePackage(int index) {
        List<JSONObject> packages = getCurrentRechargeItems();
        if (index < 0 || index >= packages.size()) return;
        rechargeSelectedIndex = index;
        rechargeSelectedPackage = packages.get(index);
        renderRechargePackages();
        updateRechargeActionButton();
    }

    /**
     * Keeps a valid index and resets any other index to 0, then rebinds rechargeSelectedPackage to
     * that entry. An empty list clears the selection.
     */
    private void selectFirstRechargePackageIfNeeded() {
        List<JSONObject> packages = getCurrentRechargeItems();
        if (packages.isEmpty()) {
            rechargeSelectedPackage = null;
            rechargeSelectedIndex = 0;
            return;
        }
        if (rechargeSelectedIndex < 0 || rechargeSelectedIndex >= packages.size()) {
            rechargeSelectedIndex = 0;
        }
        rechargeSelectedPackage = packages.get(rechargeSelectedIndex);
    }

    /**
     * A null or empty message hides the status line; any other text shows it.
     */
    private void showRechargeStatus(String message) {
        if (rechargeDialogBinding == null) return;
        boolean visible = !TextUtils.isEmpty(message);
        rechargeDialogBinding.loadingText.setVisibility(visible ? View.VISIBLE : View.GONE);
        rechargeDialogBinding.loadingText.setText(visible ? message : "");
    }

    /**
     * Exactly one pay row looks selected at a time, and anything other than WeChat Pay counts as
     * Alipay.
     */
    private void updateRechargePayMethodUi() {
        if (rechargeDialogBinding == null) return;
        boolean wx = PAY_WX.equals(rechargePayMethod);
        rechargeDialogBinding.paymentWxRow.setBackgroundResource(wx
                ? R.drawable.lx_bg_queue_purchase_main_pay_selected
                : R.drawable.lx_bg_queue_purchase_main_pay_normal);
        rechargeDialogBinding.paymentAliRow.setBackgroundResource(wx
                ? R.drawable.lx_bg_queue_purchase_main_pay_normal
                : R.drawable.lx_bg_queue_purchase_main_pay_selected);
        rechargeDialogBinding.paymentWxDui.setVisibility(wx ? View.VISIBLE : View.GONE);
        rechargeDialogBinding.paymentAliDui.setVisibility(wx ? View.GONE : View.VISIBLE);
    }

    private void toggleRechargeAgreement() {
        rechargeAgreed = !rechargeAgreed;
        renderRechargeAgreementState();
    }

    private void renderRechargeAgreementState() {
        if (rechargeDialogBinding == null) return;
        rechargeDialogBinding.agreementCheck.setBackgroundResource(rechargeAgreed
                ? R.drawable.lx_bg_recharge_checkbox_checked
                : R.drawable.lx_bg_recharge_checkbox);
        rechargeDialogBinding.agreementCheck.setText(rechargeAgreed ? "✓" : "");
    }

    /**
     * Disabled while loading or with no selection, and dimmed to 45% alpha. When enabled, price
     * "30" shows as "¥30 立即购买", and a missing price shows ¥0.
     */
    private void updateRechargeActionButton() {
        if (rechargeDialogBinding == null) return;
        boolean enabled = !rechargeLoading && rechargeSelectedPackage != null;
        rechargeDialogBinding.rechargeActionButton.setEnabled(enabled);
        rechargeDialogBinding.rechargeActionButton.setAlpha(enabled ? 1f : 0.45f);
        if (!enabled) {
            rechargeDialogBinding.rechargeActionButton.setText(rechargeLoading ? "加载中..." : "请选择套餐");
            return;
        }
        String price = firstNonEmpty(rechargeSelectedPackage.optString("price"), "0");
        rechargeDialogBinding.rechargeActionButton.setText("¥" + price + " 立即购买");
    }

    /**
     * The pay method is read at tap time, so the last row tapped decides the pay type.
     */
    private void submitRecharge() {
        if (!checkRechargeReady(rechargeSelectedPackage)) return;
        submitRechargeSelection(rechargeCurrentTab, rechargeSelectedPackage, rechargePayMethod);
    }

    /**
     * Checks the agreement first, then requires a package with a non-empty id; each failure shows
     * a toast and stops the order.
     */
    private boolean checkRechargeReady(JSONObject packageItem) {
        AppCompatActivity activity = host.getHostActivity();
        if (!rechargeAgreed) {
            LxUi.toast(activity, "请先同意充值协议");
            return false;
        }
        if (packageItem == null || TextUtils.isEmpty(packageItem.optString("id"))) {
            LxUi.toast(activity, "请先选择套餐");
            return false;
        }
        return true;
    }

    /**
     * VIP packages use a separate order endpoint; peak and game packages share submitPay() and
     * differ only by money type.
     */
    private void submitRechargeSelection(int tab, JSONObject selectedPackage, String payType) {
        if (tab == RECHARGE_TAB_VIP) {
            submitRechargeVipOrder(selectedPackage, payType);
            return;
        }
        String moneyType = tab == RECHARGE_TAB_PEAK
                ? "Peak"
                : "GamePackage";
        submitRechargeOrder(moneyType, selectedPackage, payType);
    }

    private void submitRechargeOrder(String moneyType, JSONObject selectedPackage, String payType) {
        // Only game-package orders carry the host's game id; peak orders send null.
        String gameId = "GamePackage".equals(moneyType) ? host.getGameIdForGamePackageOrder() : null;
        AppCompatActivity activity = host.getHostActivity();
        LxApiService.getInstance().submitPay(
                activity,
                moneyType,
                payType,
                LxPaymentFlowHelper.resolvePayMode(),
                selectedPackage.optString("id"),
                gameId,
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The payment response is handed to LxPaymentFlowHelper together with the
                        // host's success callback. This path does not dismiss the dialog itself.
                        LxPaymentFlowHelper.handlePayResponse(activity, data, payType, host::onRechargePaySuccess);
                    }

                    @Override
                    public void onFailure(String message) {
                        // The server message is shown as is.
                        LxUi.toast(activity, message);
                    }
                });
    }

    private void submitRechargeVipOrder(JSONObject selectedPackage, String payType) {
        AppCompatActivity activity = host.getHostActivity();
        LxApiService.getInstance().createVipOrder(
                activity,
                payType,
                LxPaymentFlowHelper.resolvePayMode(),
                selectedPackage.optString("id"),
                new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        LxPaymentFlowHelper.handlePayResponse(activity, data, payType, host::onRechargePaySuccess);
                    }

                    @Override
                    public void onFailure(String message) {
                        LxUi.toast(activity, message);
                    }
                });
    }

    /**
     * The reference is cleared after dismissing, so repeated calls do nothing.
     */
    private void dismissRechargeQuickPayDialog() {
        if (dayPassRetainDialog != null) {
            dayPassRetainDialog.dismiss();
        }
        dayPassRetainDialog = null;
    }

    private String resolveRechargeTabLabel(int tab) {
        if (tab == RECHARGE_TAB_PEAK) return "通用时长";
        if (tab == RECHARGE_TAB_VIP) return "至尊SVIP";
        return "专属畅玩卡";
    }

    /**
     * Gives the title the retain dialog shows: the package title, then the duration such as "5小时",
     * then a generic label. A null package also gets the generic label.
     */
    private String resolveRechargePackageDisplayTitle(JSONObject packageItem) {
        if (packageItem == null) return "当前套餐";
        String title = firstNonEmpty(packageItem.optString("title"), "");
        if (!TextUtils.isEmpty(title)) return title;
        String time = packageItem.optString("time");
        if (!TextUtils.isEmpty(time)) return time + "小时";
        return "当前套餐";
    }

    /**
     * 已有 avgPrice 则直接使用；否则按时长与价格换算 ¥/时，字段名 avgPrice，
     * 卡片底行为「¥xx元/时」。{@code timetype==0} 时 time 为小时数，{@code timetype==1} 时 time 为天数 × 24 小时。
     */
    public static JSONObject prepareTimePackageJson(JSONObject raw) {
        if (raw == null) {
            return new JSONObject();
        }
        // Converts the duration to hours. Type 0 is hours and type 1 is days, so time 7 with type
        // 1 gives 168. Any other type leaves 0 hours, so no avgPrice is added.
        long hours = 0L;
        int timetype = raw.optInt("timetype");
        if (timetype == 0) {
            hours = raw.optLong("time");
        } else if (timetype == 1) {
            hours = raw.optLong("time") * 24L;
        }
        // A zero or negative hour count skips the division. The same raw object is changed in
        // place and returned.
        if (hours > 0L && TextUtils.isEmpty(raw.optString("avgPrice"))) {
            // Example: price "168" over 168 hours gives 1.0, stored as "1"; price "25" over 10
            // hours gives 2.5, stored as "2.50".
            double total = safeDoubleForTimePackage(raw.optString("price"));
            double avg = total / hours;
            try {
                // If put() fails, the item simply has no avgPrice and its card hides the per-hour
                // line.
                raw.put("avgPrice", formatMoneyForTimePackage(avg));
            } catch (JSONException ignored) {
            }
        }
        return raw;
    }

    private static double safeDoubleForTimePackage(String s) {
        // An empty or unparseable price becomes 0, which produces an avgPrice of "0" rather than
        // an error.
        if (TextUtils.isEmpty(s)) {
            return 0d;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** 整数金额不带小数，否则保留两位，避免浮点误差印在卡面。 */
    private static String formatMoneyForTimePackage(double v) {
        // Values within 1e-6 of a whole number print without decimals, so 12.0000001 becomes "12".
        // Others use two decimals with Locale.US so the separator is always a dot.
        if (Math.abs(v - Math.rint(v)) < 1e-6) {
            return String.valueOf((long) Math.rint(v));
        }
        return String.format(Locale.US, "%.2f", v);
    }

    /**
     * Treats both null and "" as empty and returns the fallback.
     */
    private String firstNonEmpty(String a, String b) {
        return TextUtils.isEmpty(a) ? b : a;
    }

    /** 仅供测试：注入已选套餐与加载态。 */
    public void injectSelectedPackageForTest(JSONObject item, boolean loading) {
        // Sets the selection without changing rechargeSelectedIndex and without re-rendering, so
        // only later reads of these fields see it.
        rechargeSelectedPackage = item;
        rechargeLoading = loading;
    }
}
