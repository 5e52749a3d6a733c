/*
 * Hosts a payment page in a WebView, either by loading a URL with an optional Referer header or by
 * rendering an HTML snippet wrapped so that its first form submits itself. openUrl and openHtml
 * build the launching intent; onCreate then sets up the toolbar, configures the WebView and loads
 * content, and HTML wins when both extras are present. Navigation to http or https stays inside
 * the WebView, while any other scheme goes to an external app through an intent, with a toast when
 * that fails. onDestroy stops and destroys the WebView and drops the binding.
 */
package com.braberio.open.lx.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.braberio.open.databinding.ActivityLxPaymentWebBinding;
import com.braberio.watermelon.core.common.constant.ServerUrl;
import com.braberio.open.lx.core.LxUi;
import com.braberio.watermelon.core.common.constant.AppConstant;

import java.util.HashMap;
import java.util.Map;

public final class LxPaymentWebActivity extends AppCompatActivity {

    /**
     * Intent extras: the page title, a URL to load, or raw HTML; EXTRA_HTML takes precedence over
     * EXTRA_URL.
     */
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_HTML = "extra_html";
    private static final String TAG = "LxPaymentWeb";

    /**
     * Null before onCreate and after onDestroy.
     */
    private ActivityLxPaymentWebBinding binding;

    public static void openUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, LxPaymentWebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    public static void openHtml(Context context, String title, String html) {
        Intent intent = new Intent(context, LxPaymentWebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_HTML, html);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLxPaymentWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        initWebView();
        loadContent();
    }

    private void initToolbar() {
        // The right-arrow image is rotated 180 degrees so it points back.
        LxUi.load(binding.backButton, LxUi.asset("common/image/right.png"));
        binding.backButton.setRotation(180f);
        binding.backButton.setOnClickListener(v -> finish());
        // A missing or empty title falls back to the default payment title.
        binding.pageTitle.setText(TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE))
                ? "支付"
                : getIntent().getStringExtra(EXTRA_TITLE));
    }

    private void initWebView() {
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // An https payment page may not pull in http subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false leaves the navigation to the WebView itself.
                if (TextUtils.isEmpty(url)) return false;
                if (isWebUrl(url)) {
                    return false;
                }
                return openExternalPaymentUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the spinner after any page finishes, including pages reached after a form
                // submit.
                binding.loadingView.setVisibility(View.GONE);
            }
        });
    }

    private void loadContent() {
        String html = getIntent().getStringExtra(EXTRA_HTML);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // The spinner is shown up front; the branch with nothing to load hides it again.
        binding.loadingView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(html)) {
            String wrapped = wrapAutoSubmitHtml(html);
            // The base URL from ServerUrl.of lets relative form actions and assets in the snippet
            // resolve against it.
            binding.webView.loadDataWithBaseURL(ServerUrl.of("https://pay.example/"), wrapped, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            Map<String, String> headers = buildPaymentHeaders();
            // With no Referer configured the map is empty, so the plain loadUrl overload is used.
            if (headers.isEmpty()) {
                binding.webView.loadUrl(url);
            } else {
                binding.webView.loadUrl(url, headers);
            }
        } else {
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    private Map<String, String> buildPaymentHeaders() {
        Map<String, String> headers = new HashMap<>();
        String referer = AppConstant.INSTANCE.getWEIXIN_REFERER();
        if (!TextUtils.isEmpty(referer)) {
            headers.put("Referer", referer);
        }
        return headers;
    }

    private boolean isWebUrl(String url) {
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    private boolean openExternalPaymentUrl(String url) {
        try {
            Intent intent;
            if (url.startsWith("intent://")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
            }
            startActivity(intent);
            Log.d(TAG, "open external payment url, scheme=" + Uri.parse(url).getScheme());
            // Every path returns true so the WebView never tries to load the non-web URL itself,
            // even when opening it failed.
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app can handle payment url: " + url, e);
            LxUi.toast(this, "未找到可用的支付应用");
            return true;
        } catch (Exception e) {
            Log.w(TAG, "open payment url failed: " + url, e);
            LxUi.toast(this, "无法打开支付应用");
            return true;
        }
    }

    private String wrapAutoSubmitHtml(String sourceHtml) {
        // A full document (contains "<html") is returned unchanged when it already seems to call
        // submit; otherwise a script that submits the first form on load goes before each
        // "</body>". A bare fragment such as "<form ...>...</form>" is wrapped into a complete
        // page with a viewport meta tag and the same script.
        String lower = sourceHtml.toLowerCase();
        if (lower.contains("<html")) {
            if (lower.contains("form.submit(") || lower.contains("submit()")) {
                return sourceHtml;
            }
            return sourceHtml.replace("</body>", "<script>window.onload=function(){var f=document.forms&&document.forms[0];if(f){f.submit();}}</script></body>");
        }
        return "<!DOCTYPE html><html><head><meta charset='utf-8' />" +
                "<meta name='viewport' content='width=device-width, initial-scale=1' /></head><body>" +
                sourceHtml +
                "<script>window.onload=function(){var f=document.forms&&document.forms[0];if(f){f.submit();}}</script></body></html>";
    }

    @Override
    protected void onDestroy() {
        // Stops and destroys the WebView before super.onDestroy, then clears the binding so
        // nothing reaches the destroyed view.
        if (binding != null) {
            binding.webView.stopLoading();
            binding.webView.destroy();
            binding = null;
        }
        super.onDestroy();
    }
}
