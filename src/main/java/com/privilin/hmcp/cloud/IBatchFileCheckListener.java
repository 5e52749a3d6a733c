package com.privilin.hmcp.cloud;

import java.util.List;

/**
 * 批量文件检查结果：通过的文件与未通过的文件
 */
public interface IBatchFileCheckListener extends IBaseCheckListener {
    void onCheckComplete(List<InternalCloudFile> successFiles, List<InternalCloudFile> failedFiles);
}
