package com.privilin.hmcp.rtc.widgets.beans;

import com.privilin.hmcp.beans.CloudPlayInfo;

/**
 * WebRTC 开流的回传参数；信令、offer/answer、candidate 与连接结果各步已在 CloudPlayInfo 中
 */
public class RtcCloudPlayInfo extends CloudPlayInfo {
}
