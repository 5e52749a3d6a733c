package com.privilin.hmcp.business;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.BaseResult;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.ContronResult;
import com.privilin.hmcp.beans.ControlInfo;
import com.privilin.hmcp.beans.GetCloudServiceResult;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.RemoteCaptureParameters;
import com.privilin.hmcp.beans.RequestPreCheck;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.dns.entity.DnsRequestIpResult;
import com.privilin.hmcp.dns.interfaces.OnDnsRequestServiceIpListener;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnForceKeepAliveListener;
import com.privilin.hmcp.listeners.OnGetControlResultListener;
import com.privilin.hmcp.listeners.RemoteCaptureListener;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 播放视图与 SaaS 服务之间的请求：申请云服务实例（getCloudService）与停止（stopCloudService）、
 * 控制权、切换分辨率、强制保活、X86 控制权查询，经 SDK 的 HTTP 实现（HttpVolleyImpl）发出，结果交回播放视图或调用方的监听。
 */
public class HmcpRequest {
    private static final String TAG = "HmcpRequest";
    /** 控制权播放时调用方给出的客户端运营商与所在地 */
    public static String clientISP;
    public static String clientProvince;
    public static String clientCity;
    private static final String SAAS_AUTH_URL = "https://saas-rel.vendor.example/s/rest/api";

    /** 各实例共用一个 HTTP 实现（一个请求队列） */
    private static IHttp sHttp;
    private final AbsIjkVideoView mVideoView;
    private UserInfo mUserInfo;
    private Bundle mPlayBundle;
    private GetCloudServiceResult mCloudServiceResult;
    /** 申请结果里的推流数据（流类型、信令地址、webRtcInfo），交给流模型开流 */
    private PlayStreamPayloadData mPlayStreamPayloadData;
    /** 开流各步骤的记录，与播放视图共用 */
    private CloudPlayInfo mCloudPlayInfo;
    /** 拉流各路（videoUrl、audioUrl）的地址、开始时间与结果 */
    private final Map<String, JSONObject> mNetData = new HashMap<>();
    /** 停止播放后为 true，下载等依赖实例的任务据此放弃 */
    public boolean isStopPlay;
    private boolean mGetCloudServiceRequesting;
    private boolean mAllowConnect2Access = true;
    private OnContronListener mContronListener;
    private OnGetControlResultListener mGetControlResultListener;
    private static HmcpRequest sInstance;

