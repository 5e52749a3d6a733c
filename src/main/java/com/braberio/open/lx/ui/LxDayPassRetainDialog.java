/*
 * Drives a retention dialog that describes the package the user was about to buy, loads a one-day
 * pass price, and lets the user pay for either with the selected method. Network work goes through
 * the Api interface; its default implementation calls LxApiService, and the package-private
 * constructor accepts a replacement. show() registers a receiver for WeChat pay result broadcasts,
 * opens the dialog and starts loadOffer, and any dismissal unregisters the receiver. The flags
 * loading, submitting, paymentStarted and completed gate the buttons and ensure that only one of
 * onPaid and onAbandon runs per showing.
 */
package com.braberio.open.lx.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.braberio.open.R;
import com.braberio.open.databinding.DialogLxHomeRetainBinding;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxPaymentFlowHelper;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxUi;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.json.JSONObject;

/** Retention dialog offering to continue buying the original package or to buy a one-day pass instead. */
public final class LxDayPassRetainDialog {
  /**
   * Seam for the three network calls; load's gameMode selects the game-specific package source.
   */
  interface Api {
    void load(boolean gameMode, @NonNull LxResultCallback<JSONObject> callback);
    void pay(@NonNull LxDayPassOffer offer, @NonNull String method, @NonNull LxResultCallback<JSONObject> callback);
    void payOriginal(@NonNull LxRetainedPackage pkg, @NonNull String method, @NonNull LxResultCallback<JSONObject> callback);
  }

  private final AppCompatActivity activity;
  private final LxRetainedPackage original;
  private final Api api;
  private final String gameId;
  private final String gameName;
  private final Runnable onAbandon;
  private final Runnable onPaid;
  private final DialogLxHomeRetainBinding binding;
  private final AlertDialog dialog;

  private LxDayPassOffer offer;
  /**
   * Starts as WeChat pay; togglePayment flips it, and each submit captures the value at click
   * time.
   */
  private String payMethod = "wxpay";
  private boolean loading;
  private boolean submitting;
  /**
   * Set when a pay request is sent and cleared on its failure, so pay-result broadcasts count only
   * while a payment may be in progress.
   */
  private boolean paymentStarted;
  /**
   * Makes the first of completePayment and abandon win; it is reset in show().
   */
  private boolean completed;
  /**
   * Lets unregisterReceiver be called from both dismiss() and the dismiss listener without
   * unregistering twice.
   */
  private boolean receiverRegistered;

