// Stand-in for AgentWeb (com.github.Justson.AgentWeb, not served by Maven Central): builds a
// JavaScript-enabled WebView into a parent, with a thin progress bar along its top, and gives
// access to it for loading, JavaScript objects, settings, lifecycle and going back.
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public final class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public AgentWebSettings getAgentWebSettings() {
        return new AgentWebSettings();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Goes back in the page history; false when there is nowhere to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static final class AgentBuilder {
        private final Context context;

        AgentBuilder(Context context) {
            this.context = context;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(context, parent, layoutParams);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(Context context, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            builder = new CommonBuilder(context, parent, layoutParams);
        }

        public CommonBuilder useDefaultIndicator() {
            return useDefaultIndicator(-1, 2);
        }

        /** color -1: the theme's color; heightDp: the bar's thickness in dp. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            builder.indicatorColor = color;
            builder.indicatorHeightDp = heightDp;
            return builder;
        }
    }

    public static final class CommonBuilder {
        private final Context context;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private int indicatorHeightDp;
        private android.webkit.WebChromeClient webChromeClient = new android.webkit.WebChromeClient();
        private WebViewClient webViewClient = new WebViewClient();

        CommonBuilder(Context context, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.context = context;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(context);
            WebView webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ProgressBar indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (indicatorColor != -1) {
                indicator.getProgressDrawable().setColorFilter(indicatorColor, PorterDuff.Mode.SRC_IN);
            }
            int height = (int) (indicatorHeightDp * context.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            webView.setWebViewClient(webViewClient);
            android.webkit.WebChromeClient client = webChromeClient;
            webView.setWebChromeClient(new android.webkit.WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                    client.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    client.onReceivedTitle(view, title);
                }

                @Override
                public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                        FileChooserParams fileChooserParams) {
                    return client.onShowFileChooser(view, filePathCallback, fileChooserParams);
                }
            });
            webView.setBackgroundColor(Color.TRANSPARENT);
            parent.addView(frame, layoutParams);
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /** Loads url, if not null, and gives the AgentWeb. */
        public AgentWeb go(String url) {
            if (url != null) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }

    public final class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public final class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void postUrl(String url, byte[] params) {
            webView.postUrl(url, params);
        }

        public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    public final class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public final class AgentWebSettings {
        public WebSettings getWebSettings() {
            return webView.getSettings();
        }
    }

    public final class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        /** Takes the WebView out of its parent and destroys it. */
        public void onDestroy() {
            ViewGroup frame = (ViewGroup) webView.getParent();
            frame.removeView(webView);
            if (frame.getParent() != null) {
                ((ViewGroup) frame.getParent()).removeView(frame);
            }
            webView.destroy();
        }
    }
}
