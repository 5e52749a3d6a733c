/*
 * Sends JSON requests to a SaaS REST endpoint through a shared IHttp implementation, turns the
 * responses into BaseResult subclasses (decrypting them when encryption is on), and delivers each
 * result to the caller on the main thread. postRequest builds a request with a retry policy and an
 * optional discard policy. On success, parseResponse decodes the response and retryByErrorCode may
 * schedule a timed resend for configured error codes. On transport errors, classes that the
 * request policy marks as retryable go through retryPostRequest, which counts attempts per request
 * object in a synchronized map and rotates through a reconnect URL list. Keys carry over between
 * calls: a secret key returned by one set of actions is kept in mServerKey and used to decrypt
 * later responses of another set, so the order in which those actions succeed matters.
 */
package com.privilin.hmcp.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.BaseResult;
import com.privilin.hmcp.beans.CloudIdResult;
import com.privilin.hmcp.beans.ContronResult;
import com.privilin.hmcp.beans.GetCloudServiceResult;
import com.privilin.hmcp.beans.GetCloudServiceResult2;
import com.privilin.hmcp.beans.GetCloudServiceResult3;
import com.privilin.hmcp.beans.JoinBattleResult;
import com.privilin.hmcp.beans.PostJson;
import com.privilin.hmcp.beans.RetryErrorcodeConfig;
import com.privilin.hmcp.beans.StopServiceResult;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.dns.DnsManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privilin.hmcp.listeners.OnVolleyListener;
import com.privilin.hmcp.utils.CryptoUtils;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.NetworkUtil;
import com.sellemex.LDNetDiagnoService.NetworkDetector;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;

public class HmcpHttpManager implements IHmcpHttp {

    private static final String TAG = HmcpHttpManager.class.getSimpleName();


    /**
     * Static, so every instance shares one transport. It is created by the first constructor that
     * finds it null, and release() on any instance clears it for all of them.
     */
    private static IHttp mHttpImpl;
    /**
     * When true, parseResponse returns the parsed envelope as is, with no code check, no data
     * extraction and no decryption.
     */
    private boolean mResponseDirect;
    /**
     * Lower-cased secret key taken from successful responses to actions 102, 211, 221, 222 and
     * 311. It is needed to decrypt the responses of the server-key action group, so those fail
     * until one of the key-issuing actions has succeeded.
     */
    private String mServerKey;
    /**
     * Decryption key for the response currently being parsed. It is reset to empty at the start of
     * every encrypted parse.
     */
    private String mPasswdKey;

    /**
     * Set through setIsStop. While true, isNeedStop blocks sending and drops callbacks for every
     * result class except StopServiceResult.
     */
    private boolean isStopPlay = false;
    private HmcpRequestPolicy hmcpRequestPolicy;
    private static final String CLIENT_KEY_PASSWORD = "<client-key-password>";

    //HashMap的值代表请求重试次数
    private HashMap<Serializable, Integer> mRetryRequestMap;

    /**
     * Ordered URLs that retryPostRequest moves through as the per-request failure count grows;
     * each URL gets one full pass of the retry plan.
     */
    private List<String> mSaasAuthReconnectUrlList;

    private String mSaasAuthUrl;
    private static final String IS_REAPPLY = "isReapply";
    /**
     * Delay plan in seconds, split from the retry config string. It is rebuilt on every
     * retryPostRequest call, and the error callback indexes into it to pick the next wait.
     */
    private String[] errorRetryPlan;

    private Context mContext;
    private Handler mHmcpHandler;

    /**
     * Runs the one-argument constructor first, then sets the policy, base URL and main-thread
     * handler again in the same way.
     */
    public HmcpHttpManager(Context context, SSLSocketFactory sslSocketFactory) {
        this(context);
        hmcpRequestPolicy = new HmcpRequestPolicy();
        if (TextUtils.isEmpty(HmcpManager.getInstance().getHmcpSaasAuthUrl())) {
            mSaasAuthUrl = "https://saas-rel.vendor.example/s/rest/api";
        } else {
            mSaasAuthUrl = HmcpManager.getInstance().getHmcpSaasAuthUrl();
        }
        mHmcpHandler = new Handler(Looper.getMainLooper());
    }

