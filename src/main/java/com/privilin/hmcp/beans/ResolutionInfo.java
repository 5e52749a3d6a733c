package com.privilin.hmcp.beans;

/**
 * 一档分辨率/码率
 */
public class ResolutionInfo {
}
