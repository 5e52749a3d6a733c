/*
 * Runs a customer service screen inside a WebView that loads one bundled HTML page and exposes a
 * Java bridge to it under the name LxCustomerService. The static show methods drop calls for a
 * missing, finishing or destroyed activity and hand the rest to LxCustomerServiceActivity, which
 * calls configureWebView to set up the page and the bridge. Page calls arrive on Bridge methods,
 * which forward to LxApiService and answer by evaluating functions under window.LxCustomer, with
 * errors sent to receiveError through replyError. The bridge keeps the session token it was built
 * with, and callJavascript drops every answer once the stored token differs. A purchase re-fetches
 * the package list, compares it with the entry the page showed, and reuses one request id while
 * the same checkout is retried.
 */
package com.braberio.open.lx.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.braberio.open.R;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxCustomerContract;
import com.braberio.open.lx.core.LxCustomerInbox;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxPaymentFlowHelper;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxSessionStore;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LxCustomerServiceDialog {
    /**
     * The only URL this WebView may load; the client below cancels navigation to any other URL, so
     * links on the page never open inside it.
     */
    private static final String PAGE_URL =
            "file:///android_asset/lx_customer_service/customer_service.html";

    /**
     * Holds static entry points only and is never instantiated.
     */
    private LxCustomerServiceDialog() {
    }

    public static void show(
            @Nullable AppCompatActivity activity) {
        // Opens outside a game; the empty id and name become empty strings in Bridge, so no game
        // is preselected in selectableGames.
        show(activity, false, "", "");
    }

    public static void show(
            @Nullable AppCompatActivity activity,
            boolean inGame,
            @Nullable String gameId,
            @Nullable String gameName) {
        // A finishing or destroyed activity cannot start the screen, so such calls return without
        // effect.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LxCustomerServiceActivity.open(
                activity, inGame, gameId, gameName);
    }

    /**
     * Wires the contactServiceLink view found under root to open the screen; a null root, a null
     * activity or a layout without that view leaves nothing bound.
     */
    public static void bindContactLink(
            @Nullable View root,
            @Nullable AppCompatActivity activity,
            boolean inGame,
            @Nullable String gameId,
            @Nullable String gameName) {
        if (root == null || activity == null) {
            return;
        }
        View link = root.findViewById(R.id.contactServiceLink);
        if (link != null) {
            // The listener captures the activity and game values as they are now, so later changes
            // to the caller's variables are not seen on click.
            link.setOnClickListener(ignored -> show(
                    activity, inGame, gameId, gameName));
        }
    }

    /**
     * Sets up the WebView for the bundled page; the bridge is registered before loadUrl so the
     * first load of the page can already reach window.LxCustomerService.
     */
    @SuppressLint("SetJavaScriptEnabled")
    static void configureWebView(
            @NonNull LxCustomerServiceActivity activity,
            @NonNull WebView webView,
            boolean inGame,
            @Nullable String gameId,
            @Nullable String gameName) {
        WebSettings settings = webView.getSettings();
        // JavaScript must be on because the whole screen is driven by the page script calling the
        // bridge; DOM storage lets that script keep local state.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // Fixes text zoom at 100 percent so the system font size setting does not resize the page
        // layout.
        settings.setTextZoom(100);
        settings.setSafeBrowsingEnabled(true);
        // Opaque white background, written as an ARGB int with full alpha.
        webView.setBackgroundColor(0xffffffff);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(
                    WebView view, WebResourceRequest request) {
                // Returning true cancels the load in this WebView, so only an exact match of
                // PAGE_URL is allowed through; a query string or fragment added to it is also
                // refused.
                return !PAGE_URL.equals(request.getUrl().toString());
            }

            // Older String overload with the same exact-match rule, for platform versions that
            // call this form.
            @Override
            public boolean shouldOverrideUrlLoading(
                    WebView view, String url) {
                return !PAGE_URL.equals(url);
            }
        });
        // A plain WebChromeClient so dialogs and other browser chrome events from the page are
        // handled with default behavior.
        webView.setWebChromeClient(new WebChromeClient());
        // The second argument is the global object name the page script uses to call the Bridge
        // methods.
        webView.addJavascriptInterface(
                new Bridge(activity, webView, inGame, gameId, gameName),
                "LxCustomerService");
        webView.loadUrl(PAGE_URL);
    }

    /**
     * Bridge between the page and the app; its JavascriptInterface methods are called on a WebView
     * background thread, which is why UI work is posted with runOnUiThread and shared fields are
     * concurrent or volatile. Activity and WebView are held weakly, and each method quietly
     * returns when the activity is gone.
     */
    private static final class Bridge {
        /**
         * Game ids mapped to names that the bridge itself has seen, from the opening game and from
         * searchGames results; purchases and game product messages accept only a target id found
         * here.
         */
        private final ConcurrentHashMap<String, String>
                selectableGames = new ConcurrentHashMap<>();
        /**
         * Set while a purchase is in flight so a second purchasePackage call is ignored; cleared
         * by finishPurchase or once payment has been handed off.
         */
        private final AtomicBoolean purchasing =
                new AtomicBoolean();
        /**
         * Last package list received from the server; purchasePackage looks up the page's
         * selection here, and both package callbacks replace it.
         */
        private volatile JSONArray catalog = new JSONArray();
        private final WeakReference<LxCustomerServiceActivity>
                activityRef;
        private final WeakReference<WebView> webViewRef;
        private final boolean inGame;
        @NonNull
        private final String gameId;
        @NonNull
        private final String gameName;
        /**
         * Session token captured when the bridge is built; comparing it with the current token
         * lets the bridge ignore work and replies after the user logs out or switches accounts.
         */
        private final String requestAuth;
        /**
         * Key of the last checkout and the request id generated for it; both are only read and
         * written inside the UI thread block of purchasePackage, so a retry of the same checkout
         * sends the same request_id.
         */
        private String checkoutSignature = "";
        private String checkoutRequest = "";

        Bridge(
                LxCustomerServiceActivity activity,
                WebView webView,
                boolean inGame,
                @Nullable String gameId,
                @Nullable String gameName) {
            activityRef = new WeakReference<>(activity);
            webViewRef = new WeakReference<>(webView);
            this.inGame = inGame;
            // Null and empty values become "" so later isEmpty checks and JSON puts never see
            // null.
            this.gameId = TextUtils.isEmpty(gameId) ? "" : gameId;
            this.gameName = TextUtils.isEmpty(gameName) ? "" : gameName;
            requestAuth = LxSessionStore.getToken(activity);
            // Seeds selectableGames with the opening game only when both id and name are present,
            // so a game purchase from inside that game needs no search first.
            if (!this.gameId.isEmpty() && !this.gameName.isEmpty()) {
                selectableGames.put(this.gameId, this.gameName);
            }
        }

        /**
         * Returns the launch context synchronously to the page as a JSON string; the JSONException
         * is ignored because the keys are fixed and the values are non-null.
         */
        @JavascriptInterface
        @NonNull
        public String getContext() {
            JSONObject data = new JSONObject();
            try {
                data.put("inGame", inGame);
                data.put("gameId", gameId);
                data.put("gameName", gameName);
            } catch (JSONException ignored) {
            }
            return data.toString();
        }

        /**
         * Finishing must happen on the UI thread, not the bridge thread the page calls on.
         */
        @JavascriptInterface
        public void close() {
            LxCustomerServiceActivity activity = activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(activity::finish);
            }
        }

        /**
         * Loads the newest page of messages, which is the history request with no before id.
         */
        @JavascriptInterface
        public void requestMessages() {
            requestHistory(0L);
        }

        /**
         * Fetches messages older than beforeId, with negatives clamped to 0 so they load the
         * newest page like requestMessages. On success the data is stored in LxCustomerInbox under
         * requestAuth and then passed raw to receiveMessages.
         */
        @JavascriptInterface
        public void requestHistory(long beforeId) {
            AppCompatActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            LxApiService.getInstance().getCustomerServiceMessages(
                    activity,
                    Math.max(0L, beforeId),
                    new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    activity.runOnUiThread(() -> {
                        // Checked on the UI thread after the response arrives; if the login
                        // changed meanwhile, the reply is neither stored in the inbox nor shown.
                        if (!requestAuth.equals(
                                LxSessionStore.getToken(activity))) {
                            return;
                        }
                        LxCustomerInbox.get(activity).ingest(
                                requestAuth, data);
                        callJavascript(
                                "window.LxCustomer.receiveMessages",
                                data == null ? "{}" : data.toString());
                    });
                }

                @Override
                public void onFailure(String message) {
                    // An empty failure message is replaced by a default connection error text.
                    replyError("messages", TextUtils.isEmpty(message)
                            ? "客服连接失败" : message);
                }
            });
        }

        @JavascriptInterface
        public void sendMessage(String content) {
            sendQuotedMessage(content, 0L);
        }

        /**
         * Sends trimmed text with the bridge's own game id and name; null, empty or
         * whitespace-only content is dropped with no reply. After success the page gets
         * messageSent and the newest messages are reloaded so the list shows the server copy.
         */
        @JavascriptInterface
        public void sendQuotedMessage(
                String content, long quoteMessageId) {
            AppCompatActivity activity = activityRef.get();
            String text = content == null ? "" : content.trim();
            if (activity == null || TextUtils.isEmpty(text)) {
                return;
            }
            LxApiService.getInstance().sendCustomerServiceMessage(
                    activity,
                    text,
                    gameId,
                    gameName,
                    Math.max(0L, quoteMessageId),
                    new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    callJavascript("window.LxCustomer.messageSent",
                            data == null ? "{}" : data.toString());
                    requestMessages();
                }

                @Override
                public void onFailure(String message) {
                    replyError("send", TextUtils.isEmpty(message)
                            ? "消息发送失败" : message);
                }
            });
        }

        /**
         * Asks the server for the state of up to 200 message ids given as a JSON array string.
         * Input longer than 8000 chars or with more than 200 ids is dropped with no reply, while a
         * parse error or request failure calls messageStatesFailed with "{}".
         */
        @JavascriptInterface
        public void requestMessageStates(@Nullable String rawIds) {
            AppCompatActivity activity = activityRef.get();
            if (activity == null || rawIds == null
                    || rawIds.length() > 8000) {
                return;
            }
            try {
                JSONArray ids = new JSONArray(rawIds);
                if (ids.length() > 200) {
                    return;
                }
                JSONObject payload = new JSONObject()
                        .put("ids", ids);
                LxApiService.getInstance()
                        .customerServiceRequest(
                                activity,
                                "messageStates",
                                payload,
                                new LxResultCallback<JSONObject>() {
                            @Override
                            public void onSuccess(
                                    JSONObject data) {
                                // The response is reshaped by LxCustomerContract.messages before
                                // it reaches the page.
                                callJavascript(
                                        "window.LxCustomer.receiveMessageStates",
                                        LxCustomerContract
                                                .messages(data, false)
                                                .toString());
                            }

                            @Override
                            public void onFailure(String message) {
                                callJavascript(
                                        "window.LxCustomer.messageStatesFailed",
                                        "{}");
                            }
                        });
            } catch (Exception ignored) {
                // Reached when rawIds is not a JSON array or the payload cannot be built.
                callJavascript(
                        "window.LxCustomer.messageStatesFailed",
                        "{}");
            }
        }

        /**
         * Asks the server to recall one message; ids of zero or below are ignored with no reply.
         * On success the page gets messageRecalled and the message list is reloaded so the
         * recalled message is shown in its new state.
         */
        @JavascriptInterface
        public void recallMessage(long messageId) {
            AppCompatActivity activity = activityRef.get();
            if (activity == null || messageId <= 0L) {
                return;
            }
            try {
                JSONObject payload = new JSONObject()
                        .put("message_id", messageId);
                LxApiService.getInstance().customerServiceRequest(
                        activity,
                        "recall",
                        payload,
                        new LxResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        callJavascript(
                                "window.LxCustomer.messageRecalled",
                                data.toString());
                        requestMessages();
                    }

                    @Override
                    public void onFailure(String message) {
                        replyError("recall", message);
                    }
                });
            } catch (Exception ignored) {
                // Sent when the request payload cannot be built.
                replyError("recall", "未能撤回，请稍后重试");
            }
        }

        /**
         * Passes the package type to the activity on the UI thread, where finishForPackage decides
         * what to do with it.
         */
        @JavascriptInterface
        public void openPackage(String type) {
            LxCustomerServiceActivity activity =
                    activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(
                        () -> activity.finishForPackage(type));
            }
        }

        /**
         * Tells the activity on the UI thread whether the page is showing a subpage.
         */
        @JavascriptInterface
        public void setSubpage(boolean active) {
            LxCustomerServiceActivity activity =
                    activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(
                        () -> activity.setCustomerSubpage(active));
            }
        }

        /**
         * Marks up to 1000 message ids as read in the local inbox under requestAuth; a larger list
         * is ignored, and input that fails to parse as JSON is dropped.
         */
        @JavascriptInterface
        public void markMessagesRead(@Nullable String rawIds) {
            LxCustomerServiceActivity activity =
                    activityRef.get();
            if (activity == null) {
                return;
            }
            try {
                JSONArray ids = new JSONArray(rawIds);
                if (ids.length() > 1000) {
                    return;
                }
                // The resumed check runs on the UI thread, so ids sent while the screen is paused
                // or stopped are not marked read.
                activity.runOnUiThread(() -> {
                    if (activity.getLifecycle()
                            .getCurrentState()
                            .isAtLeast(
                                    Lifecycle.State.RESUMED)) {
                        LxCustomerInbox.get(activity).markRead(
                                requestAuth, ids);
                    }
                });
            } catch (JSONException ignored) {
            }
        }

        /**
         * The activity handles picking evidence, so the call is only moved to the UI thread.
         */
        @JavascriptInterface
        public void chooseEvidence() {
            LxCustomerServiceActivity activity =
                    activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(activity::chooseEvidence);
            }
        }

        /**
         * Opens an agreement screen through LxNavigator on the UI thread, with a fixed agreement
         * argument.
         */
        @JavascriptInterface
        public void openRechargeAgreement() {
            LxCustomerServiceActivity activity =
                    activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(() ->
                        LxNavigator.openAgreement(
                                activity,
                                3));
            }
        }

        /**
         * Loads the package list, keeps it in catalog and sends it to the page; purchasePackage
         * later looks up the page's selection in this copy, so packages must be requested before a
         * purchase can match. A null list is stored as an empty array.
         */
        @JavascriptInterface
        public void requestPackages() {
            AppCompatActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            LxApiService.getInstance().getCustomerServicePackages(
                    activity, new LxResultCallback<JSONArray>() {
                @Override
                public void onSuccess(JSONArray data) {
                    catalog = data == null
                            ? new JSONArray() : data;
                    callJavascript(
                            "window.LxCustomer.receivePackages",
                            catalog.toString());
                }

                @Override
                public void onFailure(String message) {
                    replyError("packages", message);
                }
            });
        }

        /**
         * Loads the user profile and passes only the avatar field to the page; on failure the page
         * gets no reply.
         */
        @JavascriptInterface
        public void requestProfile() {
            AppCompatActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            LxApiService.getInstance().getUserInfo(activity,
                    new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    JSONObject profile = new JSONObject();
                    try {
                        profile.put("avatar",
                                data.optString("avatar"));
                    } catch (JSONException ignored) {
                    }
                    callJavascript(
                            "window.LxCustomer.receiveProfile",
                            profile.toString());
                }

                @Override
                public void onFailure(String message) {
                }
            });
        }

        /**
         * Makes two independent requests on each call: one fetches settings for the page, the
         * other reports an "open" event with the entry context. Both failures are ignored, and the
         * open result is never passed on.
         */
        @JavascriptInterface
        public void requestSettings() {
            AppCompatActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            LxApiService.getInstance().customerServiceRequest(
                    activity,
                    "settings",
                    null,
                    new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    callJavascript(
                            "window.LxCustomer.receiveSettings",
                            data.toString());
                }

                @Override
                public void onFailure(String message) { }
            });
            JSONObject context = new JSONObject();
            try {
                // The source labels depend only on inGame: a game label with mode "game", or an
                // app label with mode "outside".
                context.put("source_page", inGame
                        ? "游戏内联系客服" : "APP 联系客服");
                context.put("source_mode",
                        inGame ? "game" : "outside");
            } catch (JSONException ignored) { }
            LxApiService.getInstance().customerServiceRequest(
                    activity, "open", context,
                    new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) { }

                @Override
                public void onFailure(String message) { }
            });
        }

        /**
         * The activity handles picking the attachment, so the call is only moved to the UI thread.
         */
        @JavascriptInterface
        public void chooseAttachment() {
            LxCustomerServiceActivity activity =
                    activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(activity::chooseAttachment);
            }
        }

        /**
         * Opens an attachment in an outside app only when the whole URL matches the pattern:
         * https, one of two host names, the uploads/customer path, a six-digit folder, a 32-char
         * lowercase hex name and one of the listed extensions. Any other URL, such as one with
         * uppercase hex or a query string, is ignored with no reply.
         */
        @JavascriptInterface
        public void openAttachment(String url) {
            LxCustomerServiceActivity activity =
                    activityRef.get();
            if (activity == null || url == null || !url.matches(
                    "https://(?:api|gameht)"
                            + "\\.files-host\\.example/uploads/customer/"
                            + "[0-9]{6}/[a-f0-9]{32}"
                            + "\\.(?:jpg|png|gif|webp|mp4|pdf|txt|zip)")) {
                return;
            }
            activity.runOnUiThread(() -> {
                try {
                    activity.startActivity(new Intent(
                            Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (RuntimeException ignored) {
                    // startActivity throws ActivityNotFoundException, a RuntimeException, when no
                    // installed app can handle the URL; the page is told instead of the bridge
                    // thread crashing.
                    replyError(
                            "attachment",
                            "手机没有可打开该附件的应用");
                }
            });
        }

        /**
         * Sends a product card tied to the game the screen was opened with, which may be empty
         * outside a game.
         */
        @JavascriptInterface
        public void sendProduct(String type,
                                long packageId) {
            sendProductPayload(
                    type, packageId, gameId, gameName);
        }

        /**
         * Buys a package in stages. On the bridge thread it checks the token, agreement, payment
         * type, that the package is in catalog, and that a game purchase names a known game; then
         * it claims purchasing, re-checks canPay on the UI thread, re-fetches the packages,
         * compares and validates them, creates the order and starts payment. Every exit after the
         * claim goes through finishPurchase or clears purchasing.
         */
        @JavascriptInterface
        public void purchasePackage(String type,
                                    long packageId,
                                    @Nullable String targetGameId,
                                    @Nullable String paymentType,
                                    boolean agreementChecked) {
            LxCustomerServiceActivity activity =
                    activityRef.get();
            // An empty token also fails, so no purchase runs without a login even if both values
            // are empty.
            if (activity == null || !requestAuth.equals(
                    LxSessionStore.getToken(activity))
                    || requestAuth.isEmpty()) {
                replyError("purchase",
                        "登录状态已变更，请重新打开客服");
                return;
            }
            if (!agreementChecked) {
                replyError("purchase", "请先同意充值协议");
                return;
            }
            // Only "wxpay" and "alipay" get through; null or any other value stops here.
            if (!"wxpay".equals(
                    paymentType)
                    && !"alipay".equals(
                    paymentType)) {
                replyError("purchase", "请选择支付方式");
                return;
            }
            JSONObject displayed =
                    LxCustomerPurchase.find(
                            catalog, type, packageId);
            // The package must be in the list the bridge last sent to the page; if it is missing,
            // that list changed or was never loaded.
            if (displayed == null) {
                replyError("purchase",
                        "套餐已变更，请刷新后重新选择");
                return;
            }
            String selectedGameName =
                    targetGameId == null
                            ? null
                            : selectableGames.get(targetGameId);
            // Game packages need a target id found in selectableGames, so the page cannot buy for
            // a game the bridge never listed.
            if ("game"
                    .equals(type)
                    && TextUtils.isEmpty(
                    selectedGameName)) {
                replyError("purchase", "请先选择专属游戏");
                return;
            }
            // Only one purchase runs at a time; a second call while the flag is set returns
            // silently, with no error, so the page is not told twice.
            if (!purchasing.compareAndSet(
                    false, true)) {
                return;
            }
            activity.runOnUiThread(() -> {
                if (!canPay(activity)) {
                    finishPurchase(
                            "请返回客服页面后重试");
                    return;
                }
                // The list is fetched again so the price and terms the user confirmed are checked
                // against the server's current data before an order exists.
                LxApiService.getInstance()
                        .getCustomerServicePackages(
                                activity,
                                new LxResultCallback
                                        <JSONArray>() {
                    @Override
                    public void onSuccess(
                            JSONArray rows) {
                        activity.runOnUiThread(() -> {
                            // State can change while the fetch is pending, so canPay is checked
                            // again on the UI thread before the new rows are used.
                            if (!canPay(activity)) {
                                finishPurchase(
                                        "页面或登录状态已变更，请重新购买");
                                return;
                            }
                            JSONObject fresh =
                                    LxCustomerPurchase.find(
                                            rows,
                                            type,
                                            packageId);
                            // catalog takes the fresh rows whether or not the package changed, so
                            // the next attempt is compared with the current list.
                            catalog = rows == null
                                    ? new JSONArray()
                                    : rows;
                            // If the entry differs from the one shown, the page gets the new list
                            // and the purchase stops, so the user must confirm again.
                            if (!LxCustomerPurchase
                                    .unchanged(
                                            displayed,
                                            fresh)) {
                                callJavascript(
                                        "window.LxCustomer.receivePackages",
                                        catalog.toString());
                                finishPurchase(
                                        "套餐价格或权益已更新，请重新选择并确认");
                                return;
                            }
                            LxRetainedPackage retained =
                                    LxRetainedPackage.fromSelection(
                                            LxCustomerPurchase
                                                    .action(type),
                                            fresh,
                                            fresh.optString(
                                                    "name"),
                                            targetGameId,
                                            selectedGameName);
                            // fromSelection returns null when the fresh entry lacks what a
                            // retained package needs.
                            if (retained == null) {
                                finishPurchase(
                                        "套餐信息不完整，请重新选择");
                                return;
                            }
                            // A package outside its allowed buying window stops here; the message
                            // names the hours.
                            if (!retained
                                    .canPurchaseNow()) {
                                finishPurchase(
                                        "该套餐仅限 23:00 - 02:00 时间段购买");
                                return;
                            }
                            LxResultCallback<JSONObject>
                                    callback =
                                    new LxResultCallback
                                            <JSONObject>() {
                                @Override
                                public void onSuccess(
                                        JSONObject data) {
                                    activity.runOnUiThread(
                                            () -> {
                                                // The order now exists on the server, so when the
                                                // page or login has changed the user is told to
                                                // check orders rather than pay again, and payment is
                                                // not started.
                                                if (!canPay(
                                                        activity)) {
                                                    finishPurchase(
                                                            "订单已提交，请返回订单页查看，勿重复付款");
                                                    return;
                                                }
                                                // Without payData there is nothing to pay with, so
                                                // payment is not started and the user is sent to the
                                                // order page.
                                                if (data == null
                                                        || !data.has(
                                                        "payData")) {
                                                    finishPurchase(
                                                            "支付参数未返回，请先到订单页确认");
                                                    return;
                                                }
                                                try {
                                                    // Starts payment for the chosen method; the runnable
                                                    // tells the page paymentConfirmed when the helper
                                                    // reports success.
                                                    LxPaymentFlowHelper
                                                            .handlePayResponse(
                                                                    activity,
                                                                    data,
                                                                    paymentType,
                                                                    () -> callJavascript(
                                                                            "window.LxCustomer.paymentConfirmed",
                                                                            "{}"));
                                                    // The flag is cleared once payment is handed off, so
                                                    // a new purchase can start while the payment screen
                                                    // is still open.
                                                    purchasing.set(
                                                            false);
                                                    callJavascript(
                                                            "window.LxCustomer.paymentPrepared",
                                                            "{}");
                                                } catch (RuntimeException ignored) {
                                                    finishPurchase(
                                                            "未能打开支付，请先到订单页确认");
                                                }
                                            });
                                }

                                @Override
                                public void onFailure(
                                        String message) {
                                    finishPurchase(
                                            message);
                                }
                            };
                            JSONObject order =
                                    new JSONObject();
                            try {
                                // Joins the checkout inputs into one key: type "game", package 12,
                                // game "77", wxpay and price "6.00" give "game:12:77:wxpay:6.00".
                                // A retry with that key reuses checkoutRequest, while switching to
                                // alipay or a new price makes a new UUID; a null game id appears
                                // as "null".
                                String checkoutKey =
                                        type
                                                + ":"
                                                + packageId
                                                + ":"
                                                + targetGameId
                                                + ":"
                                                + paymentType
                                                + ":"
                                                + fresh.optString(
                                                "price");
                                // Same checkout retried keeps its request id
                                if (!checkoutKey
                                        .equals(
                                                checkoutSignature)) {
                                    checkoutSignature =
                                            checkoutKey;
                                    checkoutRequest =
                                            UUID
                                                    .randomUUID()
                                                    .toString();
                                }
                                order.put("package_key", LxCustomerContract.key(type, packageId));
                                // Only game packages carry a target game; other types send "0".
                                order.put("game_id", "game".equals(type) ? targetGameId : "0");
                                // The page's "wxpay" becomes "wechat" for the server; earlier
                                // checks mean the only other value reaching here is "alipay".
                                order.put("payment", "wxpay".equals(paymentType) ? "wechat" : "alipay");
                                order.put("agreed", true);
                                order.put("request_id", checkoutRequest);
                            } catch (JSONException ignored) {
                                finishPurchase("订单信息无效");
                                return;
                            }
                            LxApiService.getInstance().customerServiceRequest(
                                    activity,
                                    "createOrder",
                                    order,
                                    callback);
                        });
                    }

                    @Override
                    public void onFailure(
                            String message) {
                        finishPurchase(message);
                    }
                });
            });
        }

        /**
         * True only while the activity is not finishing or destroyed, the login is unchanged, and
         * the screen is at least resumed; purchasePackage checks it again after each async step
         * because any of these can change while waiting.
         */
        private boolean canPay(
                LxCustomerServiceActivity activity) {
            return !activity.isFinishing()
                    && !activity.isDestroyed()
                    && requestAuth.equals(
                    LxSessionStore.getToken(activity))
                    && activity.getLifecycle()
                    .getCurrentState()
                    .isAtLeast(Lifecycle.State.RESUMED);
        }

        /**
         * Ends a purchase attempt by clearing the flag before replying, so the page can retry at
         * once; an empty message becomes a default "payment not finished" text.
         */
        private void finishPurchase(
                @Nullable String message) {
            purchasing.set(false);
            replyError("purchase", TextUtils.isEmpty(message)
                    ? "支付暂未完成，请检查订单后重试" : message);
        }

        /**
         * Searches the game library 30 per page for a trimmed keyword. A changed login, a keyword
         * over 80 chars or a page outside 1 to 10000 is dropped with no reply; otherwise the reply
         * echoes requestId so the page can match it to its latest search.
         */
        @JavascriptInterface
        public void searchGames(String keyword,
                                int page,
                                int requestId) {
            AppCompatActivity activity = activityRef.get();
            if (activity == null || !requestAuth.equals(
                    LxSessionStore.getToken(activity))) {
                return;
            }
            String search = keyword == null
                    ? "" : keyword.trim();
            if (search.length() > 80
                    || page < 1
                    || page > 10000) {
                return;
            }
            LxApiService.getInstance().getGameLibrary(
                    activity,
                    page,
                    30,
                    null,
                    search,
                    new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject root) {
                    // Rows without an id, with the literal id "null", or without a name (after
                    // falling back to gameName) are skipped; every kept row is added to
                    // selectableGames, which makes it a valid purchase target.
                    JSONArray rows = root.optJSONArray("data");
                    JSONArray values = new JSONArray();
                    if (rows != null) {
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row =
                                    rows.optJSONObject(i);
                            if (row == null) {
                                continue;
                            }
                            String id =
                                    row.optString("id", "");
                            String name = row.optString(
                                    "name", "");
                            if (name.isEmpty()) {
                                name = row.optString(
                                        "gameName", "");
                            }
                            if (!id.isEmpty()
                                    && !"null".equals(id)
                                    && !name.isEmpty()) {
                                selectableGames.put(
                                        id, name);
                                JSONObject value =
                                        new JSONObject();
                                try {
                                    value.put("id", id);
                                    value.put(
                                            "name", name);
                                } catch (JSONException ignored) { }
                                values.put(value);
                            }
                        }
                    }
                    JSONObject payload = new JSONObject();
                    try {
                        payload.put("requestId", requestId);
                        payload.put("games", values);
                        // More pages exist only when this page was full and the rows seen so far
                        // are fewer than total: page 2 with 30 rows and total 60 gives 60 < 60,
                        // false; total 61 gives true. A missing total counts as Integer.MAX_VALUE,
                        // so any full page then reports more.
                        payload.put("hasMore",
                                rows != null
                                        && rows.length()
                                        == 30
                                        && page
                                        * 30
                                        < root.optInt(
                                        "total",
                                        Integer.MAX_VALUE));
                    } catch (JSONException ignored) { }
                    callJavascript(
                            "window.LxCustomer.receiveGames",
                            payload.toString());
                }

                @Override
                public void onFailure(String message) {
                    // Failures also go to receiveGames, with requestId and an error text, so the
                    // page can end the search it is waiting on.
                    JSONObject payload = new JSONObject();
                    try {
                        payload.put("requestId", requestId);
                        payload.put("error", TextUtils
                                .isEmpty(message)
                                ? "游戏库暂不可用"
                                : message);
                    } catch (JSONException ignored) { }
                    callJavascript(
                            "window.LxCustomer.receiveGames",
                            payload.toString());
                }
            });
        }

        /**
         * Sends a product card for a chosen game; the type must be "game" and the id must be in
         * selectableGames, otherwise the page gets a send error.
         */
        @JavascriptInterface
        public void sendProductForGame(
                String type,
                long packageId,
                @Nullable String targetGameId) {
            String selectedGame =
                    targetGameId == null
                            ? null
                            : selectableGames.get(targetGameId);
            if (!"game"
                    .equals(type)
                    || TextUtils.isEmpty(selectedGame)) {
                replyError("send", "请先从游戏库选择专属游戏");
                return;
            }
            sendProductPayload(
                    type, packageId,
                    targetGameId, selectedGame);
        }

        /**
         * Posts a product card as a message to the "messages" path. The login must be unchanged,
         * the type a package category and the id positive; a null game id or name leaves that key
         * out of the body, since putting null removes the key.
         */
        private void sendProductPayload(
                String type,
                long packageId,
                @Nullable String targetGameId,
                @Nullable String targetGameName) {
            AppCompatActivity activity =
                    activityRef.get();
            if (activity == null || !requestAuth.equals(
                    LxSessionStore.getToken(activity))) {
                replyError("send",
                        "登录状态已变更，请重新打开客服");
                return;
            }
            if (!LxCustomerServiceActivity
                    .isPackageCategory(type)
                    || packageId <= 0L) {
                replyError("send", "请选择有效套餐");
                return;
            }
            JSONObject body = new JSONObject();
            try {
                body.put("type", "product");
                body.put("package_type", type);
                body.put("package_id", packageId);
                body.put("package_key", LxCustomerContract.key(type, packageId));
                body.put("game_id", targetGameId);
                body.put("game_name", targetGameName);
            } catch (JSONException ignored) {
            }
            action("messages", body,
                    "window.LxCustomer.messageSent", "send");
        }

        /**
         * Loads the complaint list and passes it to receiveComplaints.
         */
        @JavascriptInterface
        public void requestComplaints() {
            action("complaints", null,
                    "window.LxCustomer.receiveComplaints",
                    "complaints");
        }

        /**
         * Builds a complaint from the page's JSON: reason, description, request_key sent as
         * request_id, and at most the first three images as evidence items named with a numbered
         * label. Malformed JSON, including null input, gets a complaint error.
         */
        @JavascriptInterface
        public void submitComplaint(String payload) {
            try {
                JSONObject input = new JSONObject(payload);
                JSONObject body = new JSONObject();
                body.put("reason", input.optString("reason"));
                body.put("description",
                        input.optString("description"));
                body.put("request_id",
                        input.optString("request_key"));
                JSONArray evidence = new JSONArray();
                JSONArray images =
                        input.optJSONArray("images");
                if (images != null) {
                    for (int i = 0; i < Math.min(3,
                            images.length()); i++) {
                        evidence.put(new JSONObject()
                                .put("data",
                                        images.optString(i))
                                .put("name",
                                        "凭证" + (i + 1)));
                    }
                }
                body.put("evidence", evidence);
                action("complaints", body,
                        "window.LxCustomer.complaintSent",
                        "complaint");
            } catch (JSONException ignored) {
                replyError("complaint", "投诉信息无效");
            }
        }

        /**
         * Shared wrapper for customerServiceAction: success passes the data, or "{}" when null, to
         * the given page callback, and failure reports it under the operation name. Nothing
         * happens when the activity is gone.
         */
        private void action(String path,
                            JSONObject body,
                            String callback,
                            String operation) {
            AppCompatActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            LxApiService.getInstance().customerServiceAction(
                    activity, path, body,
                    new LxResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    callJavascript(callback,
                            data == null
                                    ? "{}"
                                    : data.toString());
                }

                @Override
                public void onFailure(String message) {
                    replyError(operation, message);
                }
            });
        }

        /**
         * Sends an operation name and message to receiveError; a null message is left out of the
         * payload, since putting null removes the key.
         */
        private void replyError(String operation,
                                String message) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("operation", operation);
                payload.put("message", message);
            } catch (JSONException ignored) {
            }
            callJavascript("window.LxCustomer.receiveError",
                    payload.toString());
        }

        /**
         * Every reply to the page goes through here. It runs on the UI thread, where
         * evaluateJavascript must be called, and is skipped when the activity is finishing or
         * destroyed or the login changed. JSONObject.quote turns the payload into a JavaScript
         * string literal, so the page function receives JSON text, not an object: "{}" arrives as
         * the string "{}".
         */
        private void callJavascript(String function,
                                    String payload) {
            AppCompatActivity activity =
                    activityRef.get();
            WebView webView = webViewRef.get();
            if (activity == null || webView == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                if (!activity.isFinishing()
                        && !activity.isDestroyed()) {
                    if (!requestAuth.equals(
                            LxSessionStore.getToken(
                                    activity))) {
                        return;
                    }
                    webView.evaluateJavascript(function
                            + "("
                            + JSONObject.quote(payload)
                            + ")", null);
                }
            });
        }
    }
}
