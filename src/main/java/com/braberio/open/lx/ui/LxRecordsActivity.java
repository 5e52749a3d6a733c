/*
 * Supplies the "records" log mode to the shared balance-log screen.
 */
package com.braberio.open.lx.ui;

public final class LxRecordsActivity extends LxBaseBalanceLogActivity {

    @Override
    protected String resolveLogMode() {
        return "records";
    }
}
