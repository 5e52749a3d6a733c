/*
 * Supplies the boolean from KeyModule.provide as a Dagger Factory. create always returns one
 * shared instance held in InstanceHolder, which the JVM builds on first access to that nested
 * class.
 */
package com.braberio.watermelon.main.ui.home.viewmodel;

import dagger.internal.Factory;

public final class HomeGameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is boxed to Boolean here to satisfy Factory.
    return provide();
  }

  public static HomeGameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeGameViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HomeGameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeGameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
