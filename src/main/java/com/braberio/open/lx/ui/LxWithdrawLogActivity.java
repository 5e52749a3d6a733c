/*
 * Opens the shared balance log screen in withdraw mode.
 */
package com.braberio.open.lx.ui;

public final class LxWithdrawLogActivity extends LxBaseBalanceLogActivity {
    @Override
    protected String resolveLogMode() {
        return "withdraw";
    }
}
