/*
 * Declares one void method that takes a RedemptionCodeActivity instance to inject.
 */
package com.braberio.watermelon.main.ui.activity;

public interface RedemptionCodeActivity_GeneratedInjector {
  void injectRedemptionCodeActivity(RedemptionCodeActivity data);
}
