/*
 * Stores SaveKeyboardConfigViewModel's qualified name as a string key, which the compiler does not
 * check, so a rename must update it.
 */
package com.braberio.watermelon.control.viewmodel;

public final class SaveKeyboardConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SaveKeyboardConfigViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.braberio.watermelon.control.viewmodel.SaveKeyboardConfigViewModel";
}
