package com.privilin.hmcp.beans;

/**
 * 云端游戏运行的平台
 */
public enum GamePlatformType {
    ARM,
    X86
}
