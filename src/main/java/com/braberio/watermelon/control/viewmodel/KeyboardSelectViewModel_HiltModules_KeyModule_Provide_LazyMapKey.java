/*
 * Holds KeyboardSelectViewModel's fully qualified name as its string map key; the unused field
 * keeps a typed reference to the class.
 */
package com.braberio.watermelon.control.viewmodel;

public final class KeyboardSelectViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.braberio.watermelon.control.viewmodel.KeyboardSelectViewModel"; 


  @SuppressWarnings("unused")
  static KeyboardSelectViewModel keepFieldType;
}
