/*
 * Stores MineFragmentViewModel's qualified class name as a string, with a field referencing its
 * type.
 */
package com.braberio.watermelon.main.ui.mine.viewmodel;

public final class MineFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MineFragmentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.braberio.watermelon.main.ui.mine.viewmodel.MineFragmentViewModel";
}