  private final BroadcastReceiver payReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      // An error code of 0 counts as success; a missing extra reads as -1 and is ignored.
      if (paymentStarted && intent.getIntExtra("extra_err_code", -1) == 0) completePayment();
    }
  };

  public LxDayPassRetainDialog(@NonNull AppCompatActivity activity, @Nullable LxRetainedPackage original,
                               @Nullable String gameId, @Nullable String gameName, boolean hasGame,
                               @NonNull Runnable onAbandon, @NonNull Runnable onPaid) {
    // The public constructor always uses the LxApiService-backed Api.
    this(activity, original, gameId, gameName, hasGame, onAbandon, onPaid, null);
  }

  LxDayPassRetainDialog(@NonNull AppCompatActivity activity, @Nullable LxRetainedPackage original,
                        @Nullable String gameId, @Nullable String gameName, boolean hasGame,
                        @NonNull Runnable onAbandon, @NonNull Runnable onPaid, @Nullable Api api) {
    this.activity = activity;
    this.original = original;
    this.api = api == null ? new Api() {
      @Override public void load(boolean gameMode, LxResultCallback<JSONObject> callback) {
        if (gameMode) LxApiService.getInstance().getGameTimePackage(activity, callback);
        else LxApiService.getInstance().getTimePackage(activity, callback);
      }

      @Override public void pay(LxDayPassOffer offer, String method, LxResultCallback<JSONObject> callback) {
        // The day pass is submitted with package id "0" and the offer's own action and game id.
        LxApiService.getInstance().submitPay(activity, offer.action, method,
            LxPaymentFlowHelper.resolvePayMode(), "0", offer.gameId, callback);
      }

      @Override public void payOriginal(LxRetainedPackage pkg, String method, LxResultCallback<JSONObject> callback) {
        // Packages whose action is "Vip" go through createVipOrder; every other action goes
        // through submitPay with the package's own id and game id.
        if ("Vip".equals(pkg.action)) {
          LxApiService.getInstance().createVipOrder(activity, method,
              LxPaymentFlowHelper.resolvePayMode(), pkg.packageId, callback);
        } else {
          LxApiService.getInstance().submitPay(activity, pkg.action, method,
              LxPaymentFlowHelper.resolvePayMode(), pkg.packageId, pkg.gameId, callback);
        }
      }
    } : api;
    // Null game fields become empty so that gameId.isEmpty() can choose the game mode in
    // loadOffer.
    this.gameId = gameId == null ? "" : gameId;
    this.gameName = gameName == null ? "" : gameName;
    this.onAbandon = onAbandon;
    this.onPaid = onPaid;
    binding = DialogLxHomeRetainBinding.inflate(activity.getLayoutInflater());
    LxCustomerServiceDialog.bindContactLink(binding.getRoot(), activity, hasGame, this.gameId, this.gameName);
    LxUi.load(binding.wxIcon, LxUi.asset("common/image/wxpay.png"));
    LxUi.load(binding.aliIcon, LxUi.asset("common/image/alipay.png"));
    binding.retainTitleText.setText(original == null
        ? "真的要放弃购买吗？" : "真的要放弃购买" + original.title + "吗？");
    binding.packageNameText.setText(original == null ? "未选择套餐" : original.title);
    binding.packageDurationText.setText(original == null
        ? "请返回重新选择" : original.scope);
    binding.packagePriceText.setText(original == null ? "暂不可用" : "¥" + original.price);
    binding.retainFooterText.setText("继续购买原套餐");
    // With no original package this button is disabled, and submit(false) also returns early.
    binding.retainFooterText.setEnabled(original != null);
    binding.originalPriceText.setVisibility(View.GONE);
    binding.closeButton.setOnClickListener(v -> abandon());
    binding.laterButton.setOnClickListener(v -> abandon());
    View.OnClickListener togglePayment = v -> {
      // The method cannot change while a request is in flight, because the callback has already
      // captured the old method.
      if (!submitting) {
        payMethod = LxRetainDialogUi.togglePayment(payMethod);
        LxRetainDialogUi.showPayment(binding, payMethod);
      }
    };
    binding.wxPayButton.setOnClickListener(v -> submit(false));
    binding.aliPayButton.setOnClickListener(v -> submit(false));
    binding.paymentSwitchButton.setOnClickListener(togglePayment);
    binding.agreementText.setOnClickListener(v -> LxNavigator.openAgreement(activity, 3));
    binding.retainFooterText.setOnClickListener(v -> submit(false));
    // Before an offer is loaded, or after a failed load, a tap retries loading; once an offer
    // exists, a tap buys the day pass.
    binding.dayOfferButton.setOnClickListener(v -> {
      if (offer == null) loadOffer();
      else submit(true);
    });
    LxRetainDialogUi.showPayment(binding, payMethod);
    ScrollView scrollView = new ScrollView(activity);
    scrollView.setFillViewport(false);
    scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    scrollView.addView(binding.getRoot(), new ScrollView.LayoutParams(
        ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
    dialog = new MaterialAlertDialogBuilder(activity, R.style.LxAlertDialogTheme)
        .setView(scrollView).create();
    dialog.setCanceledOnTouchOutside(true);
    // Cancelling, by the back key or a touch outside, counts as abandoning; a plain dismiss does
    // not.
    dialog.setOnCancelListener(d -> abandon());
    // Every dismissal, including a programmatic one, drops the receiver.
    dialog.setOnDismissListener(d -> unregisterReceiver());
  }

  public void show() {
    // Ignored on a finishing activity or while the dialog is already showing, so the receiver is
    // never registered twice.
    if (activity.isFinishing() || activity.isDestroyed() || dialog.isShowing()) return;
    completed = false;
    // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
    ContextCompat.registerReceiver(activity, payReceiver,
        new IntentFilter("com.braberio.open.lx.action.WECHAT_PAY_RESULT"),
        ContextCompat.RECEIVER_NOT_EXPORTED);
    receiverRegistered = true;
    dialog.show();
    if (dialog.getWindow() != null) {
      boolean landscape = activity.getResources().getConfiguration().orientation
          == Configuration.ORIENTATION_LANDSCAPE;
      // The width is 420 dp in landscape or 340 dp in portrait, capped at screen width minus 32
      // dp; a 360 dp wide portrait screen gives min(340, 328) = 328 dp.
      int width = Math.min(LxUi.dp(activity, landscape ? 420f : 340f),
          activity.getResources().getDisplayMetrics().widthPixels - LxUi.dp(activity, 32f));
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.getWindow().setGravity(Gravity.CENTER);
      dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    // The offer is reloaded each time the dialog is shown.
    loadOffer();
  }

  public boolean isShowing() { return dialog.isShowing(); }
  public void dismiss() { dialog.dismiss(); unregisterReceiver(); }
  private void unregisterReceiver() {
    if (receiverRegistered) {
      activity.unregisterReceiver(payReceiver);
      receiverRegistered = false;
    }
  }
  /**
   * Callbacks check this before touching views, because results may arrive after dismissal or
   * activity teardown.
   */
  private boolean active() {
    return dialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed();
  }

  private void loadOffer() {
    // Only one load runs at a time, and repeated taps during a load are dropped.
    if (loading) return;
    loading = true;
    binding.dayOfferButton.setText("另有一天畅玩优惠 · 加载中…");
    binding.dayOfferButton.setEnabled(false);
    api.load(!gameId.isEmpty(), new LxResultCallback<JSONObject>() {
      @Override public void onSuccess(JSONObject data) {
        loading = false;
        // loading is cleared before the active check, so a later show can load again even when
        // this result is discarded.
        if (!active()) return;
        offer = LxDayPassOffer.fromResponse(data, gameId, gameName);
        // An unusable price is reported through the same path as a network failure.
        if (offer == null) { onFailure("包天套餐暂不可用，请稍后重试"); return; }
        binding.dayOfferButton.setText("换购一天优惠 · ¥" + offer.price + " 购买1天  ›\n" + offer.scope);
        // The button stays disabled while a payment is being submitted.
        binding.dayOfferButton.setEnabled(!submitting);
      }
      @Override public void onFailure(String message) {
        loading = false;
        if (!active()) return;
        offer = null;
        binding.dayOfferButton.setText("一天优惠暂不可用 · 点击重试");
        binding.dayOfferButton.setEnabled(!submitting);
      }
    });
  }

  private void submit(boolean useDayOffer) {
    // Rejects re-entry and missing targets: the day offer needs a loaded offer, and the original
    // path needs a package.
    if (submitting || !active() || (useDayOffer ? offer == null : original == null)) return;
    // When the original package reports it cannot be bought now, a toast explains the time window
    // and no request is sent.
    if (!useDayOffer && !original.canPurchaseNow()) {
      LxUi.toast(activity, "该套餐仅限 23:00 - 02:00 时间段购买");
      return;
    }
    submitting = true;
    // From here on, a successful WeChat result broadcast can complete the purchase.
    paymentStarted = true;
    binding.retainFooterText.setEnabled(false);
    binding.dayOfferButton.setEnabled(false);
    // Captured so the response handler uses the method that was submitted, even if the user
    // switches later.
    String method = payMethod;
    LxResultCallback<JSONObject> callback = new LxResultCallback<JSONObject>() {
      @Override public void onSuccess(JSONObject data) {
        submitting = false;
        if (!active()) return;
        binding.retainFooterText.setEnabled(original != null);
        binding.dayOfferButton.setEnabled(!loading);
        // The broadcast receiver can also call completePayment, and the completed flag turns the
        // second call into a no-op.
        LxPaymentFlowHelper.handlePayResponse(activity, data, method, () -> completePayment());
      }
      @Override public void onFailure(String message) {
        submitting = false;
        // After a failure, pay broadcasts are ignored until another submit.
        paymentStarted = false;
        if (!active()) return;
        binding.retainFooterText.setEnabled(original != null);
        binding.dayOfferButton.setEnabled(!loading);
        LxUi.toast(activity, message);
      }
    };
    if (useDayOffer) api.pay(offer, method, callback);
    else api.payOriginal(original, method, callback);
  }

  private void completePayment() {
    if (completed || !active()) return;
    completed = true;
    // dismiss() also unregisters the receiver, before onPaid runs.
    dismiss();
    onPaid.run();
  }

  private void abandon() {
    if (completed) return;
    completed = true;
    dismiss();
    // onAbandon is skipped when the activity is going away, although the dialog is still
    // dismissed.
    if (!activity.isFinishing() && !activity.isDestroyed()) onAbandon.run();
  }
}
