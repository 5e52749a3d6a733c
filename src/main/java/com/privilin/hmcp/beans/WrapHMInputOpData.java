package com.privilin.hmcp.beans;

/**
 * 发送前包装的输入操作：光标位置也可用比例（0~1）表示
 */
public class WrapHMInputOpData {
    public HMInputOpData.HMOneInputOPData hmOneInputOPData;
    public Float xPercent;
    public Float yPercent;
}
