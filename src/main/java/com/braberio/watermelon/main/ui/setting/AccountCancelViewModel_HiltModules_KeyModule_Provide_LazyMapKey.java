package com.braberio.watermelon.main.ui.setting;

public final class AccountCancelViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Has to match AccountCancelViewModel's full class name exactly, as keys are matched by this
   * string.
   */
  public static String lazyClassKeyName = "com.braberio.watermelon.main.ui.setting.AccountCancelViewModel";

  // Keeps a reference to the key type.
  static AccountCancelViewModel keepFieldType;
}
