/*
 * Registers AboutUsViewModel in two Dagger map multibindings under a lazy class key. BindsModule
 * maps the key to the injected AboutUsViewModel as a ViewModel. KeyModule maps the same key to
 * true, marking that a binding for this class exists.
 */
package com.braberio.watermelon.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AboutUsViewModel_HiltModules {
  /**
   * The class only holds the two nested modules and is never instantiated.
   */
  private AboutUsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AboutUsViewModel.class)
    public abstract ViewModel binds(AboutUsViewModel aboutUsViewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AboutUsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
