package com.privilin.hmcp.beans;

/**
 * 游戏元信息里的一条提示
 */
public class TipsInfo {
}
