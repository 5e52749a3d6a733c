/*
 * Dagger modules that add OperationSettingsViewModel to two multibound maps keyed by class name:
 * BindsModule maps the key to the view model instance and KeyModule maps the same key to a
 * boolean.
 */
package com.braberio.watermelon.control.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OperationSettingsViewModel_HiltModules {
  private OperationSettingsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OperationSettingsViewModel.class)
    public abstract ViewModel binds(OperationSettingsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OperationSettingsViewModel.class)
    public static boolean provide() {
      // The value is constant true, so the entry's key is what carries meaning.
      return true;
    }
  }
}
