/*
 * Stores RedemptionCodeViewModel's fully qualified class name, the string form of its lazy key.
 */
package com.braberio.watermelon.main.ui.activity;

public final class RedemptionCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.braberio.watermelon.main.ui.activity.RedemptionCodeViewModel";

  static RedemptionCodeViewModel keepFieldType;
}
