/*
 * Subclass of LxBaseAuthActivity whose only change is reporting MODE_RETRIEVE as its auth mode.
 */
package com.braberio.open.lx.ui;

public final class LxRetrieveActivity extends LxBaseAuthActivity {
    @Override
    protected int resolveAuthMode() {
        return LxAuthActionActivity.MODE_RETRIEVE;
    }
}
