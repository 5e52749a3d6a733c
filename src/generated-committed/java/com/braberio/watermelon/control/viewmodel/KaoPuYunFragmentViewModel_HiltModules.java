/*
 * Registers KaoPuYunFragmentViewModel in two Dagger map multibindings keyed lazily by its class.
 * BindsModule maps that key to the view model typed as ViewModel, and KeyModule maps the same key
 * to true.
 */
package com.braberio.watermelon.control.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KaoPuYunFragmentViewModel_HiltModules {
  /**
   * Only a holder for the nested modules, so it cannot be instantiated.
   */
  private KaoPuYunFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KaoPuYunFragmentViewModel.class)
    public abstract ViewModel binds(KaoPuYunFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KaoPuYunFragmentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