    /**
     * 不绑定播放视图的请求实例，供域名解析（307）等与播放无关的请求使用
     */
    public static synchronized HmcpRequest getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HmcpRequest(context, null);
        }
        return sInstance;
    }

    public HmcpRequest(AbsIjkVideoView videoView) {
        this(videoView.getContext(), videoView);
    }

    private HmcpRequest(Context context, AbsIjkVideoView videoView) {
        mVideoView = videoView;
        synchronized (HmcpRequest.class) {
            if (sHttp == null) {
                sHttp = new HttpVolleyImpl(context.getApplicationContext(), 0);
            }
        }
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

    public PlayStreamPayloadData getPlayStreamPayloadData() {
        return mPlayStreamPayloadData;
    }

    /**
     * 上一次 getCloudService 还没有结果
     */
    public boolean isGetCloudServiceRequestV2Requesting() {
        return mGetCloudServiceRequesting;
    }

    /**
     * 用上次的播放参数重新申请（requestType 1）
     */
    public void getReCloudServiceRequestV2() {
        getCloudService(1, 0, false);
    }

    public void getCloudService(int requestType, final int opType, final boolean isNeedShowToast) {
        isStopPlay = false;
        mAllowConnect2Access = true;
        mGetCloudServiceRequesting = true;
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
                mGetCloudServiceRequesting = false;
                GetCloudServiceResult result = JsonUtil.parseObject(response.toString(), GetCloudServiceResult.class);
                if (result == null || result.code != 0 || TextUtils.isEmpty(result.cid)) {
                    mVideoView.onCloudServiceError(result == null ? "-1" : String.valueOf(result.code), result == null ? response.toString() : result.msg);
                    return;
                }
                mCloudServiceResult = result;
                mPlayStreamPayloadData = JsonUtil.parseObject(response.toString(), PlayStreamPayloadData.class);
                HmcpManager.getInstance().setCloudId(result.cid);
                connect2Access(opType, isNeedShowToast);
            }
        }, (errorCode, errorMsg) -> {
            mGetCloudServiceRequesting = false;
            mVideoView.onCloudServiceError(String.valueOf(errorCode), errorMsg);
        });
    }

    /**
     * 连上已申请到的实例；stop 之后（isAllowConnect2Access(false)）不再连
     */
    public void connect2Access(int opType, boolean isNeedShowToast) {
        if (!mAllowConnect2Access || mCloudServiceResult == null) {
            LogUtils.i(TAG, "connect2Access skipped, allow=" + mAllowConnect2Access);
            return;
        }
        mVideoView.onGetCloudServiceSuccess(String.valueOf(mCloudServiceResult.code), isNeedShowToast, null, opType, false);
    }

    public void isAllowConnect2Access(boolean allow) {
        mAllowConnect2Access = allow;
    }

    /**
     * 发请求前的检查：已停止播放或还没有实例时不发
     */
    public RequestPreCheck preCheck(int actionId) {
        if (isStopPlay || getCloudId() == null) {
            return new RequestPreCheck(false, "action " + actionId + ": " + (isStopPlay ? "play stopped" : "no cloud id"));
        }
        return new RequestPreCheck(true, "");
    }

    /**
     * 切换分辨率；新的流地址由实例的消息通道下发
     */
    public void switchResolution(String resolutionId, int switchReason, int viewFrameRate) {
        JSONObject params = baseParams("switchResolution");
        try {
            params.put("cid", getCloudId()).put("resolutionId", resolutionId)
                    .put("switchReason", switchReason).put("viewFrameRate", viewFrameRate);
        } catch (JSONException e) {
            LogUtils.e(TAG, "switchResolution params: " + e);
        }
        post(params, response -> LogUtils.i(TAG, "switchResolution result: " + response),
                (errorCode, errorMsg) -> LogUtils.e(TAG, "switchResolution error " + errorCode + ": " + errorMsg));
    }

    /**
     * 以分享码（shortId + code）取得他人实例的控制权；带上 clientISP/clientProvince/clientCity
     */
    public void requestControl(String shortId, String code, String accessKeyId, boolean allowCompatibleIPV6,
                               boolean isNeedShowToast, OnContronListener contronListener,
                               OnGetControlResultListener getControlResultListener, JSONObject extraParams) {
        mContronListener = contronListener;
        mGetControlResultListener = getControlResultListener;
        JSONObject params = baseParams("contronPlay");
        try {
            params.put("shortId", shortId).put("code", code).put("accessKeyId", accessKeyId)
                    .put("allowCompatibleIPV6", allowCompatibleIPV6).put("clientISP", clientISP)
                    .put("clientProvince", clientProvince).put("clientCity", clientCity);
            if (extraParams != null) {
                for (Iterator<String> keys = extraParams.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, extraParams.get(key));
                }
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "requestControl params: " + e);
        }
        post(params, response -> {
            ContronResult result = JsonUtil.parseObject(response.toString(), ContronResult.class);
            boolean success = result != null && result.code == 0;
            if (success && mGetControlResultListener != null) {
                mGetControlResultListener.getControlResult(result);
            }
            if (mContronListener != null) {
                mContronListener.contronResult(success, response.optString("msg"));
            }
        }, (errorCode, errorMsg) -> {
            if (mContronListener != null) {
                mContronListener.contronResult(false, errorMsg);
            }
        });
    }

    /**
     * 查询 X86 实例上各用户的控制权
     */
    public void queryX86ControlInfo(String cid, OnContronListener listener) {
        JSONObject params = baseParams("queryX86ControlInfo");
        try {
            params.put("cid", cid);
        } catch (JSONException e) {
            LogUtils.e(TAG, "queryX86ControlInfo params: " + e);
        }
        post(params, response -> {
            BaseResult result = JsonUtil.parseObject(response.toString(), BaseResult.class);
            listener.contronResult(result != null && result.code == 0, response.toString());
        }, (errorCode, errorMsg) -> listener.contronResult(false, errorMsg));
    }

    /**
     * 按查询到的控制权信息给 X86 实例上的用户分配控制权
     */
    public void requestX86ControlDistribute(String cid, List<ControlInfo> controlInfos, OnContronListener listener) {
        JSONObject params = baseParams("requestX86ControlDistribute");
        try {
            params.put("cid", cid).put("controlInfos", new JSONArray(JSON.toJSONString(controlInfos)));
        } catch (JSONException e) {
            LogUtils.e(TAG, "requestX86ControlDistribute params: " + e);
        }
        post(params, response -> {
            BaseResult result = JsonUtil.parseObject(response.toString(), BaseResult.class);
            listener.contronResult(result != null && result.code == 0, response.optString("msg"));
        }, (errorCode, errorMsg) -> listener.contronResult(false, errorMsg));
    }

    /**
     * 请求实例远程截屏；RemoteCaptureListener 没有回调方法，响应只记日志
     */
    public void remoteCapture(RemoteCaptureParameters requestParameters, RemoteCaptureListener callback) {
        JSONObject params = baseParams("remoteCapture");
        try {
            params.put("cid", getCloudId()).put("parameters", new JSONObject(JSON.toJSONString(requestParameters)));
        } catch (JSONException e) {
            LogUtils.e(TAG, "remoteCapture params: " + e);
        }
        post(params, response -> LogUtils.i(TAG, "remoteCapture result: " + response),
                (errorCode, errorMsg) -> LogUtils.e(TAG, "remoteCapture error " + errorCode + ": " + errorMsg));
    }

    /**
     * 播放结束后不再把结果交给控制权的监听
     */
    public void resetListeners() {
        mContronListener = null;
        mGetControlResultListener = null;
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
        post(params, null, null);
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
                (errorCode, errorMsg) -> listener.onKeepAlive(false, errorMsg));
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
        }, (errorCode, errorMsg) -> listener.dnsRequestIpError(String.valueOf(errorCode), errorMsg));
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

    private void post(JSONObject params, final OnResult onResult, final OnError onError) {
        String url = TextUtils.isEmpty(HmcpManager.getInstance().getHmcpSaasAuthUrl()) ? SAAS_AUTH_URL : HmcpManager.getInstance().getHmcpSaasAuthUrl();
        String server = System.getProperty("lx.server");
        if (!TextUtils.isEmpty(server)) {
            url = server + url.replaceFirst("^[a-zA-Z]+://[^/]+", "");
        }
        LogUtils.i(TAG, "post " + url + " action=" + params.optString("action"));
        sHttp.post(new IHttp.RequestWrapper.Builder<JSONObject>().url(url).params(params).build(),
                new IHttp.OnResponseListener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        if (onResult != null) {
                            onResult.onResult(response);
                        }
                    }

                    @Override
                    public void onError(int statusCode, int errorCode, String errorMsg) {
                        LogUtils.e(TAG, "request error " + errorCode + ": " + errorMsg);
                        if (onError != null) {
                            onError.onError(errorCode, errorMsg);
                        }
                    }
                });
    }

    private interface OnResult {
        void onResult(JSONObject response);
    }

    private interface OnError {
        void onError(int errorCode, String errorMsg);
    }
}
