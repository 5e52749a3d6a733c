/*
 * Dagger factory that supplies the account-cancel key module's constant true, and it shares one
 * stateless instance across all callers.
 */
package com.braberio.watermelon.main.ui.setting;

import dagger.internal.Factory;

public final class AccountCancelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result, since Factory is typed on Boolean.
    return provide();
  }

  public static AccountCancelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out the shared instance. The JVM loads the holder class only on the first call and
    // makes that load thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountCancelViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AccountCancelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountCancelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
