/*
 * Registers AuthenticationViewModel with Hilt's view-model multibindings through two Dagger
 * modules. Both modules key their entries lazily by the AuthenticationViewModel class.
 */
package com.braberio.watermelon.main.ui.setting.authentication;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuthenticationViewModel_HiltModules {
  private AuthenticationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the injected AuthenticationViewModel into the map of ViewModel instances under its
     * class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AuthenticationViewModel.class)
    public abstract ViewModel binds(AuthenticationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the constant true under the same class key to a map of booleans, marking this view
     * model's key as present, separate from the instance binding above.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AuthenticationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
