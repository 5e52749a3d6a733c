package com.privilin.hmcp.beans;

/**
 * RTMP 播放器的一次帧延迟统计
 */
public class FrameDelayInfo {
}
