package com.braberio.open.lx.core;

import com.braberio.watermelon.core.common.constant.ServerUrl;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.braberio.open.R;
import com.braberio.watermelon.core.common.constant.AppConstant;

import java.util.HashMap;
import java.util.Map;

public final class LxHiddenWechatPay {
    private static final String TAG = "LxHiddenWechatPay";
    /**
     * 20000 ms, so the dialog is torn down 20 seconds after show if the user has not cancelled and
     * no external app was launched.
     */
    private static final long LOAD_TIMEOUT_MS = 20000L;

    private LxHiddenWechatPay() {
    }

    public static void open(AppCompatActivity activity, String payload) {
        // Returns silently for a null or finishing activity or an empty payload, so in those cases
        // the caller gets neither a dialog nor a message.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(payload)) {
            return;
        }
        PayDialogHolder holder = new PayDialogHolder(activity, payload);
        holder.show();
    }

    /**
     * Returns an empty map when AppConstant has no referer, which loadPayload uses to pick the
     * plain loadUrl overload.
     */
    private static Map<String, String> buildPaymentHeaders() {
        Map<String, String> headers = new HashMap<>();
        String referer = AppConstant.INSTANCE.getWEIXIN_REFERER();
        if (!TextUtils.isEmpty(referer)) {
            headers.put("Referer", referer);
        }
        return headers;
    }

    /**
     * Adds a window.onload script that submits document.forms[0] when the page has a form. A full
     * document (one containing "<html") that already mentions form.submit( or submit() is returned
     * unchanged; otherwise the script is inserted before "</body>", so a document without that
     * closing tag comes back as it was. A bare fragment such as "<form ...>...</form>" is placed
     * inside a new UTF-8 document with a device-width viewport and the script appended.
     */
    private static String wrapAutoSubmitHtml(String html) {
        String lower = html.toLowerCase();
        if (lower.contains("<html")) {
            if (lower.contains("form.submit(") || lower.contains("submit()")) {
                return html;
            }
            return html.replace("</body>", "<script>window.onload=function(){var f=document.forms&&document.forms[0];if(f){f.submit();}}</script></body>");
        }
        return "<!DOCTYPE html><html><head><meta charset='utf-8' /><meta name='viewport' content='width=device-width, initial-scale=1' /></head><body>"
                + html
                + "<script>window.onload=function(){var f=document.forms&&document.forms[0];if(f){f.submit();}}</script></body></html>";
    }

    /**
     * Owns the dialog and WebView of one payment attempt; the timeout, the cancel listener and the
     * external hand-off share destroy, which nulls both fields so repeated calls leave them alone.
     */
    private static final class PayDialogHolder {
        private final AppCompatActivity activity;
        private final String payload;
        /**
         * Main-looper handler so the timeout runs on the UI thread, where the dialog and WebView
         * are touched.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private Dialog dialog;
        private WebView webView;
        private final Runnable timeoutRunnable;

        private PayDialogHolder(AppCompatActivity activity, String payload) {
            this.activity = activity;
            this.payload = payload;
            // Built once in the constructor so the same instance can be posted in show and removed
            // in destroy.
            this.timeoutRunnable = () -> {
                Log.w(TAG, "wechat h5 pay load timeout");
                destroy();
                // The toast is skipped once the activity is finishing.
                if (!activity.isFinishing()) {
                    LxUi.toast(activity, "微信支付加载超时，请稍后重试");
                }
            };
        }

        /**
         * The visible part is only a rounded card with a spinner and a loading label; the WebView
         * sits next to it in the same FrameLayout.
         */
        private void show() {
            dialog = new Dialog(activity);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.setPadding(LxUi.dp(activity, 40f), LxUi.dp(activity, 34f), LxUi.dp(activity, 40f), LxUi.dp(activity, 34f));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#8586D4"));
            bg.setCornerRadius(LxUi.dp(activity, 10f));
            content.setBackground(bg);

            ProgressBar progressBar = new ProgressBar(activity);
            LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                    LxUi.dp(activity, 34f),
                    LxUi.dp(activity, 34f)
            );
            progressParams.gravity = Gravity.CENTER_HORIZONTAL;
            content.addView(progressBar, progressParams);

            TextView textView = new TextView(activity);
            textView.setText("正在加载支付信息");
            textView.setTextColor(ContextCompat.getColor(activity, R.color.lx_text_primary));
            textView.setTextSize(14f);
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            textParams.topMargin = LxUi.dp(activity, 12f);
            content.addView(textView, textParams);

            FrameLayout rootLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
            );
            rootLayout.addView(content, contentParams);

            // The WebView uses the application context rather than the activity; it is made fully
            // transparent, INVISIBLE and 1x1 pixels at the top-start corner, so the page loads and
            // runs script while the user sees only the card.
            webView = new WebView(activity.getApplicationContext());
            webView.setAlpha(0f);
            webView.setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(
                    1,
                    1,
                    Gravity.TOP | Gravity.START
            );
            rootLayout.addView(webView, webParams);

            dialog.setContentView(rootLayout);
            // Back cancels the dialog and, through the cancel listener, destroys the WebView;
            // touches outside the card are ignored.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(dialogInterface -> destroy());

            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the card's rounded corners show instead of
                // the dialog's default frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            // The window is read again after show and given a fixed 220 dp width with content
            // height.
            Window shownWindow = dialog.getWindow();
            if (shownWindow != null) {
                shownWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                shownWindow.setLayout(LxUi.dp(activity, 220f), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // The WebView client has to be in place before loadPayload starts so the first non-web
            // redirect is already intercepted; the timeout is armed last, counting from the start
            // of loading.
            configureWebView();
            loadPayload();
            handler.postDelayed(timeoutRunnable, LOAD_TIMEOUT_MS);
        }

        private void configureWebView() {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webView.setWebChromeClient(new WebChromeClient());
            // http and https navigations stay inside the hidden WebView; every other scheme goes
            // to openExternalPaymentUrl, whose true result stops the WebView from trying to load
            // it itself.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }
                    Log.d(TAG, "hidden webview url=" + url);
                    if (isWebUrl(url)) {
                        return false;
                    }
                    return openExternalPaymentUrl(url);
                }
            });
        }

        private void loadPayload() {
            String lower = payload.toLowerCase();
            // Case-insensitive: a payload containing "<form" or starting with "<html" or
            // "<!doctype" is loaded as HTML against the base URL from ServerUrl.of, so relative
            // form actions resolve there; anything else, such as a payload starting with https, is
            // loaded as a URL.
            if (lower.contains("<form") || lower.startsWith("<html") || lower.startsWith("<!doctype")) {
                webView.loadDataWithBaseURL(
                        ServerUrl.of("https://api.service.example/"),
                        LxHiddenWechatPay.wrapAutoSubmitHtml(payload),
                        "text/html",
                        "utf-8",
                        null
                );
                return;
            }
            // With a Referer configured the URL is requested with that header; otherwise the map
            // is empty and the plain overload is used.
            Map<String, String> headers = LxHiddenWechatPay.buildPaymentHeaders();
            if (headers.isEmpty()) {
                webView.loadUrl(payload);
            } else {
                webView.loadUrl(payload, headers);
            }
        }

        private boolean isWebUrl(String url) {
            String lower = url.toLowerCase();
            return lower.startsWith("http://") || lower.startsWith("https://");
        }

        /**
         * Every path returns true and calls destroy, so after the first non-web URL the WebView is
         * gone whether or not an app was found; only the two failure paths show a toast.
         */
        private boolean openExternalPaymentUrl(String url) {
            try {
                Intent intent;
                if (url.startsWith("intent://")) {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                } else {
                    // Other schemes become a plain ACTION_VIEW Intent on the URI.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                }
                activity.startActivity(intent);
                Log.d(TAG, "open external wechat pay url, scheme=" + Uri.parse(url).getScheme());
                destroy();
                return true;
            } catch (ActivityNotFoundException exception) {
                Log.w(TAG, "no app can handle wechat pay url: " + url, exception);
                destroy();
                LxUi.toast(activity, "未找到可用的支付应用");
                return true;
            } catch (Exception exception) {
                Log.w(TAG, "open wechat pay url failed: " + url, exception);
                destroy();
                LxUi.toast(activity, "无法打开微信支付");
                return true;
            }
        }

        /**
         * Can run more than once, for example a cancel after a timeout; the null checks make later
         * calls only remove the already-removed timeout.
         */
        private void destroy() {
            handler.removeCallbacks(timeoutRunnable);
            if (webView != null) {
                webView.stopLoading();
                webView.destroy();
                webView = null;
            }
            // The dialog is dismissed only while it is showing and the activity is not finishing;
            // the field is cleared either way.
            if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
