package com.privilin.hmcp.listeners;

/**
 * X86 控制权查询/分配结果
 */
public interface OnContronListener {
    void contronResult(boolean success, String message);

    /** 控制权被收回 */
    void contronLost();
}
