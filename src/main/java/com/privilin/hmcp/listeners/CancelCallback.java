package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import java.util.List;

public interface CancelCallback {
    void onCanceled(List<CloudFile> files);

    void onCancelFail(CloudFile file, int errorCode, String message);
}
