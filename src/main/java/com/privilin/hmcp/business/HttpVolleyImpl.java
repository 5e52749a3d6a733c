/*
 * Sends HTTP requests through one Volley RequestQueue: POST with a JSON or string body, plain GET,
 * and file downloads. Every request carries the same tag, so clear() can cancel all of them at
 * once. A JSON POST can carry a request policy, which decides whether and when the request enters
 * the queue by using the shared tag-to-request map. The same policy is called again on success or
 * error so it can free that tag. POST and GET failures go through parseError, which turns a
 * VolleyError into one of the negative error codes, while download failures always report
 * ERROR_CODE_NETWORK.
 */
package com.privilin.hmcp.business;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public class HttpVolleyImpl implements IHttp {

    /**
     * Single queue used by every request from this object, built on a DownloadHurlStack so
     * downloads and normal calls share the same transport.
     */
    private final RequestQueue mRequestQueue;

    /**
     * Maps a request tag to the JSON request now in flight for it; only the request policies add
     * or remove entries, and clear() empties it.
     */
    private final ConcurrentHashMap<String, CharsetJsonRequest> mRequestTagMap;

    /**
     * One shared tag lets cancelAll in clear() cancel every request this class has queued,
     * whatever its type.
     */
    private static final String REQUEST_TAG = "VolleyManager";

    /**
     * The negative codes are the ones parseError reports as the second onError argument.
     */
    public static final int ERROR_JSON_CODE = -1000;

    public static final int ERROR_DATA_EMPTY_CODE = -1001;

    public static final int ERROR_NETWORK_UNAVAILABLE_CODE = -1002;

    public static final int ERROR_TIMEOUT_CODE = -1003;

    public static final int ERROR_SERVER_CODE = -1004;

    /**
     * Positive codes are a separate set; of these only ERROR_CODE_NETWORK is reported here, by
     * download.
     */
    public static final int ERROR_CODE_IO = 1003;

    public static final int ERROR_CODE_NETWORK = 1004;

    public static final int ERROR_CODE_OTHER = 1006;

    /**
     * The queue is given the application context, so it does not hold on to the caller's context.
     */
    public HttpVolleyImpl(Context context, int maxRequestCount, SSLSocketFactory socketFactory) {
        HurlStack stack = new DownloadHurlStack(socketFactory);
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext(), stack);
        mRequestTagMap = new ConcurrentHashMap<>();
    }

    /**
     * Passes a null socket factory through to DownloadHurlStack.
     */
    public HttpVolleyImpl(Context context, int maxRequestCount) {
        this(context, maxRequestCount, null);
    }

    @Override
    public void post(final IHttp.RequestWrapper requestWrapper, final IHttp.OnResponseListener responseListener) {
        // A missing wrapper, params or URL drops the call silently, and the listener gets no
        // callback.
        if (requestWrapper == null || requestWrapper.getParams() == null || TextUtils.isEmpty(requestWrapper.getUrl())) {
            return;
        }

        // 使用Json的情况； 否则用字符串请求方式自己解析
        if (requestWrapper.getParams() instanceof JSONObject) {
            callJsonRequest(requestWrapper, requestWrapper.getUrl(), responseListener);
        } else {
            // Any params that are not a JSONObject are cast to String in callStringRequest, so
            // other types throw ClassCastException.
            callStringRequest(requestWrapper, requestWrapper.getUrl(), responseListener);
        }
    }

    private void callJsonRequest(final IHttp.RequestWrapper requestWrapper,
                                 String url,
                                 final IHttp.OnResponseListener responseListener) {

        // Anonymous subclass, used only to supply fixed headers.
        CharsetJsonRequest jsonRequest = new CharsetJsonRequest(Request.Method.POST, url, (JSONObject) requestWrapper.getParams(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // RequestTag策略判断
                        if (requestWrapper.getRequestPolicy() != null) {
                            // The policy is told before the caller's listener, so the tag is freed
                            // and any waiting request is sent before onSuccess runs.
                            requestWrapper.getRequestPolicy().onGetResponse(mRequestTagMap, mRequestQueue, requestWrapper.getRequestTag());
                        }
                        responseListener.onSuccess(jsonObject);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // RequestTag策略判断
                if (requestWrapper.getRequestPolicy() != null) {
                    requestWrapper.getRequestPolicy().onGetResponse(mRequestTagMap, mRequestQueue, requestWrapper.getRequestTag());
                }

                // Freeing the tag on error matters too; otherwise the tag stays in the map and
                // later requests with it are dropped or parked.
                parseError(responseListener, volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A new map is built on every call, so no caller-supplied headers are merged in.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Charset", "UTF-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "text/plain");
                return headers;
            }
        };
        jsonRequest.setTag(REQUEST_TAG);
        if (requestWrapper.getRetryPolicy() != null) {
            // Volley needs its own RetryPolicy type here, so a wrapper policy of any other type
            // throws ClassCastException.
            jsonRequest.setRetryPolicy((RetryPolicy) requestWrapper.getRetryPolicy());
        }


        // RequestTag策略判断
        if (requestWrapper.getRequestPolicy() != null) {
            // With a policy set, the policy alone decides whether the request is added to the
            // queue now, parked or dropped.
            requestWrapper.getRequestPolicy().onPostRequest(mRequestTagMap, mRequestQueue, jsonRequest, requestWrapper.getRequestTag());
        } else {
            // Without a policy, the request is queued at once and the tag map is not touched.
            if (mRequestQueue != null) {
                mRequestQueue.add(jsonRequest);
            }
        }

    }

    private void callStringRequest(final IHttp.RequestWrapper requestWrapper,
                                   String url,
                                   final IHttp.OnResponseListener responseListener) {
        // String POSTs skip both the request policy and the wrapper's retry policy, and use
        // Volley's default retry.
        CustomStringRequest stringRequest = new CustomStringRequest(Request.Method.POST,
                url,
                (String) requestWrapper.getParams(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        responseListener.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        parseError(responseListener, error);
                    }
                });
        stringRequest.setTag(REQUEST_TAG);
        if (mRequestQueue != null) {
            mRequestQueue.add(stringRequest);
        }
    }

    /**
     * Turns a Volley failure into (HTTP status or -1, error code, message) for onError; a null
     * listener or error produces no callback.
     */
    private void parseError(IHttp.OnResponseListener responseListener, VolleyError error) {
        if (responseListener == null || error == null) {
            return;
        }
        NetworkResponse response = error.networkResponse;
        String errorMsg = error.toString();
        // -1 means no HTTP response arrived at all, for example on a DNS or connect failure.
        int responseCode = response == null ? -1 : response.statusCode;

        int errorCode;
        // Any HTTP status takes priority over the error class; a ParseError on a 200 body gives
        // responseCode 200 and ERROR_SERVER_CODE, with " responseCode = 200" added to the message.
        if (responseCode > 0) {
            errorCode = ERROR_SERVER_CODE;
            errorMsg += " responseCode = " + responseCode;
        } else {
            if (error instanceof ParseError) {
                errorCode = ERROR_JSON_CODE;
            } else if (error instanceof TimeoutError) {
                errorCode = ERROR_TIMEOUT_CODE;
            } else if (error instanceof ServerError) {
                errorCode = ERROR_SERVER_CODE;
            } else if (errorMsg.contains("UnknownHostException") || errorMsg.contains("SSLHandshakeException")) {
                errorCode = ERROR_NETWORK_UNAVAILABLE_CODE;
            } else if (errorMsg.contains("ServerError")) {
                errorCode = ERROR_SERVER_CODE;
            } else if (errorMsg.contains("TimeoutError")) {
                errorCode = ERROR_TIMEOUT_CODE;
            } else {
                // Anything not recognised is reported as a server error.
                errorCode = ERROR_SERVER_CODE;
            }
        }
        // responseCode is the real HTTP status only when it is positive; otherwise it is -1.
        responseListener.onError(responseCode, errorCode, errorMsg);

    }

    @Override
    public void download(DownloadFileInfo downloadFileInfo,
                         final DownloadResponseListener listener) {
        // Requests with no URL or no listener are ignored without a callback.
        if (downloadFileInfo == null || TextUtils.isEmpty(downloadFileInfo.getUrl()) || listener == null) {
            return;
        }

        DownloadRequest request = new DownloadRequest(downloadFileInfo,
                downloadFileInfo.getUrl(),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Every download failure uses ERROR_CODE_NETWORK; the message argument can
                        // be null when Volley gives no message.
                        listener.onError(ERROR_CODE_NETWORK, volleyError.getMessage(), "volley error:" + volleyError.getMessage());
                    }
                });
        // 使用这个监听
        request.setListener(listener);
        request.setConfig(downloadFileInfo.getContentTypeList()); //传入所需的数据类型
        request.setTag(REQUEST_TAG);
        // Volley will neither store this response in its cache nor serve it from there.
        request.setShouldCache(false);
        if (mRequestQueue != null) {
            mRequestQueue.add(request);
        }
    }

    @Override
    public void clear() {
        if(mRequestQueue != null){
            mRequestQueue.cancelAll(REQUEST_TAG);
        }
        if(mRequestTagMap != null){
            mRequestTagMap.clear();
        }
    }

    @Override
    public void release() {
        if(mRequestQueue != null){
            mRequestQueue.stop();
        }
    }

    @Override
    public void get(IHttp.RequestWrapper requestWrapper, final IHttp.OnResponseListener responseListener) {
        // requestWrapper must not be null here; only an empty URL is skipped.
        if (TextUtils.isEmpty(requestWrapper.getUrl())) {
            return;
        }

        // A plain GET: no custom headers, no retry policy from the wrapper and no request policy.
        StringRequest request = new StringRequest(Request.Method.GET,
                requestWrapper.getUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        responseListener.onSuccess(s);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        parseError(responseListener, error);
                    }
                });
        request.setTag(REQUEST_TAG);
        if (mRequestQueue != null) {
            mRequestQueue.add(request);
        }
    }

}
