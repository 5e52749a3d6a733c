/*
 * Turns a payment API response into a concrete payment action and then confirms the order with the
 * server. The response is routed in a fixed order: native WeChat, native Alipay, an H5 page, and
 * finally the payModel switch (QR dialog, external link or gf). Two pending states are shared: an
 * in-memory presentation under PENDING_LOCK (a weak activity reference, a subtitle and a 10-minute
 * timeout), and a trade number stored in SharedPreferences that stays valid for 30 minutes.
 * notifyExternalPayResult and onActivityResumed start generation-tagged status polls, and
 * claimPendingOrder lets only the first successful claim on a stored trade number show the success
 * overlay.
 */
package com.braberio.open.lx.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.braberio.open.lx.ui.LxPaymentSuccessOverlay;
import com.braberio.open.lx.ui.LxPaymentWebActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 支付流程辅助器
 *
 * 该类负责处理支付接口返回数据后的具体行为，包括二维码弹出、第三方 App 跳转以及微信支付下单。
 *
 */
public final class LxPaymentFlowHelper {

    private static final String TAG = "LxPaymentFlow";

    // 微信支付方式标识
    private static final String PAY_WX = "wxpay";
    /**
     * SharedPreferences file that holds at most one pending order, because each
     * rememberPendingOrder call either overwrites its three keys or clears the file.
     */
    private static final String PENDING_PAY_PREFS = "lx_pending_pay_confirmation";
    private static final String KEY_TRADE_NO = "trade_no";
    private static final String KEY_SUBTITLE = "subtitle";
    private static final String KEY_CREATED_AT = "created_at";
    private static final String DEFAULT_SUCCESS_SUBTITLE = "权益已到账";
    /**
     * 30 × 60 × 1000 = 1,800,000 ms; hasPendingOrder deletes any record older than this.
     */
    private static final long PENDING_ORDER_TIMEOUT_MS = 30 * 60 * 1000;
    /**
     * 10 × 60 × 1000 = 600,000 ms; after this delay the runnable posted by
     * rememberPendingPresentation clears the in-memory presentation.
     */
    private static final long PENDING_PRESENTATION_TIMEOUT_MS = 10 * 60 * 1000;

    /**
     * Main-thread handler for the presentation timeout, the poll retries and the overlay post in
     * notifyExternalPayResult.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Guards the static fields below and the compare-and-clear in claimPendingOrder.
     */
    private static final Object PENDING_LOCK = new Object();
    /**
     * Activity that started the latest payment, read once by notifyExternalPayResult; being weak,
     * it does not keep that activity reachable.
     */
    private static WeakReference<AppCompatActivity> pendingActivity = new WeakReference<>(null);
    /**
     * Most recently resumed activity; each poll attempt reads it, so polling and the overlay
     * follow whichever screen the user returns to.
     */
    private static WeakReference<AppCompatActivity> resumedActivity = new WeakReference<>(null);
    private static String pendingSuccessSubtitle = DEFAULT_SUCCESS_SUBTITLE;
    /**
     * Kept so that clearPendingLocked can remove the timeout before it fires.
     */
    private static Runnable pendingTimeout;
    /**
     * Poll generation: beginPendingOrderCheck takes the next value, and clearPendingOrder and
     * claimPendingOrder bump it, so any poll holding an older value stops at its next check.
     */
    private static int pendingCheckGeneration;

    private LxPaymentFlowHelper() {
    }

    /**
     * 获取支付模式
     * @return 支付模式，固定为 "app"
     */
    public static String resolvePayMode() {
        return "app";
    }

    /**
     * 处理支付接口返回的数据
     * 根据 payModel 决定跳转方式或显示二维码
     *
     * @param activity 调用的 Activity
     * @param data 接口返回的数据
     * @param fallbackPayType 备用的支付类型
     * @param onClaimPaid 确认支付成功后的回调 (例如刷新数据)
     */
    public static void handlePayResponse(AppCompatActivity activity, JSONObject data, String fallbackPayType, Runnable onClaimPaid) {
        // Subscription-style purchases use the default subtitle for the overlay and the stored
        // record.
        handlePayResponse(activity, data, fallbackPayType, onClaimPaid, DEFAULT_SUCCESS_SUBTITLE);
    }

