package com.privilin.hmcp.beans;

/**
 * 一个云端输入法；isDefault 为 1 表示默认输入法
 */
public class IMEBean {
    public String name;
    public int isDefault;
}
