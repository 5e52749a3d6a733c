package com.privilin.hmcp.business;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.GetCloudServiceResult;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.dns.entity.DnsRequestIpResult;
import com.privilin.hmcp.dns.interfaces.OnDnsRequestServiceIpListener;
import com.privilin.hmcp.listeners.OnForceKeepAliveListener;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放视图与 SaaS 服务之间的请求：申请云服务实例（getCloudService）与停止（stopCloudService），
 * 结果交回播放视图。
 */
public class HmcpRequestManager {
    private static final String TAG = "HmcpRequestManager";
    /** 控制权播放时调用方给出的客户端运营商与所在地 */
    public static String clientISP;
    public static String clientProvince;
    public static String clientCity;
    private static final String SAAS_AUTH_URL = "https://saas-rel.vendor.example/s/rest/api";

    private final AbsIjkVideoView mVideoView;
    private final RequestQueue mRequestQueue;
    private UserInfo mUserInfo;
    private Bundle mPlayBundle;
    private GetCloudServiceResult mCloudServiceResult;
    /** 开流各步骤的记录，与播放视图共用 */
    private CloudPlayInfo mCloudPlayInfo;
    /** 拉流各路（videoUrl、audioUrl）的地址、开始时间与结果 */
    private final Map<String, JSONObject> mNetData = new HashMap<>();
    /** 停止播放后为 true，下载等依赖实例的任务据此放弃 */
    public boolean isStopPlay;
    private static HmcpRequestManager sInstance;

