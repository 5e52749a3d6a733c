package com.media.atkit.listeners;

import com.media.atkit.beans.ControlInfo;

import java.util.List;

/**
 * 控制权分配、查询与 PIN 码结果
 */
public interface OnContronListener {
    void controlDistribute(boolean success, List<ControlInfo> controlInfos);

    void controlQuery(boolean success, List<ControlInfo> controlInfos, String msg);

    void pinCodeResult(boolean success, String playToken, String pinCode, String msg);
}
