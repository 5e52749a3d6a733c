/*
 * Hosts a bundled H5 page inside a WebView that is served under a fixed https host, and proxies
 * that page's media requests to the outreach API with the stored bearer token. Page scripts call
 * native code through the OutreachNative bridge. Results go back to the page through reply(),
 * which calls Outreach.reply with the request id. Image uploads go through the system picker, a
 * background preparation thread and LxOutreachApi.upload. Example mp4 videos are downloaded into a
 * single private cache file under videoLock and then served with Range support. The closed flag,
 * set first in onDestroy, makes late callbacks drop their work.
 */
package com.braberio.open.lx.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.braberio.watermelon.core.common.constant.ServerUrl;
import com.braberio.open.lx.core.LxHttpClient;
import com.braberio.open.lx.core.LxImageUploadHelper;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxOutreachApi;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxSessionStore;
import com.braberio.open.lx.core.LxUi;
import com.braberio.open.lx.core.LxVideoRange;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 主播合作。本地 H5 经 Bridge 调用 API。
 * 证据图 /media/evidence?id 与示例 /media/example?key 由主机携带 Authorization 代理请求。
 */
public final class LxOutreachActivity extends AppCompatActivity {
    /**
     * 64 MiB is 67,108,864 bytes. The cap is checked against the declared Content-Length and again
     * against the running byte count during the download.
     */
    private static final long MAX_VIDEO_BYTES = 64L * 1024 * 1024;
    /**
     * resource() serves only https URLs on this host and answers any other scheme or host with
     * 403, so PAGE is always served from assets.
     */
    private static final String HOST = "outreach.app.example";
    private static final String PAGE =
            "https://" + HOST + "/index.html";
    /**
     * Set to null in onDestroy. reply, onPause and onResume check it before use.
     */
    private WebView web;
    // 媒体通道专用客户端，读超时 90 秒
    private final OkHttpClient mediaClient =
            new OkHttpClient.Builder().readTimeout(90, TimeUnit.SECONDS).build();
    // 选图期间缓存上传目标任务与回传 JS 的 request
    private long pickingItem;
    /**
     * The page's request id, which is answered when the current pick and upload finish.
     */
    private String pickingRequest = "";
    /**
     * True only between picker.launch and the picker callback. onSaveInstanceState saves the item
     * only while this is true, so an upload that is already running is not restored.
     */
    private boolean awaitingPicker;
    /**
     * Set by Bridge.position, returned by Bridge.restore and saved across activity recreation, so
     * the page can reopen where it was.
     */
    private String currentPage = "entry";
    private long currentTask;

