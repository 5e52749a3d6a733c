package com.braberio.watermelon.login.ui;

public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the LoginViewModel type
  static LoginViewModel keepFieldType;

  /**
   * Must equal LoginViewModel's qualified name, so renaming the class needs this changed too.
   */
  public static String lazyClassKeyName = "com.braberio.watermelon.login.ui.LoginViewModel";
}
