package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.cloud.video.bean.InnerCloudFile;

import java.util.List;

/**
 * 下载任务各个 job / observer 向下载任务回报进度与结果
 */
public interface InnerDownloadCallback {
    void onDownload(InnerCloudFile innerCloudFile);

    void onDownloaded(InnerCloudFile innerCloudFile);

    void onProgress(InnerCloudFile file, long fileSize, long downloadSize);

    void onDownloadFail(InnerCloudFile file, int errorCode, String message);

    void onDownloadFail(int errorCode, String message);

    void onDownloadFinish();

    void onRunning(List<CloudFile> files);

    void onMovedSuccess(InnerCloudFile innerCloudFile);

    void onMovedFail(InnerCloudFile innerCloudFile, int errorCode, String message);

    void onProgressFreeze();

    long onProgressCheck();

    void onQuerySuccess(List<CloudFile> files);

    void onQueryFail(int errorCode, String message);

    void onQueryTimeOut();

    void onStartKeepAlive(boolean op);

    void onStopKeepAlive(boolean op);

    void onRetry(InnerCloudFile innerCloudFile, long retryDelay);
}
