/*
 * Supplies the KeyModule map value to Dagger as a Factory of Boolean. create() returns one shared
 * instance, built once through a holder class on first use. Both get() and the static provide()
 * delegate to KeyModule.provide(), which returns true.
 */
package com.braberio.watermelon.game.detail.ui.dialog;

import dagger.internal.Factory;

public final class InsufficientBalanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InsufficientBalanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InsufficientBalanceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final InsufficientBalanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InsufficientBalanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
