/*
 * Chooses which list a shared balance-log screen shows from an intent extra: withdrawal logs for
 * MODE_WITHDRAW, otherwise balance records.
 */
package com.braberio.open.lx.ui;

import android.content.Intent;

public final class LxBalanceLogActivity extends LxBaseBalanceLogActivity {

    public static final String EXTRA_MODE = "lx_balance_log_mode";
    public static final String MODE_RECORDS = "records";
    public static final String MODE_WITHDRAW = "withdraw";

    @Override
    protected String resolveLogMode() {
        Intent intent = getIntent();
        if (intent == null) {
            return MODE_RECORDS;
        }
        String mode = getIntent().getStringExtra(EXTRA_MODE);
        // A missing extra or any unknown value falls back to records.
        return MODE_WITHDRAW.equals(mode) ? MODE_WITHDRAW : MODE_RECORDS;
    }
}
