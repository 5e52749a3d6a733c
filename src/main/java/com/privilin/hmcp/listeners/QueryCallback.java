package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import java.util.List;

public interface QueryCallback {
    void onQuery(List<CloudFile> files);

    void onQueryFail(int errorCode, String message);
}
