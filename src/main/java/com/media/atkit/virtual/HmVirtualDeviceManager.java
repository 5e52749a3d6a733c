package com.media.atkit.virtual;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 被虚拟按键占用的触点：这些触点不再作为屏幕触摸/鼠标处理
 */
public class HmVirtualDeviceManager {
    private static HmVirtualDeviceManager instance;
    private final Set<Integer> usedPointIds = ConcurrentHashMap.newKeySet();

    public static synchronized HmVirtualDeviceManager get() {
        if (instance == null) {
            instance = new HmVirtualDeviceManager();
        }
        return instance;
    }

    public boolean isUsePointID(Integer pointID) {
        return usedPointIds.contains(pointID);
    }
}
