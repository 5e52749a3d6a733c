package com.privilin.hmcp.countly;

import java.util.List;

/**
 * 打点事件的磁盘缓存
 */
public interface CountlyDiskPolicy<T> {
    void recordToDisk(T info);

    List<T> getDiskCacheEvent();

    void deleteDiskCacheEvent(T info);
}
