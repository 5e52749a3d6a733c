package com.braberio.watermelon.main.viewmodel;

/**
 * Retains the lazy class key of the {@link AboutUsViewModel} binding in the Binds module.
 */
public final class AboutUsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AboutUsViewModel keepFieldType;

  /**
   * Must match AboutUsViewModel's fully qualified name if the class moves.
   */
  public static String lazyClassKeyName =
      "com.braberio.watermelon.main.viewmodel.AboutUsViewModel";
}
