package com.privilin.hmcp.beans;

/**
 * 视频延迟信息
 */
public class VideoDelayInfo {
}
