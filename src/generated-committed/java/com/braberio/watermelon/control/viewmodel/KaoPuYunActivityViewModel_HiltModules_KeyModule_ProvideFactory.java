/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean>. One stateless instance, built on first
 * use by the holder class, is shared by every create() call, and get() boxes the same true value.
 */
package com.braberio.watermelon.control.viewmodel;

import dagger.internal.Factory;

public final class KaoPuYunActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KaoPuYunActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KaoPuYunActivityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers building INSTANCE until create() first touches it.
   */
  private static final class InstanceHolder {
    static final KaoPuYunActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KaoPuYunActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
