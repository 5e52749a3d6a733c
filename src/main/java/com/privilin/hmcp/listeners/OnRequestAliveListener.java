package com.privilin.hmcp.listeners;

public interface OnRequestAliveListener {
    /** 申请保活（op41）的结果 */
    void onRequestAliveResult(boolean success, String msg);

    /** 停止保活（op43）的结果 */
    void onStopAliveResult(boolean success, String msg);

    /** 保活时间到（op42） */
    void onKeepAliveTimeUp();
}
