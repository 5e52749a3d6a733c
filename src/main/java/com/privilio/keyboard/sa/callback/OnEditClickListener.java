package com.privilio.keyboard.sa.callback;

import com.privilio.keyboard.sa.KeyInfo;

public interface OnEditClickListener {
    void onEditKeyClick(KeyInfo keyInfo);
}
