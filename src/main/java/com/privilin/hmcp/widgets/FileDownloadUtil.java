package com.privilin.hmcp.widgets;

/**
 * 下载测速
 */
public class FileDownloadUtil {
    /**
     * 停下正在进行的测速；没有时什么也不做
     */
    public void stopSpeedTest() {
    }
}
