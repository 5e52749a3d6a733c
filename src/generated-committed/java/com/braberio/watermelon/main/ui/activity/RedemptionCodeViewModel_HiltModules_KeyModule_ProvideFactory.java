/*
 * Wraps KeyModule.provide() in a Dagger Factory<Boolean>. create() always hands back the same
 * holder-owned instance, and get() returns the boxed constant true through the static provide().
 */
package com.braberio.watermelon.main.ui.activity;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RedemptionCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RedemptionCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RedemptionCodeViewModel_HiltModules.KeyModule.provide();
  }

  // Lazily initialized on first access from create(), and the JVM's class-initialization rules
  // build it exactly once.
  private static final class InstanceHolder {
    static final RedemptionCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RedemptionCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
