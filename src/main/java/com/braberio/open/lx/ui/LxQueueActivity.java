/*
 * Queue placeholder screen that always reports the queue mode "queue".
 */
package com.braberio.open.lx.ui;

public final class LxQueueActivity extends LxQueuePlaceholderActivity {

    @Override
    protected String resolveQueueMode() {
        return "queue";
    }
}
