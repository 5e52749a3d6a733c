package com.media.atkit.beans;

/**
 * userLast 返回的正在运行的游戏信息
 */
public class ChannelInfo {
}
