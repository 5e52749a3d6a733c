package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.enums.CloudOperation;

/**
 * 云端文件操作回调
 */
public interface CloudOperationListener {
    void onSuccess(CloudOperation op, CloudFile file);

    void onError(CloudOperation op, String errorMessage);

    void onFinish(CloudOperation op);
}
