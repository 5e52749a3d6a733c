package com.braberio.watermelon.main.ui.setting;

public final class AccountCancelViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Lazy class keys compare by this text, so it must equal AccountCancelViewModel's full name.
   */
  public static String lazyClassKeyName = "com.braberio.watermelon.main.ui.setting.AccountCancelViewModel";

  // Keeps a reference to the key type.
  static AccountCancelViewModel keepFieldType;
}
