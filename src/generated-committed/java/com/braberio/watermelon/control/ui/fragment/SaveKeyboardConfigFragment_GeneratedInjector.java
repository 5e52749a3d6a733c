/*
 * Declares the one method an implementing component uses to inject a SaveKeyboardConfigFragment
 * instance.
 */
package com.braberio.watermelon.control.ui.fragment;

public interface SaveKeyboardConfigFragment_GeneratedInjector {
  void injectSaveKeyboardConfigFragment(SaveKeyboardConfigFragment saveKeyboardConfigFragment);
}
