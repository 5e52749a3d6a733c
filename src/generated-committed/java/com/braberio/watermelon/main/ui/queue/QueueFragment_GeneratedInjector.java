/*
 * Declares the one method Hilt uses to fill the injected fields of a QueueFragment.
 */
package com.braberio.watermelon.main.ui.queue;

public interface QueueFragment_GeneratedInjector {
  void injectQueueFragment(QueueFragment queueFragment);
}
