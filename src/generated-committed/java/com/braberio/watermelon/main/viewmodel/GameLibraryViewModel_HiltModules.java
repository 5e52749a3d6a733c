/*
 * Registers GameLibraryViewModel in two Dagger map multibindings under a lazy class key.
 * BindsModule maps the key to the injected GameLibraryViewModel, exposed as ViewModel. KeyModule
 * maps the same key to true, which records that this class has a binding.
 */
package com.braberio.watermelon.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GameLibraryViewModel_HiltModules {
  /**
   * Holds only the nested modules; the private constructor blocks instantiation.
   */
  private GameLibraryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GameLibraryViewModel.class)
    public abstract ViewModel binds(GameLibraryViewModel gameLibraryViewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GameLibraryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
