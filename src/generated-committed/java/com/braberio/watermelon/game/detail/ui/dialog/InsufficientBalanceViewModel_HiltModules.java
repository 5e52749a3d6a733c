/*
 * Registers InsufficientBalanceViewModel in two Dagger map multibindings, both keyed lazily by
 * that class. BindsModule puts the injected instance into a map of ViewModel values. KeyModule
 * puts the constant true into a map of Boolean values under the same class key.
 */
package com.braberio.watermelon.game.detail.ui.dialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InsufficientBalanceViewModel_HiltModules {
  private InsufficientBalanceViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(InsufficientBalanceViewModel.class)
    public abstract ViewModel binds(InsufficientBalanceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(InsufficientBalanceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
