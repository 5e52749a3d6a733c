/*
 * Declares the one method an implementing component uses to inject a KeyboardSelectActivity
 * instance.
 */
package com.braberio.watermelon.control.ui.activity;

public interface KeyboardSelectActivity_GeneratedInjector {
  void injectKeyboardSelectActivity(KeyboardSelectActivity keyboardSelectActivity);
}
