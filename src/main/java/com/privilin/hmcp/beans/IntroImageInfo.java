package com.privilin.hmcp.beans;

/**
 * 游戏元信息里的介绍图（播放视图只取第一张）
 */
public class IntroImageInfo {
}
