/*
 * Opens the shared time record screen in legacy mode and defines an intent extra key.
 */
package com.braberio.open.lx.ui;

public final class LxTimeRecordActivity extends LxBaseTimeRecordActivity {
    public static final String EXTRA_TIME_TYPE = "extra_time_type";

    @Override
    protected PageMode resolvePageMode() {
        return PageMode.LEGACY;
    }
}
