package com.media.atkit.listeners;

import com.media.atkit.beans.ChannelInfo;

public interface OnGameIsAliveListener {
    void success(ChannelInfo channelInfo);

    void fail(String errorMsg);
}
