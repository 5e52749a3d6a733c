/*
 * Static helpers that turn content paths into asset or remote URLs, load images with Glide, format
 * durations and show rich HTML in a WebView. The two wrap methods build a full dark-themed page
 * around body HTML and pass it through normalizeRichHtml to rewrite lazy image sources and add
 * media attributes. loadHtml and loadHtmlPlayGuidePanel then configure the WebView. When an image
 * tap listener is given, they register LxImageBridge and inject a script after page load, so taps
 * on content images reach the listener on the main thread.
 */
package com.braberio.open.lx.core;

import com.braberio.watermelon.core.common.constant.ServerUrl;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braberio.open.lx.widget.LxGuidePanelWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public final class LxUi {
    // Binds a click handler to every image in the content block that reports the tapped index and all image URLs.
    private static final String IMAGE_TAP_BRIDGE_SCRIPT = "" +
            "(function(){\n" +
            "  if (window.__lxImageBridgeBound) { return; }\n" +
            "  window.__lxImageBridgeBound = true;\n" +
            "  var imgs = document.querySelectorAll('.content img');\n" +
            "  var urls = [];\n" +
            "  var pos = [];\n" +
            "  for (var i = 0; i < imgs.length; i++) {\n" +
            "    var src = imgs[i].getAttribute('src') || imgs[i].src || '';\n" +
            "    pos.push(urls.length);\n" +
            "    if (src) { urls.push(src); }\n" +
            "  }\n" +
            "  var json = JSON.stringify(urls);\n" +
            "  imgs.forEach(function(img, i){\n" +
            "    img.style.cursor = 'pointer';\n" +
            "    img.addEventListener('click', function(e){\n" +
            "      e.preventDefault();\n" +
            "      e.stopPropagation();\n" +
            "      if (window.LxImageBridge && window.LxImageBridge.onImageTap) {\n" +
            "        window.LxImageBridge.onImageTap(pos[i], json);\n" +
            "      }\n" +
            "    }, false);\n" +
            "  });\n" +
            "})();";

    private LxUi() {
    }

    /**
     * The int cast truncates, so 10.5dp at density 2.0 gives 21 and 0.3dp at density 1.5 gives 0.
     */
    public static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                context.getResources().getDisplayMetrics()
        );
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static String asset(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path.startsWith("static/")) {
            path = path.substring("static/".length());
        }
        return "file:///android_asset/lx_static/" + path;
    }

    /**
     * Both "/static/..." and "static/..." reach asset and give the same asset URL. Any other
     * value, such as "/uploads/a.png" or "//host/a.png", is returned untouched for Glide or the
     * page base URL to resolve.
     */
    public static String media(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file:///")) {
            return path;
        }
        if (path.startsWith("/static/")) {
            return asset(path);
        }
        if (path.startsWith("static/")) {
            return asset("/" + path);
        }
        return path;
    }

    public static void load(ImageView view, String path) {
        Glide.with(view).load(media(path)).into(view);
    }

    /**
     * For views that are not ImageViews, the loaded drawable becomes the background. When Glide
     * clears the request, the placeholder, possibly null, replaces it.
     */
    public static void load(final View view, String path) {
        Glide.with(view).load(media(path)).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                view.setBackground(placeholder);
            }
        });
    }

    /**
     * Called on the main thread with a non-empty URL list in page order and an index already
     * clamped into that list.
     */
    public interface ImageTapListener {
        void onImageTap(int index, List<String> urls);
    }

    public interface PageFinishedListener {
        void onPageFinished(WebView view);
    }

    /**
     * Exposed to page JavaScript under NAME. The injected script calls onImageTap with the tapped
     * position and a JSON array of URLs.
     */
    private static final class LxImageBridge {
        static final String NAME = "LxImageBridge";
        private final ImageTapListener listener;
        /**
         * Bridge methods run on a WebView background thread, so the listener is posted to the main
         * looper through this handler.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        LxImageBridge(ImageTapListener listener) {
            this.listener = listener;
        }

        /**
         * Drops the tap when the URL list is empty or unparsable. An index outside the list falls
         * back to 0, so index 5 with three URLs opens the first image.
         */
        @JavascriptInterface
        public void onImageTap(int index, String urlsJson) {
            final List<String> urls = parseUrls(urlsJson);
            if (urls.isEmpty()) {
                return;
            }
            final int safeIndex = index >= 0 && index < urls.size() ? index : 0;
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onImageTap(safeIndex, urls);
                }
            });
        }

        /**
         * Skips empty entries and returns an empty list on any parse error instead of throwing
         * back into the JavaScript call.
         */
        private List<String> parseUrls(String urlsJson) {
            if (TextUtils.isEmpty(urlsJson)) {
                return Collections.emptyList();
            }
            try {
                JSONArray arr = new JSONArray(urlsJson);
                List<String> urls = new ArrayList<>(arr.length());
                for (int i = 0; i < arr.length(); i++) {
                    String url = arr.optString(i, "");
                    if (!TextUtils.isEmpty(url)) {
                        urls.add(url);
                    }
                }
                return urls;
            } catch (Throwable t) {
                return Collections.emptyList();
            }
        }
    }

    public static void loadHtml(WebView webView, String html) {
        loadHtmlInternal(webView, html, null, null, false);
    }

    public static void loadHtml(WebView webView, String html, ImageTapListener imageTapListener) {
        loadHtmlInternal(webView, html, imageTapListener, null, false);
    }

    /**
     * The only entry that passes a page-finished listener and marks the content as embedded in a
     * scrollable panel.
     */
    public static void loadHtmlPlayGuidePanel(
            WebView webView,
            String html,
            ImageTapListener imageTapListener,
            PageFinishedListener pageFinishedListener
    ) {
        loadHtmlInternal(webView, html, imageTapListener, pageFinishedListener, true);
    }

    /**
     * Each call resets the settings and replaces both clients, so the latest load decides whether
     * JavaScript and the bridge are active. Mixed content is always allowed, so http media inside
     * https-based pages still loads.
     */
    private static void loadHtmlInternal(
            WebView webView,
            String html,
            ImageTapListener imageTapListener,
            PageFinishedListener pageFinishedListener,
            boolean embeddedInScrollablePanel
    ) {
        WebSettings settings = webView.getSettings();
        // JavaScript is only turned on when there is a tap listener to serve; without one, no
        // script or bridge is installed.
        boolean enableJs = imageTapListener != null;
        settings.setJavaScriptEnabled(enableJs);
        settings.setDomStorageEnabled(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setUseWideViewPort(true);
        // Inside a scrollable panel the page is not zoomed out to fit its width; elsewhere it is,
        // together with the wide viewport.
        settings.setLoadWithOverviewMode(!embeddedInScrollablePanel);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (embeddedInScrollablePanel && newProgress == 100) {
                    LxGuidePanelWebView.requestReflow(view);
                }
            }
        });

        if (enableJs) {
            try {
                // Any bridge left from an earlier call is removed first, and a failure there is
                // ignored so the new listener is still added. It is added before
                // loadDataWithBaseURL, so the page loaded below can see it.
                webView.removeJavascriptInterface(LxImageBridge.NAME);
            } catch (Throwable ignore) {
            }
            webView.addJavascriptInterface(new LxImageBridge(imageTapListener), LxImageBridge.NAME);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The page-finished listener runs from the evaluateJavascript callback, so it
                    // fires only after the tap handlers are bound.
                    ValueCallback<String> afterBridge = ignored -> notifyPageFinished(view, pageFinishedListener);
                    view.evaluateJavascript(IMAGE_TAP_BRIDGE_SCRIPT, afterBridge);
                }
            });
        } else {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    notifyPageFinished(view, pageFinishedListener);
                }
            });
        }
        // The server base URL lets relative links and media in the HTML resolve against it.
        webView.loadDataWithBaseURL(ServerUrl.of("https://api.content-host.example/api/"), html, "text/html", "utf-8", null);
    }

    private static void notifyPageFinished(WebView view, PageFinishedListener pageFinishedListener) {
        if (pageFinishedListener != null) {
            pageFinishedListener.onPageFinished(view);
        }
    }

    public static void text(TextView view, String value) {
        view.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    public static void richText(TextView view, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setText("");
            return;
        }
        Spanned spanned = Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY);
        view.setText(spanned);
    }

    /**
     * Hours and minutes appear only when non-zero, but seconds always do. For example, 3725 gives
     * "1小时2分5秒", 3600 gives "1小时0秒", and zero or negative gives "0秒". Hours are not capped, so
     * 90000 gives "25小时0秒".
     */
    public static String formatSeconds(long seconds) {
        if (seconds <= 0) {
            return "0秒";
        }
        long hour = seconds / 3600;
        long minute = (seconds % 3600) / 60;
        long second = seconds % 60;
        StringBuilder builder = new StringBuilder();
        if (hour > 0) {
            builder.append(hour).append("小时");
        }
        if (minute > 0) {
            builder.append(minute).append("分");
        }
        builder.append(second).append("秒");
        return builder.toString();
    }

    /**
     * Each part is zero-padded to two digits, so 3725 gives "01:02:05". Hours do not wrap at 24,
     * so 360000 gives "100:00:00".
     */
    public static String formatClockDuration(long seconds) {
        if (seconds <= 0) {
            return "00:00:00";
        }
        long hour = seconds / 3600;
        long minute = (seconds % 3600) / 60;
        long second = seconds % 60;
        return padClock(hour) + ":" + padClock(minute) + ":" + padClock(second);
    }

    /**
     * Same as formatSeconds with whole days split off first: 90061 is 1 day plus 3661 seconds,
     * giving "1天1小时1分1秒", and 86400 gives "1天0秒".
     */
    public static String formatDurationWithDay(long seconds) {
        if (seconds <= 0) {
            return "0秒";
        }
        long day = seconds / 86400;
        long remain = seconds % 86400;
        long hour = remain / 3600;
        long minute = (remain % 3600) / 60;
        long second = remain % 60;
        StringBuilder builder = new StringBuilder();
        if (day > 0) {
            builder.append(day).append("天");
        }
        if (hour > 0) {
            builder.append(hour).append("小时");
        }
        if (minute > 0) {
            builder.append(minute).append("分");
        }
        builder.append(second).append("秒");
        return builder.toString();
    }

    private static String padClock(long value) {
        return value < 10 ? ("0" + value) : String.valueOf(value);
    }

    /**
     * Title, subtitle and cover URL are HTML-escaped, while the body goes in as markup after
     * normalizeRichHtml. The cover sits outside .content, so the tap script, which selects
     * ".content img", does not bind it. An empty body gets a placeholder paragraph.
     */
    public static String wrapRichDocument(String title, String subtitle, String cover, String bodyHtml) {
        StringBuilder builder = new StringBuilder();
        builder.append("<!DOCTYPE html><html><head><meta charset='utf-8' />")
                .append("<meta name='viewport' content='width=device-width, initial-scale=1, viewport-fit=cover' />")
                .append("<style>")
                .append("html,body{margin:0;padding:0;background:#0C0C0E;color:#FFFFFF;}")
                .append("body{font-family:-apple-system,BlinkMacSystemFont,'Segoe UI','PingFang SC','Microsoft YaHei',sans-serif;}")
                .append(".page{padding:18px 16px 28px;box-sizing:border-box;}")
                .append(".hero{width:100%;border-radius:18px;overflow:hidden;background:#15161A;margin-bottom:18px;}")
                .append(".hero img{display:block;width:100%;height:auto;}")
                .append(".title{font-size:24px;line-height:1.35;font-weight:700;color:#FFFFFF;margin:0 0 8px;}")
                .append(".subtitle{font-size:13px;line-height:1.5;color:#9AA3B2;margin:0 0 18px;}")
                .append(".content{font-size:15px;line-height:1.8;color:#E5E7EB;word-break:break-word;}")
                .append(".content img{max-width:100%;height:auto;border-radius:14px;margin:16px 0;display:block;}")
                .append(".content video{width:100%;max-width:100%;height:auto;min-height:200px;border-radius:14px;margin:16px 0;display:block;background:#000;}")
                .append(".content table{width:100%;border-collapse:collapse;margin:16px 0;}")
                .append(".content th,.content td{border:1px solid rgba(255,255,255,0.14);padding:10px 12px;text-align:left;}")
                .append(".content th{background:rgba(6,182,212,0.14);color:#FFFFFF;}")
                .append(".content a{color:#06B6D4;text-decoration:none;}")
                .append(".content blockquote{margin:16px 0;padding:0 0 0 12px;border-left:3px solid #06B6D4;color:#C8D0DB;}")
                .append(".content ul,.content ol{padding-left:20px;}")
                .append("</style></head><body><div class='page'>");
        if (!TextUtils.isEmpty(cover)) {
            builder.append("<div class='hero'><img src='")
                    .append(TextUtils.htmlEncode(media(cover)))
                    .append("' /></div>");
        }
        if (!TextUtils.isEmpty(title)) {
            builder.append("<h1 class='title'>").append(TextUtils.htmlEncode(title)).append("</h1>");
        }
        if (!TextUtils.isEmpty(subtitle)) {
            builder.append("<div class='subtitle'>").append(TextUtils.htmlEncode(subtitle)).append("</div>");
        }
        builder.append("<div class='content'>");
        if (TextUtils.isEmpty(bodyHtml)) {
            builder.append("<p>暂无内容</p>");
        } else {
            builder.append(normalizeRichHtml(bodyHtml));
        }
        builder.append("</div></div></body></html>");
        return builder.toString();
    }

    /**
     * Only input containing an html tag is unwrapped, so fragments such as "<p>x</p>" come back
     * unchanged. The greedy DOTALL match spans from the first body tag to the last closing body
     * tag. Without a body, the text between the closing head and closing html tags is used, and
     * otherwise the input is returned whole.
     */
    private static String extractHtmlBodyInnerForPanel(String html) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        String trimmed = html.trim();
        if (!Pattern.compile("(?is)<\\s*html\\b").matcher(trimmed).find()) {
            return html;
        }
        Matcher bodyMatcher = Pattern.compile("(?is)<body[^>]*>(.*)</body>").matcher(html);
        if (bodyMatcher.find()) {
            return Objects.requireNonNull(bodyMatcher.group(1)).trim();
        }
        Matcher afterHeadMatcher = Pattern.compile("(?is)</head>\\s*(.*)</html>").matcher(html);
        if (afterHeadMatcher.find()) {
            return Objects.requireNonNull(afterHeadMatcher.group(1)).trim();
        }
        return html;
    }

    /**
     * A full document is reduced to its body before wrapping. The root size of 62.5% makes 1rem
     * equal 10px at a 16px default. Text inside .content is forced white and links light blue with
     * !important, so inline colours in the source cannot override them.
     */
    public static String wrapNativePlayGuidePanelHtml(String bodyHtml) {
        String coreHtml = extractHtmlBodyInnerForPanel(bodyHtml);
        StringBuilder builder = new StringBuilder();
        builder.append("<!DOCTYPE html><html><head><meta charset='utf-8' />")
                .append("<meta name='viewport' content='width=device-width, initial-scale=1, viewport-fit=cover' />")
                .append("<style>")
                .append("html{font-size:62.5%;-webkit-text-size-adjust:100%;}")
                .append("html,body{margin:0;padding:0;background:#0C0C0E;color:#FFFFFF;}")
                .append("body{font-family:-apple-system,BlinkMacSystemFont,'Segoe UI','PingFang SC','Microsoft YaHei',sans-serif;")
                .append("font-size:1rem;line-height:1.55;color:#FFFFFF;}")
                .append(".page{box-sizing:border-box;padding:6px 4px 10px;min-width:0;max-width:100%;overflow-x:auto;overflow-y:visible;height:auto;}")
                .append(".content{font-size:1rem;line-height:1.55;word-break:break-word;overflow-wrap:anywhere;}")
                .append(".content,.content *{color:#FFFFFF !important;}")
                .append(".content a{color:#7DD3FC !important;}")
                .append(".content img{max-width:100%;height:auto;border-radius:6px;margin:6px 0;display:block;}")
                .append(".content video{width:100%;max-width:100%;height:auto;min-height:80px;border-radius:6px;margin:6px 0;display:block;background:#000;}")
                .append(".content table{max-width:100%;border-collapse:collapse;margin:8px 0;font-size:1em;}")
                .append(".content th,.content td{border:1px solid rgba(255,255,255,0.14);padding:4px 6px;text-align:left;word-break:break-word;}")
                .append(".content th{background:rgba(6,182,212,0.14);color:#FFFFFF !important;}")
                .append(".content blockquote{margin:8px 0;padding:0 0 0 8px;border-left:3px solid #06B6D4;color:#FFFFFF !important;}")
                .append(".content ul,.content ol{padding-left:16px;}")
                .append(".content pre,.content code{white-space:pre-wrap;word-break:break-word;color:#FFFFFF !important;}")
                .append("</style></head><body><div class='page'>")
                .append("<div class='content'>");
        if (TextUtils.isEmpty(coreHtml)) {
            builder.append("<p>暂无内容</p>");
        } else {
            builder.append(normalizeRichHtml(coreHtml));
        }
        builder.append("</div></div></body></html>");
        return builder.toString();
    }

    private static String normalizeRichHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return html
                .replaceAll("(?i)(<[a-z][\\w-]*(?=[^>]*\\sdata-(?:src|original|lazy-src)=)[^>]*?)\\ssrc=(\"[^\"]*\"|'[^']*'|[^\\s>]*)", "$1")
                .replaceAll("(?i)\\sdata-src=", " src=")
                .replaceAll("(?i)\\sdata-original=", " src=")
                .replaceAll("(?i)\\sdata-lazy-src=", " src=")
                .replaceAll("(?i)(src|poster)=([\"'])//", "$1=$2https://")
                .replaceAll("(?i)<img(?![^>]*\\sreferrerpolicy=)", "<img referrerpolicy='no-referrer'")
                .replaceAll("(?i)<img(?![^>]*\\sloading=)", "<img loading='eager'")
                .replaceAll("(?i)<video(?![^>]*\\scontrols(=|\\s|>|/))", "<video controls")
                .replaceAll("(?i)<video(?![^>]*\\splaysinline(=|\\s|>|/))", "<video playsinline")
                .replaceAll("(?i)<video(?![^>]*\\swebkit-playsinline(=|\\s|>|/))", "<video webkit-playsinline");
    }
}
