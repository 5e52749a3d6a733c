package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import java.util.List;

public interface SearchCallback {
    void onSearched(List<CloudFile> files);

    void onSearchFail(int errorCode, String message);
}
