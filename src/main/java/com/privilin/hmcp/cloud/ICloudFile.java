package com.privilin.hmcp.cloud;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudFileConfig;
import com.privilin.hmcp.business.IWebSocket;

import java.util.List;

/**
 * 云文件工作：文件检查、执行、中断与状态
 */
public interface ICloudFile {
    void check(List<CloudFile> files, IBaseCheckListener listener);

    void execute(IWebSocket webSocket, List<InternalCloudFile> files, CloudFileConfig cloudFileConfig, IWorkListener internalFilesListener);

    void interrupt();

    WorkStatus getStatus();
}
