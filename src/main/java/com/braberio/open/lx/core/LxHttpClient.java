/*
 * Sends API requests through one shared OkHttp client and delivers parsed JSON objects or an error
 * message to callbacks on the main thread. get, post and upload build a request against the API
 * base URL, optionally with a bearer token, and hand it to execute, which runs it asynchronously.
 * An HTTP 401 or a body code of 401 starts a token refresh shared by all requests waiting at that
 * time; each is then retried once or ends in a session-expired failure that clears stored tokens
 * and opens login. Logging runs only in debug builds and skips some paths.
 */
package com.braberio.open.lx.core;

import com.braberio.watermelon.core.common.constant.ServerUrl;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.braberio.open.BuildConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class LxHttpClient {
    private static final String TAG = "LX_API";
    private static final boolean LOG_ALL_HTTP_IN_DEBUG = true;
    private static final String[] DEBUG_PATHS = new String[]{
            "index/getUserOnline",
            "index/getGameList",
            "index/getNoticeList",
            "package/getTimePackage",
            "package/getNewUserPackage",
            "user/getNewUser",
            "order/submitPay",
            "game/submitGameApply"
    };

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Eager singleton; the OkHttpClient, handler and refresh state below are shared by every
     * caller of getInstance.
     */
    private static final LxHttpClient INSTANCE = new LxHttpClient();

    private final OkHttpClient client = new OkHttpClient.Builder().build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Callbacks waiting on the refresh in progress; read and changed only while synchronized on
     * this list, together with refreshing.
     */
    private final List<RefreshCallback> refreshQueue = new ArrayList<>();
    /**
     * True from the moment one caller starts a refresh request until flushRefreshQueue resets it.
     */
    private boolean refreshing;

    private LxHttpClient() {
    }

    public static LxHttpClient getInstance() {
        return INSTANCE;
    }

    public void get(Context context, String path, Map<String, String> params, boolean needLogin, LxResultCallback<JSONObject> callback) {
        // requireNonNull throws NullPointerException synchronously if base URL plus path does not
        // parse, before any callback runs.
        HttpUrl.Builder builder = Objects.requireNonNull(HttpUrl.parse(ServerUrl.of("https://api.service.example/api/") + path)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Parameters with null or empty values are dropped, e.g. {page="1", keyword=""}
                // yields "?page=1".
                if (!TextUtils.isEmpty(entry.getValue())) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        HttpUrl url = builder.build();
        logRequest("GET", url.toString(), params == null ? null : params.toString(), needLogin);
        Request.Builder requestBuilder = new Request.Builder().url(url);
        attachHeaders(context, requestBuilder, needLogin);
        execute(context, requestBuilder.get().build(), needLogin, callback);
    }

    public void post(Context context, String path, JSONObject body, boolean needLogin, LxResultCallback<JSONObject> callback) {
        // A null body is sent as "{}".
        String payload = body == null ? "{}" : body.toString();
        String apiUrl = ServerUrl.of("https://api.service.example/api/") + path;
        logRequest("POST", apiUrl, payload, needLogin);
        Request.Builder builder = new Request.Builder()
                .url(apiUrl)
                .post(RequestBody.create(payload, JSON));
        attachHeaders(context, builder, needLogin);
        execute(context, builder.build(), needLogin, callback);
    }

    /**
     * Sends the file as the single multipart part named "file", using file.getName() when fileName
     * is empty and application/octet-stream when mimeType is empty. Only the auth header is
     * attached, so no JSON Content-Type header is set on the multipart request, and the log line
     * shows only the file's name.
     */
    public void upload(Context context, String path, File file, String fileName, String mimeType, boolean needLogin, LxResultCallback<JSONObject> callback) {
        MediaType mediaType = MediaType.parse(TextUtils.isEmpty(mimeType) ? "application/octet-stream" : mimeType);
        RequestBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", TextUtils.isEmpty(fileName) ? file.getName() : fileName,
                        RequestBody.create(file, mediaType))
                .build();

        Request.Builder builder = new Request.Builder()
                .url(ServerUrl.of("https://api.service.example/api/") + path)
                .post(multipartBody);

        logRequest("UPLOAD", ServerUrl.of("https://api.service.example/api/") + path, "file=" + file.getName(), needLogin);
        attachAuthHeader(context, builder, needLogin);

        execute(context, builder.build(), needLogin, callback);
    }

    private void attachHeaders(Context context, Request.Builder builder, boolean needLogin) {
        builder.header("Content-Type", "application/json");
        attachAuthHeader(context, builder, needLogin);
    }

    /**
     * Adds "Bearer <token>" only when login is required and a token is stored; otherwise the
     * request goes out without Authorization. Because header replaces an existing value, the retry
     * after a refresh swaps the stale token for the new one.
     */
    private void attachAuthHeader(Context context, Request.Builder builder, boolean needLogin) {
        if (needLogin) {
            String token = LxSessionStore.getToken(context);
            if (!TextUtils.isEmpty(token)) {
                builder.header("Authorization", "Bearer " + token);
            }
        }
    }

    /**
     * OkHttp runs these callbacks on its worker threads; each outcome reaches the caller through
     * mainHandler.
     */
    private void execute(Context context, Request request, boolean needLogin, LxResultCallback<JSONObject> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logFailure(request, e.getMessage());
                postFailure(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int statusCode = response.code();
                String raw;
                try {
                    // The body is read once into raw; a read failure is handled like a network
                    // failure.
                    raw = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                logResponse(request, statusCode, raw);
                // HTTP 401 is checked before the body is parsed, so an unauthorized response with
                // an empty or non-JSON body still reaches the refresh path.
                if (statusCode == 401) {
                    handleUnauthorizedResponse(context, request, needLogin, callback);
                    return;
                }
                if (TextUtils.isEmpty(raw)) {
                    postFailure(callback, "服务器返回为空");
                    return;
                }
                JSONObject json;
                try {
                    json = new JSONObject(raw);
                } catch (JSONException e) {
                    postFailure(callback, "接口返回格式异常");
                    return;
                }
                // When the body has no "code", the HTTP status stands in: HTTP 200 with
                // {"msg":"ok"} gives 200 and reaches onSuccess. Any code other than 401, such as
                // {"code":500}, is also delivered to onSuccess, leaving its meaning to the caller.
                int code = json.optInt("code", statusCode);
                if (code == 401) {
                    handleUnauthorizedResponse(context, request, needLogin, callback);
                    return;
                }
                postSuccess(callback, json);
            }
        });
    }

    private void handleUnauthorizedResponse(Context context, Request request, boolean needLogin, LxResultCallback<JSONObject> callback) {
        // A refresh is tried only for requests that asked for login and only when a refresh token
        // is stored; otherwise the session expires at once.
        if (needLogin && !TextUtils.isEmpty(LxSessionStore.getRefreshToken(context))) {
            refreshSession(context, success -> {
                if (!success) {
                    postSessionExpired(context, callback);
                    return;
                }
                Request.Builder newBuilder = request.newBuilder();
                attachAuthHeader(context, newBuilder, true);
                // The retry passes needLogin=false, so a second 401 goes straight to
                // postSessionExpired instead of starting another refresh, capping each request at
                // one retry.
                execute(context, newBuilder.build(), false, callback);
            });
            return;
        }
        postSessionExpired(context, callback);
    }

    private void postSessionExpired(Context context, LxResultCallback<JSONObject> callback) {
        // Stored session data is cleared on the calling thread before the main-thread post that
        // opens login and then reports the failure.
        LxSessionBridge.clearAll(context);
        mainHandler.post(() -> {
            LxNavigator.openLogin(context);
            callback.onFailure("登录已过期，请重新登录");
        });
    }

    private static final String SESSION_EXPIRED_MESSAGE = "登录已过期，请重新登录";

    /**
     * The first caller while no refresh is running sets refreshing and sends the request; callers
     * arriving meanwhile only add their callback and receive the same result.
     */
    private void refreshSession(Context context, RefreshCallback callback) {
        boolean shouldStart;
        synchronized (refreshQueue) {
            refreshQueue.add(callback);
            shouldStart = !refreshing;
            if (shouldStart) {
                refreshing = true;
            }
        }
        if (!shouldStart) {
            return;
        }

        // The refresh body is {"token": <refresh token>} and the request carries no Authorization
        // header.
        JSONObject body = new JSONObject();
        try {
            body.put("token", LxSessionStore.getRefreshToken(context));
        } catch (JSONException ignored) {
        }
        Request request = new Request.Builder()
                .url(ServerUrl.of("https://api.service.example/api/auth/refresh"))
                .post(RequestBody.create(body.toString(), JSON))
                .header("Content-Type", "application/json")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logFailure(request, e.getMessage());
                // A network failure clears the stored session and fails every waiting callback.
                LxSessionStore.clear(context);
                flushRefreshQueue(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String raw;
                try {
                    raw = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                logResponse(request, response.code(), raw);
                // Success needs body code 200 and a non-empty data.accessToken; a missing
                // data.refreshToken keeps the stored refresh token. Anything else, including a
                // non-JSON body, clears the session.
                boolean success = false;
                try {
                    JSONObject json = new JSONObject(raw);
                    if (json.optInt("code") == 200) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            String token = data.optString("accessToken");
                            if (!TextUtils.isEmpty(token)) {
                                LxSessionBridge.saveTokens(context, token, data.optString("refreshToken", LxSessionStore.getRefreshToken(context)));
                                success = true;
                            }
                        }
                    }
                } catch (JSONException ignored) {
                }
                if (!success) {
                    LxSessionStore.clear(context);
                }
                flushRefreshQueue(success);
            }
        });
    }

    /**
     * Blocks the calling thread up to 20 seconds for a shared refresh and returns whether it
     * succeeded. It returns false at once on the main thread, since refresh results are delivered
     * through mainHandler and waiting there would hold up their delivery until the wait timed out;
     * it also returns false with no refresh token, on timeout, or when interrupted, restoring the
     * interrupt flag.
     */
    public boolean refreshMediaSession(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper() || TextUtils.isEmpty(LxSessionStore.getRefreshToken(context))) {
            return false;
        }
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean refreshed = new AtomicBoolean(false);
        refreshSession(context.getApplicationContext(), success -> {
            refreshed.set(success);
            latch.countDown();
        });
        try {
            return latch.await(20, TimeUnit.SECONDS) && refreshed.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * Resets refreshing and copies the queue under the lock, so a refresh started by a later 401
     * begins with an empty queue; the copied callbacks are posted to the main thread outside the
     * lock.
     */
    private void flushRefreshQueue(boolean success) {
        List<RefreshCallback> callbacks;
        synchronized (refreshQueue) {
            refreshing = false;
            callbacks = new ArrayList<>(refreshQueue);
            refreshQueue.clear();
        }
        for (RefreshCallback callback : callbacks) {
            mainHandler.post(() -> callback.onRefreshed(success));
        }
    }

    private void postSuccess(LxResultCallback<JSONObject> callback, JSONObject json) {
        mainHandler.post(() -> callback.onSuccess(json));
    }

    private void postFailure(LxResultCallback<JSONObject> callback, String message) {
        // A null or empty message, e.g. from an IOException without one, becomes a generic
        // network-failure text.
        mainHandler.post(() -> callback.onFailure(TextUtils.isEmpty(message) ? "网络请求失败" : message));
    }

    private interface RefreshCallback {
        void onRefreshed(boolean success);
    }

    private void logRequest(String method, String url, String payload, boolean needLogin) {
        // Play-input reports are never logged; other requests are logged unless shouldLog returns
        // true.
        if (url != null && url.endsWith("/user/reportPlayInput")) {
            return;
        }
        if (shouldLog(url)) {
            return;
        }
        Log.i(TAG, "[request] method=" + method + ", url=" + url + ", requiresAuth=" + needLogin + ", payload=" + abbreviate(payload));
    }

    private void logResponse(Request request, int statusCode, String raw) {
        // A null request gives an empty URL, which shouldLog suppresses.
        String url = request == null ? "" : request.url().toString();
        if (shouldLog(url)) {
            return;
        }
        Log.i(TAG, "[response] status=" + statusCode + ", method=" + (request == null ? "" : request.method())
                + ", url=" + url + ", body=" + abbreviate(raw));
    }

    private void logFailure(Request request, String message) {
        String url = request == null ? "" : request.url().toString();
        if (shouldLog(url)) {
            return;
        }
        Log.w(TAG, "[failure] method=" + (request == null ? "" : request.method()) + ", url=" + url
                + ", message=" + abbreviate(message));
    }

    // Returns true when logging is suppressed for the given url.
    private boolean shouldLog(String url) {
        if (url != null && (url.contains("/outreach/")
                || url.contains("customerService/") || url.contains("customer-service/") || url.contains("/auth/"))) {
            return true;
        }
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // Besides the listed path fragments and empty URLs, everything is suppressed in non-debug
        // builds; the refresh endpoint contains "/auth/" and so is never logged.
        return !BuildConfig.DEBUG;
    }

    /**
     * Limits logged text to 8000 characters: a 10000-character body logs its first 8000 followed
     * by "...(truncated)"; null or empty gives "".
     */
    private String abbreviate(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        int maxLength = 8000;
        if (value.length() <= maxLength) {
            return value;
        }
        return value.substring(0, maxLength) + "...(truncated)";
    }
}
