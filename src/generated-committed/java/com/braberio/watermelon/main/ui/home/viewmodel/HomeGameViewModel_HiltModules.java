/*
 * Registers HomeGameViewModel with Dagger in two maps, both keyed lazily by its class. BindsModule
 * maps the injected instance as a ViewModel, and KeyModule maps that same class key to true.
 */
package com.braberio.watermelon.main.ui.home.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeGameViewModel_HiltModules {
  /**
   * The private constructor stops anyone from creating this holder, which only groups the two
   * modules.
   */
  private HomeGameViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomeGameViewModel.class)
    public abstract ViewModel binds(HomeGameViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeGameViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
