/*
 * Builds KeyboardSelectViewModel instances for Dagger from one remote repository provider. create
 * stores the provider. get() resolves it and constructs a new view model through newInstance,
 * which callers holding a repository can also use directly.
 */
package com.braberio.watermelon.control.viewmodel;

import com.braberio.watermelon.core.data.repository.control.RemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Every get() call yields a new KeyboardSelectViewModel.
 */
public final class KeyboardSelectViewModel_Factory implements Factory<KeyboardSelectViewModel> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  /**
   * Private; instances come only from create().
   */
  private KeyboardSelectViewModel_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public KeyboardSelectViewModel get() {
    return newInstance(remoteRepositoryProvider.get());
  }

  public static KeyboardSelectViewModel_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new KeyboardSelectViewModel_Factory(remoteRepositoryProvider);
  }

  /**
   * Constructs without a provider, for callers that already have the repository.
   */
  public static KeyboardSelectViewModel newInstance(RemoteRepository remoteRepository) {
    return new KeyboardSelectViewModel(remoteRepository);
  }
}
