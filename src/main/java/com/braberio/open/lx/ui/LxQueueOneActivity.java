/*
 * Supplies the queue mode key "queue1" to the shared placeholder activity.
 */
package com.braberio.open.lx.ui;

public final class LxQueueOneActivity extends LxQueuePlaceholderActivity {
  @Override
  protected String resolveQueueMode() {
    return "queue1";
  }
}
