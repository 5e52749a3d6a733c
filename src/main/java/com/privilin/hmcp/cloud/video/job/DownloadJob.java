/*
 * Runs a single file download. Each run records a logging event, builds a DownloadFileInfo from
 * the file's total size, its downloadedSize, its temp path, the URL and the retry interval, and
 * passes it to the HTTP implementation. That implementation's listener forwards success, progress,
 * retries, headers, completion and errors to the InnerDownloadCallback. setUrl and setConfig must
 * be called before run, because run reads mDownloadConfig.contentTypeList without checking for
 * null. The status field goes to downloading once the request is issued, to finish or error from
 * the listener, or to cancel.
 */
package com.privilin.hmcp.cloud.video.job;

import android.content.Context;

import com.privilin.hmcp.business.DownloadFileInfo;
import com.privilin.hmcp.business.DownloadResponseListener;
import com.privilin.hmcp.business.HttpVolleyImpl;
import com.privilin.hmcp.business.IHttp;
import com.privilin.hmcp.cloud.video.bean.DownloadConfig;
import com.privilin.hmcp.cloud.video.bean.InnerCloudFile;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.listeners.InnerDownloadCallback;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载任务
 */
public class DownloadJob implements Runnable {
    private static final String TAG = DownloadJob.class.getSimpleName();
    /**
     * 请求实现类
     */
    private IHttp mHttpImpl;
    /**
     * 实际下载文件
     */
    private final InnerCloudFile mFile;
    private DownloadConfig mDownloadConfig;
    private String mUrl;
    private String mCid;
    private long mDownloadSize;
    /**
     * 回调
     */
    private InnerDownloadCallback mCallback;
    /**
     * These are the values held in status, which starts at STATUS_IDLE; only STATUS_DOWNLOADING is
     * exposed to callers, through isDownloading().
     */
    public final static int STATUS_IDLE = 0;
    public final static int STATUS_DOWNLOADING = 1;
    public final static int STATUS_FINISH = 2;
    public final static int STATUS_ERROR = 3;
    public final static int STATUS_CANCEL = 4;
    private int status = 0;


    public DownloadJob(Context context, InnerCloudFile file, InnerDownloadCallback callback) {
        mFile = file;
        mCallback = callback;
        mHttpImpl = new HttpVolleyImpl(context, 0);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setCid(String cid) {
        mCid = cid;
    }

    public void setConfig(DownloadConfig config) {
        mDownloadConfig = config;
    }

    @Override
    public void run() {
        LogUtils.d(TAG, "download-file: file download executor start");

        // 记录日志
        JSONObject log = new JSONObject();
        // A JSONException is swallowed, so a failed put only leaves the event shorter; the URL is
        // logged Base64-encoded rather than in plain text.
        try {
            log.put("event","request download url");
            log.put("file",mFile);
            log.put("url", StringUtils.encodeToBase64String(mUrl));
        }  catch (JSONException e) {

        }
        CountlyUtil.recordEvent("12630",log.toString());

        // Besides the total size, the size already downloaded is passed, along with the retry
        // strategy's current interval for the HTTP layer.
        DownloadFileInfo downloadFileInfo = new DownloadFileInfo(mFile.cloudFile.getSize(), mFile.downloadedSize,
                mFile.getTempFileNameWithPath(), mUrl, mFile.downloadRetryStrategy.getInterval());
        downloadFileInfo.setContentTypeList(mDownloadConfig.contentTypeList);
        mHttpImpl.download(downloadFileInfo, new DownloadResponseListener() {
            @Override
            public void onSuccess() {
                LogUtils.d(TAG, "download-file: request download file success");
                // 回调开始下载
                if (mCallback != null) {
                    mCallback.onDownload(mFile);
                }
            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "download-file: file download is complete");
                // On completion the HTTP implementation is released before the callback runs, so
                // the callback sees the status already set to finished.
                setStatus(STATUS_FINISH);
                mHttpImpl.release();
                // 回调下载完成
                if (mCallback != null) {
                    mCallback.onDownloaded(mFile);
                }
            }

            @Override
            public void onProgress(long totalLength, long progress) {
                // This is kept so getProgress() can return the latest byte count without going
                // through the callback.
                mDownloadSize = progress;
                // 回调下载进度
                if (mCallback != null) {
                    mCallback.onProgress(mFile, totalLength, progress);
                }
            }

            @Override
            public void onError(int errorCode, final String errorMsg, String logInfo) {
                LogUtils.d(TAG, "download-file: file download error: " + errorMsg);
                // Errors release the HTTP layer just as completion does, and the logInfo the HTTP
                // layer supplies is recorded under the same event id as the request.
                mHttpImpl.release();
                setStatus(STATUS_ERROR);
                // 回调下载错误
                if (mCallback != null) {
                    mCallback.onDownloadFail(mFile, errorCode, errorMsg);
                }
                //记录日志
                CountlyUtil.recordEvent("12630",logInfo);
            }

            @Override
            public void onHeaders(HashMap<String, String> headersMap) {
                LogUtils.d(TAG, "download-file: " + JsonUtil.toJsonString(headersMap));
                CountlyUtil.recordEvent("12630",JsonUtil.toJsonString(headersMap));
            }

            @Override
            public void onRetry(long interval) {
                // 回调下载重试
                if (mCallback != null) {
                    mCallback.onRetry(mFile, interval);
                }
            }
        });
        // Status is set only after download() returns, so isDownloading() becomes true once the
        // request has been handed to the HTTP layer.
        setStatus(STATUS_DOWNLOADING);
        LogUtils.d(TAG, "download-file: to request download file");
    }

    public void cancel() {
        // A second cancel returns here, so the HTTP layer is cleared and released at most once per
        // job.
        if (status == STATUS_CANCEL) {
            return;
        }
        setStatus(STATUS_CANCEL);

        // 取消请求
        if (mHttpImpl != null) {
            LogUtils.d(TAG, "download-file: file download request cancel");
            mHttpImpl.clear();
            mHttpImpl.release();
        }
        mHttpImpl = null;
        // With the callback cleared, listener events that arrive after cancelling are no longer
        // forwarded.
        mCallback = null;

        LogUtils.d(TAG, "download-file: file download executor cancel");
    }

    public boolean isDownloading() {
        return status == STATUS_DOWNLOADING;
    }

    public InnerCloudFile getFile() {
        return mFile;
    }

    public long getProgress() {
        return mDownloadSize;
    }

    private void setStatus(int status) {
        this.status = status;
    }
}
