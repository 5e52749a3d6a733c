package com.privilin.hmcp.beans;

/**
 * 游戏支持的推流类型
 */
public enum GameStreamingType {
}
