/*
 * Stores MessageCenterViewModel's fully qualified class name, the string form of its lazy map key.
 */
package com.braberio.watermelon.main.ui.activity.message;

public final class MessageCenterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.braberio.watermelon.main.ui.activity.message.MessageCenterViewModel";

  static MessageCenterViewModel keepFieldType;
}
