package com.media.atkit.utils;

import com.media.atkit.beans.ControlInfo;

import java.util.ArrayList;
import java.util.List;

public class ControlInfoUtils {
    public static List<ControlInfo> deepCopy(List<ControlInfo> controlInfos) {
        List<ControlInfo> copy = new ArrayList<>();
        for (ControlInfo info : controlInfos) {
            ControlInfo item = new ControlInfo();
            item.playerToken = info.playerToken;
            item.deviceID = info.deviceID;
            item.isControl = info.isControl;
            copy.add(item);
        }
        return copy;
    }

    /**
     * A player in the new list that was already known keeps the device id it had.
     */
    public static void updateDeviceIDsByPlayerToken(List<ControlInfo> oldInfos, List<ControlInfo> newInfos) {
        for (ControlInfo newInfo : newInfos) {
            for (ControlInfo oldInfo : oldInfos) {
                if (oldInfo.playerToken != null && oldInfo.playerToken.equals(newInfo.playerToken)) {
                    newInfo.deviceID = oldInfo.deviceID;
                }
            }
        }
    }
}
