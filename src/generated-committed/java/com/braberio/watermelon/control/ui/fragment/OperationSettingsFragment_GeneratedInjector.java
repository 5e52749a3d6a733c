/*
 * Declares the one method an implementing component uses to inject an OperationSettingsFragment
 * instance.
 */
package com.braberio.watermelon.control.ui.fragment;

public interface OperationSettingsFragment_GeneratedInjector {
  void injectOperationSettingsFragment(OperationSettingsFragment operationSettingsFragment);
}
