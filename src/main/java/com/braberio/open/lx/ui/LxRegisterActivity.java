/*
 * Subclass of LxBaseAuthActivity whose only change is reporting MODE_REGISTER as its auth mode.
 */
package com.braberio.open.lx.ui;

public final class LxRegisterActivity extends LxBaseAuthActivity {
    @Override
    protected int resolveAuthMode() {
        return LxAuthActionActivity.MODE_REGISTER;
    }
}
