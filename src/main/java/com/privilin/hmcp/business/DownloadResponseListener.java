package com.privilin.hmcp.business;

import java.util.HashMap;

/**
 * 文件下载进度与结果
 */
public interface DownloadResponseListener {
    void onHeaders(HashMap<String, String> headers);

    void onProgress(long fileSize, long downloadedSize);

    void onRetry(long interval);

    void onSuccess();

    void onFinish();

    void onError(int code, String message, String debugMessage);
}
