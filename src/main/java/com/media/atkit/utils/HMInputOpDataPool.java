package com.media.atkit.utils;

import com.privilio.keyboard.sa.constants.HMInputOpData;

import java.util.ArrayDeque;

/**
 * 复用的输入数据包；取出时列表为空
 */
public class HMInputOpDataPool {
    private final ArrayDeque<HMInputOpData> pool = new ArrayDeque<>();

    public HMInputOpData get() {
        HMInputOpData data = pool.poll();
        return data != null ? data : new HMInputOpData();
    }

    public void release(HMInputOpData data) {
        data.opListArray.clear();
        data.deviceID = 0;
        pool.push(data);
    }
}