    public static void handleGoodsPayResponse(AppCompatActivity activity, JSONObject data, String fallbackPayType, Runnable onClaimPaid) {
        // Goods purchases pass a different subtitle, which reaches both the overlay and the stored
        // record.
        handlePayResponse(activity, data, fallbackPayType, onClaimPaid, "订单已提交");
    }

    private static void handlePayResponse(AppCompatActivity activity, JSONObject data, String fallbackPayType, Runnable onClaimPaid, String successSubtitle) {
        if (activity == null || data == null) {
            return;
        }
        // The presentation and the order are recorded before any route is tried, so a result that
        // comes back from a native SDK or a later resume finds them. Every response rewrites or
        // clears the stored order, even one that ends in an error toast.
        rememberPendingPresentation(activity, successSubtitle);
        rememberPendingOrder(activity, data, successSubtitle);
        String payModel = data.optString("payModel");
        // Response payType wins; the fallback is used when it is empty or the literal "null".
        String payType = firstNonEmpty(data.optString("payType"), fallbackPayType);

        Log.d(TAG, "handle pay response, payModel=" + payModel + ", fallbackPayType=" + fallbackPayType + ", payload=" + data);

        // Returns true only when the WeChat request was actually sent; otherwise the later routes
        // still get a chance.
        if (tryWechatAppPay(activity, data, fallbackPayType)) {
            return;
        }

        // Returns true as soon as the background Alipay thread starts; the outcome arrives later
        // on the main thread.
        if (tryAlipayAppPay(activity, data, fallbackPayType)) {
            return;
        }

        // A response with type "h5" is opened as a page whatever its payModel.
        if (isH5PayResponse(data)) {
            openH5PayData(activity, data.opt("payData"), shouldUseHiddenWechatH5Pay(data, fallbackPayType));
            return;
        }

        // 根据模式分发处理
        switch (payModel) {
            // optString yields "" for a missing payModel, so the switch never sees null and such
            // responses reach default.
            case "qrcode":
                // 二维码支付
                clearPendingPresentation(activity);
                showQrCodeDialog(activity, data.optString("payData"), resolveTradeNo(data), payType, onClaimPaid, successSubtitle);
                break;
            case "skip":
                // 跳转支付
                openExternal(activity, data.optString("payData"));
                break;
            case "gf":
                // 微信原生调起，失败时走 H5 兜底
                handleGfPay(activity, data, fallbackPayType);
                break;
            default:
                // 再次尝试 H5 url 兜底
                Object payData = data.opt("payData");
                if (isStringH5Payload(payData)) {
                    openH5PayData(activity, payData, shouldUseHiddenWechatH5Pay(data, fallbackPayType));
                } else {
                    // Both pending states are cleared so that an unsupported response leaves
                    // nothing for a later resume check to confirm.
                    clearPendingPresentation(activity);
                    clearPendingOrder(activity);
                    LxUi.toast(activity, "暂不支持的支付返回类型");
                }
                break;
        }
    }

