package com.privilin.hmcp.widgets;

import com.privilin.hmcp.beans.VideoDelayInfo;

/**
 * 播放视图最近一次上报的延迟信息
 */
public class VideoViewDelayReportManager {
    private VideoDelayInfo mReportDelayInfo;

    public VideoDelayInfo getReportDelayInfo() {
        return mReportDelayInfo;
    }
}