    public HmcpHttpManager(Context context) {
        hmcpRequestPolicy = new HmcpRequestPolicy();
        LogUtils.d(TAG, "DownFirstFrame--begin HmcpHttpManager----");
        mContext = context;
        mHmcpHandler = new Handler(Looper.getMainLooper());
        // Only the first construction creates the transport, and it binds it to the application
        // context so no Activity is held by the static field.
        if (mHttpImpl == null) {
            mHttpImpl = new HttpVolleyImpl(context.getApplicationContext(), 0);
        }
        if (TextUtils.isEmpty(HmcpManager.getInstance().getHmcpSaasAuthUrl())) {
            mSaasAuthUrl = "https://saas-rel.vendor.example/s/rest/api";
        } else {
            mSaasAuthUrl = HmcpManager.getInstance().getHmcpSaasAuthUrl();
        }
        // The comma-separated literal is split into the reconnect list, giving two URLs in order.
        // Retry URL rotation depends on this list's size and order.
        if (!TextUtils.isEmpty("https://saas-rel.vendor.example/s/rest/api,https://saas-rel-bak.vendor.example/s/rest/api")) {
            try {
                String[] urlArray = "https://saas-rel.vendor.example/s/rest/api,https://saas-rel-bak.vendor.example/s/rest/api"
                        .split(",");
                mSaasAuthReconnectUrlList = Arrays.asList(urlArray);
                LogUtils.d(TAG, "SaasAuthReconnectUrlList:" + mSaasAuthReconnectUrlList);
            } catch (Exception e) {
                LogUtils.e(TAG, "HMCP_SAAS_AUTH_URLIST data is wrong cannot split");
            }
        } else {
            mSaasAuthReconnectUrlList = Arrays.asList(mSaasAuthUrl);
        }
    }

    @Override
    public void clear() {
        clearCache();
    }

    /**
     * Clears the transport's pending state and all retry counters. A request that fails again
     * after this starts counting from 1, so it goes back to the first reconnect URL.
     */
    public void clearCache() {
        if (mHttpImpl != null) {
            mHttpImpl.clear();
        }
        // The retry map is read and written under this instance's monitor from the transport and
        // timer callbacks, so clearing it takes the same lock.
        synchronized (this) {
            if (mRetryRequestMap != null) {
                mRetryRequestMap.clear();
            }
        }
    }

    @Override
    public void setURL(String url) {
        // Only affects requests built after the call: postRequest captures the URL per request,
        // and retryPostRequest starts with this value when the count is 0.
        mSaasAuthUrl = url;
    }

    @Override
    public void setResponseFlag(boolean flag) {
        mResponseDirect = flag;
    }

    @SuppressWarnings("unused")
    public void release() {
        // Nulling the static field affects every instance. A later construction creates a fresh
        // transport.
        if (mHttpImpl != null) {
            mHttpImpl.release();
            mHttpImpl = null;
        }
    }

    @SuppressWarnings("unused")
    public void get(final IHttp.RequestWrapper<?> requestWrapper, final IHttp.OnResponseListener onResponseListener) {
        // Silently does nothing if the shared transport has been released.
        if (mHttpImpl != null) {
            mHttpImpl.get(requestWrapper, onResponseListener);
        }

    }

    @Override
    public void postRequest(final String requestTag, final Serializable postJson, final Class clazz,
                            final OnVolleyListener listener) {
        // Only the exact empty string skips the discard policy; a null tag fails the equals check
        // and gets a RequestDiscardPolicy like any other tag.
        if ("".equals(requestTag)) {//tag为空，不需要丢弃
            postRequest(requestTag, null, postJson, clazz, listener);
        } else {
            postRequest(requestTag, new RequestDiscardPolicy(), postJson, clazz, listener);
        }
    }

