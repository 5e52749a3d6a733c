package com.media.atkit.utils;

import com.privilio.keyboard.sa.constants.HMInputOpData;

import java.util.ArrayDeque;

/**
 * 复用的单条输入操作
 */
public class HMOneInputOPDataPool {
    private final ArrayDeque<HMInputOpData.HMOneInputOPData> pool = new ArrayDeque<>();

    public HMInputOpData.HMOneInputOPData get() {
        HMInputOpData.HMOneInputOPData data = pool.poll();
        return data != null ? data : new HMInputOpData.HMOneInputOPData();
    }

    public void release(HMInputOpData.HMOneInputOPData data) {
        data.inputOp = null;
        data.inputState = null;
        data.value = 0;
        pool.push(data);
    }
}
