package com.privilin.hmcp.beans;

import com.privilin.hmcp.enums.StreamType;

/**
 * 切换推流类型（RTC/RTMP）时的数据
 */
public class SwitchStreamTypeData {
    public String mCloudId;
    public StreamType streamType;
    public int apkType;
    public PlayStreamPayloadData playData;
}