    public void postRequest(final String requestTag, final IRequestPolicy discardPolicy, final Serializable postJson,
                            final Class clazz,
                            final OnVolleyListener listener) {
        // These failures return without calling the listener; they are only recorded as an error
        // event, so the caller gets no callback.
        if (postJson == null || clazz == null || TextUtils.isEmpty(mSaasAuthUrl) ||
                isNeedStop(clazz)) {
            CountlyUtil.recordErrorEvent("postJson or clazz or mSaasAuthUrl is null, or isNeedStop(clazz) is true");
            return;
        }
        // 接口请求前，判断无网状态，不再发起请求，直接返回错误
        if (!NetworkUtil.isNetworkConnected(mContext) && listener != null) {
            // This listener call runs synchronously on the caller's thread, not through the
            // main-thread handler. With a null listener the request is still sent despite no
            // network.
            listener.onError(-1002,
                    "network unavailable");
            return;
        }
        // The bean is serialized with fastjson and re-parsed into an org.json object, because the
        // transport takes org.json parameters.
        final String json = JSONObject.toJSONString(postJson);
        LogUtils.i(TAG, "==postRequest==saas url ===>" + mSaasAuthUrl);
        try {
            org.json.JSONObject param = new org.json.JSONObject(json);
            // Captured so that error diagnosis reports the URL actually used, even if setURL
            // changes mSaasAuthUrl before the response arrives.
            final String tSaasAuthUrl = mSaasAuthUrl;
            final IRetryPolicy retryPolicy;
            // Retryable classes use the custom retry config with the flag set to true; all others
            // use the default config with false. The policy is handed to the transport for its own
            // retries.
            if (isNeedRetry(clazz)) {
                retryPolicy = new HmRetryPolicy(Constants.CUSTOM_RETRY_CONFIG, true);
            } else {
                retryPolicy = new HmRetryPolicy(Constants.RETRY_CONFIG, false);
            }
            IHttp.RequestWrapper requestWrapper = new IHttp.RequestWrapper.Builder()
                    .url(tSaasAuthUrl)
                    .params(param).requestTag(requestTag)
                    .retryPolicy(retryPolicy).requestPolicy(discardPolicy).build();

            mHttpImpl.post(requestWrapper, new IHttp.OnResponseListener<org.json.JSONObject>() {
                @Override
                public void onSuccess(org.json.JSONObject response) {
                    // Responses that arrive after setIsStop(true) are dropped without notifying
                    // the listener, unless the result class is StopServiceResult.
                    if (isNeedStop(clazz)) {
                        return;
                    }
                    if (listener != null && mHmcpHandler != null) {
                        final BaseResult result = parseResponse(response, clazz);
                        // If a resend was scheduled for a configured error code, the listener is
                        // not called now; the resend's response will reach it instead.
                        if (retryByErrorCode(requestTag,result,postJson,clazz,listener)){
                            return;
                        }
                        // Posting at the front of the main queue runs the callback ahead of any
                        // main-thread messages already waiting.
                        mHmcpHandler.postAtFrontOfQueue(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(result);
                            }
                        });
                    }
                }

                @Override
                public void onError(int statusCode, int errorCode, String errorMsg) {
                    if (isNeedStop(clazz)) {
                        LogUtils.e(TAG, "==postRequest onErrorResponse need stop==>" + errorMsg);
                        return;
                    }
                    LogUtils.e(TAG, "==postRequest onErrorResponse==>" + errorMsg);
                    if (listener != null && mHmcpHandler != null) {
                        // The wrapper may start network diagnosis for this URL before passing the
                        // error on.
                        final OnVolleyListener wrappedListener = wrapOnVolleyListener(listener, tSaasAuthUrl, clazz);
                        // Errors -1000 and -1003 skip the retry path and go straight to the
                        // listener, even for retryable classes.
                        if (errorCode == -1000 || errorCode == -1003) {
                            mHmcpHandler.postAtFrontOfQueue(new Runnable() {
                                @Override
                                public void run() {
                                    wrappedListener.onError(errorCode, errorMsg);
                                }
                            });
                            return;
                        }
                        if (isNeedRetry(clazz)) {
                            LogUtils.e(TAG, "==postRequest onErrorResponse retryPostRequest==>");
                            // The retry request is built without the tag or discard policy, and
                            // its failures are counted in mRetryRequestMap.
                            retryPostRequest(postJson, clazz, wrappedListener);
                        } else {
                            mHmcpHandler.postAtFrontOfQueue(new Runnable() {
                                @Override
                                public void run() {
                                    wrappedListener.onError(errorCode, errorMsg);
                                }
                            });
                        }
                    }
                }
            });
        } catch (JSONException e) {
            // JSON conversion failed; the listener is called synchronously here with -1000, not
            // through the handler.
            CountlyUtil.recordErrorEvent("VolleyManager::postRequest::" + json + "; error = " + Log.getStackTraceString(e));
            if (listener != null) {
                listener.onError(-1000, "Json format error");
            }
        } catch (Exception e){
            CountlyUtil.recordErrorEvent("VolleyManager::postRequest::" + json + "; Exception error = " + Log.getStackTraceString(e));
            if (listener != null) {
                listener.onError(-1000, "request error");
            }
        }
    }

    /**
     * Returns true only when a resend has been scheduled, which tells onSuccess to hold back the
     * result. A match needs a PostJson body whose action id equals a config entry's actionId, a
     * response errorCode equal to that entry's errorCode, and fewer retries so far than
     * retryMaxTimes.
     */
    private boolean retryByErrorCode(String tag, BaseResult result, Serializable postJson, Class clazz, OnVolleyListener listener) {
        if (result != null && RetryErrorcodeConfig.requestRetryConfigList != null
                && RetryErrorcodeConfig.requestRetryConfigList.size() > 0) {
            for (RetryErrorcodeConfig.RetryErrorcodeBean retryConfigBean : RetryErrorcodeConfig.requestRetryConfigList) {
                if (postJson instanceof PostJson) {
                    if (retryConfigBean.actionId == ((PostJson) postJson).action.actionId) {
                        if (TextUtils.equals(result.errorCode, retryConfigBean.errorCode)) {
                            // The count lives on the shared config bean and is only incremented
                            // here, so it spans all requests with that action. Example: with
                            // retryMaxTimes 2, the first two matching responses each schedule a
                            // resend; on the third, 2 < 2 fails, the loop ends and the result is
                            // delivered.
                            if (retryConfigBean.currentRetryTimes < retryConfigBean.retryMaxTimes){
                                // Each Timer starts its own thread. The task cancels it once it
                                // runs, so the thread ends after the single resend.
                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        retryConfigBean.currentRetryTimes++;
                                        LogUtils.i(TAG, retryConfigBean.actionId + "接口第" + retryConfigBean.currentRetryTimes + "次重试");
                                        // For action 211, injectParams rewrites the encrypted data
                                        // in place to add isReapply. The resend goes through the
                                        // public postRequest, so the tag and its discard policy
                                        // apply again.
                                        PostJson postJsonTemp = injectParams((PostJson) postJson);
                                        postRequest(tag,postJsonTemp,clazz,listener);
                                    }
                                };
                                // The delay is configured in seconds and converted to
                                // milliseconds.
                                timer.schedule(timerTask, retryConfigBean.retryDelayTime * 1000);
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    private void retryPostRequest(final Serializable postJson, final Class clazz,
                                  final OnVolleyListener listener) {
        // Like postRequest, these failures return without notifying the listener.
        if (postJson == null || clazz == null || TextUtils.isEmpty(mSaasAuthUrl) ||
                isNeedStop(clazz) || mSaasAuthReconnectUrlList == null || mSaasAuthReconnectUrlList.size() == 0) {
            LogUtils.e(TAG, "retryPostRequest error");
            return;
        }
        // The body is cast to PostJson and may be rewritten by injectParams. The original object
        // is still used as the retry map key below.
        PostJson postJsonTemp = injectParams((PostJson) postJson);
        final String json = JSONObject.toJSONString(postJsonTemp);
        LogUtils.i(TAG, "==retryPostRequest== json==> " + json);
        try {
            // Count of failures so far for this request; 0 means this is the first retry after
            // postRequest failed.
            Integer curErrorRetryCount = 0;
            synchronized (this) {
                if (mRetryRequestMap != null && mRetryRequestMap.containsKey(postJson)) {
                    curErrorRetryCount = mRetryRequestMap.get(postJson);
                }
            }
            // With no retry config, 10 attempts per URL are allowed and errorRetryPlan keeps its
            // previous value.
            int maxErrorRetryCount = 10;
            if (!TextUtils.isEmpty(Constants.CUSTOM_ERROR_RETRY_CONFIG)) {
                errorRetryPlan = Constants.CUSTOM_ERROR_RETRY_CONFIG.split(",");
                // Example: a plan of "1,2,4" allows 3 retries per reconnect URL.
                maxErrorRetryCount = errorRetryPlan.length;
            } else if (!TextUtils.isEmpty(Constants.RETRY_CONFIG)) {
                errorRetryPlan = Constants.RETRY_CONFIG.split(",");
                maxErrorRetryCount = errorRetryPlan.length;
            }
            //重试线路切换
            String mSaasReconnectUrl = mSaasAuthUrl;
            if (curErrorRetryCount > 0) {
                // Picks the URL by which pass of the plan the count falls in. With a plan of
                // length 3: counts 1 to 3 give index 0, counts 4 to 6 give index 1, and count 0 or
                // an index past the list keeps mSaasAuthUrl.
                int index = (int) Math.floor((double) (curErrorRetryCount - 1) / maxErrorRetryCount);
                if (index < mSaasAuthReconnectUrlList.size()) {
                    mSaasReconnectUrl = mSaasAuthReconnectUrlList.get(index);
                }
            }
            LogUtils.i(TAG, "==retryPostRequest==saas url ===>" + mSaasReconnectUrl);
            // Records the URL chosen for this retry as a tracking event.
            CountlyUtil.recordEvent("12124", "retryPostRequest url:" + mSaasReconnectUrl);
            org.json.JSONObject param = new org.json.JSONObject(json);
            final IRetryPolicy retryPolicy;
            if (isNeedRetry(clazz)) {
                retryPolicy = new HmRetryPolicy(Constants.CUSTOM_RETRY_CONFIG, true);
            } else {
                retryPolicy = new HmRetryPolicy(Constants.RETRY_CONFIG, false);
            }
            // Unlike postRequest, no request tag or discard policy is set on retries.
            IHttp.RequestWrapper requestWrapper = new IHttp.RequestWrapper.Builder()
                    .url(mSaasReconnectUrl)
                    .params(param)
                    .retryPolicy(retryPolicy).build();

            final String finalMSaasReconnectUrl = mSaasReconnectUrl;
            final int maxRetryCount = maxErrorRetryCount;
            mHttpImpl.post(requestWrapper, new IHttp.OnResponseListener<org.json.JSONObject>() {
                @Override
                public void onSuccess(org.json.JSONObject jsonObject) {
                    if (isNeedStop(clazz)) {
                        return;
                    }
                    // The failure count read here is attached to the result as retryRequestCount.
                    // The entry is then removed, so the next failure of the same request starts
                    // over.
                    Integer curErrorRetryCount = 0;
                    synchronized (HmcpHttpManager.this) {
                        if (mRetryRequestMap != null && mRetryRequestMap.containsKey(postJson)) {
                            curErrorRetryCount = mRetryRequestMap.get(postJson);
                        }
                        // removeCashRetryCount is synchronized on the same object, and Java
                        // monitors are re-entrant, so calling it inside this block is allowed.
                        removeCashRetryCount(clazz, postJson);
                    }
                    if (listener != null && mHmcpHandler != null) {
                        final BaseResult result = parseResponse(jsonObject, clazz);
                        if (result != null) {
                            result.retryRequestCount = curErrorRetryCount;
                        }
                        mHmcpHandler.postAtFrontOfQueue(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(result);
                            }
                        });
                    }
                }

                @Override
                public void onError(int statusCode, int errorCode, String errorMsg) {
                    if (isNeedStop(clazz)) {
                        return;
                    }
                    LogUtils.e(TAG, "onErrorResponse==>" + errorMsg);
                    if (listener != null && mHmcpHandler != null) {
                        // Each failed retry wraps the listener again with this attempt's URL, so
                        // diagnosis can run for the URL that failed.
                        final OnVolleyListener wrappedListener = wrapOnVolleyListener(listener, finalMSaasReconnectUrl, clazz);
                        if (isNeedRetry(clazz)) {
                            Integer curErrorRetryCount = 1;
                            synchronized (HmcpHttpManager.this) {
                                if (mRetryRequestMap == null) {
                                    mRetryRequestMap = new HashMap<Serializable, Integer>();
                                }
                                /* * 请求失败重试
                                 * 因为线路有多条  线路切换，重试总次数 = 最大重试次数*线路数*/
                                if (mRetryRequestMap.containsKey(postJson)) {
                                    curErrorRetryCount = mRetryRequestMap.get(postJson);
                                    curErrorRetryCount++;
                                    mRetryRequestMap.put(postJson, curErrorRetryCount);
                                } else {
                                    mRetryRequestMap.put(postJson, 1);
                                }
                            }
                            // Total budget is the plan length times the number of URLs. Example: 3
                            // entries and 2 URLs allow 6 retries; the failure that raises the
                            // count to 7 is reported to the listener.
                            if (curErrorRetryCount <= maxRetryCount * mSaasAuthReconnectUrlList.size()) {
                                //请求重试
                                final Integer finalCurErrorRetryCount = curErrorRetryCount;
                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        LogUtils.i(TAG, "请求失败重试：postJson:" + postJson + ",第" + finalCurErrorRetryCount + "次重试");
                                        retryPostRequest(postJson, clazz, wrappedListener);
                                    }
                                };
                                // Default wait of one second, used only when no retry plan has
                                // been parsed.
                                int retryDelayTime = 1;
                                if (errorRetryPlan != null) {
                                    try {
                                        // The plan is reused for each URL. Example: with "1,2,4",
                                        // count 4 maps to index 0 and waits 1 second. A
                                        // non-numeric entry ends retrying: the counter is dropped
                                        // and the error is delivered.
                                        retryDelayTime = Integer.parseInt(errorRetryPlan[(curErrorRetryCount-1) % errorRetryPlan.length]);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        removeCashRetryCount(clazz, postJson);
                                        mHmcpHandler.postAtFrontOfQueue(new Runnable() {
                                            @Override
                                            public void run() {
                                                wrappedListener.onError(errorCode, errorMsg);
                                            }
                                        });
                                        // The task was never scheduled, so cancelling stops the
                                        // timer thread that the Timer constructor started.
                                        timer.cancel();
                                        return;
                                    }
                                }
                                timer.schedule(timerTask, retryDelayTime * 1000);
                            } else {
                                // Budget used up: the counter is removed so a later identical
                                // request starts fresh, and the last error is delivered.
                                removeCashRetryCount(clazz, postJson);
                                mHmcpHandler.postAtFrontOfQueue(new Runnable() {
                                    @Override
                                    public void run() {
                                        wrappedListener.onError(errorCode, errorMsg);
                                    }
                                });
                            }
                        } else {
                            mHmcpHandler.postAtFrontOfQueue(new Runnable() {
                                @Override
                                public void run() {
                                    wrappedListener.onError(errorCode, errorMsg);
                                }
                            });
                        }
                    }
                }
            });
        } catch (JSONException e) {
            // Like postRequest, JSON failures reach the listener synchronously with -1000.
            CountlyUtil.recordErrorEvent("VolleyManager::postRequest::" + json + "; error = " + e.toString());
            if (listener != null) {
                listener.onError(-1000, "Json format error");
            }
        } catch (Exception e){
            CountlyUtil.recordErrorEvent("VolleyManager::postRequest::" + json + "; Exception error = " + Log.getStackTraceString(e));
            if (listener != null) {
                listener.onError(-1000, "request error");
            }
        }
    }

    /**
     * Only action 211 bodies with a non-empty passwordKey are changed. The Base64 data is
     * decrypted with that key, isReapply is set to true, and the result is encrypted back into
     * data. The same object is mutated and returned, not a copy.
     */
    private PostJson injectParams(PostJson postJson) {
        PostJson postJsonTemp = postJson;
        if (postJsonTemp != null && postJsonTemp.action != null && !TextUtils.isEmpty(postJsonTemp.passwordKey)) {
            int actionId = postJsonTemp.action.actionId;
            if(actionId == 211){
                byte[] decodeData = Base64.decode(postJsonTemp.data, Base64.NO_WRAP);
                String decryptData = CryptoUtils.aesDecrypt(decodeData,
                        postJsonTemp.passwordKey.getBytes());

                LogUtils.i(TAG, "injectParams: decrypt postjson==" + decryptData);
                JSONObject dataJson = JSONObject.parseObject(decryptData);
                // If the decrypted text does not parse as a JSON object, the body is returned
                // unchanged.
                if(dataJson == null){
                    LogUtils.i(TAG, "injectParams：inject failure, use default postjson==" + decryptData);
                    return postJson;
                }
                dataJson.put(IS_REAPPLY,true);
                String newPostJsonStr = dataJson.toString();
                postJsonTemp.data =  CryptoUtils.aesEncrypt(newPostJsonStr, postJsonTemp.passwordKey);
            }
        }
        return postJsonTemp;
    }

    /**
     * Retry counts are only kept for retryable classes, so other classes skip the lookup.
     */
    private synchronized void removeCashRetryCount(final Class clazz, final Serializable postJson) {
        if (isNeedRetry(clazz) && mRetryRequestMap != null && mRetryRequestMap.containsKey(postJson)) {
            mRetryRequestMap.remove(postJson);
        }
    }

    private boolean isNeedStop(Class clazz) {
        boolean isNeedStop = isStopPlay;
        try {
            // A stop request is never blocked, so it can still be sent and answered after
            // setIsStop(true).
            if (StopServiceResult.class.equals(clazz)) {
                isNeedStop = false;
            }
        } catch (Exception e) {
        }
        return isNeedStop;
    }

    /**
     * Delegates to HmcpRequestPolicy; protected, so a subclass can change which result classes get
     * the retry path.
     */
    protected boolean isNeedRetry(Class clazz) {
        return hmcpRequestPolicy.isNeedRetry(clazz);
    }

    /**
     * True only for GetCloudServiceResult and GetCloudServiceResult2.
     */
    private boolean isNeedIpCache(Class clazz) {
        boolean isNeedCache = false;
        try {
            if (GetCloudServiceResult2.class.equals(clazz) || GetCloudServiceResult.class.equals(clazz)) {
                isNeedCache = true;
            }
        } catch (Exception e) {
        }
        return isNeedCache;
    }

    /**
     * Returns null whenever the response is null, data is missing or empty, a needed key is
     * missing, or parsing or decryption throws. A caller's onSuccess can therefore receive null.
     */
    private BaseResult parseResponse(org.json.JSONObject response, Class clazz) {
        String passwdKey = "";
        if (response != null && clazz != null) {
            try {
                // The whole envelope is parsed into the target class first, to read its code
                // before choosing how to decode the data.
                BaseResult responseResult = (BaseResult) JSON.parseObject(response.toString(), clazz);
                if (mResponseDirect) {
                    return responseResult;
                } else {
                    // Only these codes have their data field decoded; any other code returns the
                    // envelope result so the caller can inspect its code.
                    if (responseResult.code == 0
                            || responseResult.code == 20126
                            || responseResult.code == 21108
                            || responseResult.code == 21106) {
                        // getString throws if data is absent; the outer catch records the error
                        // and the method returns null.
                        String rawData = response.getString("data");
                        if (TextUtils.isEmpty(rawData)) {
                            LogUtils.i(TAG, "parseResponse==>null");
                            return null;
                        }
                        if (Constants.USE_ENCRYPT) {
                            String action = response.getString("action");
                            if (TextUtils.isEmpty(action)) {
                                return null;
                            }
                            org.json.JSONObject actionJson = new org.json.JSONObject(action);
                            // The action id from the response, not from the request, selects the
                            // key source and the key-issuing cases below.
                            int actionId = actionJson.getInt("actId");
                            String actionRandom = actionJson.optString("random", "");
                            LogUtils.d(TAG, "parseResponse==> actionId + " + actionId);
                            mPasswdKey = "";
                            switch (actionId) {
                                // 使用本地PK与响应中的random拼接作为解密key
                                case 102:
                                case 104:
                                case 108:
                                case 109:
                                case 110:
                                case 112:
                                case 113:
                                case 115:
                                case 211:
                                case 217:
                                case 218:
                                case 219:
                                case 220:
                                case 221:
                                case 222:
                                case 223:
                                case 226:
                                case 228:
                                case 235:
                                case 304:
                                case 305:
                                case 306:
                                case 307:
                                case 308:
                                case 309:
                                case 311:
                                    LogUtils.d(TAG, "parseResponse random==>" + actionRandom);
                                    // Without the random part no key can be formed, so the
                                    // response is dropped as null and an error is recorded.
                                    if (TextUtils.isEmpty(actionRandom)) {
                                        CountlyUtil.recordErrorEvent("actionId:" + actionId + ",randomKey is empty");
                                        return null;
                                    }
                                    mPasswdKey = Constants.PK + actionRandom;
                                    break;
                                // 使用服务器下发的key解密
                                case 201:
                                case 202:
                                case 214:
                                case 236:
                                case 237:
                                case 312:
                                case 320:
                                case 321:
                                    // Depends on mServerKey having been set by an earlier
                                    // successful key-issuing response.
                                    if (!TextUtils.isEmpty(mServerKey)) {
                                        mPasswdKey = mServerKey;
                                    } else {
                                        CountlyUtil.recordErrorEvent("actionId:" + actionId + ",mServerKey is empty");
                                        return null;
                                    }
                                    break;
                                // Other actions keep the empty key set above and are decrypted
                                // with it.
                                default:
                                    break;
                            }
                            LogUtils.d(TAG, "parseResponse passwdKey set==>" + !TextUtils.isEmpty(mPasswdKey));

                            boolean useCbc = Constants.isCbcMode() ;
                            // In CBC mode the response's random value also serves as the IV; in
                            // ECB mode no IV is passed.
                            String ivRandom = useCbc ? actionRandom : "";
                            LogUtils.d(TAG, "MG-4838 decrypt mode: " + (useCbc ? "CBC" : "ECB") +
                                    ", ivRandom=" + (useCbc ? ivRandom : "N/A"));

                            String data = CryptoUtils.aesDecrypt(rawData, mPasswdKey, useCbc, ivRandom);
                            BaseResult result = (BaseResult) JSON.parseObject(data, clazz);
                            // Key-issuing actions: on code 0, their secretKey becomes the next
                            // mServerKey, replacing any earlier one.
                            switch (actionId) {
                                case 102:
                                    CloudIdResult cloudIdResult = (CloudIdResult) result;
                                    if (cloudIdResult.code == 0) {
                                        passwdKey = String.valueOf(cloudIdResult.secretKey);
                                    }
                                    break;
                                case 211:
                                    GetCloudServiceResult2 cloudServiceResult2 = (GetCloudServiceResult2) result;
                                    if (cloudServiceResult2.code == 0) {
                                        passwdKey = String.valueOf(cloudServiceResult2.secretKey);
                                    }
                                    break;
                                case 221://控制
                                    ContronResult contronResult = (ContronResult) result;
                                    if (contronResult.code == 0) {
                                        passwdKey = String.valueOf(contronResult.secretKey);
                                    }
                                    break;
                                case 222:
                                    GetCloudServiceResult3 getCloudServiceResult3 = (GetCloudServiceResult3) result;
                                    if (getCloudServiceResult3.code == 0) {
                                        if(getCloudServiceResult3.getCloudServiceResponseV2 != null){
                                            passwdKey = String.valueOf(getCloudServiceResult3.getCloudServiceResponseV2.secretKey);
                                        }
                                    }
                                    break;
                                case 311:
                                    JoinBattleResult joinBattleResult = (JoinBattleResult) result;
                                    if (joinBattleResult.code == 0) {
                                        passwdKey = String.valueOf(joinBattleResult.secretKey);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // An empty passwdKey keeps the previous server key.
                            if (!TextUtils.isEmpty(passwdKey)) {
                                mServerKey = passwdKey.toLowerCase();
                            }

                            //设置Dns解析的IP偏好
                            dealDnsIPTypeConfig(result);
                            return result;
                        } else {
                            // With encryption off, data is parsed directly as the target class's
                            // JSON.
                            return (BaseResult) JSON.parseObject(rawData, clazz);
                        }
                    } else {
                        LogUtils.e(TAG, "parseResponse==> " + response);
                        return responseResult;
                    }
                }
            } catch (Exception e) {
                CountlyUtil.recordErrorEvent("VolleyManager::parseResponse::" + Log.getStackTraceString(e));
            }
        }
        return null;
    }

    private void dealDnsIPTypeConfig(BaseResult result) {
        if(result != null){
            Integer clientIPType = result.clientIPType;
            // A null clientIPType is passed on unchanged.
            DnsManager.getInstance().setClintIPType(clientIPType);
        }
    }


    @Override
    public void setIsStop(boolean isStop) {
        // Affects requests already in flight, because their callbacks check isNeedStop when they
        // arrive.
        this.isStopPlay = isStop;
    }

    /**
     * Wraps OnVolleyListener with network diagnosis on error.
     */
    private OnVolleyListener wrapOnVolleyListener(final OnVolleyListener originalListener, final String url, final Class clazz) {
        // No wrapper is made for a null listener; callers check for a null listener before
        // wrapping.
        if (originalListener == null) {
            return null;
        }
        return new OnVolleyListener() {
            @Override
            public void onSuccess(BaseResult result) {
                originalListener.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String error) {
                // Diagnosis runs only if the global switch is on, the error is not -1000 and
                // NetworkDetector selects this result class. The original listener is called in
                // every case.
                if (Constants.CONFIG_NETWORK_DIAGNOSIS_SWITCH && errorCode != -1000 && NetworkDetector.isNeedDetect(clazz)) {
                    LogUtils.i(TAG, "networkDiagnosis: Volley onError url=" + url);
                    NetworkDetector.getInstance().detectNetworkFromUrl(url);
                }
                LogUtils.i(TAG, "wrapOnVolleyListener: onError url=" + url + " errorCode" + errorCode);
                originalListener.onError(errorCode, error);
            }
        };
    }

    /**
     * Builds a TLS socket factory that trusts a single CA: the certificate from HmcpManager if one
     * is set, otherwise a PEM file read from assets. It returns null if any of the caught
     * exceptions occurs.
     */
    private SSLSocketFactory initSSLSocketFactory(Context context) {
        SSLSocketFactory sslSf = null;
        try {
            Certificate ca = null;
            // 创建一个证书工程，用来创建证书
            if(HmcpManager.getInstance().getCertificate() != null){
                LogUtils.d(TAG,"initSSLSocketFactory HmcpManager Certificate:");
                ca = HmcpManager.getInstance().getCertificate();
            }else {
                LogUtils.d(TAG,"initSSLSocketFactory asstes certificate");
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                // 读取证书
                InputStream caInput = context.getApplicationContext().getAssets().open("https_certificate.pem");
                try {
                    ca = cf.generateCertificate(caInput);
                } finally {
                    try {
                        caInput.close();
                    } catch (IOException e) {
                    }
                }
            }

            //构建密钥库
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with a null stream creates an empty key store in memory, which then holds
            // only the trusted CA entry.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            //创建一个证书信任管理器，用于验证
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // The trust manager accepts only server chains that lead to the stored CA.
            tmf.init(keyStore);

            // 使用key to chars
            char[] passwd = CLIENT_KEY_PASSWORD.toCharArray();
            //创建证书秘钥管理器
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            try {
                kmf.init(keyStore, passwd);
            } catch (UnrecoverableKeyException e) {
            }

            //创建ssl服务
            SSLContext sslContext = SSLContext.getInstance("TLS");
            //设置证书秘钥管理器,证书信任管理器,安全随机数
            sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            //获取SSLSocketFactory
            sslSf = sslContext.getSocketFactory();

        } catch (CertificateException e) {
        } catch (NoSuchAlgorithmException e) {
        } catch (KeyStoreException e) {
        } catch (IOException e) {
        } catch (KeyManagementException e) {
        }
        return sslSf;
    }
}
