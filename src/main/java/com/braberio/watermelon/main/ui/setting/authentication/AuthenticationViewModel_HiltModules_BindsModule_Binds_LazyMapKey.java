package com.braberio.watermelon.main.ui.setting.authentication;

public final class AuthenticationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Lazy class keys are matched by this string, so it must equal AuthenticationViewModel's full
   * name.
   */
  public static String lazyClassKeyName = "com.braberio.watermelon.main.ui.setting.authentication.AuthenticationViewModel";

  // Keeps a reference to the key type.
  static AuthenticationViewModel keepFieldType;
}
