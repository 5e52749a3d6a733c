package com.privilin.hmcp.beans;

/**
 * 本端的对战状态：player 1 为主机、2 为加入者，其它值表示不在对战中。
 */
public class BattleMode {
    public Battle battle = new Battle();
    public int player;

    public void reset() {
        battle = new Battle();
        player = 0;
    }
}
