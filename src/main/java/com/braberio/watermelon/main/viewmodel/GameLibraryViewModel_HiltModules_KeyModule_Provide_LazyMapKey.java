package com.braberio.watermelon.main.viewmodel;

/**
 * Retains the lazy class key of the {@link GameLibraryViewModel} binding in the Key module.
 */
public final class GameLibraryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static GameLibraryViewModel keepFieldType;

  /**
   * Must exactly match GameLibraryViewModel's fully qualified name if the class moves.
   */
  public static String lazyClassKeyName =
      "com.braberio.watermelon.main.viewmodel.GameLibraryViewModel";
}
