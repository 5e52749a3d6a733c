/*
 * A serializable bean that carries a reason text and a RestartGameType for a game restart; the
 * fields are public and also reachable through getters and setters, and toString prints both.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

/**
 * 重启游戏的Bean对象
 */
public class RelaunchGameBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 描述
     */
    public String mReasonDesc;

    /**
     * 重启原因类型
     */
    public RestartGameType mRestartGameType;

    public String getReasonDesc() {
        return mReasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.mReasonDesc = reasonDesc;
    }

    public RestartGameType getRestartGameType() {
        return mRestartGameType;
    }

    public void setRestartGameType(RestartGameType restartGameType) {
        this.mRestartGameType = restartGameType;
    }

    @Override
    public String toString() {
        return "RelaunchGameBean{" +
                "mReasonDesc='" + mReasonDesc + '\'' +
                ", mRestartGameType=" + mRestartGameType +
                '}';
    }

    /**
     * 重启游戏的原因类型
     */
    public enum RestartGameType {
        /* 用户点击重启 */
        USER_REQUEST(0),

        /* 卡顿 */
        GAME_STUCK(1),

        /* 帧率低 */
        PERFORMANCE(2),

        /* 其他需求 */
        OTHER(99);

        /* 类型值 */
        public int type;

        /**
         * Each constant stores its own numeric code in the public type field; the codes are not
         * contiguous, since OTHER is 99 after 0 to 2.
         */
        RestartGameType(int type) {
            this.type = type;
        }
    }
}
