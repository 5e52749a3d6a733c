package com.privilin.hmcp.cloud.video;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.enums.DownloadMode;

/**
 * 下载任务的生命周期回调：任务开始、每个文件的开始/进度/完成/失败、任务结束或失败
 */
public interface DownloadLifeCycleCallback {
    void onStart(DownloadMode mode);

    /**
     * 已有任务在下载，本次文件未加入
     */
    void onDownloading();

    void onDownload(CloudFile file);

    void onProgress(CloudFile file, long fileSize, long downloadSize);

    void onDownloaded(CloudFile file);

    void onDownloadFail(CloudFile file, int errorCode, String message);

    void onFinish(DownloadMode mode);

    void onFail(DownloadMode mode, int errorCode, String message);
}
