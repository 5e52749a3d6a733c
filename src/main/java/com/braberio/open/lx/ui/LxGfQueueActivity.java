/*
 * Supplies "gfqueue" as the queue mode that LxQueuePlaceholderActivity requests through
 * resolveQueueMode.
 */
package com.braberio.open.lx.ui;

public final class LxGfQueueActivity extends LxQueuePlaceholderActivity {
    @Override
    protected String resolveQueueMode() {
        return "gfqueue";
    }
}