    /**
     * The presentation is read and cleared in one locked step, so a result is consumed once; a
     * second call finds an empty reference and only acts on the stored order. errCode 0 counts as
     * success, and any other value (for example -2) drops the stored order. On success, a live
     * stored order is confirmed by server polling; without one, the overlay is shown directly with
     * the saved subtitle.
     */
    public static void notifyExternalPayResult(int errCode) {
        WeakReference<AppCompatActivity> activityRef;
        String subtitle;
        synchronized (PENDING_LOCK) {
            activityRef = pendingActivity;
            subtitle = pendingSuccessSubtitle;
            clearPendingLocked();
        }
        AppCompatActivity activity = activityRef.get();
        if (errCode != 0) {
            if (activity != null) {
                clearPendingOrder(activity);
            }
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (hasPendingOrder(activity)) {
            beginPendingOrderCheck(activity);
        } else {
            String finalSubtitle = subtitle;
            // Posted to the main handler so the overlay goes up on the main thread, whatever
            // thread delivered the result.
            MAIN.post(() -> LxPaymentSuccessOverlay.show(activity, finalSubtitle));
        }
    }

    /**
     * Activities that are not AppCompatActivity are ignored. Each resume while an order is live
     * starts a new poll generation, which stops any older loop.
     */
    public static void onActivityResumed(Activity activity) {
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        synchronized (PENDING_LOCK) {
            resumedActivity = new WeakReference<>(appCompatActivity);
        }
        if (hasPendingOrder(appCompatActivity)) {
            beginPendingOrderCheck(appCompatActivity);
        }
    }

    private static void rememberPendingPresentation(AppCompatActivity activity, String subtitle) {
        synchronized (PENDING_LOCK) {
            // Any earlier presentation and its timeout are dropped first, so only the latest
            // payment is tracked.
            clearPendingLocked();
            pendingActivity = new WeakReference<>(activity);
            pendingSuccessSubtitle = TextUtils.isEmpty(subtitle) ? DEFAULT_SUCCESS_SUBTITLE : subtitle;
            pendingTimeout = () -> {
                synchronized (PENDING_LOCK) {
                    clearPendingLocked();
                }
            };
            MAIN.postDelayed(pendingTimeout, PENDING_PRESENTATION_TIMEOUT_MS);
        }
    }

    /**
     * Clears only when the tracked activity is this one or has already been collected, so a
     * presentation owned by another activity survives.
     */
    private static void clearPendingPresentation(AppCompatActivity activity) {
        synchronized (PENDING_LOCK) {
            AppCompatActivity pending = pendingActivity.get();
            if (pending == null || pending == activity) {
                clearPendingLocked();
            }
        }
    }

    /**
     * Callers must hold PENDING_LOCK, and all shown callers do. Clearing resets the subtitle to
     * the default and cancels the timeout.
     */
    private static void clearPendingLocked() {
        if (pendingTimeout != null) {
            MAIN.removeCallbacks(pendingTimeout);
        }
        pendingTimeout = null;
        pendingActivity = new WeakReference<>(null);
        pendingSuccessSubtitle = DEFAULT_SUCCESS_SUBTITLE;
    }

    /**
     * A response without a trade number wipes any earlier record, so an old order cannot be
     * confirmed on behalf of a new payment. The creation time is stored so hasPendingOrder can
     * expire the record.
     */
    private static void rememberPendingOrder(Context context, JSONObject data, String subtitle) {
        String tradeNo = resolveTradeNo(data);
        if (TextUtils.isEmpty(tradeNo)) {
            pendingPreferences(context).edit().clear().apply();
            Log.w(TAG, "payment response has no trade number; resume confirmation is unavailable");
            return;
        }
        pendingPreferences(context).edit()
            .putString(KEY_TRADE_NO, tradeNo)
            .putString(KEY_SUBTITLE, TextUtils.isEmpty(subtitle) ? DEFAULT_SUCCESS_SUBTITLE : subtitle)
            .putLong(KEY_CREATED_AT, System.currentTimeMillis())
            .apply();
        Log.i(TAG, "remember pending payment confirmation, tradeNo=" + tradeNo);
    }

    /**
     * Takes the first usable value from five key spellings in the order listed; returns "" when
     * none is present or all are "null".
     */
    private static String resolveTradeNo(JSONObject data) {
        if (data == null) {
            return "";
        }
        return firstNonEmpty(
            data.optString("trade_no"),
            data.optString("tradeNo"),
            data.optString("order_no"),
            data.optString("orderNo"),
            data.optString("out_trade_no")
        );
    }

    /**
     * Uses the application context so the preferences do not depend on the calling activity.
     */
    private static SharedPreferences pendingPreferences(Context context) {
        return context.getApplicationContext()
            .getSharedPreferences(PENDING_PAY_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Also deletes stale records as a side effect. Example: a record written 31 minutes ago gives
     * 1,860,000 > 1,800,000, so it is cleared and false is returned. A createdAt of 0 is treated
     * the same way.
     */
    private static boolean hasPendingOrder(Context context) {
        SharedPreferences preferences = pendingPreferences(context);
        String tradeNo = preferences.getString(KEY_TRADE_NO, "");
        long createdAt = preferences.getLong(KEY_CREATED_AT, 0L);
        if (TextUtils.isEmpty(tradeNo)) {
            return false;
        }
        if (createdAt > 0 && System.currentTimeMillis() - createdAt <= PENDING_ORDER_TIMEOUT_MS) {
            return true;
        }
        preferences.edit().clear().apply();
        return false;
    }

    /**
     * The generation is bumped before the record is cleared, so any running poll stops at its next
     * generation check.
     */
    private static void clearPendingOrder(Context context) {
        synchronized (PENDING_LOCK) {
            pendingCheckGeneration++;
        }
        pendingPreferences(context).edit().clear().apply();
    }

    /**
     * Example: if the generation is 4, this check runs as 5 and any loop still holding 4 stops.
     * Each check makes at most 8 status requests.
     */
    private static void beginPendingOrderCheck(AppCompatActivity activity) {
        int generation;
        synchronized (PENDING_LOCK) {
            resumedActivity = new WeakReference<>(activity);
            generation = pendingCheckGeneration + 1;
            pendingCheckGeneration = generation;
        }
        pollPendingOrder(generation, 8);
    }

    /**
     * Each attempt first checks the generation and then picks the current resumed activity. It
     * stops silently when no live activity remains or the record has already been cleared.
     */
    private static void pollPendingOrder(int generation, int attemptsRemaining) {
        AppCompatActivity activity;
        synchronized (PENDING_LOCK) {
            if (generation != pendingCheckGeneration) {
                return;
            }
            activity = resumedActivity.get();
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        SharedPreferences preferences = pendingPreferences(activity);
        String tradeNo = preferences.getString(KEY_TRADE_NO, "");
        if (TextUtils.isEmpty(tradeNo)) {
            return;
        }

        Log.i(TAG, "check pending payment confirmation, tradeNo=" + tradeNo + ", attempts=" + attemptsRemaining);
        LxApiService.getInstance().getOrderStatus(activity, tradeNo, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Checked again after the network reply, because a newer check or a claim may have
                // started while the request was in flight.
                if (generation != pendingCheckGeneration) {
                    return;
                }
                // Only status "1" counts as paid; any other reply is retried like a failure.
                if (data != null && "1".equals(data.optString("status"))) {
                    // The subtitle is read before claiming, because a successful claim clears the
                    // preferences.
                    String subtitle = preferences.getString(KEY_SUBTITLE, DEFAULT_SUCCESS_SUBTITLE);
                    if (claimPendingOrder(activity, tradeNo)) {
                        AppCompatActivity visibleActivity;
                        synchronized (PENDING_LOCK) {
                            visibleActivity = resumedActivity.get();
                        }
                        // If the resumed activity has gone, the overlay falls back to the activity
                        // that made the request.
                        if (visibleActivity == null || visibleActivity.isFinishing() || visibleActivity.isDestroyed()) {
                            visibleActivity = activity;
                        }
                        LxPaymentSuccessOverlay.show(visibleActivity, subtitle);
                    }
                    return;
                }
                retryPendingOrder(generation, attemptsRemaining);
            }

            @Override
            public void onFailure(String message) {
                retryPendingOrder(generation, attemptsRemaining);
            }
        });
    }

    /**
     * With 8 attempts, the first request is immediate and at most 7 retries follow, each 1200 ms
     * apart, for about 8.4 s of waiting plus request time. A call with attemptsRemaining 1
     * schedules nothing.
     */
    private static void retryPendingOrder(int generation, int attemptsRemaining) {
        if (attemptsRemaining <= 1) {
            return;
        }
        MAIN.postDelayed(() -> pollPendingOrder(generation, attemptsRemaining - 1), 1200L);
    }

    /**
     * Compare-and-clear under the lock: only a caller whose trade number matches the stored one
     * wins, and a later caller sees "" and gets false. A win also bumps the generation to stop
     * resume polls, and commit writes the clear synchronously before returning.
     */
    private static boolean claimPendingOrder(Context context, String tradeNo) {
        synchronized (PENDING_LOCK) {
            SharedPreferences preferences = pendingPreferences(context);
            if (!TextUtils.equals(tradeNo, preferences.getString(KEY_TRADE_NO, ""))) {
                return false;
            }
            pendingCheckGeneration++;
            preferences.edit().clear().commit();
            return true;
        }
    }
    
    /**
     * 尝试调用微信原生 App 支付
     */
    private static boolean tryWechatAppPay(AppCompatActivity activity, JSONObject data, String fallbackPayType) {
        String payType = firstNonEmpty(data.optString("payType"), fallbackPayType);
        if (!PAY_WX.equals(payType)) {
            return false;
        }

        String mode = firstNonEmpty(data.optString("mode"), "app");

        Object payDataObject = data.opt("payData");

        if (!"app".equalsIgnoreCase(mode) || isStringH5Payload(payDataObject)) {
            return false;
        }

        boolean sent = LxWechatPay.sendPay(activity, payDataObject);
        Log.d(TAG, "wechat app pay sendReq result=" + sent);
        if (sent) {
            LxUi.toast(activity, "请在微信中完成支付");
        }
        return sent;
    }

    /**
     * Requires payType "alipay" and a non-empty payData string that is not a URL or HTML; the
     * trimmed string is passed as the order info.
     */
    private static boolean tryAlipayAppPay(AppCompatActivity activity, JSONObject data, String fallbackPayType) {
        String payType = firstNonEmpty(data.optString("payType"), fallbackPayType);
        if (!"alipay".equals(payType)) {
            return false;
        }

        Object payDataObject = data.opt("payData");
        if (!(payDataObject instanceof String) || TextUtils.isEmpty((String) payDataObject)) {
            return false;
        }
        String orderInfo = ((String) payDataObject).trim();
        if (isStringH5Payload(payDataObject)) {
            return false;
        }

        Log.d(TAG, "executing alipay native sdk pay");
        // PayTask.payV2 is run on a new thread because it blocks until the payment ends; its
        // status is then handled on the main looper.
        new Thread(() -> {
            PayTask payTask = new PayTask(activity);
            Map<String, String> result = payTask.payV2(orderInfo, true);
            String resultStatus = result.get("resultStatus");
            new Handler(Looper.getMainLooper()).post(() -> {
                // "9000" is broadcast as 0 and "6001" as -2 with a cancel toast. Any other value,
                // including a missing key, is broadcast as -1 with the raw status in the toast.
                if ("9000".equals(resultStatus)) {
                    LxWechatPay.broadcastResult(activity, 0);
                } else if ("6001".equals(resultStatus)) {
                    LxUi.toast(activity, "支付取消");
                    LxWechatPay.broadcastResult(activity, -2);
                } else {
                    LxUi.toast(activity, "支付失败，状态码：" + resultStatus);
                    LxWechatPay.broadcastResult(activity, -1);
                }
            });
        }).start();
        return true;
    }

    // 处理 gf 模式下的支付调起
    private static void handleGfPay(AppCompatActivity activity, JSONObject data, String fallbackPayType) {
        String payType = firstNonEmpty(data.optString("payType"), fallbackPayType);
        Object payDataObject = data.opt("payData");
        Log.d(TAG, "handle gf pay, payType=" + payType + ", mode=" + data.optString("mode") + ", payDataClass=" + (payDataObject == null ? "null" : payDataObject.getClass().getSimpleName()));
        if (PAY_WX.equals(payType)) {
            if ("app".equalsIgnoreCase(firstNonEmpty(data.optString("mode"), "app"))) {
                boolean sent = LxWechatPay.sendPay(activity, payDataObject);
                Log.d(TAG, "wechat sendReq result=" + sent);
                if (sent) {
                    LxUi.toast(activity, "请在微信中完成支付");
                    return;
                }
            }
        }
        if (isStringH5Payload(payDataObject)) {
            openH5PayData(activity, payDataObject, PAY_WX.equals(payType));
            return;
        }
        LxUi.toast(activity, "支付参数异常，请稍后重试");
    }

    static boolean isH5PayResponse(JSONObject data) {
        // Matches type "h5" case-insensitively and is false for a null response.
        return data != null && "h5".equalsIgnoreCase(data.optString("type"));
    }

    static boolean shouldUseHiddenWechatH5Pay(JSONObject data, String fallbackPayType) {
        if (data == null) {
            return false;
        }
        String payType = firstNonEmpty(data.optString("payType"), fallbackPayType);
        // True only for wxpay responses whose payData is a URL or HTML string.
        return PAY_WX.equals(payType) && isStringH5Payload(data.opt("payData"));
    }

    // 判断是否为 H5 链接或者表单
    private static boolean isStringH5Payload(Object payData) {
        if (!(payData instanceof String)) {
            return false;
        }
        String payload = ((String) payData).trim().toLowerCase();
        return payload.startsWith("http://")
            || payload.startsWith("https://")
            || payload.contains("<form")
            || payload.startsWith("<html")
            || payload.startsWith("<!doctype");
    }

    // 打开 H5 支付页面
    private static void openH5PayData(AppCompatActivity activity, Object payData, boolean hiddenWechatPay) {
        // After normalizing, the hidden WeChat flag takes priority. Otherwise form or HTML markup
        // is loaded as an HTML page and anything else is loaded as a URL.
        if (!(payData instanceof String) || TextUtils.isEmpty((String) payData)) {
            LxUi.toast(activity, "支付链接为空");
            return;
        }
        String payload = normalizeH5PayPayload((String) payData);
        if (TextUtils.isEmpty(payload)) {
            LxUi.toast(activity, "支付链接为空");
            return;
        }
        String lower = payload.toLowerCase();
        Log.d(TAG, "open h5 payData directly");
        Log.d(TAG, "wechat h5 pay url=" + payload);
        if (hiddenWechatPay) {
            LxHiddenWechatPay.open(activity, payload);
        } else if (lower.contains("<form") || lower.startsWith("<html") || lower.startsWith("<!doctype")) {
            LxPaymentWebActivity.openHtml(activity, "继续支付", payload);
        } else {
            LxPaymentWebActivity.openUrl(activity, "继续支付", payload);
        }
    }

    static String normalizeH5PayPayload(String payData) {
        if (payData == null) {
            return "";
        }
        String payload = payData.trim();
        if (TextUtils.isEmpty(payload)) {
            return "";
        }
        Uri uri = Uri.parse(payload);
        String host = uri.getHost();
        String path = uri.getPath();
        if (!"qun.qq.com".equalsIgnoreCase(host) || path == null || !path.contains("/qrcode/") || TextUtils.isEmpty(uri.getQueryParameter("data"))) {
            return payload;
        }
        // The non-empty check just above means requireNonNull cannot throw here.
        String target = Objects.requireNonNull(uri.getQueryParameter("data")).trim();
        return target.startsWith("http://") || target.startsWith("https://") ? target : payload;
    }

    // 显示二维码对话框
    private static void showQrCodeDialog(AppCompatActivity activity, String qrUrl, String orderNo, String payType, Runnable onClaimPaid, String successSubtitle) {
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = LxUi.dp(activity, 16);
        container.setPadding(padding, padding, padding, padding);

        // 标题
        TextView titleView = new TextView(activity);
        titleView.setText("扫码支付");
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setGravity(Gravity.CENTER);
        container.addView(titleView);

        // 分割线
        View line = new View(activity);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LxUi.dp(activity, 252), LxUi.dp(activity, 1));
        lineParams.topMargin = LxUi.dp(activity, 12);
        line.setLayoutParams(lineParams);
        line.setBackgroundColor(Color.parseColor("#E5E7EB"));
        container.addView(line);

        // 二维码图片
        ImageView qrView = new ImageView(activity);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LxUi.dp(activity, 220), LxUi.dp(activity, 220));
        imageParams.topMargin = LxUi.dp(activity, 12);
        qrView.setLayoutParams(imageParams);
        qrView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LxUi.load(qrView, qrUrl);
        container.addView(qrView);

        // 提示文字
        TextView instructionView = new TextView(activity);
        String payName = "支付工具";
        // payType picks the app name in the instruction; any other value gets the generic name.
        if ("wxpay".equals(payType)) {
            payName = "微信";
        } else if ("alipay".equals(payType)) {
            payName = "支付宝";
        }
        String accentColor = "#06B6D4";
        // payName is inserted into HTML markup so that only the app name takes the accent color.
        instructionView.setText(Html.fromHtml("请使用 <font color='" + accentColor + "'>" + payName + "</font> 扫一扫完成支付", Html.FROM_HTML_MODE_LEGACY));
        instructionView.setTextSize(14);
        instructionView.setTextColor(Color.parseColor("#9AA3B2"));
        instructionView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams instParams = new LinearLayout.LayoutParams(-2, -2);
        instParams.topMargin = LxUi.dp(activity, 16);
        instructionView.setLayoutParams(instParams);
        container.addView(instructionView);

        // 加载转圈与状态
        LinearLayout statusLayout = new LinearLayout(activity);
        statusLayout.setOrientation(LinearLayout.HORIZONTAL);
        statusLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(-2, -2);
        statusParams.topMargin = LxUi.dp(activity, 12);
        statusLayout.setLayoutParams(statusParams);

        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(Color.parseColor(accentColor)));
        statusLayout.addView(progressBar);

