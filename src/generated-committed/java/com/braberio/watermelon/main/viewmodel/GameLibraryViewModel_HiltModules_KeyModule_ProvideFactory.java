package com.braberio.watermelon.main.viewmodel;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory for KeyModule's boolean entry keyed by GameLibraryViewModel. The
 * instance get() and the static provide() both end in KeyModule.provide(), so the result is always
 * true.
 */
public final class GameLibraryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GameLibraryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands back one shared instance, which is created lazily when InstanceHolder is first
    // initialized.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GameLibraryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GameLibraryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GameLibraryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
