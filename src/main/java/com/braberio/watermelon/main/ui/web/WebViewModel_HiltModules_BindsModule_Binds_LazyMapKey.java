package com.braberio.watermelon.main.ui.web;

/**
 * Retains the lazy class key of the {@link WebViewModel} binding in the Binds module.
 */
public final class WebViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WebViewModel keepFieldType;

  /**
   * Must match WebViewModel's fully qualified name if the class moves.
   */
  public static String lazyClassKeyName =
      "com.braberio.watermelon.main.ui.web.WebViewModel";
}
