/*
 * Registers AccountCancelViewModel with Hilt's view-model multibindings through two Dagger
 * modules. Both modules key their entries lazily by the AccountCancelViewModel class.
 */
package com.braberio.watermelon.main.ui.setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountCancelViewModel_HiltModules {
  private AccountCancelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the injected AccountCancelViewModel into the map of ViewModel instances under its class
     * key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AccountCancelViewModel.class)
    public abstract ViewModel binds(AccountCancelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the constant true under the same class key to a map of booleans, marking this view
     * model's key as present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AccountCancelViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
