package com.privilin.hmcp.beans;

/**
 * 加入对战的参数
 */
public class JoinBattle {
    public int gamePad;
}
