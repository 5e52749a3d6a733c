/*
 * Stores BindChannelViewModel's fully qualified class name, the string form of its lazy key.
 */
package com.braberio.watermelon.main.ui.activity;

public final class BindChannelViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.braberio.watermelon.main.ui.activity.BindChannelViewModel";

  static BindChannelViewModel keepFieldType;
}
