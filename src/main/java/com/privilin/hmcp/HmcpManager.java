package com.privilin.hmcp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.privilin.hmcp.beans.GameArchitectureType;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.listeners.OnInitCallBackListener;
import com.privilin.hmcp.utils.LogUtils;
import com.sellemex.LDNetDiagnoService.NetworkDetector;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.cert.Certificate;
import java.util.List;

/**
 * SDK 入口：保存接入方的 accessKeyId/channelId 与全局设置。
 */
public class HmcpManager {
    private static final String TAG = "HmcpManager";

    public static final String ACCESS_KEY_ID = "ACCESS_KEY_ID";
    public static final String CHANNEL_ID = "CHANNEL_ID";
    private static final String SP_NAME = "hmcp_sdk";
    private static final String SP_DATA_REPORT_STATUS = "data_report_status";
    private static final String SDK_VERSION = "3.0.10";

    public static boolean INIT_SUCCESS = false;

    private static HmcpManager sInstance;

    private Context mContext;
    private String mAccessKeyId;
    private String mChannelId;
    private String mCloudId;
    private String mHmcpSaasAuthUrl;
    private Certificate mCertificate;
    /** 渲染视图类型，默认 SurfaceView（RENDER_SURFACE_VIEW） */
    private int mVideoViewType = 1;
    private boolean mIsRtcStream = true;
    private GameArchitectureType mGameArchitectureType = GameArchitectureType.ARM;
    /** 游戏可选的分辨率档位 */
    private List<ResolutionInfo> mResolutionDatas;
    /** doNetPing 正在跑的 ping 进程 */
    private volatile Process mNetPingProcess;

    public static synchronized HmcpManager getInstance() {
        if (sInstance == null) {
            sInstance = new HmcpManager();
        }
        return sInstance;
    }

    public void init(Bundle bundle, Context context, OnInitCallBackListener listener) {
        String accessKeyId = bundle == null ? null : bundle.getString(ACCESS_KEY_ID);
        String channelId = bundle == null ? null : bundle.getString(CHANNEL_ID);
        if (context == null || TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(channelId)) {
            LogUtils.e(TAG, "init fail: context, ACCESS_KEY_ID or CHANNEL_ID is empty");
            if (listener != null) {
                listener.fail("ACCESS_KEY_ID or CHANNEL_ID is empty");
            }
            return;
        }
        mContext = context.getApplicationContext();
        ResourceManager.getInstance().init(mContext, null);
        mAccessKeyId = accessKeyId;
        mChannelId = channelId;
        INIT_SUCCESS = true;
        LogUtils.i(TAG, "init success, channelId:" + channelId);
        if (listener != null) {
            listener.success();
        }
    }

    public static synchronized void release() {
        INIT_SUCCESS = false;
        sInstance = null;
    }

    public String getAccessKeyId() {
        return mAccessKeyId;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public String getHmcpSaasAuthUrl() {
        return mHmcpSaasAuthUrl;
    }

    public String getCloudId() {
        return mCloudId;
    }

    public void setCloudId(String cloudId) {
        mCloudId = cloudId;
    }

    public Certificate getCertificate() {
        return mCertificate;
    }

    public String getSDKVersion() {
        return SDK_VERSION;
    }

    public int getVideoViewType() {
        return mVideoViewType;
    }

    public void setVideoViewType(int videoViewType) {
        mVideoViewType = videoViewType;
    }

    public boolean isRtcStream() {
        return mIsRtcStream;
    }

    public void setRtcStream(boolean isRtcStream) {
        mIsRtcStream = isRtcStream;
    }

    /**
     * 后台用系统 ping 探测 host（times 次、每包 size 字节），结果写日志；listener 收下之后的检测回调
     */
    public void doNetPing(final String host, final int times, final int size, NetworkDetector.NetworkDetectorListener listener) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        if (listener != null) {
            NetworkDetector.getInstance().setListener(listener);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Process process = mNetPingProcess = new ProcessBuilder("ping", "-n", "-c", String.valueOf(Math.max(times, 1)),
                            "-s", String.valueOf(Math.max(size, 8)), host).redirectErrorStream(true).start();
                    StringBuilder log = new StringBuilder();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            log.append(line).append('\n');
                        }
                    }
                    process.waitFor();
                    LogUtils.i(TAG, "doNetPing " + host + ":\n" + log);
                } catch (Exception e) {
                    LogUtils.e(TAG, "doNetPing " + host + " failed: " + e);
                }
            }
        }, "hmcp-net-ping").start();
    }

    public void stopNetPing() {
        Process process = mNetPingProcess;
        if (process != null) {
            process.destroy();
        }
    }

    /**
     * 对流地址所在主机做 traceroute，最多 times 跳
     */
    public void doTraceRoute(Context context, String url, int times, NetworkDetector.NetworkDetectorListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        NetworkDetector detector = NetworkDetector.getInstance();
        if (listener != null) {
            detector.setListener(listener);
        }
        if (times > 0) {
            detector.setTraceRouteMaxHops(times);
        }
        detector.execTraceRoute(url);
    }

    /**
     * 关掉 traceroute 的线程池；release 会等正在跑的任务，放在后台线程
     */
    public void stopTraceRoute() {
        final NetworkDetector detector = NetworkDetector.getInstance();
        new Thread(new Runnable() {
            @Override
            public void run() {
                detector.release();
            }
        }, "hmcp-trace-route-stop").start();
    }

    public List<ResolutionInfo> getResolutionDatas() {
        return mResolutionDatas;
    }

    public GameArchitectureType getGameArchitectureType() {
        return mGameArchitectureType;
    }

    public void setGameArchitectureType(GameArchitectureType type) {
        mGameArchitectureType = type;
    }

    /**
     * 数据上报开关，1 为上报；未设置时默认上报
     */
    public int getDataReportStatus(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getInt(SP_DATA_REPORT_STATUS, 1);
    }
}
