/*
 * Stores HomeGameViewModel's qualified class name as a string, with a field referencing its type.
 */
package com.braberio.watermelon.main.ui.home.viewmodel;

public final class HomeGameViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomeGameViewModel keepFieldType;

  public static String lazyClassKeyName = "com.braberio.watermelon.main.ui.home.viewmodel.HomeGameViewModel";
}
