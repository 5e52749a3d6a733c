/*
 * Opens the shared time record screen in total mode.
 */
package com.braberio.open.lx.ui;

public final class LxTimeTotalActivity extends LxBaseTimeRecordActivity {
    @Override
    protected PageMode resolvePageMode() {
        return PageMode.TOTAL;
    }
}
