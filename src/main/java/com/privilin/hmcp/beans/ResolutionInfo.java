package com.privilin.hmcp.beans;

/**
 * 一档分辨率/码率
 */
public class ResolutionInfo {
    public String id;
    public String bitRate;
    public String peakBitRate;
    public int frameRate;
    /** 分辨率，如 "1280x720" */
    public String resolution;
    /** "1" 为默认档 */
    public String defaultChoice;
}
