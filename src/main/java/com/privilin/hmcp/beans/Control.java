package com.privilin.hmcp.beans;

/**
 * 控制权游玩参数
 */
public class Control {
}
