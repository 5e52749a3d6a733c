/*
 * Stores HomeViewModel's qualified class name as a string, with a field referencing its type.
 */
package com.braberio.watermelon.main.ui.home.viewmodel;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.braberio.watermelon.main.ui.home.viewmodel.HomeViewModel";
}