    /**
     * 不绑定播放视图的请求实例，供域名解析（307）等与播放无关的请求使用
     */
    public static synchronized HmcpRequestManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HmcpRequestManager(null);
        }
        return sInstance;
    }

    public HmcpRequestManager(AbsIjkVideoView videoView) {
        mVideoView = videoView;
        // SaaS 请求不走缓存
        mRequestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        mRequestQueue.start();
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public void setPlayBundle(Bundle bundle) {
        mPlayBundle = bundle;
    }

    public String getCloudId() {
        return mCloudServiceResult == null ? null : mCloudServiceResult.cid;
    }

    public void setCloudPlayInfo(CloudPlayInfo cloudPlayInfo) {
        mCloudPlayInfo = cloudPlayInfo;
    }

    public void setStartNetData(String type, String url, long startTime) {
        JSONObject data = new JSONObject();
        try {
            data.put("url", url);
            data.put("startTime", startTime);
        } catch (JSONException e) {
            LogUtils.e(TAG, "setStartNetData: " + e);
        }
        mNetData.put(type, data);
    }

    /**
     * 记下结果（success/fail）与自 startTime 起的耗时
     */
    public void setResultNetData(String type, String result, String info, long startTime) {
        JSONObject data = mNetData.get(type);
        if (data == null) {
            data = new JSONObject();
            mNetData.put(type, data);
        }
        try {
            data.put("result", result);
            data.put("info", info);
            data.put("costTime", System.currentTimeMillis() - startTime);
        } catch (JSONException e) {
            LogUtils.e(TAG, "setResultNetData: " + e);
        }
        LogUtils.i(TAG, "net data " + type + ": " + data);
    }

    public String getInputUrl() {
        return mCloudServiceResult == null ? null : mCloudServiceResult.inputUrl;
    }

    public void getCloudService(int requestType, final int opType, final boolean isNeedShowToast) {
        isStopPlay = false;
        JSONObject params = baseParams("getCloudService");
        try {
            if (mPlayBundle != null) {
                params.put("appName", mPlayBundle.getString("appName"));
                params.put("appChannel", mPlayBundle.getString("appChannel"));
                params.put("cToken", mPlayBundle.getString("cToken"));
                params.put("extraId", mPlayBundle.getString("extraId"));
                params.put("protoData", mPlayBundle.getString("protoData"));
                params.put("playingTime", mPlayBundle.getLong("playTime"));
                params.put("priority", mPlayBundle.getInt("priority"));
                params.put("streamType", mPlayBundle.getInt("streamType"));
                params.put("orientation", String.valueOf(mPlayBundle.getSerializable("orientation")));
            }
            params.put("requestType", requestType);
        } catch (JSONException e) {
            LogUtils.e(TAG, "getCloudService params: " + e);
        }
        post(params, new OnResult() {
            @Override
            public void onResult(JSONObject response) {
                GetCloudServiceResult result = JsonUtil.parseObject(response.toString(), GetCloudServiceResult.class);
                if (result == null || result.code != 0 || TextUtils.isEmpty(result.cid)) {
                    mVideoView.onCloudServiceError(result == null ? "-1" : String.valueOf(result.code), result == null ? response.toString() : result.msg);
                    return;
                }
                mCloudServiceResult = result;
                HmcpManager.getInstance().setCloudId(result.cid);
                mVideoView.onGetCloudServiceSuccess(String.valueOf(result.code), isNeedShowToast, null, opType, false);
            }
        });
    }

    public void stopCloudService() {
        if (mCloudServiceResult == null) {
            return;
        }
        JSONObject params = baseParams("stopCloudService");
        try {
            params.put("cid", mCloudServiceResult.cid);
        } catch (JSONException e) {
            LogUtils.e(TAG, "stopCloudService params: " + e);
        }
        mCloudServiceResult = null;
        isStopPlay = true;
        post(params, null);
    }

    /**
     * 请求云端在下载期间保持实例存活 time 秒；开始结果另由接入 websocket 的 operation 41 下发
     */
    public void requestStartForceKeepAlive(String cid, long time, final OnForceKeepAliveListener listener) {
        JSONObject params = baseParams("startForceKeepAlive");
        try {
            params.put("cid", cid);
            params.put("time", time);
        } catch (JSONException e) {
            LogUtils.e(TAG, "startForceKeepAlive params: " + e);
        }
        postForceKeepAlive(params, listener);
    }

    public void requestStopForceKeepAlive(String cid, final OnForceKeepAliveListener listener) {
        JSONObject params = baseParams("stopForceKeepAlive");
        try {
            params.put("cid", cid);
        } catch (JSONException e) {
            LogUtils.e(TAG, "stopForceKeepAlive params: " + e);
        }
        postForceKeepAlive(params, listener);
    }

    private void postForceKeepAlive(JSONObject params, final OnForceKeepAliveListener listener) {
        post(params, response -> listener.onKeepAlive(response.optInt("code", -1) == 0, response.optString("msg")),
                error -> listener.onKeepAlive(false, String.valueOf(error)));
    }

    public void getDnsRequestIp(List<String> hosts, final OnDnsRequestServiceIpListener listener) {
        JSONObject params = baseParams("getDnsRequestIp");
        try {
            params.put("hosts", new JSONArray(hosts));
        } catch (JSONException e) {
            LogUtils.e(TAG, "getDnsRequestIp params: " + e);
        }
        post(params, response -> {
            DnsRequestIpResult result = JsonUtil.parseObject(response.toString(), DnsRequestIpResult.class);
            if (result == null || result.code != 0 || result.result == null) {
                listener.dnsRequestIpError(result == null ? "-1" : String.valueOf(result.code), result == null ? response.toString() : result.msg);
                return;
            }
            listener.dnsRequestIpResult(result.result);
        }, error -> listener.dnsRequestIpError("-1", String.valueOf(error)));
    }

    private JSONObject baseParams(String action) {
        JSONObject params = new JSONObject();
        HmcpManager manager = HmcpManager.getInstance();
        try {
            params.put("action", action);
            params.put("accessKeyId", manager.getAccessKeyId());
            params.put("channelId", manager.getChannelId());
            params.put("sdkVersion", manager.getSDKVersion());
            if (mUserInfo != null) {
                params.put("userId", mUserInfo.userId);
                params.put("userToken", mUserInfo.userToken);
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "params: " + e);
        }
        return params;
    }

    private void post(JSONObject params, final OnResult onResult) {
        post(params, onResult, error -> {
            if (onResult != null) {
                mVideoView.onCloudServiceError("-1", String.valueOf(error));
            }
        });
    }

    private void post(JSONObject params, final OnResult onResult, final Response.ErrorListener onError) {
        String url = TextUtils.isEmpty(HmcpManager.getInstance().getHmcpSaasAuthUrl()) ? SAAS_AUTH_URL : HmcpManager.getInstance().getHmcpSaasAuthUrl();
        String server = System.getProperty("lx.server");
        if (!TextUtils.isEmpty(server)) {
            url = server + url.replaceFirst("^[a-zA-Z]+://[^/]+", "");
        }
        LogUtils.i(TAG, "post " + url + " action=" + params.optString("action"));
        mRequestQueue.add(new CharsetJsonRequest(Request.Method.POST, url, params, response -> {
            if (onResult != null) {
                onResult.onResult(response);
            }
        }, error -> {
            LogUtils.e(TAG, "request error: " + error);
            onError.onErrorResponse(error);
        }));
    }

    private interface OnResult {
        void onResult(JSONObject response);
    }
}
