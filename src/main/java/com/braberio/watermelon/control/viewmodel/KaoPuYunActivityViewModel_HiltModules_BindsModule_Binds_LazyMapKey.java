package com.braberio.watermelon.control.viewmodel;

/**
 * Holds KaoPuYunActivityViewModel's fully qualified name as its string map key; the unused field
 * keeps a typed reference to the class.
 */
public final class KaoPuYunActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel"; 


  @SuppressWarnings("unused")
  static KaoPuYunActivityViewModel keepFieldType;
}
