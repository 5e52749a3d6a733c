/*
 * Declares the one method an implementing component uses to inject a KeyboardEditActivity
 * instance.
 */
package com.braberio.watermelon.control.ui.activity;

public interface KeyboardEditActivity_GeneratedInjector {
  void injectKeyboardEditActivity(KeyboardEditActivity keyboardEditActivity);
}
