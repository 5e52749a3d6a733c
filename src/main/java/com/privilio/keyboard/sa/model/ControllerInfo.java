package com.privilio.keyboard.sa.model;

import com.privilio.keyboard.sa.KeyInfo;

import java.util.List;

/**
 * 一套虚拟按键：type 1 为手柄，2 为键鼠
 */
public class ControllerInfo {
    private int type;
    private List<KeyInfo> keyboard;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<KeyInfo> getKeyboard() {
        return keyboard;
    }

    public void setKeyboard(List<KeyInfo> keyboard) {
        this.keyboard = keyboard;
    }
}
