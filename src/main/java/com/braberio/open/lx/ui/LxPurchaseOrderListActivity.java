/*
 * Purchase order list whose mode is vip only when the extra_mode extra equals "vip"; any other
 * value, a missing extra or a missing intent gives time.
 */
package com.braberio.open.lx.ui;

import android.content.Intent;

public final class LxPurchaseOrderListActivity extends LxBasePurchaseOrderActivity {

    public static final String EXTRA_MODE = "extra_mode";
    public static final String MODE_TIME = "time";
    public static final String MODE_VIP = "vip";

    @Override
    protected String resolveOrderMode() {
        Intent intent = getIntent();
        if (intent == null) {
            return MODE_TIME;
        }
        String mode = getIntent().getStringExtra(EXTRA_MODE);
        return MODE_VIP.equals(mode) ? MODE_VIP : MODE_TIME;
    }
}
