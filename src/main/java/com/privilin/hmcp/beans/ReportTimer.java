package com.privilin.hmcp.beans;

/**
 * 定时任务的创建/取消/执行上报
 */
public class ReportTimer {
    public enum Action {
        CREATE,
        CANCEL,
        EXECUTE
    }

    public String taskName;
    public String taskId;
    public long timeoutMs;
    public boolean repeat;
    public Action action;

    public ReportTimer(String taskName, String taskId, long timeoutMs, boolean repeat, Action action) {
        this.taskName = taskName;
        this.taskId = taskId;
        this.timeoutMs = timeoutMs;
        this.repeat = repeat;
        this.action = action;
    }
}
