package com.privilin.hmcp.beans;

import java.io.Serializable;

/**
 * 对战信息：mode 1 为联网对战、2 为本地对战；gamePad 为使用的手柄号（1 或 2）。
 */
public class Battle implements Serializable {
    public int mode;
    public int gamePad;
}
