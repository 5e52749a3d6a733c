/*
 * Purchase order screen whose resolveOrderMode hook returns the "vip" mode.
 */
package com.braberio.open.lx.ui;

public final class LxMyVipOrderActivity extends LxBasePurchaseOrderActivity {

    @Override
    protected String resolveOrderMode() {
        return "vip";
    }
}
