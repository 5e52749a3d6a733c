package com.braberio.watermelon.main.ui.queue;

public final class QueueViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must stay equal to QueueViewModel's full class name, since the key is matched by text.
   */
  public static String lazyClassKeyName = "com.braberio.watermelon.main.ui.queue.QueueViewModel";

  // Keeps a reference to the key type.
  static QueueViewModel keepFieldType;
}
