/*
 * Names InsufficientBalanceViewModel as a string for the KeyModule lazy map key, and keepFieldType
 * references that class.
 */
package com.braberio.watermelon.game.detail.ui.dialog;

public final class InsufficientBalanceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.braberio.watermelon.game.detail.ui.dialog.InsufficientBalanceViewModel";

  static InsufficientBalanceViewModel keepFieldType;
}
