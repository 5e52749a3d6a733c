package com.braberio.watermelon.main.viewmodel;

/**
 * Retains the lazy class key of the {@link SearchViewModel} binding in the Key module.
 */
public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SearchViewModel keepFieldType;

  /**
   * Must match SearchViewModel's fully qualified name if the class moves.
   */
  public static String lazyClassKeyName =
      "com.braberio.watermelon.main.viewmodel.SearchViewModel";
}
