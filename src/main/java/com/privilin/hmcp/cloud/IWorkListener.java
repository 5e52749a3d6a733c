package com.privilin.hmcp.cloud;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个任务（检查、上传）的过程回调
 */
public interface IWorkListener {
    void onSuccess(InternalCloudFile file);

    void onFinish(ArrayList<InternalCloudFile> files);

    void onError(InternalCloudFile file, String errorMsg);

    void onStop(int code, String msg, List<InternalCloudFile> files);

    boolean onHangUp();
}
