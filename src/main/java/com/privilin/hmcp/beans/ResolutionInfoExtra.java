package com.privilin.hmcp.beans;

/**
 * 切换分辨率时附带的参数
 */
public class ResolutionInfoExtra {
    public int viewFrameRate;
}
