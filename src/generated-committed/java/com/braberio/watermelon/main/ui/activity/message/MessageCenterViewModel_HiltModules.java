/*
 * Registers MessageCenterViewModel with Dagger under a lazy class key. BindsModule binds the
 * concrete view model into a ViewModel map, and KeyModule contributes true under the same key to a
 * boolean map, so both maps share entries.
 */
package com.braberio.watermelon.main.ui.activity.message;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MessageCenterViewModel_HiltModules {
  private MessageCenterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MessageCenterViewModel.class)
    public abstract ViewModel binds(MessageCenterViewModel messageCenterViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MessageCenterViewModel.class)
    public static boolean provide() {
      // This is a constant, so the contributed entry carries information only through its key.
      return true;
    }
  }
}
