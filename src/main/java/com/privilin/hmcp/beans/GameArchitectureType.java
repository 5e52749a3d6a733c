package com.privilin.hmcp.beans;

/**
 * 云端游戏的架构类型
 */
public enum GameArchitectureType {
    ARM,
    X86
}
