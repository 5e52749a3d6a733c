package com.braberio.watermelon.main.viewmodel;

/**
 * Retains the lazy class key of the {@link MainViewModel} binding in the Key module.
 */
public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainViewModel keepFieldType;

  /**
   * Must match MainViewModel's fully qualified name if the class moves.
   */
  public static String lazyClassKeyName =
      "com.braberio.watermelon.main.viewmodel.MainViewModel";
}
