package com.privilin.hmcp.beans;

/**
 * SDK 内部传递的加入对战信息
 */
public class InternalJoinBattle {
    public JoinBattle joinBattle;
}
