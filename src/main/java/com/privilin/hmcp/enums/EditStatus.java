package com.privilin.hmcp.enums;

/**
 * 虚拟按键编辑结果
 */
public enum EditStatus {
    EDIT_STATE_EXIT,
    EDIT_STATE_RESTORE,
    EDIT_STATE_MODIFIED_SAVE
}
