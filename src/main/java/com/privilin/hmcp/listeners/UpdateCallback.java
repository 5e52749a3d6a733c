package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import java.util.List;

public interface UpdateCallback {
    void onUpdated(List<CloudFile> files);

    void onUpdateFail(int errorCode, String message);
}
