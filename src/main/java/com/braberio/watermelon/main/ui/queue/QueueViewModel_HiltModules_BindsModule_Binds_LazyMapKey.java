package com.braberio.watermelon.main.ui.queue;

public final class QueueViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Lazy class keys match by this string, so it must equal QueueViewModel's full class name.
   */
  public static String lazyClassKeyName = "com.braberio.watermelon.main.ui.queue.QueueViewModel";

  // Keeps a reference to the key type.
  static QueueViewModel keepFieldType;
}
