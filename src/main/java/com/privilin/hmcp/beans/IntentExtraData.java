package com.privilin.hmcp.beans;

/**
 * 接入方传入的游戏信息
 */
public class IntentExtraData {
}
