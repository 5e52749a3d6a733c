/*
 * Declares the one method an implementing component uses to inject an
 * OperationSettingsForCloudGameFragment instance, given that fragment.
 */
package com.braberio.watermelon.control.ui.fragment;

public interface OperationSettingsForCloudGameFragment_GeneratedInjector {
  void injectOperationSettingsForCloudGameFragment(
      OperationSettingsForCloudGameFragment operationSettingsForCloudGameFragment) ;
}
