/*
 * Opens the shared time record screen in log mode.
 */
package com.braberio.open.lx.ui;

public final class LxTimeLogActivity extends LxBaseTimeRecordActivity {
    @Override
    protected PageMode resolvePageMode() {
        return PageMode.LOG;
    }
}
