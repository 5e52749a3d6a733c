/*
 * Builds SaveKeyboardConfigViewModel for Dagger from one RemoteRepository: create wraps the
 * provider, get reads it on each call and passes the value to newInstance, which calls the
 * constructor.
 */
package com.braberio.watermelon.control.viewmodel;

import com.braberio.watermelon.core.data.repository.control.RemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SaveKeyboardConfigViewModel_Factory implements Factory<SaveKeyboardConfigViewModel> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  private SaveKeyboardConfigViewModel_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public SaveKeyboardConfigViewModel get() {
    // The provider is read on every call; whether the repository is new or shared depends on its
    // binding.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static SaveKeyboardConfigViewModel_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new SaveKeyboardConfigViewModel_Factory(remoteRepositoryProvider);
  }

  public static SaveKeyboardConfigViewModel newInstance(RemoteRepository remoteRepository) {
    return new SaveKeyboardConfigViewModel(remoteRepository);
  }
}
