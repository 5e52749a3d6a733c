package com.privilio.keyboard.sa.edit;

/**
 * 键位编辑结果：保存的配置为 {"keyboard":[...],"type":1|2}
 */
public interface OnKeyboardEditListener {
    void onKeyboardSaved(String config, int keyboardType);
}
