package com.braberio.watermelon.main.viewmodel;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory for KeyModule's boolean contribution for AboutUsViewModel. Both get()
 * and the static provide() forward to KeyModule.provide(), so every call yields true.
 */
public final class AboutUsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AboutUsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The singleton lives in a nested holder, so it is built lazily by class initialization on
    // first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AboutUsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AboutUsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AboutUsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
