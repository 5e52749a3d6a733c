/*
 * Registers BindChannelViewModel in two Dagger multibound maps keyed lazily by its class.
 * BindsModule puts the view model into a ViewModel map, and KeyModule puts true into a boolean map
 * under the same key.
 */
package com.braberio.watermelon.main.ui.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BindChannelViewModel_HiltModules {
  private BindChannelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BindChannelViewModel.class)
    public abstract ViewModel binds(BindChannelViewModel bindChannelViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BindChannelViewModel.class)
    public static boolean provide() {
      // The value is constant, so this entry differs from others only by its key.
      return true;
    }
  }
}
