/*
 * Purchase order screen whose resolveOrderMode hook returns the "time" mode.
 */
package com.braberio.open.lx.ui;

public final class LxMyOrderActivity extends LxBasePurchaseOrderActivity {

    @Override
    protected String resolveOrderMode() {
        return "time";
    }
}
