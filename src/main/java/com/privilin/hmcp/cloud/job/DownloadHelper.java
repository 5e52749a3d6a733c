/*
 * Downloads single cloud files through one IHttp client, which is held in static fields behind a
 * lazily created singleton. init must run before download, because it creates the client, the
 * config and the retry strategy; further init calls do nothing until release. download passes
 * progress, finish and error events on to a CloudOperationListener and an onDownloadListener, and
 * reports success once, when the full size has arrived. release discards the client.
 */
package com.privilin.hmcp.cloud.job;

import android.content.Context;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.business.DownloadFileInfo;
import com.privilin.hmcp.business.DownloadResponseListener;
import com.privilin.hmcp.business.HttpVolleyImpl;
import com.privilin.hmcp.business.IHttp;
import com.privilin.hmcp.cloud.video.bean.DownloadConfig;
import com.privilin.hmcp.cloud.video.strategy.DownloadRetryStrategy;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 云文件下载外部接口
 */
public class DownloadHelper {
    private static final String TAG = DownloadHelper.class.getSimpleName();

    private static Context mContext;  // 全局上下文
    private static IHttp mHttpImpl;   // HTTP实现
    private static DownloadConfig mConfig;  // 配置信息
    private static DownloadRetryStrategy mDownloadRetryStrategy;   // 重试策略

    // 默认下载内容类型列表
    public static final String[] CONTENT_LIST_DEFAULT = new String[]{"all"};
    /**
     * Guards init and is reset only by release, so an init after release builds a new client.
     */
    private static boolean isInited = false;

    /**
     * 获取实例
     */
    public static DownloadHelper getInstance() {
        // The holder class is initialized on the first call, so the single instance is created
        // lazily, and JVM class initialization makes sure only one is created even across threads.
        return InstanceHolder.instance;
    }


    /**
     * Calls clear on the client but keeps it, unlike release, so download stays usable without
     * another init.
     */
    public void cancel() {
        if (mHttpImpl != null) {
            mHttpImpl.clear();
        }
    }

    /**
     * 私有化构造方法
     */
    private DownloadHelper() {
    }

    /**
     * 初始化，此函数设置全局的上下文
     */
    public void init(Context context) {
        LogUtils.d(TAG, "init isInited:" + isInited);
        if (!isInited) {
            isInited = true;
            mContext = context;
            // Created only if absent; release sets it back to null, so the next init builds a new
            // client.
            if (mHttpImpl == null) {
                mHttpImpl = new HttpVolleyImpl(mContext, 0);
            }

            mConfig = new DownloadConfig();
            // The retry strategy is built from this config, and download reads its interval for
            // each file.
            mDownloadRetryStrategy = new DownloadRetryStrategy(mConfig);
        }
    }

    /**
     * 下载文件
     */
    public void download(CloudFile cloudFile,CloudOperationListener mCloudOperationListener,onDownloadListener downloadListener) {
        // Built from the file's size, path and URL plus the strategy's retry interval, so init
        // must have run first.
        DownloadFileInfo downloadFileInfo = new DownloadFileInfo(cloudFile.getSize(), 0L, cloudFile.getPath(), cloudFile.getUrl(), mDownloadRetryStrategy.getInterval());
        // Each call resets the shared config's content type list to a fresh copy of the default,
        // so changes made to it elsewhere do not carry into this download.
        mConfig.contentTypeList = new ArrayList<>(Arrays.asList(CONTENT_LIST_DEFAULT));
        downloadFileInfo.setContentTypeList(mConfig.contentTypeList);
        mHttpImpl.download(downloadFileInfo, new DownloadResponseListener() {
            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "download-file: request download file success");
            }

            @Override
            public void onRetry(long interval) {

            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "download-file: file download is complete");
                // Finish reaches only the CloudOperationListener; onDownloadListener hears only
                // about success or error.
                CountlyUtil.recordEvent("12616");
                if (mCloudOperationListener != null) {
                    mCloudOperationListener.onFinish(CloudOperation.DOWNLOAD);
                }
            }

            // There is one flag per download call, because each call creates its own listener
            // object.
            private boolean mSuccessReported = false;

            @Override
            public void onProgress(long fileSize, long downloadedSize) {
                LogUtils.d(TAG, "download-file: file download progress: fileSize=" + fileSize + ", downloadedSize=" + downloadedSize);
                // Success is reported once, on the first progress event where a known, non-zero
                // size has been fully downloaded.
                if (!mSuccessReported && fileSize > 0 && fileSize == downloadedSize) {
                    mSuccessReported = true;
                    CountlyUtil.recordEvent("12612");
                    if (mCloudOperationListener != null) {
                        mCloudOperationListener.onSuccess(CloudOperation.DOWNLOAD,cloudFile);
                    }
                    if (downloadListener != null) {
                        downloadListener.onSuccess();
                    }
                }

            }

            @Override
            public void onHeaders(HashMap<String, String> headers) {
                LogUtils.d(TAG, "download-file: " + JsonUtil.toJsonString(headers));
            }

            @Override
            public void onError(int code, String message, String debugMessage) {
                LogUtils.d(TAG, "download-file: file download error: " + message);
                CountlyUtil.recordEvent("12615",debugMessage);
                if (mCloudOperationListener != null) {
                    // The listener and the analytics event both receive the debug message, not the
                    // display message.
                    mCloudOperationListener.onError(CloudOperation.DOWNLOAD,"detailInfo=" + debugMessage);
                }
                if (downloadListener != null) {
                    downloadListener.onError();
                }
            }
        });

    }


    /**
     * 释放接口，所有功能不可用
     */
    public void release() {
        LogUtils.d(TAG, "release isInited:" + isInited);
        // mContext and mConfig stay set and only the client is discarded, so download needs a new
        // init first.
        isInited = false;
        if (mHttpImpl != null) {
            mHttpImpl.clear();
            mHttpImpl.release();
            mHttpImpl = null;
        }
    }

    /**
     * 静态内部类实现单例模式
     */
    private static class InstanceHolder {
        public static DownloadHelper instance = new DownloadHelper();
    }


    public interface onDownloadListener {

        void onSuccess();

        void onError();

    }


}