        TextView statusText = new TextView(activity);
        statusText.setText("等待支付确认...");
        statusText.setTextSize(14);
        statusText.setTextColor(Color.parseColor("#9AA3B2"));
        LinearLayout.LayoutParams stParams = new LinearLayout.LayoutParams(-2, -2);
        stParams.leftMargin = LxUi.dp(activity, 8);
        statusText.setLayoutParams(stParams);
        statusLayout.addView(statusText);
        container.addView(statusLayout);

        // 取消按钮
        TextView cancelButton = new TextView(activity);
        cancelButton.setText("取消支付");
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setTextSize(16);
        cancelButton.setTextColor(Color.parseColor("#1C1C1E"));
        cancelButton.setPadding(0, LxUi.dp(activity, 12), 0, LxUi.dp(activity, 12));

        // 背景样式
        android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
        bg.setCornerRadius(LxUi.dp(activity, 24));
        bg.setColor(Color.parseColor("#F7F8FA"));
        cancelButton.setBackground(bg);

        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(-1, -2);
        btnParams.topMargin = LxUi.dp(activity, 24);
        cancelButton.setLayoutParams(btnParams);
        container.addView(cancelButton);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_MinWidth)
                .setView(container);

        // 创建 Dialog
        AlertDialog dialog = builder.create();

        if (dialog.getWindow() != null) {
            MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(
                    ShapeAppearanceModel.builder().setAllCornerSizes(LxUi.dp(activity, 16)).build());
            shapeDrawable.setFillColor(android.content.res.ColorStateList.valueOf(Color.WHITE));

            // The inset is applied to the left and right only, so the white rounded card sits 32dp
            // inside the window edges.
            int margin = LxUi.dp(activity, 32); // 对应 32dp 边距

            // 用 InsetDrawable 留出左右边距
            android.graphics.drawable.InsetDrawable insetDrawable =
                    new android.graphics.drawable.InsetDrawable(shapeDrawable, margin, 0, margin, 0);

            dialog.getWindow().setBackgroundDrawable(insetDrawable);
        }

        // Cancelling only dismisses the dialog; the poll loop notices on its next tick, and the
        // stored trade number is kept.
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();

        // 开始轮询订单状态
        startPollingOrderStatus(activity, orderNo, dialog, onClaimPaid, successSubtitle);
    }
    
    // 轮询订单状态
    private static void startPollingOrderStatus(AppCompatActivity activity, String tradeNo, AlertDialog dialog, Runnable onClaimPaid, String successSubtitle) {
        if (TextUtils.isEmpty(tradeNo)) {
            return;
        }
        if (dialog == null) {
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        // The one-element array lets the lambda post itself again, since it cannot refer to its
        // own variable.
        final Runnable[] pollTaskRef = new Runnable[1];
        pollTaskRef[0] = () -> {
            // Checked on every tick; there is no attempt limit, so polling every 2 s ends only
            // when the activity is finishing or destroyed, the dialog is closed, or the order is
            // paid.
            if (activity.isFinishing() || activity.isDestroyed() || !dialog.isShowing()) {
                return;
            }
            LxApiService.getInstance().getOrderStatus(activity, tradeNo, new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    if (data != null && "1".equals(data.optString("status"))) {
                        // 支付成功
                        if (claimPendingOrder(activity, tradeNo)) {
                            LxPaymentSuccessOverlay.show(activity, successSubtitle);
                        }
                        dialog.dismiss();
                        if (onClaimPaid != null) {
                            onClaimPaid.run();
                        }
                    } else {
                        // 继续轮询
                        handler.postDelayed(pollTaskRef[0], 2000);
                    }
                }

                @Override
                public void onFailure(String message) {
                    // 继续轮询
                    handler.postDelayed(pollTaskRef[0], 2000);
                }
            });
        };
        handler.postDelayed(pollTaskRef[0], 2000);
    }

    // 打开外部应用或链接
    private static void openExternal(AppCompatActivity activity, String url) {
        // Any exception from startActivity, for example when no app handles the URI, is caught and
        // shown as a toast.
        if (TextUtils.isEmpty(url)) {
            LxUi.toast(activity, "支付链接为空");
            return;
        }
        try {
            Log.d(TAG, "open external pay url: " + url);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception exception) {
            Log.w(TAG, "open external failed: " + exception.getMessage());
            LxUi.toast(activity, "无法打开支付链接");
        }
    }

    // 获取第一个非空字符串
    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
                return value;
            }
        }
        return "";
    }
    
}
