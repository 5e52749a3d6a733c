/*
 * Stores OperationSettingsViewModel's qualified name as a string key, which the compiler does not
 * check, so a rename must update it.
 */
package com.braberio.watermelon.control.viewmodel;

public final class OperationSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OperationSettingsViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.braberio.watermelon.control.viewmodel.OperationSettingsViewModel";
}
