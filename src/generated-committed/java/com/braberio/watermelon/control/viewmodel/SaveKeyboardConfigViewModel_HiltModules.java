/*
 * Dagger modules that add SaveKeyboardConfigViewModel to two multibound maps keyed by class name:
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

public final class SaveKeyboardConfigViewModel_HiltModules {
  private SaveKeyboardConfigViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SaveKeyboardConfigViewModel.class)
    public abstract ViewModel binds(SaveKeyboardConfigViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SaveKeyboardConfigViewModel.class)
    public static boolean provide() {
      // The value is constant true, so the entry's key is what carries meaning.
      return true;
    }
  }
}
