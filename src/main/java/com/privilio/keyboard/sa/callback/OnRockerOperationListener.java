package com.privilio.keyboard.sa.callback;

import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.model.Direction;

public interface OnRockerOperationListener {
    void onRockerDirection(KeyInfo keyInfo, Direction direction);

    void onRockerMove(KeyInfo keyInfo, float x, float y);
}
