package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import java.util.List;

public interface WorkingFileCallback {
    void onWorking(List<CloudFile> files);

    void onWorkingFail(int errorCode, String message);
}
