package com.braberio.watermelon.main.ui.setting.authentication;

public final class AuthenticationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal AuthenticationViewModel's full class name, since keys are compared as text.
   */
  public static String lazyClassKeyName = "com.braberio.watermelon.main.ui.setting.authentication.AuthenticationViewModel";

  // Keeps a reference to the key type.
  static AuthenticationViewModel keepFieldType;
}
