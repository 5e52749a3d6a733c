package com.privilin.hmcp.listeners;

import android.view.KeyEvent;

public interface HmcpInputConnectionListener {
    boolean onSendKeyEvent(KeyEvent event);
}