    // 视频缓存：仅保留一个应用私有临时 mp4 以支持 Range；按 videoLock 串行访问，退出时删除
    private final Object videoLock = new Object();
    /**
     * The cached file is reused only while it still exists and both videoKey and videoToken match
     * the current request.
     */
    private File videoFile;
    private String videoKey = "";
    private String videoToken = "";
    /**
     * Volatile because the download loop reads it on WebView request threads while onDestroy sets
     * it on the UI thread.
     */
    private volatile boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 未登录：结束本页
        if (!LxNavigator.ensureLoggedIn(this)) {
            finish();
            return;
        }
        // 恢复：当前页、任务上下文与未完成上传的任务 ID + request
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getString("page", "entry");
            currentTask = savedInstanceState.getLong("task");
            pickingItem = savedInstanceState.getLong("item");
            pickingRequest = savedInstanceState.getString("request", "");
            // The save step writes 0 unless the picker was open, so a nonzero item means the
            // activity was recreated during a pick. The result will then arrive at the newly
            // registered launcher.
            awaitingPicker = pickingItem != 0;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.rgb(247, 249, 251));
        web = new WebView(this);
        root.addView(web, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // edge-to-edge：自行按系统栏与刘海区域设置内边距
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.rgb(247, 249, 251));
        getWindow().setNavigationBarColor(Color.WHITE);
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(true); // 浅底 → 深色状态栏图标
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
                .setAppearanceLightNavigationBars(true);
        // Padding goes on the root rather than the WebView, so page content stays clear of the
        // system bars and the cutout. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.displayCutout());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
        ViewCompat.requestApplyInsets(root);

        WebSettings ws = web.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        // With file and content access off and mixed content never allowed, the page can only load
        // what the intercepted https host supplies.
        ws.setAllowFileAccess(false);
        ws.setAllowContentAccess(false);
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        ws.setTextZoom(100); // 锁定字号，不随系统字体缩放
        ws.setMediaPlaybackRequiresUserGesture(true); // 示例视频须点击才播
        web.setBackgroundColor(Color.rgb(247, 249, 251));
        // The bridge methods run on a WebView background thread, so each one that touches activity
        // state first moves to the UI thread.
        web.addJavascriptInterface(new Bridge(), "OutreachNative");
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true; // 禁止一切外跳
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // WebView calls this off the UI thread, so resource() can block on network calls.
                // Every request gets a response here, so no request reaches the network directly
                // from the WebView.
                return resource(request);
            }
        });
        web.loadUrl(PAGE);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back is handed to the page's own navigation and never finishes the activity by
                // itself. The page ends the activity through Bridge.close.
                web.evaluateJavascript("window.Outreach && Outreach.back()", null);
            }
        });
    }

    // =========================
    // 本地资源 / 同域代理
    // =========================

    private WebResourceResponse resource(WebResourceRequest request) {
        Uri uri = request.getUrl();
        if (!"https".equals(uri.getScheme()) || !HOST.equals(uri.getHost())) return empty(403);
        String path = uri.getPath();
        try {
            // These are the only three asset paths allowed. For example, /app.js opens
            // lx_outreach/app.js from assets as application/javascript.
            if ("/index.html".equals(path) || "/style.css".equals(path) || "/app.js".equals(path)) {
                String type = path.endsWith(".html") ? "text/html"
                        : path.endsWith(".css") ? "text/css" : "application/javascript";
                return new WebResourceResponse(type, "utf-8", getAssets().open("lx_outreach" + path));
            }
            String apiPath;
            // The evidence id must pass number() and the example key must pass validMediaKey(),
            // otherwise the answer is 404. Keys ending in .mp4 go to the file-backed video path,
            // and image keys are proxied here.
            if ("/media/evidence".equals(path) && number(uri.getQueryParameter("id"))) {
                apiPath = "evidence?id=" + uri.getQueryParameter("id");
            } else if ("/media/example".equals(path) && validMediaKey(uri.getQueryParameter("key"))) {
                if (uri.getQueryParameter("key").endsWith(".mp4")) {
                    return videoResource(uri.getQueryParameter("key"), request);
                }
                apiPath = "example?key=" + uri.getQueryParameter("key");
            } else {
                return empty(404);
            }
            Request.Builder get = new Request.Builder()
                    .url(ServerUrl.of("https://api.service.example/api/outreach/") + apiPath)
                    .header("Authorization", "Bearer " + LxSessionStore.getToken(this));
            // Only the Range header is forwarded from the WebView, so byte-range reads of images
            // pass through to the API.
            for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                if ("Range".equalsIgnoreCase(header.getKey())) get.header("Range", header.getValue());
            }
            // Asking for identity encoding keeps Content-Length and Content-Range consistent with
            // the raw bytes handed to WebView.
            get.header("Accept-Encoding", "identity");
            Response response = mediaClient.newCall(get.build()).execute();
            // Retries once, only if the session refresh succeeds. The same builder is reused with
            // the Authorization header replaced, so the Range header is kept.
            if (unauthorized(response) && LxHttpClient.getInstance().refreshMediaSession(this)) {
                response.close();
                response = mediaClient.newCall(get.header("Authorization",
                        "Bearer " + LxSessionStore.getToken(this)).build()).execute();
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("Cache-Control", "private, no-store");
            headers.put("X-Content-Type-Options", "nosniff");
            for (String name : new String[]{"Content-Length", "Content-Range", "Accept-Ranges"}) {
                String value = response.header(name);
                if (value != null) headers.put(name, value);
            }
            // A 416 is passed through with whatever Content-Range the API sent, so the player can
            // learn the real length.
            if (response.code() == 416) {
                response.close();
                return new WebResourceResponse("text/plain", null, 416, "Range Not Satisfiable",
                        headers, new ByteArrayInputStream(new byte[0]));
            }
            if (!response.isSuccessful() || response.body() == null) {
                int code = response.code();
                response.close();
                // Upstream codes of 400 or above are passed through, and any other unsuccessful
                // code becomes 502.
                return empty(code >= 400 ? code : 502);
            }
            // Strips parameters, for example "image/png; charset=binary" becomes "image/png". Only
            // image types and video/mp4 are passed on.
            String mime = response.header("Content-Type", "application/octet-stream").split(";")[0].trim();
            if (!mime.startsWith("image/") && !"video/mp4".equals(mime)) { response.close(); return empty(404); }
            // The response is not closed here because the WebView reads the body later. The
            // wrapper closes the OkHttp response when WebView closes the stream, which frees the
            // connection.
            Response streamResponse = response;
            return new WebResourceResponse(mime, null, response.code(), response.code() == 206
                    ? "Partial Content" : "OK", headers, new FilterInputStream(response.body().byteStream()) {
                @Override public void close() throws IOException {
                    try { super.close(); } finally { streamResponse.close(); }
                }
            });
        } catch (Exception networkFailure) {
            // Any failure, including a missing asset or a network error, is answered with 502.
            return empty(502);
        }
    }

    /** 示例视频：下载到单个临时文件（按 key 与 token 复用），再按请求的 Range 响应。 */
    private WebResourceResponse videoResource(String key, WebResourceRequest request) {
        // Serializes downloads and reads of the cache. Concurrent Range requests wait for the
        // first download and then reuse its file, and the cleanup thread in onDestroy takes the
        // same lock.
        synchronized (videoLock) {
            if (closed) return empty(410);
            String token = LxSessionStore.getToken(this);
            // With no token, the request is answered with 401 without any network call.
            if (token.isEmpty()) return empty(401);
            try {
                if (videoFile == null || !videoFile.isFile() || !key.equals(videoKey) || !token.equals(videoToken)) {
                    clearVideoFile();
                    Request.Builder get = new Request.Builder()
                            .url(ServerUrl.of("https://api.service.example/api/outreach/example?key=") + key)
                            .header("Authorization", "Bearer " + token)
                            .header("Accept-Encoding", "identity");
                    Response response = mediaClient.newCall(get.build()).execute();
                    // Retries once with a refreshed token. closed is checked again afterwards
                    // because the refresh may block while the activity is destroyed.
                    if (unauthorized(response)) {
                        response.close();
                        if (!LxHttpClient.getInstance().refreshMediaSession(this)) return empty(401);
                        if (closed) return empty(410);
                        token = LxSessionStore.getToken(this);
                        get = new Request.Builder()
                                .url(ServerUrl.of("https://api.service.example/api/outreach/example?key=") + key)
                                .header("Authorization", "Bearer " + token)
                                .header("Accept-Encoding", "identity");
                        response = mediaClient.newCall(get.build()).execute();
                    }
                    try (Response opened = response) {
                        // Requires a full 200 response with an mp4 content type. A 206 is not
                        // accepted because the whole file is needed.
                        if (opened.code() != 200 || opened.body() == null
                                || !opened.header("Content-Type", "").startsWith("video/mp4")) return empty(502);
                        long expected = opened.body().contentLength();
                        // contentLength is -1 when unknown, which is allowed and checked during
                        // reading. For example, a declared 70,000,000 bytes exceeds 67,108,864 and
                        // gets 413, and an empty body also gets 413.
                        if (expected == 0 || expected > MAX_VIDEO_BYTES) return empty(413);
                        File next = File.createTempFile("lx-outreach-video-", ".mp4", getCacheDir());
                        long total = 0; boolean complete = false;
                        try (InputStream body = opened.body().byteStream();
                             FileOutputStream output = new FileOutputStream(next)) {
                            byte[] buffer = new byte[32768]; int read;
                            while ((read = body.read(buffer)) != -1) {
                                total += read;
                                // The count is checked before writing, so a chunk that crosses the
                                // cap is never written to disk.
                                if (closed || total > MAX_VIDEO_BYTES) throw new IOException("Video download cancelled or too large");
                                output.write(buffer, 0, read);
                            }
                            // When the length is known it must match exactly. For example,
                            // expected 1,000,000 but read 999,000 counts as incomplete, and the
                            // finally block deletes the partial file.
                            complete = !closed && total != 0 && (expected < 0 || total == expected);
                            if (!complete) throw new IOException("Incomplete video");
                        } finally { if (!complete) next.delete(); }
                        // The cache fields are set only after a complete download, so a failed
                        // attempt leaves no cache entry.
                        videoFile = next; videoKey = key; videoToken = token;
                    }
                }
                Map<String, String> headers = new HashMap<>();
                String range = null;
                for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                    // If the WebView sends more than one Range header, the last one found is used.
                    if ("Range".equalsIgnoreCase(header.getKey())) range = header.getValue();
                }
                headers.put("Cache-Control", "private, no-store");
                headers.put("Accept-Ranges", "bytes");
                headers.put("X-Content-Type-Options", "nosniff");
                LxVideoRange window; try { window = LxVideoRange.parse(videoFile.length(), range); }
                catch (IOException invalidRange) {
                    headers.put("Content-Range", "bytes */" + videoFile.length());
                    return new WebResourceResponse("text/plain", null, 416, "Range Not Satisfiable",
                            headers, new ByteArrayInputStream(new byte[0]));
                }
                // For example, start 0, end 1023 and total 5000 produce "bytes 0-1023/5000" with
                // status 206.
                if (window.partial) headers.put("Content-Range",
                        "bytes " + window.start + "-" + window.end + "/" + window.total);
                return new WebResourceResponse("video/mp4", null, window.partial ? 206 : 200,
                        window.partial ? "Partial Content" : "OK", headers, window.openForWebView(videoFile));
            } catch (Exception networkFailure) {
                // Any failure drops the cache so the next request downloads again. Only the
                // exception's class name is logged.
                clearVideoFile();
                Log.w("LX_OUTREACH_MEDIA", "Example read failed: " + networkFailure.getClass().getSimpleName());
                return empty(502);
            }
        }
    }

    /**
     * Called only while holding videoLock, either inside videoResource or from the cleanup thread.
     */
    private void clearVideoFile() {
        if (videoFile != null) videoFile.delete();
        videoFile = null; videoKey = ""; videoToken = "";
    }

    /**
     * Treats either HTTP 401 or a JSON body whose "code" is 401 as unauthorized. peekBody reads at
     * most 4096 bytes without consuming the body, so the response stays readable. For example, a
     * 200 response with {"code":401} returns true.
     */
    private boolean unauthorized(Response response) throws IOException {
        if (response.code() == 401) return true;
        if (!response.header("Content-Type", "").startsWith("application/json")) return false;
        try { return new JSONObject(response.peekBody(4096).string()).optInt("code") == 401; }
        catch (Exception invalidBody) { return false; }
    }

    /**
     * Accepts 1 to 18 digits with no leading zero, for example "42" but not "0" or "007". Eighteen
     * digits always fit in a long.
     */
    private static boolean number(String value) {
        return value != null && value.matches("[1-9][0-9]{0,17}");
    }

    /**
     * Accepts exactly 40 lowercase hex characters followed by one of four extensions.
     */
    private static boolean validMediaKey(String value) {
        return value != null && value.matches("[a-f0-9]{40}\\.(png|jpg|webp|mp4)");
    }

    /**
     * Every error uses the same reason phrase and an empty body. Only the status code differs.
     */
    private WebResourceResponse empty(int code) {
        return new WebResourceResponse("text/plain", "utf-8", code, "Unavailable",
                Collections.emptyMap(), new ByteArrayInputStream(new byte[0]));
    }

    // =========================
    // JS Bridge
    // =========================

    private final ActivityResultLauncher<String> picker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                // Registered as a field initializer, which is before the activity starts, as the
                // result API needs. The callback runs on the UI thread, and the pending values are
                // copied into locals before the fields are reset.
                awaitingPicker = false;
                long item = pickingItem;
                String request = pickingRequest;
                if (uri == null) { pickingItem = 0; reply(request, null, "已取消选择"); return; }
                // Reading and preparing the image happens off the UI thread. The upload call and
                // the reply return to the UI thread.
                new Thread(() -> {
                    File file = LxImageUploadHelper.prepareUploadFile(this, uri, "outreach");
                    runOnUiThread(() -> {
                        // If the activity has closed meanwhile, the prepared file is deleted and
                        // no upload starts.
                        if (closed) { if (file != null) file.delete(); return; }
                        if (file == null) { pickingItem = 0; reply(request, null, "图片读取失败，请重新选择"); return; }
                        LxOutreachApi.upload(this, item, file, new LxResultCallback<JSONObject>() {
                            @Override public void onSuccess(JSONObject data) { done(data, null); }
                            @Override public void onFailure(String message) { done(null, message); }
                            // Whatever the outcome, the upload slot is freed and the temporary
                            // file deleted before the page is answered.
                            private void done(JSONObject data, String error) { pickingItem = 0; file.delete(); reply(request, data, error); }
                        });
                    });
                }, "outreach-image").start();
            });

    public final class Bridge {
        @JavascriptInterface
        public String restore() {
            try {
                // Returns, for example, {"page":"entry","id":0} when no task has been set.
                return new JSONObject().put("page", currentPage).put("id", currentTask).toString();
            } catch (Exception parseFailure) { return "{}"; }
        }

        @JavascriptInterface
        public void position(String page, long task) {
            runOnUiThread(() -> { currentPage = page; currentTask = task; });
        }

        @JavascriptInterface
        public void close() { runOnUiThread(LxOutreachActivity.this::finish); }

        @JavascriptInterface
        public void copy(String value) {
            runOnUiThread(() -> {
                ClipboardManager clipboard = getSystemService(ClipboardManager.class);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("主播合作", value));
                    LxUi.toast(LxOutreachActivity.this, "已复制");
                }
            });
        }

        @JavascriptInterface
        public void request(String request, String operation, String json) {
            runOnUiThread(() -> {
                // Request ids must be 32 lowercase hex characters, a colon and 1 to 6 digits. Ids
                // that do not match are dropped without a reply, because reply() could not address
                // them.
                if (closed || !request.matches("[a-f0-9]{32}:[0-9]{1,6}")) return;
                final JSONObject body; final boolean upload;
                try { body = new JSONObject(json); upload = "upload".equals(operation); }
                catch (Exception invalidPayload) { reply(request, null, "任务参数无效，请刷新后重试"); return; }
                try {
                    if (upload) {
                        // Only one upload runs at a time. A second request is answered with an
                        // error instead of replacing the pending request id.
                        if (pickingItem != 0) { reply(request, null, "请等待当前截图上传完成"); return; }
                        long item = body.optLong("id");
                        // A missing or non-positive id makes optLong give 0 or less, and the outer
                        // catch answers with the invalid-parameters message.
                        if (item <= 0) throw new IllegalArgumentException();
                        pickingItem = item; pickingRequest = request; awaitingPicker = true;
                        try { picker.launch("image/*"); }
                        catch (RuntimeException launchFailure) {
                            pickingItem = 0; awaitingPicker = false; reply(request, null, "无法打开相册");
                        }
                        return;
                    }
                    // Every operation other than upload is forwarded by name with its JSON body,
                    // and both outcomes are answered under the same request id.
                    LxOutreachApi.call(LxOutreachActivity.this, operation, body, new LxResultCallback<JSONObject>() {
                        @Override public void onSuccess(JSONObject data) { reply(request, data, null); }
                        @Override public void onFailure(String message) { reply(request, null, message); }
                    });
                } catch (Exception invalidRequest) { reply(request, null, "任务参数无效，请刷新后重试"); }
            });
        }
    }

    /**
     * Must run on the UI thread because it calls evaluateJavascript. The id and the error are
     * escaped with JSONObject.quote, and data is inserted as a JSON literal. For example, an error
     * produces Outreach.reply("id",null,"message").
     */
    private void reply(String request, JSONObject data, String error) {
        // Activity 已退出或 WebView 已销毁：丢弃回传，避免访问已置空的视图
        if (closed || web == null) return;
        String script = "window.Outreach && Outreach.reply("
                + JSONObject.quote(request) + ","
                + (data == null ? "null" : data.toString()) + ","
                + (error != null ? JSONObject.quote(error) : "null") + ")";
        web.evaluateJavascript(script, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("page", currentPage);
        outState.putLong("task", currentTask);
        // An item is saved only while the picker is open, matching the restore rule in onCreate.
        outState.putLong("item", awaitingPicker ? pickingItem : 0);
        outState.putString("request", pickingRequest);
        super.onSaveInstanceState(outState);
    }

    /**
     * WebView is paused before the activity and resumed after it.
     */
    @Override protected void onPause() { if (web != null) web.onPause(); super.onPause(); }
    @Override protected void onResume() { super.onResume(); if (web != null) web.onResume(); }

    @Override
    protected void onDestroy() {
        closed = true; // 立即失效后台回调，之后再清 Bridge / 销毁 WebView
        if (web != null) {
            web.removeJavascriptInterface("OutreachNative");
            web.destroy();
            web = null;
        }
        // Cancelling the client's calls makes an in-flight video download throw, so videoResource
        // clears its cache and returns.
        mediaClient.dispatcher().cancelAll();
        super.onDestroy();
        // The cleanup thread takes videoLock, so it waits for any running videoResource call
        // without blocking the UI thread, and then deletes the cached file.
        new Thread(() -> { synchronized (videoLock) { clearVideoFile(); } }, "outreach-video-cleanup").start();
    }
}
