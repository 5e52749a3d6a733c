/*
 * Registers WebViewModel in two Dagger map multibindings, both keyed lazily by its class.
 * BindsModule maps that key to the injected WebViewModel, typed as ViewModel. KeyModule maps the
 * same key to true, which marks the class as having a binding.
 */
package com.braberio.watermelon.main.ui.web;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WebViewModel_HiltModules {
  /**
   * The outer class has no members of its own; it only groups the two modules, so it is never
   * instantiated.
   */
  private WebViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WebViewModel.class)
    public abstract ViewModel binds(WebViewModel webViewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WebViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
