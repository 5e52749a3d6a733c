/*
 * Native play screen whose resolveEntryMode always reports ENTRY_MODE_DIRECT.
 */
package com.braberio.open.lx.ui;

public final class LxPlayActivity extends LxNativePlayActivity {

    @Override
    protected int resolveEntryMode() {
        return ENTRY_MODE_DIRECT;
    }
}
